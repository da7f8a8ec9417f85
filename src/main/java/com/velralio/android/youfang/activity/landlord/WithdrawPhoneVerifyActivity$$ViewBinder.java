/*
 * Connects the views of the withdraw phone-verification screen to the activity's fields and click
 * handler. bind looks up each view by its resource id in the given source, casts it to the field's
 * declared type and stores it on the target. The back button, the code-request button and the
 * next-step button also get listeners that pass every click to the target's single onClick. unbind
 * clears those same eleven fields so the target no longer holds the views.
 */
package com.velralio.android.youfang.activity.landlord;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.youfang.R;

public class WithdrawPhoneVerifyActivity$$ViewBinder<T extends WithdrawPhoneVerifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each of the three clickable views, so the same object is both
        // stored on the target and given a listener.
        View view;
        // findRequiredView throws with this description if the layout lacks the id, so every view
        // listed here must exist in the layout that bind searches.
        view = (View) finder.findRequiredView(source, R.id.common_head_back, "field 'commonHeadBack' and method 'onClick'");
        target.commonHeadBack = finder.castView(view, R.id.common_head_back, "field 'commonHeadBack'");
        // Each listener only forwards the click, so the target's onClick must tell the three
        // buttons apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in one expression; castView fails if the
        // view is not of the field's declared type.
        target.commonHeadTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_head_title, "field 'commonHeadTitle'"), R.id.common_head_title, "field 'commonHeadTitle'");
        target.llCommonHeadTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_common_head_title, "field 'llCommonHeadTitle'"), R.id.ll_common_head_title, "field 'llCommonHeadTitle'");
        target.commonSearch = finder.castView((View) finder.findRequiredView(source, R.id.common_search, "field 'commonSearch'"), R.id.common_search, "field 'commonSearch'");
        target.commonMessage = finder.castView((View) finder.findRequiredView(source, R.id.common_message, "field 'commonMessage'"), R.id.common_message, "field 'commonMessage'");
        target.commonHeadContainer = finder.castView((View) finder.findRequiredView(source, R.id.common_head_container, "field 'commonHeadContainer'"), R.id.common_head_container, "field 'commonHeadContainer'");
        target.tvPhoneTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_tv, "field 'tvPhoneTv'"), R.id.tv_phone_tv, "field 'tvPhoneTv'");
        target.etPhoneVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'"), R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'");
        view = (View) finder.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onClick'");
        target.verifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDefault = finder.castView((View) finder.findRequiredView(source, R.id.tv_default, "field 'tvDefault'"), R.id.tv_default, "field 'tvDefault'");
        view = (View) finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
        target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.commonHeadBack = null;
        target.commonHeadTitle = null;
        target.llCommonHeadTitle = null;
        target.commonSearch = null;
        target.commonMessage = null;
        target.commonHeadContainer = null;
        target.tvPhoneTv = null;
        target.etPhoneVerifyCode = null;
        target.verifyCodeBtn = null;
        target.tvDefault = null;
        target.tvNextStep = null;
    }
}
