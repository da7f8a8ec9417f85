/*
 * A plus/minus stepper whose count is kept as text in its edit box, bounded by a min and max taken
 * from XML attributes or setters. init inflates the layout, reads the styled attributes, shows the
 * min and greys out minus, and plus as well when min already reaches max. Every click parses the
 * box text back into mCount before stepping, so the text is what counts; stepping past max shows
 * 不限 or max followed by + unless notAllowedOverMax stops it at max. Listeners receive the new
 * count through onAdd or onSub, and setCount and getCount follow the same text rules.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 
 *         +号减号控件
 */
@NBSInstrumented
public class AddSubView extends FrameLayout implements View.OnClickListener {

	// 减号
	private ImageView mMinus;

	// 加号
	private ImageView mPlus;

	/**
	 * Reparsed from the box on each click and in getCount; an over-max label or unparsable text is
	 * stored as mMax + 1.
	 */
	private int mCount = 1;

	private int mMin = 1;

	private int mMax = 15;

	private String mHint = null;

	private Drawable mDrawableEnablePlus;

	private Drawable mDrawableEnableMinus;

	private ClearableEditText mCountEditText;

	private FrameLayout mRootView;

	private OnAddOrSubClicked mOnAddOrSubClicked;

	private TextView mHintText;

	/**
	 * When true the over-max label is 不限 instead of max followed by +.
	 */
	private boolean isShowingUnlimited = false;

	/**
	 * When true the count stops at max and the over-max label is never shown.
	 */
	private boolean notAllowedOverMax = false;

	// 加减后跟在数字后面的单位
	private String mUnitName = "";

	public AddSubView(Context context) {
		super(context);
		init(context, null);
	}

	public AddSubView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context, attributeSet);
	}

	private void init(Context context, AttributeSet attrs) {

		mRootView = (FrameLayout) View.inflate(context,
				R.layout.custom_add_sub_view, this);
		mPlus = (ImageView) mRootView.findViewById(R.id.iv_num_plus);
		mMinus = (ImageView) mRootView.findViewById(R.id.iv_num_minus);
		mCountEditText = (ClearableEditText) mRootView
				.findViewById(R.id.et_count);
		mHintText = (TextView) mRootView.findViewById(R.id.tv_hint);

		if (attrs != null && getContext() != null) {
			TypedArray t = getContext().obtainStyledAttributes(attrs,
					R.styleable.AddSubView);
			if (t != null) {
				// Attributes are read by position in the styleable array: 0 max, 1 min, 2 hint, 3
				// unlimited flag, 4 over-max flag, 5 and 6 enabled icons, 7 text color.
				mMax = t.getInt(0, 15);
				mMin = t.getInt(1, 1);
				isShowingUnlimited = t.getBoolean(3, false);
				setHint(t.getString(2));
				mDrawableEnablePlus = t.getDrawable(5);
				mDrawableEnableMinus = t.getDrawable(6);
				int color = t.getColor(7,
						getResources().getColor(R.color.text_bg_gray));
				mCountEditText.setTextColor(color);
				notAllowedOverMax = t.getBoolean(4, false);
				t.recycle();
			}
		}
		if (mDrawableEnablePlus == null)
			mDrawableEnablePlus = getResources().getDrawable(
					R.drawable.icon_orange_plus);
		if (mDrawableEnableMinus == null)
			mDrawableEnableMinus = getResources().getDrawable(
					R.drawable.icon_orange_minus);

		mPlus.setOnClickListener(this);
		mMinus.setOnClickListener(this);
		mPlus.setImageDrawable(mDrawableEnablePlus);
		mMinus.setImageResource(R.drawable.icon_gray_minus);
		// 第一次设置后要把它disable掉，否则初始化值就不能减了，因为只有值变化后
		// 在Max和Min范围内，这个值才会被重新set成enable
		mMinus.setClickable(false);
		// mUnitName is still empty during construction, so a unit set afterwards appears only
		// after the next click or setCount.
		mCount = mMin;

		// 初始化显示后面的格式为空住店人数(2人)
		mCountEditText.setText(mCount + mUnitName);
		// Typing stays off until setEditTextEnable(true) is called.
		mCountEditText.setEnabled(false);
		mCountEditText.setFocusable(false);

		// With min 3 and max 2 the count is clamped to 2 and plus is greyed out as well.
		if (mCount >= mMax) {
			mCount = mMax;
			mCountEditText.setText(mCount + mUnitName);
			mPlus.setClickable(false);
			mPlus.setImageResource(R.drawable.icon_gray_plus);
		}
		if (mHint != null)
			mCountEditText.setHint(mHint);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The unit is stripped first so that, with unit x, the text 3x parses as 3.
		String tempCount = mCountEditText.getText().toString().trim()
				.replace(mUnitName, "");
		if (TextUtils.isEmpty(tempCount))
		{
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// Text containing + (the over-max label) or text that fails to parse, such as 不限, is read
		// as mMax + 1.
		if (tempCount.contains("+")) {
			mCount = mMax + 1;
		} else {
			try {
				mCount = Integer.valueOf(tempCount);
			} catch (NumberFormatException e) {
				mCount = mMax + 1;
			}
		}

		switch (v.getId()) {
		case R.id.iv_num_plus:
			mCount++;
			// 只要加一下，减号就可以点之
			if (!mMinus.isClickable()) {
				mMinus.setClickable(true);
				mMinus.setImageDrawable(mDrawableEnableMinus);
			}

			// 如果已经到最大了，加号就不能点了
			if (!notAllowedOverMax && mCount > mMax) {
				mCountEditText
						.setText(isShowingUnlimited ? "不限" : mMax + "+");
				mPlus.setClickable(false);
				mPlus.setImageResource(R.drawable.icon_gray_plus);
				if (mOnAddOrSubClicked != null) {
					mOnAddOrSubClicked.onAdd(mCount);
				}
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			else if (notAllowedOverMax && mCount >= mMax) {
				mPlus.setClickable(false);
				mPlus.setImageResource(R.drawable.icon_gray_plus);
			}
			mCountEditText.setText(mCount + mUnitName);

			if (mOnAddOrSubClicked != null) {
				mOnAddOrSubClicked.onAdd(mCount);
			}

			break;

		case R.id.iv_num_minus:
			mCount--;

			// 只要减一下，加号就可以点之
			if (!mPlus.isClickable() && mCount <= mMax) {
				mPlus.setClickable(true);
				mPlus.setImageDrawable(mDrawableEnablePlus);
			}

			// 如果已经到最小了，减号就不能点了
			if (mCount <= mMin) {
				mCount = mMin;
				mMinus.setClickable(false);
				mMinus.setImageResource(R.drawable.icon_gray_minus);
			}

			mCountEditText.setText(mCount + mUnitName);

			if (mOnAddOrSubClicked != null) {
				mOnAddOrSubClicked.onSub(mCount);
			}

			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void setOnAddOrSubClicked(OnAddOrSubClicked onAddOrSubClicked) {
		this.mOnAddOrSubClicked = onAddOrSubClicked;
	}

	public void setEditTextEnable(boolean isEnable) {
		mCountEditText.setEnabled(isEnable);
		mCountEditText.setFocusable(isEnable);
		mCountEditText.setFocusableInTouchMode(isEnable);
	}

	public int getCount() {
		// Returns -1 for empty text and mMax + 1 for the over-max label; otherwise it also
		// refreshes mCount from the parsed text.
		String tempCount = mCountEditText.getText().toString().trim()
				.replace(mUnitName, "");
		if (TextUtils.isEmpty(tempCount))
			return -1;
		if (tempCount.contains("+")) {
			return mMax + 1;
		} else {
			try {
				mCount = Integer.valueOf(tempCount);
			} catch (NumberFormatException e) {
				mCount = mMax + 1;
			}
		}
		return mCount;
	}

	public void setCount(int Count) {
		this.mCount = Count;
		// A count below min matches neither branch, so button states are left as they were while
		// the number is still shown.
		if (this.mCount == mMin) {
			mMinus.setClickable(false);
			mPlus.setClickable(true);
			mMinus.setImageResource(R.drawable.icon_gray_minus);
			mPlus.setImageDrawable(mDrawableEnablePlus);
		}
		else if (this.mCount > mMin && this.mCount <= mMax) {
			mMinus.setClickable(true);
			mPlus.setClickable(true);
			mMinus.setImageDrawable(mDrawableEnableMinus);
			mPlus.setImageDrawable(mDrawableEnablePlus);
		}

		// Checked after the range branch so that at max with the flag on, plus ends up greyed even
		// though the branch above enabled it.
		if (notAllowedOverMax && this.mCount >= mMax) {
			mMinus.setClickable(true);
			mPlus.setClickable(false);
			mMinus.setImageDrawable(mDrawableEnableMinus);
			mPlus.setImageResource(R.drawable.icon_gray_plus);
		}
		// Above max with the flag off, the over-max label replaces the number.
		if (!notAllowedOverMax && this.mCount > mMax) {
			mMinus.setClickable(true);
			mPlus.setClickable(false);
			mMinus.setImageDrawable(mDrawableEnableMinus);
			mPlus.setImageResource(R.drawable.icon_gray_plus);
			mCountEditText.setText(isShowingUnlimited ? "不限" : mMax + "+");
		} else {
			mCountEditText.setText(mCount + mUnitName);
		}

	}

	/**
	 * Only the bound is stored; button states and the shown count are not refreshed until the next
	 * click or setCount.
	 */
	public void setMin(int Min) {
		this.mMin = Min;
	}

	public void setMax(int Max) {
		this.mMax = Max;
	}

	public void setHint(String Hint) {
		this.mHint = Hint;
	}

	public EditText getCountEditText() {
		return mCountEditText;
	}

	public ImageView getAddView() {
		return mPlus;
	}

	public boolean isShowingUnlimited() {
		return isShowingUnlimited;
	}

	public void setShowingUnlimited(boolean isShowingUnlimited) {
		this.isShowingUnlimited = isShowingUnlimited;
	}

	public void setUnitName(String unitName) {
		this.mUnitName = unitName;
	}

	public interface OnAddOrSubClicked {
		void onAdd(int count);

		void onSub(int count);
	}

}
