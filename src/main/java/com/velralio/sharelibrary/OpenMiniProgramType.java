package com.velralio.sharelibrary;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * Which build of a mini program WeChat opens; the value is WeChat's mini program type.
 */
public enum OpenMiniProgramType {

    MINIPTOGRAM_TYPE_RELEASE(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);

    private final int value;

    OpenMiniProgramType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
