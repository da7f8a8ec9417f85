/*
 * Handles a chat push. It decides whether to show a system notification, then sends an ordered
 * broadcast inside the app that carries the message as its payload, whether or not a notification
 * was shown. The notification is skipped while the app runs with a chat screen or the message list
 * in front. For a customer with the app running, it is limited to one per five minutes using a
 * time stored in preferences. A tap opens the chat with the sender when the message's
 * collectIdentity matches the current role (2 customer, 1 landlord); otherwise it opens the role's
 * home screen on its message tab.
 */
package com.velralio.android.specialhouse.push.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.specialhouse.entity.ImPushContent;
import com.velralio.android.specialhouse.notification.BasicNotificationBuilder;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.chat.BaseChatActivity;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;

public class IMMessageReceiver extends MessageReceiver<ImPushContent> {

    public IMMessageReceiver(ImPushContent content) {
        this.content = content;
    }

    @Override
    public void sendMessage(Context context) {
        // The default is to notify. This covers an app that is not running, and a running app
        // whose landlord user is outside the chat screens.
        boolean ifSendNotifcation = true;
        if (YouFangUtils.isAppRunning(context)) {
            Log.d("Push", "app running");
            if (BaseChatActivity.isForground || BaseMessageListFragment.isForground) {

                ifSendNotifcation = false;
            } else if (Account.getInstance().currentIsCustomer()) {
                Log.d("Push", "not chat");
                // The window is 1000*60*5 = 300000 ms. If the last notification was stored at time
                // t and the push arrives at t+180000, nothing is shown and the stored time stays
                // t. At t+301000 the notification is shown and the time is reset, so the window
                // counts from the last notification shown.
                if ((System.currentTimeMillis() - PrefUtils.getPushTime(context)) > 1000 * 60 * 5) {
                    ifSendNotifcation = true;
                    // 记录推送时间
                    PrefUtils.setPushTime(context, System.currentTimeMillis());
                } else {
                    ifSendNotifcation = false;
                }

            }
        }

        if (ifSendNotifcation) {
            sendNotification(context, this.content);
        }

        // 发广播
        Intent intent = new Intent();
        // The broadcast goes out after the notification decision, and setPackage limits delivery
        // to receivers in this app's own package.
        intent.putExtra("payload", this.content);
        intent.setAction("com.velralio.android.youfang.push.getmessage");
        intent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
    }

    private void sendNotification(final Context context, final ImPushContent content) {

        // The new-message flag is set only on the notifying path; throttled or foreground chat
        // pushes reach the app through the broadcast alone.
        PrefUtils.setIfHaveNewMessage(context, true);

        BasicNotificationBuilder notificationBuilder = new BasicNotificationBuilder(context,
                new BasicNotificationBuilder.GetPendingIntent() {

                    @Override
                    public PendingIntent getPendingIntent() {
                        // Role code: 2 for a customer, 1 for a landlord. It uses the same coding
                        // as content.collectIdentity, which is what lets the two be compared.
                        int identity = Account.getInstance().currentIsCustomer() ? 2 : 1;
                        // Each notification gets its own request code, so a later one neither
                        // cancels nor rewrites the extras of an earlier one's intent.
                        int requestCode = (int) System.currentTimeMillis();

                        Intent intent;
                        PendingIntent pendingIntent;
                        // 身份一致
                        if (content.collectIdentity == identity) {

                            // 聊天信息
                            Class cls = CustomerChatActivity.class;
                            // A landlord opens LandlordChatActivity and a customer opens
                            // CustomerChatActivity. Either one gets the sender as friendId and
                            // friendName.
                            if (identity == 1) {
                                cls = LandlordChatActivity.class;
                            }
                            intent = new Intent(context, cls);
                            intent.putExtra("friendId", content.senderId);
                            intent.putExtra("friendName", content.senderName);
                            // If the app is already running, only the chat screen is launched.
                            // Otherwise a two-screen stack is built, so that pressing back from
                            // the chat lands on the home screen.
                            if (YouFangUtils.isAppRunning(context)) {
                                pendingIntent = PendingIntent.getActivity(context, requestCode,
                                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                // cs is indexed by identity-1: identity 1 gives index 0
                                // (LandlordTabHomeActivity) and identity 2 gives index 1
                                // (TabHomeActivity). The ternary above only ever yields 1 or 2.
                                Class[] cs = {LandlordTabHomeActivity.class, TabHomeActivity.class};
                                Intent intent1 = new Intent(
                                        context, cs[identity - 1]);// 返回（我的消息）
                                // getActivities shows the last intent and places the earlier ones
                                // beneath it in the back stack, so the chat must come last.
                                Intent[] intents = {intent1, intent};
                                pendingIntent = PendingIntent.getActivities(
                                        context, requestCode, intents,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            }

                        } else {
                            // The message was sent to the user's other role, so no chat is opened;
                            // the current role's home screen is shown on its message tab.
                            if (identity == 2) {
                                // 我的消息
                                intent = new Intent(context, TabHomeActivity.class);
                                intent.putExtra("tabIndex", TabHomeActivity.MAIN_TAB_MESSAGE);
                            } else {
                                intent = new Intent(context, LandlordTabHomeActivity.class);
                                intent.putExtra("tabIndex", LandlordTabHomeActivity.MAIN_TAB_MESSAGE);
                            }
                            pendingIntent = PendingIntent.getActivity(context, requestCode,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        }

                        return pendingIntent;
                    }
                }, new BasicNotificationBuilder.GetSoundName() {

                    @Override
                    public String getSoundName() {
                        return null;
                    }
                });

        // The builder is installed on the shared manager first, because the send call itself
        // carries only the title, text and icon.
        MyNotificationManager.getInstanse().setNotificationInterface(
                notificationBuilder);
        MyNotificationManager.getInstanse().sendNotification(context,
                context.getString(R.string.app_name),
                "您有一条未读消息", R.drawable.ic_launcher);
    }
}
