/*
 * Confirms a finished payment. It reports a page-open event and reads the order ids from the
 * intent, then offers two buttons, order details or the home tab, which each report a click event
 * and finish this page. The back key is held here so the page is left through these buttons.
 */
package com.velralio.android.youfang.mvp.presentation.payment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseVolleyActivity<IResponse<?>> {

    private TextView seeOrderView;// 查看订单
    private TextView returnHomeView;// 返回首页

    private Intent intent;//启动本页面的Intent
    /**
     * Passed to the order details page as "mGorderId".
     */
    private String gorderId;//来自intent的数据-gorderId
    private String orderId;//来自intent的数据-orderId
  

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_pay_success);

        seeOrderView = (TextView) findViewById(R.id.tv_see_order);
        returnHomeView = (TextView) findViewById(R.id.tv_return_home);

        bindListeners();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same page name string is used for the click events in onClick.
        EventReportTools.sendPageOpenEvent("youfangPaymentSuccessPage");
        readIntentExtras();

    }

    private void bindListeners() {
        seeOrderView.setOnClickListener(this);
        returnHomeView.setOnClickListener(this);
    }

    /** 从Intent中取出已订订单的Id */
    private void readIntentExtras() {
        intent = getIntent();
        gorderId = intent.getStringExtra("gorderId");
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);

    	super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_return_home:// 首页
            	EventReportTools.sendPageSpotEvent("youfangPaymentSuccessPage","home");
            	
                goToHome();
                break;
            case R.id.tv_see_order:// 查看订单
            	EventReportTools.sendPageSpotEvent("youfangPaymentSuccessPage","seeOrder");
            	
                openOrderDetail();
                break;
			default:
				break;
        }
    }



    /** 跳转至订单详情页 */
    private void openOrderDetail() {
        Intent intent = new Intent(this, CustomerOrderDetailsActivity.class);
        // false marks the details page as not opened from the order list.
        intent.putExtra("mGorderId", gorderId);
        intent.putExtra("isFromOrderListPage", false);
        startActivity(intent);
        finish();
    }

    /** 跳转至首页 */
    private void goToHome() {
        Intent intent = new Intent();
        // Home is reached by an explicit component name in the IntentAction.PACKAGE_NAME package;
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing copy of it.
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.TabHomeActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** 屏蔽返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is never called and false is returned, so the base
        // class's back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

}
