/*
 * Edits a FilterCondition for whole-house listings and returns it to the caller. onCreate reads
 * the incoming condition and copies it into the controls through loadFilterCondition, or starts
 * from a new one. submitFilter reads every control back, writes the values into the same object
 * and returns it with RESULT_OK. Prices sit on a 0–110 seek bar in steps of ten; rental types use
 * codes 0–2, facilities use numeric codes and sort order uses codes 1–4. Each code set is mapped
 * both ways by matching switch or if blocks. Reset, confirm, back and rental-type check events are
 * reported to PageTracker.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.FilterCondition;
import com.velralio.android.youfang.ui.FilterAddSubView;
import com.velralio.android.youfang.ui.RangeSeekBar;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：整租房间过滤条件
 * */
public class ApartmentFilterActivity extends BaseVolleyActivity<IResponse<?>> implements CompoundButton.OnCheckedChangeListener {
    /**
     * 价格搜索框
     */
    private RelativeLayout rangeSeekBarLayout;

    /**
     * Created in onCreate rather than taken from the layout, then added into rangeSeekBarLayout.
     */
    RangeSeekBar<Integer> priceRangeBar;
    TextView priceRangeText;
    private TextView resetButton;
    private TextView confirmButton;

    // --------------------------------- 住宿类型过滤项
    private CheckBox fullHouseCheck;
    private CheckBox roomCheck;
    private CheckBox bedCheck;

    /**
     * Shared condition object: filled from the intent, edited by submitFilter and resetFilters,
     * and sent back as the result.
     */
    private FilterCondition filterCondition = null;

    /**
     * Controls whether the "recently" sort option is visible.
     */
    private boolean showDistance;
    // --------------------------------- 设施过滤项
    private CheckBox networkCheck;
    private CheckBox airConditionCheck;
    private CheckBox washingMachineCheck;
    private CheckBox bathtubCheck;
    private CheckBox televisionCheck;
    private CheckBox iceboxCheck;
    private CheckBox microwaveCheck;
    private CheckBox kitchenWareCheck;

    // --------------------------------- 排序
    private RadioGroup sortGroup;
    private RadioButton sortBrainpowerRadio;
    private RadioButton sortRecentlyRadio;
    private RadioButton sortPriceUpRadio;
    private RadioButton sortPriceDownRadio;

    // --------------------------------- 入住人数/床数
    private FilterAddSubView peopleAddSub;
    private FilterAddSubView bedAddSub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标记过滤页面
        PageTracker.trackPage("youfangFilterPage");
        // 1. 接收到过滤参数，加载到界面上（加载到控件相应数据）
        filterCondition = (FilterCondition) getIntent().getSerializableExtra("filterCondition");
        showDistance = getIntent().getBooleanExtra("isShowDistance", false);
        // Uses sortRecentlyRadio, so initContentView must have bound the controls before this
        // point.
        sortRecentlyRadio.setVisibility(showDistance ? View.VISIBLE : View.GONE);
        // 初始化价格滚动条
        priceRangeBar = new RangeSeekBar<Integer>(0, 110, this);
        rangeSeekBarLayout.addView(priceRangeBar);
        // 打开实时更新
        priceRangeBar.setNotifyWhileDragging(true);
        priceRangeBar.setOnRangeSeekBarChangeListener(new PriceRangeChangeListener(this));

        // With no incoming condition, the controls keep their layout defaults and a fresh
        // condition is used.
        if (filterCondition == null) {
            filterCondition = new FilterCondition();
        } else {
            loadFilterCondition();
        }

    }

    /**
     * 把过滤条件加载到界面上
     */
    private void loadFilterCondition() {

        // Integer division truncates, e.g. a lowest price of 155 becomes 15 and is sent back as
        // 150.
        priceRangeBar.setSelectedMinValue(filterCondition.getLowestPrice() / 10);
        priceRangeBar.setSelectedMaxValue(filterCondition.getHighestPrice() / 10);
        priceRangeText.setText(formatPriceRange(filterCondition.getLowestPrice(), filterCondition.getHighestPrice()));
        // 住宿类型
        if (filterCondition.getRentalType() != null) {
            // Each listed code checks its box. Codes other than 0, 1 and 2 are ignored, and
            // duplicates just check the same box again.
            for (int i = 0; i < filterCondition.getRentalType().size(); i++) {
                if (filterCondition.getRentalType().get(i) == 0) {
                    fullHouseCheck.setChecked(true);
                }
                if (filterCondition.getRentalType().get(i) == 1) {
                    roomCheck.setChecked(true);
                }

                if (filterCondition.getRentalType().get(i) == 2) {
                    bedCheck.setChecked(true);
                }
            }
        }

        // 设施类型
        if (filterCondition.getFacilitiesType() != null) {
            for (int i = 0; i < filterCondition.getFacilitiesType().size(); i++) {
                // Uses the same code-to-box mapping that submitFilter writes with; unknown codes
                // are skipped.
                switch (filterCondition.getFacilitiesType().get(i)) {
                case 25:
                    televisionCheck.setChecked(true);
                    break;
                case 26:
                    networkCheck.setChecked(true);
                    break;
                case 28:
                    airConditionCheck.setChecked(true);
                    break;
                case 30:
                    bathtubCheck.setChecked(true);
                    break;
                case 31:
                    iceboxCheck.setChecked(true);
                    break;
                case 32:
                    washingMachineCheck.setChecked(true);
                    break;
                case 33:
                    microwaveCheck.setChecked(true);
                    break;
                case 34:
                    kitchenWareCheck.setChecked(true);
                    break;
                default:
                    break;
                }
            }
        }

        // 排序方式
        switch (filterCondition.getOrderBy()) {
        case 1:
            sortBrainpowerRadio.setChecked(true);
            break;
        case 2:
            sortPriceUpRadio.setChecked(true);
            break;
        case 3:
            sortPriceDownRadio.setChecked(true);
            break;
        case 4:
            sortRecentlyRadio.setChecked(true);
            break;
        }

        // 总人数
        peopleAddSub.setCount(filterCondition.getNumberOfPeople());
        // 总床数
        bedAddSub.setCount(filterCondition.getNumberOfBeds());
    }

    /**
     * Builds the price label, e.g. (200, 1100) gives "每晚¥200 - ¥1000+". Only the upper bound is
     * capped, and 1000 itself prints as "¥1000".
     */
    String formatPriceRange(int lowestPrice,int highestPrice) {
        StringBuffer sb = new StringBuffer();
        sb.append("每晚").append("\u00a5").append(lowestPrice);
        sb.append(" - ").append("\u00a5");
        if(highestPrice>1000){
            sb.append("1000+");
        }else{
            sb.append(highestPrice);
        }
        return sb.toString();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_apartment_filter);
        // 设置抬头
        setHeader(R.string.filter);

        // 设置重置按钮
        rangeSeekBarLayout = (RelativeLayout) findViewById(R.id.rangeseekbarlayout);
        priceRangeText = (TextView) findViewById(R.id.price_range);
        resetButton = (TextView) findViewById(R.id.common_reset);
        resetButton.setVisibility(View.VISIBLE);

        // 1.住宿类型
        fullHouseCheck = (CheckBox) findViewById(R.id.ck_house_type_full);
        roomCheck = (CheckBox) findViewById(R.id.ck_house_type_room);
        bedCheck = (CheckBox) findViewById(R.id.ck_house_type_bed);

        // 确认按钮
        confirmButton = (TextView) findViewById(R.id.tv_filter_confirm);

        // 入住人数
        peopleAddSub = (FilterAddSubView) findViewById(R.id.peopleAddSubView);
        // 床数
        bedAddSub = (FilterAddSubView) findViewById(R.id.bedAddSubView);
        // Bed count may go down to zero, matching the reset value of 0.
        bedAddSub.setMin(0);

        // The activity handles these clicks in onClick; the check boxes report through
        // onCheckedChanged.
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Only the three rental-type boxes get this listener, so facility boxes trigger no
        // tracking.
        fullHouseCheck.setOnCheckedChangeListener(this);
        roomCheck.setOnCheckedChangeListener(this);
        bedCheck.setOnCheckedChangeListener(this);

        // 2. 设施
        networkCheck = (CheckBox) findViewById(R.id.ck_facilities_network);
        airConditionCheck = (CheckBox) findViewById(R.id.ck_facilities_air_condition);
        washingMachineCheck = (CheckBox) findViewById(R.id.ck_facilities_washing_machine);
        bathtubCheck = (CheckBox) findViewById(R.id.ck_facilities_bathtub);
        televisionCheck = (CheckBox) findViewById(R.id.ck_facilities_television);
        iceboxCheck = (CheckBox) findViewById(R.id.ck_facilities_icebox);
        microwaveCheck = (CheckBox) findViewById(R.id.ck_facilities_microwave);
        kitchenWareCheck = (CheckBox) findViewById(R.id.ck_facilities_kitchen_ware);

        // 3. 排序方式
        sortGroup = (RadioGroup) findViewById(R.id.rgp_sortord);
        sortBrainpowerRadio = (RadioButton) findViewById(R.id.rbtn_sortord_brainpower);
        sortRecentlyRadio = (RadioButton) findViewById(R.id.rbtn_sortord_recently);
        sortPriceUpRadio = (RadioButton) findViewById(R.id.rbtn_sortord_price_up);
        sortPriceDownRadio = (RadioButton) findViewById(R.id.rbtn_sortord_price_down);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for both checking and unchecking; the new state is not included in the tracked
        // event.
        switch (buttonView.getId()) {
        case R.id.ck_house_type_full:
            PageTracker.trackEvent("youfangFilterPage", "whole");
            break;
        case R.id.ck_house_type_room:
            PageTracker.trackEvent("youfangFilterPage", "single");
            break;
        case R.id.ck_house_type_bed:
            PageTracker.trackEvent("youfangFilterPage", "bed");
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
        case R.id.common_reset:
            PageTracker.trackEvent("youfangFilterPage", "reset");
            // Resets the controls but stays on the page; nothing is returned until confirm.
            resetFilters();
            break;
        case R.id.common_head_back:
            PageTracker.trackEvent("youfangFilterPage", "back");
            back();
            break;

        case R.id.tv_filter_confirm:
            PageTracker.trackEvent("youfangFilterPage", "OK");
            // Writes the controls into filterCondition and closes the page with a result.
            submitFilter();
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the tracked back() path runs instead of the default handling.
        // No result is set on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PageTracker.trackEvent("youfangFilterPage", "back");
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void submitFilter() {
        Intent intent = new Intent();
        // 把界面所有条件装到FilterCondition 对象
        // 1.最高价格
        // 2.最低价格
        filterCondition.setLowestPrice(priceRangeBar.getSelectedMinValue() * 10);
        filterCondition.setHighestPrice(priceRangeBar.getSelectedMaxValue() * 10);

        // 3. 住宿类型
        // 4.入住总人数
        // 5.住宿总床数
        filterCondition.setNumberOfBeds((short) bedAddSub.getCount());
        filterCondition.setNumberOfPeople((short) peopleAddSub.getCount());
        // The lists are built fresh, so codes that came in with the condition are dropped when
        // their boxes are unchecked.
        List<Integer> rentalType = new ArrayList<Integer>();
        if (fullHouseCheck.isChecked()) {
            rentalType.add(0);
        }
        if (roomCheck.isChecked()) {
            rentalType.add(1);
        }
        if (bedCheck.isChecked()) {
            rentalType.add(2);
        }

        // 6. 设施类型
        List<Integer> facilitiesType = new ArrayList<Integer>();
        if (networkCheck.isChecked()) {
            facilitiesType.add(26);
        }

        if (airConditionCheck.isChecked()) {
            facilitiesType.add(28);
        }

        if (washingMachineCheck.isChecked()) {
            facilitiesType.add(32);
        }
        if (bathtubCheck.isChecked()) {
            facilitiesType.add(30);
        }
        if (televisionCheck.isChecked()) {
            facilitiesType.add(25);
        }
        if (iceboxCheck.isChecked()) {
            facilitiesType.add(31);
        }
        if (microwaveCheck.isChecked()) {
            facilitiesType.add(33);
        }
        if (kitchenWareCheck.isChecked()) {
            facilitiesType.add(34);
        }


        filterCondition.setRentalType(rentalType);
        filterCondition.setFacilitiesType(facilitiesType);

        // 7.排序方式
        switch (sortGroup.getCheckedRadioButtonId()) {
        case R.id.rbtn_sortord_brainpower:
            filterCondition.setOrderBy(1);
            break;
        case R.id.rbtn_sortord_recently:
            filterCondition.setOrderBy(4);
            break;
        case R.id.rbtn_sortord_price_up:
            filterCondition.setOrderBy(2);
            break;

        case R.id.rbtn_sortord_price_down:
            filterCondition.setOrderBy(3);
            break;

        }

        // 把过滤条件返回给开启对象
        // 接收到返回值，RESULT_OK,直接回到列表页面
        intent.putExtra("filterCondition", filterCondition);
        setResult(RESULT_OK, intent);

        back();
    }

    /**
     * 重置过滤项目
     */
    private void resetFilters() {
        // 重置价格
        priceRangeBar.setSelectedMinValue(0);
        priceRangeBar.setSelectedMaxValue(110);
        priceRangeText.setText(R.string.price_range);
        // 重置住宿类型
        fullHouseCheck.setChecked(false);
        roomCheck.setChecked(false);
        bedCheck.setChecked(false);
        // 总人数
        peopleAddSub.setCount(1);
        bedAddSub.setCount(0);
        // 重置设施
        networkCheck.setChecked(false);
        airConditionCheck.setChecked(false);
        washingMachineCheck.setChecked(false);
        bathtubCheck.setChecked(false);
        televisionCheck.setChecked(false);
        iceboxCheck.setChecked(false);
        microwaveCheck.setChecked(false);
        kitchenWareCheck.setChecked(false);

        // 重置排序方式
        sortBrainpowerRadio.setChecked(true);

        // Clears the stored condition as well; submitFilter still rebuilds every field from the
        // controls.
        filterCondition.clear();
    }
}
