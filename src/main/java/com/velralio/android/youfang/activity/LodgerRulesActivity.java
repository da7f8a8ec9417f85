/*
 * Shows the lodger rules as a list read from a JSON file bundled as a raw resource, under a
 * centered header label. initContent builds the list and adapter, then loadRules parses the file
 * and adds each entry of its "LodgerRules" array to both the rules list and the adapter.
 */
package com.velralio.android.youfang.activity;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 入住人守则
 */
public class LodgerRulesActivity extends BaseVolleyActivity<IResponse<?>> {
	private BaseListAdapter<JSONObject> adapter;
	ListView rulesListView;

	/**
	 * Backing list handed to the adapter; loadRules appends every parsed rule here as well as to
	 * the adapter.
	 */
	private List<JSONObject> rules = new ArrayList<JSONObject>();

	@Override
	protected void initContent() {
		setContentView(R.layout.act_lodger_rules);
		setHeaderTitle(R.string.lodger_rules);
		
		rulesListView = (ListView) findViewById(R.id.rules_list_view);
		adapter = new LodgerRulesAdapter(this, this,
				R.layout.item_lodger_rules, rules);

		// The header label is added before setAdapter, which older Android releases require for
		// header views.
		TextView rulesLabel = new TextView(this);
		rulesLabel.setText(getString(R.string.lodger_rules_with_quotes));
		rulesLabel.setTextColor(getResources().getColor(R.color.blue_light));
		rulesLabel.setTextSize(16);
		rulesLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		rulesLabel.setPadding(0, 10, 0, 10);
		rulesListView.addHeaderView(rulesLabel);
		rulesListView.setAdapter(adapter);

		loadRules();
	}

	/**
	 * Any read or parse failure is only printed, so the list keeps whatever rules were added
	 * before the failure, possibly none.
	 */
	private void loadRules() {
		try{
			InputStream in = getResources()
					.openRawResource(R.raw.lodger_rules);
			// The buffer is sized from available() and filled with one read call, so the whole
			// resource is read at once.
			byte[] bytes = new byte[in.available()];
			in.read(bytes);

			JSONObject rulesJson = JSONObject.parseObject(new String(bytes));
			JSONArray rulesArray = rulesJson.getJSONArray("LodgerRules");

			if (rulesArray != null) {
				for (int i = 0; i < rulesArray.size(); i++) {
					// Each array element is turned back into text and parsed again, so every entry
					// ends up as its own JSONObject.
					JSONObject subJson = JSON.parseObject(rulesArray.get(i)
							.toString());
					rules.add(subJson);
					adapter.addItem(subJson);
				}

				in.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
