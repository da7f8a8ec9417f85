/*
 * Single-choice list whose picked index lives in the ListView's checked state: setSelection checks
 * the row and scrolls to it, and getSelectedIndex reads that check back.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Picks one item of a list of texts; the picked index is the one shown checked.
 */
public class WheelView extends ListView {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
    }

    @Override
    public void setSelection(int position) {
        // Checks before scrolling so getSelectedIndex follows every setSelection call. With no row
        // checked, getCheckedItemPosition returns INVALID_POSITION (-1).
        setItemChecked(position, true);
        super.setSelection(position);
    }

    public int getSelectedIndex() {
        return getCheckedItemPosition();
    }
}
