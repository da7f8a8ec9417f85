/*
 * An ExpandableListView with no default group arrow that keeps at most one group open. It
 * registers itself as the expand listener and collapses every other group whenever one expands.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 只展开一组的ExpandableListView
 */
public class SingleExpandableListView extends ExpandableListView implements ExpandableListView.OnGroupExpandListener {

	public SingleExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 去除默认的箭头
		this.setGroupIndicator(null);
		setOnGroupExpandListener(this);

	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Calls collapseGroup on every group except the one just expanded.
		int count = getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			if (groupPosition != i) {
				// 如果当前展开的项不等于ListView的项，则折叠该项
				collapseGroup(i);
			}
		}
	}
}
