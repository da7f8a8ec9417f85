/*
 * Reads the sales channel once from the installed APK's zip comment and caches it in a static
 * field. getChannel trims the comment. It falls back to "" when there is no context, no comment or
 * a read error. The cache is filled on the first call and never recomputed, so a call made before
 * the app context exists fixes "" for the whole process.
 */
package com.velralio.packer.helper;

import android.content.Context;

import com.velralio.base.BaseApplication;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The sales channel that the packer wrote into the installed package: the comment of the APK's
 * zip directory. "" when the package carries none.
 */
public class PackerNg {

    private static String s_channel;

    public static synchronized String getChannel() {
        if (s_channel == null) {
            Context context = BaseApplication.getContext();
            String channel = context == null ? null : readZipComment(new File(context.getPackageCodePath()));
            s_channel = channel == null ? "" : channel.trim();
        }
        return s_channel;
    }

    /**
     * The comment of the zip's end-of-directory record, null when the file has none.
     */
    static String readZipComment(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long length = raf.length();
            // The end-of-directory record is 22 bytes plus at most 65535 comment bytes, so only
            // this tail can hold it; shorter files are read whole.
            int max = (int) Math.min(length, 0xFFFF + 22);
            byte[] tail = new byte[max];
            raf.seek(length - max);
            raf.readFully(tail);
            // Scans backwards so the record nearest the end is found. Starting at max-22 keeps
            // index i+21 inside the buffer.
            for (int i = max - 22; i >= 0; i--) {
                if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                    // The comment length is a little-endian 16-bit value at offset 20 of the
                    // record; for example, bytes 0x0A then 0x00 give 10.
                    int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                    // An empty comment, or one said to run past the buffer, counts as no channel.
                    if (commentLength == 0 || i + 22 + commentLength > max) {
                        return null;
                    }
                    return new String(tail, i + 22, commentLength, "UTF-8");
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
