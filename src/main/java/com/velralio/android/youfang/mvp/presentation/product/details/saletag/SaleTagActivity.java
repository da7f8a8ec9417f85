/*
 * Lists a house's sales promotions, each with a title and its text lines, parsed from a JSON extra
 * in the intent. The JSON is decoded once in onCreate into SalesTagInfo objects and handed to a
 * PowerAdapter that binds one tag per row. A missing, empty or unparsable-to-null extra yields an
 * empty list rather than a null adapter source.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.saletag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sales tags of a house with their texts. Extra: "salesTagInfos" (JSON list).
 */
public class SaleTagActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guest-list layout is reused here for its title bar, back button and list view.
        setContentView(R.layout.act_guest_list);
        ((TextView) findViewById(R.id.tv_title)).setText("优惠活动");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String json = getIntent().getStringExtra("salesTagInfos");
        // An empty or missing extra skips parsing entirely, and the next line turns a null result
        // into an empty list.
        List<SalesTagInfo> tags = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, SalesTagInfo.class);
        ((ListView) findViewById(R.id.lv_content)).setAdapter(new PowerAdapter<SalesTagInfo>(this, R.layout.item_detail_sale_tag,
                tags == null ? new ArrayList<SalesTagInfo>() : tags) {
            @Override
            protected void convert(BaseViewHolder holder, SalesTagInfo item) {
                // The row is recycled, so both fields are always rewritten.
                holder.setText(R.id.tv_title, item.Title);
                // The text lines are joined with newlines, so a tag with Contents ["A","B"] shows
                // two lines; a null list shows an empty body.
                holder.setText(R.id.tv_content, item.Contents == null ? "" : StringUtils.join("\n", item.Contents));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the screen only reads its intent.
        return null;
    }
}
