/*
 * Downloads an APK from the URL in the start intent into a folder on external storage and shows
 * its progress in one custom notification. When the download finishes, it starts the package
 * installer only if the file has this app's package name and the same signature set as the app.
 * onStartCommand first draws the notification, then registers the receiver for the pause and
 * cancel buttons, then starts the DownloadTask. The ApkDownloadListener callbacks redraw
 * notification id 0 and end in installApk or deleteApk, then stopSelf. notificationView,
 * notificationBuilder, apkDir and apkFileName are shared by all these paths, so the notification
 * must exist before the task can call back.
 */
package com.velralio.android.youfang.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.ak;
import android.view.View;
import android.widget.RemoteViews;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.activity.TabHomeActivity;
import com.velralio.android.youfang.task.DownloadTask;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateApkService extends Service {

    /**
     * The two button broadcasts and the receiver's filter share this action, and onReceive checks
     * it again.
     */
    private static final String UPDATE_ACTION = "UpdateApkService";
    /**
     * Extra key holding the button code: 1 toggles pause, 2 cancels, and a missing extra reads as
     * 0 and is ignored.
     */
    private static final String NOTIFY = "button_notify";
    private NotificationManager notificationManager = null;
    private ak.d notificationBuilder;
    private RemoteViews notificationView;

    private String serverUrl = "";
    String appName = "";
    private String apkFileName = null;
    private String apkDir = null;
    /**
     * Flipped by each pause press and passed to the task; it starts false.
     */
    private boolean paused = false;
    /**
     * Set once a download begins; onStartCommand checks it so a repeated start command does not
     * open a second download.
     */
    private DownloadTask downloadTask;
    /**
     * Built during field initialisation with a reference back to this service.
     */
    private DownloadTask.DownloadListener downloadListener = new ApkDownloadListener(this);

    /**
     * Turns task callbacks into notification text; success and failure both end in
     * onDownloadComplete, while a cancel only shows its message and stops the service.
     */
    private class ApkDownloadListener implements DownloadTask.DownloadListener {
        private UpdateApkService service;

        public ApkDownloadListener(UpdateApkService util) {
            this.service = util;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int progress) {
            // The bar maximum is 100, so progress is read as a percentage.
            updateProgress(progress);
        }

        @Override
        public void onFailed(String message) {
            showStatusMessage(appName + "下载失败");
            onDownloadComplete(false);
        }

        @Override
        public void onComplete() {
            showStatusMessage(appName + "下载完成");
            onDownloadComplete(true);
        }

        @Override
        public void onCancelled() {
            showStatusMessage(appName + "取消下载");
            service.stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prepareDownloadDir();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a task already running, makes the call do nothing but return the
        // restart mode.
        if (intent != null && downloadTask == null) {
            serverUrl = intent.getStringExtra("server_url");
            // The file name is everything after the last slash, so a path ending in /dl/app.apk
            // saves as app.apk.
            apkFileName = serverUrl.substring(serverUrl.lastIndexOf("/") + 1);
            appName = getApplication().getResources().getText(R.string.app_name).toString();
            showDownloadNotification();
            IntentFilter filter = new IntentFilter(UPDATE_ACTION);
            this.registerReceiver(new NotificationActionReceiver(), filter);

            // apkDir always ends in a slash, so plain concatenation gives the full target path.
            downloadTask = new DownloadTask(serverUrl,apkDir+apkFileName);
            downloadTask.setListener(downloadListener);
            downloadTask.start();
        }
        // START_REDELIVER_INTENT makes the system pass the last intent again if the process is
        // killed, and that restarts the download here.
        return START_REDELIVER_INTENT;
    }

    /**
     * Uses the shared external storage root when it is mounted, otherwise the app's external files
     * folder. Both get the same subfolder, which is created if absent. Callers append the file
     * name directly, which is why both paths end in a slash.
     */
    private void prepareDownloadDir(){
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Elong/APK/";
        } else {
            apkDir = getBaseContext().getExternalFilesDir(null) + "/Elong/APK/";
        }
        File dir = new File(apkDir);
        if (!dir.exists())
            dir.mkdirs();
    }

    /**
     * The pause and cancel PendingIntents use request codes 1 and 2. Intents that differ only in
     * extras would otherwise match one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the
     * first button's extra with the second's.
     */
    public void showDownloadNotification() {

        notificationBuilder = new ak.d(this);
        notificationView = new RemoteViews(getPackageName(), R.layout.layout_download_notification);
        Intent buttonIntentPause = new Intent(UPDATE_ACTION);
        buttonIntentPause.putExtra(NOTIFY, 1);
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intentPause = PendingIntent.getBroadcast(getApplicationContext(), 1, buttonIntentPause, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.pause, intentPause);

        Intent buttonIntentCancel = new Intent(UPDATE_ACTION);
        buttonIntentCancel.putExtra(NOTIFY, 2);
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intentCancel = PendingIntent.getBroadcast(getApplicationContext(), 2, buttonIntentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.cancel, intentCancel);

        notificationView.setTextViewText(R.id.title, appName + "开始更新");
        notificationView.setProgressBar(R.id.progressbar, 100, 0, false);
        // The percentage and both buttons start hidden; updateProgress later shows the percentage
        // and the cancel button, but keeps pause hidden.
        notificationView.setViewVisibility(R.id.currentProgress, View.GONE);
        notificationView.setViewVisibility(R.id.pause, View.GONE);
        notificationView.setViewVisibility(R.id.cancel, View.GONE);

        Intent intentTab = new Intent(this, TabHomeActivity.class);
        // Tapping the body of the notification opens TabHomeActivity.
        PendingIntent contentIntent =
                PendingIntent.getActivity(getApplicationContext(), 0,
                                          intentTab, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationBuilder.a(notificationView)
                .a(contentIntent).a(System.currentTimeMillis())
                .c(appName + "正在更新").a(R.drawable.ic_launcher)
                .a(true);
        // Every update reposts id 0, and onDestroy cancels that same id.
        notificationManager.notify(0, notificationBuilder.a());
    }

    /**
     * Both outcomes stop the service, so onDestroy runs after every finished or failed download.
     */
    private void onDownloadComplete(boolean successful) {
        if (successful) {
            installApk();
        } else {
            deleteApk();
        }
        stopSelf();
    }

    /**
     * Hides the bar, the percentage and both buttons so that only the status text is left.
     */
    private void showStatusMessage(String text) {
        notificationView.setTextViewText(R.id.title, text);
        notificationView.setViewVisibility(R.id.currentProgress, View.GONE);
        notificationView.setViewVisibility(R.id.progressbar, View.GONE);
        notificationView.setViewVisibility(R.id.pause, View.GONE);
        notificationView.setViewVisibility(R.id.cancel, View.GONE);
        notificationBuilder.b(true).a(false);
        notificationManager.notify(0, notificationBuilder.a());
    }

    /**
     * For example, progress 42 shows "42%" and fills the bar to 42 of 100, and it also restores
     * the bar after any earlier status message.
     */
    private void updateProgress(int progress) {
        notificationView.setViewVisibility(R.id.progressbar, View.VISIBLE);
        notificationView.setViewVisibility(R.id.pause, View.GONE);
        notificationView.setViewVisibility(R.id.cancel, View.VISIBLE);
        notificationView.setViewVisibility(R.id.currentProgress, View.VISIBLE);
        notificationView.setTextViewText(R.id.title, appName + "正在更新");
        notificationView.setTextViewText(R.id.currentProgress, progress + "%");
        notificationView.setProgressBar(R.id.progressbar, 100, progress, false);
        notificationManager.notify(0, notificationBuilder.a());
    }

    /**
     * A missing file does nothing; a file that fails the signature check is deleted and no
     * installer is started.
     */
    private void installApk() {
        File apkFile = new File(apkDir + apkFileName);
        if (apkFile.exists()) {
            if (!hasOwnPackageSignature(apkFile)) {
                apkFile.delete();
                return;
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            startActivity(installIntent);
        }
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and carries the
     * same set of signatures as the installed app. Comparing HashSets ignores order and
     * duplicates, and Signature equality compares the encoded bytes.
     */
    private boolean hasOwnPackageSignature(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An unparseable or unsigned archive gives null or empty signatures and is rejected.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (ownInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(ownInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the package lookup for this app fails; it is treated as a mismatch.
            return false;
        }
    }

    private void deleteApk() {
        File apkFile = new File(apkDir + apkFileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    /**
     * Because stopSelf follows every final status message, this cancel also clears the success,
     * failure or cancel text.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) notificationManager.cancel(0);
        DownloadTask.cancelAll();
    }

    private class NotificationActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(UPDATE_ACTION)) {
                //获取Action标识
                int notifyId = intent.getIntExtra(NOTIFY, 0);
                switch (notifyId) {
                    case 1:
                        // Each press flips the flag and sends it to the task; the label reads 继续
                        // while paused and 暂停 while running.
                        paused = !paused;
                        downloadTask.setPaused(paused);
                        if (paused) {
                            notificationView.setTextViewText(R.id.pause, "继续");
                            notificationManager.notify(0, notificationBuilder.a());
                        } else {
                            notificationView.setTextViewText(R.id.pause, "暂停");
                            notificationManager.notify(0, notificationBuilder.a());
                        }
                        break;
                    case 2:
                        // Only asks the task to stop and shows an interim message; the listener's
                        // onCancelled later shows the final text and stops the service.
                        downloadTask.cancel();
                        showStatusMessage(appName + "正在取消下载");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
