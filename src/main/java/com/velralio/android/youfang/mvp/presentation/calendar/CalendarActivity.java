/*
 * Runs a date-picking calendar screen for choosing check-in and check-out dates. onCreate binds
 * the views, builds a presenter over a product repository and calendar interactor, and hands it
 * the date parameters from the launching intent by calling initData before initList. The presenter
 * then drives the screen through the ICalendarView callbacks, which render the tip text, both
 * dates, the night count and the month list, and scroll the list. backWithData saves the chosen
 * dates and returns them to the caller as the activity result.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.adapter.CalendarAdapter;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.List;

/**
 * 日历 activity
 */
public class CalendarActivity extends BaseMvpActivity<CalendarPresenter> implements ICalendarView {

    /**
     * The view fields below are null until ButterKnife.bind runs in onCreate, and are set back to
     * null when the binding is unbound.
     */
    @BindView(R.id.rv_calendar)
    public RecyclerView rvCalendar;

    @BindView(R.id.tv_dawn_tips)
    public TextView tvDawnTips;

    @BindView(R.id.tv_in_date)
    public TextView tvInDate;

    @BindView(R.id.tv_checkin_desc)
    public TextView tvInDateDesc;

    @BindView(R.id.iv_date_morning)
    public ImageView ivDateMorning;

    @BindView(R.id.tv_out_date)
    public TextView tvOutDate;

    @BindView(R.id.tv_checkout_desc)
    public TextView tvOutDateDesc;

    @BindView(R.id.iv_date_noon)
    public ImageView ivDateNoon;

    @BindView(R.id.tv_total_nights)
    public TextView tvTotalNights;

    @BindView(R.id.ll_nights)
    public LinearLayout llTotalNights;

    /**
     * Null until the first renderList call creates it; later calls reuse it.
     */
    private CalendarAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_calendar);
        // Must come before initRecyclerView, because rvCalendar is only assigned here.
        ButterKnife.bind(this);
        initRecyclerView();
        // The intent's ApartmentDatepickerParam may be null if the caller put no such extra.
        getPresenter().initData(getDataFromIntent());
        getPresenter().initList();
        // Price data is requested only when the caller passes isShowPrice as true; a missing extra
        // counts as false.
        if (getIntent().getBooleanExtra("isShowPrice", false)) {
            getPresenter().getCalendar();
        }
        String selectMonth = getIntent().getStringExtra("selectedMonth");
        // A null or empty selectedMonth skips the month selection.
        if (!TextUtils.isEmpty(selectMonth)) {
            getPresenter().setSelectMonth(selectMonth);
        }
    }

    /**
     * 初始化日历
     */
    private void initRecyclerView() {
        rvCalendar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that item changes do not alter its own size, so it need not
        // re-measure itself for them.
        rvCalendar.setHasFixedSize(true);
    }

    @Override
    protected CalendarPresenter createPresenter() {
        ProductStoreFactory productStoreFactory = new ProductStoreFactory(this);
        // The repository is taken from getInstance rather than created here, so one instance may
        // be shared with other screens.
        ProductRepository repository = ProductRepositoryImp.getInstance(this, productStoreFactory);
        GetCalendarInteractor calendarInteractor = new GetCalendarInteractor(repository);
        return new CalendarPresenter(calendarInteractor);
    }

    @Override
    public void renderDawnTips(String dawnTips) {
        tvDawnTips.setText(dawnTips);
        // GONE, not INVISIBLE, so an empty tip frees its space in the layout.
        tvDawnTips.setVisibility(TextUtils.isEmpty(dawnTips) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderInDate(String checkInDate, String checkInDesc) {
        if (!TextUtils.isEmpty(checkInDate)) {
            tvInDate.setText(checkInDate);
            tvInDate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the empty slot's space, so the other date fields do not shift.
            tvInDate.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(checkInDesc)) {
            tvInDateDesc.setText(checkInDesc);
            tvInDateDesc.setVisibility(View.VISIBLE);
            // The morning icon appears only when the description equals this one fixed text, and
            // stays hidden for any other description.
            ivDateMorning.setVisibility(checkInDesc.equals("今天凌晨") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvInDateDesc.setVisibility(View.INVISIBLE);
            ivDateMorning.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void renderOutDate(String checkOutDate, String checkOutDesc) {
        if (!TextUtils.isEmpty(checkOutDate)) {
            tvOutDate.setText(checkOutDate);
            tvOutDate.setVisibility(View.VISIBLE);
        } else {
            tvOutDate.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(checkOutDesc)) {
            tvOutDateDesc.setText(checkOutDesc);
            tvOutDateDesc.setVisibility(View.VISIBLE);
            // Same rule as check-in: the noon icon shows only for this exact description text.
            ivDateNoon.setVisibility(checkOutDesc.equals("今天中午") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvOutDateDesc.setVisibility(View.INVISIBLE);
            ivDateNoon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void renderTotalNights(int totalNights) {
        // The count fills the format argument of select_days; for 3 nights the string is formatted
        // with 3.
        tvTotalNights.setText(getString(com.velralio.android.specialhouse.customer.R.string.select_days, totalNights));
        // The text is still set for zero nights, but the whole row is hidden.
        llTotalNights.setVisibility(totalNights == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void renderList(List<CalendarModel> list) {
        // The first list creates and attaches the adapter; later lists are swapped in with
        // replaceAll, keeping the same adapter.
        if (mAdapter == null) {
            mAdapter = new CalendarAdapter(this, list);
            rvCalendar.setAdapter(mAdapter);
        } else {
            mAdapter.replaceAll(list);
        }
    }

    @Override
    public void backWithData(ApartmentDatepickerParam data) {
        // A null result skips saving but is still returned below with RESULT_OK.
        if (data != null) {
            // Saves both dates as epoch milliseconds taken from their Calendar values.
            CustomerUtils.saveDateToSP(this, data.checkInDate.getTimeInMillis(), data.checkOutDate.getTimeInMillis());
        }
        // Puts the result on the launching intent itself, so the caller also gets back its
        // original extras.
        setResult(Activity.RESULT_OK, getIntent().putExtra("ApartmentDatepickerParam", data));
        finish();
    }

    @Override
    public void scrollToPos(int scrollPos) {
        rvCalendar.scrollToPosition(scrollPos);
    }

    ApartmentDatepickerParam getDataFromIntent() {
        // Returns null when the extra is absent.
        return (ApartmentDatepickerParam)getIntent().getSerializableExtra("ApartmentDatepickerParam");
    }

    @OnClick(R.id.iv_close)
    public void onBack() {
        // Finishes without setResult, so the caller gets the default canceled result.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
