package com.velralio.android.youfang.mvp.presentation.housemanage.houselist;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;
import com.velralio.base.BaseApplication;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HouseListFragmentTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The landlord's six houses are listed; a long press cancels the offline one, which leaves the list. */
    @Test public void listsHousesAndCancelsOne() throws Exception {
        Landlord.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HouseListFragment tab = new HouseListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        ListView list = (ListView) host.findViewById(R.id.lv_house_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        int header = list.getHeaderViewsCount();
        assertEquals(6, list.getCount() - header);
        View offline = list.getChildAt(header);
        assertEquals("已下线的东城小院", ((TextView) offline.findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("已下线", ((TextView) offline.findViewById(R.id.tv_house_status)).getText().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, offline, header, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        settle();
        assertEquals(4, server.store().find("houses", "HouseId", 1006).getIntValue("PublishState"));
        assertEquals(5, list.getCount() - header);
    }
}
