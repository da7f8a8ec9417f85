/*
 * Deletes a file or a directory tree depth first, removing children before their parent so each
 * directory is empty when its own delete runs.
 */
package com.velralio.cloud.utils;

import java.io.File;

public class FileUtils {

	/**
	 * 递归删除目录及其中所有文件
	 */
	public static boolean deleteDir(File dir) {
		if (dir == null || !dir.exists()) {
			return false;
		}
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteDir(child);
				}
			}
		}
		// Only the top-level delete decides the result, and a child that could not be removed
		// makes it false because the directory is then not empty.
		return dir.delete();
	}
}
