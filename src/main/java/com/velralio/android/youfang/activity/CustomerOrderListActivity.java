/*
 * Shows the logged-in user's orders for one order status, read from the launching intent, as a
 * paged list, and lets the user act on each order. Loading starts in onResume: when the user
 * changed or the list is empty, the list is reset and page one is requested through the shared
 * requestParam, which pull-to-refresh and load-more reuse together with the pageNo counter. Every
 * server reply arrives in onTaskPost, which routes it by its API enum value. List pages go to
 * handleOrderListResponse; a delete triggers a fresh first-page fetch; cancel, confirm and urge
 * show a tip or switch the parent's tab. Adapter buttons call back through adapterListener, a
 * click opens the order detail and a long click asks to delete.
 */
package com.velralio.android.youfang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.CustomerOrderAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.GetOrderListParam;
import com.velralio.android.youfang.entity.HouseOrderEntity;
import com.velralio.android.youfang.entity.response.OrderListResponse;
import com.velralio.android.youfang.request.CancelOrderRequest;
import com.velralio.android.youfang.request.ConfirmCheckInRequest;
import com.velralio.android.youfang.request.DeleteOrderReq;
import com.velralio.android.youfang.request.UrgeOrderResponse;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.Logger;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.vendor.sdk.crash.report.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderListActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
   
   
    /**
     * Set in onCreate from getParent(), so it is the embedding activity; the adapter and dialogs
     * are built with it.
     */
    Context parentContext;
    
    /**
     * Defaults to 7 unless the intent carries "order_status"; showEmptyState also uses it as a
     * one-based index, so 7 reads array element 6.
     */
    int orderStatus = 7;
    
    /**
     * Next page to request. 1 means the reply replaces the list; it grows only when a full page of
     * 20 arrives.
     */
    int pageNo = 1;
    
    private SuperListView listView;
    
    private CustomerOrderAdapter orderAdapter;
    
    private long userId;
    
    private LinearLayout emptyView;
    
    /**
     * Passed to the adapter's constructor and cleared on reset; whether it is empty decides if
     * onResume and showListState fetch again.
     */
    private List<HouseOrderEntity> orders;
    
    /**
     * Set once a delete request is sent; the next order-list reply shows the delete-success tip
     * and clears it.
     */
    private boolean deleteInProgress;

    String contentText;
    
    /**
     * Stays null until requestFirstPage runs, and refresh is ignored while it is null.
     */
    GetOrderListParam requestParam = null;

    /**
     * 首次请求时显示加载框
     */
    boolean firstLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parentContext must be set before initViews, because the adapter is constructed with it;
        // firstLoad makes only the very first list request show the loading dialog.
        super.onCreate(savedInstanceState);
     
        orderStatus = getIntent().getIntExtra("order_status", 7);
        parentContext = this.getParent();

        initViews();
        firstLoad = true;
    }

    @Override
    protected Context getContext() {
        // Hands the base class the embedding parent activity instead of this one.
        return this.getParent();
    }

    @Override
    protected void setLayout() {
        this.setContentView(com.velralio.android.youfang.R.layout.activity_order_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the list back after showEmptyState hid it; the reload below may hide it again.
        listView.setVisibility(View.VISIBLE);

        reloadOrdersIfUserChanged();
    }

    /**
     * Does nothing when logged out. Long.parseLong throws if the stored user id is not numeric.
     * Example: the list was loaded for user 42 and user 57 now logs in, so the list is cleared and
     * page one is fetched for 57.
     */
    private void reloadOrdersIfUserChanged() {
        if (Account.getInstance().isLogin()) {
            long userId = Long.parseLong(Account.getInstance().getUserId());
            // 只有原用户变化或第一次加载时才重新加载
            if ((orders == null || orders.size() == 0) || this.userId != userId) {
                this.userId = userId;
                resetOrderList();
                requestFirstPage();
            }
        }
    }

    private void initViews() {
        emptyView = (LinearLayout) findViewById(com.velralio.android.youfang.R.id.ll_my_order_no_result);
        listView = (SuperListView) findViewById(com.velralio.android.youfang.R.id.lv_my_order);
        orders = new ArrayList<HouseOrderEntity>();
        orderAdapter = new CustomerOrderAdapter(parentContext, orders);

        // The action listener is attached before the adapter is set on the list, so buttons on the
        // first rows already call back.
        orderAdapter.setOnOrderActionListener(adapterListener);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(orderAdapter);


        bindListeners();
    }

    /**
     * Sends the group order id; the reply is handled under orderUrge in onTaskPost, which shows a
     * tip.
     */
    protected void urgeOrder(HouseOrderEntity order) {
        UrgeOrderResponse request = new UrgeOrderResponse();
        request.gorderId = order.getGorderId();
        request(request, ApartmentAPI.orderUrge, StringResponse.class, true);

    }

    protected void confirmCheckIn(HouseOrderEntity order) {
        ConfirmCheckInRequest request = new ConfirmCheckInRequest();
        request.orderId = order.getOrderId();
        request(request, ApartmentAPI.confirmCheckIn, StringResponse.class, true);
    }

    /**
     * Opens the payment screen to continue paying. The subtitle counts the nights between the
     * arrive and leave dates, both parsed as yyyy-MM-dd, and isCanback false with isContinuePay
     * true marks this as a resumed payment.
     */
    protected void openBookingSubmited(HouseOrderEntity order) {

        Intent intent = new Intent(CustomerOrderListActivity.this, BookingSubmitedActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        intent.putExtra("gorderId", order.getGorderId());
        intent.putExtra("totalPrice", Double.valueOf(order.getGorderAmount()));
        intent.putExtra("hotelName", order.ApartmentName);
        intent.putExtra("descTitle", order.ApartmentName);
        intent.putExtra("isCanback", false);
        String inDate = order.getArriveDate();
        String outDate = order.getLeaveDate();
        intent.putExtra("descSubhead", inDate + "入住  " + outDate + "离店  共" + DateUtils.getDaysBetween(inDate, outDate, "yyyy-MM-dd") + "晚");
        intent.putExtra("cancelRule", order.Rule);
        intent.putExtra("ApartmentId", order.ApartmentId);
        intent.putExtra("isContinuePay", true);

        startActivity(intent);
    }
    
    /**
     * Uses the userId stored by reloadOrdersIfUserChanged; on success onTaskPost switches the
     * parent to tab 0 and shows a tip.
     */
    protected void cancelOrder(HouseOrderEntity order) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.UserId = this.userId;
        request.OrderId = order.getOrderId();
        request(request, ApartmentAPI.orderCancel, StringResponse.class, true);

    }
    
    private void bindListeners() {

        // Refresh restarts at page 1 without a loading dialog; the reply clears the list because
        // pageNo is 1.
        listView.setOnRefreshListener(new SuperListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (requestParam == null) {
                    listView.onRefreshComplete();
                    return;
                }
                pageNo = 1;
                sendOrderListRequestWithLoading(requestParam, orderStatus, pageNo,false);
            }
        });
        listView.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pageNo as it stands, which handleOrderListResponse already advanced
                // after the last full page.
                sendOrderListRequest(requestParam, orderStatus, pageNo);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openOrderDetail(position, id);
    }

    /**
     * Opens the detail page of the clicked order.
     * @param position
     * @param id
     */
    private void openOrderDetail(int position, long id) {
        // Subtracts one from the list position to index the adapter's orders, as deleteOrder does.
        currentOrder = (HouseOrderEntity)orderAdapter.getOrders().get(position-1);
        Logger.debug(
                "CustomerOrderListActivity",
                "orderId = " + currentOrder.getOrderId() + ", gOrderId = " + currentOrder.getGorderId()
                        + ", apartmentId = " + currentOrder.getApartmentId() + ", aprtmentName = "
                        + currentOrder.getApartmentName());

        Intent intent = new Intent(CustomerOrderListActivity.this, MyOrderDetailActivity.class);
        intent.putExtra("mGorderId", currentOrder.GorderId);
        this.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Deletes only after the user confirms; returning true consumes the long press, so
        // onItemClick does not also fire.
        DialogUtil.showConfirmDialog(parentContext, null, getString(R.string.delete_order),
                new DialogUtil.OnDialogClickListener() {

                    @Override
                    public void OnClick(String name, Message msg) {
                        deleteOrder(position);
                    }
                });
        return true;
    }

    /**
     * The fixed page size of 20 matches the size < 20 check in handleOrderListResponse, which
     * decides when paging ends. pageNo is not changed here; resetOrderList sets it to 1 before
     * this call.
     */
    private void requestFirstPage() {

        if(requestParam==null){
            requestParam=new GetOrderListParam();
        }

        requestParam.UserType=0;
        requestParam.userid=userId;
        requestParam.TagType=7;
        requestParam.PageSize=20;

        sendOrderListRequest(requestParam, orderStatus, 1);
    }

    /**
     * Writes status and page into the shared param, serialises it with fastjson, and shows the
     * loading dialog only on the first call ever, since firstLoad is cleared afterwards.
     */
    private void sendOrderListRequest(GetOrderListParam param, int orderStatus, int pageNo)
    {
        param.orderStatus = orderStatus;
        param.PageNo = pageNo;
        RequestOption option = new RequestOption();
        option.setJsonParam((JSONObject) JSON.toJSON(param));
        request(option, ApartmentAPI.getOrderList, StringResponse.class, firstLoad);

        firstLoad = false;
    }

    /**
     * Same as sendOrderListRequest, but the caller chooses the loading flag and firstLoad is left
     * alone.
     */
    private void sendOrderListRequestWithLoading(GetOrderListParam param, int orderStatus, int pageNo,boolean showLoading)
    {
        param.orderStatus = orderStatus;
        param.PageNo = pageNo;
        RequestOption option = new RequestOption();
        option.setJsonParam((JSONObject) JSON.toJSON(param));
        request(option, ApartmentAPI.getOrderList, StringResponse.class, showLoading);

    }

    /**
     * Records the targeted order in currentOrder and marks deleteInProgress so the list reply that
     * follows the delete shows the success tip.
     */
    private void deleteOrder(int position) {
        DeleteOrderReq request = new DeleteOrderReq();
        request.UserType = 0;
        request.UserId = userId;
        
        currentOrder = (HouseOrderEntity)orderAdapter.getOrders().get(position-1);
        request.orderId = currentOrder.getOrderId();
        
        sendRequest(request, ApartmentAPI.deleteOrder, true);
        deleteInProgress = true;
    }

    private CustomerOrderAdapter.OnOrderActionListener adapterListener = new CustomerOrderAdapter.OnOrderActionListener() {

        @Override
        public void onUrge(HouseOrderEntity order) {
            urgeOrder(order);
        }

        @Override
        public void onConfirmCheckIn(HouseOrderEntity order) {
            confirmCheckIn(order);
        }

        @Override
        public void onContinuePay(HouseOrderEntity order) {
            openBookingSubmited(order);
        }

        @Override
        public void onCancel(HouseOrderEntity order) {
            cancelOrder(order);
        }
    };

    /**
     * A null list counts as empty. Examples: page 1 with 0 orders hides the list and shows the
     * empty text; page 1 with 20 orders moves pageNo to 2 and enables load-more; page 2 with 7
     * orders disables load-more and shows the list.
     */
    private void  handleOrderListResponse(SuperListView listView, CustomerOrderAdapter adapter, List<HouseOrderEntity> orders,  Object object) {
        String content;

            content = object.toString();
            OrderListResponse response=JSON.parseObject(content,OrderListResponse.class);

        List<HouseOrderEntity> ordersTail = response.getList();

        if(ordersTail==null){
            ordersTail=new ArrayList<HouseOrderEntity>();
        }
            int size = ordersTail.size();
            if (pageNo == 1) {
                listView.onRefreshComplete();
                // Page 1 clears the old orders so the reply replaces them; later pages append, as
                // the second argument of setOrders signals.
                orders.clear();
            } else {
                listView.onLoadMoreComplete();
            }

            adapter.setOrders(ordersTail, pageNo != 1);

            if (size < 20) {
                listView.disableLoadMore();

                if (pageNo == 1 && ordersTail.size() == 0) {
                    this.listView.setVisibility(View.GONE);
                    showEmptyState(true, orderStatus);
                } else {
                    showListState();
                }
            } else {
                pageNo++;
                // After a full page, if the adapter still shows fewer than 10 rows, the next page
                // is fetched at once instead of waiting for a scroll.
                if (adapter.getCount() < 10) {
                    sendOrderListRequest(requestParam, orderStatus, pageNo);
                } else {
                    showListState();
                }
                listView.enableLoadMore();
            }
    }

    /**
     * The message comes from the layout's second child and from the order_noresults array indexed
     * by orderStatus - 1. A bad index or child type is logged, not thrown.
     */
    private void showEmptyState(boolean value, int orderStatus) {
        try {
            emptyView.setVisibility(value ? View.VISIBLE : View.GONE);
            TextView textView = ((TextView) emptyView.getChildAt(1));
            textView.setText(getResources().getStringArray(R.array.order_noresults)[orderStatus - 1]);
        } catch (Exception e) {
            ExceptionLogger.logException("CustomerOrderListActivity", "", e);
        }
    }

    private void showListState() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // If the backing list is still empty, page 1 is requested again.
        if (orders == null || orders.size() == 0) {
            sendOrderListRequest(requestParam, orderStatus, 1);
        }
    }

    /**
     * 清空列表并重置页码
     */
    private void resetOrderList() {
        // Does nothing before initViews has created the adapter, and also rewinds paging to page
        // 1.
        if (orderAdapter != null) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            pageNo = 1;
        }
    }
    
    private void refreshMyOrderTab() {
        // Switches the parent's tabs to the first one after an order changed state.
        MyOrderActivity.selectTab(0);
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        // A null response is ignored, and a body that does not parse as JSON is logged and
        // dropped.
        super.onTaskPost(task, response);

        JSONObject jsonObject;
        if (response != null) {
            try {
                jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (Exception e) {
                ExceptionLogger.logException("CustomerOrderListActivity", "", e);
                e.printStackTrace();
                return;
            }
            // When handleResponse returns true, the reply is not routed further.
            if (handleResponse(task, jsonObject)) {
                return;
            }

            // The API enum stored on the request option selects how the reply is handled.
            switch ((ApartmentAPI)(task.getRequestOption().getHusky())) {
                case getOrderList:
                    handleOrderListResponse(listView, orderAdapter, orders,jsonObject);
                    if (deleteInProgress) {
                        deleteInProgress = false;
                        DialogUtil.showTip(this, getString(R.string.delete_order_succeed), true);
                    }
                    break;
                case deleteOrder:
                    // resetOrderList runs right after this request is sent, so pageNo is 1 when
                    // the reply is handled and the refreshed page replaces the list.
                    sendOrderListRequestWithLoading(requestParam, orderStatus, 1,false);
                    resetOrderList();
                    break;
                case orderCancel:
                    refreshMyOrderTab();
                    DialogUtil.showTip(this, getString(R.string.cancel_order_succeed), true);
                    break;
                case confirmCheckIn:
                    refreshMyOrderTab();
                    break;
                case orderUrge:
                    DialogUtil.showTip(this, getString(R.string.reminder_order), true);
                    break;
                case acceptOrder:
                    refreshMyOrderTab();
                    DialogUtil.showTip(this, getString(R.string.accept_order), true);
                    break;
                case refuseOrder:
                    refreshMyOrderTab();
                    DialogUtil.showTip(this, getString(R.string.refuse_order), true);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as not handled and super is not called, so this activity takes
        // no back action itself.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * The order last opened or chosen for deletion.
     */
    HouseOrderEntity currentOrder;
}
