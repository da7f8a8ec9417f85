/*
 * Shows one tab of orders, filtered by a status read from the fragment's arguments, in a
 * pull-to-refresh list, and acts on each order. Pages are loaded through
 * OrderListContentPresenter, which calls back into the render methods; these fill the
 * PowerAdapter, switch the empty view and tips, and restart a one-second countdown over each
 * item's remaining time. Row buttons go through one shared listener, which either calls the
 * presenter or opens dialogs and other screens through explicit intents. Most presenter success
 * callbacks reload page one. The first load waits until the view exists and the page is visible,
 * and the countdown is cancelled when the view is destroyed.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.OrderListRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListContentFragment extends BaseMvpFragment<OrderListContentPresenter> implements OrderListView{

    /**
     * Delay in milliseconds between countdown ticks, so each tick takes one unit off RemainingTime
     * per second.
     */
    private static final long MILLISECOND = 1000L;

    @BindView(R.id.lv_order_list)
    SuperListView lvOrderList;
    @BindView(R.id.ll_order_no_result)
    LinearLayout llNoResultView;
    @BindView(R.id.tv_order_tips)
    TextView tvTips;
    @BindView(R.id.iv_close_order_tips)
    ImageView ivCloseTips;

    private PowerAdapter<OrderListItem> mOrderListAdapter;

    /**
     * Copied from the "orderStatus" argument in createView and passed to the presenter before any
     * load.
     */
    int orderStatus;
    /**
     * Set when a view is created and cleared after the first load or on view destruction, so
     * lazyLoadData fires at most once per view.
     */
    private boolean isFirstInit;
    /**
     * Tracks the last user-visible hint; onResume and lazyLoadData only load while it is true.
     */
    private boolean isVisible;

    /**
     * Holds only the most recent dialog; each confirm action builds a new one and overwrites the
     * reference.
     */
    private ConfirmDialog mPopDialog;

    /**
     * Shared by every row; each handler except the balance one ignores a null item, so nothing
     * reaches the presenter or an intent without an order.
     */
    OrderListItemView.OrderItemClickListener listener = new OrderListItemView.OrderItemClickListener() {
        @Override
        public void onClick_to_pay(OrderListItem item) {
            if(item != null)
                mPresenter.continuePay(item);
        }

        @Override
        public void onClick_contact_landlord(OrderListItem item) {
            if(item != null)
                contactLandlord(item);
        }

        @Override
        public void onClick_reminder(OrderListItem item) {
            if(item != null)
                mPresenter.reminderOrder(item);
        }

        @Override
        public void onClick_confirm(OrderListItem item) {
            if(item != null)
                confirmCheckIn(item);
        }

        @Override
        public void onClick_navi(OrderListItem item) {
            if(item != null)
                gotoMap(item);
        }

        @Override
        public void onClick_to_comment(OrderListItem item) {
            if(item != null)
                gotoComment(item);
        }

        @Override
        public void onClick_book(OrderListItem item) {
            if(item != null)
                gotoHouseDetails(item);
        }

        @Override
        public void onClick_accept(OrderListItem item) {
            if(item != null)
                mPresenter.acceptOrder(item);
        }

        @Override
        public void onClick_refuse(final OrderListItem item) {
            if(item != null)
                OrderPopupWindowUtils.popupRefuseReasonDialog(getActivity(), new OrderPopupWindowUtils.OnClickRefuseListener() {
                    @Override
                    public void confirm(List<Integer> reason, String remark) {
                        mPresenter.refuseOrder(item, reason, remark);
                    }
                });
        }

        @Override
        public void onClick_contact_customer(OrderListItem item) {
            if(item != null)
                contactCustomer(item);
        }

        @Override
        public void onClick_delete(OrderListItem item) {
            if(item != null)
                deleteOrder(item);

        }

        @Override
        public void onClick_balance_info() {
            OrderPopupWindowUtils.popupBalanceDialog(getActivity());
        }
    };

    /**
     * A plain Handler binds to the looper of the thread that constructs the fragment, so the
     * countdown runs there and may touch the adapter.
     */
    Handler handler = new Handler();
    // Counts down each item's remaining time once a second while any is still running
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: items with 2 and 0 left go to 1 and 0 and reschedule, then to 0 and 0 and
            // reschedule, and on the third tick nothing is above zero, so the loop stops without
            // reposting.
            boolean isCount = false;
            for(int i = 0; i < mOrderListAdapter.getCount(); i++) {
                OrderListItem item = mOrderListAdapter.getItem(i);
                if(item.RemainingTime > 0) {
                    item.RemainingTime -= 1;
                    isCount = true;
                }
            }
            // Refresh and reposting happen only while some item was still counting; once all reach
            // zero the timer stays stopped until renderOrderList restarts it for page one.
            if(isCount) {
                mOrderListAdapter.notifyDataSetChanged();
                handler.postDelayed(this, MILLISECOND);
            }
        }
    };

    @Override
    protected OrderListContentPresenter createPresenter() {
        // The repository comes from getInstance, so it may be shared with other screens, while
        // both interactors wrap that same repository.
        OrderListStoreFactory factory = new OrderListStoreFactory(getContext());
        OrderListRepository repository = OrderListRepositoryImp.getInstance(factory);
        OrderListInteractor listInteractor = new OrderListInteractor(repository);
        OrderButtonInteractor btnInteractor = new OrderButtonInteractor(repository);

        return new OrderListContentPresenter(listInteractor, btnInteractor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.velralio.android.specialhouse.order.R.layout.order_list_content, container, false);
        ButterKnife.bind(this, view);
        initListView();
        // Requires an "orderStatus" argument holding an integer; a missing argument or value fails
        // here while the view is created.
        orderStatus = (int)getArguments().get("orderStatus");
        mPresenter.setOrderStatus(orderStatus);
        // Set after the status is known, so the first visible-hint callback can trigger the
        // initial load.
        isFirstInit = true;

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before createView; the first load then waits for onResume, because
        // isFirstInit is still false at that point.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoadData();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstInit = false;
        // Stops the countdown so it no longer posts ticks to the adapter after the view is gone.
        handler.removeCallbacks(runnable);
    }

    // Loads the list only once, the first time the page becomes visible after its view is created
    private void lazyLoadData() {
        if (isFirstInit && isVisible) {
            mPresenter.getOrderList(true);
            isFirstInit = false;
        }
    }

    /**
     * Reloads page one on every resume while this page is visible and its parent fragment, if any,
     * is not hidden, so changes made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isParentHidden = false;
        if (getParentFragment() != null)
            isParentHidden = getParentFragment().isHidden();
        if (isVisible && !isParentHidden) {
            mPresenter.getOrderList(true);
        }
    }

    private void initListView() {
        mOrderListAdapter = new PowerAdapter<OrderListItem>(getContext(), com.velralio.android.specialhouse.order.R.layout.order_list_item_container) {
            @Override
            protected void convert(BaseViewHolder holder, final OrderListItem item) {
                OrderListItemView view = holder.getView(com.velralio.android.specialhouse.order.R.id.order_item);
                // The row layout depends on whether the user is a customer, which the presenter
                // decides.
                view.setData(item, mPresenter.isCustomer);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoOrderDetails(item);
                    }
                });
                view.setOnOrderClickListener(listener);
            }
        };
        lvOrderList.setAdapter(mOrderListAdapter);
        lvOrderList.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getOrderList(true);
            }
        });
        lvOrderList.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops paging once the adapter holds as many items as the presenter's total: with
                // totalNum 25 and 20 rows, page two is requested, and at 25 rows a toast is shown
                // instead.
                if(mPresenter.totalNum <= mOrderListAdapter.getCount()) {
                    lvOrderList.onLoadMoreComplete();
                    showToast("没有更多订单了");
                } else {
                    mPresenter.getOrderList(false);
                }
            }
        });
    }

    private void contactLandlord(OrderListItem item) {
        // Contactlandlord 1 opens the in-app chat and 2 opens the dialer; any other value does
        // nothing.
        if(item.Contactlandlord == 1) {
            // Chat opens only for a non-empty name string and a positive landlord id.
            if (!TextUtils.isEmpty("" + item.LandlordName) && item.LandloardId > 0) {
                ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity");
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.putExtra("friendId", item.LandloardId);
                intent.putExtra("friendName", item.LandlordName);
                startActivity(intent);
            }
        } else if(item.Contactlandlord == 2){
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.LandlordMobile));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void confirmCheckIn(final OrderListItem item) {
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.check_in_confirm))
                .setPositiveButton("确认入住", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.confirmCheckin(item);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mPopDialog.show();
    }

    private void gotoMap(OrderListItem item) {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("BaiduLatitude", item.BaiduLat);
        intent.putExtra("BaiduLongitude", item.BaiduLon);
        // Both the address and the house name extras carry the apartment name.
        intent.putExtra("Address", item.ApartmentName);
        intent.putExtra("houseName", item.ApartmentName);

        startActivity(intent);
    }

    private void gotoComment(OrderListItem item) {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.PublishEvaluationActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("orderId", item.OrderId);
        intent.putExtra("gorderId", item.GorderId);
        intent.putExtra("houseId", item.ApartmentId);
        intent.putExtra("houseCoverUrl", item.HouseImageUrl);
        intent.putExtra("apartmentName", item.ApartmentName);
        intent.putExtra("checkinDateTime", item.ArriveDate);
        intent.putExtra("checkoutDateTime", item.LeaveDate);

        startActivity(intent);
    }

    private void gotoHouseDetails(OrderListItem item) {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("HouseId", item.ApartmentId);
        startActivity(intent);
    }

    private void contactCustomer(OrderListItem item) {
        // Chat opens only for a non-empty name string and a positive lodger id.
        if (!TextUtils.isEmpty("" + item.LodgerName) && item.LodgerId > 0) {
            ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            intent.putExtra("friendId", item.LodgerId);
            intent.putExtra("friendName", item.LodgerName);
            startActivity(intent);
        }
    }

    private void deleteOrder(final OrderListItem item) {
        // Deletion runs only from the button given the listener; the other button just closes the
        // dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.delete_order))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteOrder(item);
                    }
                })
                .setPositiveButton("取消", null)
                .create();
        mPopDialog.show();
    }

    private void gotoOrderDetails(OrderListItem item) {
        // The same group order id opens either the customer or the landlord detail screen, chosen
        // by the presenter's isCustomer flag.
        Intent intent = new Intent(getActivity(), mPresenter.isCustomer ? CustomerOrderDetailsActivity.class : LandlordOrderDetailActivity.class);
        intent.putExtra("mGorderId", item.GorderId);
        startActivity(intent);
    }

    /**
     * Ends both refresh and load-more spinners; the null check covers callbacks that arrive
     * without a bound list view.
     */
    @Override
    public void onListViewComplete() {
        if(lvOrderList != null) {
            lvOrderList.onRefreshComplete();
            lvOrderList.onLoadMoreComplete();
        }
    }

    @Override
    public void renderOrderList(ArrayList<OrderListItem> list, int pageIndex) {
        // Page one replaces the data and scrolls to the top, while later pages are appended and do
        // not restart the countdown.
        if(pageIndex == 1) {
            mOrderListAdapter.replaceAll(list);
            lvOrderList.setSelection(0);
            // Removing any pending tick before posting keeps a single countdown running, so items
            // never drop two units in one second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, MILLISECOND);
        } else {
            mOrderListAdapter.addAll(list);
        }
        llNoResultView.setVisibility(View.GONE);
    }

    @Override
    public void renderEmptyView(int orderStatus) {
        llNoResultView.setVisibility(View.VISIBLE);
        // Clearing the adapter stops the countdown at its next tick, because no items remain to
        // count.
        mOrderListAdapter.clear();

        // Relies on the empty layout's child order: the hint text must be the second child, and
        // the third child is shown only to customers.
        TextView tvHint = (TextView) llNoResultView.getChildAt(1);
        String textStatus = "";

        // Statuses 2 and 10 share one label; a status matched by no case leaves the label as an
        // empty string in the hint.
        switch (orderStatus) {
            case 2:
            case 10:
                textStatus = "进行中的";
                break;
            case 3:
                textStatus = "已结账的";
                break;
            case 6:
                textStatus = "待评价的";
                break;
            case 7:
                textStatus = "任何";
                break;
            case 8:
                textStatus = "待接单的";
                break;
            case 9:
                textStatus = "待支付的";
                break;
            default:
                break;
        }
        tvHint.setText(getString(com.velralio.android.specialhouse.order.R.string.empty_order_hint, textStatus));

        if(mPresenter.isCustomer) {
            llNoResultView.getChildAt(2).setVisibility(View.VISIBLE);
        } else {
            llNoResultView.getChildAt(2).setVisibility(View.GONE);
        }

    }

    @Override
    public void renderTips(String hint) {
        // A null or empty hint hides both the tip text and its close icon.
        if(TextUtils.isEmpty(hint)) {
            tvTips.setVisibility(View.GONE);
            ivCloseTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(hint);
            ivCloseTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing hides the tip only until the next renderTips call with a non-empty hint.
     */
    @OnClick(R.id.iv_close_order_tips)
    void onCloseTips() {
        tvTips.setVisibility(View.GONE);
        ivCloseTips.setVisibility(View.GONE);
    }

    @Override
    public void deleteOrderSuccess() {
        showToast(getString(com.velralio.android.specialhouse.order.R.string.delete_order_succeed));
        // Reloads page one so the deleted order leaves the list and the countdown restarts on
        // fresh data.
        mPresenter.getOrderList(true);
    }

    @Override
    public void urgeOrderSuccess() {
        showToast(getString(com.velralio.android.specialhouse.order.R.string.reminder_order));
    }

    /**
     * Reloads page one after the presenter reports the check-in, so the order shows its new state.
     */
    @Override
    public void confirmCheckin() {
        mPresenter.getOrderList(true);
    }

    @Override
    public void toPayOrder(OrderListItem item) {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.BookingSubmitedActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("orderId", item.OrderId);
        intent.putExtra("gorderId", item.GorderId);
        intent.putExtra("totalPrice", Double.valueOf(item.GorderAmount));
        intent.putExtra("hotelName", item.ApartmentName);
        intent.putExtra("descTitle", item.ApartmentName);
        intent.putExtra("isCanback", false);
        String checkinDate = item.ArriveDate;
        String checkoutDate = item.LeaveDate;
        // Nights are the day interval between the arrival and departure strings, parsed with the
        // pattern yyyy-MM-dd, and this count goes into the subtitle text.
        int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
        intent.putExtra("descSubhead", checkinDate+"入住" + "  " + checkoutDate+"离店" + "  " + "共" + totalDays + "晚");
        intent.putExtra("cancelRule", item.Rule);
        intent.putExtra("ApartmentId", item.ApartmentId);
        // Marks the payment screen as continuing an existing order, with back navigation disabled
        // through isCanback.
        intent.putExtra("isContinuePay", true);
        startActivity(intent);
    }

    @Override
    public void toPayOrderFailed() {
        // Confirming reloads page one so the list shows the order's current state; cancelling
        // leaves the list as it is.
        mPopDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.order.R.string.cannot_pay_hint))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.getOrderList(true);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mPopDialog.show();
    }

    @Override
    public void acceptOrder() {
        showToast(getString(com.velralio.android.specialhouse.order.R.string.accept_order_success));
        // Accept and refuse both show a toast and then reload page one.
        mPresenter.getOrderList(true);
    }

    @Override
    public void refuseOrder() {
        showToast(getString(com.velralio.android.specialhouse.order.R.string.refuse_order_success));
        mPresenter.getOrderList(true);
    }
}
