package com.velralio.android.specialhouse.ui.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container of a list screen: the filter bar above and the list below.
 */
public class CompatStickyLinearLayout extends LinearLayout {

    public CompatStickyLinearLayout(Context context) {
        super(context);
    }

    public CompatStickyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
