/*
 * Adds content set-up and an optional ordered-broadcast listener to the fragment-activity base.
 * onCreate runs the parent set-up first, then initContentView, then reads getReceiverPriority once
 * and registers a Receiver at that priority. Matching broadcasts reach onReceiveInfo through a
 * Handler made on the creating thread, so the hook runs after onReceive returns. onDestroy
 * unregisters the receiver before the parent teardown.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.velralio.android.specialhouse.utils.PrefUtils;

/**
 * Fragment-activity base that builds its content in initContentView and, when getReceiverPriority
 * returns 0 or more, listens for the push message broadcast while it lives.
 */
public abstract class BaseReceiverMvpFragmentActivity<P extends BasePresenter> extends BaseMvpFragmentActivity<P> {

    public static final String ACTION_GET_MESSAGE = "com.velralio.android.youfang.push.getmessage";

    private static final int DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER = -1;

    /**
     * Cached in onCreate, and the receiver reads this copy, so a later change in
     * getReceiverPriority's result has no effect.
     */
    private int receiverPriority = DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;

    private Receiver receiver;

    /**
     * Above priority 100 the screen takes the message itself and stops lower receivers; otherwise
     * the message is only flagged, and only a tab home is told.
     */
    private class Receiver extends BroadcastReceiver {

        private final Handler handler;

        Receiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // The filter already limits the action; this guard also drops any other intent
            // delivered here.
            if (!ACTION_GET_MESSAGE.equals(intent.getAction())) {
                return;
            }
            if (receiverPriority > 100) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onReceiveInfo(intent);
                    }
                });
                // Takes effect only for an ordered broadcast, where receivers registered at a
                // lower priority then never get it.
                abortBroadcast();
            } else {
                // The new-message flag is stored whether or not this screen reacts to the message.
                PrefUtils.setIfHaveNewMessage(context, true);
                if (isTabHomeActivity()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onReceiveInfo(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is built before the receiver is registered, so a posted onReceiveInfo finds its
        // views in place.
        initContentView();
        receiverPriority = getReceiverPriority();
        // Priority 0 and up registers a receiver; the default -1 registers none, and receiver
        // stays null.
        if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER) {
            receiver = new Receiver(new Handler());
            IntentFilter filter = new IntentFilter(ACTION_GET_MESSAGE);
            filter.setPriority(receiverPriority);
            registerReceiver(receiver, filter);
        }
    }

    protected abstract void initContentView();

    /**
     * The tab homes work without a presenter.
     */
    @Override
    protected P createPresenter() {
        // Null leaves mPresenter null, so the parent skips both attach and detach.
        return null;
    }

    protected boolean isTabHomeActivity() {
        return false;
    }

    /**
     * -1 registers no receiver.
     */
    protected int getReceiverPriority() {
        return DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;
    }

    protected void onReceiveInfo(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // receiver is set only when registration happened, so this never unregisters a
            // receiver that was not registered.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
