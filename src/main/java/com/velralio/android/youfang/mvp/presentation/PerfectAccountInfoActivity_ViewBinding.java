/*
 * Connects PerfectAccountInfoActivity's annotated fields and click handlers to views in its
 * layout, and undoes that in unbind. The two-argument constructor looks up each view by id under
 * source, assigns it to the activity's field, and for clickable views attaches a listener that
 * calls the matching activity method. The one-argument constructor uses the window's decor view as
 * source. common_reset is looked up twice, once as saveTextView and once for onClickSave. unbind
 * clears every field and listener, and a second call throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.youfang.R;

public class PerfectAccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already cleared.
     */
    private PerfectAccountInfoActivity target;

    /**
     * The view fields keep each click-bound view so that unbind can remove its listener.
     */
    private View view2131558691;

    private View view2131558692;

    private View view2131558693;

    private View view2131558406;

    private View view2131559254;

    private View view2131558686;

    @UiThread
    public PerfectAccountInfoActivity_ViewBinding(PerfectAccountInfoActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectAccountInfoActivity_ViewBinding(final PerfectAccountInfoActivity target,
            View source) {
        this.target = target;

        View view;
        // Fails if the view is missing or of the wrong type; the description string names the
        // field in that error.
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
        target.mAccountPhoto = Utils.findRequiredViewAsType(source, R.id.account_photo, "field 'mAccountPhoto'", CircleImageView.class);
        target.mPersonalProfile = Utils.findRequiredViewAsType(source, R.id.personal_profile_content, "field 'mPersonalProfile'", EditText.class);
        target.mFemaleButton = Utils.findRequiredViewAsType(source, R.id.female, "field 'mFemaleButton'", RadioButton.class);
        target.mMaleButton = Utils.findRequiredViewAsType(source, R.id.male, "field 'mMaleButton'", RadioButton.class);
        // This view needs both a field and a click handler, so it is looked up once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.birth_year, "field 'mBirthYear' and method 'onClickYear'");
        target.mBirthYear = Utils.castView(view, R.id.birth_year, "field 'mBirthYear'", TextView.class);
        view2131558691 = view;
        // DebouncingOnClickListener drops repeated taps that come close together, so one tap opens
        // a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.birth_month, "field 'mBirthMonth' and method 'onClickMonth'");
        target.mBirthMonth = Utils.castView(view, R.id.birth_month, "field 'mBirthMonth'", TextView.class);
        view2131558692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.birth_day, "field 'mBirthDay' and method 'onClickDay'");
        target.mBirthDay = Utils.castView(view, R.id.birth_day, "field 'mBirthDay'", TextView.class);
        view2131558693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDay();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
        target.saveTextView = Utils.findRequiredViewAsType(source, R.id.common_reset, "field 'saveTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
        view2131558406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // common_reset was already bound to saveTextView above; this second lookup only adds the
        // save click handler.
        view = Utils.findRequiredView(source, R.id.common_reset, "method 'onClickSave'");
        view2131559254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_account_photo, "method 'onClickChangePortrait'");
        view2131558686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangePortrait();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectAccountInfoActivity target = this.target;
        // Calling unbind twice ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickName = null;
        target.mAccountPhoto = null;
        target.mPersonalProfile = null;
        target.mFemaleButton = null;
        target.mMaleButton = null;
        target.mBirthYear = null;
        target.mBirthMonth = null;
        target.mBirthDay = null;
        target.titleTextView = null;
        target.saveTextView = null;

        // Clearing the listeners stops the views from keeping a reference to the activity through
        // the click handlers.
        view2131558691.setOnClickListener(null);
        view2131558691 = null;
        view2131558692.setOnClickListener(null);
        view2131558692 = null;
        view2131558693.setOnClickListener(null);
        view2131558693 = null;
        view2131558406.setOnClickListener(null);
        view2131558406 = null;
        view2131559254.setOnClickListener(null);
        view2131559254 = null;
        view2131558686.setOnClickListener(null);
        view2131558686 = null;
    }
}
