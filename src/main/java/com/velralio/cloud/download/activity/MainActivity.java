/*
 * Test screen with two buttons. The first starts a plugin download through PluginDownloadManager
 * and logs its progress and final result. The second cancels the task identified by the same md5
 * string and logs whether the cancel succeeded. The manager is created in the constructor, before
 * onCreate runs, so it exists for both click handlers.
 */
package com.velralio.cloud.download.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.download.work.PluginDownloadManager;
import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.elongcloud.R;

public class MainActivity extends Activity {


    /**
     * A single manager per activity instance, shared by the download and cancel handlers.
     */
    private PluginDownloadManager pluginDownloadManager;

    public MainActivity() {
        pluginDownloadManager = PluginDownloadManager.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button btn = (Button) findViewById(R.id.dl);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });

        // The same variable is reused for the second button, and the first listener stays attached
        // to its own view.
        btn = (Button) findViewById(R.id.cd);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is cancelled by md5, so this string has to match the one passed to
                // downloadPlugin in download().
                pluginDownloadManager.cancelTask(
                        "f5cdf8bbf43666c90e746e240675b434",
                        new CancelDownloadListener() {
                            @Override
                            public void onCancelComplete(String md5, boolean isSucceed) {
                                DownloadLog.i("md5:" + md5 + ",isSucceed:" + isSucceed);
                            }
                        });
            }
        });

    }

    public void download() {
        String url = "http://plugins.example/plugintest/840/com.velralio.android.train.apk";
        DownloadMiddleListener downloadMiddleListener = new DownloadMiddleListener() {
            @Override
            public void progressChange(int progress) {
                DownloadLog.i("progressChange:" + progress);

            }

            @Override
            public void onDownloadComplete(String absolutePath, String packageName, boolean isSucceed) {
                DownloadLog.i("onDownloadComplete:" + packageName + "path==" + absolutePath + "isSucceed===" + isSucceed);
            }
        };
        // Results arrive only through the listener above, which writes them to DownloadLog.
        this.pluginDownloadManager.downloadPlugin(this, url, "f5cdf8bbf43666c90e746e240675b434",
                "com.velralio.android.train", true, downloadMiddleListener);
    }
}
