/*
 * Maps numeric image review codes to named states; parse scans every constant for a matching code
 * and returns UNKNOWN otherwise, so parse(21) gives SUCCESS and parse(5) gives UNKNOWN.
 */
package com.velralio.android.youfang.mvp.utils;

public enum HouseImageStatus {
    UNKNOWN(0),
    CHECK_PENDING(10),
    SUCCESS(21),
    FAIL(22);

    private int status;

    public int getStatus() {
        return status;
    }


    HouseImageStatus(int status) {
        this.status = status;
    }

    public static HouseImageStatus parse(int status) {
        for (HouseImageStatus statusEnum : HouseImageStatus.values()) {
            if (statusEnum.status == status) {
                return statusEnum;
            }
        }
        return UNKNOWN;
    }
}
