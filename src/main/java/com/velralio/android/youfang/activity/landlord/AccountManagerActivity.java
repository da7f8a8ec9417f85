/*
 * Shows a two-page bills screen: page 0 lists all bills and page 1 lists bills waiting to be
 * withdrawn, under a row of tabs with a sliding cursor image. After the base onCreate, setupTabs
 * sizes the cursor to half the screen width and then builds the ViewPager. A tab click stores the
 * new index in currentIndex and moves the pager. PageChangeListener.onPageSelected slides the
 * cursor, updates currentIndex and recolors the tabs. currentIndex is the state shared by the
 * click handler, the listener and the color update.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.LocalActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseFragementActivity;
import com.velralio.android.youfang.fragment.BillsAllFragment;
import com.velralio.android.youfang.fragment.ToBeWithdrawFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户管理
 */
public class AccountManagerActivity extends BaseFragementActivity {
	public static final String TAG = AccountManagerActivity.class.getSimpleName();

	private LinearLayout tabLayout;
	private TextView tabAllView, tabWithdrawView;
	private ViewPager viewPager;

	private LocalActivityManager localActivityManager = null;
	private ImageView cursorView;
	private int cursorWidth = 0;
	private int currentIndex = 0; //当前页卡编号
	public static boolean isRunning = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate because setupTabs finds views by id, so the layout must
		// already be in place.
		setupTabs(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.act_bills_manager);
		setHeader(R.string.my_bills);
		tabAllView = (TextView) findViewById(R.id.tv_bills_all);
		tabWithdrawView = (TextView) findViewById(R.id.tv_to_be_withdraw_cash);
		tabAllView.setOnClickListener(this);
		tabWithdrawView.setOnClickListener(this);
	}

	private void setupTabs(Bundle savedInstanceState) {
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		tabAllView = (TextView) findViewById(R.id.tv_bills_all);
		tabWithdrawView = (TextView) findViewById(R.id.tv_to_be_withdraw_cash);

		tabLayout = (LinearLayout) findViewById(R.id.ll_tab);

		// The cursor is set up before the pager so that cursorWidth is known before any
		// page-change callback uses it.
		initCursor();
		initViewPager();
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_bills);
		try {
			// This applies only when the device model contains "SM" and the release parses as 5.0
			// or higher. A release such as "5.0.2" makes Double.valueOf throw
			// NumberFormatException, which the catch absorbs, so the pager keeps its default
			// offscreen limit.
			if (Build.MODEL.contains("SM")) {
				double version = Double.valueOf(Build.VERSION.RELEASE);
				if (version >= 5.0) {
					viewPager.setOffscreenPageLimit(4);
				}
			}
		} catch (Exception e) {
			// 版本号无法解析时忽略
		}
		// The list order sets the page indexes. Index 0 must be the all-bills fragment and index 1
		// the withdraw fragment, matching the ids that onClick maps to 0 and 1.
		List<Fragment> fragments = new ArrayList<Fragment>();
		BillsAllFragment allView = BillsAllFragment.newInstance();
		ToBeWithdrawFragment withdrawView = ToBeWithdrawFragment.newInstance();
		fragments.add(allView);
		fragments.add(withdrawView);

		TabPagerAdapter pagerAdapter = new TabPagerAdapter(
				f(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// The listener is attached only after setCurrentItem(0), so this first selection does not
		// reach onPageSelected. updateTabColors is therefore called directly to color tab 0.
		viewPager.setCurrentItem(0);
		updateTabColors();
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.iv_cursor);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenW = metrics.widthPixels;
		LinearLayout.LayoutParams paramsl = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
		// The cursor covers one of the two tabs. On a 1080 px wide screen it is 540 px wide, so
		// tab 1 sits at an x offset of 540.
		paramsl.width = screenW / 2;
		cursorView.setLayoutParams(paramsl);
		cursorView.requestLayout();

		cursorWidth = screenW / 2;
		// currentIndex is still 0 here, so this animation runs from 0 to 0 and fills after, which
		// pins the cursor under the first tab.
		Animation animation = createSlideAnimation(0, cursorWidth * currentIndex, 0, 0);
		cursorView.startAnimation(animation);
	}

	private Animation createSlideAnimation(int fromX, int toX, int fromY, int toY) {
		Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		// setFillAfter keeps the view drawn at its end offset without changing its layout
		// position. Each later animation must therefore start from the offset of the previous
		// index, or the cursor would jump.
		animation.setFillAfter(true);
		animation.setDuration(300);
		return animation;
	}

	/**
	 * 切换页面内容后，更新tab的颜色
	 */
	private void updateTabColors() {
		// The child index is compared with currentIndex, so the tab TextViews must be children of
		// ll_tab in page order. A non-TextView child is skipped but still takes up an index.
		int tabCount = tabLayout.getChildCount();
		for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
			View tabView = tabLayout.getChildAt(tabIndex);
			if (tabView instanceof TextView) {
				if (tabIndex == currentIndex) {
					((TextView) tabView).setTextColor(getResources().getColor(R.color.theme_green_dark));
				} else {
					((TextView) tabView).setTextColor(getResources().getColor(R.color.theme_text_dark));
				}
			}
		}
	}

	/**
	 * tab selected
	 */
	public void onTabSelected() {
		switch (currentIndex) {
		case 0:

			break;
		case 1:

			break;

		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		// Only the index and the pager are set here; the cursor and the colors change in
		// onPageSelected. Clicking the tab that is already shown does not change the pager item,
		// so no selection callback follows.
		switch (view.getId()) {
		case R.id.tv_bills_all:
			currentIndex = 0;
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_to_be_withdraw_cash:
			currentIndex = 1;
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// The cursor slides from the offset of the stored index to the offset of the new
			// position. For example, a swipe from page 0 to page 1 with a width of 540 animates
			// from 0 to 540. currentIndex is updated only after this, so the start offset still
			// reflects the previous index.
			Animation animation = createSlideAnimation(cursorWidth * currentIndex, cursorWidth * position, 0, 0);
			cursorView.startAnimation(animation);

			currentIndex = position;
			updateTabColors();
			onTabSelected();
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

	}

	/**
	 * 定义适配器
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {
		/**
		 * getItem returns these fragments by position, and getCount is the list size, which is 2
		 * here.
		 */
		List<Fragment> fragments;

		public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
