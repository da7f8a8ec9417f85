/*
 * Packs and unpacks zip archives with java.util.zip streams. onZip writes the files of one
 * directory under an "activities" folder entry and the files of a second path at the archive root,
 * using two private helpers that copy in 4 KB chunks. unZip extracts every entry below a target
 * directory and skips any entry whose canonical path leaves it. unZipPatch writes only the first
 * entry's bytes to a given file. Both extract methods are static synchronized, so extractions
 * through them run one at a time.
 */
package com.velralio.cloud.download.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	/**
	 * Returns false when any step throws. If pluginRoot is not a readable directory, listFiles
	 * gives null, the loop throws, and the result is false.
	 */
	public static boolean onZip(String zipPath, String pluginRoot, String dexPath) {
		boolean result = true;
		try {
			File fZip = new File(zipPath);
			if(!fZip.exists()){
				fZip.createNewFile();
			}
			// Opening with append false truncates any earlier archive at zipPath, so each call
			// rebuilds it from scratch.
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fZip, false));
			try {
			File fWriteDex = new File(pluginRoot);
			File fWritePlugin = new File(dexPath);
			// The trailing separator makes ZipEntry treat this as a directory entry, which the
			// entries written by onZipItems are then nested under.
			ZipEntry entryws = new ZipEntry("activities" + File.separator);
			zos.putNextEntry(entryws);
			// Only regular files directly inside pluginRoot are added; subdirectories are skipped.
			File[] fss = fWriteDex.listFiles();
			for (File f : fss) {
				if(f.isFile()){
					onZipItems(zos, f);
				}
			}
			if(fWritePlugin.isDirectory()){
				/**
				 * 如果插件是文件夹，则压缩文件夹下的所有文件
				 */
				File[] files = fWritePlugin.listFiles();
				for (File file : files) {
					if(file.isFile()){
						onZipItem(zos, file);
					}
				}
			}else{
				/**
				 * 如果是插件是文件，则直接压缩文件
				 */
				onZipItem(zos, fWritePlugin);
			}
			} finally {
			// Closing in finally writes the archive's central directory even when adding an entry
			// failed, and releases the file handle.
			zos.close();
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 以dex为目标去压缩文件
	 * @param zos 压缩输出流
	 * @param f 需要压缩的文件
	 * @throws Exception
	 */
	private static void onZipItems(ZipOutputStream zos, File f) throws Exception{
		FileInputStream fis = new FileInputStream(f);
		BufferedInputStream bis = new BufferedInputStream(fis);
		byte[] buffer = new byte[4096];
		int len = 0;
		// A file named Foo.dex becomes the entry activities/Foo.dex, inside the folder entry
		// created in onZip.
		ZipEntry entry = new ZipEntry("activities" + File.separator + f.getName());
		zos.putNextEntry(entry);
		while ((len = bis.read(buffer)) != -1) {
			zos.write(buffer, 0, len);
		}
		fis.close();
		bis.close();
	}
	
	/**
	 * 压缩文件到压缩包根目录
	 * @param zos 压缩输出流
	 * @param f 需要压缩的文件
	 * @throws Exception
	 */
	private static void onZipItem(ZipOutputStream zos, File f) throws Exception{
		FileInputStream fis = new FileInputStream(f);
		BufferedInputStream bis = new BufferedInputStream(fis);
		byte[] buffer = new byte[4096];
		int len = 0;
		// Only the bare file name is kept. ZipOutputStream throws on a duplicate entry name, which
		// makes onZip return false.
		ZipEntry entry = new ZipEntry(f.getName());
		zos.putNextEntry(entry);
		while ((len = bis.read(buffer)) != -1) {
			zos.write(buffer, 0, len);
		}
		fis.close();
		bis.close();
	}

	/**
	 * 解压文件
	 * 
	 * @param unzipPath
	 * @param zipPath
	 * @return 解压出错时为false
	 */
	public static synchronized boolean unZip(String unzipPath, String zipPath) {
		// Returns true also when zipPath is missing or is a directory, since nothing is attempted
		// then; only a thrown exception yields false.
		try {
			File fUnzipPath = new File(unzipPath);
			if (!fUnzipPath.exists()) {
				fUnzipPath.mkdirs();
			}
			File fZip = new File(zipPath);
			if (fZip.exists() && !fZip.isDirectory()) {
				ZipInputStream zis = new ZipInputStream(
						new FileInputStream(fZip));
				try {
				ZipEntry ze = null;
				while ((ze = zis.getNextEntry()) != null) {
					if (ze.isDirectory()) {
						File fDir = new File(fUnzipPath, ze.getName());
						// Entries whose names resolve outside the target, such as ../x, are
						// skipped silently instead of failing the whole extraction.
						if (!isInsideDir(fUnzipPath, fDir)) {
							continue;
						}
						fDir.mkdirs();
					} else {
						File fFile = new File(fUnzipPath, ze.getName());
						if (!isInsideDir(fUnzipPath, fFile)) {
							continue;
						}
						// Parent folders are created here because an archive need not list
						// directory entries before the files inside them.
						fFile.getParentFile().mkdirs();
						fFile.createNewFile();
						FileOutputStream fos = new FileOutputStream(fFile);
						try {
						byte[] buffer = new byte[4096];
						int len = 0;
						// zis.read returns -1 at the end of the current entry, not of the archive,
						// so this loop copies exactly one entry.
						while ((len = zis.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
						}
						fos.flush();
						} finally {
						fos.close();
						}
					}
				}
				} finally {
				zis.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Canonical paths resolve .. segments and symbolic links. Adding the separator stops a sibling
	 * such as /data/abc from matching the base /data/ab.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}

	/**
	 * 解压文件
	 * 
	 * @param unzipFile
	 * @param zipPath
	 */
	public static synchronized void unZipPatch(File unzipFile, String zipPath) {
		// Only the first entry is extracted and its name is ignored, so unzipFile's parent must
		// already exist. Errors are printed and swallowed, so a caller learns the outcome by
		// checking the written file, as DownloadTask does with an MD5 comparison.
		try {
			File fZip = new File(zipPath);
			if (fZip.exists() && !fZip.isDirectory()) {
				ZipInputStream zis = new ZipInputStream(
						new FileInputStream(fZip));
				try {
				ZipEntry ze = null;
				if ((ze = zis.getNextEntry()) != null) {
					unzipFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(unzipFile);
					try {
					byte[] buffer = new byte[4096];
					int len = 0;
					while ((len = zis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
					fos.flush();
					} finally {
					fos.close();
					}
				}
				} finally {
				zis.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
