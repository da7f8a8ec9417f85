/*
 * Embeds an activity inside a fragment by starting it through the local activity manager and using
 * its window's decor view as the fragment's view. Subclasses supply an Intent through
 * getActivityIntent or a class through getActivityClass. When both are null at creation, a loading
 * view is shown and taskCheckPluginReady polls getActivityIntent on the main-thread handler, then
 * puts the started activity's view into that container. Polling restarts on resume or show and
 * stops on pause or hide. Activity and permission results are passed on to the hosted activity.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.dp.android.elong.R;
import com.dp.android.elong.crash.LogWriter;

import java.lang.reflect.Method;

public abstract class ActivityHostFragment extends LocalActivityManagerFragment {

    private static final String ACTIVITY_TAG = "hosted";

    private ViewGroup loadingView;
    private boolean loadSuccess = true;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts polls that found no intent; loadSuccess() resets it to 0 each time polling restarts.
     */
    private int reloadCount = 0;// 为了防止死循环设置重试次数，最多为5次

    /**
     * Runs after delays of 0, 1200, 1400, 1600, 1800 and 2000 ms. After five null intents
     * reloadCount is 5, the sixth run stops at the guard and the loading view stays.
     */
    private Runnable taskCheckPluginReady = new Runnable() {

        @Override
        public void run() {
            // loadingView is set only in the loading branch of onCreateView, so this task does
            // nothing for fragments created with an intent or a class.
            if (loadSuccess || loadingView == null || reloadCount >= 5) {
                return;
            }

            Intent intent = getActivityIntent();
            if (intent == null) {
                reloadCount++;
                checkPluginReady(1000 + reloadCount * 200);
                return;
            }

            // 停止超时检测任务
            handler.removeCallbacks(taskCheckPluginReady);

            // 加载成功
            View v = getPluginView(intent);
            loadingView.removeAllViews();
            loadingView.addView(v);

            // Once this is true, later resumes and shows no longer restart polling.
            loadSuccess = true;
        }
    };

    /**
     * May return null when getActivityIntent supplies the intent; if both are null the fragment
     * takes the loading path.
     */
    protected abstract Class<? extends Activity> getActivityClass();

    protected Intent getActivityIntent() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        Intent intent = getActivityIntent();
        if (intent == null && getActivityClass() == null) {// 这种情况显示加载动画
            // Marks the view as unloaded so that onResume and onHiddenChanged start polling.
            loadSuccess = false;// 是为了可以重试
            loadingView = getLoadingView();
            v = loadingView;
            LogWriter.logException("ActivityH ostFragment", 0, new IllegalStateException("intent is null and activityclass is null at " + getClass().getName() + ".onCreateView()"));
        } else {
            // An intent from getActivityIntent takes precedence; if there is none, an explicit
            // intent is built from the class.
            if (intent == null) {
                intent = new Intent(getActivity(), getActivityClass());
            }
            // The returned window may be null, and then the fragment's view is null.
            Window w = getLocalActivityManager().startActivity(ACTIVITY_TAG, intent);
            v = (w != null ? w.getDecorView() : null);
            if (v != null) {
                // The decor view may still be attached from an earlier start, and a view can have
                // only one parent, so it is detached first.
                ViewParent viewParent = v.getParent();
                if (viewParent != null) {
                    ViewGroup vg = (ViewGroup) viewParent;
                    vg.removeView(v);
                }
                v.setVisibility(View.VISIBLE);

                v.setFocusableInTouchMode(true);
                v.requestFocus();
                // Lets the hosted activity's children take focus before the root view itself.
                if (v instanceof ViewGroup) {
                    ((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
        }
        return v;
    }

    private ViewGroup getLoadingView() {
        // Inflated without a parent so it can serve as the fragment's root view and later receive
        // the hosted view.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_loading, null);
        viewGroup.setBackgroundColor(Color.WHITE);
        return viewGroup;
    }

    private void checkPluginReady(long delay) {
        handler.postDelayed(taskCheckPluginReady, delay);
    }

    /**
     * Repeats the start steps of onCreateView without requesting focus; the polling task places
     * the result inside loadingView.
     */
    private View getPluginView(Intent intent) {
        Window w = getLocalActivityManager().startActivity(ACTIVITY_TAG, intent);
        View v = (w != null ? w.getDecorView() : null);
        if (v != null) {
            ViewParent viewParent = v.getParent();
            if (viewParent != null) {
                ViewGroup vg = (ViewGroup) viewParent;
                vg.removeView(v);
            }
            v.setVisibility(View.VISIBLE);

            v.setFocusableInTouchMode(true);
            if (v instanceof ViewGroup) {
                ((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops polling while hidden; showing the fragment again restarts it if loading has
            // not yet succeeded.
            handler.removeCallbacks(taskCheckPluginReady);
        } else {
            loadSuccess();
        }
    }

    /**
     * While the view is still unloaded, restarts polling immediately with a fresh retry count.
     */
    private void loadSuccess() {

        if (!loadSuccess) {
            handler.removeCallbacks(taskCheckPluginReady);
            reloadCount = 0;
            checkPluginReady(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSuccess();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(taskCheckPluginReady);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult is protected on Activity, so the call reaches the hosted activity
        // through reflection; any failure is printed and ignored.
        if (getLocalActivityManager().getCurrentActivity() != null) {
            try {
                Log.v("lsy9993", "aaaaa");
                Method mOnActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                Log.v("lsy9993", "bbbbb");
                mOnActivityResult.setAccessible(true);
                mOnActivityResult.invoke(getLocalActivityManager().getCurrentActivity(), requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("lsy9993", "ccccc");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to the hosted activity by reflection in the same way.
        if (getLocalActivityManager().getCurrentActivity() != null) {
            try {
                Log.v("lsy9993", "aaaaa");
                Method mOnActivityResult = Activity.class.getDeclaredMethod("onRequestPermissionsResult", int.class, String[].class, int[].class);
                Log.v("lsy9993", "bbbbb");
                mOnActivityResult.setAccessible(true);
                mOnActivityResult.invoke(getLocalActivityManager().getCurrentActivity(), requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("lsy9993", "ccccc");
            }
        }
    }
}
