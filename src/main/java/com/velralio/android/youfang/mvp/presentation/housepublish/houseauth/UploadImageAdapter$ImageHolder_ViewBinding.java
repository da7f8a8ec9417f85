/*
 * Looks up the five views of one image row by id and stores them on the holder's fields, then
 * clears those fields on unbind. The constructor fills the fields. unbind works only once: it
 * nulls its own target reference first, so a second call finds null and throws.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class UploadImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.ImageHolder target;

  @UiThread
  public UploadImageAdapter$ImageHolder_ViewBinding(UploadImageAdapter.ImageHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has a different type.
    // The quoted field name is used in that failure's message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.pbUploading = Utils.findRequiredViewAsType(source, R.id.pb_upload_photo, "field 'pbUploading'", ProgressBar.class);
    // The dark overlay is held as a plain View because only its visibility is changed.
    target.viewLayer = Utils.findRequiredView(source, R.id.v_black_layer, "field 'viewLayer'");
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed, "field 'tvFailed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before clearing it lets the fields below still be nulled after
    // this binding has dropped its reference.
    UploadImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivDelete = null;
    target.pbUploading = null;
    target.viewLayer = null;
    target.tvFailed = null;
  }
}
