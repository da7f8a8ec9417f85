/*
 * Insert-screen ad view that inflates a container with an InsertView pager and a close button,
 * then feeds the pager the image URLs of its AdEntity list. AdCommonView sets the entities, delay
 * and indicator colours, then calls show(). show() sizes the pager from the screen width, applies
 * those settings and starts autoplay. Page selections and clicks are reported both to the inner
 * listener, which drives tracking, and to the outer IAdListener. Building the image list also
 * filters the entity list, so pager positions line up with entity indexes.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdInsertListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.advertisement.view.insert.InsertView;
import com.velralio.advertisement.view.insert.listener.OnInsertListener;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AdInsertView extends IAdView {

	private FrameLayout rootLayout;
	private InsertView insertView;
	private ImageView iv_close;
	private List<AdEntity> adEntities;
	private IAdListener adInsertListener;
	/**
	 * Used whenever setDelayTime receives 0, as happens when AdCommonView's own setDelayTime was
	 * never called.
	 */
	private int delayTime = 3000;
	private int mIndicatorSelected = -1;
	private int mIndicatorUnselected = -1;
	private int radius;
	private int bgColor;
	/**
	 * Horizontal gap in dp kept on each side of the pager; show() subtracts twice this from the
	 * screen width.
	 */
	private int padding = 44;

	public AdInsertView(Context context) {
		super(context);
		initView();
	}

	@Override
	public View getShowView() {
		return this;
	}

	private void initView() {
		// Inflated with no parent, so layout params are set explicitly before the container is
		// added to this view.
		View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.ad_insert_container, null);

		rootLayout = (FrameLayout) view.findViewById(R.id.ad_insert_layout);
		insertView = (InsertView) view.findViewById(R.id.ad_insert_view);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// INVISIBLE hides the container but keeps its layout space, and autoplay is
				// stopped so pages stop advancing.
				view.setVisibility(INVISIBLE);
				insertView.stopAutoPlay();
			}
		});
		insertView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				if (innerListener != null) {
					// Index i is valid only because getImages trimmed adEntities to the entries
					// that have images.
					innerListener.onShow(adEntities.get(i), "adbanner");
				}

				if(adInsertListener != null){
					adInsertListener.onShow(adEntities.get(i));
				}
			}
			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(lp);
		this.addView(view);
	}

	public void setIndcatorFromBottom(int space) {
		if (null != insertView) {
			insertView.setIndcatorFromBottom(DensityUtil.dip2px(getContext(), space));
		}
	}

	@Override
	public void setWidthAndHeight(int width, int height) {
		// Only the height is stored; the width argument is not used, because show() derives the
		// width from the screen.
		this.height = height;
	}

	public void setAdEntities(List<AdEntity> adEntities) {
		this.adEntities = adEntities;
	}

	public void setDelayTime(int delayTime) {
		if (0 != delayTime) {
			this.delayTime = delayTime;
		}
	}

	@Override
	public void refresh(List<AdEntity> adEntities) {
		// A null or empty list leaves the current ads in place.
		if (null == adEntities || adEntities.size() == 0) {
			return;
		}
		this.adEntities = adEntities;
		show();
	}

	@Override
	public void setAdListener(IAdListener iAdListener) {
		this.adInsertListener = iAdListener;
	}

	@Override
	public void show() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		int sp = DensityUtil.dip2px(getContext(), padding * 2);
		width -= sp;
		//插屏高度为宽度的4/3
		int h = width * 4 / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				width, h);
		insertView.setLayoutParams(lp);

		LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) iv_close.getLayoutParams();
		// Places the close button near the horizontal centre of the pager; with width 816, the
		// margin is 388.
		lpp.leftMargin = width / 2 - 20;
		iv_close.setLayoutParams(lpp);

		if (mIndicatorSelected != -1) {
			insertView.setIndicatorSelected(mIndicatorSelected);
		}
		if (mIndicatorUnselected != -1) {
			insertView.setmIndicatorUnselected(mIndicatorUnselected);
		}

		// getImages() runs before the listener is attached and replaces adEntities with the
		// filtered list, so later clicks index that filtered list.
		insertView.setImages(getImages()).setInsertStyle(1).setDelayTime(delayTime).setIndicatorGravity(6).setOffscreenPageLimit(3).setRadius(radius)
				.setBgColor(bgColor).setOnInsertListener(new OnInsertListener() {
			@Override
			public void OnInsertClick(int position) {
				// The bounds check guards against a position beyond the current list.
				if (adEntities.size() > position) {
					AdEntity info = adEntities.get(position);
					if (info != null) {
						if (innerListener != null) {
							innerListener.onAdClick(info, "AdInsert");
						}
						if (adInsertListener != null) {
							// Only an IAdInsertListener receives clicks together with their
							// position; a plain IAdListener gets only onShow and onError.
							if (adInsertListener instanceof IAdInsertListener) {
								((IAdInsertListener) adInsertListener).onAdClick(info, position);
							}
						}

					}
				}


			}

			@Override
			public void onError() {
				if(null != adInsertListener){
					adInsertListener.onError();
				}
			}
		}).start();
	}

	@Override
	public void setAdInnerListener(IAdInnerListener adInnerListener) {
		this.innerListener = adInnerListener;
	}

	/**
	 * Example: entities [A, B with null url, C] give images [A.url, C.url], and adEntities becomes
	 * [A, C].
	 */
	private List<String> getImages() {
		List<String> images = new ArrayList<>();
		if (null == adEntities || adEntities.size() == 0) {
			return images;
		}
		if (null != adEntities && adEntities.size() > 0) {

			List<AdEntity> shown = new ArrayList<>();
			for (AdEntity item : adEntities) {
				if (null != item.url) {
					images.add(item.url);
					shown.add(item);
				}
			}
			adEntities = shown;
		}

		return images;
	}

	@Override
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setIndicatorSelected(int selected) {
		mIndicatorSelected = selected;
	}

	public void setmIndicatorUnselected(int unselected) {
		mIndicatorUnselected = unselected;
	}

	@Override
	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * Resumes carousel paging; AdCommonView calls this only after a successful load.
	 */
	public void start(){
		insertView.startAutoPlay();
	}

	/**
	 * Pauses paging without discarding the loaded images.
	 */
	public void stop(){
		insertView.stopAutoPlay();
	}
}
