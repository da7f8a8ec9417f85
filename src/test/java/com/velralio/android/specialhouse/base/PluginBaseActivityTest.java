/*
 * Checks that a PluginBaseActivity subclass that supplies a receiver priority gets system pushes.
 * The Inbox page keeps whatever intent reaches onReceive. A SysMessageReceiver built from a
 * PushContent sends its message through the application. After the main looper runs, the page must
 * have received an intent.
 */
package com.velralio.android.specialhouse.base;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.push.message.SysMessageReceiver;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseActivityTest {

    /** A page that asks for the message broadcast by giving a priority. */
    public static class Inbox extends PluginBaseActivity {
        /**
         * Null until onReceive runs; the test only checks that it was set.
         */
        Intent received;

        @Override
        protected void initContentView() {
            // A bare FrameLayout is enough, since the test reads no views.
            setContentView(new FrameLayout(this));
        }

        @Override
        protected int getReceiverPriority() {
            return 0;
        }

        @Override
        protected void onReceive(Intent intent) {
            received = intent;
        }
    }

    /** A system push arrives while the page is open: the page is told of the new message. */
    @Test public void hearsThePushedMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Inbox inbox = Robolectric.buildActivity(Inbox.class).setup().get();
        PushContent content = new PushContent();
        content.messageTitle = "订单已确认";
        content.messageType = 3;
        new SysMessageReceiver(content).sendMessage(app);
        // The broadcast is delivered on the main looper, so it is run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(inbox.received);
    }
}
