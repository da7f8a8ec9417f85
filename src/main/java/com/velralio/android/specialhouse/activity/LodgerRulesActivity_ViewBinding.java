/*
 * Connects LodgerRulesActivity's WebView and title text fields to views and routes back-button
 * clicks to onClickBack through a debouncing listener. The single-argument constructor binds
 * against the window's decor view; unbind clears the fields and the listener and may run only
 * once.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class LodgerRulesActivity_ViewBinding implements Unbinder {
    private LodgerRulesActivity target;

    /**
     * Kept so unbind can remove the back button's click listener.
     */
    private View view2131427573;

    @UiThread
    public LodgerRulesActivity_ViewBinding(LodgerRulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LodgerRulesActivity_ViewBinding(final LodgerRulesActivity target, View source) {
        this.target = target;

        View view;
        // Throws if either view is missing from the source or has another type, naming the field
        // in the message.
        target.webviewRules = Utils.findRequiredViewAsType(source, R.id.webview_rules, "field 'webviewRules'", WebView.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'headView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
        view2131427573 = view;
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
        LodgerRulesActivity target = this.target;
        // A repeated unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webviewRules = null;
        target.headView = null;

        view2131427573.setOnClickListener(null);
        view2131427573 = null;
    }
}
