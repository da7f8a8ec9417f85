/*
 * View side of the cancel-rules screen; CancelRulesPresenter hands the caller's rules to
 * renderList once in initData, while attached.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;

import java.util.List;

public interface CancleRuleView extends BaseView {

    void renderList(List<PreviewCancelRulesForOrder> lists);
}
