package com.velralio.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServerRule;

/** The guest (Uid 2) logged in and an unpaid order; the app, started against the backend stand-in, pays it. */
public class PayTesting {

    public static final String ORDER = "400001";

    public static Context start(StubServerRule server, double amount) {
        Context app = RuntimeEnvironment.getApplication();
        LoginRegisterResp login = new LoginRegisterResp();
        login.AccessToken = "guest-token";
        login.Uid = "2";
        login.CardNo = "190000000002";
        Account.getInstance().saveAccountInfo(login);
        JSONObject order = new JSONObject();
        order.put("OrderId", ORDER);
        order.put("GorderId", ORDER);
        order.put("GorderAmount", amount);
        order.put("LodgerId", 2);
        order.put("PayStatus", 0);
        order.put("OrderStatusInfoType", 1);
        order.put("Logs", new JSONArray());
        server.store().insert("orders", order);
        return app;
    }

    /**
     * Lets the backend stand-in's payments go through for this test. Its default, and what
     * ./start runs, is that none does: each ends unpaid.
     */
    public static void paysThrough(StubServerRule server) {
        JSONObject gateway = new JSONObject();
        gateway.put("Answer", "PAID");
        server.store().insert("payGateway", gateway);
    }

    /**
     * Runs the main looper while answers from the backend stand-in arrive: 1.5 s, then on while
     * request threads still run (a busy machine answers late), up to 6 s more.
     */
    public static void settle() {
        for (int i = 0; i < 45 && (i < 15 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    public static JSONObject order(StubServerRule server) {
        return server.store().find("orders", "GorderId", ORDER);
    }

    /** Taps the shown text the way a finger does: the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * The text in the last shown dialog still open that holds it, or null. The cashier's bank
     * list and token requests run side by side, so the loading dialog of the slower one may be
     * shown after another request's answer.
     */
    public static TextView dialogText(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView found = shown.get(i).isShowing() ? text(shown.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a text of the last shown dialog still open that holds it. */
    public static void tapDialog(String text) {
        tap(dialogText(text), text);
    }

    /** Types into a plain input or into the input of a CustomRelativeLayout. */
    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof com.velralio.payment.utils.CustomRelativeLayout) {
            view = ((com.velralio.payment.utils.CustomRelativeLayout) view).getEditText();
        }
        ((TextView) view).setText(text);
    }

    /** The code the backend stand-in sent last for paying. */
    public static String smsCode(StubServerRule server) {
        return server.last("paySmsCodes").getString("Code");
    }
}
