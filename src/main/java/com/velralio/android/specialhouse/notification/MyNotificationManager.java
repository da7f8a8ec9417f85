package com.velralio.android.specialhouse.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the notifications that the last set NotificationInterface builds.
 */
public class MyNotificationManager {

    /**
     * The channel BasicNotificationBuilder puts its notifications on.
     */
    public static final String CHANNEL_ID = "push_you_fang";

    private static MyNotificationManager mInstance;

    private NotificationInterface mNotificationInterface;

    /**
     * Each notification gets its own id, so a new one does not replace the last.
     */
    private int mNotificationId = 0;

    public static MyNotificationManager getInstanse() {
        if (mInstance == null) {
            synchronized (MyNotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new MyNotificationManager();
                }
            }
        }
        return mInstance;
    }

    public void setNotificationInterface(NotificationInterface notificationInterface) {
        mNotificationInterface = notificationInterface;
    }

    /**
     * Without a NotificationInterface nothing is posted.
     */
    public void sendNotification(Context context, String title, String text, int icon) {
        if (mNotificationInterface == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = mNotificationInterface.generateNotification(title, text, icon);
        manager.notify(++mNotificationId, notification);
    }
}
