/*
 * Debug-only broadcast receiver that drives hot reloading of a plugin file through the cmd extra.
 * A setpath broadcast stores a file path in the static nowPluginPath. A later hotdebug broadcast
 * removes the installed plugin directories that match that file's name and installs the file. init
 * clears the path. The path lives only in process memory, so setpath must arrive before hotdebug
 * can have any effect.
 */
package com.velralio.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.IConfig;
import com.velralio.base.utils.LogUtil;

public class ElongHotDebugGlobalReceiver extends BroadcastReceiver {

    //当前调试插件的路径，例如 /storage/emulated/0/hotDebugPlugin/com.velralio.android.home.20160215180600.res
     public  static String nowPluginPath="";



    @Override
    public void onReceive(Context context, Intent intent) {
        // When the debug switch is off, every command is ignored.
        if(IConfig.getDebugOn()) {
            Bundle bundle = intent.getExtras();
            String  cmd=bundle.getString("cmd");
            if(cmd==null || cmd.equals("")){
                return ;
            }else if(cmd.equals("hotdebug")){
               // The install deletes the source file once it succeeds, so a repeated hotdebug with
               // the same path finds no file and does nothing until a new file is placed there.
               if(DynamicLoadPluginUtils.isFileExist(nowPluginPath)){
                 DynamicLoadPluginUtils.delPluginWithUploadPathName(context,nowPluginPath);
                 DynamicLoadPluginUtils.Mantis_handledEmbededApks__with_file(context,nowPluginPath);
                  LogUtil.i("hotDebug: success !!");
               }
            }else if(cmd.equals("setpath")){
                    nowPluginPath=intent.getExtras().getString("path");
                    LogUtil.i("hotDebug: setPath : " +nowPluginPath);
                    if(nowPluginPath != null && nowPluginPath.equals("")){
                    }
            }else if(cmd.equals("init")){
                    // Resetting to "" makes isFileExist return false, so hotdebug stays idle until
                    // the next setpath.
                    nowPluginPath="";
                    LogUtil.i("hotDebug: init ");
            }
        }
    }







}
