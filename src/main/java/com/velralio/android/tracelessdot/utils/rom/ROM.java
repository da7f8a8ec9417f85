/*
 * Lists the ROM families RomIdentifier names; Other means no checker matched.
 */
package com.velralio.android.tracelessdot.utils.rom;

/**
 * ROM类型
 */
public enum ROM {
    MIUI,
    ColorOS,
    FuntouchOS,
    Other
}
