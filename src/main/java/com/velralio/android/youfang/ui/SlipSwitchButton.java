/*
 * A CompoundButton that draws a track drawable at its right edge, with a thumb that can be dragged
 * across it. The drawables come from style attributes, with built-in fallbacks. onLayout computes
 * the switch rectangle, and thumbPosition is the thumb's offset from the track's left edge, from 0
 * to trackWidth minus thumbWidth. A touch that starts on the thumb and passes the touch slop
 * becomes a drag that moves the thumb. On release, fling velocity or the halfway point decides the
 * new checked state. setChecked snaps the thumb to the matching end and notifies the deprecated
 * change listener; with dragging off, the plain CompoundButton click toggle applies.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.StyleResources;

/**
 * 滑动开关视图
 */
public class SlipSwitchButton extends CompoundButton {

	@Deprecated
	public interface OnChangedListener {

		public void onChanged(SlipSwitchButton buttonView, boolean isOn);
	}

	/**
	 * Values of touchMode: no gesture, a press on the thumb, or an active drag.
	 */
	private static final int TOUCH_MODE_IDLE = 0;
	private static final int TOUCH_MODE_DOWN = 1;
	private static final int TOUCH_MODE_DRAGGING = 2;

	// 滑轨宽度
	private int trackWidth;
	// 旋钮宽度
	private int thumbWidth;
	// 旋钮滑动时x坐标位置
	private float thumbPosition;
	/**
	 * The last x and y used as the drag origin. downX moves with each drag step, so movement is
	 * applied incrementally.
	 */
	private float downX, downY;
	private int touchSlop;
	private int touchMode;
	private int minFlingVelocity;
	private VelocityTracker velocityTracker = VelocityTracker.obtain();
	/**
	 * The switch rectangle computed in onLayout. It is used for hit testing and drawing.
	 */
	private int switchLeft, switchTop, switchRight, switchBottom;

	// 状态变化回调接口
	private OnChangedListener changeListener;

	// 是否可以拖动
	private boolean supportDrag = true;

	/**
	 * A scratch Rect that receives drawable paddings and is reused to avoid allocations.
	 */
	private final Rect padding = new Rect();

	// 旋钮高度
	private int thumbHeight;

	private Drawable thumbDrawable;

	private Drawable trackDrawable;

	/**
	 * An extra gap added to the right compound padding only when the button has text.
	 */
	private int compoundPaddingExtra;

	/**
	 * Merged into the drawable state while checked, so selector drawables show their checked
	 * variant.
	 */
	private static final int[] CHECKED_STATE_SET = {
		android.R.attr.state_checked
	};

	public SlipSwitchButton(Context context) {
		this(context, null);
	}

	public SlipSwitchButton(Context context, AttributeSet attrs) {
		// Falls back to the theme attribute as the default style.
		this(context, attrs, R.attr.slip_switch_default_attr);
	}

	public SlipSwitchButton(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		// 加载相关的图片
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleResources.AddSubViewStyleable.SlipSwitchButton, defStyle, 0);

		// 加载图片
		thumbDrawable = typedArray.getDrawable(1);
		// Indices 1, 2 and 3 are read from the styleable array; a missing thumb or track drawable
		// falls back to a built-in resource.
		if (thumbDrawable == null) {
			thumbDrawable = getResources().getDrawable(R.drawable.btn_slider);
		}

		trackDrawable = typedArray.getDrawable(2);
		if (trackDrawable == null) {
			trackDrawable = getResources().getDrawable(R.drawable.bg_switch_button_selector);
		}

		compoundPaddingExtra = typedArray.getDimensionPixelSize(3, 0);

		typedArray.recycle();

		// init
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();

		refreshDrawableState();
		// Widths are still zero at this point, so the thumb is placed at 0. onLayout places it
		// again once sizes are known.
		setChecked(isChecked());
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 获得开关背景图片和拖动图片
		trackDrawable.getPadding(padding);

		// Sizes are taken from the drawables' intrinsic sizes on each measure.
		thumbWidth = thumbDrawable.getIntrinsicWidth();
		trackWidth = trackDrawable.getIntrinsicWidth();

		thumbHeight = thumbDrawable.getIntrinsicHeight();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 保证自定义控件最小为旋钮高度
		if (getMeasuredHeight() < thumbHeight) {
			setMeasuredDimension(getMeasuredWidth(), thumbHeight);
		}
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		// Returns false without adding anything, replacing the CompoundButton behavior.
		return false;
	}

	/**
	 * 是否在小球上
	 */
	private boolean isPointOnThumb(float x, float y) {
		// The hit area runs from switchTop to switchBottom and starts at the rounded thumb offset.
		// Its width is the thumb width plus the thumb drawable's horizontal padding, and touches
		// exactly on an edge miss.
		thumbDrawable.getPadding(padding);
		int top = switchTop;
		int left = switchLeft + (int) (thumbPosition + 0.5f);
		int right = left + thumbWidth + padding.left + padding.right;
		int bottom = switchBottom;
		return x > left && x < right && y > top && y < bottom;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!supportDrag) {
			return super.onTouchEvent(event);
		}

		// 获得拖动的速度
		velocityTracker.addMovement(event);
		final int action = event.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				final float x = event.getX();
				final float y = event.getY();
				// A press off the thumb or on a disabled view leaves touchMode unchanged. The
				// event still reaches super, so a tap can toggle through the normal click.
				if (isEnabled() && isPointOnThumb(x, y)) {
					touchMode = TOUCH_MODE_DOWN;
					downX = x;
					downY = y;
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				switch (touchMode) {
					case TOUCH_MODE_DOWN:
						final float x = event.getX();
						final float y = event.getY();
						// Past the slop the gesture becomes a drag. The parent is told not to
						// intercept, so a scrolling container cannot take over the gesture.
						if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
							touchMode = TOUCH_MODE_DRAGGING;
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(true);
							}
							downX = x;
							downY = y;
							return true;
						}
						break;
					case TOUCH_MODE_DRAGGING:
						final float moveX = event.getX();
						// Example: thumbPosition 10, downX 100 and moveX 115 give 25. This is
						// clamped to the range 0 to getThumbScrollRange(); with a range of 40 it
						// stays 25.
						final float position = moveX - downX + thumbPosition;
						final float newPos = Math.max(0, Math.min(position, getThumbScrollRange()));
						if (newPos != thumbPosition) {
							thumbPosition = newPos;
							downX = moveX;
							invalidate();
						}
						return true;
				}
				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A drag consumes its up or cancel event; anything else resets the mode and the
				// tracker.
				if (touchMode == TOUCH_MODE_DRAGGING) {
					finishDrag(event);
					return true;
				}
				touchMode = TOUCH_MODE_IDLE;
				velocityTracker.clear();
				break;
		}
		return super.onTouchEvent(event);
	}

	private void sendCancelEvent(MotionEvent event) {
		// A cancel copy is sent to super, so the press that became a drag is not also treated as a
		// click toggle.
		MotionEvent cancelEvent = MotionEvent.obtain(event);
		cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancelEvent);
		cancelEvent.recycle();
	}

	private void finishDrag(MotionEvent event) {

		boolean nextCheckedState;
		touchMode = TOUCH_MODE_IDLE;

		final boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
		final boolean isEnabled = isEnabled();

		// Send a cancel event
		sendCancelEvent(event);

		if (isUp && isEnabled) {
			// Velocity is in pixels per second. A fast fling to the right checks the switch, and
			// one to the left unchecks it.
			velocityTracker.computeCurrentVelocity(1000);
			final float xvel = velocityTracker.getXVelocity();
			if (Math.abs(xvel) > minFlingVelocity) {
				nextCheckedState = xvel > 0;
			} else {
				// A slow release decides by position instead, through getTargetCheckedState.
				nextCheckedState = getTargetCheckedState();
			}
			setCheckedInternal(nextCheckedState);
		} else {
			// Keep the current state
			nextCheckedState = isChecked();
			// On cancel, or if the view was disabled, the thumb snaps back to the current state.
			setCheckedInternal(nextCheckedState);
		}
	}

	private void setCheckedInternal(boolean checkedState) {
		setChecked(checkedState);
	}

	private boolean getTargetCheckedState() {
		// Checked when the thumb is at least halfway. With a range of 40, position 20 checks the
		// switch, while 19 unchecks it, since 40/2 is integer division.
		return thumbPosition >= getThumbScrollRange() / 2;
	}

	@Override
	public void setChecked(boolean checked) {

		super.setChecked(checked);

		// Snaps the thumb to the right end when checked and to 0 when unchecked.
		thumbPosition = checked ? getThumbScrollRange() : 0.0F;

		invalidate();

		if (changeListener != null) {
			// The listener is called on every setChecked call, even when the state does not
			// change.
			changeListener.onChanged(this, checked);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Sizes are known here, so the thumb position set in the constructor is corrected.
		thumbPosition = isChecked() ? getThumbScrollRange() : 0;
		right = getWidth() - getPaddingRight();
		// The track is right-aligned inside the right padding.
		left = right - trackWidth;

		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.CENTER_VERTICAL:
				// Centers a thumb-high band in the padded height. Example: paddingTop 0, height
				// 60, paddingBottom 0 and thumbHeight 40 give top 10 and bottom 50.
				top = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - thumbHeight / 2;
				bottom = top + thumbHeight;
				break;

			case Gravity.BOTTOM:
				bottom = getHeight() - getPaddingBottom();
				top = bottom - thumbHeight;
				break;

			case Gravity.TOP:
			default:
				top = getPaddingTop();
				bottom = top + thumbHeight;
				break;
		}

		switchLeft = left;
		switchTop = top;
		switchBottom = bottom;
		switchRight = right;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = switchLeft;
		int top = switchTop;
		int right = switchRight;
		int bottom = switchBottom;

		// The track fills the switch rectangle; the thumb reuses its top and bottom and is offset
		// by thumbPosition.
		trackDrawable.setBounds(left, top, right, bottom);
		trackDrawable.draw(canvas);

		canvas.save();

		trackDrawable.getPadding(padding);

		final int switchInnerLeft = left;
		// Adding 0.5 before the int cast rounds the non-negative offset to the nearest pixel.
		left = switchInnerLeft + (int) (thumbPosition + 0.5f);
		right = left + thumbWidth;

		thumbDrawable.setBounds(left, top, right, bottom);
		thumbDrawable.draw(canvas);

		canvas.restore();
	}

	@Override
	public int getCompoundPaddingRight() {
		// Reserves the track width on the right so the button text does not run under the switch.
		int padding = super.getCompoundPaddingRight() + trackWidth;
		if (!TextUtils.isEmpty(getText())) {
			padding += compoundPaddingExtra;
		}
		return padding;
	}

	private int getThumbScrollRange() {
		if (trackDrawable == null) {
			return 0;
		}
		// This is how far the thumb can travel. Example: track 80 and thumb 40 give 40.
		return trackWidth - thumbWidth;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is requested to make room for the checked state merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	protected void drawableStateChanged() {

		super.drawableStateChanged();
		final int[] state = getDrawableState();
		if (thumbDrawable != null) {
			// State changes are passed to both drawables so their selectors update.
			thumbDrawable.setState(state);
		}
		if (trackDrawable != null) {
			trackDrawable.setState(state);
		}

		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Accepts the two custom drawables as this view's own, so their invalidation requests are
		// honored.
		return super.verifyDrawable(who) || (who == thumbDrawable || who == trackDrawable);
	}

	@Deprecated
	public void setOnChangedListener(OnChangedListener onChangedListener) {
		this.changeListener = onChangedListener;
	}

	/**
	 * 设置是否可以拖动
	 */
	public void setSupportDrag(boolean supportDrag) {
		// When false, onTouchEvent hands every event straight to CompoundButton and dragging is
		// off.
		this.supportDrag = supportDrag;
	}
}
