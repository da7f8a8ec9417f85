package com.velralio.android.specialhouse.utils;

/**
 * Numbers that tie an upload's result back to the item it was made for; unique within the
 * process.
 */
public class UploadSeqGenerator {

    private static int sSeq = 0;

    public static synchronized int getSeq() {
        return ++sSeq;
    }
}
