/*
 * Static about page that sets the shared header title to the about string and shows the app
 * version, built by YouFangUtils.getVersionName. The header back button closes the page.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 关于易芳
 */
public class AboutAppActivity extends BaseMvpActivity {

    @Override
    protected BasePresenter createPresenter() {
        // The page has no presenter, so null is returned to the base activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_app);
        // Binding must follow setContentView, because the @OnClick target views only exist after
        // the layout is inflated.
        ButterKnife.bind(this);

        TextView actionBarTitle = (TextView) findViewById(R.id.common_head_title);
        actionBarTitle.setText(R.string.about);

        TextView mTvVersion = (TextView) findViewById(R.id.tv_version);
        // A version name of 2.3.1 is shown as "V2.3.1".
        mTvVersion.setText("V" + YouFangUtils.getVersionName(this));
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }
}
