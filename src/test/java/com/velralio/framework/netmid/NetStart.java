package com.velralio.framework.netmid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.framework.net.okhttp.ELongOkHttp;

import java.time.Duration;

/** The app started against the backend stand-in, and a wait for one handler's answer. */
public class NetStart {

    /** The app, started (YouFangApplication.onCreate) against the backend stand-in that the test class started first. */
    public static Context start() {
        Context app = RuntimeEnvironment.getApplication();
        // On a weak network (Robolectric's default mobile type counts as 2G) ELongOkHttp counts the
        // requests in flight; those an earlier test left unanswered would hold low level ones back.
        try {
            java.lang.reflect.Field inFlight = ELongOkHttp.class.getDeclaredField("highLevelCount");
            inFlight.setAccessible(true);
            inFlight.setInt(ELongOkHttp.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return app;
    }

    /**
     * Account's cached token and ButterKnife's click debouncer are static and outlive a test: this
     * starts one signed out, with clicks on.
     */
    public static void signOut() throws Exception {
        Account.getInstance().logout();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Endpoints of the stand-in that the app names nowhere: net/slow answers after DelayMs; net/missing is unknown (404). */
    public enum TestApi implements com.velralio.framework.netmid.api.IHusky {
        slow, missing;
        public String getName() { return "net/" + name(); }
        public String getUrl() { return Config.getServerUrl(); }
        public void setUrl(String url) { }
        public com.velralio.framework.netmid.api.ReqType getType() { return com.velralio.framework.netmid.api.ReqType.JAVA_GET; }
        public int getQueneLev() { return 0; }
    }

    /** No request is on the app's network threads or its uploads' AsyncTasks, and the main looper has nothing due: what a settle waits for after its rounds. */
    public static boolean quiet() {
        return com.velralio.base.utils.async.ThreadUtil.getRunningThreads() == 0
                && ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Settles the main looper (its clock stepping by step) until done holds, at most 400 rounds. */
    public static boolean until(java.util.function.BooleanSupplier done, Duration step) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    /** Runs the handler; returns its response, or the Exception it failed with. */
    public static <R extends com.velralio.android.specialhouse.entity.response.BaseResp> Object await(
            BaseHandler<?, R> handler) throws InterruptedException {
        final Object[] box = new Object[1];
        handler.execute(new BaseCallBack<R>() {
            public void onSuccess(R response) { box[0] = response; }
            public void onError(Exception e) { box[0] = e; }
        });
        for (int i = 0; i < 400 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return box[0];
    }

    public static <Q extends com.velralio.framework.netmid.request.RequestOption,
            R extends com.velralio.android.specialhouse.entity.response.BaseResp> BaseHandler<Q, R> handler(
            final Q req, final Class<R> type) {
        return new BaseHandler<Q, R>() {
            public Q getRequestOption() { return req; }
            public Class<R> getResponseClazz() { return type; }
        };
    }
}
