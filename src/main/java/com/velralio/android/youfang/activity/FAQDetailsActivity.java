/*
 * Builds an expandable question-and-answer list for one FAQ section. The "index" extra chooses the
 * section: a missing extra gives -1, which selects the landlord array and a generic help title.
 * Any other value indexes faqSectionArrays and uses the "title" extra as the header. The chosen
 * string array is split into pairs, and each question becomes a group with its answer as the only
 * child.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Single problem details page
 */
public class FAQDetailsActivity extends BaseVolleyActivity<IResponse<?>> {
	/**
	 * The order must match FAQActivity's title list, because the tapped position is used directly
	 * as the index. A position of 4 or more would throw ArrayIndexOutOfBoundsException.
	 */
	private static final int[] faqSectionArrays = {
		R.array.faq_book, 
		R.array.faq_order, 
		R.array.faq_pay, 
		R.array.faq_others 
	};
	private SimpleExpandableListAdapter detailsAdapter;
	private ExpandableListView detailsListView;
	private ArrayList<HashMap<String, Object>> groupData;
	private ArrayList<ArrayList<HashMap<String, Object>>> childData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int index = intent.getIntExtra("index", -1);
		String[] details;
		if(index == -1) {
			setHeaderTitle(R.string.help);
			details = getResources().getStringArray(R.array.faq_landlord);
		} else {
			setHeaderTitle(intent.getStringExtra("title"));
			details = getResources().getStringArray(faqSectionArrays[index]);
		}
		int count = details.length;
		
		groupData = new ArrayList<HashMap<String, Object>>();
		childData = new ArrayList<ArrayList<HashMap<String, Object>>>();
		// entries alternate: question, answer
		for(int i = 0; i < count; i += 2) {
			HashMap<String, Object> map = new HashMap<String,Object>();
			map.put("text", details[i]);
			groupData.add(map);
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> child = new HashMap<String,Object>();
			child.put("text", details[i+1]);
			list.add(child);
			childData.add(list);
		}
		
		// Group and child maps share the key "text", but it is bound to different text views in
		// the question and answer layouts.
		detailsAdapter = new SimpleExpandableListAdapter(
			this, groupData,
			R.layout.item_faq_question, new String[]{"text"}, new int[]{R.id.faq_question_text},
			childData,
			R.layout.item_faq_answer, new String[]{"text"}, new int[]{R.id.faq_answer_text}
		);
		// The content view is set in initView, so the list can be found here.
		detailsListView = (ExpandableListView)findViewById(R.id.faqdetails_list);
		detailsListView.setAdapter(detailsAdapter);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.act_faq_details);
	}
}
