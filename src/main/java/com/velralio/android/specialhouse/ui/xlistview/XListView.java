package com.velralio.android.specialhouse.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

/**
 * ListView with pull-down refresh (a header that grows with the pull; released past its full
 * height it refreshes) and a load-more footer (tapped, or reached when a scroll comes to rest at
 * the end). The owner ends each with stopRefresh / stopLoadMoreNormal, NoMore or Fail.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this, so a 60dp header needs 180dp of pull.
     */
    private static final int PULL_RATE = 3;
    private static final int REFRESH_HEIGHT_DP = 60;

    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_FAIL = 3;

    private IXListViewListener mListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mRefreshHeight;
    private int mHeaderHeight = 0;
    private float mLastY = -1;
    private boolean mRefreshing = false;
    private int mFooterState = FOOTER_NORMAL;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, REFRESH_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setHeaderHeight(0);
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight * 3 / 4));
        mFooterView.setText(R.string.xlistview_load_more);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only a pull at the top of the list opens the header; pushing back up closes it.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (mHeaderHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / PULL_RATE));
                    mLastY -= deltaY % PULL_RATE;
                    mHeaderView.setText(mHeaderHeight >= mRefreshHeight ? R.string.remind_pull : R.string.pull_down);
                    setSelection(0);
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (!mRefreshing) {
                    if (mHeaderHeight >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(0, height);
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderView.setMaxHeight(mHeaderHeight);
        mHeaderView.setLayoutParams(lp);
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderHeight(mRefreshHeight);
        mHeaderView.setText(R.string.reflasing);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * A load-more runs only from the normal or failed footer, one at a time, and not while the
     * list refreshes.
     */
    private void startLoadMore() {
        if (mRefreshing || (mFooterState != FOOTER_NORMAL && mFooterState != FOOTER_FAIL)) {
            return;
        }
        setFooterState(FOOTER_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMoreNormal() {
        setFooterState(FOOTER_NORMAL);
    }

    public void stopLoadMoreNoMore() {
        setFooterState(FOOTER_NO_MORE);
    }

    public void stopLoadMoreFail() {
        setFooterState(FOOTER_FAIL);
    }

    private void setFooterState(int state) {
        mFooterState = state;
        switch (state) {
            case FOOTER_LOADING:
                mFooterView.setText(R.string.xlistview_loading);
                break;
            case FOOTER_NO_MORE:
                mFooterView.setText(R.string.xlistview_no_more);
                break;
            case FOOTER_FAIL:
                mFooterView.setText(R.string.xlistview_load_failed);
                break;
            default:
                mFooterView.setText(R.string.xlistview_load_more);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll that comes to rest with the footer in sight loads the next page.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * What the owner does on a pull-down refresh and on a load-more.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
