/*
 * Pairs a bank's id, which is sent to the server, with its name and a local icon resource id for
 * display; it is Serializable, and toString prints all three fields.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import java.io.Serializable;

public class BankInfo implements Serializable{
    /**
     * 银行id 用于提交数据给接口
     */
    public String BankId;

    /**
     * 本地用来显示的icon。
     */
    public int bankIconResId;

    /**
     * 银行名称
     */
    public String BankName;
    
    @Override
    public String toString() {
        return "BankInfo{" +
                "BankId='" + BankId + '\'' +
                ", bankIconResId=" + bankIconResId +
                ", BankName='" + BankName + '\'' +
                '}';
    }
}
