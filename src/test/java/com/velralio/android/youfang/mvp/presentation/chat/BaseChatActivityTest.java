/*
 * Drives both sides of a chat through the app's real screens, with NetStart sending requests to a
 * server whose tables and request log the StubServerRule exposes. Each test signs out first and
 * then saves an account: either a guest with Uid 2 or a landlord with Uid 1. It opens the chat
 * screen and checks three things against the server's "chats" rows and the screen's list: the
 * loaded history, a sent message, and a reply announced by broadcast. settle() is shared by every
 * test and pumps the main looper while network work finishes.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMessage;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.specialhouse.entity.ImPushContent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BaseChatActivityTest {

    /**
     * Gives each test access to the server's store and its record of requests.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Before public void signedOut() throws Exception {
        // Runs before every test, so the account saved by one test never leaks into the next.
        NetStart.signOut();
    }

    /** The app starts, the guest signs in and opens the chat with landlord 1. */
    private static CustomerChatActivity guestChatsWithLandlord() throws Exception {
        // The network layer is started before the account is saved and before the activity is
        // built, so the chat's first load can go out during setup().
        NetStart.start();
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        guest.NickName = "李游客";
        Account.getInstance().saveAccountInfo(guest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerChatActivity.class)
                .putExtra("friendId", 1L).putExtra("friendName", "王房东");
        CustomerChatActivity chat = Robolectric.buildActivity(CustomerChatActivity.class, intent).setup().get();
        // The chat's history request runs off the main thread, so setup() alone does not leave the
        // list filled.
        settle();
        return chat;
    }

    /** A guest chats with the landlord: history, a sent message, the landlord's pushed reply. */
    @Test public void historySendAndArrive() throws Exception {
        CustomerChatActivity chat = guestChatsWithLandlord();
        ListView list = (ListView) chat.findViewById(R.id.lv_chat);
        // The freshly opened chat between users 2 and 1 lists three messages before anything is
        // sent.
        assertEquals(3, list.getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.et_input_text)).setText("今晚八点到");
        chat.findViewById(R.id.tv_send).performClick();
        settle();
        List<JSONObject> chats = server.rows("chats");
        // The newest row in the server's "chats" table is taken to be the message that was just
        // sent.
        JSONObject sent = chats.get(chats.size() - 1);
        assertEquals("今晚八点到", sent.getString("Content"));
        // The sender id 2 matches the guest Uid saved in guestChatsWithLandlord().
        assertEquals(2L, sent.getLongValue("SenterId"));
        assertEquals(4, list.getAdapter().getCount());

        // The reply is cloned from the sent row so it keeps that row's other fields. Only Id, the
        // sender (landlord 1), the receiver (guest 2), State and Content are overwritten.
        JSONObject reply = sent.clone();
        reply.put("Id", 5);
        reply.put("SenterId", 1);
        reply.put("CollectId", 2);
        reply.put("State", 0);
        reply.put("Content", "好的，等你");
        // The reply must be in the store before the push. The push only carries sender and
        // receiver ids, so the text shown on screen has to come from the server.
        server.store().insert("chats", reply);
        ImPushContent push = new ImPushContent();   // as IMMessageReceiver hands a chat push on
        push.senderId = 1;
        push.recieverId = 2;
        // The broadcast is ordered, limited to the app's own package, and carries the push under
        // "payload", the same way a real chat push arrives.
        chat.sendOrderedBroadcast(new Intent(BaseChatActivity.ACTION_GET_MESSAGE)
                .setPackage(chat.getPackageName()).putExtra("payload", push), null);
        settle();
        // Three history rows, plus one sent message, plus one reply makes 5. Index 4 is therefore
        // the reply.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("好的，等你", ((ChatMessage) list.getAdapter().getItem(4)).getContent());
    }

    /** Two other landlords write while a chat is open: the first one's notification still opens its chat. */
    @Test public void earlierNotificationOpensItsChat() throws Exception {
        CustomerChatActivity chat = guestChatsWithLandlord();
        // Senders 3 and 4 both differ from the open chat's friend 1, so each push should end up as
        // a notification instead of a chat row.
        for (long sender = 3; sender <= 4; sender++) {
            ImPushContent push = new ImPushContent();
            push.senderId = sender;
            push.senderName = "房东" + sender;
            push.recieverId = 2;
            chat.sendOrderedBroadcast(new Intent(BaseChatActivity.ACTION_GET_MESSAGE)
                    .setPackage(chat.getPackageName()).putExtra("payload", push), null);
            settle();
        }
        List<Notification> shown = shadowOf((NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // With two pushes, the second-to-last notification belongs to sender 3. The test checks
        // that sender 4's later notification did not cancel its PendingIntent or replace its
        // friendId.
        PendingIntent first = shown.get(shown.size() - 2).contentIntent;
        assertFalse(shadowOf(first).isCanceled());
        assertEquals(3L, shadowOf(first).getSavedIntent().getLongExtra("friendId", 0));
    }

    /** A landlord opens the guest's chat from the message tab, reads it and answers. */
    @Test public void landlordAnswersFromTheMessageTab() throws Exception {
        NetStart.start();
        LoginRegisterResp host = new LoginRegisterResp();
        host.Uid = "1";
        host.AccessToken = "landlord-token";
        host.IsLandlord = 1;
        Account.getInstance().saveAccountInfo(host);
        // The landlord account is also marked as not acting as a customer, so the message tab
        // should open LandlordChatActivity rather than the guest screen.
        Account.getInstance().setCurrentIsCustomer(false);
        // A bare FragmentActivity hosts the tab. The "isShowInTab" argument set below selects the
        // tab form of BaseMessageListFragment.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseMessageListFragment tab = new BaseMessageListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowInTab", true);
        tab.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView() is non-null right after
        // settle().
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        AdapterView<?> rows = (AdapterView<?>) tab.getView().findViewById(R.id.lv_message);
        // The click listener is called directly with a null row view, so opening the chat must not
        // depend on that view.
        rows.getOnItemClickListener().onItemClick(rows, null, 2, 0);   // settlement notice, then the chat
        // getNextStartedActivity removes the intent the fragment started. That same intent,
        // carrying friendId 2, is then used to build the landlord's chat.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LandlordChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("friendId", 0));

        LandlordChatActivity chat = Robolectric.buildActivity(LandlordChatActivity.class, opened).setup().get();
        settle();
        ListView list = (ListView) chat.findViewById(R.id.lv_chat);
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) chat.findViewById(R.id.et_input_text)).setText("钥匙放在门口");
        chat.findViewById(R.id.tv_send).performClick();
        settle();
        List<JSONObject> chats = server.rows("chats");
        JSONObject sent = chats.get(chats.size() - 1);
        assertEquals("钥匙放在门口", sent.getString("Content"));
        assertEquals(1L, sent.getLongValue("SenterId"));
        // The landlord's message is addressed to the guest, id 2. The sender id 1 is the
        // landlord's Uid.
        assertEquals(2L, sent.getLongValue("CollectId"));
        assertEquals(4, list.getAdapter().getCount());
    }

    /**
     * Pumps the main looper in 100 ms steps and also sleeps 100 ms of real time, so replies from
     * the network thread can arrive and post back. It always runs at least 20 rounds (about 2 s),
     * then stops as soon as NetStart.quiet() reports true, with a cap of 60 rounds. For example,
     * if the network is quiet at round 20 it stops there; if it never goes quiet it stops after 60
     * rounds without throwing, and the following asserts then fail.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
