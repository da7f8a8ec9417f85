/*
 * Binds the real-name authentication activity's views and click handlers. The constructor looks up
 * each view in the given root, assigns it to the activity's fields, and wires six clickable views
 * to the activity's methods through debouncing listeners. The clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after it clears the activity's
 * fields. Binding must run on the UI thread after the layout is set, and unbind may be called only
 * once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, and that null also marks the
     * bindings as already cleared.
     */
    private RealNameAuthActivity target;

    /**
     * These are the views that received click listeners, kept here because unbind must remove
     * those listeners. The activity has no field for the back button, so backView is the only
     * reference to it.
     */
    private View idCardSelectView;
    private View nextView;
    private View frontLayoutView;
    private View backLayoutView;
    private View withHostLayoutView;
    private View backView;

    @UiThread
    public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
        // The window's decor view is the search root, so every id below must exist somewhere in
        // the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the quoted description appears in that error message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast, so the lookup is not repeated.
        view = Utils.findRequiredView(source, R.id.tv_id_card_select, "field 'idCardTypeTextView' and method 'onClickIdCardSelect'");
        target.idCardTypeTextView = Utils.castView(view, R.id.tv_id_card_select, "field 'idCardTypeTextView'", TextView.class);
        idCardSelectView = view;
        // The debouncing listener filters out rapid repeat taps, so a quick double tap on the
        // selector reaches onClickIdCardSelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdCardSelect();
            }
        });
        target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.cet_real_name, "field 'realNameTextView'", TextView.class);
        target.idCardTextView = Utils.findRequiredViewAsType(source, R.id.cet_id_card, "field 'idCardTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'nextTextView' and method 'onClickNext'");
        target.nextTextView = Utils.castView(view, R.id.tv_right_menu, "field 'nextTextView'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        target.frontImageView = Utils.findRequiredViewAsType(source, R.id.iv_real_front, "field 'frontImageView'", ImageView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.iv_real_back, "field 'backImageView'", ImageView.class);
        target.withHostImageView = Utils.findRequiredViewAsType(source, R.id.iv_real_with_host, "field 'withHostImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_front_id_card, "field 'frontLayout' and method 'onClickIdCardFront'");
        target.frontLayout = Utils.castView(view, R.id.fl_front_id_card, "field 'frontLayout'", FrameLayout.class);
        frontLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdCardFront();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back_id_card, "field 'backLayout' and method 'onClickIdCardBack'");
        target.backLayout = Utils.castView(view, R.id.fl_back_id_card, "field 'backLayout'", FrameLayout.class);
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdCardBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_with_host_id_card, "field 'withHostLayout' and method 'onClickIdCardHost'");
        target.withHostLayout = Utils.castView(view, R.id.fl_with_host_id_card, "field 'withHostLayout'", FrameLayout.class);
        withHostLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdCardHost();
            }
        });
        // The three layer views are bound as plain View with no cast, so any view type at these
        // ids is accepted.
        target.frontLayer = Utils.findRequiredView(source, R.id.v_front_layer, "field 'frontLayer'");
        target.backLayer = Utils.findRequiredView(source, R.id.v_back_layer, "field 'backLayer'");
        target.hostLayer = Utils.findRequiredView(source, R.id.v_host_layer, "field 'hostLayer'");
        target.frontTextView = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'frontTextView'", TextView.class);
        target.backTextView = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTextView'", TextView.class);
        target.hostTextView = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'hostTextView'", TextView.class);
        // The header back button gets only a click handler and no field on the activity.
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
        RealNameAuthActivity target = this.target;
        // A second call finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This clears every activity field assigned in the constructor, so later access through
        // the activity sees null rather than a stale view.
        target.titleTextView = null;
        target.idCardTypeTextView = null;
        target.realNameTextView = null;
        target.idCardTextView = null;
        target.nextTextView = null;
        target.frontImageView = null;
        target.backImageView = null;
        target.withHostImageView = null;
        target.frontLayout = null;
        target.backLayout = null;
        target.withHostLayout = null;
        target.frontLayer = null;
        target.backLayer = null;
        target.hostLayer = null;
        target.frontTextView = null;
        target.backTextView = null;
        target.hostTextView = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        idCardSelectView.setOnClickListener(null);
        idCardSelectView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        frontLayoutView.setOnClickListener(null);
        frontLayoutView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        withHostLayoutView.setOnClickListener(null);
        withHostLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
