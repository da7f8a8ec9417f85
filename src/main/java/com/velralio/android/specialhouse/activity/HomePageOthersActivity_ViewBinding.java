/*
 * Connects HomePageOthersActivity's bound fields and back-button handler to real views. The
 * single-argument constructor uses the window's decor view as the source; the two-argument one
 * looks up the list, back-to-top image and title layout and routes back-button clicks to
 * onClickBack through a debouncing listener. unbind clears all of these and may run only once.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;

public class HomePageOthersActivity_ViewBinding implements Unbinder {
    private HomePageOthersActivity target;

    /**
     * Keeps the back button so unbind can detach its click listener.
     */
    private View view2131427573;

    @UiThread
    public HomePageOthersActivity_ViewBinding(HomePageOthersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePageOthersActivity_ViewBinding(final HomePageOthersActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from the source view or the view has another type, naming
        // the field in the message.
        target.lvOtherHouse = Utils.findRequiredViewAsType(source, R.id.lv_other_house, "field 'lvOtherHouse'", ObservableListView.class);
        target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        target.lytCommonHead = Utils.findRequiredViewAsType(source, R.id.lyt_common_head, "field 'lytCommonHead'", RelativeLayout.class);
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
        HomePageOthersActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvOtherHouse = null;
        target.ivBackTop = null;
        target.lytCommonHead = null;

        view2131427573.setOnClickListener(null);
        view2131427573 = null;
    }
}
