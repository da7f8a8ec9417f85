/*
 * Connects LocationActivity's views to its fields and click handlers, and later undoes that link.
 * The constructor finds each required view under the given root, casts it into the target's field,
 * and keeps the four clickable views in its own fields so unbind can detach their listeners. Each
 * click is forwarded to a handler method on the activity through a debouncing listener. unbind may
 * run only once after binding, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;

public class LocationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private LocationActivity target;

    /**
     * These four fields hold the clickable views only so unbind can remove their listeners; the
     * activity keeps no field for the city row or the back button.
     */
    private View view2131296411;
    private View view2131296403;
    private View view2131296400;
    private View view2131296336;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Uses the window's decor view as the search root, so every bound id must lie inside the
        // activity's window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.save_tv, "field 'tvSave'", TextView.class);
        view2131296411 = view;
        // The debouncing base ignores rapid repeat clicks, so a quick double tap on save does not
        // call onSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        target.tvHouseCity = Utils.findRequiredViewAsType(source, R.id.house_location_city_tv, "field 'tvHouseCity'", TextView.class);
        target.cetHouseAddress = Utils.findRequiredViewAsType(source, R.id.cet_address, "field 'cetHouseAddress'", ClearableEditText.class);
        target.etHouseDoorNum = Utils.findRequiredViewAsType(source, R.id.cet_doorNum, "field 'etHouseDoorNum'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.locate_image, "field 'ivLocate' and method 'onClickLocateImage'");
        target.ivLocate = Utils.castView(view, R.id.locate_image, "field 'ivLocate'", ImageView.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLocateImage();
            }
        });
        target.pbLocating = Utils.findRequiredViewAsType(source, R.id.locate_progressbar, "field 'pbLocating'", ProgressBar.class);
        // This row and the back button bind only a click handler, not a field.
        view = Utils.findRequiredView(source, R.id.house_location_city, "method 'onClickHouseCity'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHouseCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view2131296336 = view;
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
        LocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else means a later call hits the check above even if
        // this one fails partway.
        this.target = null;

        target.tvSave = null;
        target.tvHouseCity = null;
        target.cetHouseAddress = null;
        target.etHouseDoorNum = null;
        target.ivLocate = null;
        target.pbLocating = null;

        // Removing the listeners drops the anonymous handlers that capture the activity, so these
        // views stop referring to it.
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
