/*
 * Both constructors inflate search_empty_header into this frame and keep its title view.
 * setKeyword fills that view with a message built around the keyword.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;

/**
 * Shown instead of the list when a keyword finds no house.
 */
public class SearchEmptyView extends FrameLayout {

    private TextView mTitle;

    public SearchEmptyView(Context context) {
        this(context, null);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_empty_header, this, true);
        mTitle = (TextView) findViewById(R.id.tv_title);
    }

    public void setKeyword(String keyword) {
        // The keyword is placed as given between the fixed opening and closing text of the
        // message.
        mTitle.setText("没有找到与“" + keyword + "”相关的房源");
    }
}
