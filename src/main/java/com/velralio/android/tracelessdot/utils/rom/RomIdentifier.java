package com.velralio.android.tracelessdot.utils.rom;

/**
 * Names the device's ROM family and version for the device node.
 */
public class RomIdentifier {

    private static final IChecker[] CHECKERS = {new MiuiChecker(), new ColorOsChecker(), new FuntouchOsChecker()};

    /**
     * "ROM version" of the first checker that recognises the device, e.g. "MIUI V10"; "Other" when
     * none does.
     */
    public static String getRomInfo() {
        RomProperties properties = new RomProperties();
        for (IChecker checker : CHECKERS) {
            try {
                ROMInfo info = checker.checkBuildProp(properties);
                if (info != null) {
                    return info.getRom() + " " + info.getVersion();
                }
            } catch (Exception e) {
            }
        }
        return ROM.Other.name();
    }
}
