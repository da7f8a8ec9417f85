/*
 * Tags a view with a fragment name so that ViewUtils.getViewPath, walking up from a clicked view,
 * can pick up the nearest such tag.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;

import com.android.clickdot.R;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.utils.LogUtil;

public class FragmentAgent
{
	private final String TAG = "FragmentAgent";
	
	public void setFragmentName(View view, String fragmentName)
	{
		LogUtil.i(TAG, "setFragmentName start : fragmentName = " + fragmentName);
		
		// A failure to set the tag is logged and not rethrown.
		try {
			view.setTag(R.id.savior_fragment_name, fragmentName);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}
}
