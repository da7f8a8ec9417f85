/*
 * A ListView that adds pull-to-refresh at the top and load-more at the bottom. A header is
 * inflated, measured, and hidden behind a negative top padding equal to its height. When a refresh
 * listener is set, onTouchEvent tracks drags that start at the list top. It moves refreshState
 * between DONE, PULL_To_REFRESH and RELEASE_To_REFRESH, revealing the header by one third of the
 * finger travel; releasing in RELEASE_To_REFRESH starts a refresh. When scrolling stops with the
 * last row visible, the footer is added and the load-more listener is called. Both operations
 * share isLoading. Each posts a 15-second handler message that completes it if the caller never
 * calls onRefreshComplete or onLoadMoreComplete.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.youfang.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的ListView
 * 
 */
public class SuperListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Values held in refreshState. The drag state machine in onTouchEvent is skipped while the
	 * state is REFRESHING or LOADING.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;
	private LayoutInflater inflater;
	private LinearLayout headerView;
	private ImageView arrowImage;
	private ProgressBar headProgress;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private int refreshState;
	/**
	 * Set when a drag crosses into RELEASE_To_REFRESH. It lets updateHeaderState play the
	 * flip-down arrow animation when the drag falls back to PULL_To_REFRESH.
	 */
	private boolean reachedThreshold;
	/**
	 * The y where the current pull began. It is recorded only when the first visible item is 0,
	 * that is, when the list is at its top.
	 */
	private int startY;
	private boolean startedPull;
	private OnRefreshListener refreshListener;
	/**
	 * Measured once in init and used both as the hidden offset and as the pull threshold, compared
	 * against one third of the finger travel.
	 */
	private int headerHeight;
	private int firstVisibleItem;
	/**
	 * Holds one past the last visible position. It is compared against the adapter count, and both
	 * counts include the header row.
	 */
	public int lastVisibleItem;
	public RelativeLayout footerView;
	/**
	 * Shared by refresh and load-more, so neither can start while the other is running.
	 */
	private boolean isLoading;
	public TextView footerText;
	public ProgressBar footerProgress;
	/**
	 * Set by hideFooter. It stops onScrollStateChanged from triggering load-more until showFooter
	 * clears it.
	 */
	private boolean footerDisabled = false;
	private OnLoadMoreListener loadMoreListener;
	private OnSuperScrollListener scrollListener;
	public boolean loadMoreEnabled = false;
	private boolean refreshEnabled;
	private boolean showEndToast = false;
	private String endToastText = "";
	private final int refreshTimeoutMs = 15000;
	/**
	 * These finished flags let a late timeout message skip completion when the caller already
	 * reported it.
	 */
	private boolean refreshFinished = false;
	private boolean loadMoreFinished = false;

	/**
	 * Delivers the timeout messages while holding the list only through a WeakReference. A message
	 * that arrives after the list is gone is ignored.
	 */
	private static class WeakHandler extends Handler {
		private WeakReference<SuperListView> ownerRef;

		public WeakHandler(SuperListView activity) {
			ownerRef = new WeakReference<SuperListView>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (ownerRef == null || ownerRef.get() == null) {
				return;
			}
			switch (msg.what) {
				// what 0 is the refresh timeout sent by triggerRefresh; what 1 is the load-more
				// timeout sent by triggerLoadMore.
				case 0:
					if (!ownerRef.get().refreshFinished) {
						ownerRef.get().onRefreshComplete();
					}
					break;
				case 1:
					if (!ownerRef.get().loadMoreFinished) {
						ownerRef.get().onLoadMoreComplete();
					}
				default:
					// do nothing
					break;
			}
		}
	}

	private Handler handler = new WeakHandler(this);
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			onRefreshComplete();
		}
	};

	public SuperListView(Context context) {
		super(context);
		init(context);
	}

	public SuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private int lastItemPosition = 0;
	private int lastItemTop = 0;
	private Context context;

	private void init(Context context) {
		this.context = context;
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		headProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// The header has no parent yet, so it is measured by hand to learn headerHeight. The
		// negative top padding then pushes it fully out of view.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// The header is added as non-selectable and with no data object.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		// Flip-up turns the arrow from 0 to -180 degrees around its center in 250 ms. Flip-down
		// reverses it in 200 ms, and fillAfter keeps each final angle.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		refreshState = DONE;
		refreshEnabled = false;
		isLoading = false;
		// The footer is only inflated here. It is added later by triggerLoadMore or showFooter.
		footerView = (RelativeLayout) inflater.inflate(R.layout.listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_loadmore_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull can only start when the list is scrolled to its top.
					if (firstVisibleItem == 0 && !startedPull) {
						startedPull = true;
						startY = (int) event.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					// On release, PULL_To_REFRESH collapses the header back to DONE, and
					// RELEASE_To_REFRESH switches to REFRESHING and asks the listener for data.
					// The drag flags are reset in every case.
					if (refreshState != REFRESHING && refreshState != LOADING) {
						if (refreshState == DONE) {
						}
						if (refreshState == PULL_To_REFRESH) {
							refreshState = DONE;
							updateHeaderState();
						}
						if (refreshState == RELEASE_To_REFRESH) {
							refreshState = REFRESHING;
							updateHeaderState();
							triggerRefresh();
						}
					}
					startedPull = false;
					reachedThreshold = false;
					break;
				case MotionEvent.ACTION_MOVE:
					int y = (int) event.getY();
					// A move can also start a pull when the list reaches its top in the middle of
					// a gesture, with startY taken from that move.
					if (!startedPull && firstVisibleItem == 0) {
						startedPull = true;
						startY = y;
					}
					if (refreshState != REFRESHING && startedPull && refreshState != LOADING) {
						if (refreshState == RELEASE_To_REFRESH) {
							// Pinning selection to row 0 keeps the list at its top while the
							// header follows the finger.
							setSelection(0);
							// Example with headerHeight 60: a drag of 150px gives 150/3=50, below
							// 60, so the state drops back to PULL_To_REFRESH. A drag of 180px
							// gives exactly 60 and stays in RELEASE_To_REFRESH.
							if (((y - startY) / 3 < headerHeight) && (y - startY) > 0) {
								refreshState = PULL_To_REFRESH;
								updateHeaderState();
							} else if (y - startY <= 0) {
								refreshState = DONE;
								updateHeaderState();
							}
						}
						if (refreshState == PULL_To_REFRESH) {
							setSelection(0);
							if ((y - startY) / 3 >= headerHeight) {
								refreshState = RELEASE_To_REFRESH;
								reachedThreshold = true;
								updateHeaderState();
							} else if (y - startY <= 0) {
								refreshState = DONE;
								updateHeaderState();
							}
						}
						// From DONE, any downward travel below startY enters PULL_To_REFRESH.
						if (refreshState == DONE) {
							if (y - startY > 0) {
								refreshState = PULL_To_REFRESH;
								updateHeaderState();
							}
						}
						if (refreshState == PULL_To_REFRESH) {
							// The padding reveals the header by a third of the finger travel.
							// Example: header 60 and travel 90 give -60+30=-30, so half the header
							// shows.
							headerView.setPadding(0,
									-1 * headerHeight + (y - startY) / 3, 0, 0);
						}
						if (refreshState == RELEASE_To_REFRESH) {
							headerView.setPadding(0, (y - startY) / 3 - headerHeight, 0, 0);
						}
					}
					break;
				default:
					break;
			}
		}
		// The event is always passed on, so normal list scrolling continues during a pull.
		return super.onTouchEvent(event);
	}

	// 当状态改变时候，调用该方法，以更新界面
	private void updateHeaderState() {
		// Sets arrow, progress and texts for the current state. REFRESHING pins the header fully
		// open with padding 0, and DONE hides it again with -headerHeight.
		switch (refreshState) {
			case RELEASE_To_REFRESH:
				arrowImage.setVisibility(View.VISIBLE);
				headProgress.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipUpAnimation);
				tipsText.setText(R.string.remind_pull);
				break;
			case PULL_To_REFRESH:
				headProgress.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				// The arrow flips back only when the drag came down from the release threshold; a
				// fresh pull just shows the text.
				if (reachedThreshold) {
					reachedThreshold = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);
					tipsText.setText(R.string.pull_down);
				} else {
					tipsText.setText(R.string.pull_down);
				}
				break;
			case REFRESHING:
				headerView.setPadding(0, 0, 0, 0);
				headProgress.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				tipsText.setText(R.string.reflasing);
				lastUpdatedText.setVisibility(View.VISIBLE);
				break;
			case DONE:
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				headProgress.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				tipsText.setText(R.string.reflash_done);
				lastUpdatedText.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置滚动监听
	 */
	public void setOnSuperScrollListener(OnSuperScrollListener l) {
		scrollListener = l;
	}

	/**
	 * 注册刷新监听
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// Touch-driven refresh is enabled exactly when a non-null listener is set.
		this.refreshListener = refreshListener;
		// 启用刷新
		refreshEnabled = refreshListener != null;
	}

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete() {
		// 删除超时调用
		handler.removeMessages(0);
		// Clears the shared loading flag and marks the refresh finished so a pending timeout does
		// nothing. It then stamps the update time and collapses the header.
		isLoading = false;
		refreshFinished = true;
		refreshState = DONE;
		lastUpdatedText.setText(context.getString(R.string.last_update_time) + getCurrentDateTime());
		updateHeaderState();
	}

	/**
	 * 触发刷新
	 */
	private void triggerRefresh() {
		// With no listener, or while a load-more is running, the header collapses immediately
		// instead of refreshing.
		if (refreshListener != null && !isLoading) {
			isLoading = true;
			refreshFinished = false;
			Message msg = Message.obtain();
			msg.what = 0;
			// If onRefreshComplete is not called within 15000 ms, the handler calls it.
			handler.sendMessageDelayed(msg, refreshTimeoutMs);
			refreshListener.onRefresh();
		} else {
			refreshState = DONE;
			updateHeaderState();
		}
	}

	/**
	 * 设置加载更多的监听器
	 */
	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	// 触发加载更多
	private void triggerLoadMore() {
		// The footer is attached on demand, so it appears even when no listener is set.
		if (getFooterViewsCount() == 0) {
			addFooterView(footerView);
		}
		if (loadMoreListener != null && !isLoading) {
			isLoading = true;
			loadMoreFinished = false;
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessageDelayed(msg, refreshTimeoutMs);
			loadMoreListener.onLoadMore();
		}
	}

	/**
	 * 加载更多完毕
	 */
	public void onLoadMoreComplete() {
		// Cancels the load-more timeout, marks the load finished, frees the shared loading flag,
		// and detaches the footer.
		handler.removeMessages(1);
		loadMoreFinished = true;
		isLoading = false;
		if (getFooterViewsCount() > 0) {
			removeFooterView(footerView);
		}
	}

	/**
	 * Measures a view with no parent. It uses the view's layout params, or wrap_content if it has
	 * none. The height is exact only when a positive height is given and unbounded otherwise, so
	 * getMeasuredHeight is usable in init.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 设置适配器
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Shows an initial "last updated" time before any refresh has happened.
		lastUpdatedText.setText(context.getString(R.string.last_update_time) + getCurrentDateTime());
		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Cached here so onTouchEvent can tell whether the list is at its top.
		this.firstVisibleItem = firstVisibleItem;
		// Example: first 10 and 8 visible give 18. That equals an adapter count of 18 when the
		// last row is on screen.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// While the list is empty or loading, scroll-state changes are not forwarded and load-more
		// cannot fire.
		if (getAdapter() == null || getAdapter().getCount() == 0 || isLoading) {
			return;
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged2(view, scrollState);
		}
		// Load-more fires only when scrolling stops with the last row visible and the footer is
		// not disabled.
		if (lastVisibleItem == getAdapter().getCount() && scrollState == SCROLL_STATE_IDLE
				&& !footerDisabled) {
			triggerLoadMore();
		}
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				showEndToastIfNeeded();
				break;
			default:
				break;
		}
	}

	/**
	 * 隐藏更多底部
	 */
	public void hideFooter() {
		// Disables load-more and removes the footer.
		footerDisabled = true;
		removeFooterView(footerView);
	}

	/**
	 * The list has no further page: load-more stays off.
	 */
	public void setLastPage() {
		hideFooter();
	}

	/**
	 * 显示更多底部
	 */
	public void showFooter() {
		// Re-enables load-more and attaches the footer if it is not already present.
		footerDisabled = false;
		if (getFooterViewsCount() == 0) {
			addFooterView(footerView);
		}
	}

	public interface OnSuperScrollListener {
		abstract void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);

		abstract void onScrollStateChanged2(AbsListView view, int scrollState);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnPullDownRefreshListener extends OnRefreshListener {
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	/**
	 * 通知适配器数据已改变
	 */
	final void notifyDataChanged() {
		((BaseAdapter) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter())
				.notifyDataSetChanged();
	}

	/**
	 * 显示滚动完毕的提示
	 */
	private void showEndToastIfNeeded() {
		// Runs when scrolling stops. The first stop at the end records the last child's position
		// and screen top, then returns. A later stop with the same position and top shows the
		// toast if enabled. Any other mismatch, and any stop away from the end, clears the record.
		if (getLastVisiblePosition() == getCount() - 1) {
			View view = getChildAt(getChildCount() - 1);
			int[] lastLocation = new int[2];
			view.getLocationOnScreen(lastLocation);
			int location = lastLocation[1];
			if (getLastVisiblePosition() != lastItemPosition && lastItemTop != location) {
				lastItemPosition = getLastVisiblePosition();
				lastItemTop = location;
				return;
			} else if (getLastVisiblePosition() == lastItemPosition && lastItemTop == location) {
				if (showEndToast) {
					Toast.makeText(context, endToastText, Toast.LENGTH_SHORT).show();
				}
			}
		}
		lastItemPosition = 0;
		lastItemTop = 0;
	}

	public String getCurrentDateTime() {
		// A new formatter is built on each call, and the current local time is formatted for the
		// header label.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		return sdf.format(new Date());
	}
}
