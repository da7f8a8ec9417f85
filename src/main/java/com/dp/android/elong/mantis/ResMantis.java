/*
 * Loads an installed plugin from the directory ElongCloudManager reports for it. It reloads an
 * already loaded plugin when its versionCode differs from the cloud record. Finally it registers
 * the plugin's class loader with EPluginLoadPlatform under the plugin name.
 */
package com.dp.android.elong.mantis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.mobile.plugin.hr.EPluginLoader;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 插件加载：按需重新加载版本不一致的插件并注册其类加载器
 */
public class ResMantis {


    /**
     * An empty install path returns without loading anything or throwing. A path that does not
     * exist throws FileNotFoundException.
     */
    public static void loadPlugin(Context context ,String pluginName) throws FileNotFoundException {
        String installDir= ElongCloudManager.getInstance(context).getPluginPath(pluginName);
        if(!TextUtils.isEmpty(installDir)){
            File workRoot=new File(installDir);
            if(workRoot.exists()){
                EPluginLoadPlatform.EPluginPlatformWorker workItem2= EPluginLoadPlatform.getInstance().getWorker(pluginName);
                if(workItem2!=null){
                    // On a version mismatch doFire drops the loaded worker, and clearing workItem2
                    // makes the next step run doHire again.
                    if(workItem2.getPluginItem().getPackageInfo().versionCode!=ElongCloudManager.getInstance(context).getPluginCode(pluginName)){
                        EPluginLoadPlatform.getInstance().doFire(pluginName);
                        workItem2=null;
                    }
                }
                if(workItem2==null){
                    // doHire is given the directory path, not the plugin name; the worker is then
                    // fetched again by name.
                    EPluginLoadPlatform.getInstance().doHire(workRoot.getAbsolutePath());
                }
                EPluginLoader dexClassLoader = EPluginLoadPlatform.getInstance().getWorker(pluginName).getPluginItem().getClassLoader();
                Log.v("plugin_dev","loadPlugin===");
                EPluginLoadPlatform.getInstance().setExtraClassLoader(pluginName, dexClassLoader);
            }else{
                throw new FileNotFoundException("plugin work dir not found:"+workRoot.getAbsolutePath());
            }
        }
    }
}
