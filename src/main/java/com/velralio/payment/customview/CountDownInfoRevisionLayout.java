/*
 * Same countdown view as CountDownInfoLayout, inflated from a different layout and without a
 * split-line toggle. It shows minutes and seconds as four one-digit TextViews, driven by a Handler
 * that reposts itself each second and holds the view weakly. setCountDownTime stores the start
 * value in both the running total and a backup. The start, pause, continue and stop calls all post
 * to one handler, so they run in queue order and share countDownTotal and startCountDown.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 限时包含的倒计时layout，可重用
 */
public class CountDownInfoRevisionLayout extends LinearLayout {

    //正在倒计时,消息标识
    public final static int START_COUNT_DOWN_MSG = 99;
    //主动停止倒计时，消息标识
    public final static int STOP_COUNT_DOWN_MSG = 100;
    //主动暂停倒计时，消息标识
    public final static int PAUSE_COUNT_DOWN_MSG = 199;
    //主动继续倒计时，消息标识
    public final static int CONTINUE_COUNT_DOWN_MSG = 200;

    private LinearLayout countDownInfoParent;

    //水平方向的倒计时layout中的元素
    private TextView tensMinute;
    private TextView unitMinute;
    private TextView tensSecond;
    private TextView unitSecond;

    //倒计时间隔，单位：毫秒
    public static final int COUNT_DOWN_UNIT = 1000;
    //倒计时总时长，单位：秒
    private int countDownTotal;
    //备份最开始设置的倒计时时间(方便恢复),单位：秒
    private int countDownTimeBackUp;
    private WeakHandler weakHandler;
    /**
     * True while ticks are running; it keeps a second chain from starting.
     */
    private boolean startCountDown;

    public CountDownInfoRevisionLayout(Context context) {
        this(context, null);
    }

    public CountDownInfoRevisionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownInfoRevisionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.pm_include_countdown_revision_layout, this);

        initView();
    }

    private void initView() {
        countDownInfoParent = (LinearLayout) findViewById(R.id.ll_count_down_container);
        //水平方向的倒计时layout中的元素
        tensMinute = (TextView) findViewById(R.id.tv_tens_minute);
        unitMinute = (TextView) findViewById(R.id.tv_units_minute);
        tensSecond = (TextView) findViewById(R.id.tv_tens_second);
        unitSecond = (TextView) findViewById(R.id.tv_units_second);
    }

    /**
     * 传进来的时间单位是：秒
     */
    public void setCountDownTime(int countDownTime) {
        countDownTotal = countDownTime;
        countDownTimeBackUp = countDownTime;
        // Draws the new start value at once; the text views were already found in the constructor.
        calculateTime(countDownTotal);
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, and shows only the minute and
     * second digits. For example, 65 s shows 0, 1, 0, 5, and 3725 s shows 0, 2, 0, 5 because the
     * hour is not shown.
     */
    private void calculateTime(long seconds) {
        StringBuilder timeDescBuilder = new StringBuilder();
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(day);
        // Minutes left after whole hours, from 0 to 59.
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));

        tensMinute.setText(String.valueOf(minute / 10));
        unitMinute.setText(String.valueOf(minute % 10));
        tensSecond.setText(String.valueOf(second / 10));
        unitSecond.setText(String.valueOf(second % 10));

        if (day != 0) {
            timeDescBuilder.append(day).append("天");
        }
        if (0 != hours) {
            timeDescBuilder.append(hours).append("时");
        }
        timeDescBuilder.append(minute).append("分");
        timeDescBuilder.append(second).append("秒");
    }

    //启动倒计时
    public void startCountDown() {
        // The flag is set before posting, so repeated calls before the first tick are ignored.
        if (!startCountDown) {
            startCountDown = true;
            if (null == weakHandler) {
                weakHandler = new WeakHandler(this);
            }
            Message message = weakHandler.obtainMessage();
            message.what = START_COUNT_DOWN_MSG;
            message.arg1 = countDownTotal;
            weakHandler.sendMessage(message);
        }
    }

    //暂停倒计时
    public void pauseCountDown() {
        // Pause and stop are queued, so they act after any message already due.
        if (null == weakHandler) {
            weakHandler = new WeakHandler(this);
        }
        Message message = weakHandler.obtainMessage();
        message.what = PAUSE_COUNT_DOWN_MSG;
        weakHandler.sendMessage(message);
    }

    //暂停后重新开始倒计时
    public void countinueCountDown() {
        if (null == weakHandler) {
            weakHandler = new WeakHandler(this);
        }
        // Continue posts a fresh tick from the countDownTotal that pause left in place.
        weakHandler.sendEmptyMessage(CONTINUE_COUNT_DOWN_MSG);
    }

    //停止倒计时之后，再次重新开始
    public void reStartCountDown() {
        // Restarts from the value given to the last setCountDownTime, unless stopCountDown has
        // since set that backup to 0.
        countDownTotal = countDownTimeBackUp;
        startCountDown();

    }

    //完全停止倒计时
    public void stopCountDown() {
        if (null == weakHandler) {
            weakHandler = new WeakHandler(this);
        }
        Message message = weakHandler.obtainMessage();
        message.what = STOP_COUNT_DOWN_MSG;
        weakHandler.sendMessage(message);
    }

    /**
     * Static with a weak reference, so pending delayed ticks do not keep the view alive; it is
     * bound to the Looper of the thread that first creates it.
     */
    private static class WeakHandler extends Handler {
        WeakReference<CountDownInfoRevisionLayout> textViewWeakReference;

        public WeakHandler(CountDownInfoRevisionLayout textView) {
            this.textViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownInfoRevisionLayout countDownTextView = textViewWeakReference.get();
            switch (msg.what) {
                case START_COUNT_DOWN_MSG:
                    if (null != countDownTextView) {
                        countDownTextView.startCountDown = true;
                        // The total drops before msg.arg1 is drawn. Starting from 2, the views
                        // show 2, 1, 0, then the total is −1 and the chain stops.
                        countDownTextView.countDownTotal = countDownTextView.countDownTotal - 1;
                        countDownTextView.calculateTime(msg.arg1);
                        if (countDownTextView.countDownTotal >= 0) {
                            Message msg1 = countDownTextView.weakHandler.obtainMessage();
                            msg1.what = START_COUNT_DOWN_MSG;
                            msg1.arg1 = countDownTextView.countDownTotal;
                            if (null != countDownTextView.weakHandler) {
                                countDownTextView.weakHandler.sendMessageDelayed(msg1, COUNT_DOWN_UNIT);
                            }
                        } else {
                            countDownTextView.startCountDown = false;
                        }
                    }
                    break;
                case STOP_COUNT_DOWN_MSG:
                    if (null != countDownTextView) {
                        if (null != countDownTextView.weakHandler) {
                            // Removing queued ticks ends the chain; the total and the backup are
                            // then both zeroed.
                            countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                            countDownTextView.startCountDown = false;
                            countDownTextView.countDownTotal = 0;
                            countDownTextView.countDownTimeBackUp = 0;
                        }
                    }
                    break;
                case PAUSE_COUNT_DOWN_MSG:
                    if (null != countDownTextView) {
                        if (null != countDownTextView.weakHandler) {
                            // Pause leaves the total untouched, so continuing resumes from the
                            // next pending value.
                            countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                            countDownTextView.startCountDown = false;
                        }
                    }
                    break;
                case CONTINUE_COUNT_DOWN_MSG:
                    if (null != countDownTextView) {
                        countDownTextView.startCountDown();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
