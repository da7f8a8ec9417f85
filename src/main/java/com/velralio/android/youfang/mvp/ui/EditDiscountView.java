/*
 * One editable row holding a stay length in days and a discount, plus a delete button. Callers
 * fill it with setData or clear it with clearData. They check isEditFinish and isDiscountRight
 * before reading it back as a PriceRebate through getDiscountInfo. Once addTextWatchListener is
 * called, the view watches both fields, and the delete button stays visible only while both are
 * filled. The index is a number the caller stores and reads back.
 */
package com.velralio.android.youfang.mvp.ui;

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

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceRebate;

/**
 * 输入连住天数及折扣
 */
@SuppressLint("NewApi")
public class EditDiscountView extends LinearLayout implements TextWatcher {
    private EditText mDaycountEt;
    private EditText mDiscountEt;
    private ImageButton mBtnDelete;
    private int index;

    public EditDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EditDiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditDiscountView(Context context) {
        this(context, null);
    }

    /**
     * The index is stored after inflation and never read by the view itself.
     */
    public EditDiscountView(Context context, int index) {
        super(context);
        initView(context);
        this.index = index;
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_discount_message, this);
        mDaycountEt = (EditText) findViewById(R.id.et_date);
        mDiscountEt = (EditText) findViewById(R.id.et_discount);
        mBtnDelete = (ImageButton) findViewById(R.id.img_btn_clear_discount);
        // Only the day field gets the shared number filter, with 360 and 1. The discount field has
        // no filter here, so its format is checked later by isDiscountRight.
        InputFilterUtils.setNumberRegion(mDaycountEt, 360, 1);
    }

    public boolean isEditFinish() {
        String daycount = mDaycountEt.getText().toString();
        String discount = mDiscountEt.getText().toString();
        // This is true only when both fields hold at least one character. A field holding just a
        // space still counts as filled.
        return daycount != null && !TextUtils.isEmpty(daycount) && discount != null && !TextUtils.isEmpty(discount);
    }

    public PriceRebate getDiscountInfo() {
        PriceRebate item = new PriceRebate();
        // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException, so callers
        // check isEditFinish first. For example, "7" gives DayNum 7, while the discount is kept as
        // the raw text.
        int daycount = Integer.valueOf(mDaycountEt.getText().toString());
        item.DayNum = daycount;
        item.Discount = mDiscountEt.getText().toString();
        return item;
    }

    public boolean isDiscountRight() {

        return StringUtils.isFloatwithonebit(mDiscountEt.getText().toString());
    }

    public void setData(PriceRebate priceRebate) {
        // If the watcher is attached, each setText here runs afterTextChanged, so the delete
        // button's visibility follows the new values.
        mDaycountEt.setText(Integer.toString(priceRebate.DayNum));
        mDiscountEt.setText(priceRebate.Discount);

    }

    public void clearData() {
        mDaycountEt.setText("");
        mDiscountEt.setText("");

    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        mBtnDelete.setOnClickListener(deleteClickListener);
    }

    public void setDeleteVisibility(boolean visibility) {
        // INVISIBLE keeps the button's space in the layout, so the row doesn't shift when it
        // hides.
        mBtnDelete.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public void addTextWatchListener() {
        // Each call adds this view again as a listener on both fields, so calls are meant to be
        // paired with deleteTextWatchListener.
        mDaycountEt.addTextChangedListener(this);
        mDiscountEt.addTextChangedListener(this);
    }

    public void deleteTextWatchListener() {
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit to either field. For example, days "3" with an empty discount
        // hides the button, and typing "9" into the discount shows it.
        setDeleteVisibility(isEditFinish());
    }
}
