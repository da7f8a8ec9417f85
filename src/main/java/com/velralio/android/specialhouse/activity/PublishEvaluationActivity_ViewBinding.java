/*
 * Binds seven view fields of PublishEvaluationActivity and routes taps on the back and publish
 * views to onClickBack and onClickSubmit. The publish view serves both as the tvSubmit field and
 * as a click target. The one-argument form searches from the decor view, so the content view must
 * be set first. unbind clears every field and listener, and a second call throws.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.android.specialhouse.R;

/**
 * Binds the annotated views and clicks of PublishEvaluationActivity; a required view missing from
 * the layout throws while binding.
 */
public class PublishEvaluationActivity_ViewBinding implements Unbinder {
  private PublishEvaluationActivity target;

  /**
   * The back view, held so unbind can detach its listener.
   */
  private View view_iv_back;

  /**
   * The publish view, held for the same reason. It is the same object as target.tvSubmit until
   * unbind.
   */
  private View view_tv_publish_evaluation;

  @UiThread
  public PublishEvaluationActivity_ViewBinding(PublishEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEvaluationActivity_ViewBinding(final PublishEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the class differs. For example, rb_rating must be
    // a FlexibleRatingBar.
    target.tvApartmentName = Utils.findRequiredViewAsType(source, R.id.apartment_name, "field 'tvApartmentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'ratingBar'", FlexibleRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.evaluation_content, "field 'etContent'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'headView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // One lookup serves both the field and the listener. castView throws if the publish view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_publish_evaluation, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_publish_evaluation, "field 'tvSubmit'", TextView.class);
    view_tv_publish_evaluation = view;
    // The debounced listener suppresses rapid repeated taps, so a quick double tap does not call
    // onClickSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is stopped by the check above.
    this.target = null;

    target.tvApartmentName = null;
    target.tvTime = null;
    target.ratingBar = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.ivPhoto = null;
    target.headView = null;

    // The click listeners capture target, so removing them drops the views' reference to the
    // activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    view_tv_publish_evaluation.setOnClickListener(null);
    view_tv_publish_evaluation = null;
  }
}
