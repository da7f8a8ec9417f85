/*
 * Wraps a RadioGroup listener so that a selection change is recorded against the group, while the
 * app listener still runs first. Excluded groups and the config-tools case follow the same rules
 * as the click agent.
 */
package com.velralio.android.tracelessdot.newagent;

import android.widget.RadioGroup;

import com.android.clickdot.R;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnRadioGroupCheckedChangeListenerAgent implements RadioGroup.OnCheckedChangeListener
{
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
	private String packageName;
	
	public OnRadioGroupCheckedChangeListenerAgent(RadioGroup.OnCheckedChangeListener onCheckedChangeListener, String packageName)
	{
		this.onCheckedChangeListener = onCheckedChangeListener;
		this.packageName = packageName;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// checkedId goes in as the position, so the identifier and positions reflect which button
		// id was chosen; a value of -1 counts as no position.
		NodeSavior savior = ViewUtils.getSaveId(group, checkedId);
		
		if (InjectFilter.dontNeedInject(group)) {
			onCheckedChangeListener.onCheckedChanged(group, checkedId);
		} else {
			// 是否开启配置查询功能
			boolean gotoConfigTools = InjectFilter.gotoConfigTools(group, savior);
			if (!gotoConfigTools) { // 没有开启就正常去埋点或其他功能
				onCheckedChangeListener.onCheckedChanged(group, checkedId);
				// Errors are swallowed, including the case where checkedId matches no child.
				try {
					// checkedId 是选中按钮的控件ID, 不是子控件下标
					EventData event = (EventData) group.findViewById(checkedId).getTag(R.id.savior_data_id);
					SaviorRecorder.recordClick(savior, event);
				} catch (Exception e) {
				}
			}
		}
	}

}
