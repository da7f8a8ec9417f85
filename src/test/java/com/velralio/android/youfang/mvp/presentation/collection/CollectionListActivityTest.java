/*
 * Seeds the server's "collections" table with rows for Uid 2, signs the guest in, and opens
 * CollectionListActivity. Each test removes one house through its row's collection icon and checks
 * the stored rows and the list. The list's adapter includes SuperListView's header and footer
 * rows, so data rows are counted by subtracting them. GuestStart.settle() follows each step that
 * waits on the network.
 */
package com.velralio.android.youfang.mvp.presentation.collection;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The guest's collected houses; taking one off empties the list. */
    @Test public void listAndRemove() throws Exception {
        JSONObject row = new JSONObject();
        row.put("Uid", 2);
        row.put("HouseId", 1002);
        // The row must be appended before the activity is built, because the list loads during
        // setup().
        server.store().append("collections", row);
        GuestStart.start();
        GuestStart.loginGuest();
        CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        GuestStart.settle();
        ListView list = (SuperListView) activity.findViewById(R.id.lv_collection);
        // The adapter count includes header and footer views. One collected house gives 1 after
        // both are removed.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first data row sits right after the header views, at getHeaderViewsCount().
        View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        item.findViewById(R.id.iv_collection).performClick();
        GuestStart.settle();
        // The icon click deletes the collection on the server, leaving the table empty. The screen
        // then shows its empty hint.
        assertEquals(0, server.rows("collections").size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_hint).getVisibility());
    }

    /** Eleven houses collected: one taken off the first page, the other ten are all listed once scrolled on. */
    @Test public void removingOneKeepsTheOthersListed() throws Exception {
        JSONObject seed = server.store().find("houses", "HouseId", 1001);
        for (int i = 1; i <= 11; i++) {
            // The JSON round trip makes a separate copy of house 1001, so the seed row is not
            // changed. Each copy gets HouseId 3001 to 3011 and its own name.
            JSONObject house = JSON.parseObject(seed.toJSONString());
            house.put("HouseId", 3000 + i);
            house.put("HouseName", "收藏的房源" + i);
            server.store().insert("houses", house);
            JSONObject row = new JSONObject();
            row.put("Uid", 2);
            row.put("HouseId", 3000 + i);
            server.store().append("collections", row);
        }
        GuestStart.start();
        GuestStart.loginGuest();
        CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        GuestStart.settle();
        SuperListView list = (SuperListView) activity.findViewById(R.id.lv_collection);
        // Takes off the first house on the first page by clicking its icon.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_collection).performClick();
        GuestStart.settle();
        int count = list.getAdapter().getCount();
        // With first visible 0, visible count equal to the total and total equal to the count, the
        // list reports that it is scrolled to its end. The following idle state then asks for the
        // next page.
        list.onScroll(list, 0, count, count);   // scrolled to the end of the list
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        GuestStart.settle();
        // Eleven collected minus the one removed leaves 10, and all of them must be listed once
        // the second page has loaded.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
