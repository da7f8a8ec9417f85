/*
 * Shows another activity's window inside a fragment: when the view is created it starts that
 * activity through the local activity manager and returns its decor view. Subclasses name the
 * activity class or supply an intent, and the intent takes precedence.
 */
package com.velralio.android.specialhouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.velralio.fragment.LocalActivityManagerFragment;

public abstract class ActivityHostFragment extends LocalActivityManagerFragment {
	private static final String ACTIVITY_TAG = "hosted";

	protected abstract Class<? extends Activity> getActivityClass();

	protected Intent getActivityIntent() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intent activityIntent = getActivityIntent();
		if (activityIntent == null)
			activityIntent = new Intent(getActivity(), getActivityClass());
		Window window = getLocalActivityManager().startActivity(ACTIVITY_TAG, activityIntent);
		View v = null;
		if (window != null)
			v = window.getDecorView();
		if (v != null) {
			// The decor view may still be attached to a parent, and Android will not add a view
			// that already has one.
			ViewParent viewParent = v.getParent();
			if (viewParent != null) {
				ViewGroup parent = (ViewGroup) viewParent;
				parent.removeView(v);
			}
			v.setVisibility(View.VISIBLE);
			v.setFocusableInTouchMode(true);
			// With this setting the hosted views get focus first, and the decor view takes it only
			// if none of them does.
			if (v instanceof ViewGroup) {
				((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			}
		}
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
