/*
 * Loads one order by gorderId, renders its status header and hands the rest to the subclass's
 * renderData. When hasPrompt accepts the status and time remains, a countdown ticks once a second
 * on the main thread. Each successful load cancels any running countdown and restarts it from the
 * server's RemainingTime, and detachView stops it. ActionCallback is the shared result handler for
 * order actions: it hides loading and then calls onDone or handleError.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails;

import android.os.Handler;
import android.os.Looper;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

/**
 * Loads one order for a detail screen and counts its deadline down once a second. Subclasses say
 * which side they serve, which statuses carry a deadline prompt, and render the rest.
 */
public abstract class OrderDetailPresenter<V extends OrderDetailView> extends BasePresenter<V> {

    /**
     * The delay between ticks, in milliseconds.
     */
    private static final long MILLISECOND = 1000L;

    protected OrderDetailsInteractor mDetailsInteractor;
    protected OrderButtonInteractor mBtnInteractor;
    protected OrderDetailsResp mData;
    private String mGorderId;
    /**
     * Seconds left, taken from the latest order reply and lowered by one each tick.
     */
    private long mRemainingTime;

    /**
     * Bound to the main looper so each tick can touch the view directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            // A tick after detach stops without posting again, which ends the loop.
            if (!isAttached()) {
                return;
            }
            if (mRemainingTime > 0) {
                getView().renderPrompt(formatTime(mRemainingTime));
                // For example, 3725 shows "1小时2分钟5秒", and one second later 3724 is shown.
                mRemainingTime -= 1;
                mHandler.postDelayed(this, MILLISECOND);
            } else {
                // At zero the prompt is hidden and no further tick is posted.
                getView().setPromptVisible(false);
            }
        }
    };

    public OrderDetailPresenter(OrderDetailsInteractor detailsInteractor, OrderButtonInteractor btnInteractor) {
        mDetailsInteractor = detailsInteractor;
        mBtnInteractor = btnInteractor;
    }

    protected abstract boolean isCustomer();

    protected abstract boolean hasPrompt(int orderStatus);

    protected abstract void renderData(OrderDetailsResp data);

    public void getOrderDetailsData(String gorderId) {
        mGorderId = gorderId;
        // Stores the id first, because refreshes from pull-to-refresh reuse it.
        refreshOrderDetailsData();
    }

    public void refreshOrderDetailsData() {
        mDetailsInteractor.getOrderDetails(mGorderId, isCustomer(), new OrderListRepository.OrderDetailCallback() {
            @Override
            public void onGetOrderDetail(OrderDetailsResp response) {
                if (!isAttached()) {
                    return;
                }
                mData = response;
                getView().onRefreshComplete();
                getView().renderOrderStatus(response.OrderId, response.OrderStatusDesc);
                renderData(response);
                // Removing the pending tick first keeps a reload from running two countdowns at
                // once.
                mHandler.removeCallbacks(mCountDown);
                mRemainingTime = response.RemainingTime;
                // The prompt shows only if the subclass accepts the status and time is left;
                // otherwise it is hidden.
                boolean prompt = hasPrompt(response.OrderStatusInfoType) && mRemainingTime > 0;
                getView().setPromptVisible(prompt);
                if (prompt) {
                    // The first tick runs now, so the prompt is filled at once rather than after a
                    // second.
                    mCountDown.run();
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().onRefreshComplete();
                handleError(error);
            }
        });
    }

    public OrderDetailsResp getOrderData() {
        return mData;
    }

    @Override
    public void detachView() {
        // Stops the countdown before detaching so no tick stays queued on the handler.
        mHandler.removeCallbacks(mCountDown);
        super.detachView();
    }

    /**
     * Seconds as hours, minutes and seconds; a zero hour or minute part is left out.
     */
    static String formatTime(long time) {
        // For example, 3605 gives hour 1, minute 0 (left out) and second 5, so "1小时5秒". 60 gives
        // "1分钟0秒".
        long hour = time / 3600;
        long minute = time % 3600 / 60;
        long second = time % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分钟");
        }
        // Seconds are always printed, even at zero.
        sb.append(second).append("秒");
        return sb.toString();
    }

    /**
     * Runs an order action and reloads the order when it succeeds, unless onDone says otherwise.
     */
    protected abstract class ActionCallback implements OrderListRepository.OperateCallback {

        /**
         * Runs on success after loading is hidden, and only while the view is attached; the
         * subclass decides what follows.
         */
        protected abstract void onDone();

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
            if (!isAttached()) {
                return;
            }
            getView().hideLoading();
            handleError(error);
        }
    }
}
