/*
 * A screen that lists bed descriptions passed in the intent, one row per string, under a fixed
 * title with a back button that closes it. The list is fixed at creation, and a missing extra
 * shows an empty list.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.bedinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The beds of a house, one line each. Extra: "detail_bed_info" (ArrayList of String).
 */
public class BedInfoActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guest_list);
        ((TextView) findViewById(R.id.tv_title)).setText("床铺信息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringArrayListExtra gives null when the extra is absent; the empty ArrayList below
        // covers that, so the adapter always gets a list.
        List<String> beds = getIntent().getStringArrayListExtra("detail_bed_info");
        ((ListView) findViewById(R.id.lv_content)).setAdapter(new PowerAdapter<String>(this, R.layout.item_bed_info_detail,
                beds == null ? new ArrayList<String>() : beds) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_content, item);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, as the data comes entirely from the intent.
        return null;
    }
}
