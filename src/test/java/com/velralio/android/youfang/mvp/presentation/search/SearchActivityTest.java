/*
 * Drives the search screen for city 20202 (北京). Text typed into the search box leads to suggestion
 * requests, and the query is read back from the server's request log. The suggestion named 三里屯 is
 * found in the result list's adapter and clicked. It must then appear in three places: the
 * activity's result intent, the stored current search condition, and the head of the history in
 * SearchConditionStore.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Typing asks for suggestions in the city; the one tapped comes back and is remembered. */
    @Test public void suggestAndPick() throws Exception {
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("extra_key_city_info", new CachedCity("20202", "北京").parseCity());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Lets the screen's start-up work finish before typing, so the request log holds that call
        // ahead of the typed one.
        GuestStart.settle();
        ((ClearableEditText) activity.findViewById(R.id.cet_search)).setText("三里");
        GuestStart.settle();
        // get(1) reads the second recorded suggestion request; the typed text sits in its Params
        // object under Query.
        assertEquals("三里", server.requests("suggest/houseSuggestV").get(1).getJSONObject("Params").getString("Query"));
        ListView result = (ListView) activity.findViewById(R.id.lv_search_result);
        // pos stays -1 when no row is named 三里屯, which the assertTrue below turns into a failure;
        // if several rows match, the last one wins.
        int pos = -1;
        for (int i = 0; i < result.getAdapter().getCount(); i++) {
            if ("三里屯".equals(((SuggestListItem) result.getAdapter().getItem(i)).Name)) {
                pos = i;
            }
        }
        assertTrue(pos >= 0);
        // A null view and id 0 are enough for performItemClick to fire the list's item-click
        // listener at that position.
        result.performItemClick(null, pos, 0);
        // The picked item comes back as a Serializable extra under keySelectedSearchResult in the
        // result intent the activity set.
        SuggestListItem picked = (SuggestListItem) shadowOf(activity).getResultIntent().getSerializableExtra("keySelectedSearchResult");
        assertEquals("三里屯", picked.Name);
        assertEquals("三里屯", SearchConditionStore.getSearchCondition(activity).Name);
        // Index 0 of the history is the newest entry, so the pick was recorded last.
        assertEquals("三里屯", SearchConditionStore.getHistory(activity).get(0).Name);
    }

}
