/*
 * Signs in through OrderListActivityTest.login, adds a traveller on FrequentTravellerEditActivity
 * and chooses it on FrequentTravellerListActivity, reading each screen's result from its shadow.
 * The second test opens the sex picker on an empty form and picks from the popup window.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.Passenger;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class FrequentTravellerListActivityTest {

    /** A traveller added on the way is saved, listed and handed back as chosen; a bad ID number is refused. */
    @Test public void addsAndChooses() throws Exception {
        login("2", "guest-token", true);
        // status 0 opens the edit screen as a new, empty form.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), FrequentTravellerEditActivity.class).putExtra("status", 0);
        FrequentTravellerEditActivity edit = Robolectric.buildActivity(FrequentTravellerEditActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.tv_identity_card_num)).setText("110101199003078031");
        // This ID number is refused, so the screen stays open.
        edit.findViewById(R.id.common_edit).performClick();
        assertEquals(false, edit.isFinishing());
        ((EditText) edit.findViewById(R.id.tv_identity_card_num)).setText("11010119900307803X");
        // The same number ending in X is accepted, and the screen sets RESULT_OK.
        edit.findViewById(R.id.common_edit).performClick();
        ShadowActivity shadow = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), FrequentTravellerListActivity.class).putExtra("MinTraveller", 1);
        FrequentTravellerListActivity list = Robolectric.buildActivity(FrequentTravellerListActivity.class, pick).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_frequent_traveller);
        // The one row is the traveller just saved on the edit screen.
        assertEquals(1, rows.getAdapter().getCount());
        // A click with a null view at position 0 selects the row; the confirm button then hands
        // the choice back.
        rows.performItemClick(null, 0, 0);
        list.findViewById(R.id.common_edit).performClick();
        settle();
        @SuppressWarnings("unchecked")
        ArrayList<Passenger> chosen = (ArrayList<Passenger>) shadowOf(list).getResultIntent().getSerializableExtra("selectedPassengerList");
        assertEquals("张三", chosen.get(0).cName);
    }

    /** On a new form with no field in focus, the sex picker opens and the sex picked shows on the form. */
    @Test public void picksSexWithNoFieldInFocus() throws Exception {
        login("2", "guest-token", true);
        Intent add = new Intent(RuntimeEnvironment.getApplication(), FrequentTravellerEditActivity.class).putExtra("status", 0);
        FrequentTravellerEditActivity edit = Robolectric.buildActivity(FrequentTravellerEditActivity.class, add).setup().get();
        // The picker is opened with no field focused, which is the case this test checks.
        assertNull(edit.getCurrentFocus());
        edit.findViewById(R.id.tv_sex).performClick();
        // The sex picker is a popup window, found as the latest one the application shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_sex_female).performClick();
        assertEquals(edit.getString(R.string.ms_woman), ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
    }
}
