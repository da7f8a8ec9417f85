/*
 * Wraps a ViewPager whose pages come from setData. Each model gets a page inflated from the given
 * layout, filled by the Adapter, and given a click listener that reports the model and position.
 * Auto-play is a Runnable that re-posts itself on this view's message queue. startAutoPlay and
 * stopAutoPlay set mPlaying and remove pending posts, so only one chain of the task is queued at a
 * time.
 */
package com.velralio.android.youfang.mvp.presentation.customview.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per model, inflated from the item layout and filled by the Adapter.
 * With auto-play on, it moves to the next page every AUTO_PLAY_INTERVAL ms while started.
 */
public class Banner extends RelativeLayout {

    static final int AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    private List<Object> mModels = new ArrayList<>();
    private int mItemLayoutId;
    private Adapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When false, startAutoPlay does nothing, and setAutoPlayAble(false) also stops a running
     * play.
     */
    private boolean mAutoPlayAble = true;
    /**
     * Checked by the task on every run, so a run after stopAutoPlay does nothing and stops the
     * chain.
     */
    private boolean mPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the task ends without re-posting; only startAutoPlay
            // starts it again.
            if (mPlaying && mModels.size() > 1) {
                // Wraps to the first page: with 3 models, index 2 moves to (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mModels.size());
                // Re-posts itself so the pages advance every AUTO_PLAY_INTERVAL ms until stopped.
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * @param tips one text per page; not shown by this banner
     */
    public void setData(int layoutResId, List<? extends Object> models, List<String> tips) {
        mItemLayoutId = layoutResId;
        // Copies into a fresh list, so later changes to the caller's list cannot change the page
        // count under the pager; null gives zero pages.
        mModels = new ArrayList<Object>(models == null ? new ArrayList<Object>() : models);
        // A new adapter makes the pager drop its old pages and build them from the new models.
        mViewPager.setAdapter(new PageAdapter());
    }

    public int getItemCount() {
        return mModels.size();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void startAutoPlay() {
        // Removing the pending task first keeps repeated calls from queueing a second chain.
        stopAutoPlay();
        if (mAutoPlayAble) {
            mPlaying = true;
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its inflated view, since instantiateItem returns that view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View itemView = LayoutInflater.from(getContext()).inflate(mItemLayoutId, container, false);
            // The model and position are captured here so the click listener reports the page it
            // was built for.
            final Object model = mModels.get(position);
            if (mAdapter != null) {
                mAdapter.fillBannerItem(Banner.this, itemView, model, position);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBannerItemClick(Banner.this, itemView, model, position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    public interface Adapter {
        void fillBannerItem(Banner banner, View itemView, Object model, int position);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(Banner banner, View itemView, Object model, int position);
    }
}
