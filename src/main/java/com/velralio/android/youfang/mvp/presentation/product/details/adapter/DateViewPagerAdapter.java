/*
 * Turns a list of month entries into pager pages, each a centered TextView built on demand, and
 * reports the tapped entry's month key to a listener.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateNoStockData;

import java.util.List;

/**
 * One page per bookable month; a tap opens the date picker at that month.
 */
public class DateViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<HouseDateNoStockData.DateItem> mDates;
    private OnItemClickListener mListener;

    public DateViewPagerAdapter(Context context, List<HouseDateNoStockData.DateItem> dates, OnItemClickListener listener) {
        mContext = context;
        mDates = dates;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives no pages rather than failing.
        return mDates == null ? 0 : mDates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // item is final so the click listener below can capture it, and each page keeps its own
        // entry.
        final HouseDateNoStockData.DateItem item = mDates.get(position);
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item.dateText);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener gets item.month, the key part of the entry, not the display
                    // text set above.
                    mListener.onItemClick(item.month);
                }
            }
        });
        container.addView(tv);
        // The page view itself serves as the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return tv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(String dateDesc);
    }
}
