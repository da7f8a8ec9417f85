/*
 * Lists the change log of one order as a vertical timeline. initData reads the order id from the
 * launching intent, and requestOrderLog posts it as a JSON body. onTaskPost routes a getOrderLog
 * reply that handleResponse leaves unhandled to showOrderLog, which parses it into OrderLogResp
 * and binds the entries through OrderLogAdapter. The row helpers style the timeline: the first row
 * gets the large green circle and green background, and the last row's vertical line is cut short
 * by a bottom margin.
 */
package com.velralio.android.youfang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.common.BaseListAdapter;
import com.velralio.android.youfang.adapter.common.ItemHolder;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.OrderListLogVo;
import com.velralio.android.specialhouse.entity.response.OrderLogResp;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 订单日志 . 由客户和房东的订单详情打开，轨道列表显示
 *
 */
public class OrderLogActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

    //UI
    private ListView listView;
    private BaseListAdapter<OrderListLogVo> logAdapter;

    //data
    private ArrayList<OrderListLogVo> logList;
    private OrderLogResp logResponse;
    private TextView tvOrderNumber;
    private String orderId;


    @Override
    protected void initViews() {
        setContentView(R.layout.act_order_log);

        setHeader(R.string.title_order_log);

        listView = (ListView) findViewById(R.id.lv_order_log_list);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData runs before the request so orderId is read first; a missing intent extra leaves
        // it null.
        initData();

        requestOrderLog();
    }

    private void initData() {
        logList = new ArrayList<OrderListLogVo>();
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * 请求订单日志数据
     */
    public void requestOrderLog() {
        RequestOption requestOption = new RequestOption();
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        // Sent as a single-field JSON body under the key "orderId".
        object.put("orderId", orderId);

        requestOption.setJsonParam(object);
        request(requestOption, ApartmentAPI.getOrderLog, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(RequestTask rt, IResponse<?> ir) {
        super.onTaskPost(rt, ir);
        // getHusky gives back the ApartmentAPI value the request was sent with, which picks the
        // handler below.
        ApartmentAPI husky = (ApartmentAPI) rt.getRequestOption().getHusky();
        JSONObject jsonObject = null;
        // Parsed here only to check the body is valid JSON; a parse exception is treated like an
        // empty body and shows the server error toast.
        try {
            jsonObject = JSON.parseObject(((StringResponse) ir).getContent());
        } catch (RuntimeException e) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            ToastUtils.show(this, R.string.server_error);
        } else {
            // Only responses for which handleResponse returns false reach the per-API handling.
            if (!handleResponse(rt, jsonObject)) {
                switch (husky) {
                    case getOrderLog:
                        showOrderLog(ir);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 显示请求获取到的订单日志数据
     */
    private void showOrderLog(IResponse<?> ir) {
        if (ir != null) {
            logResponse = JSON.parseObject(((StringResponse) ir).getContent(), OrderLogResp.class);
            // An empty or missing list leaves the screen as it was; the order number shown is read
            // from the first entry.
            if (logResponse != null && logResponse.list != null) {
                if (logResponse.list.size() > 0) {
                    logList = logResponse.list;
                    tvOrderNumber.setText("订单号：" + logList.get(0).orderId);
                    logAdapter = new OrderLogAdapter(this, this, R.layout.item_order_log_list, logList);
                    listView.setDividerHeight(0);
                    listView.setAdapter(logAdapter);
                }
            }
        }
    }

    /**
     * 把日志时间格式化后显示到条目上
     */
    private void bindTimeText(ItemHolder holder, String datestr) {
        // Reparses a "yyyy-MM-dd HH:mm:ss" string and shows hour, minutes and seconds followed by
        // month and day; H drops the leading zero, so a time part of 09:05:00 shows as 9:05:00. On
        // a parse failure the text view keeps its previous value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            date = format.parse(datestr);
            SimpleDateFormat format2 = new SimpleDateFormat("H:mm:ss M月dd日", Locale.CHINA);
            String dateString = format2.format(date);
            if (!TextUtils.isEmpty(datestr)) {
                holder.setText(R.id.tv_time_date, dateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void bindLogItem(ItemHolder holder, OrderListLogVo vo) {
        // The row whose position equals the last list index is the final one and gets the
        // shortened line.
        if (logList.size() - 1 == holder.getPosition()) {
            setLineLayout(holder, true);
        } else {
            setLineLayout(holder, false);
        }
        bindCircleIcon(holder, vo);
    }

    /**
     * 设置中间竖线。
     */
    private void setLineLayout(ItemHolder holder, boolean isLast) {
        View v = holder.getView(R.id.v_line_left);
        // Line width of 2 dp converted to pixels, e.g. 4 px on a screen with density 2.
        float corner = 2;
        corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, corner, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) corner, FrameLayout.LayoutParams.MATCH_PARENT);
        if (isLast) {
            // On the last row the line stops 75 dp above the row's bottom (150 px at density 2);
            // all other rows run the line to full height.
            float BotMarg = 75;
            int bot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BotMarg, getResources()
                    .getDisplayMetrics());
            lp.bottomMargin = bot;
        } else {
            lp.bottomMargin = 0;
        }
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        v.setLayoutParams(lp);
    }

    private void bindCircleIcon(ItemHolder holder, OrderListLogVo vo) {
        ImageView circle = (ImageView) holder.getView(R.id.iv_circle);
        FrameLayout flBg = (FrameLayout) holder.getView(R.id.fl_bg_order_log);
        boolean isFirst = false;
        // Only position 0 is highlighted; the circle and background are set on every bind, so a
        // reused row is always reset to the right look.
        if (holder.getPosition() == 0) {
            isFirst = true;
        }
        circle.setImageResource(isFirst ? R.drawable.icon_circle_green_big : R.drawable.icon_circle_grey_small);
        flBg.setBackgroundResource(isFirst ? R.drawable.bg_order_log_green : R.drawable.bg_order_log_grey);
    }


}
