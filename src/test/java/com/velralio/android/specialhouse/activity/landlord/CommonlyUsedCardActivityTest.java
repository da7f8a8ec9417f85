/*
 * Tests the landlord's saved withdrawal cards: deleting one by long press and confirmation,
 * choosing the other as main card, the result on back after a change, and adding a card. Adding
 * goes through bank and city pickers, a card-number check and SMS phone verification. addForm and
 * pick move between screens by building each started activity from its intent and handing its
 * result back with receiveResult, because Robolectric does not launch started activities. Outcomes
 * are checked in the store's withdrawCards rows and in the result intents and codes the screens
 * set.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.specialhouse.activity.landlord.Money.click;
import static com.velralio.android.specialhouse.activity.landlord.Money.landlord;
import static com.velralio.android.specialhouse.activity.landlord.Money.next;
import static com.velralio.android.specialhouse.activity.landlord.Money.row;
import static com.velralio.android.specialhouse.activity.landlord.Money.rows;
import static com.velralio.android.specialhouse.activity.landlord.Money.settle;
import static com.velralio.android.specialhouse.activity.landlord.Money.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.money.GetMainBankCardResponse;
import com.velralio.android.youfang.mvp.presentation.PhoneVerifyActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CommonlyUsedCardActivityTest {

    /**
     * Applied around each test, while serverFirst starts the server once for the class.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A card is deleted after confirming; tapping the other one makes it the main card and returns it. */
    @Test public void deletesAndChoosesTheMainCard() throws Exception {
        landlord();
        CommonlyUsedCardActivity screen = Robolectric.buildActivity(CommonlyUsedCardActivity.class).setup().get();
        settle();
        ListView list = (ListView) screen.findViewById(R.id.lv_commonly_used_card);
        assertEquals(2, rows(list).getCount());
        // The long-click listener is called directly with the first row's view and position 0, and
        // the confirm button of the dialog it opens is then pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        settle();
        // The deleted first row was PaymentId 1. Afterwards the store no longer holds it and the
        // list shows one row.
        assertNull(server.store().find("withdrawCards", "PaymentId", 1));
        assertEquals(1, rows(list).getCount());

        // The remaining row at position 0 is PaymentId 2. A plain tap is expected to make it main
        // and finish with it in the result under BANK_CARD_INFO.
        click(list, 0);
        settle();
        assertEquals(1, server.store().find("withdrawCards", "PaymentId", 2).getIntValue("IsMain"));
        assertTrue(screen.isFinishing());
        GetMainBankCardResponse card = (GetMainBankCardResponse) shadowOf(screen).getResultIntent()
                .getSerializableExtra(CommonlyUsedCardActivity.BANK_CARD_INFO);
        assertEquals("6225880123456783", card.CardNumber);
    }

    /** After a delete, the header back tells the caller that the list changed. */
    @Test public void backAfterADeleteReportsTheChange() throws Exception {
        landlord();
        CommonlyUsedCardActivity screen = Robolectric.buildActivity(CommonlyUsedCardActivity.class).setup().get();
        settle();
        ListView list = (ListView) screen.findViewById(R.id.lv_commonly_used_card);
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        settle();
        // The header's back view is clicked, not the system back. After a delete the screen is
        // expected to finish with RESULT_OK.
        screen.findViewById(R.id.common_head_back).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The add form for the verified landlord, with bank and city picked as a user would. */
    static AddBankCardActivity addForm(CommonlyUsedCardActivity cards) throws Exception {
        // The real name and ID number are set on the Account before tv_add_more is clicked, so the
        // form opens for a landlord who has them.
        Account.getInstance().setRealName("王明");
        Account.getInstance().setIdCardNumber("110101198001010011");
        cards.findViewById(R.id.tv_add_more).performClick();
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class,
                next(cards, AddBankCardActivity.class)).setup().get();
        form.findViewById(R.id.ll_select_bank_bar).performClick();
        // The bank picker has a single list, so secondListId is 0 and only the named bank row is
        // tapped.
        pick(form, next(form, IssuingBankActivity.class), R.id.lv_issuing_bank, "农业银行", 0);
        form.findViewById(R.id.ll_account_province_bar).performClick();
        // The city picker has a province list and a city list. The province row is tapped by name,
        // then the first city row, whose value addsACard expects in the form's province text.
        pick(form, next(form, BankCitySelectActivity.class), R.id.llv_bank_province, "广东省", R.id.lv_bank_city);
        return form;
    }

    /** Opens the picker, taps the row named, then the first row of the second list if any, and hands the result back. */
    static void pick(Activity form, Intent intent, int listId, String name, int secondListId) throws Exception {
        // The picker class comes from the started intent's component name, so one helper serves
        // both pickers. asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity picker = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = (ListView) picker.findViewById(listId);
        ListAdapter rows = rows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            // A row matches if its string value equals the name, or if its toString contains the
            // name in single quotes, as an object printing itself like Item{name='X'} would for
            // name X. Every matching row is clicked, not just the first.
            if (name.equals(String.valueOf(rows.getItem(i))) || rows.getItem(i).toString().contains("'" + name + "'")) {
                click(list, i);
            }
        }
        // 0 stands for no second list, and Android resource ids are never 0, so it cannot clash
        // with a real id.
        if (secondListId != 0) {
            click((ListView) picker.findViewById(secondListId), 0);
        }
        // The picker's result intent is delivered to the form as RESULT_OK for the intent that
        // started the picker, as if the picker had returned.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** A new card is checked, confirmed with the SMS code sent to its phone, and saved. */
    @Test public void addsACard() throws Exception {
        landlord();
        CommonlyUsedCardActivity cards = Robolectric.buildActivity(CommonlyUsedCardActivity.class).setup().get();
        settle();
        AddBankCardActivity form = addForm(cards);
        // The expected text joins province and city with no separator.
        assertEquals("广东省广州市", ((TextView) form.findViewById(R.id.tv_account_province)).getText().toString());
        type(form, R.id.et_card_num, "6228480011223344554");
        form.findViewById(R.id.tv_next_step).performClick();
        settle();
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class,
                next(form, PhoneVerifyActivity.class)).setup().get();
        type(verify, R.id.cet_phone_no, "13912345678");
        verify.findViewById(R.id.btn_send_verify_code).performClick();
        settle();
        // The code typed is the one the server last recorded in smsCodes, so the test needs no
        // fixed code.
        type(verify, R.id.etv_verify_code, server.last("smsCodes").getString("Code"));
        verify.findViewById(R.id.tv_next_step).performClick();
        settle();
        // The new card is found by its number. It must carry the bank and city chosen in the
        // pickers and the phone typed during verification, and IsMain 0 shows adding does not make
        // it the main card.
        JSONObject card = server.store().find("withdrawCards", "CardNumber", "6228480011223344554");
        assertEquals("农业银行", card.getString("BankName"));
        assertEquals("广州市", card.getString("City"));
        assertEquals("13912345678", card.getString("Mobile"));
        assertEquals(0, card.getIntValue("IsMain"));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    /** A number failing the card check is not offered for saving. */
    @Test public void refusesAnInvalidCardNumber() throws Exception {
        landlord();
        CommonlyUsedCardActivity cards = Robolectric.buildActivity(CommonlyUsedCardActivity.class).setup().get();
        settle();
        AddBankCardActivity form = addForm(cards);
        // This number differs from the one accepted in addsACard only in its last digit. The form
        // must show the unavailable-card dialog and start no verification screen.
        type(form, R.id.et_card_num, "6228480011223344555");
        form.findViewById(R.id.tv_next_step).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.the_bank_card_is_unavailable),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
