/*
 * Success screen shown after an evaluation is published: it shows a title and offers a back arrow
 * and a go-home button. All three exits, the system Back key included, first start the home page
 * and then close this screen.
 */
package com.velralio.android.specialhouse.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.customer.R2;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.home.HomeActivity;

public class EvaluationSucceedActivity extends BaseMvpActivity{
    @BindView(R2.id.common_head_title)//标题
            TextView headView;
    @BindView(R2.id.tv_go_home)
    TextView tvGoHome;

    /**
     * Calls super.onBackPressed rather than onBackPressed, so the override below does not start
     * goToHomePage a second time.
     */
    @OnClick(R2.id.common_head_back)
    void onClickBack() {
        goToHomePage();
        super.onBackPressed();
    }

    @OnClick(R2.id.tv_go_home)
    void onClickGoHome() {
        goToHomePage();
        super.onBackPressed();
    }

    /**
     * The system Back key follows the same path as the two buttons.
     */
    @Override
    public void onBackPressed() {
        goToHomePage();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_evaluation_succeed);
        ButterKnife.bind(this);
        headView.setText(com.velralio.android.specialhouse.customer.R.string.title_publish_evaluation);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void goToHomePage() {
        Intent intent;
        // In plugin mode, home is HomeActivity. Otherwise the target is picked by class name from
        // the account role, customer home or landlord home, and is opened on tab 2 through the
        // tabIndex extra.
        if (YouFangUtils.isPlugin()) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            String activityName = Account.getInstance().currentIsCustomer()
                    ? "com.velralio.android.specialhouse.activity.TabHomeActivity"
                    : "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity";
            intent = new Intent();
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, activityName));
            intent.putExtra("tabIndex", 2);
        }
        startActivity(intent);
    }
}
