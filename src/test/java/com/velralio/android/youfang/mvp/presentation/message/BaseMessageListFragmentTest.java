/*
 * Robolectric tests of the message tab hosted in a bare FragmentActivity with isShowInTab set. One
 * test signs in as user 2, then checks the listed notices and chats, deletes a chat and opens the
 * order notice list. The other test stays signed out and checks the login button. show() adds the
 * fragment with commitNow, and settle() drives the main looper until NetStart reports no work
 * left.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.OrderMessageListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BaseMessageListFragmentTest {

    /**
     * The chat deletion is checked through this rule's store.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once for the class, before any test builds an activity.
        StubServer.start();
    }

    @Before public void signedOut() throws Exception {
        // Runs before each test so that an account saved by one test does not carry into the next.
        NetStart.signOut();
    }

    /** The tab as the homes show it: notices and chats from the server, delete a chat, open a notice list. */
    @Test public void listsDeletesAndOpens() throws Exception {
        signIn();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseMessageListFragment tab = show(home);
        // The adapter indexes are 0 to 2.
        assertEquals(3, tab.mAdapter.getCount());   // order notice, system notice, chat with the landlord
        // SenterId 1 on item 2 marks the chat as the one with user 1.
        assertEquals(1L, ((MessageResult) tab.mAdapter.getItem(2)).SenterId);

        AdapterView<?> list = tab.messageListView;
        // The list positions used here, 3 for the chat and 1 for the order notice, are one above
        // the adapter indexes asserted above; the view argument is null.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 0);
        ArrayList<View> yes = new ArrayList<>();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's yes button is found by its text 是.
        confirm.getWindow().getDecorView().findViewsWithText(yes, "是", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        // Lets the delete request finish before the count is read again.
        settle();
        assertEquals(2, tab.mAdapter.getCount());
        // The chat's RemovedBy list gains 2L, the Uid signed in by signIn().
        assertTrue(server.store().find("chats", "Id", 3).getJSONArray("RemovedBy").contains(2L));

        list.getOnItemClickListener().onItemClick(list, null, 1, 0);
        assertEquals(OrderMessageListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void signedOutGetsTheLoginButton() throws Exception {
        // Started with no saved account, so the tab should offer login.
        NetStart.start();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseMessageListFragment tab = show(home);
        assertEquals(View.VISIBLE, tab.loginBtn.getVisibility());
        tab.loginBtn.performClick();
        assertEquals("com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saves user 2 as a customer account after NetStart starts, giving the tab a signed-in user.
     */
    private void signIn() {
        NetStart.start();
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        guest.IsCustomer = 1;
        Account.getInstance().saveAccountInfo(guest);
        Account.getInstance().setCurrentIsCustomer(true);
    }

    /** Adds the tab the way the homes do (isShowInTab) and waits for the server. */
    private static BaseMessageListFragment show(FragmentActivity home) throws InterruptedException {
        BaseMessageListFragment tab = new BaseMessageListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowInTab", true);
        tab.setArguments(args);
        // commitNow creates the fragment at once, so the settle() below already covers its first
        // requests.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    static void settle() throws InterruptedException {
        // Each round advances the main looper by 100 ms and sleeps 100 ms of real time. There are
        // always at least 20 rounds and at most 60, stopping after round 20 once NetStart.quiet()
        // is true, so a call takes about 2 to 6 seconds.
        for (int i = 0; i < 60 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
