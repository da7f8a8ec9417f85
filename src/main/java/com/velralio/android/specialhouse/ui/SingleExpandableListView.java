/*
 * Expandable list with no group indicator that listens to its own group expansions and collapses
 * every other group.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class SingleExpandableListView extends ExpandableListView implements ExpandableListView.OnGroupExpandListener {

	public SingleExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGroupIndicator(null);
		setOnGroupExpandListener(this);
	}

	// keep only one group expanded at a time
	@Override
	public void onGroupExpand(int groupPosition) {
		// The adapter must already be set when a group expands, because its group count bounds
		// this loop.
		int len = getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < len; i++) {
			if (groupPosition != i) {
				collapseGroup(i);
			}
		}
	}
}
