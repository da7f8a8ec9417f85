/*
 * Copies seven views from an inflated layout into the matching fields of a
 * WithdrawCashDetailActivity, under the ButterKnife view binder contract. bind looks up each id in
 * the given source with findRequiredView and then castView. A missing id or a view of another
 * class therefore fails with a message that names the field. unbind clears the same seven fields
 * again.
 */
package com.velralio.android.youfang.activity.landlord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.ui.AutoAdjustTextView;
import com.velralio.android.youfang.ui.MsgImageView;

public class WithdrawCashDetailActivity$$ViewBinder<T extends WithdrawCashDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair repeats the same id and field description, and the description
    // only serves to build the error text, so a failure points at the exact field.
    view = finder.findRequiredView(source, R.id.common_head_back, "field 'commonHeadBack'");
    target.commonHeadBack = (ImageView) finder.castView(view, R.id.common_head_back, "field 'commonHeadBack'");
    view = finder.findRequiredView(source, R.id.common_head_title, "field 'commonHeadTitle'");
    target.commonHeadTitle = (AutoAdjustTextView) finder.castView(view, R.id.common_head_title, "field 'commonHeadTitle'");
    view = finder.findRequiredView(source, R.id.ll_common_head_title, "field 'llCommonHeadTitle'");
    target.llCommonHeadTitle = (LinearLayout) finder.castView(view, R.id.ll_common_head_title, "field 'llCommonHeadTitle'");
    view = finder.findRequiredView(source, R.id.common_search, "field 'commonSearch'");
    target.commonSearch = (ImageView) finder.castView(view, R.id.common_search, "field 'commonSearch'");
    view = finder.findRequiredView(source, R.id.common_message, "field 'commonMessage'");
    target.commonMessage = (MsgImageView) finder.castView(view, R.id.common_message, "field 'commonMessage'");
    view = finder.findRequiredView(source, R.id.common_head_container, "field 'commonHeadContainer'");
    target.commonHeadContainer = (RelativeLayout) finder.castView(view, R.id.common_head_container, "field 'commonHeadContainer'");
    view = finder.findRequiredView(source, R.id.withdraw_log_lv, "field 'withdrawLogLv'");
    target.withdrawLogLv = (ListView) finder.castView(view, R.id.withdraw_log_lv, "field 'withdrawLogLv'");
  }

  @Override public void unbind(T target) {
    // Resets every field that bind set, so the activity no longer refers to the views after
    // unbinding and any later use of them sees null.
    target.commonHeadBack = null;
    target.commonHeadTitle = null;
    target.llCommonHeadTitle = null;
    target.commonSearch = null;
    target.commonMessage = null;
    target.commonHeadContainer = null;
    target.withdrawLogLv = null;
  }
}
