/*
 * Shows a house's description as a list of titled text blocks read only from the intent. The main
 * text, when present, becomes the first block under a fixed heading, and the JSON sections are
 * appended after it in their given order. Each block is drawn by a PowerAdapter that sets one
 * title and one body per row. The screen reuses the guest-list layout only for its title bar, back
 * button and list view.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.housedesc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;

import java.util.ArrayList;
import java.util.List;

/**
 * The full description of a house: the main text ("extra_key_house_desc") and the titled sections
 * ("extra_key_house_descriptions", a JSON list of Title/Desc).
 */
public class HouseDescActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they find nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guest_list);
        ((TextView) findViewById(R.id.tv_title)).setText("房源描述");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes the screen; nothing is returned to the caller.
                finish();
            }
        });
        // Order in this list is display order: the main block first, then the parsed sections.
        List<PreviewHouseDescriptionsItems> items = new ArrayList<>();
        String desc = getIntent().getStringExtra("extra_key_house_desc");
        // A null or empty main text adds no block, so the list may start directly with the
        // sections.
        if (!TextUtils.isEmpty(desc)) {
            PreviewHouseDescriptionsItems main = new PreviewHouseDescriptionsItems();
            main.Title = "房源介绍";
            main.Desc = desc;
            items.add(main);
        }
        String json = getIntent().getStringExtra("extra_key_house_descriptions");
        if (!TextUtils.isEmpty(json)) {
            // fastjson maps each JSON object's Title and Desc onto a
            // PreviewHouseDescriptionsItems; a null result is skipped below.
            List<PreviewHouseDescriptionsItems> sections = JSON.parseArray(json, PreviewHouseDescriptionsItems.class);
            // When both extras are missing or empty the list stays empty and the screen shows no
            // rows.
            if (sections != null) {
                items.addAll(sections);
            }
        }
        ((ListView) findViewById(R.id.lv_content)).setAdapter(new PowerAdapter<PreviewHouseDescriptionsItems>(this,
                R.layout.item_house_other_desc, items) {
            @Override
            protected void convert(BaseViewHolder holder, PreviewHouseDescriptionsItems item) {
                holder.setText(R.id.tv_title, item.Title);
                holder.setText(R.id.tv_content, item.Desc);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; everything it shows comes from its intent.
        return null;
    }
}
