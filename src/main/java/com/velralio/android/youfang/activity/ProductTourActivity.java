/*
 * Shows a two-page introduction pager whose pages are ProductTourFragment instances built from two
 * layouts, with an enter button handled by EnterClickListener and page changes reported to
 * PageChangeListener.
 */
package com.velralio.android.youfang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Button;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyFragmentActivity;
import com.velralio.android.youfang.fragment.ProductTourFragment;

/**
 * 产品引导页
 */
public class ProductTourActivity extends BaseVolleyFragmentActivity {

	/** 容纳引导页图的控件 */
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;

	/** 进入的按钮 */
	Button enterButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The translucent status flag is set on the window before super.onCreate is called.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initContentView() {

		setContentView(R.layout.act_product_tour);
		viewPager = (ViewPager) findViewById(R.id.pager);
		enterButton = (Button) findViewById(R.id.btn_enter);
		enterButton.setOnClickListener(new EnterClickListener(this));

		initDialogs();

	}

	/** 初始化引导页的ViewPager */
	private void initDialogs() {

		// FragmentStatePagerAdapter keeps only the saved state of pages that have left the screen
		// and rebuilds them through getItem when they return.
		pagerAdapter = new ProductTourPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	/** 带Fragment的PagerAdapter */
	private class ProductTourPagerAdapter extends FragmentStatePagerAdapter {

		public ProductTourPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * getCount() and getItem() must agree. getCount() returns 2, and getItem() builds a
		 * fragment only for positions 0 and 1; any other position returns null.
		 */
		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			// Each position uses its own layout resource, so adding a page means adding both a
			// case here and to the count.
			ProductTourFragment fragment = null;
			switch (position) {
			case 0:
				fragment = ProductTourFragment
						.newInstance(R.layout.frag_product_tour_1);
				break;
			case 1:
				fragment = ProductTourFragment
						.newInstance(R.layout.frag_product_tour_2);
				break;
			}

			return fragment;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (viewPager != null) {
		}
	}

}
