/*
 * Bed-only variant of the shared form. It sets its page name before the base onCreate reports it,
 * and defaults to one person, the public washroom, the custom bed-sheet option and the first
 * living type, with its own unit label for the similar-house count.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.youfang.R;

public class PublishHouseSpaceTypeBedonlyActivity extends PublishHouseSpaceTypeBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "youfangWholeBedPage";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupSpaceLayout() {
		setHeader(R.string.bedonly_title);

		peopleNumView.setCount(1);
		washingRoomGroup.check(R.id.rb_washingroom_public);
		bedSheetGroup.check(R.id.rb_bedsheet_custom);
		livingTypeGroup.check(R.id.rb_living_type1);

		((TextView) findViewById(R.id.tv_similar_house_unit)).setText("位");
	}
}
