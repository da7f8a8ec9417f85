/*
 * Holds one detected ROM: the type is given at construction and can be replaced, while version and
 * display id stay null until a checker sets them.
 */
package com.velralio.android.tracelessdot.utils.rom;

/**
 * ROM信息
 */
public class ROMInfo {
    /** ROM类型 */
    private ROM rom;
    /** ROM版本 */
    private String version;
    /**
     * Set by the FuntouchOS checker; other checkers leave it null.
     */
    private String displayId;
    public ROMInfo(ROM rom) {
        this.rom = rom;
    }

    public void setRom(ROM rom) {
        this.rom = rom;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ROM getRom() {
        return this.rom;
    }

    public String getVersion() {

        return this.version;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }
}
