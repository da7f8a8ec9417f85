/*
 * The callback through which the system-message presenter delivers the loaded messages, never
 * null.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface SysMessageListView extends BaseView {

    void renderList(List<PushMessageVo> messages);
}
