/*
 * Reusable view that shows a minutes:seconds countdown in four one-digit TextViews, driven by a
 * Handler that reposts itself every second. setCountDownTime stores the start value in both
 * countDownTotal and a backup, then draws it. Start, pause, continue and stop all post to the same
 * handler, so they run in queue order and share countDownTotal and startCountDown. The handler
 * holds the view only weakly, so a view that has been collected ends the tick chain.
 * hideOrShowSplitView toggles a separator line in the inflated layout.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 限时包含的倒计时layout，可重用
 */
public class CountDownInfoLayout extends LinearLayout {

    //正在倒计时,消息标识
    public final static int START_COUNT_DOWN_MSG = 99;
    //主动停止倒计时，消息标识
    public final static int STOP_COUNT_DOWN_MSG = 100;
    //主动暂停倒计时，消息标识
    public final static int PAUSE_COUNT_DOWN_MSG = 199;
    //主动继续倒计时，消息标识
    public final static int CONTINUE_COUNT_DOWN_MSG = 200;

    private LinearLayout countDownInfoParent;
    private LinearLayout countDownInfoSplit;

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
     * True while a tick chain is running; it stops startCountDown from posting a second chain.
     */
    private boolean startCountDown;

    public CountDownInfoLayout(Context context) {
        this(context, null);
    }

    public CountDownInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.pm_include_countdown_layout, this);

        initView();
    }

    private void initView() {
        countDownInfoParent = (LinearLayout) findViewById(R.id.ll_count_down_container);
        countDownInfoSplit = (LinearLayout) findViewById(R.id.ll_count_down_split_line);

        //水平方向的倒计时layout中的元素
        tensMinute = (TextView) findViewById(R.id.tv_tens_minute);
        unitMinute = (TextView) findViewById(R.id.tv_units_minute);
        tensSecond = (TextView) findViewById(R.id.tv_tens_second);
        unitSecond = (TextView) findViewById(R.id.tv_units_second);
    }

    /**
     * 提供有外界调用，设置infoView中的分割线是否消失或者浮现
     *
     * @param show true:显示
     */
    public void hideOrShowSplitView(boolean show) {
        if (countDownInfoSplit != null) {
            countDownInfoSplit.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 传进来的时间单位是：秒
     */
    public void setCountDownTime(int countDownTime) {
        countDownTotal = countDownTime;
        countDownTimeBackUp = countDownTime;
        // The text views are found in the constructor, so this call draws the new start value
        // straight away.
        calculateTime(countDownTotal);
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, then writes the tens and units of
     * the minute and second into the four text views; days and hours never reach those views. For
     * example, 3725 s is 1 h 2 min 5 s, and the views read 0, 2, 0, 5.
     */
    private void calculateTime(long seconds) {
        StringBuilder timeDescBuilder = new StringBuilder();
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(day);
        // Minutes are what remains after whole hours, so the value runs from 0 to 59 and fits in
        // two digits.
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
        // The flag is set before the message is queued, so a second call before the first tick
        // does nothing.
        if (!startCountDown) {
            startCountDown = true;
            if (null == weakHandler) {
                weakHandler = new WeakHandler(this);
            }
            Message message = weakHandler.obtainMessage();
            message.what = START_COUNT_DOWN_MSG;
            // arg1 carries the value to draw on this tick.
            message.arg1 = countDownTotal;
            weakHandler.sendMessage(message);
        }
    }

    //暂停倒计时
    public void pauseCountDown() {
        // Pause and stop go through the queue instead of acting directly, so they take effect
        // after any message already due.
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
        // Continue calls startCountDown from the handler, which posts a fresh tick starting from
        // the countDownTotal kept at pause.
        weakHandler.sendEmptyMessage(CONTINUE_COUNT_DOWN_MSG);
    }

    //停止倒计时之后，再次重新开始
    public void reStartCountDown() {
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
     * Static, so it holds no implicit reference to the view. The no-argument Handler constructor
     * binds it to the Looper of the thread that first creates it.
     */
    private static class WeakHandler extends Handler {
        WeakReference<CountDownInfoLayout> textViewWeakReference;

        public WeakHandler(CountDownInfoLayout textView) {
            this.textViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownInfoLayout countDownTextView = textViewWeakReference.get();
            switch (msg.what) {
                case START_COUNT_DOWN_MSG:
                    if (null != countDownTextView) {
                        countDownTextView.startCountDown = true;
                        // The total is lowered before msg.arg1 is drawn, so it already holds the
                        // next value to show. For example, from 3 the views show 3, 2, 1, 0 one
                        // second apart; after 0 the total becomes −1 and the chain ends.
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
                            // Removing the pending delayed tick is what halts the chain; clearing
                            // the flag alone would not.
                            countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                            countDownTextView.startCountDown = false;
                            countDownTextView.countDownTotal = 0;
                            // Both the total and the backup become 0, so reStartCountDown after a
                            // stop counts from 0 unless setCountDownTime is called again.
                            countDownTextView.countDownTimeBackUp = 0;
                        }
                    }
                    break;
                case PAUSE_COUNT_DOWN_MSG:
                    if (null != countDownTextView) {
                        if (null != countDownTextView.weakHandler) {
                            // Pause keeps countDownTotal, which already holds the next value, so
                            // continuing shows that value first.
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
