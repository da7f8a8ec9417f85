package com.velralio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Files of the self-update: is a downloaded package usable, install it, remove it.
 */
public class FileUtil {

	/**
	 * True when the file is a package of this app at the given version or a later one.
	 */
	public static boolean checkApkUseful(Context context, String path, int version) {
		File file = new File(path);
		if (!file.isFile()) {
			return false;
		}
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
		return info != null && context.getPackageName().equals(info.packageName)
				&& info.versionCode >= version;
	}

	/**
	 * Hands the package to the system installer, through the app's file provider.
	 */
	public static void installAPK(Context context, String path) {
		File file = new File(path);
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.isFile() && file.delete();
	}
}
