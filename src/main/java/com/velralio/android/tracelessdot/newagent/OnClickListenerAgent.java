/*
 * Wraps an app's click listener so that a tap can also be recorded. Excluded views call only the
 * original listener. Otherwise the original runs and then the click is recorded, unless the
 * config-tools check returns true, in which case neither runs.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;

import com.android.clickdot.R;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.support.InjectFilter;

public class OnClickListenerAgent implements View.OnClickListener {

	private View.OnClickListener onClickListener;
	private String packageName;
	
	public OnClickListenerAgent(View.OnClickListener onClickListener, String packageName) {
		this.onClickListener = onClickListener;
		this.packageName = packageName;
	}

	@Override
	public void onClick(View v) {
		NodeSavior savior = ViewUtils.getSaveId(v);
		
		if (InjectFilter.dontNeedInject(v)) {
			onClickListener.onClick(v);
		} else {
			// 是否开启配置查询功能
			boolean gotoConfigTools = InjectFilter.gotoConfigTools(v, savior);
			if (!gotoConfigTools) { // 没有开启就正常去埋点或其他功能
				// 原埋点方法
				onClickListener.onClick(v);
				// 新拯救者埋点
				try {
					// Recording errors are swallowed, so they never reach the app.
					EventData event = (EventData) v.getTag(R.id.savior_data_id);
					SaviorRecorder.recordClick(savior, event);
				} catch (Exception e) {
				}
			}
		}
	}

}
