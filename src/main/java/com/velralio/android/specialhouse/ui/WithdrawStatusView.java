/*
 * A horizontal status step view. It inflates a layout holding a left line, a right line, a circle
 * image, a description text and a date-time text, then sets them first from XML attributes and
 * later from callers. initData sets every child in one call and passes the received flag on to
 * setStatusDes and setStatusDateTime. The smaller setters each change one child's text, color,
 * image or enabled state.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class WithdrawStatusView extends LinearLayout {
    private View statusLeftLine;
    private View statusRightLine;
    private ImageView statusCircleImg;
    private TextView statusDescriptionTv;
    private TextView dateTimeTv;

    /**
     * These hold CUSTOM_* codes read from XML. Without attributes they stay 0, which equals
     * CUSTOM_INVISIBLE, so both lines start hidden.
     */
    int leftLineVisibility;
    int rightLineVisibility;
    String statusDes = "";
    String dateTime = "";
    private Context mContext;
    private Resources mResources;
    boolean mStatusReceived;
    private static final int CUSTOM_INVISIBLE = 0; //不可见
    private static final int CUSTOM_VISIBLE = 1;    //可见
    private static final int CUSTOM_GONE = 2;
    private Drawable mCircleDrawable;

    /**
     * The layout is inflated into this view before initView runs, because initView looks up the
     * children by id and would find none otherwise.
     */
    public WithdrawStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mResources = mContext.getResources();
        LayoutInflater.from(context).inflate(R.layout.withdraw_status_horizontal_item, this);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read only when XML supplied them, and the TypedArray is recycled
            // right after the four reads.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WithdrawStatusView);
            // 属性：左侧横线可见性、右侧横线可见性、描述文字、圆圈图片
            leftLineVisibility = typedArray.getInt(R.styleable.WithdrawStatusView_leftLineVisibility, CUSTOM_VISIBLE);
            rightLineVisibility = typedArray.getInt(R.styleable.WithdrawStatusView_rightLineVisibility, CUSTOM_VISIBLE);
            // getString returns null for an absent attribute, and the isEmpty check below accepts
            // null, so the layout's own text stays.
            statusDes = typedArray.getString(R.styleable.WithdrawStatusView_statusDescription);
            mCircleDrawable = typedArray.getDrawable(R.styleable.WithdrawStatusView_circleDrawable);
            typedArray.recycle();
        }
        statusLeftLine = findViewById(R.id.status_left_line);
        statusRightLine = findViewById(R.id.status_right_line);
        statusCircleImg = (ImageView) findViewById(R.id.circle_img);
        statusDescriptionTv = (TextView) findViewById(R.id.status_description);
        dateTimeTv = (TextView) findViewById(R.id.status_date_time);
        // Any code other than CUSTOM_VISIBLE, CUSTOM_GONE included, maps to INVISIBLE, so the line
        // still keeps its space.
        statusLeftLine.setVisibility(leftLineVisibility == CUSTOM_VISIBLE ? View.VISIBLE : View.INVISIBLE);
        statusRightLine.setVisibility(rightLineVisibility == CUSTOM_VISIBLE ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(statusDes)) {
            statusDescriptionTv.setText(statusDes);
        }
        // Without a circleDrawable attribute, the image set in the layout stays.
        if (mCircleDrawable != null) statusCircleImg.setImageDrawable(mCircleDrawable);
    }

    /**
     * 同时控制所有的子控件
     *
     * @param desText        描述文字
     * @param dateTimeText   日期时间文字
     * @param statusReceived 是否接收当前状态
     * @param bgRes          改变圆圈背景
     * @param isLeftVisible  左侧横线可见性
     * @param isRightVisible 右侧横线可见性
     * @param isLeftEnable   左侧横线可用状态
     * @param isRightEnable  右侧横线可用状态
     */
    public void initData(String desText, String dateTimeText, boolean statusReceived, int bgRes, boolean isLeftVisible, boolean isRightVisible, boolean isLeftEnable, boolean isRightEnable) {
        // The received flag drives both texts: the description is shown whenever it is non-empty
        // but is enabled only when received, while the date-time is shown only when received.
        mStatusReceived = statusReceived;
        setStatusDes(desText, mStatusReceived);
        setStatusDateTime(dateTimeText, mStatusReceived);
        // For a received step, a negative bgRes keeps the current image and enables it, while a
        // non-negative id replaces the image and leaves its enabled state unchanged. An unreceived
        // step just disables the image.
        if (mStatusReceived) {
            if (bgRes < 0)
                statusCircleImg.setEnabled(true);
            else statusCircleImg.setImageDrawable(mContext.getResources().getDrawable(bgRes));
        } else {
            statusCircleImg.setEnabled(false);
        }

        // Line visibility maps true to VISIBLE and false to INVISIBLE, never GONE, so the step
        // keeps its width.
        statusLeftLine.setEnabled(isLeftEnable);
        statusRightLine.setEnabled(isRightEnable);
        statusLeftLine.setVisibility(isLeftVisible ? VISIBLE : INVISIBLE);
        statusRightLine.setVisibility(isRightVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置接收状态
     *
     * @param isReceived
     */
    public void setStatusReceivedState(boolean isReceived) {
        // Only stores the flag; no child view is updated here.
        mStatusReceived = isReceived;
    }

    public void setStatusDes(String desText, boolean enable) {
        statusDescriptionTv.setEnabled(enable);
        // Null or empty text hides the view as INVISIBLE, keeping its space, and leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(desText)) {
            statusDescriptionTv.setText(desText);
            statusDescriptionTv.setVisibility(VISIBLE);
        } else {
            statusDescriptionTv.setVisibility(INVISIBLE);
        }
    }

    public void setCircleDrawble(int resId) {
        // resId must name a drawable resource; getDrawable throws Resources.NotFoundException for
        // an unknown id.
        statusCircleImg.setImageDrawable(mContext.getResources().getDrawable(resId));
    }

    public void setStatusDateTime(String dateTimeText, boolean enable) {
        dateTimeTv.setEnabled(enable);
        // Example: ("12:00", false) disables and hides the view, because showing it needs both a
        // non-empty text and enable set to true.
        if (!TextUtils.isEmpty(dateTimeText) && enable) {
            dateTimeTv.setText(dateTimeText);
            dateTimeTv.setVisibility(VISIBLE);
        } else {
            dateTimeTv.setVisibility(INVISIBLE);
        }
    }

    public void setStatusDesTextColor(int colorId) {
        // The int goes straight to setTextColor, which reads it as a color value.
        if (null != statusDescriptionTv)
            statusDescriptionTv.setTextColor(colorId);
    }

    public void setDateTimeTextColor(int colorId) {
        if (null != dateTimeTv)
            dateTimeTv.setTextColor(colorId);
    }

    public void setCirclImgEnableState(boolean enable) {
        statusCircleImg.setEnabled(enable);
    }

    public void setLeftLineEnable(boolean enable) {
        statusLeftLine.setEnabled(enable);
    }

    public void setRightLineEnable(boolean enable) {
        statusRightLine.setEnabled(enable);
    }
}
