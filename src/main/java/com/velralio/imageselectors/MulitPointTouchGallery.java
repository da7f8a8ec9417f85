/*
 * A Gallery that layers two gesture detectors on its own scrolling. A pinch scales the selected
 * child view between 1x and 3x, a confirmed single tap calls the listener, and a fling moves by
 * one item. The shared scale field is set back to 1 whenever the selection changes or a fling
 * starts, so a new photo never inherits the zoom.
 */
package com.velralio.imageselectors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Gallery;

/**
 * A full-screen photo gallery: swipe between photos, pinch to zoom the shown photo (1x to 3x),
 * and a single tap goes back.
 */
@SuppressWarnings("deprecation")
public class MulitPointTouchGallery extends Gallery {

	public interface ImageViewSingleTapBackListener {
		void OnImageViewSingleTapBack();
	}

	private static final float MAX_SCALE = 3f;

	private int imageWidth;
	private int imageHeight;
	private float scale = 1f;
	private ImageViewSingleTapBackListener singleTapListener;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector tapDetector;

	public MulitPointTouchGallery(Context context) {
		this(context, null);
	}

	public MulitPointTouchGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Scale builds up factor by factor and is clamped: at 2.5, a factor of 1.5
						// gives 3.75, which is held at 3.
						scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
						View shown = getSelectedView();
						if (shown != null) {
							shown.setScaleX(scale);
							shown.setScaleY(scale);
						}
						return true;
					}
				});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (singleTapListener != null) {
					singleTapListener.OnImageViewSingleTapBack();
				}
				return true;
			}
		});
	}

	public void setImageWidthHeight(int width, int height) {
		this.imageWidth = width;
		this.imageHeight = height;
	}

	public void setOnImageViewSingleTapBackListener(ImageViewSingleTapBackListener listener) {
		this.singleTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		// Both detectors see every event first; the Gallery gets only single-finger events outside
		// a pinch, so a two-finger gesture never drags the strip.
		if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setSelection(int position) {
		resetScale();
		super.setSelection(position);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		resetScale();
		// One photo a fling, however fast.
		int key = e2.getX() > e1.getX() ? android.view.KeyEvent.KEYCODE_DPAD_LEFT
				: android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
		// A finger moving right maps to DPAD_LEFT, the previous item, and a finger moving left
		// maps to DPAD_RIGHT, so velocity never skips several photos.
		onKeyDown(key, null);
		return true;
	}

	private void resetScale() {
		scale = 1f;
		View shown = getSelectedView();
		if (shown != null) {
			shown.setScaleX(1f);
			shown.setScaleY(1f);
		}
	}
}
