/*
 * Adds every item of a ListAdapter as a direct child of this LinearLayout, with no view recycling.
 * setAdapter moves the shared DataSetObserver to the new adapter and rebuilds the children. The
 * observer rebuilds all children whenever the adapter reports a change. Item clicks go to an
 * AdapterView.OnItemClickListener.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 尽量不要用ListView，this's for SCrollView
 */
public class LimitedListView extends LinearLayout {


    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public LimitedListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final ListAdapter adapter) {
        // The observer is removed from the previous adapter first, so later changes to that
        // adapter no longer rebuild this view.
        ensureDataSetObserverUnregistered();
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        syncDataFromAdapter();
    }

    public Object getItemAtPosition(final int position) {
        return (null == mAdapter) ? null : mAdapter.getItem(position);
    }

    public void setSelection(final int position) {
        // The child index equals the adapter position because each item becomes exactly one child.
        // So position must be below getCount() as of the last rebuild. Earlier selections are not
        // cleared.
        getChildAt(position).setSelected(true);
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public int getCount() {
        return (null == mAdapter) ? 0 : mAdapter.getCount();
    }

    protected void ensureDataSetObserverUnregistered() {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
    }

    private void syncDataFromAdapter() {
        removeAllViews();
        if (mAdapter != null) {
            final int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // convertView is always null, so each rebuild creates a new view for every row.
                final View view = mAdapter.getView(i, null, this);
                final boolean enabled = mAdapter.isEnabled(i);
                // Disabled rows get no click listener. position and id are captured here, so they
                // keep the values from this rebuild until the next one.
                if (enabled) {
                    final int position = i;
                    final long id = mAdapter.getItemId(position);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (mOnItemClickListener != null) {
                                // There is no AdapterView here, so the listener receives null as
                                // its parent argument.
                                mOnItemClickListener.onItemClick(null, v,
                                        position, id);
                            }
                        }
                    });
                }
                addView(view);
            }
        }
    }

    /**
     * Both a change and an invalidation rebuild all rows from the current adapter.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncDataFromAdapter();
            super.onChanged();
        }

        @Override
        public void onInvalidated() {
            syncDataFromAdapter();
            super.onInvalidated();
        }
    };
}
