/*
 * Fills the comment row holder with its score, rate and count text views, the tag list and the
 * root layout, each found by id under the row view. unbind empties those fields so the holder
 * keeps no views after release.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseCommentHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseCommentHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseCommentHolder target;

  @UiThread
  public DetailAdapter$HouseCommentHolder_ViewBinding(DetailAdapter.HouseCommentHolder target, View source) {
    this.target = target;

    // The lookups run in field order, and the first id that is absent or has a different view
    // class stops binding with an exception naming that field.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_comment_rate, "field 'tvRate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCount'", TextView.class);
    // The tag list is cast to the project's LimitedListView, so the layout must declare that class
    // at this id.
    target.lvCommentTags = Utils.findRequiredViewAsType(source, R.id.lv_comment_tags, "field 'lvCommentTags'", LimitedListView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.comment_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than running on a
    // released holder.
    this.target = null;

    target.tvScore = null;
    target.tvRate = null;
    target.tvCount = null;
    target.lvCommentTags = null;
    target.llRootView = null;
  }
}
