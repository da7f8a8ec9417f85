/*
 * Compound row that inflates a title, a content text and a checkbox, sets them up from XML
 * attributes and ties the checkbox to whether there is content. The attribute constructor
 * inflates, reads the attributes and applies them, in that order, because applying needs both the
 * child views and the parsed values. The one-argument constructor only inflates, so the title,
 * hint and max lines are not set from XML.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class HouseDescribingView extends LinearLayout {

    private TextView mTitle_tv;
    private TextView mContent_tv;
    private CheckBox mCheckbox;

    private CharSequence mContentHintText;
    private CharSequence mTitletext;
    private int maxLine = 1;

    public HouseDescribingView(final Context context) {
        super(context);
        initView(context);
    }

    public HouseDescribingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAtrs(attrs);
        setInitData();
    }

    private void initView(final Context context) {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below can reach the three views.
        LayoutInflater.from(context).inflate(R.layout.view_house_describing, this);

        mTitle_tv = ((TextView) findViewById(R.id.tv_title_id));
        mContent_tv = ((TextView) findViewById(R.id.tv_content_id));
        mCheckbox = ((CheckBox) findViewById(R.id.cb_selected_id));

    }

    private void initAtrs(AttributeSet attrs) {
        if (getContext() == null) {
            return;
        }

        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.HouseDescribingView);
        if (typeArray != null) {
            // Values are read by position 0, 1 and 2 of the styleable array, so that array must
            // list max lines, title and hint in this order. A missing max lines falls back to 1.
            int index = 0;
            maxLine = typeArray.getInt(index++, 1);

            mTitletext = typeArray.getText(index++);

            mContentHintText = typeArray.getText(index++);
        }

        if (typeArray != null) {
            typeArray.recycle();
        }

    }

    private void setInitData() {

        mContent_tv.setMaxLines(maxLine);

        if (mContentHintText != null) {
            mContent_tv.setHint(mContentHintText);
        }

        if (mTitletext != null) {
            mTitle_tv.setText(mTitletext);
        }

    }

    public void setContentText(CharSequence contentData) {
        if (mContent_tv != null) {
            mContent_tv.setText(contentData);

            // The checkbox mirrors the content: non-empty text checks it, and null or "" clears
            // it. It is only touched when the content view exists.
            if (contentData == null || TextUtils.isEmpty(contentData)) {
                mCheckbox.setChecked(false);
            } else {
                mCheckbox.setChecked(true);
            }
        }
    }

    public String getContentText() {

        return mContent_tv.getText().toString();

    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }


}
