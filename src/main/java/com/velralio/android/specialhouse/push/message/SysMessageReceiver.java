/*
 * Handles a system push. It always sets the new-message flag, shows a notification whose text is
 * the message title, and sends an ordered broadcast inside the app. The tap target is built when
 * the builder asks for a PendingIntent. It depends on whether collectIdentity matches the current
 * role (2 customer, 1 landlord) and on messageType: 1 opens the order message list, 2 the role's
 * order detail, 3 the system notices and 4 the balance messages. Any other type falls back to the
 * role's home screen. The sound name comes from the message.
 */
package com.velralio.android.specialhouse.push.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.notification.BasicNotificationBuilder;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.BalanceMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.OrderMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.SystemMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity;

public class SysMessageReceiver extends MessageReceiver<PushContent> {

    public SysMessageReceiver(PushContent content) {
        this.content = content;
    }

    @Override
    public void sendMessage(Context context) {
        // There is no foreground or time check here, unlike the chat receiver, so every system
        // push sets the flag and shows a notification.
        PrefUtils.setIfHaveNewMessage(context, true);
        sendNotification(context, this.content);

        // 发广播
        Intent intent = new Intent();
        intent.setAction("com.velralio.android.youfang.push.getmessage");
        intent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
    }

    private void sendNotification(final Context context, final PushContent content) {
        BasicNotificationBuilder notificationBuilder = new BasicNotificationBuilder(context,
                new BasicNotificationBuilder.GetPendingIntent() {

                    @Override
                    public PendingIntent getPendingIntent() {
                        // Role code: 2 for a customer, 1 for a landlord. It matches the coding of
                        // content.collectIdentity.
                        int identity = Account.getInstance().currentIsCustomer() ? 2 : 1;
                        // Each notification gets its own request code, so a later one neither
                        // cancels nor rewrites the extras of an earlier one's intent.
                        int requestCode = (int) System.currentTimeMillis();
                        PendingIntent pendingIntent;
                        // 身份一致
                        if (content.collectIdentity == identity) {
                            // 按消息类型跳转
                            Intent intent = null;
                            // For type 2, the order id is passed as mGorderId to the order-detail
                            // screen of the current role.
                            switch (content.messageType) {
                                case 1:
                                    // 订单信息
                                    intent = new Intent(context, OrderMessageListActivity.class);
                                    break;
                                case 2:
                                    // 订单详情
                                    Class cls = CustomerOrderDetailsActivity.class;
                                    if (identity == 1) {
                                        cls = LandlordOrderDetailActivity.class;
                                    }
                                    intent = new Intent(context, cls);
                                    intent.putExtra("mGorderId", content.orderId);
                                    break;
                                case 3:
                                    // 系统通知
                                    intent = new Intent(context, SystemMessageListActivity.class);
                                    break;
                                case 4:
                                    // 余额信息
                                    intent = new Intent(context, BalanceMessageListActivity.class);
                                    break;
                            }
                            // An unhandled messageType, such as 5, leaves intent null. The role's
                            // home screen is then opened directly, with no back stack, whether or
                            // not the app is running.
                            if (intent == null) {
                                Class cls = TabHomeActivity.class;
                                if (identity == 1) {// 房东
                                    cls = LandlordTabHomeActivity.class;
                                }
                                Intent intent1 = new Intent(context, cls);
                                pendingIntent = PendingIntent.getActivity(context, requestCode,
                                        intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            } else if (YouFangUtils.isAppRunning(context)) { // APP已启动
                                pendingIntent = PendingIntent.getActivity(context, requestCode,
                                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            } else { // APP未启动
                                // cs is indexed by identity-1: identity 1 gives index 0
                                // (LandlordTabHomeActivity) and identity 2 gives index 1
                                // (TabHomeActivity).
                                Class[] cs = {LandlordTabHomeActivity.class, TabHomeActivity.class};
                                Intent intent1 = new Intent(
                                        context, cs[identity - 1]);// 返回（我的消息）
                                // The home screen comes first and the target last, because
                                // getActivities shows the last intent and places the earlier ones
                                // beneath it, so back returns home.
                                Intent[] intents = {intent1, intent};
                                pendingIntent = PendingIntent.getActivities(
                                        context, requestCode, intents,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            }

                        } else {
                            // The message belongs to the user's other role, so the current role's
                            // home screen opens on its message tab instead of a type-specific
                            // screen.
                            Intent intent;
                            if (identity == 2) { // 房客身份
                                // 我的消息
                                intent = new Intent(context, TabHomeActivity.class);
                                intent.putExtra("tabIndex", TabHomeActivity.MAIN_TAB_MESSAGE);
                            } else {
                                // 我的消息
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
                        // Unlike chat pushes, which return null here, a system push supplies its
                        // own sound name through content.sound.
                        return content.sound;
                    }
                });

        // The builder is installed on the shared manager before sending, because the send call
        // itself carries only the app name as title, messageTitle as text, and the icon.
        MyNotificationManager.getInstanse().setNotificationInterface(
                notificationBuilder);
        MyNotificationManager.getInstanse().sendNotification(context,
                context.getString(R.string.app_name),
                content.messageTitle, R.drawable.ic_launcher);
    }
}
