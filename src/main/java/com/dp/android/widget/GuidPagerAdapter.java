/*
 * Supplies the pages of an introduction pager from a fixed array of drawable ids, which currently
 * holds one entry. Each page view is inflated once, kept in a cache keyed by position, and added
 * to or removed from the container as the pager asks, so a revisited page reuses the same view.
 * Clicking the last page starts TabHomeActivity with a boolean extra set, then notifies the finish
 * listener if one is set.
 */
package com.dp.android.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dp.android.elong.R;
import com.velralio.activity.others.TabHomeActivity;

/**
 * 引导页面适配器
 * 
 */
public class GuidPagerAdapter extends PagerAdapter {
	
	private Context mContext;
	/**
	 * Page count and order come from this array: position i shows entry i.
	 */
	private static final int[] START_PAGES = new int[] {
		R.drawable.app_start_1,
	};
	//存放已经创建的View
	private SparseArray<View> mPagerCacheView = new SparseArray<View>();
	//引到完成的监听器
	private OnGuidFinishListener mOnGuidFinishListener;
	
	public GuidPagerAdapter(Context context) {
		mContext = context;
	}
	@Override
	public int getCount() {
		return START_PAGES.length;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A cached view is reused rather than inflated again, since destroyItem leaves it in the
		// cache.
		View view = mPagerCacheView.get(position);
		if(view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.app_start_photo_item, null);
			initPagerView(position, view);
			mPagerCacheView.put(position, view);
		}
		
		container.addView(view);
		return view;
	}
	private void initPagerView(int position, View view) {
		final ImageView iv = (ImageView)view.findViewById(R.id.app_start_photo_item);
		iv.setImageResource(START_PAGES[position]);
		
		// With a single entry, position 0 is also the last page, so the only page gets this click
		// handler.
		if(position == START_PAGES.length-1) {
			view.setClickable(true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent homeIntent = new Intent(mContext, TabHomeActivity.class);
					homeIntent.putExtra("isFromGuid", true);
					mContext.startActivity(homeIntent);
					// The listener is optional; the home screen is started whether or not one was
					// set.
					if(mOnGuidFinishListener != null) {
						mOnGuidFinishListener.onGuidFinish();
					}
				}
			});
		}
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = mPagerCacheView.get(position);
		if(view != null) {
			// The view is only detached from the container; it stays cached for the next
			// instantiateItem at this position.
			container.removeView(view);
		}
	}
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// This works because instantiateItem returns the page view itself as the key object.
		return view == obj;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	
	//----------------------------------------------------操作器
	public void setOnGuidFinishListener(OnGuidFinishListener onGuidFinishListener) {
		this.mOnGuidFinishListener = onGuidFinishListener;
	}
	
	public interface OnGuidFinishListener {
		void onGuidFinish();
	}
}
