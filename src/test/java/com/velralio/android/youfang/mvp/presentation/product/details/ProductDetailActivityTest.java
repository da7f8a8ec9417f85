/*
 * Robolectric tests of the house detail screen and the screens it opens. They cover loading a
 * house by HouseId, collecting and uncollecting it, booking, the reviews list, sending a
 * signed-out guest to log in, an offline house, and a room type's rules page and the facilities
 * page. Each test calls GuestStart.start, builds ProductDetailActivity from an intent with a long
 * HouseId, and calls GuestStart.settle after each step that talks to the server. The follow-on
 * screens are built from the intent the detail screen started, so they get its extras. The two
 * texts helpers flatten a list's rows into one string for contains checks.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.presentation.GuestStart;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.comment.CommentListActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * The JUnit rule lets tests read the server's collections rows.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once before any test of the class, so the server answers the first detail request.
        StubServer.start();
    }

    /** A house's detail; collecting it and taking it off; booking opens the booking form. */
    @Test public void detailCollectAndBook() throws Exception {
        // start resets the app and loginGuest signs a guest in; the stored collection's Uid of 2
        // shows which account that is.
        GuestStart.start();
        GuestStart.loginGuest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 1001L);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        GuestStart.settle();
        assertEquals("南锣鼓巷四合院整套", ((TextView) activity.findViewById(R.id.details_head_title)).getText().toString());
        // Opening the detail also records the house as browsed: the first browsed entry is house
        // 1001.
        assertEquals(1001L, ProductRepositoryImp.getInstance(activity, new ProductStoreFactory(activity))
                .getBrowsedProducts().get(0).HouseId);

        // The first click collects: one row in collections for uid 2, and the icon is selected. A
        // second click on the same view removes it, leaving zero rows.
        activity.findViewById(R.id.iv_collect).performClick();
        GuestStart.settle();
        List<JSONObject> collections = server.rows("collections");
        assertEquals(1, collections.size());
        assertEquals(2L, collections.get(0).getLongValue("Uid"));
        assertTrue(activity.findViewById(R.id.iv_collect).isSelected());
        activity.findViewById(R.id.iv_collect).performClick();
        GuestStart.settle();
        assertEquals(0, server.rows("collections").size());

        assertEquals("立即预订", ((TextView) activity.findViewById(R.id.tv_book)).getText().toString());
        activity.findViewById(R.id.tv_book).performClick();
        // The booking form's intent is read with no settle in between, so the click starts it
        // synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("fillorder.FillOrderActivity"));
        // The form receives a serializable GetProductDetailsReq that carries the house id.
        assertEquals(1001L, ((GetProductDetailsReq) next.getSerializableExtra("getProductDetailsReq")).HouseId);
    }

    /** The reviews of the house, from the detail's "more reviews". */
    @Test public void comments() throws Exception {
        // No loginGuest here; the reviews load with no account signed in.
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 1001L);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        GuestStart.settle();
        // goToCommentPage is called directly instead of clicking "more reviews".
        activity.goToCommentPage();
        Intent next = shadowOf(activity).getNextStartedActivity();
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        GuestStart.settle();
        // The title's count of 2 matches the 2 rows in the review list.
        assertEquals("房客点评(2)", ((TextView) comments.findViewById(com.velralio.android.youfang.R.id.tv_title)).getText().toString());
        assertEquals(2, ((ListView) comments.findViewById(com.velralio.android.youfang.R.id.lv_content)).getAdapter().getCount());
    }

    /** A guest who is not logged in is sent to log in to collect; an offline house shows the backend's message. */
    @Test public void loginFirstAndOfflineHouse() throws Exception {
        // Only start is called, with no login, so the collect click has no account to collect for.
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 1001L);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        GuestStart.settle();
        activity.findViewById(R.id.iv_collect).performClick();
        GuestStart.settle();
        // The click opens the login choice screen and stores no collection.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginRegisterSelectActivity"));
        assertEquals(0, server.rows("collections").size());

        // House 1006 is checked only through its toast; the screen built for it is not kept.
        intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 1006L);
        Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        GuestStart.settle();
        assertEquals("房源不存在或已下线", ShadowToast.getTextOfLatestToast());
    }

    /** A room type's rules page (facilities, charges, cancel rules, notes) and the house's facility page. */
    @Test public void roomTypeAndFacilities() throws Exception {
        GuestStart.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 1004L);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        GuestStart.settle();
        // The detail's sections are items of one RecyclerView, told apart by view type.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_detail_container);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        int rows = 0;
        android.support.v7.widget.RecyclerView.ViewHolder holder = null;
        // Counts positions with the room-type item view type, and binds only the first one into a
        // holder created by hand. That gives a holder without needing the RecyclerView to lay out
        // its children. rows ends at 2.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == com.velralio.android.youfang.mvp.presentation.product.details.adapter.DetailAdapter.ITEM_VIEW_TYPE_HOUSE_RPITEM) {
                // The post-increment is 0 only on the first match, so later room types are counted
                // but not bound.
                if (rows++ == 0) {
                    holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                }
            }
        }
        assertEquals(2, rows);
        assertEquals("江景大床房", ((TextView) holder.itemView.findViewById(com.velralio.android.youfang.R.id.tv_rp_title)).getText().toString());
        // Clicking the bound item's root opens the rules page for that room type.
        holder.itemView.findViewById(com.velralio.android.youfang.R.id.rp_root_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity rules =
                Robolectric.buildActivity(com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity.class, next).setup().get();
        // The rules list is flattened into one string, so each expected line is checked wherever
        // it sits.
        String text = texts(rules.findViewById(com.velralio.android.youfang.R.id.lv_content));
        // The whole text is passed as the failure message, so a failed check shows what the page
        // held.
        assertTrue(text, text.contains("清洁费 ¥50/次"));
        assertTrue(text, text.contains("入住前1天12:00前 全额退款"));
        assertTrue(text, text.contains("1室1厅"));
        assertTrue(text, text.contains("请勿吸烟"));

        activity.goToFacilityPage();
        next = shadowOf(activity).getNextStartedActivity();
        com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity facilities =
                Robolectric.buildActivity(com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity.class, next).setup().get();
        ListView groups = (ListView) facilities.findViewById(com.velralio.android.youfang.R.id.lv_content);
        // The facilities page needs at least one group.
        assertTrue(groups.getAdapter().getCount() > 0);
    }

    /**
     * Builds each row's view fresh through getView with no convertView, and joins their texts with
     * one row per line.
     */
    private static String texts(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    /**
     * Depth-first. A TextView, or any subclass of it, gives its text plus a trailing space. A
     * ViewGroup joins its children's texts in order, and any other view gives an empty string.
     */
    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
