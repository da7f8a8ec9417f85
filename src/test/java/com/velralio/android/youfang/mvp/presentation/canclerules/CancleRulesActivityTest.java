/*
 * Builds two cancel rules and passes them to CancleRulesActivity as an intent extra under its
 * CANCLE_RULES key. It then checks that the list holds both rules, that the second row shows its
 * own detail text, and that the back control finishes the screen. Robolectric creates and lays out
 * the activity inside the JVM.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;

@RunWith(RobolectricTestRunner.class)
public class CancleRulesActivityTest {

    /** The booking form hands over the house's cancel rules; each shows with its title and detail. */
    @Test public void listsTheRules() {
        ArrayList<PreviewCancelRulesForOrder> rules = new ArrayList<>();
        for (String[] r : new String[][]{{"入住前7天", "全额退款"}, {"入住前1天", "扣除首晚房费"}}) {
            PreviewCancelRulesForOrder rule = new PreviewCancelRulesForOrder();
            rule.Title = r[0];
            rule.Detail = r[1];
            rules.add(rule);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancleRulesActivity.class)
                .putExtra(CancleRulesActivity.CANCLE_RULES, rules);
        // setup() drives the activity through create, start and resume, so the list adapter is
        // already filled when the asserts run.
        CancleRulesActivity screen = Robolectric.buildActivity(CancleRulesActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.cancel_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second rule. Calling getView with a null convert view inflates a fresh
        // row, so its detail text can be read without any layout pass.
        TextView detail = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_content);
        assertEquals("扣除首晚房费", detail.getText().toString());
        screen.findViewById(R.id.title_back).performClick();
        // Idling the main looper runs any work the back click posted before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, screen.isFinishing());
    }
}
