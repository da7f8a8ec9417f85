/*
 * Binds the result screen. It finds four views by id in the given root, assigns them to the
 * activity, and wires the header back button and the confirm button to onClickBack and
 * onClickConfirm through debouncing listeners. Those two buttons are kept here only so unbind can
 * remove their listeners, and unbind may be called once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

public class RealNameAuthResultActivity_ViewBinding implements Unbinder {
    private RealNameAuthResultActivity target;

    private View backView;
    private View confirmView;

    @UiThread
    public RealNameAuthResultActivity_ViewBinding(RealNameAuthResultActivity target) {
        // The search starts from the window decor view, so the result layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthResultActivity_ViewBinding(final RealNameAuthResultActivity target, View source) {
        this.target = target;

        View view;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvNext'", TextView.class);
        target.fromTypeImageView = Utils.findRequiredViewAsType(source, R.id.iv_from_type, "field 'fromTypeImageView'", ImageView.class);
        // The view at iv_content is cast to TextView to match the activity field's type.
        target.contentImageView = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'contentImageView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameAuthResultActivity target = this.target;
        // Because target is cleared on the first call, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.tvNext = null;
        target.fromTypeImageView = null;
        target.contentImageView = null;

        // Detaching the listeners stops the buttons from referencing the activity.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
