/*
 * Keeps a count between min and max using plus and minus buttons. Past max the label shows max
 * followed by a plus sign, and a count of 0 shows the unlimited string. Each button's clickable
 * flag serves as its enabled state, with an orange or gray icon to match. Clicks and setCount
 * update the count, both flags and the label. setMin and setMax change only the limits, which the
 * next click or setCount uses.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.StyleResources;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class FilterAddSubView extends FrameLayout implements View.OnClickListener {
    private FrameLayout container;
    private ImageView plusButton;
    private ImageView minusButton;
    private TextView countView;
    /**
     * Starts at 1 whatever min and max are. It can go one above max, which is shown as max plus.
     */
    private int count = 1;
    private int min = 1;
    private int max = 15;

    public FilterAddSubView(Context context) {
        super(context);
        initViews(context, null);
    }

    public FilterAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        container = (FrameLayout) View.inflate(context, R.layout.filter_add_sub_view, this);
        plusButton = (ImageView) container.findViewById(R.id.iv_num_plus);
        minusButton = (ImageView) container.findViewById(R.id.iv_num_minus);
        countView = (TextView) container.findViewById(R.id.tv_count);

        if (attrs != null && getContext() != null) {
            // Attribute 0 is the maximum and attribute 1 the minimum, defaulting to 15 and 1.
            TypedArray defaultStyle = getContext().obtainStyledAttributes(attrs, StyleResources.AddSubViewStyleable.AddSubView);
            if (defaultStyle != null) {
                max = defaultStyle.getInt(0, 15);
                min = defaultStyle.getInt(1, 1);
                defaultStyle.recycle();
            }
        }

        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);

        plusButton.setImageResource(R.drawable.icon_orange_plus);
        minusButton.setImageResource(R.drawable.icon_gray_minus);
        // Must follow setOnClickListener, which makes the view clickable again. A non-clickable
        // view reports no clicks, so minus starts disabled.
        minusButton.setClickable(false);
        count = 1;
        countView.setText(count + "");
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_num_plus:
                if(!minusButton.isClickable()){
                    minusButton.setClickable(true);
                    minusButton.setImageResource(R.drawable.icon_orange_minus);
                }
                count++;
                // Plus stays enabled up to max, so one more press passes it. With max 15, going
                // from 15 to 16 shows 15+ and disables plus.
                if (count > max) {
                    countView.setText(max + "+");
                    plusButton.setClickable(false);
                    plusButton.setImageResource(R.drawable.icon_gray_plus);
                } else {
                    countView.setText(count + "");
                }
                break;
            case R.id.iv_num_minus:
                if (!plusButton.isClickable()) {
                    plusButton.setClickable(true);
                    plusButton.setImageResource(R.drawable.icon_orange_plus);
                }
                count--;
                // Reaching min disables minus. With min 0, a count of 0 shows the unlimited text;
                // for example, 1 then minus gives unlimited.
                if (count <= min && count != 0) {
                    minusButton.setClickable(false);
                    minusButton.setImageResource(R.drawable.icon_gray_minus);
                    countView.setText(count + "");
                } else if (count <= min && count == 0) {
                    minusButton.setClickable(false);
                    minusButton.setImageResource(R.drawable.icon_gray_minus);
                    countView.setText(R.string.unlimited);
                } else {
                    countView.setText(count + "");
                }
                break;
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // A count equal to min disables minus. A count between min and max enables both buttons. A
        // count above max disables plus and shows max plus before returning. A count below min
        // leaves both buttons as they were.
        if (this.count == min) {
            minusButton.setClickable(false);
            plusButton.setClickable(true);
            minusButton.setImageResource(R.drawable.icon_gray_minus);
            plusButton.setImageResource(R.drawable.icon_orange_plus);
        } else if (this.count > min && this.count <= max) {
            minusButton.setClickable(true);
            plusButton.setClickable(true);
            minusButton.setImageResource(R.drawable.icon_orange_minus);
            plusButton.setImageResource(R.drawable.icon_orange_plus);
        } else if (this.count > max) {
            minusButton.setClickable(true);
            plusButton.setClickable(false);
            minusButton.setImageResource(R.drawable.icon_orange_minus);
            plusButton.setImageResource(R.drawable.icon_gray_plus);
            countView.setText(max + "+");
            return;
        }
        // A count of 0 shows the unlimited text whatever the limits are.
        if (this.count == 0) {
            countView.setText(R.string.unlimited);
        } else {
            countView.setText(this.count + "");
        }
    }

    /**
     * Refreshes neither the buttons nor the label.
     */
    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
