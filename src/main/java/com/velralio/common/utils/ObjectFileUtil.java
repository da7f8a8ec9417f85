/*
 * Saves one object to a file with Java serialization and reads it back. Every I/O or class error
 * is logged through LogWriter and not thrown. A failed save leaves no signal for the caller, and a
 * failed restore returns null. The object's class must be Serializable for writeObject to succeed.
 */
package com.velralio.common.utils;

import com.dp.android.elong.crash.LogWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileUtil {

    private static final String TAG = "ObjectFileUtil";

    /**
     * 将对象保存至文件
     */
    public static void saveObject(String filePath, Object saveObject) {
        File file = new File(filePath);
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            // FileOutputStream truncates an existing file, so each save replaces the earlier
            // content.
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(saveObject);
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                // Closing oos also closes fos. fos is closed on its own for the case where
                // ObjectOutputStream construction failed and left oos null.
                if (null != oos) {
                    oos.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }
    }

    /**
     * 从文件中还原对象
     */
    public static Object restoreObject(String filePath) {
        File file = new File(filePath);
        // A null result can mean a missing file, a failed read, or a stored null.
        if (!file.exists()) {
            return null;
        }
        Object restoreObject = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;

        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // The caller must cast the returned Object to the type that was saved.
            restoreObject = ois.readObject();
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } catch (ClassNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (null != ois) {
                    ois.close();
                }
                if (null != fis) {
                    fis.close();
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }

        return restoreObject;
    }

}
