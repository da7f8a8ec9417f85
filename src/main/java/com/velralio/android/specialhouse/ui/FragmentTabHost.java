package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab host of the home screens. Each tab's fragment is added under the tab's tag, so a screen can
 * find it again with findFragmentByTag.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
