/*
 * Fills PhotoPreviewActivity's four view fields from a root view and attaches click listeners for
 * the commit button, the check mark and the header back arrow, routing each click to the matching
 * activity method. The one-argument constructor uses the window's decor view as the root. Each
 * lookup throws if its id is missing from the layout or the view has the wrong type. unbind later
 * clears the fields and detaches the listeners.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  /**
   * These fields keep each view that received a listener so unbind can detach it.
   */
  private View view2131559061;
  private View view2131559063;
  private View view2131558406;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_view_paper, "field 'photoViewPager'", ViewPager.class);
    // One lookup serves both the tvCommit field and the click binding, so the view is cast
    // separately.
    view = Utils.findRequiredView(source, R.id.photo_commit, "field 'tvCommit' and method 'onClickCommit'");
    target.tvCommit = Utils.castView(view, R.id.photo_commit, "field 'tvCommit'", TextView.class);
    view2131559061 = view;
    // A debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap calls onClickCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkmark, "field 'ivCheckMark' and method 'onClickCheckMark'");
    target.ivCheckMark = Utils.castView(view, R.id.checkmark, "field 'ivCheckMark'", ImageView.class);
    view2131559063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckMark();
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'headView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoViewPager = null;
    target.tvCommit = null;
    target.ivCheckMark = null;
    target.headView = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    view2131559061.setOnClickListener(null);
    view2131559061 = null;
    view2131559063.setOnClickListener(null);
    view2131559063 = null;
    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
