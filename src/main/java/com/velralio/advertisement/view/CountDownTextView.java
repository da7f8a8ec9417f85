package com.velralio.advertisement.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView {

    //单位时间，1000为倒计时1秒
    private static final int COUNT_UNIT = 1000;

    //1秒
    private static final int COUNT_DOWN_UNIT = 1000;

    //开始倒计时消息
    private static final int START_COUNT_DOWN_MSG = 99;

    //停止倒计时消息
    private static final int STOP_COUNT_DOWN_MSG = 100;

    //暂停倒计时定时任务
    private static final int PAUSE_COUNT_DOWN_MSG = 199;

    //继续倒计时定时任务
    private static final int CONTINUE_COUNT_DOWN_MSG = 200;

    private OnCountDownFinishedListener countDownFinishedListener;

    public interface OnCountDownFinishedListener {
        void countDownFinish();
    }

    //倒计时时间
    private int countDownTime;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCountDownFinishedListener(OnCountDownFinishedListener countDownFinishedListener) {
        this.countDownFinishedListener = countDownFinishedListener;
    }

    public void stopCountDown() {
        //倒计时未开始时无需停止
        if (weakHandler == null) {
            return;
        }
        // Posted, not run directly, so ticks already queued ahead of it still run.
        weakHandler.sendEmptyMessage(STOP_COUNT_DOWN_MSG);
    }

    /**
     * Starts the countdown from countDownTime, or resumes it after stopCountDown, since the field
     * keeps the remaining value. The handler lives on the main looper, so setText always runs on
     * the UI thread.
     */
    public void startCountDown() {
        if (weakHandler == null) {
            weakHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case START_COUNT_DOWN_MSG://开始或继续倒计时
                            setText("跳过\n" + msg.arg1 + "秒");
                            // With countDownTime 3 the text shows 3, 2, 1, 0 one second apart, and
                            // the listener fires as 0 appears. A value of 0 or below fires it on
                            // the first tick.
                            countDownTime--;
                            if (countDownTime >= 0) {
                                Message msg1 = weakHandler.obtainMessage();
                                msg1.what = START_COUNT_DOWN_MSG;
                                msg1.arg1 = countDownTime;
                                if (weakHandler != null) {
                                    weakHandler.sendMessageDelayed(msg1, COUNT_UNIT);
                                }
                            } else {
                                if (countDownFinishedListener != null) {
                                    countDownFinishedListener.countDownFinish();
                                }
                            }
                            break;
                        case STOP_COUNT_DOWN_MSG://停止倒计时
                            // Dropping the pending tick ends the chain; countDownTime is kept and
                            // the listener is not called.
                            weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                            break;
                    }
                }
            };
        }
        if (weakHandler.hasMessages(STOP_COUNT_DOWN_MSG)) {
            weakHandler.removeMessages(STOP_COUNT_DOWN_MSG);
            weakHandler.removeMessages(START_COUNT_DOWN_MSG);
        }
        Message message = weakHandler.obtainMessage();
        message.what = START_COUNT_DOWN_MSG;
        message.arg1 = countDownTime;
        weakHandler.sendMessage(message);
    }

    private Handler weakHandler;
}
