/*
 * Shows a bill details screen; initViews only sets its layout, with no data loading or listeners.
 */
package com.velralio.android.youfang.activity.landlord;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;

/**
 * 账单详情
 *
 */
public class BillDetailsActivity extends
		BaseVolleyActivity<IResponse<?>> {

	@Override
	protected void initViews() {
		setContentView(R.layout.act_bill_details);
	}

}
