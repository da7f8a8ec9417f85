/*
 * Lists FAQ topic titles from the faq_titles array and opens FAQDetailsActivity for the tapped
 * one, passing its position and title.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class FAQActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {

    private ListView mBaseListView;
    private String[] mBaseData;
    private ArrayAdapter<String> mBaseAdapter;

    /**
     * Bound to the back arrow by ButterKnife.bind in onCreate.
     */
    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq_list);
        ButterKnife.bind(this);
        mBaseListView = (ListView) findViewById(R.id.faq_list);
        mBaseData = getResources().getStringArray(R.array.faq_titles);
        // Each title fills item_list_text inside an item_faq_list row.
        mBaseAdapter = new ArrayAdapter<String>(this, R.layout.item_faq_list,
                R.id.item_list_text, mBaseData);
        mBaseListView.setAdapter(mBaseAdapter);
        mBaseListView.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.help);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {

        // FAQDetailsActivity uses this position as an index into its CONTENTS_ARRAYS. The order of
        // faq_titles must therefore match that array, and it must not have more than its five
        // entries; for example, position 1 selects faq_order.
        Intent intent = new Intent(this, FAQDetailsActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("title", mBaseData[position]);
        startActivity(intent);
    }
}
