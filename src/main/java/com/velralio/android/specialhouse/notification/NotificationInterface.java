/*
 * Contract for turning a title, detail text and icon resource into a Notification.
 */
package com.velralio.android.specialhouse.notification;

import android.app.Notification;

public interface NotificationInterface {
    String TAG = NotificationInterface.class.getSimpleName();

    Notification generateNotification(String title, String detail, int resId);
}
