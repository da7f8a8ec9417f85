/*
 * Opens PublishSelectableInformationActivity with a PublishHouseRequestParam in
 * "modifyHouseInfoKey" and edits the first row through EditTitleOrDescActivity. The row click must
 * start the editor with "modifyHouseWhat" set to 3. The editor's reply comes back as
 * "content_text" and must replace the row's text. back() must then finish the page with
 * "hasModification" set to true.
 */
package com.velralio.android.youfang.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.activity.EditTitleOrDescActivity;
import com.velralio.android.youfang.entity.PublishHouseItem;
import com.velralio.android.youfang.request.PublishHouseRequestParam;

@RunWith(RobolectricTestRunner.class)
public class PublishSelectableInformationActivityTest {

    /** A row opens the text editor; the edited text comes back into the row and the house's request. */
    @Test public void editsTheSurroundings() {
        PublishHouseRequestParam param = new PublishHouseRequestParam();
        param.HouseAroundDescription = "近地铁";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishSelectableInformationActivity.class)
                .putExtra("modifyHouseInfoKey", param);
        PublishSelectableInformationActivity page =
                Robolectric.buildActivity(PublishSelectableInformationActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_house_selectable_information);
        // Row 0 shows the surroundings text taken from HouseAroundDescription.
        assertEquals("近地铁", ((PublishHouseItem) list.getAdapter().getItem(0)).content);
        // A null view at position 0 must be enough for the click to open the editor.
        list.performItemClick(null, 0, 0);
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(EditTitleOrDescActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, editor.getIntExtra("modifyHouseWhat", 0));
        // receiveResult delivers the editor's reply to the activity's onActivityResult, as if the
        // editor had finished with RESULT_OK.
        shadowOf(page).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("content_text", "近地铁，有公园"));
        assertEquals("近地铁，有公园", ((PublishHouseItem) list.getAdapter().getItem(0)).content);
        page.back();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default is false, so this passes only if the page set the flag.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("hasModification", false));
    }
}
