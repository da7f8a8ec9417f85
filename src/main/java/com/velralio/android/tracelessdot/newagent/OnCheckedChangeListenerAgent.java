/*
 * Wraps an app's CompoundButton listener so that a check can also be recorded as a click. Only a
 * change to checked builds tracking data; an uncheck, a view the filter excludes, or failed data
 * building goes straight to the wrapped listener. Otherwise, if the config-tools check returns
 * true, neither the app listener nor the recorder runs.
 */
package com.velralio.android.tracelessdot.newagent;

import android.widget.CompoundButton;

import com.android.clickdot.R;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnCheckedChangeListenerAgent implements CompoundButton.OnCheckedChangeListener {
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	private String packageName;
	
	public OnCheckedChangeListenerAgent(CompoundButton.OnCheckedChangeListener onCheckedChangeListener, String packageName) {
		this.onCheckedChangeListener = onCheckedChangeListener;
		this.packageName = packageName;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		NodeSavior savior = null;
		if (isChecked) { // 被选中的才去打印拯救者点击事件
			savior = ViewUtils.getSaveId(v);
		}
		
		if (InjectFilter.dontNeedInject(v) || savior == null) {
			onCheckedChangeListener.onCheckedChanged(v, isChecked);
		} else {
			// 是否开启配置查询功能
			boolean gotoConfigTools = InjectFilter.gotoConfigTools(v, savior);
			
			if (!gotoConfigTools) { // 没有开启就正常去埋点或其他功能
				// 原埋点方法
				onCheckedChangeListener.onCheckedChanged(v, isChecked);
				// 新拯救者埋点
				try {
					// Runs after the app listener, and any failure reading the tag or recording is
					// swallowed, so it cannot affect the app.
					EventData event = (EventData) v.getTag(R.id.savior_data_id);
					SaviorRecorder.recordClick(savior, event);
				} catch (Exception e) {
				}
			}
		}
	}

}
