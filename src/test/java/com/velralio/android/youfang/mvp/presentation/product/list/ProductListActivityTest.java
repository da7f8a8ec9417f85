/*
 * Robolectric tests of a city's house list. They cover the first results, sorting from the order
 * popup, filtering from the drawer and the quick-filter row, and the two empty pages. Each test
 * calls GuestStart.start, builds ProductListActivity from an intent with CityId and CityName, and
 * calls GuestStart.settle after each action that searches again. Results are read as house ids
 * straight from the adapter's data through ids. Views are found by their exact text with find,
 * after layout gives them a size and creates their children.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    /**
     * The JUnit rule gives access to the recorded house/searchListV requests.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once before any test of the class, so the server answers the first search.
        StubServer.start();
    }

    /** The city's houses, then sorted by price and filtered to whole houses from the drawer. */
    @Test public void listSortAndFilter() throws Exception {
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("CityId", "20202").putExtra("CityName", "北京");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        GuestStart.settle();
        // City 20202 returns houses 1001, 1002 and 1003 in this order.
        assertEquals("[1001, 1002, 1003]", ids(activity));

        activity.findViewById(R.id.rl_list_order).performClick();
        // The sort choices live in a popup window, reached through the application shadow's latest
        // popup.
        android.widget.ListView orders = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(com.velralio.android.youfang.R.id.order_type_list);
        // getView(2) builds the third option's row and clicks it; the list then comes back in
        // reverse order.
        orders.getAdapter().getView(2, null, orders).performClick();
        GuestStart.settle();
        assertEquals("[1003, 1002, 1001]", ids(activity));

        activity.findViewById(R.id.rl_list_filter).performClick();
        GuestStart.settle();
        View drawer = activity.findViewById(R.id.fl_container);
        // The drawer is laid out first, so its option views exist for find to match.
        layout(drawer);
        click(drawer, "整套出租");
        drawer.findViewById(R.id.btn_confirm).performClick();
        GuestStart.settle();
        assertEquals("[1001]", ids(activity));
        List<com.alibaba.fastjson.JSONObject> searches = server.requests("house/searchListV");
        // Reads the last search request: choosing 整套出租 sends RentalType [0].
        assertEquals("[0]", searches.get(searches.size() - 1).getJSONObject("Params")
                .getJSONObject("CommonFilter").getString("RentalType"));
        // The filter badge counts one active choice.
        assertEquals("1", activity.tvFilterNum.getText().toString());
    }

    /** A quick filter narrows the list; a second tap takes it off. */
    @Test public void quickFilter() throws Exception {
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("CityId", "20202").putExtra("CityName", "北京");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        GuestStart.settle();
        layout(activity.rvQuickFilter);
        ((View) find(activity.rvQuickFilter, "可做饭").getParent()).performClick();
        GuestStart.settle();
        assertEquals("[1001]", ids(activity));
        // Laid out again after the refresh, so the label is found among the current children
        // before the second tap.
        layout(activity.rvQuickFilter);
        ((View) find(activity.rvQuickFilter, "可做饭").getParent()).performClick();
        GuestStart.settle();
        // The second tap removes the quick filter and all three houses come back.
        assertEquals("[1001, 1002, 1003]", ids(activity));
    }

    /** A keyword nothing matches shows the no-match page naming it; a city with no houses shows the plain empty page. */
    @Test public void emptyResults() throws Exception {
        GuestStart.start();
        com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem keyword =
                new com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem();
        // The keyword is passed as a SuggestListItem under suggest_list_item; Type 4 is used as it
        // stands.
        keyword.Name = "无此房源";
        keyword.Type = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("CityId", "20202").putExtra("CityName", "北京").putExtra("suggest_list_item", keyword);
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        GuestStart.settle();
        assertEquals("[]", ids(activity));
        // An empty keyword search shows the search-empty view and hides the filter-empty view.
        assertEquals(View.VISIBLE, activity.mSearchEmptyView.getVisibility());
        assertEquals(View.GONE, activity.mFilterEmptyView.getVisibility());
        // The search-empty view names the keyword in its text.
        assertTrue(find(activity.mSearchEmptyView, "没有找到与“无此房源”相关的房源") != null);

        intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("CityId", "21805").putExtra("CityName", "厦门");
        // City 21805 returns no houses and no keyword is given, so the other empty view shows.
        activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        GuestStart.settle();
        assertEquals(View.GONE, activity.mSearchEmptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.mFilterEmptyView.getVisibility());
    }

    /**
     * Joins the HouseIds as "[a, b]". The separator is added only once sb holds more than the
     * opening bracket, so an empty list gives "[]".
     */
    private static String ids(ProductListActivity activity) {
        List<House> houses = ((ProductListAdapter) activity.productListRecyclerView.getAdapter()).getData();
        StringBuilder sb = new StringBuilder("[");
        for (House h : houses) {
            sb.append(sb.length() > 1 ? ", " : "").append(h.HouseId);
        }
        return sb.append("]").toString();
    }

    /**
     * An exact 1080 × 4000 px measure and layout gives the view and its children sizes without a
     * window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Lays out the tree, then clicks the first view whose text matches. It throws an
     * AssertionError naming the text if none is found.
     */
    private static void click(View root, String text) {
        layout(root);
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text);
        }
        found.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if none does. A partial match is not found.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
