/*
 * Detects ColorOS from build properties: checkBuildProp reads two version keys in turn and returns
 * a ROMInfo tagged ColorOS only when one of them is non-empty, otherwise null.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class ColorOsChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.ColorOS;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties properties) throws Exception{
        ROMInfo romInfo = null;
        String version = null;
        // Fall back to the second property only when the first one is empty
        if (!TextUtils.isEmpty(version = properties.getProperty("ro.build.version.opporom"))) {
        } else if (!TextUtils.isEmpty(version = properties.getProperty("ro.rom.different.version"))) {

        }

        // Version holds the last property read, so if both keys are empty or null no ROMInfo is
        // built.
        if (!TextUtils.isEmpty(version)) {
            romInfo = new ROMInfo(getRom());
            romInfo.setVersion(version);
        }
        return romInfo;
    }
}
