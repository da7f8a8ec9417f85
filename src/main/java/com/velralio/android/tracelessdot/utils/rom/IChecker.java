package com.velralio.android.tracelessdot.utils.rom;

/**
 * One ROM family: answers its type and, from the build properties, its ROMInfo or null.
 */
interface IChecker {

    ROM getRom();

    ROMInfo checkBuildProp(RomProperties properties) throws Exception;
}
