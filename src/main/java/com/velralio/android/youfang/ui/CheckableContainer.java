/*
 * Makes a layout act as a Checkable by passing isChecked, setChecked and toggle to the first
 * Checkable found among its descendants. With none found, isChecked returns false and the other
 * two do nothing.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableContainer extends LinearLayout implements Checkable {

	public CheckableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean isChecked() {
		Checkable checkable = findCheckable(this);
		return checkable == null ? false : checkable.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		Checkable checkable = findCheckable(this);
		if (checkable != null)
			checkable.setChecked(checked);
	}

	@Override
	public void toggle() {
		Checkable checkable = findCheckable(this);
		if (checkable != null)
			checkable.toggle();
	}

	/**
	 * Searches depth-first in child order, so a Checkable child earlier in the list wins over a
	 * deeper one later. The container itself is not tested.
	 */
	private static final Checkable findCheckable(ViewGroup group) {
		for (int i = 0, count = group.getChildCount(); i < count; ++i) {
			View view = group.getChildAt(i);

			if (view instanceof Checkable) {
				return (Checkable) view;
			}

			if (view instanceof ViewGroup){
				Checkable checkable = findCheckable((ViewGroup)view);

				if (checkable != null){
					return checkable;
				}
			}
		}
		return null;
	}
}
