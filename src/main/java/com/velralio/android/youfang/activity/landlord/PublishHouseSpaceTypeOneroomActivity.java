/*
 * One-room variant of the shared form, with its page name set before the base onCreate reports it.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;

public class PublishHouseSpaceTypeOneroomActivity extends PublishHouseSpaceTypeBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "youfangSingleHouseTypePage";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupSpaceLayout() {
		setHeader(R.string.oneroom_title);

		// Defaults to two people and the private washroom; these checks are overwritten later if
		// existing data is loaded.
		peopleNumView.setCount(2);
		washingRoomGroup.check(R.id.rb_washingroom_private);
		bedSheetGroup.check(R.id.rb_bedsheet_custom);
		livingTypeGroup.check(R.id.rb_living_type1);

		// Types 4 and 5 are hidden, so only the first three living types can be picked here,
		// although the id map still holds all five codes.
		findViewById(R.id.rb_living_type4).setVisibility(View.GONE);
		findViewById(R.id.rb_living_type5).setVisibility(View.GONE);

		((TextView) findViewById(R.id.tv_similar_house_unit)).setText("间");
	}
}
