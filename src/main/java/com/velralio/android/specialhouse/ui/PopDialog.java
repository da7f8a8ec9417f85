/*
 * Shows a full-screen, focusable popup holding a title and a list of strings, and passes each row
 * tap to the caller's item-click listener. The constructors share one setup path: fill a two-item
 * list when none is given, bind it through a PowerAdapter, inflate the dialog layout and wire the
 * list. They differ only in which row is drawn in the theme orange. The first constructor
 * highlights row 0 and resets every other row to the item layout's default color. The second
 * highlights only the given position. The caller then sets the title and calls show, which needs
 * an Activity context whose decor view is already laid out.
 */
package com.velralio.android.specialhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.R;

import java.util.ArrayList;
import java.util.List;

public class PopDialog {

    private Context context;
    private PowerAdapter<String> adapter;
    private PopupWindow window;

    private TextView tvTitle;

    public PopDialog(Context context, AdapterView.OnItemClickListener listener) {
        this(context, null, listener);
    }

    public PopDialog(Context context, List<String> dataList, AdapterView.OnItemClickListener listener) {
        this.context = context;

        // Inflates a spare item row only to read its default text color, so rows other than 0 can
        // be reset to it when a recycled row last showed position 0.
        final int defaultTextColor = ((TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_pop_dialog_button, null).findViewById(R.id.text)).getCurrentTextColor();
        // With no list given, a two-entry default list is used; a caller's list is passed to the
        // adapter unchanged.
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.add("是");
            dataList.add("否");
        }
        adapter = new PowerAdapter<String>(context, R.layout.item_pop_dialog_button, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // The holder's position decides the color, so rows are colored by index and not by
                // text.
                int position = holder.getPosition();
                holder.setText(R.id.text, item);
                if (position == 0) {
                    holder.setTextColor(R.id.text, context.getResources().getColor(R.color.theme_orange));
                } else {
                    holder.setTextColor(R.id.text, defaultTextColor);
                }

            }
        };

        View v = LayoutInflater.from(context).inflate(R.layout.pop_dialog_content, null);
        // MATCH_PARENT in both directions makes the popup cover the whole screen; the true flag
        // makes it focusable.
        window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A touch that reaches the root content view closes the popup; returning false leaves the
        // event unconsumed.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != window && window.isShowing()) window.dismiss();
                return false;
            }
        });
        // The transparent drawable gives the popup window a background without painting over the
        // layout's own visuals.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LimitedListView listView = (LimitedListView) v.findViewById(R.id.content);
        tvTitle = (TextView) v.findViewById(R.id.title);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    /**
     * Only the row equal to specialPosition is recolored; a value outside the list, such as -1,
     * highlights none.
     */
    public PopDialog(Context context, List<String> dataList, final int specialPosition, AdapterView.OnItemClickListener listener) {
        this.context = context;

        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.add("是");
            dataList.add("否");
        }
        adapter = new PowerAdapter<String>(context, R.layout.item_pop_dialog_button, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                int position = holder.getPosition();
                holder.setText(R.id.text, item);
                if (position == specialPosition) {
                    holder.setTextColor(R.id.text, context.getResources().getColor(R.color.theme_orange));
                }

            }
        };

        View v = LayoutInflater.from(context).inflate(R.layout.pop_dialog_content, null);
        window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != window && window.isShowing()) window.dismiss();
                return false;
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LimitedListView listView = (LimitedListView) v.findViewById(R.id.content);
        tvTitle = (TextView) v.findViewById(R.id.title);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    public void show() {
        // The cast throws ClassCastException unless the dialog was built with an Activity context.
        View parent = ((Activity) context).getWindow().getDecorView();

        // Before the decor view has been laid out, its width and height are 0, so a call made that
        // early shows nothing and fails silently.
        if (parent.getWidth() > 0 && parent.getHeight() > 0) {
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Reports false once dismissed or before show has displayed the popup.
     */
    public boolean isShowing() {
        return null != window && window.isShowing();
    }
}
