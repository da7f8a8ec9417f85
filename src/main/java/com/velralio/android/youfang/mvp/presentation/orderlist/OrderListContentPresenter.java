/*
 * Loads one status tab of the order list and runs the row actions. getOrderList requests page 1 on
 * refresh or the page after pageIndex otherwise, and it moves pageIndex forward only when a page
 * is rendered. The guest or landlord side is read from the account once, in the constructor, and
 * sent with list and delete requests. Each action shows loading, calls the button interactor and
 * replies through ActionCallback or onActionError. Every callback returns early once the view has
 * detached.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

import java.util.ArrayList;
import java.util.List;

/**
 * One status tab of the order list: pages from 1, and the row actions. The side (guest or
 * landlord) is the one the account is using when the page is created.
 */
public class OrderListContentPresenter extends BasePresenter<OrderListView> {

    /**
     * The list interactor fetches pages, and the button interactor runs row actions and the
     * pay-state check.
     */
    private OrderListInteractor mListInteractor;
    private OrderButtonInteractor mBtnInteractor;

    /**
     * This is fixed at construction. If the account switches side later, this presenter keeps the
     * old one.
     */
    boolean isCustomer;
    /**
     * Total orders of this tab over all pages, from the last reply.
     */
    int totalNum;

    private int orderStatus;
    /**
     * The last page rendered. It starts at 1, so the first non-refresh load asks for page 2.
     */
    private int pageIndex = 1;

    public OrderListContentPresenter(OrderListInteractor listInteractor, OrderButtonInteractor btnInteractor) {
        mListInteractor = listInteractor;
        mBtnInteractor = btnInteractor;
        isCustomer = Account.getInstance().currentIsCustomer();
    }

    /**
     * Set this before the first getOrderList, because the status goes into every request.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @param refresh true loads page 1, false the page after the last one loaded
     */
    public void getOrderList(final boolean refresh) {
        // When logged out, no request is made. Only the list's loading state is ended, so a
        // pull-to-refresh does not spin for ever.
        if (!Account.getInstance().isLogin()) {
            if (isAttached()) {
                getView().onListViewComplete();
            }
            return;
        }
        // With pageIndex 3, refresh false gives 4 and refresh true gives 1. page is final so the
        // callback sees the value that was requested.
        final int page = refresh ? 1 : pageIndex + 1;
        mListInteractor.getOrderList(orderStatus, page, isCustomer, new OrderListRepository.OrderListCallback() {
            @Override
            public void onGetOrderList(OrderListResp response) {
                if (!isAttached()) {
                    return;
                }
                // The list's loading state ends before any branch, for empty and full pages alike.
                getView().onListViewComplete();
                totalNum = response.TotalNum;
                getView().renderTips(response.Tips);
                // A missing list is treated as empty.
                ArrayList<OrderListItem> list = response.List != null ? response.List : new ArrayList<OrderListItem>();
                // An empty page 1 shows the empty view and leaves pageIndex unchanged. An empty
                // later page still moves pageIndex on and is rendered.
                if (page == 1 && list.isEmpty()) {
                    getView().renderEmptyView(orderStatus);
                    return;
                }
                pageIndex = page;
                // page is passed along so the view can tell a fresh list (1) from an appended
                // page.
                getView().renderOrderList(list, page);
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().onListViewComplete();
                handleError(error);
            }
        });
    }

    /**
     * The server is asked for the current pay state. On success the original list item, not the
     * reply, goes to the view.
     */
    public void continuePay(final OrderListItem item) {
        showLoading();
        mBtnInteractor.getPayState(item.GorderId, new OrderListRepository.OrderDetailCallback() {
            @Override
            public void onGetOrderDetail(OrderDetailsResp response) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                // Payment opens only when the fresh reply still offers the pay button. A missing
                // button block counts as no.
                if (response.OrderBtnStatusInfo != null && response.OrderBtnStatusInfo.PayBttn) {
                    getView().toPayOrder(item);
                } else {
                    getView().toPayOrderFailed();
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                onActionError(error);
            }
        });
    }

    public void reminderOrder(OrderListItem item) {
        showLoading();
        mBtnInteractor.urgeOrder(item.OrderId, item.GorderId, new ActionCallback() {
            @Override
            void onDone() {
                getView().urgeOrderSuccess();
            }
        });
    }

    public void confirmCheckin(OrderListItem item) {
        showLoading();
        mBtnInteractor.confirmCheckIn(item.OrderId, item.GorderId, new ActionCallback() {
            @Override
            void onDone() {
                getView().confirmCheckin();
            }
        });
    }

    public void deleteOrder(OrderListItem item) {
        showLoading();
        // isCustomer picks which side's copy of the order is deleted.
        mBtnInteractor.deleteOrder(item.OrderId, item.GorderId, isCustomer, new ActionCallback() {
            @Override
            void onDone() {
                getView().deleteOrderSuccess();
            }
        });
    }

    public void acceptOrder(OrderListItem item) {
        showLoading();
        mBtnInteractor.acceptOrder(item.OrderId, item.GorderId, new ActionCallback() {
            @Override
            void onDone() {
                getView().acceptOrder();
            }
        });
    }

    public void refuseOrder(OrderListItem item, List<Integer> reason, String remark) {
        showLoading();
        mBtnInteractor.refuseOrder(item.OrderId, item.GorderId, reason, remark, new ActionCallback() {
            @Override
            void onDone() {
                getView().refuseOrder();
            }
        });
    }

    /**
     * Unlike the detail presenters, loading is shown only if a view is attached, so an action
     * started after detaching does not touch the view.
     */
    private void showLoading() {
        if (isAttached()) {
            getView().showLoading();
        }
    }

    /**
     * Hides loading and hands the error to the inherited handleError. It does nothing once the
     * view is gone.
     */
    private void onActionError(ErrorBundle error) {
        if (!isAttached()) {
            return;
        }
        getView().hideLoading();
        handleError(error);
    }

    /**
     * Hides the loading indicator, then reports success to the attached view or shows the error.
     */
    private abstract class ActionCallback implements OrderListRepository.OperateCallback {

        /**
         * Runs after loading is hidden and only while a view is attached, so it can call getView
         * directly.
         */
        abstract void onDone();

        @Override
        public void onOperateSuccess() {
            if (!isAttached()) {
                return;
            }
            getView().hideLoading();
            onDone();
        }

        @Override
        public void onError(ErrorBundle error) {
            // Errors share one path with continuePay's pay-state check.
            onActionError(error);
        }
    }
}
