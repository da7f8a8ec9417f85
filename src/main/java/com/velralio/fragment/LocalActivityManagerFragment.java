/*
 * Owns a LocalActivityManager created in onCreate and forwards each later fragment life cycle step
 * (resume, pause, stop, destroy) to it, so embedded activities follow the fragment. The manager's
 * state is saved under one key in onSaveInstanceState and handed back to dispatchCreate when the
 * fragment is re-created. Subclasses reach the manager through getLocalActivityManager, which
 * returns null before onCreate has run.
 */
package com.velralio.fragment;

import android.app.Fragment;
import android.app.LocalActivityManager;
import android.os.Bundle;

/**
 * A fragment that runs activities inside itself through a LocalActivityManager, passing its own
 * life cycle on to them.
 */
@SuppressWarnings("deprecation")
public class LocalActivityManagerFragment extends Fragment {

    /**
     * Bundle key under which the manager's saved state sits inside the fragment's own saved state.
     */
    private static final String KEY_STATE_BUNDLE = "localActivityManagerState";

    private LocalActivityManager mLocalActivityManager;

    protected LocalActivityManager getLocalActivityManager() {
        return mLocalActivityManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null on a first start, so dispatchCreate starts the manager with no restored
        // activities.
        Bundle state = null;
        if (savedInstanceState != null) {
            state = savedInstanceState.getBundle(KEY_STATE_BUNDLE);
        }
        // The true argument puts the manager in single mode, where at most one embedded activity
        // is kept resumed.
        mLocalActivityManager = new LocalActivityManager(getActivity(), true);
        mLocalActivityManager.dispatchCreate(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_STATE_BUNDLE, mLocalActivityManager.saveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocalActivityManager.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The finishing flag tells the manager whether the host activity is going away, so the
        // embedded activities can be finished along with it.
        mLocalActivityManager.dispatchPause(getActivity().isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocalActivityManager.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same finishing flag on destroy, so embedded activities are torn down only as
        // far as the host is.
        mLocalActivityManager.dispatchDestroy(getActivity().isFinishing());
    }
}
