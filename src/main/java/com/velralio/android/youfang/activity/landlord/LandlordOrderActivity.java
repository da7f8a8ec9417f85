/*
 * Landlord order list: four order fragments in a ViewPager, kept in step with four radio tabs. A
 * tab click moves the pager to index 0 to 3, and PageChangeListener checks the matching tab when a
 * page is selected, so each control drives the other. The pager lives in a static field that
 * selectTab uses from outside, and onDestroy clears it only while it still belongs to this
 * activity. A pre-draw listener compares the login state before each draw pass and calls
 * onLoginChanged when it flips.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseFragementActivity;
import com.velralio.android.youfang.fragment.AllOrdersFragment;
import com.velralio.android.youfang.fragment.BeingOrderFragment;
import com.velralio.android.youfang.fragment.FinishOrderFragment;
import com.velralio.android.youfang.fragment.WaitOrderFragment;
import com.velralio.android.youfang.util.PageTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class LandlordOrderActivity extends BaseFragementActivity implements ViewTreeObserver.OnPreDrawListener {

	private RadioGroup tabGroup;

	private RadioButton allTab;

	private RadioButton beingTab;

	private RadioButton waitTab;

	private RadioButton finishTab;


	/**
	 * The field is static so selectTab can switch pages without an instance. It holds the pager of
	 * the last activity that was created, until that activity is destroyed.
	 */
	static ViewPager viewPager;

	private Context context;
	private ImageView messageIcon;
	private boolean loggedIn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageTracker.trackPage("youfangLandlordOrderPage");
		getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(this);
		this.context = this;
		initViews();
	}

	private void initViews() {
		// The lookups here need act_landlord_order, which initContentView sets, to be in place.
		setupViewPager();
		tabGroup = (RadioGroup) findViewById(R.id.ll_order_tab_group);
		allTab = (RadioButton) findViewById(R.id.rb_my_order_all);
		beingTab = (RadioButton) findViewById(R.id.rb_my_order_being);
		waitTab = (RadioButton) findViewById(R.id.rb_my_order_wait);
		finishTab = (RadioButton) findViewById(R.id.rb_my_order_finish);
		findViewById(R.id.common_head_back).setVisibility(View.GONE);
		messageIcon = (ImageView) findViewById(R.id.common_message);
		messageIcon.setVisibility(View.VISIBLE);
		// The All tab starts checked to match page 0, which setupViewPager selects.
		allTab.setChecked(true);
		bindTabListeners();
	}

	private void bindTabListeners() {
		allTab.setOnClickListener(tabClickListener);
		beingTab.setOnClickListener(tabClickListener);
		waitTab.setOnClickListener(tabClickListener);
		finishTab.setOnClickListener(tabClickListener);
	}

	/**
	 * selectTab(2), for example, shows the WaitOrderFragment page, and onPageSelected then checks
	 * the wait tab. Nothing happens while no activity holds the pager.
	 */
	public static void selectTab(int tab) {
		if (viewPager != null) {
			viewPager.setCurrentItem(tab);
		}
	}

	private void setupViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_my_order);

		List<Fragment> fragments = new ArrayList<Fragment>();
		AllOrdersFragment allOrdersFragment = new AllOrdersFragment();
		BeingOrderFragment beingOrderFragment = new BeingOrderFragment();
		WaitOrderFragment waitOrderFragment = new WaitOrderFragment();
		FinishOrderFragment finishOrderFragment = new FinishOrderFragment();
		// The order of adding fixes the page indices: 0 all, 1 being, 2 wait, 3 finish.
		// tabClickListener and onPageSelected use the same numbers.
		fragments.add(allOrdersFragment);
		fragments.add(beingOrderFragment);
		fragments.add(waitOrderFragment);
		fragments.add(finishOrderFragment);

		viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// The listener is added after setCurrentItem(0), so the initial page does not trigger
		// onPageSelected.
		viewPager.addOnPageChangeListener(new PageChangeListener());
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_landlord_order);
		setHeader(R.string.order);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		switch (view.getId()) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the field only if it still points to this activity's pager. If activity A is
		// destroyed after activity B was created, the field keeps B's pager.
		if (viewPager == findViewById(R.id.vp_my_order)) {
			viewPager = null;
		}
		super.onDestroy();
	}

	View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.rb_my_order_all:
					viewPager.setCurrentItem(0);
					break;
				case R.id.rb_my_order_being:
					viewPager.setCurrentItem(1);
					break;
				case R.id.rb_my_order_wait:
					viewPager.setCurrentItem(2);
					break;
				case R.id.rb_my_order_finish:
					viewPager.setCurrentItem(3);
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for Back without calling super, so the default Back handling does not run
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected int getPageId() {
		return 100;
	}

	/**
	 * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
	 * position. After a state restore, it can reuse the existing fragments instead of these list
	 * entries.
	 */
	class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		List<Fragment> fragments;

		public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			fragments = fragmentList;
		}

		@Override
		public Fragment getItem(int index) {
			return fragments.get(index);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int position) {
			// Positions outside 0 to 3 leave the tabs unchanged.
			switch (position) {
				case 0:
					tabGroup.check(R.id.rb_my_order_all);
					break;
				case 1:
					tabGroup.check(R.id.rb_my_order_being);
					break;
				case 2:
					tabGroup.check(R.id.rb_my_order_wait);
					break;
				case 3:
					tabGroup.check(R.id.rb_my_order_finish);
					break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}
	}

	@Override
	public boolean onPreDraw() {
		// loggedIn starts false, so a user already signed in at the first draw causes one
		// onLoginChanged call. After that, only a real change in state triggers it.
		if (loggedIn != Account.getInstance().isLogin()) {
			loggedIn = Account.getInstance().isLogin();
			onLoginChanged();
		}
		// Returning true lets the pending draw go ahead.
		return true;
	}

	private void onLoginChanged() {

	}

}
