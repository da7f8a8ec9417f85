/*
 * Opens the guest help screens after GuestStart.start(): the FAQ topic list and one topic's
 * questions, the rules page picked by WebType, and the about screen. The FAQ detail is built from
 * the intent the topic list starts, so the chosen topic travels in that intent's extras.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuestHelpPagesTest {

    /** The FAQ topics; a topic opens its questions with their answers. */
    @Test public void faq() {
        GuestStart.start();
        FAQActivity list = Robolectric.buildActivity(FAQActivity.class).setup().get();
        ListView topics = (ListView) list.findViewById(R.id.faq_list);
        assertEquals(5, topics.getAdapter().getCount());
        // Position 1, the second topic, opens the order questions: two questions, the first with
        // one answer.
        topics.performItemClick(null, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        FAQDetailsActivity details = Robolectric.buildActivity(FAQDetailsActivity.class, next).setup().get();
        assertEquals("订单问题", ((TextView) details.findViewById(R.id.common_head_title)).getText().toString());
        ExpandableListView qa = (ExpandableListView) details.findViewById(R.id.faqdetails_list);
        assertEquals(2, qa.getExpandableListAdapter().getGroupCount());
        assertEquals(1, qa.getExpandableListAdapter().getChildrenCount(0));
    }

    /** The rules page chosen by WebType; about shows the version. */
    @Test public void rulesAndAbout() {
        GuestStart.start();
        // WebType 2 picks the landlord rules, loaded from a page whose address ends in
        // rule_landlord.html.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LodgerRulesActivity.class).putExtra("WebType", 2);
        LodgerRulesActivity rules = Robolectric.buildActivity(LodgerRulesActivity.class, intent).setup().get();
        assertEquals("房东规则", ((TextView) rules.findViewById(R.id.common_head_title)).getText().toString());
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webview_rules)).getLastLoadedUrl().endsWith("rule_landlord.html"));
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // Only the V prefix is checked, so the test does not depend on the version number.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));
    }
}
