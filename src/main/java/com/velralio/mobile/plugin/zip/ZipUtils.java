/*
 * Packs and unpacks plugin archives. onZip writes a new zip containing the plain files directly
 * inside the pluginName directory under "activities", the files of the serName directory under
 * "services" when that directory exists, and the apkName file, or the top-level files of that
 * directory, at the archive root. unZip extracts an archive into a target directory and skips any
 * entry whose canonical path would leave it. Both methods log exceptions and report failure
 * through their boolean result instead of throwing.
 */
package com.velralio.mobile.plugin.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Returns true only after every entry is written and the stream has closed. Any exception
     * gives false, for example an absent pluginName directory, where listFiles returns null.
     */
    public static boolean onZip(String fileName,String pluginName,String serName,String apkName){
	boolean isBack= false;
	ZipOutputStream zos=null;
	try {
	    File rfile = new File(fileName);
	    if(rfile.exists()){
	    rfile.delete();
		rfile = new File(fileName);
	    }
	    rfile.createNewFile();
	    // Append mode has no effect here, because the file was just deleted and recreated empty.
	    zos=new ZipOutputStream(new FileOutputStream
		    (rfile, true));
	    File pd = new File(pluginName);
	    File psd = new File(serName);
	    //加入zip文件夹
	    ZipEntry plugin=new ZipEntry("activities"+File.separator);
	    zos.putNextEntry(plugin);
	    // Only regular files directly inside the directory are added; subdirectories are not
	    // descended.
	    for(File fps:pd.listFiles()){
		if(fps.isFile()){
		onZipItems(zos, fps);
		}
	    }
	    // The services directory is optional, unlike the activities directory above.
	    if (psd.exists()) {
		ZipEntry pservice = new ZipEntry("services" + File.separator);
		zos.putNextEntry(pservice);
		for (File fps : psd.listFiles()) {
		    if (fps.isFile()) {
			onZipItemss(zos, fps);
		    }
		}
	    }
	    File fileAib = new File(apkName);
	    // All of these files go to the archive root under their bare names, so two with the same
	    // name make ZipOutputStream throw a duplicate-entry ZipException.
	    if(fileAib.isDirectory()){
		for(File fps:fileAib.listFiles()){
		    if(fps.isFile()){
		        onZipItem(zos, fps);
		    }
		}
	    }else{
		onZipItem(zos, fileAib);
	    }
	    // Closing inside the try lets a failure while finishing the archive reach the catch and
	    // keep the result false. The second close in finally does nothing on a stream that is
	    // already closed.
	    zos.close();
	    isBack=true;
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    if (zos != null) {
		try {
		    zos.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	}
	return isBack;
    }
    
    /**
     * Copies one file into an "activities" entry in 4096-byte chunks. A 10000-byte file, for
     * example, is written as 4096, 4096 and 1808 bytes.
     */
    private static void onZipItems(ZipOutputStream zos,File fps)throws Exception{
	FileInputStream fis=new FileInputStream(fps);
        BufferedInputStream bis=new BufferedInputStream(fis);
        try {
        ZipEntry ze=new ZipEntry("activities"+File.separator+fps.getName());
        zos.putNextEntry(ze);
        byte[] wread=new byte[4096];
        int read=0;
        while((read=bis.read(wread))!=-1){
            zos.write(wread, 0, read);
        }
        } finally {
        fis.close();
        bis.close();
        }
    }
    
    /**
     * Same copy as onZipItems, but the entry goes under the "services" prefix.
     */
    private static void onZipItemss(ZipOutputStream zos, File fps) throws Exception {
	FileInputStream fis = new FileInputStream(fps);
	BufferedInputStream bis = new BufferedInputStream(fis);
	try {
	ZipEntry ze = new ZipEntry("services" + File.separator + fps.getName());
	zos.putNextEntry(ze);
	byte[] wread = new byte[4096];
	int read = 0;
	while ((read = bis.read(wread)) != -1) {
	    zos.write(wread, 0, read);
	}
	} finally {
	fis.close();
	bis.close();
	}
    }
    
    /**
     * Same copy again, with the entry named by the bare file name at the archive root.
     */
    private static void onZipItem(ZipOutputStream zos,File fps)throws Exception{
	FileInputStream fis=new FileInputStream(fps);
        BufferedInputStream bis=new BufferedInputStream(fis);
        try {
        ZipEntry ze=new ZipEntry(fps.getName());
        zos.putNextEntry(ze);
        byte[] wread=new byte[4096];
        int read=0;
        while((read=bis.read(wread))!=-1){
            zos.write(wread, 0, read);
        }
        } finally {
        fis.close();
        bis.close();
        }
    }
    
    /**
     * Extracts fileName into targetName and creates the target when needed. If the archive is
     * missing or is a directory, nothing happens. Existing files are overwritten. Returns false
     * if any step throws.
     */
    public static boolean unZip(String targetName, String fileName) {
	try {
	    File files = new File(targetName);
	    if (!files.exists()) {
		files.mkdirs();
	    }
	    File newFile = new File(fileName);
	    if (newFile.exists() && !newFile.isDirectory()) {
		ZipInputStream zis = new ZipInputStream(
			new FileInputStream(newFile));
		try {
		// Adding the trailing separator keeps the prefix check from accepting a sibling path. With
		// target /data/out, the check rejects /data/out2/x, which a bare prefix would have let
		// through.
		String targetPath = files.getCanonicalPath() + File.separator;
		ZipEntry ze = null;
		while ((ze = zis.getNextEntry()) != null) {
		    if (ze.isDirectory()) {
			File fps = new File(files, ze.getName());
			// skip entries that would land outside the target directory
			if (!fps.getCanonicalPath().startsWith(targetPath)) {
			    continue;
			}
			fps.mkdirs();
		    } else {
			File fps = new File(files, ze.getName());
			// skip entries that would land outside the target directory
			if (!fps.getCanonicalPath().startsWith(targetPath)) {
			    continue;
			}
			// Parent directories are created here because a file entry can come before its
			// directory entry, or have none at all.
			fps.getParentFile().mkdirs();
			fps.createNewFile();
			FileOutputStream fos = new FileOutputStream(fps);
			try {
			byte[] wread = new byte[4096];
			int read = 0;
			// ZipInputStream.read returns -1 at the end of the current entry, so each file
			// receives only its own bytes.
			while ((read = zis.read(wread)) != -1) {
			    fos.write(wread, 0, read);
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
	    // Files extracted before the failure stay on disk.
	    return false;
	}
	return true;
    }
}
