/*
 * Opens PreviewActivity for house 1001, either directly with houseId and houseStatus extras or
 * through the house list's preview button. It checks the title, price, share button, detail
 * screens and booking notes. Tests change stored rows before any screen loads so the previews read
 * the changed data. detail() taps a bar and returns the list of the screen it started, and text()
 * reads one view from one list row.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housemanage.houselist.HouseListFragment;
import com.velralio.android.youfang.mvp.presentation.product.details.bedinfo.BedInfoActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.housedesc.HouseDescActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.saletag.SaleTagActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A published house previews with its title, price and rooms; share looks for an app to share with. */
    @Test public void previewsAndSharesAPublishedHouse() throws Exception {
        Landlord.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("houseId", 1001L).putExtra("houseStatus", 2);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        settle();
        assertEquals("南锣鼓巷四合院整套", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥588元/晚", ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_share).getVisibility());
        tap(screen.findViewById(R.id.iv_share));
        // No installed app answers the share request here, so the screen reports this with a
        // toast.
        assertEquals("暂无分享应用", ShadowToast.getTextOfLatestToast());
    }

    /** From the house list's preview button, the sale tags, beds and descriptions open their detail screens. */
    @Test public void opensTheDetailScreens() throws Exception {
        Landlord.login();
        // Changes house 1001 before the list is built, so the preview it opens reads two sale tags
        // plus traffic and inner descriptions.
        JSONObject house = server.store().find("houses", "HouseId", 1001);
        house.put("SalesTagInfos", JSON.parseArray("[{\"Title\":\"连住优惠\",\"Contents\":[\"连住3晚9折\"]},{\"Title\":\"新房特惠\",\"Contents\":[\"首晚减50\"]}]"));
        house.put("TrafficDescription", "地铁6号线南锣鼓巷站");
        house.put("InnerDescription", "两间卧室朝南");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HouseListFragment()).commitNow();
        settle();
        ListView list = (ListView) host.findViewById(R.id.lv_house_list);
        View row = null;
        // Inflates rows from the first data position onward until one carries this house's name.
        // The loop only ends on a match.
        for (int i = list.getHeaderViewsCount(); row == null; i++) {
            View view = list.getAdapter().getView(i, null, list);
            row = "南锣鼓巷四合院整套".equals(((TextView) view.findViewById(R.id.tv_house_name)).getText().toString()) ? view : null;
        }
        tap(row.findViewById(R.id.pre_btn));
        PreviewActivity preview = Landlord.next(host, PreviewActivity.class);
        settle();
        // Two tags are expected, and the second one's content is the text added above.
        ListView tags = detail(preview, R.id.ll_sale_tag, SaleTagActivity.class);
        assertEquals(2, tags.getCount());
        assertEquals("首晚减50", text(tags, 1, R.id.tv_content));
        assertEquals("1.8米大床x2", text(detail(preview, R.id.rl_bed_info, BedInfoActivity.class), 0, R.id.tv_content));
        // The two description fields added above become two rows, and the traffic description
        // comes first.
        ListView descriptions = detail(preview, R.id.desc_root_view, HouseDescActivity.class);
        assertEquals(2, descriptions.getCount());
        assertEquals("交通信息", text(descriptions, 0, R.id.tv_title));
    }

    /** Reception from 20:00 to 4:00 is shown as that range, not as all day. */
    @Test public void showsAnOvernightReceptionTime() throws Exception {
        Landlord.login();
        JSONObject rules = server.store().find("bookingNotices", "HouseId", 1001);
        // The values are seconds from midnight: 20 × 3600 = 72000 is 20:00 and 4 × 3600 = 14400 is
        // 4:00. The end is earlier than the start, so the range wraps past midnight.
        rules.put("CheckInTimeStart", 20 * 3600);
        rules.put("CheckInTimeEnd", 4 * 3600);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("houseId", 1001L).putExtra("houseStatus", 2);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        settle();
        RecyclerView notes = (RecyclerView) screen.findViewById(R.id.rv_notes);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = notes.getAdapter();
        String reception = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The notes list is never laid out, so each holder is created and bound by hand. The
            // content of the row titled for reception time is kept.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(notes, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if ("接待时间".equals(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString())) {
                reception = ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString();
            }
        }
        assertEquals("20:00-4:00", reception);
    }

    /**
     * Taps the bar, builds the detail screen of the given type that the preview started, and
     * returns that screen's content list.
     */
    private static ListView detail(PreviewActivity preview, int bar, Class<? extends Activity> type) {
        tap(preview.findViewById(bar));
        return (ListView) Landlord.next(preview, type).findViewById(R.id.lv_content);
    }

    /**
     * Inflates a fresh row at this position and returns the text of the view with the given id.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
