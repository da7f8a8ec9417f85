package com.velralio.android.specialhouse.utils;

/**
 * Size of the house pictures a request asks for (ImgTagType).
 */
public enum TagType {
    AH750_440(1),
    AH750_400(2);

    private final int code;

    TagType(int code) {
        this.code = code;
    }

    public int tagCode() {
        return code;
    }
}
