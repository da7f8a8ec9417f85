/*
 * Shows the operation log of one order as a vertical timeline. onCreate sets up a RecyclerView
 * adapter that reads mDataList, takes the order id from the intent and requests the log. A
 * non-empty response replaces mDataList, and render sets the order number header and refreshes the
 * list. Rows are styled by position: the first entry gets the big green dot, green background and
 * dark detail text, and the connecting line of the last entry stops short of the row's bottom.
 */
package com.velralio.android.specialhouse.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.entity.response.OrderListLogVo;
import com.velralio.android.specialhouse.entity.response.OrderLogResp;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.orderlist.GetOrderLogHandler;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderLogReq;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderLogActivity extends BaseMvpActivity {

    /**
     * Intent extra key under which callers pass the order id.
     */
    public static final String ORDER_ID = "orderId";
    private RecyclerView orderLogRecyclerView;
    private String mOrderId;
    /**
     * Null until the first non-empty response arrives; the adapter reads its size through
     * CollectionUtil.size.
     */
    private ArrayList<OrderListLogVo> mDataList;
    private TextView tvOrderNumber;
    private ImageView ivBack;

    @Override protected BasePresenter createPresenter() {
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_log);
        orderLogRecyclerView = (RecyclerView)findViewById(R.id.rv_order_log_list);
        orderLogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderLogRecyclerView.setAdapter(new RecyclerView.Adapter<LogViewHolder>() {
            @Override public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_order_log_list, parent, false);
                return new LogViewHolder(view);
            }

            @Override public void onBindViewHolder(LogViewHolder holder, int position) {
                OrderListLogVo orderListLogVo = mDataList.get(position);

                resetItemStyle(holder, orderListLogVo);

                // opTime arrives as "yyyy-MM-dd HH:mm:ss" and is shown as "H:mm:ss M月dd日". If it
                // is empty or cannot be parsed, the time view is left empty.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date respDate = null;
                // Cleared first because holders are recycled, so a row with an empty or unparsable
                // time does not show a previous row's time.
                holder.timeTextView.setText("");
                if(!TextUtils.isEmpty(orderListLogVo.opTime)) {
                    try {
                        respDate = sdf.parse(orderListLogVo.opTime);
                        SimpleDateFormat sdf2 = new SimpleDateFormat("H:mm:ss M月dd日", Locale.CHINA);
                        String timeDate = sdf2.format(respDate);
                        holder.timeTextView.setText(timeDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared for the same recycling reason; the colour is set only when there is
                // detail text.
                holder.detailTextView.setText("");
                if(!TextUtils.isEmpty(orderListLogVo.opdetail)) {
                    holder.detailTextView.setText(orderListLogVo.opdetail);
                    // The first row uses dark text, and other rows restore the colours captured
                    // when the holder was made, since a recycled holder may have been the first
                    // row.
                    if(position ==0){
                        holder.detailTextView.setTextColor(getResources().getColor(R.color.theme_text_dark));
                    }else{
                        holder.detailTextView.setTextColor(holder.defaultDetailColors);
                    }
                }
            }

            @Override public int getItemCount() {
                return CollectionUtil.size(mDataList);
            }
        });
        tvOrderNumber = (TextView)findViewById(R.id.tv_order_number);
        ivBack = (ImageView)findViewById(R.id.iv_back);

        mOrderId = getIntent().getStringExtra(ORDER_ID);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        getOrderLogList();
    }


    public void getOrderLogList() {
        GetOrderLogReq getOrderLogReq = new GetOrderLogReq(mOrderId);
        new GetOrderLogHandler(getOrderLogReq).execute(new BaseCallBack<OrderLogResp>() {

            // Errors are ignored, so the list stays as it was.
            @Override public void onError(Exception e) {
                // 失败
            }

            @Override public void onSuccess(OrderLogResp response) {
                // A null or empty list leaves the previous data in place and does not call render.
                if (response.list != null && response.list.size() > 0) {
                    // 成功，设置列表数据
                    mDataList = response.list;
                    render();
                }
            }
        });
    }

    private void render() {
        // The order number is taken from the first log entry, which render relies on being
        // present.
        tvOrderNumber.setText("订单号：" + mDataList.get(0).orderId);
        orderLogRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置item的样式
     *
     * @param holder
     * @param item
     */
    private void resetItemStyle(LogViewHolder holder, OrderListLogVo item) {
        // Only the last row gets the shortened line, via a bottom margin set in resetLeftLine.
        if(mDataList.size() - 1 == holder.getPosition()){ //最后一条
            resetLeftLine(holder, true);
        }else {
            resetLeftLine(holder, false);
        }

        resetCircleAndBgStyle(holder, item);
    }

    /**
     * 设置左侧竖线样式
     * @param holder
     */
    private void resetLeftLine(LogViewHolder holder, boolean isLastItem) {
        View leftLine = holder.leftLine;
        // The line is 2dp wide, full height and centred; on the last row a 75dp bottom margin ends
        // it early.
        int lineWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        if(isLastItem){
            params.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
        }else{
            params.bottomMargin = 0;
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        leftLine.setLayoutParams(params);
    }

    /**
     * 设置小圆点和背景样式
     * @param holder
     */
    private void resetCircleAndBgStyle(LogViewHolder holder, OrderListLogVo item) {
        ImageView circle = holder.circle;
        FrameLayout bg = holder.bg;
        // The first row gets the big green circle and green background; every other row gets the
        // small grey circle and grey background.
        boolean isFirstItem = (holder.getPosition() == 0) ? true : false;
        circle.setImageResource(isFirstItem ? R.drawable.icon_circle_green_big : R.drawable.icon_circle_grey_small);
        bg.setBackgroundResource(isFirstItem ? R.drawable.bg_order_log_green : R.drawable.bg_order_log_grey);
    }

    private class LogViewHolder extends RecyclerView.ViewHolder {
        View leftLine;
        ImageView circle;
        FrameLayout bg;
        TextView timeTextView;
        TextView detailTextView;
        ColorStateList defaultDetailColors;
        public LogViewHolder(View itemView) {
            super(itemView);
            leftLine = itemView.findViewById(R.id.v_line_left);
            circle = (ImageView)itemView.findViewById(R.id.iv_circle);
            bg = (FrameLayout)itemView.findViewById(R.id.fl_bg_order_log);
            timeTextView = (TextView)itemView.findViewById(R.id.tv_time_date);
            detailTextView = (TextView)itemView.findViewById(R.id.tv_detail);
            // Keeps the layout's default detail colours so onBindViewHolder can restore them on
            // rows after the first.
            defaultDetailColors = detailTextView.getTextColors();
        }
    }

}
