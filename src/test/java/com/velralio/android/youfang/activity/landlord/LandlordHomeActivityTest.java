/*
 * Starts LandlordHomeActivity under Robolectric and checks that its map view exists. It then sends
 * a full back-key press and confirms the activity does not finish.
 */
package com.velralio.android.youfang.activity.landlord;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.baidu.mapapi.map.MapView;
import com.velralio.android.youfang.R;

@RunWith(RobolectricTestRunner.class)
public class LandlordHomeActivityTest {

    /** The landlord home shows its map and stays open on the back key. */
    @Test public void showsTheMapAndKeepsBack() {
        LandlordHomeActivity home = Robolectric.buildActivity(LandlordHomeActivity.class).setup().get();
        assertNotNull((MapView) home.findViewById(R.id.mapView));
        // Both the down and the up events are sent, as a real press delivers them, so the check
        // holds whichever of the two the activity handles.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
    }
}
