/*
 * Checks the recent-search history kept by SearchConditionStore for the application context.
 * Twelve keywords k0 to k11 are added, then k5 again, which must leave ten entries with k5 first
 * and k11 second. clearHistory must then empty the list.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchConditionStoreTest {

    /** Recent keywords: newest first, a repeat moves up, at most ten kept. */
    @Test public void history() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 12; i++) {
            SearchConditionStore.addHistory(context, item("k" + i));
        }
        // k5 is already in the list, so adding it again moves it to the front instead of adding a
        // copy; k11, the newest before, drops to index 1.
        SearchConditionStore.addHistory(context, item("k5"));
        // Twelve distinct adds plus one repeat still give ten entries, which shows the cap.
        assertEquals(10, SearchConditionStore.getHistory(context).size());
        assertEquals("k5", SearchConditionStore.getHistory(context).get(0).Name);
        assertEquals("k11", SearchConditionStore.getHistory(context).get(1).Name);
        SearchConditionStore.clearHistory(context);
        assertEquals(0, SearchConditionStore.getHistory(context).size());
    }

    /**
     * Only Name is filled in; these history checks compare that field alone.
     */
    private static SuggestListItem item(String name) {
        SuggestListItem item = new SuggestListItem();
        item.Name = name;
        return item;
    }
}
