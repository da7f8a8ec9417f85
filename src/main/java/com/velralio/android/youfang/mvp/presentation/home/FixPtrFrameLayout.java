/*
 * A PtrClassicFrameLayout that adds no behaviour of its own: each of its three constructors hands
 * its arguments straight to the matching parent constructor. The (Context, AttributeSet) one is
 * the one layout inflation uses.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Pull-to-refresh frame of the home list, with the classic header.
 */
public class FixPtrFrameLayout extends PtrClassicFrameLayout {

    public FixPtrFrameLayout(Context context) {
        super(context);
    }

    public FixPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
