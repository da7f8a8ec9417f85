package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;
import com.velralio.base.BaseApplication;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PreviewActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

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
        assertEquals("暂无分享应用", ShadowToast.getTextOfLatestToast());
    }
}
