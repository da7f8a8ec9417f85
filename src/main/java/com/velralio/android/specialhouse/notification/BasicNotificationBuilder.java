/*
 * Builds a status-bar notification from a title, text and small icon. It uses the platform builder
 * on Android O and later and the support-library builder below that. Both paths set auto-cancel,
 * default vibration and lights, optional tap and full-screen intents from the GetPendingIntent
 * callback, and an optional custom sound. The sound comes from the name GetSoundName supplies,
 * resolved by getRawId, and is set only when the user's sound preference is on.
 */
package com.velralio.android.specialhouse.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;

public class BasicNotificationBuilder implements NotificationInterface {
    private Context mContext;
    private GetPendingIntent mCallback;
    /**
     * 声音资源
     */
    private GetSoundName mSound;

    public BasicNotificationBuilder(Context context, GetPendingIntent callback) {
        mContext = context;
        mCallback = callback;
    }

    public BasicNotificationBuilder(Context context, GetPendingIntent callback, GetSoundName sound) {
        mContext = context;
        mCallback = callback;
        mSound = sound;
    }

    @Override
    public Notification generateNotification(String title, String content, int resId) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a notification must name a channel. The same id is also given to the
            // support builder below, where older systems have no channels.
            Notification.Builder builder = new Notification.Builder(mContext, "push_you_fang");
            builder.setChannelId("push_you_fang")
                    .setSmallIcon(resId).setContentTitle(title).setContentText(content).setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            if (mCallback != null) {
                // The callback is asked twice, once for each intent, so it may create two
                // PendingIntent objects. Passing false means the full-screen intent is not marked
                // high priority.
                builder.setFullScreenIntent(mCallback.getPendingIntent(), false);
                builder.setContentIntent(mCallback.getPendingIntent());
            }
            // Sound is not among the defaults set above, so this is the only place this builder
            // sets a sound.
            if (mSound != null && PrefUtils.getIsOpenSound(mContext)) {
                int soundResId = getRawId(mContext, mSound.getSoundName());
                builder.setSound(Uri
                        .parse("android.resource://" + mContext.getPackageName() + "/" + soundResId));
            }
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "push_you_fang")
                    .setSmallIcon(resId).setContentTitle(title).setContentText(content).setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            if (mCallback != null) {
                builder.setFullScreenIntent(mCallback.getPendingIntent(), false);
                builder.setContentIntent(mCallback.getPendingIntent());
            }
            if (mSound != null && PrefUtils.getIsOpenSound(mContext)) {
                int soundResId = getRawId(mContext, mSound.getSoundName());
                builder.setSound(Uri
                        .parse("android.resource://" + mContext.getPackageName() + "/" + soundResId));
            }
            notification = builder.build();
        }
        return notification;
    }

    /**
     * 获取资源
     *
     * @param mContext  上下文对象
     * @param soundName 资源名称
     * @return int
     */
    private int getRawId(Context mContext, String soundName) {
        // Example: "ding.mp3" splits on the dot to "ding", which is then looked up as a raw
        // resource; a name without a dot is used whole. A null or empty name, or one with no
        // matching resource, leaves id at 0, and the fallback below then returns eroom_message
        // instead.
        int id = 0;
        if (!TextUtils.isEmpty(soundName)) {
            String[] split = soundName.split("\\.");
            Resources resources = mContext.getResources();
            String packageName = mContext.getPackageName();
            id = resources.getIdentifier(split[0], "raw", packageName);
        }
        MsLog.d("Push", "sound----->" + id);
        if (id == 0) {
            id = R.raw.eroom_message;
        }

        return id;
    }

    public interface GetPendingIntent {
        PendingIntent getPendingIntent();
    }

    public interface GetSoundName {
        String getSoundName();
    }
}
