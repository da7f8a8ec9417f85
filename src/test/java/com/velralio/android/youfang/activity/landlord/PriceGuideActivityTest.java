/*
 * Checks that PriceGuideActivity, opened with the shouldShowGuidePage preference set, finishes
 * itself once two seconds of main-looper time pass. It then checks that the preference is stored
 * as false.
 */
package com.velralio.android.youfang.activity.landlord;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.utils.PreferencesUtil;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PriceGuideActivityTest {

    /**
     * Sets the flag to true before each test, so the guide starts from the shown state whatever an
     * earlier run stored.
     */
    @Before public void showGuide() {
        PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("shouldShowGuidePage", true);
    }

    /** The guide closes itself after two seconds and marks itself seen. */
    @Test public void closesAndIsNotShownAgain() {
        PriceGuideActivity guide = Robolectric.buildActivity(PriceGuideActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        // Advances the paused main looper by 2100 ms, just past the two-second delay, so delayed
        // posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(guide.isFinishing());
        // The default is true, so this passes only if the activity actually stored false.
        assertFalse(PreferencesUtil.getInstance(guide).getBoolean("shouldShowGuidePage", true));
    }
}
