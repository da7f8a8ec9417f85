/*
 * Whole-house variant of the shared form. Besides the base defaults, it leaves only the first
 * living type visible, styled as plain text, and inflates a stub holding five room counters. It
 * fills those counters from existing data and copies them into the request before the base fields
 * are collected.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.ui.AddSubView;

public class PublishHouseSpaceTypeWholehouseActivity extends PublishHouseSpaceTypeBaseActivity {
	protected View layoutView;
	protected AddSubView bedroomNumView, livingRoomNumView, washingRoomNumView,
			cookRoomNumView, balconyNumView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "youfangWholeHouseTypePage";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupSpaceLayout() {
		setHeader(R.string.wholehouse_title);
		peopleNumView.setCount(1);
		washingRoomGroup.check(R.id.rb_washingroom_private);
		bedSheetGroup.check(R.id.rb_bedsheet_custom);
		livingTypeGroup.check(R.id.rb_living_type1);

		RadioButton livingType1 = (RadioButton) findViewById(R.id.rb_living_type1);
		livingType1.setTextColor(getResources().getColor(R.color.theme_text_dark));
		livingType1.setCompoundDrawables(null, null, null, null);

		// With types 2 to 5 gone, type 1 stays checked, so code 41 is sent unless stored data
		// checks one of the hidden types.
		findViewById(R.id.rb_living_type2).setVisibility(View.GONE);
		findViewById(R.id.rb_living_type3).setVisibility(View.GONE);
		findViewById(R.id.rb_living_type4).setVisibility(View.GONE);
		findViewById(R.id.rb_living_type5).setVisibility(View.GONE);

		((TextView) findViewById(R.id.tv_similar_house_unit)).setText("套");

		ViewStub viewStub = (ViewStub) findViewById(R.id.different_layout);
		viewStub.setLayoutResource(R.layout.act_publish_house_space_type_wholehouse);
		// The stub is inflated here because fillExistingData runs later, from loadIntentData, and
		// needs these counters; a ViewStub can be inflated only once.
		layoutView = viewStub.inflate();

		bedroomNumView = (AddSubView) layoutView.findViewById(R.id.add_sub_view_bedroom_num);
		livingRoomNumView = (AddSubView) layoutView.findViewById(R.id.add_sub_view_livingroom_num);
		washingRoomNumView = (AddSubView) layoutView.findViewById(R.id.add_sub_view_washingroom_num);
		cookRoomNumView = (AddSubView) layoutView.findViewById(R.id.add_sub_view_cookroom_num);
		balconyNumView = (AddSubView) layoutView.findViewById(R.id.add_sub_view_balcony_num);
	}

	@Override
	protected void fillExistingData() {
		// The base fields are restored first, then the five room counts.
		super.fillExistingData();
		bedroomNumView.setCount(spaceTypeInfo.RoomNum);
		livingRoomNumView.setCount(spaceTypeInfo.LobbyNum);
		washingRoomNumView.setCount(spaceTypeInfo.BathroomNum);
		cookRoomNumView.setCount(spaceTypeInfo.CookHouseNum);
		balconyNumView.setCount(spaceTypeInfo.BalconyNum);
	}

	@Override
	protected boolean collectFormData() {
		// The counts are copied before the base checks, so they are written into requestParam even
		// when an invalid area makes super return false.
		requestParam.RoomNum = bedroomNumView.getCount();
		requestParam.LobbyNum = livingRoomNumView.getCount();
		requestParam.BathroomNum = washingRoomNumView.getCount();
		requestParam.CookHouseNum = cookRoomNumView.getCount();
		requestParam.BalconyNum = balconyNumView.getCount();

		return super.collectFormData();
	}
}
