/*
 * Shows three space-type choices and starts the publish flow with the one tapped. Each click
 * builds a fresh PublishHouseRequestParam, records SpaceType as 0, 1 or 2 and reports two
 * analytics events. It then hands the object to launchLocationPage, which stamps the publisher id
 * and starts PublishHouseLocationActivity with it.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;

public class PublishHouseSpaceTypeActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {
	private RelativeLayout wholeHouseView;
	private RelativeLayout oneRoomView;
	private RelativeLayout bedOnlyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("youfangChooseSpaceTypePage");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_publish_house_space_type);

		setHeader(R.string.space_type);

		wholeHouseView = (RelativeLayout) findViewById(R.id.space_type_wholehouse);
		oneRoomView = (RelativeLayout) findViewById(R.id.space_type_oneroom);
		bedOnlyView = (RelativeLayout) findViewById(R.id.space_type_bedonly);

		wholeHouseView.setOnClickListener(this);
		oneRoomView.setOnClickListener(this);
		bedOnlyView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		// A new object is created on every click, so nothing from an earlier choice carries into
		// the new request.
		PublishHouseRequestParam requestParam = new PublishHouseRequestParam();
		// All branches share this map; each adds its own spaceType label beside the fixed page key
		// before the info event is sent.
		HashMap<String, Object> pageMap = new HashMap<String, Object>();
		pageMap.put("page", "youfangChooseSpaceTypePage");
		switch (v.getId()) {
			case R.id.space_type_wholehouse:
				pageMap.put("spaceType", "整套");
				EventReportTools.sendInfoEvent("youfangChooseSpaceTypePage", "", pageMap);
				EventReportTools.sendPageSpotEvent("youfangChooseRoomTypePage", "wholeHouse");
				// These codes must match the switch in the map page, where 0 opens the whole-house
				// form, 1 the one-room form and 2 the bed-only form.
				requestParam.SpaceType = 0;
				launchLocationPage(requestParam);
				break;

			case R.id.space_type_oneroom:
				pageMap.put("spaceType", "单间");
				EventReportTools.sendInfoEvent("youfangChooseSpaceTypePage", "", pageMap);
				EventReportTools.sendPageSpotEvent("youfangChooseRoomTypePage", "singleRoom");
				requestParam.SpaceType = 1;
				launchLocationPage(requestParam);
				break;

			case R.id.space_type_bedonly:
				pageMap.put("spaceType", "床位");
				EventReportTools.sendInfoEvent("youfangChooseSpaceTypePage", "", pageMap);
				EventReportTools.sendPageSpotEvent("youfangChooseRoomTypePage", "bed");
				requestParam.SpaceType = 2;
				launchLocationPage(requestParam);
				break;
		}
	}

	private void launchLocationPage(PublishHouseRequestParam requestParam) {
		// The account's user id is held as a string; Long.parseLong throws NumberFormatException
		// if it is null or not numeric, and then no page is started.
		requestParam.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
		Intent intent = new Intent(this, PublishHouseLocationActivity.class);
		// Downstream pages read the object back under this same key, so the key must stay
		// identical across the flow.
		intent.putExtra("PublishHouseRequestParam", requestParam);
		startActivity(intent);
	}

	@Override
	public void back() {
		EventReportTools.sendPageSpotEvent("youfangChooseSpaceTypePage", "back");
		super.back();
	}
}
