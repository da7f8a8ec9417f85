/*
 * Connects WithdrawPhoneVerifyActivity to its layout. The constructor looks up each view under the
 * source view and stores it in the activity's field. It gives the code button, the Next button and
 * the back button debounced click listeners that all call the activity's onClick. unbind reverses
 * this once, clearing the target, the view fields and the three listeners.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;

public class WithdrawPhoneVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as cleared.
     */
    private WithdrawPhoneVerifyActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view2131559276;
    private View view2131558704;
    private View view2131558406;

    @UiThread public WithdrawPhoneVerifyActivity_ViewBinding(WithdrawPhoneVerifyActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public WithdrawPhoneVerifyActivity_ViewBinding(final WithdrawPhoneVerifyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has the wrong type.
        target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'",
            AutoAdjustTextView.class);
        target.tvPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_tv, "field 'tvPhoneTv'",
            TextView.class);
        target.etPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'",
            ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onClick'");
        target.verifyCodeBtn = Utils.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'", TextView.class);
        view2131559276 = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        view2131558704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is bound only to the click method, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClick'");
        view2131558406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        WithdrawPhoneVerifyActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonHeadTitle = null;
        target.tvPhoneTv = null;
        target.etPhoneVerifyCode = null;
        target.verifyCodeBtn = null;
        target.tvDefault = null;
        target.tvNextStep = null;

        view2131559276.setOnClickListener(null);
        view2131559276 = null;
        view2131558704.setOnClickListener(null);
        view2131558704 = null;
        view2131558406.setOnClickListener(null);
        view2131558406 = null;
    }
}
