/*
 * Shows the presenter's row list in a RecyclerView: month rows show their title and week rows fill
 * seven cells built in code. Each cell's text, colours and click listener come from its Day's
 * state, enable and price fields. A click goes to the activity's presenter, which restamps the
 * states and passes the list back through replaceAll. The adapter holds the given list itself, not
 * a copy.
 */
package com.velralio.android.youfang.mvp.presentation.calendar.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.Calendar;
import java.util.List;

/**
 * Month titles and week rows of the date picker. A tap on a day goes to the presenter.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CalendarActivity mActivity;
    private List<CalendarModel> mData;

    public CalendarAdapter(CalendarActivity activity, List<CalendarModel> data) {
        mActivity = activity;
        mData = data;
    }

    public void replaceAll(List<CalendarModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the model type, so TYPE_MONTH gets the title layout and any other type
        // gets the week layout.
        return mData.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == CalendarModel.TYPE_MONTH) {
            return new MonthHolder(inflater.inflate(R.layout.item_calendar_year, parent, false));
        }
        return new WeekHolder(inflater.inflate(R.layout.item_calendar_week, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarModel model = mData.get(position);
        if (holder instanceof MonthHolder) {
            ((MonthHolder) holder).tvTitle.setText(model.title);
            return;
        }
        WeekHolder weekHolder = (WeekHolder) holder;
        for (int i = 0; i < 7; i++) {
            // initList fills every week with exactly seven entries, null where no day falls.
            bindDay(weekHolder.cells[i], model.days.get(i));
        }
    }

    private void bindDay(TextView cell, final CalendarModel.Day day) {
        // Padding cells also drop any listener left over from a recycled holder.
        if (day == null) {
            cell.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setOnClickListener(null);
            return;
        }
        // First line is the day number; a second line holds the check-in or check-out label, the
        // price, or the full text.
        StringBuilder text = new StringBuilder().append(day.date.get(Calendar.DAY_OF_MONTH));
        if (day.state == CalendarModel.Day.STATE_CHECK_IN) {
            text.append("\n入住");
        } else if (day.state == CalendarModel.Day.STATE_CHECK_OUT) {
            text.append("\n离店");
        } else if (day.enable && day.hasPrice) {
            text.append(day.inStock ? "\n¥" + MathUtils.roundingUpInt(day.price) : "\n满房");
        }
        cell.setText(text);
        // Check-in and check-out cells get the strong fill; nights between them get the light
        // tint.
        boolean selected = day.state == CalendarModel.Day.STATE_CHECK_IN || day.state == CalendarModel.Day.STATE_CHECK_OUT;
        cell.setBackgroundColor(selected ? Color.parseColor("#FF6633")
                : day.state == CalendarModel.Day.STATE_BETWEEN ? Color.parseColor("#FFE0D1") : Color.TRANSPARENT);
        // Disabled days get grey text.
        cell.setTextColor(selected ? Color.WHITE : day.enable ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled days get a listener too; onDayClick ignores them.
                mActivity.getPresenter().onDayClick(day);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        MonthHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class WeekHolder extends RecyclerView.ViewHolder {
        TextView[] cells = new TextView[7];

        WeekHolder(View itemView) {
            super(itemView);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.ly_container);
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(itemView.getContext());
                cell.setGravity(Gravity.CENTER);
                // 48 dp converted to pixels with the screen density.
                cell.setMinHeight((int) (48 * itemView.getResources().getDisplayMetrics().density));
                // Zero width with weight 1 splits the row into seven equal columns.
                container.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                cells[i] = cell;
            }
        }
    }
}
