/*
 * Runs LandlordOrderActivity against the stub server with a signed-in landlord, then inspects the
 * recorded order/orderList requests and the tab pager. The server is started once per class, and
 * the rule gives each test the request log read by requests(). settle() runs the main looper until
 * the replies are handled, so the request checks must come after it.
 */
package com.velralio.android.youfang.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LandlordOrderActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The first tab asks the server for all of the landlord's orders; a tab tap turns to its page. */
    @Test public void listsTheLandlordsOrdersByTab() throws Exception {
        Landlord.login();
        LandlordOrderActivity page = Robolectric.buildActivity(LandlordOrderActivity.class).setup().get();
        settle();
        List<JSONObject> asked = server.requests("order/orderList");
        assertFalse(asked.isEmpty());
        // The first recorded request belongs to the first tab, and its Params.orderStatus must be
        // 7.
        assertEquals(7, asked.get(0).getJSONObject("Params").getIntValue("orderStatus"));
        page.findViewById(R.id.rb_my_order_wait).performClick();
        // Clicking the waiting tab's radio button must move the pager to page index 2.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.vp_my_order)).getCurrentItem());
    }
}
