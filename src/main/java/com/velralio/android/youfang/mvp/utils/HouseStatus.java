/*
 * Maps byte-sized house status codes to named states; parse scans the constants linearly and
 * returns UNFILLED for any code that matches none, so parse((byte) 2) gives PUBLISHED and
 * parse((byte) 7) gives UNFILLED.
 */
package com.velralio.android.youfang.mvp.utils;

public enum HouseStatus {
    UNFILLED((byte) 0),
    EXAMINING((byte) 1),
    PUBLISHED((byte) 2),
    PUBLISHED_FAIL((byte) 3),
    OFF_LINE((byte) 5),
    NEED_AUTH_BOOK((byte) 6);

    private byte status;

    public byte getStatus() {
        return status;
    }

    HouseStatus(byte status) {
        this.status = status;
    }

    public static HouseStatus parse(byte status) {
        for (HouseStatus statusEnum : HouseStatus.values()) {
            if (statusEnum.status == status) {
                return statusEnum;
            }
        }
        return UNFILLED;
    }
}
