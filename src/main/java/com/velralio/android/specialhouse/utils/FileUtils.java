/*
 * Resolves two picture directories on external storage through a lazily created singleton, and
 * reads asset files into bytes or a UTF-8 string through static helpers that do not touch the
 * singleton. Each directory getter reruns its init method whenever the cached File is null or no
 * longer exists, then checks again. A caller gets null when storage is not mounted or the folder
 * could not be made.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.velralio.android.specialhouse.IntentAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class FileUtils {
	public static final String TAG = "FileUtils";
	private static FileUtils fileUtils;
	public static final String EXTERNAL_FILES_DIR = "/Android/data/"
			+ IntentAction.PACKAGE_NAME;

	private File tempPicFileDir;
	private File photoPicFileDir;

	private FileUtils() {

	}

	/**
	 * The outer null test skips locking once the instance exists; the inner test stops two threads
	 * that both saw null from each creating an instance.
	 */
	public static FileUtils getInstance(){
		if (fileUtils == null) {

			synchronized (FileUtils.class) {
				if (fileUtils == null) {
					fileUtils = new FileUtils();
				}
			}
		}
		return fileUtils;
	}


	public File getTempPicFileDir() {
		if (tempPicFileDir == null || !tempPicFileDir.exists()) {
			initTempPicFilePath();
		}
		// This second check is what reports failure: init may leave the field null when no card is
		// mounted, or pointing at a folder that mkdirs could not create.
		if (tempPicFileDir == null || !tempPicFileDir.exists()) {
			return null;
		} else {
			return tempPicFileDir;
		}
	}

	public File getPhotoPicFileDir() {
		if (photoPicFileDir == null || !photoPicFileDir.exists()) {
			initPhotoFile();
		}
		if (photoPicFileDir == null || !photoPicFileDir.exists()) {
			return null;
		} else {
			return photoPicFileDir;
		}
	}

	private void initTempPicFilePath() {
		if (hasSDCard()) {
			try {
				String tempPicFilePath = Environment
						.getExternalStorageDirectory() + EXTERNAL_FILES_DIR
						+ "/Temp/";
				tempPicFileDir = new File(tempPicFilePath);
				if (!tempPicFileDir.exists()) {
					tempPicFileDir.mkdirs();

				}
			} catch (Exception e) {
				MsLog.d(TAG, "initTempPicFilePath:" + e.getMessage());
			}

		}
	}
	private void initPhotoFile() {
		if (hasSDCard()) {
			try {
				String photoPicFilePath = Environment
						.getExternalStorageDirectory() + "/Elong/Photo";
				photoPicFileDir = new File(photoPicFilePath);
				if (!photoPicFileDir.exists()) {
					photoPicFileDir.mkdirs();

				}
			} catch (Exception e) {
				MsLog.d(TAG, "initPhotoFile:" + e.getMessage());
			}

		}
	}

	public static boolean hasSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getCitiesData(Context context, String fileName) {
		// A null name falls back to cities_data.txt; a missing asset or read error yields null
		// rather than an exception.
		if (fileName == null) {
			fileName = "cities_data.txt";
		}
		
		String json = null;
		byte[] data = null;
		try {
			// 读取assets下的文件
			data = readParse(context, fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (data == null) {
			return null;
		}
		try {
			json = new String(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static byte[] readParse(Context context, String urlPath)
			throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		// 获得AssetManager对象
		AssetManager mAssetManager = context.getAssets();
		// 根据文件名获得文件流
		InputStream is = mAssetManager.open(urlPath);
		// urlPath is opened through AssetManager, so it is relative to the assets folder; chunks
		// of up to 1024 bytes are appended until read returns -1, so files of any size come back
		// whole.
		while ((len = is.read(data)) != -1) {
			outStream.write(data, 0, len);
		}
		is.close();
		return outStream.toByteArray();
	}
}
