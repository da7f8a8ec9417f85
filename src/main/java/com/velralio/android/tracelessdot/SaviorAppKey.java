/*
 * Fixed set of host app identifiers, each carrying an integer app key from SaviorConstants that
 * Savior.init stores as the numeric appKey.
 */
package com.velralio.android.tracelessdot;

import com.velralio.android.tracelessdot.config.SaviorConstants;

public enum  SaviorAppKey {

    ELONG_TRAVEL(SaviorConstants.APPKEY_ELONG_TRAVEL),
    ELONG_HOTEL(SaviorConstants.APPKEY_ELONG_HOTEL),
    TONGCHENG(SaviorConstants.APPKEY_TONGCHENG),
    ELONG_LITE_TRAVEL(SaviorConstants.APPKEY_ELONG_LITE_TRAVEL),
    ELONG_PRO(SaviorConstants.APPKEY_ELONG_PRO),
    MINSU(SaviorConstants.APPKEY_MINSU);

    private int value;

    SaviorAppKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
