/*
 * A compound row that inflates withdraw_detail_txt_layout and shows a title and a content string
 * in its two TextViews. The strings come from the detailTitle and detailContent XML attributes at
 * construction and can be replaced later through setTexts, setTitle or setContent. In every path a
 * null or empty string leaves the TextView's current text unchanged.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;

public class WithdrawDetailsTxtView extends LinearLayout {
    /**
     * Start as empty strings, but become null when the matching XML attribute is absent, because
     * TypedArray.getString returns null then.
     */
    String title = "";
    String content = "";
    private TextView titleView;
    private TextView contentView;

    private Context context;
    private Resources resources;

    public WithdrawDetailsTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = this.context.getResources();
        LayoutInflater.from(context).inflate(R.layout.withdraw_detail_txt_layout, this);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WithdrawDetailsTxtView);

            title = a.getString(R.styleable.WithdrawDetailsTxtView_detailTitle);
            content = a.getString(R.styleable.WithdrawDetailsTxtView_detailContent);

            a.recycle();
        }

        // Both lookups must follow the inflate call in the constructor, or findViewById finds
        // nothing.
        titleView = (TextView) findViewById(R.id.withdraw_detail_title);
        contentView = (TextView) findViewById(R.id.withdraw_detail_content);

        setTexts(title, content);
    }

    /**
     * Updates only the TextViews, not the title and content fields.
     */
    public void setTexts(String title, String content) {
        if (!TextUtils.isEmpty(title))
            this.titleView.setText(title);

        if (!TextUtils.isEmpty(content))
            this.contentView.setText(content);
    }

    /**
     * Stores the value even when it is empty, so the field can differ from the text still shown.
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title))
            this.titleView.setText(title);
    }

    public void setContent(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content))
            this.contentView.setText(content);
    }
}
