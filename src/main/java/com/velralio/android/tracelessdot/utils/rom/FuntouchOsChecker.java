/*
 * Detects FuntouchOS from two separate build properties, a display id and a version, and returns
 * null only when both are empty.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class FuntouchOsChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.FuntouchOS;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties properties) throws Exception{
        ROMInfo romInfo = null;
        String id = properties.getProperty("ro.vivo.os.build.display.id");
        if (!TextUtils.isEmpty(id)) {
            romInfo = new ROMInfo(getRom());
            romInfo.setDisplayId(id);
        }
        String version = properties.getProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(version)) {
            // The object is created here only when the display id was empty, so one ROMInfo
            // carries both values when both exist.
            if (romInfo == null)    romInfo = new ROMInfo(getRom());
            romInfo.setVersion(version);
        }
        return romInfo;
    }
}
