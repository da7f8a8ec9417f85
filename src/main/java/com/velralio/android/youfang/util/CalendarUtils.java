package com.velralio.android.youfang.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Calendar;

/**
 * The current time and the day-cell colours of the old calendar screens.
 */
public class CalendarUtils {

    public static Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * A background of one colour, another when the cell is selected or pressed.
     */
    public static Drawable createBackground(int normal, int selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selected));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(selected));
        drawable.addState(new int[]{}, new ColorDrawable(normal));
        return drawable;
    }

    /**
     * A text colour, another when the cell is selected or pressed.
     */
    public static ColorStateList createColorStates(int normal, int selected) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{selected, selected, normal});
    }

    public static Calendar getNow() {
        return now();
    }

    public static Calendar getCurrentCalendar() {
        return now();
    }

    public static Drawable createBackgroundSelector(int normal, int selected) {
        return createBackground(normal, selected);
    }

    public static ColorStateList createTextColorSelector(int normal, int selected) {
        return createColorStates(normal, selected);
    }
}
