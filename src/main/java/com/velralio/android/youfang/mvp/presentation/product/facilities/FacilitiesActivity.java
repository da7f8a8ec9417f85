/*
 * Shows every facility group of a house, one row per group with the group name and its facility
 * titles in one line. The groups come from a JSON extra decoded in onCreate, and each row's text
 * is built by the titles helper. A missing or empty extra gives an empty list.
 */
package com.velralio.android.youfang.mvp.presentation.product.facilities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * All facilities of a house by group. Extra: "extra_key_facilities" (JSON list of groups).
 */
public class FacilitiesActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title bar, back button and list view of the reused guest-list layout are used.
        setContentView(R.layout.act_guest_list);
        ((TextView) findViewById(R.id.tv_title)).setText("房屋设施");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String json = getIntent().getStringExtra("extra_key_facilities");
        // The extra is parsed only when non-empty; a null result is replaced by an empty list
        // below.
        List<NewFacilities> groups = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, NewFacilities.class);
        ((ListView) findViewById(R.id.lv_content)).setAdapter(new PowerAdapter<NewFacilities>(this, R.layout.item_facilities_type_list,
                groups == null ? new ArrayList<NewFacilities>() : groups) {
            @Override
            protected void convert(BaseViewHolder holder, NewFacilities item) {
                holder.setText(R.id.tv_title, item.TypeName);
                // Each row asks titles for the joined facility names of its group.
                holder.setText(R.id.tv_content, titles(item.Facilities));
            }
        });
    }

    /**
     * The facility titles of a group separated by "、".
     */
    static String titles(List<Facilities> facilities) {
        // The separator goes in only once something has been appended, so ["WiFi","空调"] gives
        // "WiFi、空调" with none at either end; a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (facilities != null) {
            for (Facilities facility : facilities) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(facility.FacilityTitle);
            }
        }
        return sb.toString();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the data comes only from the intent.
        return null;
    }
}
