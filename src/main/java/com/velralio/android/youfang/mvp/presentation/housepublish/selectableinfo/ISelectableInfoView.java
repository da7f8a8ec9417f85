/*
 * Contract the presenter uses to read the edited text and drive the screen: the render calls fill
 * the title, label, hint, text and remaining-count views, and the two outcome calls end a save.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.entity.SelectableEntity;

import java.util.List;

public interface ISelectableInfoView extends BaseView {
	String getContent();

	void onSuccess(SelectableEntity entity);

	void onNoChangesWhenSave();

	void renderTitle(String text);

	void renderLabel(String text);

	void renderHint(String text);

	void renderContent(String text);

	void renderLeaveNum(String text);

	void renderSensitiveWords(List<String> sensitiveWords);
}
