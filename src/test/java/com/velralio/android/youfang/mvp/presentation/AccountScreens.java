package com.velralio.android.youfang.mvp.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;

import java.lang.reflect.Field;
import java.time.Duration;
import com.velralio.framework.netmid.NetStart;

/** Helpers of the account tests: waiting for the backend stand-in, typing, the next screen. */
public class AccountScreens {

    /**
     * Account caches the token in a static field, which outlives a test: each test starts signed
     * out. So does ButterKnife's click debouncer, which a test ending right after a click leaves off.
     */
    public static class SignedOut extends ExternalResource {
        @Override protected void before() throws Exception {
            Account.getInstance().logout();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        }
    }

    /** Runs the main looper while the backend stand-in answers. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 80 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle();
    }

    /** Opens the screen the activity started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in as the seeded guest (Uid 2, 13800000002). */
    public static void loginGuest() {
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        guest.Mobile = "13800000002";
        guest.CardNo = "190000000002";
        guest.IsCustomer = 1;
        Account.getInstance().onLoginOrRegisterSuccess(guest, null, Account.FROM_LOGIN);
    }
}
