/*
 * View contract for edit sub-pages: a save-success tip and closing the page, plus BaseView.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.editbase;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface IBaseEditSubPageView extends BaseView {
    /**
     * 显示保存成功提示
     */
    void showSaveSuccessTips();
    void back();
}
