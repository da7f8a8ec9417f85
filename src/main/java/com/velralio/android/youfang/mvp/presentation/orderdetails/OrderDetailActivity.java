/*
 * Shared screen code for the order detail pages. Subclasses call initLayout with a layout holding
 * the status views, back button, order-log row and pull-to-refresh root, then call initData to
 * start loading. The presenter answers through renderOrderStatus, setPromptVisible and
 * onRefreshComplete, and a pull-down asks it to reload the same order.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Base of the guest and landlord order detail screens: the title bar, the status header with its
 * deadline prompt, pull-to-refresh, and the way to the order log. The order comes in the
 * "mGorderId" extra.
 */
public abstract class OrderDetailActivity<P extends OrderDetailPresenter> extends BaseMvpActivity<P> implements OrderDetailView {

    protected TextView mTvOrderStatusTip;
    /**
     * Set from the loaded order; the order log opens for this id.
     */
    protected String mOrderId;
    private TextView mTvOrderStatus;
    private PtrFrameLayout mPtrRoot;

    /**
     * Must run before initData and before any presenter callback, since those callbacks use the
     * views found here.
     */
    protected void initLayout(int layoutId) {
        setContentView(layoutId);
        // Binding comes before the manual lookups, so a subclass's bound views are ready once this
        // returns.
        ButterKnife.bind(this);
        mTvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        mTvOrderStatusTip = (TextView) findViewById(R.id.tv_order_status_tip_text);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_order_process).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until the first load has set mOrderId.
                if (mOrderId != null) {
                    Intent intent = new Intent();
                    // The log screen is opened by explicit component name in another package
                    // rather than by class reference.
                    intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.OrderLogActivity"));
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                }
            }
        });
        mPtrRoot = (PtrFrameLayout) findViewById(R.id.ptr_root);
        mPtrRoot.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the order whose id the presenter stored on the first load.
                mPresenter.refreshOrderDetailsData();
            }
        });
    }

    protected void initData() {
        // The extra may be missing; the presenter then stores and requests with null.
        mPresenter.getOrderDetailsData(getIntent().getStringExtra("mGorderId"));
    }

    @Override
    public void renderOrderStatus(String orderId, String statusDesc) {
        mOrderId = orderId;
        mTvOrderStatus.setText(statusDesc);
    }

    @Override
    public void setPromptVisible(boolean visible) {
        mTvOrderStatusTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        // Called on both success and failure, so the pull animation always ends.
        mPtrRoot.refreshComplete();
    }
}
