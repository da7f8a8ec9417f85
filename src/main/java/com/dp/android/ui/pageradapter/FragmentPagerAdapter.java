/*
 * Pages fragments for a ViewPager through one pending FragmentTransaction. instantiateItem and
 * destroyItem add, attach or detach fragments on it, and finishUpdate commits it and runs it at
 * once. Fragments are found again by a tag built from the container id and item id, so a fragment
 * still in the manager is reattached rather than rebuilt. setPrimaryItem gives the menu and
 * user-visible flags to the current page only. No adapter state is saved.
 */
package com.dp.android.ui.pageradapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages that are platform fragments. Each page's fragment is made once by getItem and then kept
 * in the fragment manager; pages that leave the screen are detached, not destroyed.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final FragmentManager mFragmentManager;
	/**
	 * Opened lazily by the first add, attach or detach of an update pass, and cleared by
	 * finishUpdate.
	 */
	private FragmentTransaction mCurTransaction = null;
	private Fragment mCurrentPrimaryItem = null;

	public FragmentPagerAdapter(FragmentManager fm) {
		mFragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	public long getItemId(int position) {
		return position;
	}

	private static String makeFragmentName(int viewId, long id) {
		// Container id 5 and item id 2 give "android:switcher:5:2". Changing getItemId changes
		// which existing fragment is found.
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		long itemId = getItemId(position);
		String name = makeFragmentName(container.getId(), itemId);
		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			mCurTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			if (fragment == null) {
				// When getItem returns null, there is no page for that position; the open
				// transaction is left as it is.
				return null;
			}
			mCurTransaction.add(container.getId(), fragment, name);
		}
		// Pages other than the current one start hidden from the menu and marked not visible to
		// the user.
		if (fragment != mCurrentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object == null) {
			return;
		}
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		// Detaching keeps the fragment in the manager, so the same tag finds it when the page
		// returns.
		mCurTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != mCurrentPrimaryItem) {
			if (mCurrentPrimaryItem != null) {
				mCurrentPrimaryItem.setMenuVisibility(false);
				mCurrentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			mCurrentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mCurTransaction != null) {
			// commitAllowingStateLoss does not throw if the host's state was already saved.
			// executePendingTransactions then applies the change now rather than on a later
			// main-loop pass.
			mCurTransaction.commitAllowingStateLoss();
			mCurTransaction = null;
			mFragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A fragment has no view until its transaction has run, so it matches nothing before then.
		return object != null && ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves nothing, so pages are found again through the fragment manager
		// after a restore.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
}
