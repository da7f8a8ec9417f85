/*
 * Recognizes MIUI when the UI version name property is non-empty, storing that name as the ROM
 * version and returning null otherwise.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class MiuiChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.MIUI;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties properties) throws Exception{
        ROMInfo romInfo = null;
        String name = properties.getProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(name)) {
            romInfo = new ROMInfo(getRom());
            romInfo.setVersion(name);
        }
        return romInfo;
    }
}
