/*
 * Connects CertificationImageActivity's two image-view fields to views in its layout and
 * disconnects them again. Construction looks up each id and assigns the field; unbind clears both
 * fields and may be called only once.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class CertificationImageActivity_ViewBinding implements Unbinder {
  private CertificationImageActivity target;

  @UiThread
  public CertificationImageActivity_ViewBinding(CertificationImageActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationImageActivity_ViewBinding(CertificationImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationImageActivity target = this.target;
    // A second unbind call is rejected here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivCancel = null;
  }
}
