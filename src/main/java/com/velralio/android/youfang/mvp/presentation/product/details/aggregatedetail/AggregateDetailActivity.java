/*
 * A screen that reads a RatePlanItem from the intent, turns it into sections through
 * AggregateConverter, and flattens each section into title/content pairs shown in one list.
 * onCreate builds the whole line list before it sets the adapter, so the list does not change
 * after start. Without the extra the list is empty. addLines handles five section kinds; any other
 * section adds nothing.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCancelRuleData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateDetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateExtraExpense;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilitiesItem;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateTenantAskData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Facilities, extra charges, cancel rules, check-in notes and tenant requirements of one room
 * type. Extra: "ProductCheckinNotes" (RatePlanItem).
 */
public class AggregateDetailActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the act_guest_list layout for its title bar, back button and lv_content list.
        setContentView(R.layout.act_guest_list);
        ((TextView) findViewById(R.id.tv_title)).setText("房型详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves item null and skips conversion, so only the title and an empty
        // list show.
        RatePlanItem item = (RatePlanItem) getIntent().getSerializableExtra("ProductCheckinNotes");
        List<String[]> lines = new ArrayList<>();
        if (item != null) {
            // Sections are added in the order the converter returns them, and the lines keep that
            // order.
            for (AggregateDetailBaseData section : AggregateConverter.convertAggregateDetailData(item)) {
                addLines(lines, section);
            }
        }
        ((ListView) findViewById(R.id.lv_content)).setAdapter(new PowerAdapter<String[]>(this, R.layout.item_check_in_notes, lines) {
            @Override
            protected void convert(BaseViewHolder holder, String[] line) {
                holder.setText(R.id.tv_title, line[0]);
                holder.setText(R.id.tv_content, line[1]);
            }
        });
    }

    /**
     * A section as title/content lines.
     */
    static void addLines(List<String[]> lines, AggregateDetailBaseData section) {
        // Facility and check-in note sections add one line per entry; extra charges, cancel rules
        // and tenant requirements each collapse into a single line.
        if (section instanceof AggregateFacilityData) {
            for (AggregateFacilitiesItem facility : ((AggregateFacilityData) section).facilities) {
                lines.add(new String[]{facility.FacilityType, facility.FacilityContent});
            }
        } else if (section instanceof AggregateExtraExpense) {
            // The charges are joined with newlines: two entries A and B become one content string,
            // A, then a newline, then B.
            lines.add(new String[]{"额外费用", TextUtils.join("\n", ((AggregateExtraExpense) section).ExtraExpense)});
        } else if (section instanceof AggregateCancelRuleData) {
            AggregateCancelRuleData rule = (AggregateCancelRuleData) section;
            // A null description starts the builder empty, so the first rule is then written
            // without a leading newline.
            StringBuilder sb = new StringBuilder(rule.CancelRuleDesc == null ? "" : rule.CancelRuleDesc);
            for (PreviewCancelRulesForOrder r : rule.CancelRulesForOrder) {
                // Each rule is appended as its title, a space and its detail, on its own line.
                // With description D and rules (T1, X1) and (T2, X2), the content is D, then T1
                // X1, then T2 X2, on three lines.
                sb.append(sb.length() > 0 ? "\n" : "").append(r.Title).append(" ").append(r.Detail);
            }
            lines.add(new String[]{"退订规则", sb.toString()});
        } else if (section instanceof AggregateCheckInNoteData) {
            for (CheckInNotesModel note : ((AggregateCheckInNoteData) section).notes) {
                lines.add(new String[]{note.title, note.content});
            }
        } else if (section instanceof AggregateTenantAskData) {
            lines.add(new String[]{"对房客要求", ((AggregateTenantAskData) section).GuestDemandDesc});
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, as all data arrives through the intent.
        return null;
    }
}
