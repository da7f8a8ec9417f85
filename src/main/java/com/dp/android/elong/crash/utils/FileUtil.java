package com.dp.android.elong.crash.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file at the path; false when it was absent or could not be deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
