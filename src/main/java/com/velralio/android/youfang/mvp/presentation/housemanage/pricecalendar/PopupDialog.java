/*
 * Builds a centered full-screen popup whose body is a view supplied by the caller, placed above a
 * list of button rows tinted orange, and sends row clicks straight to the caller's listener. The
 * constructor wires the window once. setContentView appends the body, and show and dismiss toggle
 * the one shared window. The calendar screen creates each dialog on first use, adds its body once,
 * then calls show on every later open.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.mvp.presentation.customview.backgroundblurpopupwindow.BackgroundBlurPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopupDialog {
    private Context context;
    private PopupWindow window;
    private LinearLayout contentView;

    public PopupDialog(Activity context, AdapterView.OnItemClickListener listener) {
        this(context, null, listener);
    }

    public PopupDialog(Activity context, List<String> items, AdapterView.OnItemClickListener listener) {
        this.context = context;

        // With no list given, two default button labels are used; callers treat position 1, the
        // second entry, as the confirming button.
        if (items == null) {
            items = new ArrayList<>();
            items.add("取消");
            items.add("确定");
        }

        PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.item_pop_dialog_button, items) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.text, item);
                holder.setTextColor(R.id.text, context.getResources().getColor(R.color.landlord_theme_orange_FF7647));
            }
        };


        View v = LayoutInflater.from(context).inflate(R.layout.layout_popup_dialog, null);
        window = new BackgroundBlurPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, context, false);

        // Touches that reach the root view close the window; returning false leaves the event
        // unconsumed by this listener.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });

        window.setAnimationStyle(R.style.popoutwindow_animation);
        // A focusable popup can take keyboard input, which the edit fields placed in the body
        // need.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x22000000));

        contentView = (LinearLayout) v.findViewById(R.id.content_view);
        LimitedListView listView = (LimitedListView) v.findViewById(R.id.lv_button);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    public void show() {
        View parent = ((Activity) context).getWindow().getDecorView();
        // If the decor view has not been laid out yet (width or height 0, as during onCreate), the
        // call is skipped and nothing appears.
        if (parent.getWidth() > 0 && parent.getHeight() > 0) {
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Appends rather than replaces, so calling this twice stacks two bodies; the activity only
     * calls it when a dialog is first built.
     */
    public void setContentView(View contentView) {
        this.contentView.addView(contentView);
    }

    public void dismiss() {
        window.dismiss();
    }
}
