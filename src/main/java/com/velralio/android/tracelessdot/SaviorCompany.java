/*
 * Company choices passed to Savior.init, which keeps only each constant's integer from
 * SaviorConstants.
 */
package com.velralio.android.tracelessdot;

import com.velralio.android.tracelessdot.config.SaviorConstants;

public enum  SaviorCompany {

    TONGCHENG(SaviorConstants.COMPANY_TONGCHENG),
    ELONG(SaviorConstants.COMPANY_ELONG);

    private int value;

    SaviorCompany(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
