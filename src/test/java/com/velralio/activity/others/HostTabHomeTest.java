package com.velralio.activity.others;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HostTabHomeTest {

    @Rule public StubServerRule server = new StubServerRule();

    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A link to the member page opens the host's home on its "my" tab. */
    @Test public void memberLinkOpensMyTab() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://MyElong/Home?if=1&of=2"))
                .putExtra("selfScheme", "elong");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, link).setup().get();
        CompoundButton[] tabs = (CompoundButton[]) field(home, "mRadioButtons");
        assertTrue(tabs[3].isChecked());
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
