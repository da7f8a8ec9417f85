/*
 * Shows a full-screen popup with a title and a list of selectable entries, and reports the tapped
 * entry to a listener before closing. The constructor copies the caller's entries into its own
 * list and hands that same list to the adapter, so selection flags set on entries appear in the
 * rows after notifyDataSetChanged. Showing the window registers a layout listener that caps the
 * list container's height once per showing. Dismissing clears that guard and restores wrap-content
 * height, so the next showing measures the list again.
 */
package com.velralio.payment.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.IdentityType;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 取现 PopuWindow
 */
public class WithdrawPopWindow extends PopupWindow {

    private static final String TAG = "WithdrawPopWindow";

    /**
     * Root of the inflated layout; a click on it that no child consumes dismisses the popup.
     */
    private final View popRootView;
    private final WithdrawPopAdapter withdrawPopAdapter;
    /**
     * May be null; item taps then only update the selection and dismiss.
     */
    private OnPopSelecedListener popSelecedListener;
    /**
     * Shared with the adapter. It starts as a copy of the constructor's list, but setMyPopData
     * replaces it with the caller's own list.
     */
    private List<PopEntity> myPopData;
    private Context context;


    //布局控件
    private TextView popTitle;
    private ListView popListData;
    private LinearLayout rootContainer;

    /**
     * Keeps the layout listener to one height adjustment per showing; dismiss sets it back to
     * false.
     */
    private boolean firstFlag = false;
    /**
     * Container height measured on the first layout pass after showing.
     */
    private int rootContainerHeight;

    /**
     * @param context          Context
     * @param popData          数据集合
     * @param popSelecedListener 接口
     */
    @SuppressWarnings("deprecation")
    public WithdrawPopWindow(Context context, List<PopEntity> popData, OnPopSelecedListener popSelecedListener) {
        super();
        this.popSelecedListener = popSelecedListener;
        this.context = context;
        // With a null parent no layout params come from a container; the popup sizes itself to
        // MATCH_PARENT both ways below.
        popRootView = LayoutInflater.from(context).inflate(R.layout.pm_pop_withdraw, null, false);
        setContentView(popRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.payment_popoutwindow_animation);
        // Zero-alpha color, so the popup draws no background of its own; the look comes from the
        // layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        setFocusable(true);
        // The adapter is built on this list before it is filled, and sees the entries added next.
        // Copying means later edits to the caller's list do not reach the popup.
        myPopData = new ArrayList<PopEntity>();
        withdrawPopAdapter = new WithdrawPopAdapter(myPopData);
        myPopData.addAll(popData);

        // initView must run before initEvent, which uses popTitle and popListData.
        initView(popRootView);
        initEvent();
    }

    private void initEvent() {
        popListData.setAdapter(withdrawPopAdapter);
        popTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 选中Item
        popListData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first so only the tapped entry stays selected. With A selected
                // and B not, tapping position 1 leaves A false and B true.
                resetPopSeleced(myPopData);
                myPopData.get(position).setSeleced(true);
                // Refreshes the rows before dismissing, so the new colors show if the popup is
                // opened again.
                withdrawPopAdapter.notifyDataSetChanged();
                if (popSelecedListener != null) {
                    // The position indexes myPopData directly, which works because the adapter
                    // reads the same list.
                    popSelecedListener.currentSelecedItem(myPopData.get(position), position);
                }
                dismiss();
            }
        });
    }

    private void initView(View rootView) {
        popTitle = (TextView) rootView.findViewById(R.id.tv_pop_withdraw_title);
        popListData = (ListView) rootView.findViewById(R.id.lv_pop_withdraw);
        rootContainer = (LinearLayout) rootView.findViewById(R.id.ll_pop_list_container);

    }

    /**
     * 设置弹窗标题
     *
     * @param popTitleDesc
     */
    public void setPopTitle(String popTitleDesc) {
        if (popTitle != null) {
            popTitle.setText(popTitleDesc);
        }
    }

    /**
     * 设置Title的背景
     *
     * @param resColor
     */
    public void setPopTitleBg(int resColor) {
        if (popTitle != null) {
            popTitle.setBackgroundColor(context.getResources().getColor(resColor));
        }
    }

    /**
     * 设置当前Item选择状态
     *
     * @param popItemTitle
     */
    public void setCurrentItemSeleced(String popItemTitle) {
        // Selects the first entry whose description equals the given title; if none matches, every
        // entry ends up unselected. A null title throws NullPointerException. The rows are not
        // refreshed, so call popNotifyData afterwards.
        resetPopSeleced(myPopData);
        for (PopEntity temp : myPopData) {
            if (popItemTitle.equals(temp.getItemDesc())) {
                temp.setSeleced(true);
                break;
            }
        }
    }

    private void resetPopSeleced(List<PopEntity> popData) {
        // Does nothing for a null or empty list.
        if (popData != null && popData.size() > 0) {
            for (PopEntity popEntity : popData) {
                popEntity.setSeleced(false);
            }
        }
    }

    /**
     * 刷新PopAdapter
     */
    public void popNotifyData() {
        if (withdrawPopAdapter != null) {
            withdrawPopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 对弹窗数据赋值
     *
     * @param myPopData
     */
    public void setMyPopData(List<PopEntity> myPopData) {
        // Keeps the caller's list rather than a copy, so the window and the adapter both read it;
        // with a null list getCount returns 0.
        this.myPopData = myPopData;
        if (withdrawPopAdapter != null) {
            withdrawPopAdapter.setListData(myPopData);
            withdrawPopAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setFocusable(true);
        // The cast requires the window to be built with an Activity context, or it throws
        // ClassCastException.
        PaymentUtil.hideSoftKeyboard((Activity) context);
        // The fraction becomes a pixel cap in limitPopWinHeight.
        limitPopWinHeight(0.40104946f);
    }

    // 限制PopWindow的高度 使用百分比来标记bottom的距离
    private void limitPopWinHeight(final float percent) {
        // Runs after layout, so getHeight returns the measured container height rather than 0.
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!firstFlag) {
                    rootContainerHeight = rootContainer.getHeight();
                    LinearLayout.LayoutParams layoutParams;
                    float limitHeight = PaymentUtil.getScreenHeight((Activity) context);
                    // The cap is screen height times (1 - percent). On a 1920 px screen with
                    // 0.40104946, that is 1920 × 0.59895054 ≈ 1149.99, cast to 1149 px.
                    limitHeight = limitHeight * (1 - percent);
                    // A taller container gets a fixed height on its current params; otherwise it
                    // keeps MATCH_PARENT width and WRAP_CONTENT height.
                    if (rootContainerHeight > limitHeight) {
                        layoutParams = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
                        layoutParams.height = (int) limitHeight;
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Setting params causes another layout pass and another callback; setting
                    // firstFlag right after keeps that pass from changing anything.
                    rootContainer.setLayoutParams(layoutParams);
                    firstFlag = true;
                }
            }
        });

    }

    @SuppressWarnings("deprecation")
    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the guard and using wrap-content params lets the next showing measure the
        // list's natural height instead of the capped one.
        firstFlag = false;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContainer.setLayoutParams(layoutParams);
    }


    /**
     * 弹窗条目点击事件
     */
    public interface OnPopSelecedListener {
        /**
         * Called with the tapped entry after its flag is set and before the popup closes.
         */
        void currentSelecedItem(PopEntity popEntity, int currentPosition);
    }


    /**
     * 自定义弹窗条目的数据实体
     */
    public static class PopEntity {
        // 条目类型
        private IdentityType identityType;
        // 条目名称
        private String itemDesc;
        // 条目是否选中状态
        private boolean isSeleced;
        // 条目名称颜色
        private int itemDescColor;
        // 证件号码提示语
        private String identityHint;
        // 条目默认居中,true居左
        private boolean itemLeftShow;

        public IdentityType getIdentityType() {
            return identityType;
        }

        public void setIdentityType(IdentityType identityType) {
            this.identityType = identityType;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        boolean isSeleced() {
            return isSeleced;
        }

        public void setSeleced(boolean seleced) {
            isSeleced = seleced;
        }

        /**
         * Returns a color resource id picked only by the selection flag: one id when selected,
         * another otherwise.
         */
        int getItemDescColor() {
            return isSeleced ? R.color.pm_color_4499ff : R.color.pm_color_333333;
        }

        public void setItemDescColor(int itemDescColor) {
            this.itemDescColor = itemDescColor;
        }

        public String getIdentityHint() {
            return identityHint;
        }

        public void setIdentityHint(String identityHint) {
            this.identityHint = identityHint;
        }

        public boolean isItemLeftShow() {
            return itemLeftShow;
        }

        public void setItemLeftShow(boolean itemLeftShow) {
            this.itemLeftShow = itemLeftShow;
        }
    }

    /**
     * Cached in each row's tag, so recycled rows skip the view lookups.
     */
    private static class PopViewHolder {
        TextView itemContent;
    }

    /**
     * PopWindow的数据适配器
     */
    private class WithdrawPopAdapter extends BaseAdapter {

        /**
         * Same list object as the window's myPopData unless replaced through setListData.
         */
        private List<PopEntity> listData;

        WithdrawPopAdapter(List<PopEntity> listData) {
            this.listData = listData;
        }

        void setListData(List<PopEntity> listData) {
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            // No null check, unlike getCount; the list view only asks for positions below
            // getCount.
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the row id.
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopViewHolder popViewHolder;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder stored as the tag.
            if (convertView == null) {
                popViewHolder = new PopViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pm_item_withdraw_pop, null, false);
                popViewHolder.itemContent = (TextView) convertView.findViewById(R.id.tv_pop_withdraw_content);
                convertView.setTag(popViewHolder);
            } else {
                popViewHolder = (PopViewHolder) convertView.getTag();
            }
            bindData2Position(popViewHolder, position);
            return convertView;
        }

        private void bindData2Position(PopViewHolder popViewHolder, int position) {
            if (listData != null && listData.size() > 0) {
                PopEntity popEntity = listData.get(position);
                // Bounds are set because setCompoundDrawables draws each drawable at the bounds it
                // is given, here its minimum size.
                Drawable transIcon = context.getResources().getDrawable(R.drawable.payment_icon_trans);
                Drawable rightIcon = context.getResources().getDrawable(R.drawable.payment_selector_withdraw_pop_item);
                transIcon.setBounds(0, 0, transIcon.getMinimumWidth(), transIcon.getMinimumHeight());
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                if (popEntity != null) {
                    // Left-aligned rows show only the right drawable; centered rows add a drawable
                    // on the left as well.
                    if (popEntity.isItemLeftShow()) {
                        popViewHolder.itemContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        popViewHolder.itemContent.setCompoundDrawables(null, null, rightIcon, null);
                        popViewHolder.itemContent.setCompoundDrawablePadding(PaymentUtil.dip2px(context, 12f));
                    } else {
                        popViewHolder.itemContent.setGravity(Gravity.CENTER);
                        popViewHolder.itemContent.setCompoundDrawables(transIcon, null, rightIcon, null);
                        popViewHolder.itemContent.setCompoundDrawablePadding(PaymentUtil.dip2px(context, 12f));
                    }
                    popViewHolder.itemContent.setText(popEntity.getItemDesc());
                    // setSelected lets state-dependent drawables on the row follow the entry's
                    // flag, while the text color comes from getItemDescColor.
                    popViewHolder.itemContent.setSelected(popEntity.isSeleced());
                    popViewHolder.itemContent.setTextColor(context.getResources().getColor(popEntity.getItemDescColor()));
                }
            }
        }
    }
}
