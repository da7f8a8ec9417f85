/*
 * One step of a horizontal withdrawal progress strip: a circle image between a left and a right
 * connector line, with a description and a date/time below. XML attributes set the initial line
 * visibility, description and circle image, and setStatus later applies a whole step state in one
 * call. The received state is expressed through the enabled flag of the circle, both texts and the
 * lines, and hidden parts use INVISIBLE so they keep their space.
 */
package com.velralio.android.youfang.ui;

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

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.StyleResources;

public class WithdrawStatusView extends LinearLayout {
    String description = "";
    String dateTime = "";
    boolean received;
    private View leftLine;
    private View rightLine;
    private ImageView circleImage;
    private Drawable circleDrawable;
    private TextView descriptionView;
    private TextView dateTimeView;

    /**
     * Read from XML, where 1 means visible and any other value means invisible.
     */
    int leftLineState;
    int rightLineState;

    private Context context;
    private Resources resources;

    public WithdrawStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = this.context.getResources();
        LayoutInflater.from(context).inflate(R.layout.withdraw_status_horizontal_item, this);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleResources.AddSubViewStyleable.WithdrawStatusView);

            // Indices 0 to 3 are positions in
            // StyleResources.AddSubViewStyleable.WithdrawStatusView, and the default of 1 shows
            // both lines when an attribute is missing.
            leftLineState = a.getInt(0, 1);
            rightLineState = a.getInt(1, 1);
            description = a.getString(2);
            circleDrawable = a.getDrawable(3);

            a.recycle();
        }

        leftLine = findViewById(R.id.status_left_line);
        rightLine = findViewById(R.id.status_right_line);
        circleImage = (ImageView) findViewById(R.id.circle_img);
        descriptionView = (TextView) findViewById(R.id.status_description);
        dateTimeView = (TextView) findViewById(R.id.status_date_time);

        leftLine.setVisibility(leftLineState == 1 ? VISIBLE : INVISIBLE);
        rightLine.setVisibility(rightLineState == 1 ? VISIBLE : INVISIBLE);

        if (!TextUtils.isEmpty(description))
            descriptionView.setText(description);

        if (circleDrawable != null) {
            circleImage.setImageDrawable(circleDrawable);
        }
    }

    /**
     * Line visibility follows isFirst and isLast, while the lines' enabled state follows isLeft
     * and isRight.
     */
    public void setStatus(String des, String time, boolean received, int res, boolean isFirst, boolean isLast,
                          boolean isLeft, boolean isRight) {
        this.received = received;
        setDescription(des, received);
        setDateTime(time, received);

        // For a received step with res -1, the circle is enabled and keeps its image. With res ≥
        // 0, the image is replaced but the enabled flag keeps its previous value. A step that is
        // not received is disabled and keeps its image.
        if (this.received) {
            if (res < 0) {
                circleImage.setEnabled(true);
            } else {
                circleImage.setImageDrawable(context.getResources().getDrawable(res));
            }
        } else {
            circleImage.setEnabled(false);
        }

        leftLine.setEnabled(isLeft);
        rightLine.setEnabled(isRight);

        leftLine.setVisibility(isFirst ? VISIBLE : INVISIBLE);
        rightLine.setVisibility(isLast ? VISIBLE : INVISIBLE);
    }

    /**
     * Only stores the flag and changes no views; the next setStatus call overwrites it.
     */
    public void setStatusReceivedState(boolean received) {
        this.received = received;
    }

    /**
     * The enabled flag follows received even when the text is hidden.
     */
    public void setDescription(String des, boolean received) {
        descriptionView.setEnabled(received);
        if (!TextUtils.isEmpty(des)) {
            descriptionView.setText(des);
            descriptionView.setVisibility(VISIBLE);
        } else {
            descriptionView.setVisibility(INVISIBLE);
        }
    }

    public void setCircleDrawble(int res) {
        circleImage.setImageDrawable(context.getResources().getDrawable(res));
    }

    /**
     * Hides the date for a step that is not received, even when a date is given.
     */
    public void setDateTime(String date, boolean received) {
        dateTimeView.setEnabled(received);
        if (TextUtils.isEmpty(date) || !received) {
            dateTimeView.setVisibility(INVISIBLE);
        } else {
            dateTimeView.setText(date);
            dateTimeView.setVisibility(VISIBLE);
        }
    }

    /**
     * The null checks only matter if the layout lacks these ids, since the constructor has already
     * looked both views up.
     */
    public void setStatusDesTextColor(int color) {
        if (descriptionView != null) {
            descriptionView.setTextColor(color);
        }
    }

    public void setDateTimeTextColor(int color) {
        if (dateTimeView != null) {
            dateTimeView.setTextColor(color);
        }
    }

    /**
     * These setters change only the enabled state, not visibility or images.
     */
    public void setCirclImgEnableState(boolean state) {
        circleImage.setEnabled(state);
    }

    public void setLeftLineEnable(boolean state) {
        leftLine.setEnabled(state);
    }

    public void setRightLineEnable(boolean state) {
        rightLine.setEnabled(state);
    }
}
