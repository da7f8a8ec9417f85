/*
 * Shows a date picker for one house over roughly six months and lets the user select a day or a
 * range. For the selected days it can open or close booking with a room count, change the price,
 * or toggle confirmation. Picker callbacks hand the selection to the presenter and the action
 * buttons call presenter methods. The presenter answers through the view methods to redraw day
 * cells, clear the selection, and show or hide the action bar and confirm button. Both edit
 * dialogs are built on first use and reused afterwards.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.youfang.mvp.data.repository.HouseManageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.PriceCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.UpdateCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker.DatePickerView;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker.ExtendEntity;

import java.util.Calendar;
import java.util.Map;

public class PriceCalendarActivity extends BaseMvpActivity<PriceCalendarPresenter> implements PriceCalendarView, DatePickerView.OnDatePickerListener {
    @BindView(R.id.pickerView)
    DatePickerView datePickerView;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    private PopupDialog priceDialog;
    private PopupDialog houseCountDialog;
    private EditText priceEt;
    private EditText countEt;

    /**
     * Booking state codes passed to the presenter; its update callback counts only 1 with a
     * positive room count as bookable.
     */
    private static final int STATE_REQ_BOOK_DISABLED = 0;
    private static final int STATE_REQ_BOOK_EABLED = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_price_calendar);
        ButterKnife.bind(this);
        initDataPicker();

        if (getIntent() != null) {
            // Without the extra, the id defaults to 0 and is still sent to the presenter.
            long houseId = getIntent().getLongExtra("houseId", 0);
            mPresenter.getCalendar(houseId);
        }
    }

    private void initDataPicker() {
        Calendar startDate;
        Calendar currDate = CalendarUtils.getCalendarInstance();
        // Before 06:00 the start date comes from a separate morning helper instead of the plain
        // current date time.
        if (currDate.get(Calendar.HOUR_OF_DAY) < 6) {
            startDate = DateTimeUtils.getCurrentDateTimeForMorning();
        } else {
            startDate = DateTimeUtils.getCurrentDateTime();
        }
        Calendar minCalendar = (Calendar) startDate.clone();
        Calendar maxCalendar = (Calendar) startDate.clone();
        //因为已经处理时间，所以最大日期为180日的前计算。
        maxCalendar.add(Calendar.DATE, 179);

        datePickerView.setRangePickerParams(minCalendar, maxCalendar, null, null, "", "", this);

    }

    @Override
    protected PriceCalendarPresenter createPresenter() {
        HouseManageStoreFactory storeFactory = new HouseManageStoreFactory(this);
        HouseManageRepository repository = HouseManageRepositoryImp.getInstance(this, storeFactory);
        PriceCalendarInteractor priceCalendarInteractor = new PriceCalendarInteractor(repository);
        UpdateCalendarInteractor updateCalendarInteractor = new UpdateCalendarInteractor(repository);
        return new PriceCalendarPresenter(priceCalendarInteractor, updateCalendarInteractor);
    }

    @Override
    public void onDatePicked(Calendar calendar) {
        mPresenter.setSelectedDate(calendar);
    }

    @Override
    public boolean onDateRangePicked(Calendar startCalendar, Calendar endCalendar) {
        // Returning true accepts the range; the presenter expands it into one entry per day.
        mPresenter.setSelectedDate(startCalendar, endCalendar);
        return true;
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_edit_enable)
    void onEnable() {
        if (houseCountDialog == null) {
            // Built once. The listener closes the dialog on either button, and only position 1
            // with non-empty text sends the count.
            houseCountDialog = new PopupDialog(this, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (houseCountDialog != null) {
                        houseCountDialog.dismiss();
                    }

                    if (position == 1) {
                        String count = countEt.getText().toString();
                        if (!count.isEmpty()) {
                            // Parsing is reached only with non-empty text, and the field gets a
                            // number filter with bounds 99 and 1 below.
                            mPresenter.setBookState(STATE_REQ_BOOK_EABLED, Integer.parseInt(count));
                        }
                    }
                }
            });
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_edit_house_count, null);
            countEt = ButterKnife.findById(contentView, R.id.edit_count);
            InputFilterUtils.setNumberRegion(countEt, 99, 1);
            houseCountDialog.setContentView(contentView);
        }
        // Reset on every open so an earlier count is not resubmitted; the selection puts the
        // cursor after the single digit.
        countEt.setText("1");
        countEt.setSelection(1);
        houseCountDialog.show();
    }

    @OnClick(R.id.tv_edit_disable)
    void onDisable() {
        // Closing booking needs no input, so it goes straight to the presenter with a count of 0.
        mPresenter.setBookState(STATE_REQ_BOOK_DISABLED, 0);
    }

    @OnClick(R.id.tv_edit_price)
    void onPrice() {
        if (priceDialog == null) {
            priceDialog = new PopupDialog(this, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (priceDialog != null) {
                        priceDialog.dismiss();
                    }

                    // Position 1 is the second dialog button; an empty price field does nothing.
                    if (position == 1) {
                        String price = priceEt.getText().toString();
                        if (!price.isEmpty()) {
                            mPresenter.setPrice(price);
                        }
                    }
                }
            });
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_edit_price, null);
            priceEt = ButterKnife.findById(contentView, R.id.edit_price);
            priceDialog.setContentView(contentView);
        }
        // Cleared on every open so the previous price is not shown again.
        priceEt.setText("");
        priceDialog.show();
    }

    @OnClick(R.id.tv_isconfirm)
    void onConfirm() {
        mPresenter.setConfirm();
    }

    @Override
    public void renderCalendar(Map<String, ExtendEntity> map) {
        datePickerView.setExtendMap(map);
    }

    @Override
    public void clearSelectDate() {
        datePickerView.clearSelectDate();
    }

    @Override
    public void showIsConfirm(boolean isConfirm) {
        // The confirm button and its divider are shown or hidden together so no stray separator
        // remains.
        ButterKnife.findById(this, R.id.tv_isconfirm).setVisibility(isConfirm ? View.VISIBLE : View.GONE);
        ButterKnife.findById(this, R.id.tv_isconfirm_split).setVisibility(isConfirm ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showButton(boolean isShow) {
        // Hides the whole action bar when the presenter reports an empty selection.
        llButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
