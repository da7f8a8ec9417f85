package com.velralio.mobile.plugin.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

	/**
	 * Copies the stream into the file; the caller closes the stream.
	 */
	public static void writeToFile1(InputStream in, File target) throws Exception {
		FileOutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
	}
}
