/*
 * Counter view with a minus and a plus image button around a read-only text field. The text shown
 * is the real state: onClick and getCount parse it again, with unitName removed, before acting. A
 * value above maxCount is shown as "max+" or 不限 and read back as maxCount + 1. Each button's
 * clickable flag and grey or coloured icon show whether that direction can still move, and the
 * listener gets the count after each press.
 */
package com.velralio.android.youfang.ui;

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

import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.StyleResources;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class AddSubView extends FrameLayout implements View.OnClickListener{
	/**
	 * Holds the last parsed or set value; maxCount + 1 stands for the above-maximum state.
	 */
	private int count = 1;
	private int minCount = 1;
	private int maxCount = 15;
	private String hintText = null;
	private boolean showUnlimited=false;
	/**
	 * 允许计数达到上限后仍显示具体数值
	 */
	private boolean allowOverMax = false;
	
	/**
	 * Added after the number when it is shown and removed before parsing; empty by default.
	 */
	private String unitName="";
	private OnAddOrSubClickListener listener;
	
	private FrameLayout container;
	private ImageView addButton;
	private ImageView subButton;
	private ClearableEditText countEditText;

	private Drawable plusDrawable;
	private Drawable minusDrawable;

	/** MUST USE THIS METHOD WHEN THIS IS NOT IN A XML LAYOUT FILE! */
	public AddSubView(Context context){
		super(context);
		initViews(context, null);
	}
	
	public AddSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		int textColor = 0;

		container = (FrameLayout)View.inflate(context, R.layout.custom_add_sub_view, this);
		addButton = (ImageView)container.findViewById(R.id.iv_num_plus);
		subButton = (ImageView)container.findViewById(R.id.iv_num_minus);
		countEditText = (ClearableEditText)container.findViewById(R.id.et_count);
		TextView hintView = (TextView)container.findViewById(R.id.tv_hint);
		
		if(attrs != null){
			TypedArray a = null;
			if(getContext() != null){
				// Attributes are read by position: 0 max (default 15), 1 min (default 1), 2 hint,
				// 3 showUnlimited, 4 allowOverMax, 5 plus icon, 6 minus icon, 7 text colour.
				a = getContext().obtainStyledAttributes(attrs, StyleResources.Styleable.AddSubView);
				if(a != null){
					maxCount = a.getInt(0, 15);
					minCount = a.getInt(1, 1);
					showUnlimited = a.getBoolean(3, false);
					setHint(a.getString(2));
					plusDrawable = a.getDrawable(5);
					minusDrawable = a.getDrawable(6);
					textColor = a.getColor(7, getResources().getColor(R.color.text_bg_gray));
					countEditText.setTextColor(textColor);
					allowOverMax=a.getBoolean(4, false);
					a.recycle();
				}
			}
		}
		if(plusDrawable == null){
			plusDrawable = getResources().getDrawable(R.drawable.icon_orange_plus);
		}
		if(minusDrawable == null){
			minusDrawable = getResources().getDrawable(R.drawable.icon_orange_minus);
		}
		addButton.setOnClickListener(this);
		subButton.setOnClickListener(this);
		
		addButton.setImageDrawable(plusDrawable);
		// The count starts at minCount, so minus starts grey and unclickable.
		subButton.setImageResource(R.drawable.icon_gray_minus);
		subButton.setClickable(false);
		count = minCount;
		countEditText.setText(count+unitName);
		//软键盘
		countEditText.setEnabled(false);
		countEditText.setFocusable(false);
		
		// When minCount is not below maxCount the count is clamped, so min 5 and max 3 shows 3
		// with plus greyed.
		if(count >= maxCount){
			count = maxCount;
			countEditText.setText(count+unitName);
			addButton.setClickable(false);
			addButton.setImageResource(R.drawable.icon_gray_plus);
		}
		if(hintText != null){
			countEditText.setHint(hintText);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// With unitName "x", the text "3x" parses as 3.
		String countString = countEditText.getText().toString().trim().replace(unitName, "");
		if (!TextUtils.isEmpty(countString)) {
			// A "+" or a non-numeric label such as 不限 means the above-maximum state, maxCount + 1.
			if (countString.contains("+")) {
				count = maxCount + 1;
			} else {
				try {
					count = Integer.valueOf(countString);
				} catch (NumberFormatException e) {
					count = maxCount + 1;
				}
			}
		}else {
			// An empty field ignores the press and notifies no one.
			return;
		}
		switch (v.getId()) {
		case R.id.iv_num_plus:
			count += 1;
			if (!subButton.isClickable()) {
				subButton.setClickable(true);
				subButton.setImageDrawable(minusDrawable);
			}
			// With max 15, pressing plus at 15 gives 16, shows "15+" or 不限, greys plus, and still
			// reports 16.
			if (!allowOverMax && count > maxCount) {
				countEditText.setText(showUnlimited ? "不限" : maxCount + "+");
				addButton.setClickable(false);
				addButton.setImageResource(R.drawable.icon_gray_plus);
				
				if (listener != null) {
					listener.onPlusClicked(count);
				}
				return;
			}
			// 如果没超过最大值的情况下，点击了+，最经就是超过
			if (allowOverMax && count >= maxCount) {
				addButton.setClickable(false);
				addButton.setImageResource(R.drawable.icon_gray_plus);
			}
			countEditText.setText(count+unitName);
			
			if(listener != null){
				listener.onPlusClicked(count);
			}
			break;
		case R.id.iv_num_minus:
			// From the above-maximum state, minus gives maxCount and makes plus usable again.
			count -= 1;
			if (!addButton.isClickable()) {
				if (count <= maxCount) {
					addButton.setClickable(true);
					addButton.setImageDrawable(plusDrawable);
				}
			}
			// The count never goes below minCount here; reaching it greys the minus button.
			if (count <= minCount) {
				count = minCount;
				subButton.setClickable(false);
				subButton.setImageResource(R.drawable.icon_gray_minus);
			}
			countEditText.setText(count+unitName);
			
			if(listener != null){
				listener.onMinusClicked(count);
			}
			break;

		default:
			break;
		}
	}
	
	public void setOnAddOrSubClicked(OnAddOrSubClickListener listener) {
		this.listener = listener;
	}
	
	public void setEditTextEnable(boolean enable) {
		countEditText.setEnabled(enable);
		countEditText.setFocusable(enable);
		countEditText.setFocusableInTouchMode(enable);
	}
	
	/**
	 * Returns -1 for an empty field and maxCount + 1 for "+" or text that is not a number; the
	 * numeric branch also updates count.
	 */
	public int getCount() {
		int currentCount = -1;
		String countString = countEditText.getText().toString().trim().replace(unitName, "");
		if(TextUtils.isEmpty(countString)) {
			currentCount = -1;
		}
		else if (countString.contains("+")) {
			currentCount = maxCount+1;
		} else {
			try {
				count = Integer.valueOf(countString);
			} catch (NumberFormatException e) {
				count = maxCount + 1;
			}
			currentCount = count;
		}
		return currentCount;
	}
	
	/**
	 * Does not clamp. With max 15, setCount(20) shows "15+" unless allowOverMax is set, in which
	 * case it shows 20 with plus greyed. A value below minCount leaves the button states as they
	 * were.
	 */
	public void setCount(int count) {
		this.count = count;
		if(count == minCount){
			subButton.setClickable(false);
			addButton.setClickable(true);
			subButton.setImageResource(R.drawable.icon_gray_minus);
			addButton.setImageDrawable(plusDrawable);
		}
		else if(count > minCount && count <= maxCount){
			subButton.setClickable(true);
			addButton.setClickable(true);
			subButton.setImageDrawable(minusDrawable);
			addButton.setImageDrawable(plusDrawable);
		}
		
		if (allowOverMax && count >= maxCount) {
			subButton.setClickable(true);
			addButton.setClickable(false);
			subButton.setImageDrawable(minusDrawable);
			addButton.setImageResource(R.drawable.icon_gray_plus);
		}
		if (!allowOverMax && count > maxCount) {
			subButton.setClickable(true);
			addButton.setClickable(false);
			subButton.setImageDrawable(minusDrawable);
			addButton.setImageResource(R.drawable.icon_gray_plus);
			countEditText.setText(showUnlimited?"不限":maxCount + "+");
		}else {
			countEditText.setText(count+unitName);
		}
	}
	
	/**
	 * Only stores the bound; the buttons change at the next press or setCount.
	 */
	public void setMin(int min){
		this.minCount = min;
	}
	
	public void setMax(int max){
		this.maxCount = max;
	}

	/**
	 * initViews copies the stored hint into the field; later calls only store it.
	 */
	public void setHint(String hint){
		this.hintText = hint;
	}
	
	public EditText getCountEditText(){
		return countEditText;
	}
	
	public ImageView getAddView(){
		return addButton;
	}

	public void setShowingUnlimited(boolean showingUnlimited) {
		this.showUnlimited = showingUnlimited;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	//--------------------------------------- interface ----------------------------------------//
	
	public interface OnAddOrSubClickListener{
		/**
		 * The count may be maxCount + 1 when the maximum was passed.
		 */
		public void onPlusClicked(int countAfterPlus);
		public void onMinusClicked(int countAfterMinus);
	}

	
}
