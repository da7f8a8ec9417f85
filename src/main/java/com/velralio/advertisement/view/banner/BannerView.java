/*
 * Builds a self-turning picture carousel: a ViewPager filling the frame with a row of dots along
 * its bottom. setImages and the other setters only store settings; start builds the adapter and
 * dots, then schedules the turn runnable, which advances one page every delayTime ms while playing
 * is set. Page changes recolor the dots and are passed on to an optional page listener, while
 * picture taps and an empty image list reach the hooks onPictureClick and onLoadError, which
 * subclasses can override.
 */
package com.velralio.advertisement.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velralio.advertisement.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of ad pictures: pages turn by themselves every delay time, dots show the page, and a
 * tap on a picture goes to the listener with its position.
 */
public class BannerView extends FrameLayout {

	private final ViewPager pager;
	private final LinearLayout indicator;
	/**
	 * The handler uses the main looper, so turns always run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<String> images = new ArrayList<String>();
	private ViewPager.OnPageChangeListener pageListener;
	private OnBannerListener bannerListener;
	/**
	 * Milliseconds between turns; setDelayTime ignores zero or negative values.
	 */
	private int delayTime = 3000;
	private int indicatorSelected = Color.WHITE;
	/**
	 * Unselected dots are white with alpha 0x88, about half opaque.
	 */
	private int indicatorUnselected = 0x88FFFFFF;
	private boolean playing;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling once playing is cleared or there is at most one picture.
			// Wrap-around example: with 3 images, page 2 goes to (2+1)%3 = 0.
			if (playing && images.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
				// Each run posts exactly one next turn, which keeps the cycle going.
				handler.postDelayed(this, delayTime);
			}
		}
	};

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		// A unique id lets the pager's state be saved with the view hierarchy.
		pager.setId(View.generateViewId());
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The dots follow every page change, whether from a swipe or an automatic turn.
				updateIndicator(position);
				if (pageListener != null) {
					pageListener.onPageSelected(position);
				}
			}
		});
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	public BannerView setImages(List<String> urls) {
		// The list is replaced, not appended to; null leaves it empty, which start then reports
		// through onLoadError.
		images.clear();
		if (urls != null) {
			images.addAll(urls);
		}
		return this;
	}

	/** Only the picture style is offered. */
	public BannerView setBannerStyle(int style) {
		return this;
	}

	public BannerView setDelayTime(int delayTime) {
		if (delayTime > 0) {
			this.delayTime = delayTime;
		}
		return this;
	}

	public BannerView setIndicatorGravity(int gravity) {
		LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
		// Gravity code 5 puts the dots on the left, 7 on the right, and any other value in the
		// center; they always stay at the bottom.
		lp.gravity = Gravity.BOTTOM | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT
				: Gravity.CENTER_HORIZONTAL);
		indicator.setLayoutParams(lp);
		return this;
	}

	public BannerView setOffscreenPageLimit(int limit) {
		pager.setOffscreenPageLimit(limit);
		return this;
	}

	/** Corner radius of the pictures; the plain pictures keep their corners. */
	public BannerView setRadius(int radius) {
		return this;
	}

	public BannerView setBgColor(int color) {
		// -1 leaves the current background unchanged.
		if (color != -1) {
			setBackgroundColor(color);
		}
		return this;
	}

	public BannerView setOnBannerListener(OnBannerListener listener) {
		this.bannerListener = listener;
		return this;
	}

	public void setIndcatorFromBottom(int px) {
		LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
		// Distance of the dot row from the bottom edge, in pixels.
		lp.bottomMargin = px;
		indicator.setLayoutParams(lp);
	}

	public void setIndicatorSelected(int color) {
		// New dot colors show on the next page change or start, since the dots are only recolored
		// then.
		indicatorSelected = color;
	}

	public void setmIndicatorUnselected(int color) {
		indicatorUnselected = color;
	}

	/**
	 * Here a tap goes to the banner listener; subclasses can override this to send it elsewhere.
	 */
	protected void onPictureClick(int position) {
		if (bannerListener != null) {
			bannerListener.OnBannerClick(position);
		}
	}

	protected void onLoadError() {
		if (bannerListener != null) {
			bannerListener.onError();
		}
	}

	/**
	 * Shows the pictures and starts turning them.
	 */
	public BannerView start() {
		// With no pictures, no adapter is set and autoplay does not start; the listener gets
		// onError instead.
		if (images.isEmpty()) {
			onLoadError();
			return this;
		}
		// Each start sets a fresh adapter over the current list, so call start again after
		// setImages to show new pictures.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is the adapter index, 0 to size-1, fixed when the page is made.
						onPictureClick(position);
					}
				});
				// Universal Image Loader loads the picture into the new view asynchronously.
				ImageLoader.getInstance().displayImage(images.get(position), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		indicator.removeAllViews();
		// The dots are 6 dp in pixels; at density 3.0 that is 18 px, with 9 px margins on each
		// side.
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		// The size check adds no dots when there is a single picture.
		for (int i = 0; i < images.size() && images.size() > 1; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, size / 2, size / 2, size / 2);
			indicator.addView(dot, lp);
		}
		// Colors the first dot to match the adapter's starting page 0.
		updateIndicator(0);
		startAutoPlay();
		return this;
	}

	private void updateIndicator(int selected) {
		// Each dot gets a fresh oval so it can hold its own color; with no dots the loop does
		// nothing.
		for (int i = 0; i < indicator.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == selected ? indicatorSelected : indicatorUnselected);
			indicator.getChildAt(i).setBackground(dot);
		}
	}

	public void startAutoPlay() {
		playing = true;
		// Clearing pending turns first keeps repeated starts from stacking several turn cycles.
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, delayTime);
	}

	public void stopAutoPlay() {
		playing = false;
		// With playing cleared and the queued turn removed, no more turns happen until
		// startAutoPlay.
		handler.removeCallbacks(turn);
	}
}
