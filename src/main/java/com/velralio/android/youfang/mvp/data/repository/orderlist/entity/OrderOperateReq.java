/*
 * One request type serves every order action: the IHusky passed to the constructor picks the
 * endpoint. Callers fill only the fields that action uses, and the boxed ones stay null otherwise.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 订单操作请求（取消、删除、催单、确认入住、接单、拒单），由构造时的接口决定操作
 */
public class OrderOperateReq extends RequestOption {

    public OrderOperateReq(IHusky husky) {
        setHusky(husky);
    }

    public String OrderId;
    public String GorderId;
    public Long UserId;
    public Integer UserType;
    public Long LandlordId;
    /**
     * 拒单原因编号
     */
    public List<Integer> RefuseReason;
    /**
     * 拒单备注
     */
    public String Remark;
}
