/*
 * Lists FAQ category titles from a string array resource and opens a details screen for the tapped
 * title. The base class must call initView before onCreate reaches setAdapter, because faqListView
 * is assigned only there.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;

/**
 * Common problems
 */
public class FAQActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

	private ListView faqListView;
	private ArrayAdapter<String> faqAdapter;
	private String[] faqTitles;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(R.string.help);
		faqTitles = getResources().getStringArray(R.array.faq_titles);
		faqAdapter = new ArrayAdapter<String>(this, R.layout.item_faq_list, R.id.item_list_text, faqTitles);
		faqListView.setAdapter(faqAdapter);
		faqListView.setOnItemClickListener(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.act_faq_list);
		faqListView = (ListView) findViewById(R.id.faq_list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, FAQDetailsActivity.class);
		// FAQDetailsActivity uses the position as an index into its own section array, so the
		// order of faq_titles must match that list.
		intent.putExtra("index", position);
		intent.putExtra("title", faqTitles[position]);
		startActivity(intent);
	}
}
