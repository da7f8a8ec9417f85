/*
 * Drives the city picker in Robolectric against StubServer. It starts the screen with cityShowType
 * 3 and types a keyword. It waits until the server has recorded a getHotelDestinationSug request
 * that carries that keyword, then waits for the suggestion popup's list to fill. It clicks the
 * first row and reads the screen's result intent.
 */
package com.velralio.activity.exrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.R;
import com.velralio.entity.RegionResponseData;
import com.velralio.framework.netmid.NetStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    /**
     * server.requests(name) returns the requests recorded under that name, which the test polls to
     * see the search go out.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Typing a city's first letters lists the server's matches; picking one returns it. */
    @Test public void typedKeywordListsAndReturnsCity() throws Exception {
        NetStart.start();
        Intent start = new Intent().putExtra("cityShowType", 3);
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class, start).setup().get();
        EditText keyword = (EditText) activity.findViewById(R.id.train_search_input_keyword);
        keyword.requestFocus();
        keyword.setText("上海");
        ListView list = null;
        // Up to 200 rounds, each advancing the main looper 50 ms and sleeping 25 ms of real time
        // so the network thread can run. If no request ever arrives, get(0) below throws instead
        // of failing an assertion.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            if (!server.requests("getHotelDestinationSug").isEmpty()) {
                break;
            }
        }
        // The first recorded suggestion request must carry the typed text unchanged in
        // Params.search.
        assertEquals("上海", server.requests("getHotelDestinationSug").get(0).getJSONObject("Params").getString("search"));
        // The matches come back on the network's thread; the popup shows its loading view till then.
        assertTrue(NetStart.until(() -> dropdown() != null && dropdown().getAdapter() != null
                && dropdown().getAdapter().getCount() > 0, Duration.ofMillis(50)));
        list = dropdown();
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the pick runs 400 ms later
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked region comes back as a JSON string extra, which fastjson parses back into
        // RegionResponseData.
        RegionResponseData picked = JSON.parseObject(result.getStringExtra("regionResponseData"), RegionResponseData.class);
        assertEquals("上海", picked.getRegionNameCn());
    }

    /**
     * Looks the popup up again on every call, so polling sees a popup shown after the wait began.
     * It returns null while no popup window has been shown yet.
     */
    private static ListView dropdown() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : (ListView) popup.getContentView().findViewById(R.id.search_dropdown_list);
    }
}
