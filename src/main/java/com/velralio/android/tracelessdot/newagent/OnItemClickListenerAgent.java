/*
 * Wraps an AdapterView item-click listener the same way as the click agent, but passes the row
 * position into the tracking data so items of one list get separate identifiers.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;
import android.widget.AdapterView;

import com.android.clickdot.R;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnItemClickListenerAgent implements AdapterView.OnItemClickListener {

	private AdapterView.OnItemClickListener onItemClickListener;
	private String packageName;
	
	public OnItemClickListenerAgent(AdapterView.OnItemClickListener onItemClickListener, String packageName) {
		this.onItemClickListener = onItemClickListener;
		this.packageName = packageName;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Built before the filter check, so it is computed even when only the original listener
		// will run; it is null if building fails.
		NodeSavior savior = ViewUtils.getSaveId(v, position);
		
		if (InjectFilter.dontNeedInject(v)) {
			onItemClickListener.onItemClick(parent, v, position, id);
		} else {
			// 是否开启配置查询功能
			boolean gotoConfigTools = InjectFilter.gotoConfigTools(v, savior);
			
			if (!gotoConfigTools) { // 没有开启就正常去埋点或其他功能
				// 原埋点方法
				onItemClickListener.onItemClick(parent, v, position, id);
				// 新拯救者埋点
				try {
					// The tag is read from the clicked row view, not from the list, and failures
					// are swallowed.
					EventData event = (EventData) v.getTag(R.id.savior_data_id);
					SaviorRecorder.recordClick(savior, event);
				} catch (Exception e) {
				}
			}
		}
	}
}
