/*
 * One row of a discount table: a day-count box, a discount box and a delete button.
 * getDiscountInfo and setData convert between the two boxes and a PriceRebate. After
 * addTextWatchListener registers the view as watcher of both boxes, each text change shows the
 * delete button when both boxes are filled and hides it otherwise. index is a position tag that
 * callers set and read.
 */
package com.velralio.android.specialhouse.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.request.PriceRebate;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;

@SuppressLint("NewApi")
public class EditDiscountView extends LinearLayout implements TextWatcher{
	
	private EditText mDaycountEt;
	private EditText mDiscountEt;
	private ImageButton mBtnDelete;
	private int index ;
	
	
	public EditDiscountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}

	public EditDiscountView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EditDiscountView(Context context) {
		this(context, null);
	}
	public EditDiscountView(Context context, int index) {
		super(context);
		initView(context);
		// Set after initView; the other constructors leave index at 0.
		this.index = index;
	}
	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.item_discount_message, this);
		mDaycountEt = (EditText)findViewById(R.id.et_date);
		mDiscountEt = (EditText)findViewById(R.id.et_discount);
		mBtnDelete = (ImageButton)findViewById(R.id.img_btn_clear_discount);
		
		InputFilterUtils.setNumberRegion(mDaycountEt, 360, 1);
	}
	
	public boolean isEditFinish(){
		String days = mDaycountEt.getText().toString();
		String discount = mDiscountEt.getText().toString();
		// getText().toString() does not return null, so emptiness decides the result and both
		// boxes must be non-empty.
		return (days != null && !TextUtils.isEmpty(days)) && (discount!=null && !TextUtils.isEmpty(discount));
	}
	
	public PriceRebate getDiscountInfo(){
		PriceRebate item = new PriceRebate();
		// Integer.valueOf throws NumberFormatException on empty or non-numeric text, so this
		// should only be called once isEditFinish is true.
		int days = Integer.valueOf(mDaycountEt.getText().toString());
		item.DayNum = days;
		item.Discount = mDiscountEt.getText().toString();
		return item;
	}
	/**
	 * 折扣判断
	 * @return  true 只有一位小数   false 多位小数
	 */
	public boolean isDiscountRight(){
		return StringUtils.isFloatwithonebit(mDiscountEt.getText().toString()) ;
		
	}
	
	
	public void setData(PriceRebate price){
		mDaycountEt.setText(Integer.toString(price.DayNum));
		mDiscountEt.setText(price.Discount);
	}
	
	
	
	public void clearData(){
		mDaycountEt.setText("");
		mDiscountEt.setText("");
	}
	
	public void setDeleteClickListener(OnClickListener listener){
		mBtnDelete.setOnClickListener(listener);
		
	}
	
	public void setDeleteVisibility(boolean isVisibility) {
		// INVISIBLE rather than GONE keeps the button's space, so the row does not shift when it
		// toggles.
		mBtnDelete.setVisibility(isVisibility ?  View.VISIBLE : View.INVISIBLE);
	}
	
	
	public void addTextWatchListener(){
		mDaycountEt.addTextChangedListener(this);
		mDiscountEt.addTextChangedListener(this);
	}
	
	public void deleteTextWatchListener(){
		mDaycountEt.removeTextChangedListener(this);
		mDiscountEt.removeTextChangedListener(this);
	}

	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every change in either box, so clearing one box hides the button again.
		setDeleteVisibility(isEditFinish());
	}
	
	
	
	
	
}
