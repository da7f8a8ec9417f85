/*
 * Builds and shows the sort-order drop-down for the product list, filled from a string array
 * resource. The TextView that anchors the popup also supplies the current choice: its text decides
 * which row is drawn selected. A row click closes the popup, passes a 1-based index and the label
 * to the listener, and reports the 0-based index and label as an info event on the product list
 * page.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.countly.bean.InfoEvent;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：PopupWindow弹窗工具类
 */
public class PopupWindowUtils {

    /**
     * 排序弹窗
     *
     * @param isShowDistance 是否显示距离排序项
     * @param listener       选择回调事件
     */
    public static void popupOrderByWindow(final Activity context, TextView tvOrder, boolean isShowDistance,
                                          final IValueSelectorListener listener) {
        // Passing null as the parent inflates the layout without attaching it, so the popup
        // becomes its only owner.
        View v = LayoutInflater.from(context).inflate(R.layout.popwindow_list_order_by, null);
        // Width and height are both MATCH_PARENT and focusable is true, so the popup covers the
        // screen from the anchor down and takes input until dismissed.
        final PopupWindow window = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT, true);
        // Any touch on the root view closes the popup. Returning false leaves the event
        // unconsumed, so a tap on a row still reaches that row's click listener.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        window.setAnimationStyle(R.style.popoutwindow_animation);
        // A transparent background lets the popup show nothing behind the list, and PopupWindow
        // needs a background set to close on outside touches and the back key.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // 初始化数据信息
        final String[] orderByArray = context.getResources().getStringArray(R.array.order_by_selection);
        List<String> orderList = Arrays.asList(orderByArray);

        // An empty anchor text falls back to the first array entry, so the first option shows as
        // selected before any choice has been made.
        String orderByText = tvOrder.getText().toString();
        if (TextUtils.isEmpty(orderByText)) {
            orderByText = orderList.get(0);
        }

        final String selText = orderByText;

        // The row view ids come from a different package's R class than the layouts, so both
        // resource sets must be merged into the same app.
        ListView listView = (ListView) v.findViewById(com.velralio.android.youfang.R.id.order_type_list);
        PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.item_popwindow_list_order_by,
                orderList) {
            @Override
            protected void convert(BaseViewHolder holder, final String item) {
                // The holder's position is the row index in orderList, which matches the array
                // order.
                final int position = holder.getPosition();
                TextView tv = (TextView) holder.getView().findViewById(com.velralio.android.youfang.R.id.tv_order_title);
                tv.setText(item);
                tv.setSelected(selText.equals(item));
                // Index 1 is taken as the distance option. Without distance its TextView is
                // hidden, but the row stays in the list and keeps its index, so later rows keep
                // their numbers.
                if (!isShowDistance && position == 1) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                        if (listener != null) {
                            // The listener gets a 1-based value. Tapping the third row (position
                            // 2) sends 3 with that row's label.
                            listener.onValueSelected(position + 1, item);
                        }

                        // The event payload is {"click":[{"r":position,"i":item}]}, with a 0-based
                        // position. The same third-row tap records r=2.
                        JSONArray ja = new JSONArray();
                        JSONObject jo = new JSONObject();
                        jo.put("r", position);
                        jo.put("i", item);
                        ja.add(jo);

                        JSONObject info = new JSONObject();
                        info.put("click", ja);

                        InfoEvent event = new InfoEvent();
                        event.put("etinf", info);
                        EventReportTools.recordInfoEvent(ProductListActivity.PAGE_NAME, "sortarea", event);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // The popup hangs below tvOrder, moved 5 pixels down and not moved sideways.
        window.showAsDropDown(tvOrder, 0, 5);
    }

}
