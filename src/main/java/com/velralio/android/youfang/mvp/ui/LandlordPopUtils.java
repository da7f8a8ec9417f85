/*
 * Static helpers that build modal PopupWindows for a house-listing screen. Some are read-only
 * detail sheets: house descriptions, cancellation rules, guest requirements, deposit, extra
 * charges and an intro template sample. Others are pickers: bed type, linen, bathroom, exclusive
 * space and room layout. Each entry point inflates a layout, wires a dismiss path, fills a
 * ListView or grid through an anonymous PowerAdapter whose convert binds one row, and then shows
 * the window. Pickers report back either through IValueSelectorListener.onValueSelected(position,
 * item) or, for the room layout, by writing into a shared RatePlanEntity that is handed to
 * onSelectRatePlan on confirm. No state survives between calls; each window lives only in its own
 * closures.
 */
package com.velralio.android.youfang.mvp.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.NoScrollGridView;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.BedTypeDataItem;
import com.velralio.android.youfang.mvp.presentation.customview.backgroundblurpopupwindow.BackgroundBlurPopupWindow;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.ISelectRatePlanCallBack;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.RatePlanEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDepositInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewExpenseDetail;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewExtendedDescription;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewExtraExpense;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LandlordPopUtils {

    /**
     * Removes at most one entry: the first one whose Color is null or empty, or whose Title and
     * Detail are both a single space. Later matches remain. It mutates the caller's list, so
     * [A(Color ""), B(Color ""), C] becomes [B, C].
     */
    private static void filter(List<PreviewCancelRulesForOrder> cancelRules) {
        // -1 marks that no entry matched, so nothing is removed.
        int temp = -1;
        for (int i = 0; i < cancelRules.size(); i++) {
            PreviewCancelRulesForOrder item = cancelRules.get(i);
            // TextUtils.isEmpty treats null and "" alike. The second test needs both fields to
            // equal exactly " ", so an empty Title or Detail does not match it.
            if (TextUtils.isEmpty(item.Color) || (" ".equals(item.Title) && " ".equals(item.Detail))) {
                temp = i;
                break;
            }
        }

        // Removal by index happens after the loop, so the loop never walks a list that shifted
        // under it.
        if (temp != -1) {
            cancelRules.remove(temp);
        }
    }

    /**
     * 弹出查看其他信息弹窗
     */
    public static void popHouseOtherDesc(Activity activity, View baseView, List<PreviewHouseDescriptionsItems> HouseDescriptions) {
        // A null or empty list, as judged by YouFangUtils.isEmpty, shows nothing and gives the
        // caller no signal.
        if (!YouFangUtils.isEmpty(HouseDescriptions)) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_apartment_house_other_desc, null);
            // Full-screen and focusable, so the window takes key events and the back key can close
            // it.
            final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.setAnimationStyle(R.style.popupwindow_animation);
            // PopupWindow needs a non-null background to close on back and outside touches.
            // ColorDrawable(0) is fully transparent, so the layout's own background is what shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isShowing guard makes a second quick tap a no-op instead of a second
                    // dismiss.
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });
            ListView listView = (ListView) view.findViewById(R.id.lv_house_desc);
            PowerAdapter<PreviewHouseDescriptionsItems> adapter = new PowerAdapter<PreviewHouseDescriptionsItems>(activity, R.layout.item_house_other_desc, HouseDescriptions) {
                @Override
                protected void convert(BaseViewHolder holder, PreviewHouseDescriptionsItems item) {
                    // A row with either field empty stays in the list but hides both views, so a
                    // half-filled item takes no visible space. Both branches set visibility
                    // explicitly because a recycled row may arrive in the other state.
                    if (TextUtils.isEmpty(item.Desc) || TextUtils.isEmpty(item.Title)) {
                        holder.setVisible(R.id.tv_title, View.GONE);
                        holder.setVisible(R.id.tv_value, View.GONE);
                    } else {
                        holder.setVisible(R.id.tv_title, View.VISIBLE);
                        holder.setVisible(R.id.tv_value, View.VISIBLE);
                        holder.setText(R.id.tv_title, item.Title);//标题
                        holder.setText(R.id.tv_value, item.Desc);//描述
                    }
                }
            };
            listView.setAdapter(adapter);
            // Centered with no offset. baseView only supplies the window token here, not the
            // position.
            window.showAtLocation(baseView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 取消规则
     */
    public static void popCancelRules(Activity activity, View baseView, final List<PreviewCancelRulesForOrder> cancelRules) {
        // Same empty guard as the description sheet: no rules means no window.
        if (!YouFangUtils.isEmpty(cancelRules)) {
            View popupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_apartment_cancelrules_layout, null);
            final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.setAnimationStyle(R.style.popupwindow_animation);
            window.setBackgroundDrawable(new ColorDrawable(0));
            ImageView tvClose = (ImageView) popupView.findViewById(R.id.iv_close);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });

            ListView lvCancelRule = (ListView) popupView.findViewById(R.id.lv_cancel_rule);

            // Filtering runs before the adapter is built, and the adapter holds this same list
            // object. That is why cancelRules.size() inside convert counts the filtered list.
            filter(cancelRules);

            PowerAdapter<PreviewCancelRulesForOrder> adapter = new PowerAdapter<PreviewCancelRulesForOrder>(activity,
                    R.layout.can_rule_status_vertical_item, cancelRules) {
                protected void convert(BaseViewHolder holder, PreviewCancelRulesForOrder item) {
                    holder.setText(R.id.title_tv, item.Title);
                    holder.setText(R.id.content_tv, item.Detail);
                    // The connecting line is hidden only on the last row. With three rules, rows 0
                    // and 1 show it and row 2 does not.
                    holder.setVisible(R.id.v_line_left, holder.getPosition() != cancelRules.size() - 1);
                    // Color is a numeric code held as text: 1 gives green, 2 orange and 3 gray,
                    // and any other number keeps the layout's default look. Non-numeric text makes
                    // Integer.parseInt throw NumberFormatException while the row is bound.
                    if (!TextUtils.isEmpty(item.Color)) {
                        Resources resources = activity.getResources();
                        switch (Integer.parseInt(item.Color)) {
                            case 1:
                                holder.setImageDrawable(R.id.iv_circle, resources.getDrawable(R.drawable.icon_circle_green));
                                // Row 0 with code 1 gets the green icon but keeps its default
                                // title color.
                                if (holder.getPosition() != 0) {
                                    holder.setTextColor(R.id.title_tv, resources.getColor(R.color.theme_green));
                                }
                                break;
                            case 2:
                                holder.setImageDrawable(R.id.iv_circle, resources.getDrawable(R.drawable.icon_circle_orange));
                                holder.setTextColor(R.id.title_tv, resources.getColor(R.color.theme_orange));
                                break;
                            case 3:
                                holder.setImageDrawable(R.id.iv_circle, resources.getDrawable(R.drawable.ms_icon_circle_gray));
                                holder.setTextColor(R.id.title_tv, resources.getColor(R.color.theme_text_light));
                                break;
                            default:
                                break;

                        }
                    }
                }

            };
            lvCancelRule.setAdapter(adapter);
            window.showAtLocation(baseView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 床型选择
     * */
    public static void popBedTypeDataList(Activity activity, final List<BedTypeDataItem> bedTypeDataList, final IValueSelectorListener listener) {
        // There is no empty check here, so an empty list still opens a sheet with no rows.
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_bed_type_data_list, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Any touch that reaches the root view closes the window. Returning false leaves the event
        // unconsumed, so normal handling continues.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        window.setAnimationStyle(R.style.popoutwindow_animation);
        // The background is transparent, so the layout alone decides any dimming.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) view.findViewById(R.id.bed_type_list);
        PowerAdapter<BedTypeDataItem> adapter = new PowerAdapter<BedTypeDataItem>(activity, R.layout.item_bed_type, bedTypeDataList) {
            @Override
            protected void convert(BaseViewHolder holder, final BedTypeDataItem item) {
                // The position is captured at bind time, so the click reports the row this view
                // was bound to.
                final int position = holder.getPosition();
                holder.setText(R.id.tv_bed_type_name, item.BedName);
                // The window closes first and the listener runs second, so the callback runs with
                // the sheet already gone.
                holder.setOnClickListener(R.id.tv_bed_type_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                        if (listener != null) {
                            listener.onValueSelected(position, item);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // Anchoring on the activity's decor view means callers need not pass a view.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 房东对房客的要求详情
     */
    public static void popupLandlordAsked(Activity activity, View baseView, PreviewExtendedDescription ExtendedDescription) {
        // The text is bound before the window exists, so ExtendedDescription must be non-null or
        // this call fails before anything shows.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_landlord_asked, null);
        TextView tvAsked = (TextView) contentView.findViewById(R.id.tv_asked);
        tvAsked.setText(ExtendedDescription.GuestDemandDesc);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(R.style.popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));

        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        window.showAtLocation(baseView, Gravity.CENTER, 0, 0);

    }

    /**
     * 押金信息详情
     */
    public static void popupDepositInfo(Activity activity, View baseView, List<PreviewDepositInfo> mApartmentExtensionDetailEntity) {
        // The text stays blank when the list is empty or no entry has PaymentType "1".
        String tempDesc = "";
        for (PreviewDepositInfo previewDepositInfo : mApartmentExtensionDetailEntity) {
            // Only the first entry with PaymentType "1" counts. For types ["2","1","1"], the
            // Description at index 1 is shown.
            if ("1".equals(previewDepositInfo.PaymentType)) {
                tempDesc = previewDepositInfo.Description;
                break;
            }
        }
        final String Description = tempDesc;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_deposit_info, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(R.style.popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView depositDescription = (TextView) contentView.findViewById(R.id.tv_deposit);
        depositDescription.setText(Description);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        window.showAtLocation(baseView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows extra expenses: Title as the header, one row per ExpenseDetail entry, and every
     * OtherDescription line joined into a footer below the list. mPreviewExtraExpense must be
     * non-null, and ExpenseDetail goes to the adapter as it is.
     */
    public static void popupExtraCharges(Activity activity, View baseView, PreviewExtraExpense mPreviewExtraExpense) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_extra_charges, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(R.style.popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_label_title);
        tvTitle.setText(mPreviewExtraExpense.Title);//标签
        ListView listView = (ListView) contentView.findViewById(R.id.lv_extra_charge);//费用列表
        // The footer is inflated without a parent and is attached to the list only when there is
        // text for it.
        View footer = LayoutInflater.from(activity).inflate(R.layout.view_extra_charges_explain, null);
        TextView tvExtraExplain = (TextView) footer.findViewById(R.id.tv_extra_charges_explain);//          其他费用说明（字段拼接）
        if (YouFangUtils.isNotEmpty(mPreviewExtraExpense.OtherDescription)) {
            // The footer is added before setAdapter runs. Older Android ListViews accept header
            // and footer views only before an adapter is set, so this order matters.
            listView.addFooterView(footer);
            StringBuilder otherDesc = new StringBuilder();
            // Lines are joined with a newline between them but none after the last. ["Cleaning
            // 50", "Parking 20"] becomes "Cleaning 50\nParking 20".
            for (int i = 0; i < mPreviewExtraExpense.OtherDescription.size(); i++) {
                otherDesc.append(mPreviewExtraExpense.OtherDescription.get(i));
                if (i != mPreviewExtraExpense.OtherDescription.size() - 1) {
                    otherDesc.append("\n");
                }
            }
            tvExtraExplain.setText(otherDesc.toString());
        } else {
            listView.removeFooterView(footer);
        }
        PowerAdapter<PreviewExpenseDetail> adapter = new PowerAdapter<PreviewExpenseDetail>(activity, R.layout.item_expense_detail, mPreviewExtraExpense.ExpenseDetail) {
            @Override
            protected void convert(BaseViewHolder holder, PreviewExpenseDetail item) {
                holder.setText(R.id.tv_charge, item.Charge);//费用
                holder.setText(R.id.tv_description, item.Description);//描述

            }
        };
        listView.setAdapter(adapter);
        window.showAtLocation(baseView, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出床品选择列表
     */
    public static void popupCoverletSelect(final Activity context, final int currSelected, final IValueSelectorListener listener) {
        // A fixed layout pair plus a string-array resource. The row whose index equals
        // currSelected gets the tick.
        showWindow(context, R.layout.popup_coverlet, R.layout.item_popup_coverlet_list, R.array.house_base_info_coverlet_list, currSelected, listener);
    }

    /**
     * 弹出卫浴选择列表
     */
    public static void popupBathroomSelect(final Activity context, final int currSelected, final IValueSelectorListener listener) {
        showWindow(context, R.layout.popup_bathroom, R.layout.item_popup_bathroom_list, R.array.house_base_info_bathroom_list, currSelected, listener);
    }

    /**
     * 弹出独享选择列表，选项随空间类型变化
     */
    public static void popupExclusiveSelect(final Activity context, int spaceType, final int currSelected, IValueSelectorListener listener) {
        // 0 means no array. A spaceType other than 1 or 2 leaves it 0, and showWindow then returns
        // without showing anything.
        int arrayId = 0;
        if (spaceType == 1) {
            arrayId = R.array.house_base_info_exclusive_list_one_room;
        } else if (spaceType == 2) {
            arrayId = R.array.house_base_info_exclusive_list_bed;
        }
        showWindow(context, R.layout.popup_exclusive, R.layout.item_popup_exclusive_list, arrayId, currSelected, listener);
    }

    /**
     * Shared single-choice picker behind the linen, bathroom and exclusive lists. It loads a
     * string array, marks row currSelected, reports (position, text) on a tap and then closes,
     * anchored at the bottom of the screen. An arrayId of 0 shows nothing.
     */
    private static void showWindow(final Activity context, int layoutId, final int itemLayoutId, int arrayId, final int currSelected, final IValueSelectorListener listener) {
        if (arrayId != 0) {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            // The blur window is built with false and made focusable two steps later, before it is
            // shown.
            final PopupWindow window = new BackgroundBlurPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, context, false);
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                    return false;
                }
            });
            window.setAnimationStyle(R.style.popoutwindow_animation);
            window.setFocusable(true);
            // An ARGB value: black at alpha 0x22, which is 34 of 255 or about 13%, lightly dimming
            // everything outside the list.
            window.setBackgroundDrawable(new ColorDrawable(0x22000000));
            // Arrays.asList returns a fixed-size list backed by the resource array, so the
            // adapter's list cannot grow or shrink.
            final List<String> list = Arrays.asList(context.getResources().getStringArray(arrayId));
            ListView listView = (ListView) view.findViewById(R.id.lv_content);
            PowerAdapter<String> adapter = new PowerAdapter<String>(context, itemLayoutId, list) {
                protected void convert(BaseViewHolder holder, final String item) {
                    final int position = holder.getPosition();
                    // Only the row at currSelected gets the orange tick and the checked state.
                    // Because currSelected is fixed for the whole window, a value of -1 or one
                    // past the end marks no row.
                    holder.setDrawableRight(R.id.ctv_item, position != currSelected ? null : context.getResources().getDrawable(R.drawable.icon_orange_tick));
                    holder.setChecked(R.id.ctv_item, position == currSelected);
                    holder.setText(R.id.ctv_item, item);
                    // The click goes on fl_root so the whole row is tappable. Unlike the bed-type
                    // sheet, the listener runs before the window closes.
                    holder.setOnClickListener(R.id.fl_root, new View.OnClickListener() {
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onValueSelected(position, item);
                                notifyDataSetChanged();
                            }
                            // The window closes even when listener is null, so a tap always ends
                            // the picker.
                            if (window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
            window.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 户型选择（室、厅、卫、厨房、阳台数量）
     */
    public static void popupRatePlanSelect(final Activity context, final RatePlanEntity entity, final ISelectRatePlanCallBack listener) {
        // Room-layout picker with five grids for bedrooms, living rooms, bathrooms, kitchens and
        // balconies, all editing one RatePlanEntity in place.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_rate_plan, null);
        final PopupWindow window = new BackgroundBlurPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, context, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });

        // Cancel only closes the window. Grid taps have already written into entity, so those
        // values remain there after a cancel.
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        // Confirm closes the window and passes the same, already edited entity object to
        // onSelectRatePlan.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                if (listener != null) {
                    listener.onSelectRatePlan(entity);
                }
            }
        });

        window.setAnimationStyle(R.style.popoutwindow_animation);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x22000000));

        // Bedrooms run from 1 to 15 and every other list from 0 to 9. That gives "1室".."15室" and
        // "0厅".."9厅".
        final List<String> bedRoomList = getRpListData(15, "室", true);
        final List<String> lobbyList = getRpListData(10, "厅", false);
        final List<String> bathRoomList = getRpListData(10, "卫", false);
        final List<String> cookRoomList = getRpListData(10, "间", false);
        final List<String> balconyList = getRpListData(10, "个", false);

        NoScrollGridView ngvBedRoom = (NoScrollGridView) view.findViewById(R.id.ngv_bed_room);
        NoScrollGridView ngvLobby = (NoScrollGridView) view.findViewById(R.id.ngv_lobby);
        NoScrollGridView ngvBathRoom = (NoScrollGridView) view.findViewById(R.id.ngv_bathroom);
        NoScrollGridView ngvCookRoom = (NoScrollGridView) view.findViewById(R.id.ngv_cook_room);
        NoScrollGridView ngvBalcony = (NoScrollGridView) view.findViewById(R.id.ngv_balcony);

        // Type codes 0 to 4 tie each grid to RoomNum, LobbyNum, BathroomNum, CookHouseNum and
        // BalconyNum in that order. All five adapters share the one entity.
        ngvBedRoom.setAdapter(getRPPowerAdapter(context, entity, listener, bedRoomList, 0));
        ngvLobby.setAdapter(getRPPowerAdapter(context, entity, listener, lobbyList, 1));
        ngvBathRoom.setAdapter(getRPPowerAdapter(context, entity, listener, bathRoomList, 2));
        ngvCookRoom.setAdapter(getRPPowerAdapter(context, entity, listener, cookRoomList, 3));
        ngvBalcony.setAdapter(getRPPowerAdapter(context, entity, listener, balconyList, 4));

        window.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds size labels, each a number followed by unit, starting at 1 for bedrooms and at 0
     * otherwise. (3, "卫", false) gives ["0卫", "1卫", "2卫"].
     */
    private static List<String> getRpListData(int size, String unit, boolean isBedRoom) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // The leading "" makes + concatenate strings rather than add numbers.
            String item = "" + (isBedRoom ? (i + 1) : i) + unit;
            list.add(item);
        }

        return list;
    }

    @NonNull
    private static PowerAdapter<String> getRPPowerAdapter(final Activity context, final RatePlanEntity entity, final ISelectRatePlanCallBack listener, final List<String> list, final int type) {
        return new PowerAdapter<String>(context, R.layout.item_popup_rate_plan, list) {
            protected void convert(final BaseViewHolder holder, String item) {
                holder.setText(R.id.ctv_item, item);
                int currPosition;
                switch (type) {
                    case 0:
                        // The bedroom list starts at "1室", so RoomNum 3 maps to index 2.
                        currPosition = entity.RoomNum - 1;
                        break;
                    case 1:
                        currPosition = entity.LobbyNum;
                        break;
                    case 2:
                        currPosition = entity.BathroomNum;
                        break;
                    case 3:
                        currPosition = entity.CookHouseNum;
                        break;
                    case 4:
                        currPosition = entity.BalconyNum;
                        break;
                    default:
                        currPosition = 0;
                        break;
                }
                // Values past the list clamp to the last cell: RoomNum 20 gives 19, which clamps
                // to 14, shown as "15室". Negative values are not clamped, so RoomNum 0 gives -1
                // and no cell is checked.
                if (currPosition > list.size() - 1) {
                    currPosition = list.size() - 1;
                }

                holder.setChecked(R.id.ctv_item, currPosition == holder.getPosition());

                holder.setOnClickListener(R.id.ctv_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity write and the rebind happen only when listener is non-null.
                        // With a null listener, taps change nothing.
                        if (listener != null) {
                            int num = holder.getPosition();
                            switch (type) {
                                case 0:
                                    // This is the inverse of the bedroom offset: tapping index 2
                                    // stores RoomNum 3.
                                    entity.RoomNum = holder.getPosition() + 1;
                                    break;
                                case 1:
                                    entity.LobbyNum = num;
                                    break;
                                case 2:
                                    entity.BathroomNum = num;
                                    break;
                                case 3:
                                    entity.CookHouseNum = num;
                                    break;
                                case 4:
                                    entity.BalconyNum = num;
                                    break;
                                default:
                                    break;
                            }

                            // Rebinding recomputes currPosition from the updated entity, which
                            // moves the check to the tapped cell. Only this grid is rebound.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
    }


    /**
     * 弹出房源介绍模板示例
     */
    public static void popupHouseIntroTemplate(final Activity context, String demo) {
        // A null or empty demo shows nothing.
        if (!TextUtils.isEmpty(demo)) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_house_intro_template, null);
            final PopupWindow window = new BackgroundBlurPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, context, false);
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                    return false;
                }
            });

            TextView tvDemo = (TextView) view.findViewById(R.id.tv_demo);
            // 短文本时加大底部留白
            int bottom = demo.length() > 15 ? tvDemo.getPaddingBottom() :
                    tvDemo.getPaddingBottom() + DensityUtil.dip2px(context, 28.0F);
            // Left, top and right padding keep the values from the layout; only the bottom
            // changes.
            tvDemo.setPadding(tvDemo.getPaddingLeft(), tvDemo.getPaddingTop(), tvDemo.getPaddingRight(), bottom);
            tvDemo.setText(demo);
            // The acknowledge button only closes the window and has no callback.
            view.findViewById(R.id.tv_I_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });

            window.setAnimationStyle(R.style.popoutwindow_animation);
            window.setFocusable(true);
            window.setBackgroundDrawable(new ColorDrawable(0x22000000));
            // Centered on the decor view, unlike the pickers, which slide in at the bottom.
            window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
