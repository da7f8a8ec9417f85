/*
 * Adds nothing to RecyclerView: each of the three constructors passes its arguments straight to
 * the matching super constructor, so creating it in code or from a layout works as in the base
 * class.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the home list.
 */
public class FlexibleRecyclerView extends RecyclerView {

    public FlexibleRecyclerView(Context context) {
        super(context);
    }

    public FlexibleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
