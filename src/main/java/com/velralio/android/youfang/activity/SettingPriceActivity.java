/*
 * Lets the user enter a daily price, an optional weekend price with its weekend days, and a list
 * of stay-length discounts, then sends them in one of two request kinds. onCreate reads a
 * RequestOption from the intent. If its API key is not updatePrice it is cast to a PriceRequset
 * and shown at once; otherwise it is cast to an UpdatePriceReq, and the current price is fetched
 * through publishGetPrice so the reply can fill the form. The weekend switch writes
 * ExistWeekendPrice (1 on, 2 off) onto whichever request exists. submitPrice validates the fields,
 * collects the discount rows and checks them with validateRebates before sending. onTaskPost then
 * routes each reply by its API key.
 */
package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.alertdialog.WeekendDateDialog;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.utils.CityIdResolver;
import com.velralio.android.youfang.utils.InputFilters;
import com.velralio.android.youfang.utils.StringUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.android.youfang.request.PriceRebate;
import com.velralio.android.youfang.request.PriceRequset;
import com.velralio.android.youfang.request.UpdatePriceReq;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.youfang.ui.DiscountItemView;
import com.velralio.android.youfang.ui.SlipSwitchButton;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NewApi")
public class SettingPriceActivity extends BaseVolleyActivity<IResponse<?>>
        implements CompoundButton.OnCheckedChangeListener {

    private EditText normalPriceEdit;
    private EditText specialPriceEdit;
    private Button publishButton;
    private SlipSwitchButton weekendSwitch;
    private TextView weekendPriceText;
    private LinearLayout weekendPriceLayout;
    private LinearLayout discountListLayout;
    private Button addDiscountButton;
    TextView weekendDateText;

    /**
     * Holds the intent extra. Its API key decides which one of priceRequest or updatePriceRequest
     * gets set in onCreate. The other stays null, and both stay null when there is no extra.
     */
    private RequestOption requestOption;
    private PriceRequset priceRequest;
    private UpdatePriceReq updatePriceRequest;
    /**
     * Each entry is the WeekendTime value that is sent. The dialog's selected index and the
     * R.array.weekendday labels in showPriceRequest are matched against this array by position.
     */
    final static String[] weekendDateOptions = new String[]{"6,7", "5,6"};
    /**
     * Starts as the first option in onCreate. It is replaced by a dialog choice or by the
     * WeekendTime of a loaded price.
     */
    String weekendTime;

    /**
     * The same list object is cleared and refilled on each submit, then assigned to the request,
     * so the request carries the deduplicated list that validateRebates leaves.
     */
    private ArrayList<PriceRebate> priceRebates = new ArrayList<PriceRebate>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extra, both requests stay null, and submitPrice validates the input but sends
        // nothing because requestOption is null.
        if (getIntent().getSerializableExtra("modifyHouseInfoKey") != null) {
            requestOption = (RequestOption) getIntent().getSerializableExtra("modifyHouseInfoKey");
            weekendTime = weekendDateOptions[0];
            if (requestOption.getHusky() != ApartmentAPI.updatePrice) {
                // 修改房屋信息
                priceRequest = (PriceRequset) requestOption;
                // A missing flag defaults to 2 (switch off), so later comparisons against 1 have a
                // value to unbox.
                if (priceRequest.ExistWeekendPrice == null)
                    priceRequest.ExistWeekendPrice = 2;
                showPriceRequest(priceRequest);
            } else {
                // 更新价格
                updatePriceRequest = (UpdatePriceReq) requestOption;
                // The update flow always starts with the weekend price off. It becomes 1 only
                // through onCheckedChanged when the switch turns on.
                updatePriceRequest.ExistWeekendPrice = 2;
                loadPrice(updatePriceRequest.HouseId);
            }
        }
    }

    /**
     * Only HouseId is set on this request. The reply arrives in onTaskPost under publishGetPrice
     * and is only displayed; updatePriceRequest stays the object that gets sent.
     */
    private void loadPrice(Long houseId) {
        PriceRequset priceReq = new PriceRequset();
        priceReq.setHusky(ApartmentAPI.publishGetPrice);
        priceReq.HouseId = houseId;
        request(priceReq, StringResponse.class);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.act_setting_price);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.setting_price);

        normalPriceEdit = (EditText) findViewById(R.id.normal_price_edit);
        specialPriceEdit = (EditText) findViewById(R.id.specail_price_edit);
        weekendPriceText = (TextView) findViewById(R.id.tv_price_weekend);
        weekendDateText = (TextView) findViewById(R.id.weekend_date_textview);
        weekendDateText.setOnClickListener(this);
        discountListLayout = (LinearLayout) findViewById(R.id.more_discont_list);

        publishButton = (Button) findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        addDiscountButton = (Button) findViewById(R.id.btn_add_more_discount);
        addDiscountButton.setOnClickListener(this);

        weekendPriceLayout = (LinearLayout) findViewById(R.id.layout_weeked_price);
        weekendSwitch = (SlipSwitchButton) findViewById(R.id.btn_switch);
        weekendSwitch.setOnCheckedChangeListener(this);

        InputFilters.limitValue(normalPriceEdit, 20000, 0);
        InputFilters.limitValue(specialPriceEdit, 20000, 0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.btn_publish:
                submitPrice();
                break;
            case R.id.weekend_date_textview:

                // onSelect uses selectedIndex directly into weekendDateOptions, so the dialog's
                // options must line up with that two-entry array. The option text becomes the
                // visible label.
                final WeekendDateDialog dialog = new WeekendDateDialog(SettingPriceActivity.this);
                dialog.setOnDateSelectedListener(new WeekendDateDialog.onDateSelectedListener() {
                    @Override
                    public void onSelect(int selectedIndex, String option) {
                        weekendTime = weekendDateOptions[selectedIndex];
                        weekendDateText.setText(option);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_add_more_discount:
                addDiscountItem(null);
                break;
        }
        super.onClick(v);
    }

    /**
     * Kept as a field so the anonymous listener can dismiss it. Each delete request replaces it
     * with a new dialog.
     */
    ConfirmDialog deleteDialog;

    /**
     * The row is removed only after OK. refreshDeleteVisibility then re-evaluates the first row,
     * which may now be the only one left.
     */
    private void confirmDeleteDiscount(final DiscountItemView itemView) {
        deleteDialog = new ConfirmDialog(this, new ConfirmDialog.onConfirmClickListener() {
            @Override
            public void onClickOk() {
                discountListLayout.removeView(itemView);
                refreshDeleteVisibility();
                deleteDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setMessage(getString(R.string.discount_delete_tip));
        deleteDialog.showDialog();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns: daily price
     * empty or zero, then the weekend price when the flag is 1, then incomplete discount rows,
     * then validateRebates. Fields already written to the request before a failure stay written.
     */
    private void submitPrice() {
        String normalPrice = normalPriceEdit.getText().toString();

        if (TextUtils.isEmpty(normalPrice)) {
            ToastUtils.show(SettingPriceActivity.this, getString(R.string.set_price_tip));
            return;
        } else if (Integer.parseInt(normalPrice) == 0) {
            ToastUtils.show(SettingPriceActivity.this, getString(R.string.set_price_no_zero_tip));
            return;
        }
        if (priceRequest != null) {
            // The publish request stores the price as a double. The update request below keeps the
            // raw text as NewDailyPrice.
            priceRequest.DailyPrice = Double.parseDouble(normalPrice);
            if (priceRequest.ExistWeekendPrice == 1) {
                final String specailPrice = specialPriceEdit.getText().toString();
                if (TextUtils.isEmpty(specailPrice)) {
                    ToastUtils.show(SettingPriceActivity.this, getString(R.string.set_weekendprice_tip));
                    return;
                } else if (Integer.parseInt(specailPrice) == 0) {
                    ToastUtils.show(SettingPriceActivity.this, getString(R.string.set_weekendprice_no_zero_tip));
                    return;
                }
                priceRequest.WeekendPrice = Double.parseDouble(specailPrice);
                priceRequest.WeekendTime = weekendTime;
            } else {
                // With the switch off, the weekend price and time are cleared so values from a
                // loaded price are not sent.
                priceRequest.WeekendPrice = null;
                priceRequest.WeekendTime = null;
            }
        }

        // 即时更新价格
        if (updatePriceRequest != null) {
            updatePriceRequest.NewDailyPrice = normalPrice;
            if (updatePriceRequest.ExistWeekendPrice == 1) {
                final String specailPrice = specialPriceEdit.getText().toString();
                if (TextUtils.isEmpty(specailPrice)) {
                    ToastUtils.show(SettingPriceActivity.this, getString(R.string.set_weekendprice_tip));
                    return;
                } else if (Integer.parseInt(specailPrice) == 0) {
                    ToastUtils.show(SettingPriceActivity.this, getString(R.string.set_weekendprice_no_zero_tip));
                    return;
                }
                updatePriceRequest.WeekendPrice = specailPrice;
                updatePriceRequest.WeekendTime = weekendTime;
            } else {
                updatePriceRequest.WeekendPrice = null;
                updatePriceRequest.WeekendTime = null;
            }
        }

        // Clearing first stops rows from a failed earlier submit from piling up in the list.
        priceRebates.clear();
        for (int i = 0; i < discountListLayout.getChildCount(); i++) {
            DiscountItemView discount = (DiscountItemView) discountListLayout.getChildAt(i);
            // Rows with no input at all are skipped, so a blank default row does not block
            // submission. A partly filled row does.
            if (discount.hasInput()) {
                if (!discount.isComplete()) {
                    ToastUtils.show(SettingPriceActivity.this, getString(R.string.discount_tip));
                    return;
                }
                PriceRebate rebate = discount.getDiscountInfo();
                priceRebates.add(rebate);
            }
        }
        if (!validateRebates(priceRebates)) {
            ToastUtils.show(SettingPriceActivity.this, getString(R.string.discount_complete_tip));
            return;
        }
        if (priceRequest != null)
            priceRequest.PriceRebates = priceRebates;
        if (updatePriceRequest != null)
            updatePriceRequest.PriceRebates = priceRebates;

        // 发送请求
        if (requestOption != null) {
            // The request is chosen by the same API key test as in onCreate, so it matches
            // whichever request object was set there.
            if (requestOption.getHusky() == ApartmentAPI.updatePrice) {
                request(updatePriceRequest, StringResponse.class);
            } else
                request(priceRequest, StringResponse.class);
        }
    }

    /**
     * Sorts in place with PriceRebateComparator, then walks adjacent pairs. A pair with equal
     * DayNum and different Discount fails. A pair where the earlier DayNum is smaller and its
     * Discount is less than or equal to the next fails. A pair with equal DayNum and equal
     * Discount drops the second entry. Pairs whose earlier DayNum is larger are not tested. For
     * example, (7,"8") followed by (7,"8") removes one, and size goes from 2 to 1. (3,"9")
     * followed by (7,"9.5") fails because 9 <= 9.5.
     */
    private boolean validateRebates(ArrayList<PriceRebate> priceRebates) {
        int size = priceRebates.size();

        if (size > 1) {
            Collections.sort(priceRebates, new PriceRebateComparator(this));
            // 遍历
            for (int i = 0; i < size - 1; i++) {
                // Discount strings are parsed as doubles, so "8" and "8.0" compare as equal.
                Double prev = Double.parseDouble(priceRebates.get(i).Discount);
                int prevDayNum = priceRebates.get(i).DayNum;

                Double next = Double.parseDouble(priceRebates.get(i + 1).Discount);
                int nextDayNum = priceRebates.get(i + 1).DayNum;

                if (prevDayNum == nextDayNum
                        && 0 != prev.compareTo(next)) {
                    // 连住天数相同且折扣不同
                    return false;
                }
                if (prevDayNum < nextDayNum && prev.compareTo(next) <= 0) {
                    // 连住天数不同且折扣小于或等于
                    return false;
                }
                if (prevDayNum == nextDayNum && 0 == prev.compareTo(next)) {
                    // After the removal, size shrinks and i steps back, so the same index is
                    // compared again with the entry that moved into place.
                    priceRebates.remove(i + 1);
                    size--;
                    i--;
                }
            }
        }
        return true;
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        // The content is parsed as JSON before any routing. When handleResponse returns true,
        // nothing else in this method runs.
        super.onTaskPost(task, response);
        String strContent = ((StringResponse) response).getContent();
        JSONObject js = (JSONObject) JSONObject.parse(strContent);

        if (handleResponse(task, js))
            return;
        switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
            case publishUpdatePrice:
            case publishInsertPrice:
                Intent intent = new Intent();
                intent.putExtra("hasModification", true);
                // The daily price goes back to the caller as a string built from the double, so
                // 300 becomes "300.0".
                intent.putExtra("modifyHouseSettingPrice", "" + priceRequest.DailyPrice);
                setResult(RESULT_OK, intent);
                back();
                break;
            case updatePrice:
                setResult(RESULT_OK);
                finish();
                break;
            case publishGetPrice:
                // Only the "WeekPrice" object of the reply is read. It is mapped onto a
                // PriceRequset for display.
                PriceRequset obj = JSONObject.parseObject(js.getString("WeekPrice"), PriceRequset.class);
                showPriceRequest(obj);
            default:
                break;
        }
    }

    /**
     * Fills the form from a price. An empty daily value clears the field. A flag of 1 turns the
     * switch on, shows the weekend price and sets the label for the stored WeekendTime. Each
     * rebate becomes a row. A null argument skips all of this, but a row is still guaranteed at
     * the end.
     */
    private void showPriceRequest(PriceRequset priceReq) {
        if (priceReq != null) {
            if (CityIdResolver.isEmptyValue(priceReq.DailyPrice)) {
                normalPriceEdit.setText("");
            } else {
                normalPriceEdit.setText("" + StringUtils.formatPrice(priceReq.DailyPrice));
            }

            if (priceReq.ExistWeekendPrice == 1) {
                weekendSwitch.setChecked(true);
                weekendPriceLayout.setVisibility(View.VISIBLE);
                specialPriceEdit.setText(StringUtils.formatPrice(priceReq.WeekendPrice) + "");
                weekendTime = priceReq.WeekendTime;
                String[] optionTime = getResources().getStringArray(R.array.weekendday);
                for (int i = 0; i < weekendDateOptions.length; i++) {
                    // If WeekendTime matches neither option, the label keeps its current text.
                    if (weekendTime.equals(weekendDateOptions[i])) {
                        weekendDateText.setText(optionTime[i]);
                        break;
                    }
                }
            }
            if (priceReq.PriceRebates != null) {
                int size = priceReq.PriceRebates.size();
                for (int i = 0; i < size; i++) {
                    PriceRebate rebate = priceReq.PriceRebates.get(i);
                    addDiscountItem(rebate);
                }
            }
        }
        // Keeps at least one discount row, so the user always has a row to type into even when no
        // rebates were loaded.
        if (discountListLayout.getChildCount() < 1)
            addDiscountItem(null);
    }

    private void addDiscountItem(PriceRebate info) {
        // The current child count is passed as the new row's index. A null info leaves the row
        // blank.
        final DiscountItemView resultView = new DiscountItemView(discountListLayout.getContext(),
                discountListLayout.getChildCount());
        if (info != null)
            resultView.setData(info);
        resultView.setDeleteClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteDiscount(resultView);
            }
        });
        discountListLayout.addView(resultView);
        refreshDeleteVisibility();
    }

    /**
     * Only the first row is restyled. A lone row with no input hides its delete button and uses
     * the single style; in every other case it shows delete and the default style. An empty layout
     * returns early.
     */
    final void refreshDeleteVisibility() {
        int count = discountListLayout.getChildCount();
        if (count == 0) return;

        DiscountItemView first = (DiscountItemView) discountListLayout.getChildAt(0);
        if (count == 1 && !first.hasInput()) {
            first.setDeleteVisibility(false);
            first.applySingleStyle();
        } else {
            first.setDeleteVisibility(true);
            first.applyDefaultStyle();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // arg1 is the new checked state. It drives both the weekend section's visibility and the
        // ExistWeekendPrice flag on whichever request exists.
        if (arg1) {
            weekendPriceText.setTextColor(getResources().getColor(R.color.theme_text_dark));
            weekendPriceLayout.setVisibility(View.VISIBLE);
            if (priceRequest != null)
                priceRequest.ExistWeekendPrice = 1;
            if (updatePriceRequest != null)
                updatePriceRequest.ExistWeekendPrice = 1;
        } else {
            weekendPriceText.setTextColor(getResources().getColor(R.color.theme_text_light));
            weekendPriceLayout.setVisibility(View.GONE);
            if (priceRequest != null)
                priceRequest.ExistWeekendPrice = 2;
            if (updatePriceRequest != null)
                updatePriceRequest.ExistWeekendPrice = 2;
        }
    }
}
