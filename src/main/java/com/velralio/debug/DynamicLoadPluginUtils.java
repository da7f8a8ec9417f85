/*
 * Static helpers that install debug plugin archives. A .res or .apk file is copied into the app's
 * private embeded_plugins directory, unzipped into a subdirectory of the plugin path given by
 * ElongCloudManager, and that subdirectory is then passed to findAllAPKFile. Before a reinstall,
 * callers can remove older copies by deleting every plugin subdirectory whose path contains a name
 * key, using the recursive deleteAllFilesOfDir. The private dynamic_debug_plugins directory acts
 * as a drop folder for the home variant, which installs the first matching file there and then
 * empties the folder. The class keeps no state, and root is independent of the rest.
 */
package com.velralio.debug;

import android.content.Context;
import android.os.Build;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.mobile.plugin.utils.FileUtil;
import com.velralio.utils.ZipCompressorByAnt;

import java.io.File;
import java.io.FileInputStream;

public class DynamicLoadPluginUtils {


    /**
     * Runs a su command whose transaction code depends on the API level, and blocks the calling
     * thread until the process exits; any failure, such as no su binary, is only printed.
     */
    public static void root() {
        try {
            String ProcID = "79"; //HONEYCOMB AND OLDER

            if (Build.VERSION.SDK_INT >= 14) {
                ProcID = "42"; //ICE_CREAM_SANDWICH AND NEWER
            }

            // The array form passes the whole service call line to su as one argument after -c, so
            // it is not split on its spaces.
            Process proc = Runtime.getRuntime().exec(new String[]{
                    "su", "-c", "service call activity " + ProcID + " s16 com.android.systemui"}); //WAIT FOR COMMAND TO EXECUTE
            proc.waitFor();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Removes every installed home plugin, so that a following install starts from an empty
     * directory.
     */
    public static void delHomePlugin(Context context){

        final File pluginsPath = ElongCloudManager.getInstance(context).getPluginPath();

        //删除所有home插件目录
        File f;
        for (File file : pluginsPath.listFiles()) {
            f = file;
            // The match runs on the absolute path, so the key can also match text in the parent
            // path, not only in the directory name.
            if (f.isDirectory() && f.getAbsolutePath().contains("com.velralio.android.home")) {
                deleteAllFilesOfDir(f);
            }
        }

    }


    /**
     * Returns false for null or "" without touching the file system, so an unset path never counts
     * as existing.
     */
    public static boolean  isFileExist(String path){
        boolean result=false;
        if(path==null || path.equals("")){
            return result;
        }
        File file=new File(path);
        result=file.exists();
        return result;
    }


    /**
     * Deletes the installed plugin directories that belong to the uploaded file, keyed by the part
     * of its file name before the first underscore; for "com.a.home_2.res" the key is
     * "com.a.home".
     */
    public static void  delPluginWithUploadPathName(Context context,String str){

        File nowPlugin=new File(str);
        String name=nowPlugin.getName();
        // split drops trailing empty strings, so a name such as "abc_" yields one part and is
        // treated like a name with no underscore.
        String []nameArr= name.split("_");
        // Without an underscore there is no key, and nothing is deleted.
        if(!(nameArr.length>=2))return;
        final File pluginsPath = ElongCloudManager.getInstance(context).getPluginPath();
        for (File file : pluginsPath.listFiles()) {
            File f = file;
            if(f.isDirectory() && f.getAbsolutePath().contains(nameArr[0])){
                deleteAllFilesOfDir(f);
            }
        }
    }




    //递归删除文件
    public static void deleteAllFilesOfDir(File path) {
        // Works depth first: a directory's children are deleted before the directory itself,
        // because File.delete cannot remove a directory that still has entries.
        if (!path.exists()) {
           return;
        }
        if (path.isFile()) {
            path.delete();
            return;
        }
        File[] files = path.listFiles();
        for (int i = 0; i < files.length; i++) {
            deleteAllFilesOfDir(files[i]);
        }
        path.delete();
    }

    /**
     * 判断初始化
     *
     * @param context
     * @return
     */
    public static boolean isInit(Context context) {
        // Reads the same private directory that init and the home install use as their drop
        // folder.
        File ddf = context.getDir("dynamic_debug_plugins", Context.MODE_PRIVATE);
        return ddf.exists();
    }


    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // Creates the drop folder only when it is missing, so repeated calls leave existing files
        // in place.
        File ddf = context.getDir("dynamic_debug_plugins", Context.MODE_PRIVATE);
        if (!ddf.exists()) {
            ddf.mkdirs();
        }
    }




    /**
     * Installs the first home archive found in the drop folder and then empties the folder; when
     * the folder is missing it is created and nothing is installed.
     */
    public static void Mantis_handledEmbededApks__with_home(Context context) {
            final File f = context.getDir("embeded_plugins", Context.MODE_PRIVATE);

            File ddf = context.getDir("dynamic_debug_plugins", Context.MODE_PRIVATE);               //找出有效的home

            if(ddf.exists()){

                File []tmpFiles=ddf.listFiles();     //应该只有一个文件，第一个符合条件的就被选中
                File debugResFile=null;
                // Only plain files whose path contains the home package name qualify, and the loop
                // stops at the first hit, so listing order decides between several candidates.
                for(File file:tmpFiles){

                    if(!file.isDirectory() && file.getAbsolutePath().contains("com.velralio.android.home")){
                        debugResFile=file;
                        break;
                    }
                }
                if(debugResFile!=null) {

                    final File pluginsPath = ElongCloudManager.getInstance(context).getPluginPath(); //这里拿到插件路径
                    FileInputStream debugResFileFs;
                    try {
                        debugResFileFs = new FileInputStream(debugResFile);
                        final File tar = new File(f, debugResFile.getName()); //这里是拿到安装包路径
                        try {
                            // An existing copy with the same name is kept, and the source is not
                            // read again. The finally block closes the input stream either way.
                            if (!tar.exists()) {
                                FileUtil.writeToFile1(debugResFileFs, tar);
                            }
                        } finally {
                            debugResFileFs.close();
                        }

                        // The target directory is the file name with ".res" removed, so
                        // com.velralio.android.home.20160215180600.res unzips into
                        // com.velralio.android.home.20160215180600.
                        File pluginPath = new File(pluginsPath, debugResFile.getName().replace(".res", ""));
                        ZipCompressorByAnt.unzip(tar, pluginPath);            //解压插件到这个路径
                        // The temporary copy is removed once unpacked, so the next install of the
                        // same name copies afresh.
                        tar.delete();
                        //刷新插件列表

                        ElongCloudManager.getInstance(context).findAllAPKFile(pluginPath);

                    } catch (Exception e) {
                    }

                    // Runs whether or not the install above threw, so a failed archive is dropped
                    // as well.
                    for(File file:ddf.listFiles()){
                        file.delete();
                    }
                }

                return;
            }else{
                ddf.mkdirs();
            }
    }


    /**
     * Installs the archive at the given path the same way as the home variant, without searching
     * the drop folder.
     */
    public static void   Mantis_handledEmbededApks__with_home_new(Context context, String pp) {
        final File f = context.getDir("embeded_plugins", Context.MODE_PRIVATE);

        File debugResFile=new File(pp);   //不用去其他地方找文件，说明外面已经找到了，可以直接操作
        final File pluginsPath = ElongCloudManager.getInstance(context).getPluginPath(); //这里拿到插件路径

        FileInputStream debugResFileFs;
        try {
            debugResFileFs = new FileInputStream(debugResFile);
            final File tar = new File(f, debugResFile.getName()); //这里是拿到安装包路径
            try {
                if (!tar.exists()) {
                    FileUtil.writeToFile1(debugResFileFs, tar);
                }
            } finally {
                debugResFileFs.close();
            }

            File pluginPath = new File(pluginsPath, debugResFile.getName().replace(".res", ""));
            ZipCompressorByAnt.unzip(tar, pluginPath);            //解压插件到这个路径
            tar.delete();
            //刷新插件列表

            ElongCloudManager.getInstance(context).findAllAPKFile(pluginPath);

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the source file is kept, because the return skips the delete below.
            return;
        }
       //然后删除文件
        debugResFile.delete();
    }


    /**
     * Installs the file at pp and deletes it after a successful install. The receiver uses this
     * for hot debugging.
     */
    public static void   Mantis_handledEmbededApks__with_file(Context context, String pp) {
        final File f = context.getDir("embeded_plugins", Context.MODE_PRIVATE);
        File debugResFile=new File(pp);   //不用去其他地方找文件，说明外面已经找到了，可以直接操作
        final File pluginsPath = ElongCloudManager.getInstance(context).getPluginPath(); //这里拿到插件路径
        FileInputStream debugResFileFs;
        try {
            debugResFileFs = new FileInputStream(debugResFile);
            final File tar = new File(f, debugResFile.getName()); //这里是拿到安装包路径
            try {
                if (!tar.exists()) {
                    FileUtil.writeToFile1(debugResFileFs, tar);
                }
            } finally {
                debugResFileFs.close();
            }
            // Both extensions are stripped, so "demo.apk" and "demo.res" both unzip into a
            // directory named "demo".
            File pluginPath = new File(pluginsPath, debugResFile.getName().replace(".res", "").replace(".apk", ""));
            ZipCompressorByAnt.unzip(tar, pluginPath);            //解压插件到这个路径
            tar.delete();
            //刷新插件列表

            ElongCloudManager.getInstance(context).findAllAPKFile(pluginPath);

        } catch (Exception e) {
             e.printStackTrace();
             return;
        }
        //然后删除文件
        debugResFile.delete();
    }


}
