/*
 * Builds its content view from the subclass on every onStart, places the window by gravity, and
 * prepares a slide or fade animation chosen by direct. Since super.show() triggers onStart, the
 * animators built in initView already exist when show() starts the show animation and calls the
 * start listener. dismiss() plays the hide animation and removes the dialog and calls the finish
 * listener only when that animation ends. The back key goes through the same animated dismiss.
 */
package com.velralio.lib.ui.view.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.velralio.base.utils.DensityUtil;
import com.velralio.lib.ui.view.R;

public abstract class ElongBaseDialog extends Dialog {
	
	/**
	 * Window gravity passed to getWindow().setGravity in initView.
	 */
	private int gravity;
	/**
	 * Gravity constant that picks the animation: LEFT, RIGHT, TOP or BOTTOM slide from that side;
	 * any other value fades.
	 */
	private int direct;
	
	// start listener
	private OnStartListener onStartListener;
	// finish listener
	private OnFinishListener onFinishListener;
	
	/**
	 * Null until the first onStart and below Ice Cream Sandwich; each onStart replaces both
	 * animators.
	 */
	private ObjectAnimator showAnimation;
	private ObjectAnimator hideAnimation;

	/**
	 * Dialog构造
	 * 
	 * @param context
	 */
	public ElongBaseDialog(Context context) {
		// Centers the window and, since CENTER matches no slide branch, fades in and out.
		this(context, Gravity.CENTER);
	}
	/**
	 * Dialog构造
	 * 
	 * @param context
	 * @param gravity
	 *            对话框位置 {@see #Gravity}
	 */
	public ElongBaseDialog(Context context, int gravity) {
		// Uses the position as the slide direction too, so a BOTTOM dialog slides up from below.
		this(context, gravity, gravity);
	}
	/**
	 * Dialog构造
	 * 
	 * @param context
	 * @param gravity
	 *            对话框位置 {@see #Gravity}
	 * @param direct
	 *            动画效果 {@see #Gravity}
	 */
	public ElongBaseDialog(Context context, int gravity, int direct) {
		super(context,R.style.elong_base_dialog);

		this.gravity = gravity;
		this.direct = direct;
	}
	/**
	 * 获取显示的视图
	 */
	protected abstract View getShowView(Context context);
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each start, so the view is rebuilt and the animators are recreated with 200 ms
		// durations.
		initView(getShowView(getContext()), gravity, direct);
	}
	/**
	 * 初始化显示视图
	 */
	protected void initView(View contentView, int gravity, int direct) {
		// 设置动画
		getWindow().setWindowAnimations(R.style.elong_dialog_animstyle);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(params);
		contentView.setClickable(true);

		// Sizes are limited to 30 bits because MeasureSpec keeps the mode in the top two bits;
		// MAX_VALUE >> 2 fits, and AT_MOST lets the view take its wrap-content size.
		int h = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		int w = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		contentView.measure(w, h);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (Gravity.LEFT == direct) {
				// Starts shifted left by its left position plus its measured width and ends at 0;
				// e.g. left 0 and width 300 starts at -300.
				showAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, -(contentView.getLeft() + contentView.getMeasuredWidth()), 0);
				showAnimation.setDuration(200);
				hideAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0, -(contentView.getLeft() + contentView.getMeasuredWidth()));
				hideAnimation.setDuration(200);
			} else if (Gravity.BOTTOM == direct) {
				showAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, contentView.getMeasuredHeight(), 0);
				showAnimation.setDuration(200);
				hideAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0, contentView.getMeasuredHeight());
				hideAnimation.setDuration(200);
			} else if (Gravity.RIGHT == direct) {
				// Space between the view's right edge and the screen edge, so the view starts
				// fully off screen; e.g. screen 1080, left 0, width 300 gives padding 780 and a
				// start offset of 1080.
				int padding = DensityUtil.getScreenWidth(getContext()) - (contentView.getLeft() + contentView.getMeasuredWidth());
				showAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, (contentView.getMeasuredWidth() + padding), 0);
				showAnimation.setDuration(200);
				hideAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0, (contentView.getMeasuredWidth() + padding));
				hideAnimation.setDuration(200);
			} else if (Gravity.TOP == direct) {
				showAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, -contentView.getMeasuredHeight(), 0);
				showAnimation.setDuration(200);
				hideAnimation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0, -contentView.getMeasuredHeight());
				hideAnimation.setDuration(200);
			} else {
				// The fade sets no duration, so it keeps the animator's default.
				showAnimation = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0, 1f);
				hideAnimation = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0);
			}

			showAnimation.setInterpolator(new LinearInterpolator());
			hideAnimation.setInterpolator(new LinearInterpolator());
		}

		setContentView(contentView);
		// Window spans the full width and wraps its height; gravity then places it vertically.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(gravity);
	}
	/**
	 * 设置显示时间
	 * @param showDuration
	 */
	public void setShowDuration(long showDuration)
	{
		// Has effect only after onStart has built the animator, and the next onStart resets it to
		// 200 ms.
		if(showAnimation != null)
			showAnimation.setDuration(showDuration);
	}
	/**
	 * 设置消逝时间
	 * @param hideDuration
	 */
	public void setHideDuration(long hideDuration)
	{
		// Same limit as setShowDuration: it is lost when onStart builds a new hide animator.
		if(hideAnimation != null)
			hideAnimation.setDuration(hideDuration);
	}
	/**
	 * 显示Dialog
	 */
	@Override
	public void show() {
		// Any exception from showing is printed and swallowed, and in that case the listener and
		// animation are skipped.
		try {
			super.show();
			
			// The listener runs before the show animation starts.
			if(onStartListener != null)
				onStartListener.onStart();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if(showAnimation != null)
					showAnimation.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 取消Dialog
	 */
	@Override
	public void dismiss() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Without a hide animator the dialog is removed at once.
			if (hideAnimation == null) {
				super.dismiss();
				return;
			}
			// A dismiss during a running hide is ignored, so repeated calls cause one removal.
			if (hideAnimation.isRunning()) {
				return;
			}
			// Clears the listener from an earlier dismiss so one run does not remove the dialog
			// twice.
			hideAnimation.removeAllListeners();
			hideAnimation.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					try {
						// Calls Dialog.dismiss directly; calling this.dismiss() here would start
						// the hide animation again.
						ElongBaseDialog.super.dismiss();
						if (onFinishListener != null) {
							onFinishListener.onFinish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			hideAnimation.start();
		}
	}
	/**
	 * 设置show监听器
	 * @param onStartListener
	 */
	public void setOnStartListener(OnStartListener onStartListener) {
		this.onStartListener = onStartListener;
	}
	/**
	 * 设置hide监听器
	 * @param onFinishListener
	 */
	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back is consumed and routed through the animated dismiss instead of the default
				// handling.
				dismiss();
				handled = true;
				break;
			default:
				handled = super.onKeyDown(keyCode, event);
				break;
		}

		return handled;
	}
	/**
	 * Dialog show监听器接口
	 */
	public interface OnStartListener {
		/**
		 * Called from show() after the window is shown and before the show animation starts.
		 */
		void onStart();
	}
	/**
	 * Dialog finish监听器接口
	 */
	public interface OnFinishListener {
		/**
		 * Called after the hide animation ends and the dialog has been removed.
		 */
		void onFinish();
	}
}
