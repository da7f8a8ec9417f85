/*
 * Shows a CustomDialogBuilder dialog on a fresh Robolectric activity for each width type and
 * checks the width of the resulting window. Fill-parent must equal the display width, fixed must
 * be 40 pixels narrower, and wrap-content must keep the WRAP_CONTENT constant.
 */
package com.dp.android.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogBuilderTest {

    /**
     * Builds a new activity on each call so every dialog gets its own window; DIALOG_IDS is passed
     * as the dialog type.
     */
    private Window shown(int widthType) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialogBuilder builder = new CustomDialogBuilder(screen, CustomDialogBuilder.DIALOG_IDS, widthType);
        builder.setMessage("message");
        builder.show();
        return builder.getDialog().getWindow();
    }

    /** The width type given to the builder sizes the shown dialog. */
    @Test public void showsTheWidthTypeGiven() {
        Window fill = shown(CustomDialogBuilder.WIDTH_FILLPARENT);
        assertEquals(fill.getWindowManager().getDefaultDisplay().getWidth(), fill.getAttributes().width);
        Window fixed = shown(CustomDialogBuilder.WIDTH_FIXED);
        // The fixed width is the display width minus 40; for example, a 320-pixel display gives
        // 280.
        assertEquals(fixed.getWindowManager().getDefaultDisplay().getWidth() - 40, fixed.getAttributes().width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT,
                shown(CustomDialogBuilder.WIDTH_WRAPCONTENT).getAttributes().width);
    }
}
