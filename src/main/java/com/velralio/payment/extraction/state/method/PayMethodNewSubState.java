/*
 * Shows the list of payment methods on the payment counter screen and keeps it in step with the CA
 * and point switches. refreshPayMethodContainer filters the given list through BankCardUtil, looks
 * up the container views the first time, then binds a new adapter. filtPayMethodWithCASwitch does
 * the same with switches the caller passes in, but filters the full list kept on the data bus and
 * updates the total price before rebinding. Each bind stores its adapter both on the list view and
 * on the shared data bus. A "more" tag limits the list to a default count until it is clicked.
 */
package com.velralio.payment.extraction.state.method;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.customview.NoScrollListview;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.BankCardUtil;

import java.util.List;

public class PayMethodNewSubState extends PayMethodBaseState implements View.OnClickListener {
    private NewCashDeskPayMethodAdapter cashDeskPayMethodAdapter;
    private NewCashDeskPayMethodAdapter.OnConvertViewClickListener convertViewClickListener;

    public PayMethodNewSubState(AbsPaymentCounterActivity paymentActivity, PaymentServiceController serviceController, NewCashDeskPayMethodAdapter.OnConvertViewClickListener convertViewClickListener) {
        super(paymentActivity, serviceController);
        this.convertViewClickListener = convertViewClickListener;
    }

    @Override
    public void refreshPayMethodContainer(int useCaProc, List<PaymentSortInfo> origPaymentSortInfos) {
        // The CA flag passed to the filter is true when CA is open or when the server reported a
        // CA amount above zero; for example, CA closed with an amount of 5.0 still passes true.
        List<PaymentSortInfo> paymentSortInfos = BankCardUtil
                .filterPayMethodData(useCaProc, origPaymentSortInfos,
                        paymentDataBus.isCAOpen() || paymentDataBus.caAmountFromServer > 0d ? true : false, paymentDataBus.pointOpen);
        // This must run before binding, because binding uses the list view and the "more" tag that
        // it looks up.
        initPayMethodView();
        bindPayMethodListView(paymentSortInfos);
    }

    /**
     * 绑定数据
     *
     * @param paymentSortInfos
     */
    private void bindPayMethodListView(List<PaymentSortInfo> paymentSortInfos) {
        // Each bind builds a fresh adapter rather than reusing the previous one, and puts it on
        // the data bus so code reading the bus sees the current one.
        if (paymentSortInfos != null && paymentSortInfos.size() > 0) {
            cashDeskPayMethodAdapter = new NewCashDeskPayMethodAdapter(convertViewClickListener);
            cashDeskPayMethodAdapter.setDefaultShowCount(paymentDataBus.getDefaultDisplayCount());
            cashDeskPayMethodAdapter.setPaymentSortInfos(paymentSortInfos);
            paymentDataBus.setPaymethodAdapter(cashDeskPayMethodAdapter);
            paymethod_container_listView.setAdapter(cashDeskPayMethodAdapter);
            // The tag shows only when a positive default count is set and the adapter holds more
            // items than that count. For example, a count of 3 with 5 items shows it, while 3
            // items or a count of 0 hides it.
            if (paymentDataBus.getDefaultDisplayCount() > 0) {
                if (cashDeskPayMethodAdapter.getCountPaymentSortInfos() <= paymentDataBus.getDefaultDisplayCount()) {
                    payment_paymethod_more_tag.setVisibility(View.GONE);
                } else {
                    payment_paymethod_more_tag.setVisibility(View.VISIBLE);
                }
            } else {
                payment_paymethod_more_tag.setVisibility(View.GONE);  //新支付方式组件无收缩功能
            }
            paymethod_container_listView.setVisibility(View.VISIBLE);
        } else {
            // A null or empty filtered list hides the list and calls the listener with position 0
            // and a null item.
            paymethod_container_listView.setVisibility(View.GONE);
            convertViewClickListener.convertClick(0, null);
        }
    }

    private void initPayMethodView() {
        // The views are resolved only while the list view field is null, so the click listener on
        // the tag is attached once.
        if (paymethod_container_listView == null) {
            paymentDataBus.setPaymethod_container((LinearLayout) paymentActivity
                    .findViewById(R.id.payment_counter_method_container));

            paymethod_container_listView = (NoScrollListview) paymentDataBus
                    .getPaymethod_container().findViewById(R.id.payment_counter_method_listview);

            payment_paymethod_more_tag = paymentDataBus.getPaymethod_container().findViewById(R.id.payment_paymethod_more_tag);
            payment_paymethod_more_tag.setOnClickListener(this);
        }
    }

    /**
     * 刷新adapter
     *
     * @return
     */
    private boolean refreshAdapterData() {
        boolean isRefresh = false;
        if (paymethod_container_listView != null && paymethod_container_listView.getAdapter() != null) {
            ((BaseAdapter) paymethod_container_listView.getAdapter()).notifyDataSetChanged();
            paymentDataBus.getPaymethodAdapter().notifyDataSetChanged();
            isRefresh = true;
        }
        return isRefresh;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the activity window is locked.
        if (paymentActivity.isWindowLocked() || v == null) return;
        int id = v.getId();
        if (id == R.id.payment_paymethod_more_tag) {
            // A show count of 0 is the value bind treats as no limit, so every item is listed and
            // the tag is hidden.
            cashDeskPayMethodAdapter.setDefaultShowCount(0);
            cashDeskPayMethodAdapter.notifyDataSetChanged();
            payment_paymethod_more_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public void filtPayMethodWithCASwitch(int useCaProc, boolean caSwitch, boolean pointSwitch) {
        // This filters the stored full list, not the list passed to refreshPayMethodContainer, and
        // prices it together with the CA amount before rebinding.
        List<PaymentSortInfo> paymentSortInfos = BankCardUtil
                .filterPayMethodData(useCaProc, paymentDataBus.list4ApiPaySortMethods, caSwitch, pointSwitch);
        paymentActivity.setTotalPrice(paymentSortInfos, paymentDataBus.getCaProCash());
        bindPayMethodListView(paymentSortInfos);
    }

    @Override
    public void release() {
        super.release();
        // The base release runs first, then this state drops its service controller.
        serviceController = null;
    }

}
