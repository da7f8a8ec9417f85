/*
 * Shows the about screen: setupViews loads the layout, sets the title and fills the version view
 * with "V" plus CityIdResolver's version name, so a version name of 2.1 is displayed as V2.1.
 */
package com.velralio.android.youfang.activity;

import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.framework.netmid.response.IResponse;

public class AboutAppActivity extends BaseVolleyActivity<IResponse<?>> {

	@Override
	protected void setupViews() {
		setContentView(R.layout.act_about_app);
		setPageTitle(R.string.about);
		((TextView) findViewById(R.id.tv_version))
				.setText("V" + CityIdResolver.getVersionName(this));
	}

}
