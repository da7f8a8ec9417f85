/*
 * Connects AddBankCardActivity to its layout. Each annotated field is looked up in the source
 * view, checked, and cast to its declared type. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the matching activity method, and is kept in a field
 * here so unbind can detach its listener. unbind nulls the activity's view fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View selectBankBarView;
  private View provinceBarView;
  private View nextStepView;
  private View warningImgView;
  private View backView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is missing or the view has another
    // type, naming the field in the message.
    target.etAccountHolder = Utils.findRequiredViewAsType(source, R.id.et_account_holder, "field 'etAccountHolder'", ClearableEditText.class);
    target.etAccountHolderId = Utils.findRequiredViewAsType(source, R.id.et_account_holder_id, "field 'etAccountHolderId'", TextView.class);
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
    // The view is found once and used both for the field and for the click listener, so the field
    // and the handler always refer to the same view.
    View view = Utils.findRequiredView(source, R.id.ll_select_bank_bar, "field 'llSelectBankBar' and method 'onClickBank'");
    target.llSelectBankBar = Utils.castView(view, R.id.ll_select_bank_bar, "field 'llSelectBankBar'", LinearLayout.class);
    selectBankBarView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls onClickBank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBank();
      }
    });
    target.tvAccountProvince = Utils.findRequiredViewAsType(source, R.id.tv_account_province, "field 'tvAccountProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account_province_bar, "field 'llAccountProvinceBar' and method 'onClickProvince'");
    target.llAccountProvinceBar = Utils.castView(view, R.id.ll_account_province_bar, "field 'llAccountProvinceBar'", LinearLayout.class);
    provinceBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvince();
      }
    });
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNumber'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClickNext'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.warning_img, "field 'warningImg' and method 'onClickWarning'");
    target.warningImg = Utils.castView(view, R.id.warning_img, "field 'warningImg'", ImageView.class);
    warningImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWarning();
      }
    });
    // The back button has no field on the activity; only its listener is bound, and the view is
    // kept in backView.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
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
    AddBankCardActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountHolder = null;
    target.etAccountHolderId = null;
    target.tvSelectBank = null;
    target.llSelectBankBar = null;
    target.tvAccountProvince = null;
    target.llAccountProvinceBar = null;
    target.etCardNumber = null;
    target.tvNextStep = null;
    target.warningImg = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    selectBankBarView.setOnClickListener(null);
    selectBankBarView = null;
    provinceBarView.setOnClickListener(null);
    provinceBarView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    warningImgView.setOnClickListener(null);
    warningImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
