package com.velralio.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip archive into a folder.
 */
public class ZipCompressorByAnt {

	public static void unzip(File zip, File targetDir) throws Exception {
		ZipFile zipFile = new ZipFile(zip);
		try {
			String root = targetDir.getCanonicalPath() + File.separator;
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(targetDir, entry.getName());
				if (!out.getCanonicalPath().startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				FileOutputStream fos = new FileOutputStream(out);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					fos.write(buffer, 0, n);
				}
				fos.close();
				in.close();
			}
		} finally {
			zipFile.close();
		}
	}
}
