// Stand-in for the handmark pull-to-refresh base: a vertical layout holding a refresh label and
// the refreshable view. Pulling down at the top (or up at the end) past a threshold calls the
// OnRefreshListener2; setRefreshing() does the pull-down from code; onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView refreshLabel;
    private final int touchSlop;
    private final float pullThreshold;
    private OnRefreshListener2<T> refreshListener2;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 64 * context.getResources().getDisplayMetrics().density;
        refreshLabel = new TextView(context);
        refreshLabel.setGravity(Gravity.CENTER);
        refreshLabel.setText("正在刷新…");
        refreshLabel.setVisibility(GONE);
        addView(refreshLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Accepts only OnRefreshListener2, whereas the library also takes the single-method
     * OnRefreshListener.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        startRefresh(true);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        refreshLabel.setVisibility(GONE);
    }

    private void startRefresh(boolean pullDown) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshLabel.setVisibility(VISIBLE);
        if (refreshListener2 != null) {
            if (pullDown) {
                refreshListener2.onPullDownToRefresh(this);
            } else {
                refreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Arms both directions with no Mode check, so a pull-up also refreshes; the
                // library's default mode pulls only from the start.
                if (!refreshing && ((dy > touchSlop && isReadyForPullStart()) || (dy < -touchSlop && isReadyForPullEnd()))) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            pulling = false;
            float dy = event.getY() - downY;
            // Refresh starts on release once the finger has travelled 64dp from the down point.
            // Nothing follows the finger: the label only appears once refreshing starts, unlike
            // the library's header that moves with the pull.
            if (dy > pullThreshold) {
                startRefresh(true);
            } else if (dy < -pullThreshold) {
                startRefresh(false);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }
}
