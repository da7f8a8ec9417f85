package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.velralio.activity.others.TabHomeActivity;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class QrCodeJumpTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Before public void signedOut() {
        User.getInstance().logout();
    }

    /** The host's home hands the link to QrCodeJump; the first intent it starts to the named screen is returned. */
    private static Intent open(String link, String className) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("selfScheme", "elong");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, view).setup().get();
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no intent to " + className);
    }

    /** An order code (r=0104,order,channel) opens the hotel plug-in's order page with the order and channel. */
    @Test public void orderCodeOpensOrderPage() {
        Intent jump = open("elong://h5.app/openwith?r=0104,ORDER123,qrchan",
                "com.velralio.zxing.activity.QrcodeJumpHotelDetailActivity");
        assertEquals("ORDER123", jump.getStringExtra(QrCodeJump.HOTEL_ORDER_ID));
        assertEquals("qrchan", jump.getStringExtra("orderH5channel"));
        assertTrue(jump.getBooleanExtra("isFromH5", false));
    }

    /** A query part without an equals sign is kept apart; the code beside it still opens its page. */
    @Test public void flagWithoutValueStillOpensOrderPage() {
        Intent jump = open("elong://h5.app/openwith?share&r=0104,ORDER123,qrchan",
                "com.velralio.zxing.activity.QrcodeJumpHotelDetailActivity");
        assertEquals("ORDER123", jump.getStringExtra(QrCodeJump.HOTEL_ORDER_ID));
    }

    /** A hotel code without its hotel id is refused: back to the home, which tells "illegal code". */
    @Test public void truncatedCodeGoesHomeWithIllegalNotice() {
        open("elong://h5.app/openwith?r=0101", TabHomeActivity.class.getName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.qrcode_illegal), ShadowToast.getTextOfLatestToast());
    }
}
