package com.velralio.android.specialhouse.activity.landlord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;

import java.time.Duration;

/** Shared steps of the landlord-money tests. */
public class Money {

    /** The seed landlord (Uid 1, verified as 王明) signed in on the landlord side. */
    public static void landlord() {
        login("1", "landlord-token", "13800000001");
    }

    public static void login(String uid, String token, String mobile) {
        NetStart.start();
        Account.getInstance().logout();
        LoginRegisterResp resp = new LoginRegisterResp();
        resp.Uid = uid;
        resp.AccessToken = token;
        resp.Mobile = mobile;
        Account.getInstance().onLoginOrRegisterSuccess(resp, mobile, 0);
        Account.getInstance().setCurrentIsCustomer(false);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lets the stand-in answer and the main looper deliver it. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50 && (i < 12 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(80);
        }
    }

    /** The list's own rows, without its header and footer views. */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row view on screen for the list's row (clicks need laid-out views). */
    public static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Taps the list's row as a user would. */
    public static void click(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(row(list, position), at, list.getItemIdAtPosition(at));
    }

    /** The screen the activity started last, checked by class. */
    public static Intent next(Activity from, Class<?> expected) {
        return next(from, expected.getName());
    }

    public static Intent next(Activity from, String expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected + ", got " + intent);
        }
        return intent;
    }
}
