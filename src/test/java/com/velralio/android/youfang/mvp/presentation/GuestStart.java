package com.velralio.android.youfang.mvp.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;

/** The guest screens' start: the app, started against the backend stand-in, signed out. */
public class GuestStart {

    /** Starts signed out, with ButterKnife's static click debouncer on (both outlive a test). */
    public static Context start() {
        Context app = NetStart.start();
        signOut();
        return app;
    }

    /** Account's cached token and ButterKnife's click debouncer are static: each test starts signed out, clicks on. */
    public static void signOut() {
        Account.getInstance().logout();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the seeded guest (Uid 2). */
    public static void loginGuest() {
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        guest.NickName = "李游客";
        Account.getInstance().saveAccountInfo(guest);
    }

    /** Runs the main looper while the backend stand-in answers. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 80 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
