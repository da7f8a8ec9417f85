/*
 * Downloads an APK update in the background and then opens it for installation. onStartCommand
 * reads the download URL from the "server_url" extra, builds a custom RemoteViews notification and
 * registers a receiver for its pause and cancel buttons. It then starts a DownloadTask that writes
 * to apkDir plus the URL's file name. The task's listener redraws the notification as progress
 * arrives. On success it asks the system installer to open the file; on failure or cancel it
 * deletes the file; in every case it stops the service. contentView, the two builders and
 * mNotification are shared state that both the listener and the receiver change and re-post under
 * NOTIFY_ID.
 */
package com.velralio.android.specialhouse.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.task.DownloadTask;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.File;

/**
 * 下载更新升级
 */
public class UpdateApkService extends Service {

    /**
     * Read and write storage permissions; checked only in onError, to pick which failure toast to
     * show.
     */
    private final String[] PERMISSION_EXTERNAL_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String ACTION_NAME = "UpdateApkService";
    /**
     * Same id that onCreate passes to startForeground, so every notify with it replaces that
     * foreground notification on Android O and later instead of adding a second one.
     */
    private static final int NOTIFY_ID = 3;
    /**
     * Extra key that carries PAUSE or CANCEL in button broadcasts; PAUSE and CANCEL also serve as
     * the PendingIntent request codes.
     */
    private static final String BUTTON_NOTIFY = "button_notify";
    private static final int PAUSE = 1;
    private static final int CANCEL = 2;
    private NotificationManager mNotificationManager = null;
    /**
     * mNotifyBuilder is used on Android O and later and mNotificationBuilder below it;
     * setCompleteNotification picks the same one that setUpNotification filled.
     */
    private Notification.Builder mNotifyBuilder;
    private Notification mNotification;
    private NotificationCompat.Builder mNotificationBuilder;

    private String apkUrl = "";
    private String appName = "";
    private String apkFileName = null;
    private String apkDir = null;
    private RemoteViews contentView;
    /**
     * Flipped by each pause button press and passed to DownloadTask.pause.
     */
    private boolean isPause = false;
    private DownloadTask mDownloadTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android O and later, posts a minimal notification on a minimum-importance channel and
     * calls startForeground, so the service runs in the foreground; setUpNotification later
     * replaces that notification under the same id.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initAPKDir();
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager != null) {
                NotificationChannel channel = new NotificationChannel("push_you_fang", "push_cheng_mao", NotificationManager.IMPORTANCE_MIN);
                mNotificationManager.createNotificationChannel(channel);
            }
            Notification notification = new Notification.Builder(this, "push_you_fang")
                    .setChannelId("push_you_fang")
                    .setContentTitle("程猫民宿更新")
                    .setContentText("更新包下载中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher).build();
            startForeground(3, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs only for a non-null intent while no task exists, so repeated start requests during
        // a download are ignored; the intent must carry "server_url".
        if (intent != null && mDownloadTask == null) {
            apkUrl = intent.getStringExtra("server_url");
            // Takes everything after the last '/', e.g. "files/app.apk" gives "app.apk"; with no
            // '/', the index is -1 + 1 = 0 and the whole URL is used.
            apkFileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
            appName = getApplication().getResources().getText(R.string.app_name).toString();
            setUpNotification();
            IntentFilter filter = new IntentFilter(ACTION_NAME);
            mReceiver = new ButtonClickBroadCastReceiver();
            // Registered before the task starts so the notification buttons can reach it;
            // onDestroy unregisters it.
            registerReceiver(mReceiver, filter);

            mDownloadTask = new DownloadTask(apkUrl, apkDir + apkFileName);
            mDownloadTask.setOnDownloadListener(mDownloadListener);
            mDownloadTask.start();
        }
        // If the process is killed, the system recreates the service and redelivers the last
        // intent; the new instance has no task, so the block above runs again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Uses the shared external storage root when it is mounted, otherwise the app's external files
     * directory, and creates Elong/APK/ under it; the trailing slash lets callers append
     * apkFileName directly.
     */
    private void initAPKDir() {
        // 获取SD卡状态
        String isSDcardExist = Environment.getExternalStorageState();
        if (isSDcardExist.equals(Environment.MEDIA_MOUNTED)) {
            apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Elong/APK/";
        } else {
            apkDir = this.getBaseContext().getExternalFilesDir(null) + "/Elong/APK/";
        }

        File dest = new File(apkDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
    }

    public void setUpNotification() {
        contentView = new RemoteViews(getPackageName(), R.layout.layout_download_notification);
        Intent buttonIntent = new Intent(ACTION_NAME);
        buttonIntent.putExtra(BUTTON_NOTIFY, PAUSE);
        // The distinct request codes PAUSE and CANCEL keep the two PendingIntents apart. The
        // intents differ only in their extras, so with one shared code FLAG_UPDATE_CURRENT would
        // make both buttons send the last extra.
        PendingIntent btPendingIntent1 = PendingIntent.getBroadcast(getApplicationContext(), PAUSE, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.pause, btPendingIntent1);
        Intent buttonIntent2 = new Intent(ACTION_NAME);
        buttonIntent2.putExtra(BUTTON_NOTIFY, CANCEL);
        PendingIntent btPendingIntent2 = PendingIntent.getBroadcast(getApplicationContext(), CANCEL, buttonIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.cancel, btPendingIntent2);
        contentView.setTextViewText(R.id.title, appName + "开始更新");
        contentView.setProgressBar(R.id.progressbar, 100, 0, false);

        // Starts with the percentage text and both buttons hidden; setProgressNotification shows
        // them once progress arrives.
        contentView.setViewVisibility(R.id.currentProgress, View.GONE);
        contentView.setViewVisibility(R.id.pause, View.GONE);
        contentView.setViewVisibility(R.id.cancel, View.GONE);

        // Tapping the notification body opens TabHomeActivity.
        Intent intent = new Intent(this, TabHomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "push_you_fang";
            String name = "push_cheng_mao";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Uses the same channel id that onCreate already created.
            mNotificationManager.createNotificationChannel(mChannel);
            mNotifyBuilder = new Notification.Builder(this, "push_you_fang");
            mNotifyBuilder.setChannelId("push_you_fang")
                    .setCustomContentView(contentView)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(appName + "正在更新")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setOngoing(true);
            mNotification = mNotifyBuilder.build();
        } else {
            // Below Android O the channel id has no effect, and setContent supplies the custom
            // layout.
            mNotificationBuilder = new NotificationCompat.Builder(this, "push_you_fang");
            mNotificationBuilder.setChannelId("push_you_fang")
                    .setContent(contentView)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(appName + "正在更新")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setOngoing(true);
            mNotification = mNotificationBuilder.build();
        }
        mNotificationManager.notify(NOTIFY_ID, mNotification);

    }

    /**
     * Common end for every download outcome. A success installs only when install permission is
     * granted; any other outcome deletes the file. stopSelf runs in every case, which leads to the
     * cleanup in onDestroy.
     */
    private void onDownloadComplete(boolean isSuccess) {
        if (isSuccess) {
            if (checkInstallPermission()) {
                installApk();
            } else {
                Toast.makeText(getApplicationContext(), "没有应用安装权限，已取消", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            deleteApkFile();
        }
        stopSelf();//停掉服务自身
    }

    /**
     * 检查有对应的权限
     **/
    private boolean checkInstallPermission() {
        // Below Android O there is no per-app install permission to check, so the result stays
        // true; from O on it comes from canRequestPackageInstalls.
        boolean canInstall = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canInstall = getPackageManager().canRequestPackageInstalls();
        }
        return canInstall;
    }

    private DownloadTask.OnDownloadListener mDownloadListener = new DownloadTask.OnDownloadListener() {

        @Override
        public void onStart(long maxProgress) {
            Toast.makeText(getApplicationContext(), "开始下载，下载完成后会自动安装", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPublish(long progress) {
            // Progress is treated as a percentage because the bar's maximum is 100, e.g. 42 shows
            // "42%" and fills the bar to 42 of 100.
            setProgressNotification((int) progress);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onContinue(long currentProgress) {

        }

        @Override
        public void onSuccess() {
            setCompleteNotification(appName + "下载完成");
            Toast.makeText(getApplicationContext(), appName + "下载完成", Toast.LENGTH_LONG).show();
            onDownloadComplete(true);
        }

        @Override
        public void onError() {
            // The toast wording depends on the storage permission: without it, the failure is
            // reported as missing file access.
            setCompleteNotification(appName + "下载失败");
            if (ElongPermissions.hasPermissions(UpdateApkService.this, PERMISSION_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), appName + "下载失败", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "没有文件访问权限，无法下载更新", Toast.LENGTH_LONG).show();
            }
            onDownloadComplete(false);
        }

        @Override
        public void onCancel() {
            // Cancel takes the failure path, so the partial file is deleted and the service stops.
            onDownloadComplete(false);
        }
    };

    /**
     * Hides the progress views and buttons, then rebuilds with autoCancel on and ongoing off, so
     * the final notification can be dismissed. It needs the builder that setUpNotification
     * created.
     */
    private void setCompleteNotification(String title) {
        contentView.setTextViewText(R.id.title, title);
        contentView.setViewVisibility(R.id.currentProgress, View.GONE);
        contentView.setViewVisibility(R.id.progressbar, View.GONE);
        contentView.setViewVisibility(R.id.pause, View.GONE);
        contentView.setViewVisibility(R.id.cancel, View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyBuilder.setAutoCancel(true)
                    .setOngoing(false);
            mNotification = mNotifyBuilder.build();
        } else {
            mNotificationBuilder.setAutoCancel(true)
                    .setOngoing(false);
            mNotification = mNotificationBuilder.build();
        }
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    /**
     * Shows the bar, the percentage and the cancel button while pause stays hidden, then re-posts
     * the existing mNotification under NOTIFY_ID without rebuilding it.
     */
    private void setProgressNotification(int progress) {
        contentView.setViewVisibility(R.id.progressbar, View.VISIBLE);
        contentView.setViewVisibility(R.id.pause, View.GONE);
        contentView.setViewVisibility(R.id.cancel, View.VISIBLE);
        contentView.setViewVisibility(R.id.currentProgress, View.VISIBLE);
        contentView.setTextViewText(R.id.title, appName + "正在更新");
        contentView.setTextViewText(R.id.currentProgress, progress + "%");
        contentView.setProgressBar(R.id.progressbar, 100, progress, false);
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    private void installApk() {
        File apkfile = new File(apkDir + apkFileName);
        if (apkfile.exists()) {
            // FLAG_ACTIVITY_NEW_TASK is set in both branches because the activity is started from
            // a Service context, which has no task of its own.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0及以上通过FileProvider授权访问安装包
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(this, IntentAction.PACKAGE_NAME + ".fileprovider", apkfile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    private void deleteApkFile() {
        File apkfile = new File(apkDir + apkFileName);
        if (apkfile.exists()) {
            apkfile.delete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID);
        }
        // Stops the download thread through DownloadTask's static call, so the download ends
        // together with the service.
        DownloadTask.closeDownloadThread();
        // mReceiver is registered only after onStartCommand has handled an intent;
        // unregisterReceiver throws otherwise, and the catch absorbs that.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ButtonClickBroadCastReceiver mReceiver;

    private class ButtonClickBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_NAME)) {
                // A missing extra gives 0, which matches neither case, so such broadcasts are
                // ignored.
                switch (intent.getIntExtra(BUTTON_NOTIFY, 0)) {
                    case PAUSE:
                        // Each press flips the state; the label then names what the next press
                        // will do: continue while paused, pause while running.
                        isPause = !isPause;
                        mDownloadTask.pause(isPause);
                        if (isPause) {
                            contentView.setTextViewText(R.id.pause, "继续");
                            mNotificationManager.notify(NOTIFY_ID, mNotification);
                        } else {
                            contentView.setTextViewText(R.id.pause, "暂停");
                            mNotificationManager.notify(NOTIFY_ID, mNotification);
                        }
                        break;
                    case CANCEL:
                        // Only the task is told to stop here; deleting the file and stopping the
                        // service belong to the listener's onCancel path.
                        mDownloadTask.cancel();
                        setCompleteNotification(appName + "正在取消下载");
                        break;
                }

            }
        }
    }
}
