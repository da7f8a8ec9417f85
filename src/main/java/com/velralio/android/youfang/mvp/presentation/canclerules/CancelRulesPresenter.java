package com.velralio.android.youfang.mvp.presentation.canclerules;

import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;

import java.util.List;

/**
 * Shows the cancel rules handed in by the caller; nothing is requested.
 */
public class CancelRulesPresenter extends BasePresenter<CancleRuleView> {

    public void initData(List<PreviewCancelRulesForOrder> rules) {
        if (rules != null && isAttached()) {
            getView().renderList(rules);
        }
    }
}
