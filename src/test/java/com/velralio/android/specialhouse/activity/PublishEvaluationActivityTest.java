/*
 * Drives the review screen end to end under Robolectric. A guest session is set up, and the
 * activity is built from an intent carrying the order, house and stay details. A star rating and
 * text are entered and publish is clicked. The test then reads back what the StubServer recorded
 * (the last "comments" payload and the order's row) and checks which activity the screen started
 * next.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class PublishEvaluationActivityTest {

    /**
     * The rule is an instance field, so JUnit applies it around each test, while the class-level
     * start in serverFirst runs once before any of them.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The guest rates a finished stay; the review is stored, the order is done and the thank-you page opens. */
    @Test public void publishesAReview() throws Exception {
        login("2", "guest-token", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEvaluationActivity.class)
                .putExtra("orderId", "300005").putExtra("gorderId", "300005").putExtra("houseId", 1005L)
                .putExtra("apartmentName", "春熙路熊猫主题房").putExtra("checkinDateTime", "2024-05-20")
                .putExtra("checkoutDateTime", "2024-05-22");
        // setup() takes the activity through create, start and resume, so the rating bar, text
        // field and publish button looked up below already exist.
        PublishEvaluationActivity screen = Robolectric.buildActivity(PublishEvaluationActivity.class, intent).setup().get();
        ((RatingBar) screen.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) screen.findViewById(R.id.evaluation_content)).setText("熊猫主题很可爱");
        screen.findViewById(R.id.tv_publish_evaluation).performClick();
        // settle() is called before the server is read, because the assertions below need the
        // publish request to have been handled by then.
        settle();
        JSONObject review = server.last("comments");
        assertEquals(4, review.getIntValue("Star"));
        assertEquals("熊猫主题很可爱", review.getString("Content"));
        // The order row is found by the same "300005" that was sent as orderId in the intent, and
        // its status is expected to be 7 after a successful publish.
        assertEquals(7, server.store().find("orders", "OrderId", "300005").getIntValue("OrderStatusInfoType"));
        assertEquals(EvaluationSucceedActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
