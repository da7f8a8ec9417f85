/*
 * A vertical header for the home screen that inflates its own layout. It shows the chosen city,
 * the check-in and check-out dates, the search text, a grid of navigation entries and an ad
 * banner, and turns taps on them into analytics events and screen launches. It is built from a
 * HomeFragment and reads the search city, dates and suggestion from that fragment's presenter. The
 * city picker, date picker and search screen are started through the fragment with request codes,
 * so their results go back to the fragment. Other code pushes data in through the render methods
 * and must forward onResume and onPause to start and stop banner auto-play.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.home.adapter.NavAdapter;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.android.youfang.mvp.presentation.search.SearchActivity;
import com.velralio.countly.bean.InfoEvent;

import java.util.List;

public class HomeHeaderView extends LinearLayout {
    /**
     * Page name used as the first argument of every analytics event sent here, and written into
     * ProductListActivity's static page-name field.
     */
    public static final String YOUFANG_HOME_PAGE = "youfangHomePage";
    /**
     * Holds the owning fragment despite the name. It supplies the activity, the string resources
     * and the presenter, and it is used to start activities so results are delivered to the
     * fragment.
     */
    private HomeFragment mContext;
    @BindView(R.id.rv_nav)
    RecyclerView rvNav;
    NavAdapter mNavAdapter;
    @BindView(R.id.iv_date_moon)
    ImageView ivDateMoon;
    @BindView(R.id.iv_date_sun)
    ImageView ivDateSun;
    @BindView(R.id.iv_clear_search_condition)
    ImageView ivClearCondition;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_checkout_date)
    TextView tvCheckoutDate;
    @BindView(R.id.tv_checkin_date)
    TextView tvCheckinDate;
    @BindView(R.id.tv_total_nights)
    TextView tvTotalNights;
    @BindView(R.id.tv_check_in_date_desc)
    TextView tvCheckInDateDesc;
    @BindView(R.id.tv_check_out_date_desc)
    TextView tvCheckOutDateDesc;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.btn_search_minsu)
    Button btnSearchMinsu;
    private HomePresenter mHomePresenter;
    private Banner.Adapter mBannerAdapter;

    public HomeHeaderView(HomeFragment fragment) {
        this(fragment, null);

    }

    public HomeHeaderView(HomeFragment fragment, AttributeSet attrs) {
        // The fragment must already be attached to an activity, since getActivity() supplies the
        // context both here and for the inflater.
        super(fragment.getActivity(), attrs);
        mContext = fragment;
        this.setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated into this view before ButterKnife.bind, because bind looks up the
        // annotated ids among the inflated children; initNavView then relies on rvNav being bound.
        LayoutInflater.from(fragment.getActivity()).inflate(com.velralio.android.specialhouse.customer.R.layout.home_header, this);
        ButterKnife.bind(this);
        this.setBackgroundColor(0xFFFFFFFF);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        // The presenter is read once, so the fragment must already have one when the header is
        // constructed.
        mHomePresenter = mContext.getPresenter();
        initNavView();
    }

    @OnClick(R.id.tv_location)
    void onLocationClick() {
        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"destination");
        Intent intent = new Intent(mContext.getActivity(), CitySwitchActivity.class);
        // Starting from the fragment with REQUEST_CODE_SELECT_CITY routes the picked city back to
        // HomeFragment's result handling.
        mContext.startActivityForResult(intent, HomeFragment.REQUEST_CODE_SELECT_CITY);
    }

    @OnClick(R.id.tv_checkin_date)
    void onCheckinDateClick() {
        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"indate");
        gotoDatePicker();
    }

    @OnClick(R.id.tv_checkout_date)
    void onCheckoutDateClick() {
        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"leavedate");
        gotoDatePicker();
    }

    /**
     * Opens the same picker as the two date fields, but sends no analytics event.
     */
    @OnClick(R.id.tv_total_nights)
    void onTotalNightClick() {
        gotoDatePicker();
    }

    /**
     * Builds the calendar request from the presenter's current check-in and check-out dates as the
     * initial selection, the current date-time as the start date, a dateRange of 180, and prices
     * hidden. The chosen dates come back to the fragment under REQUEST_CODE_SELECT_DATE.
     */
    private void gotoDatePicker() {
        Bundle bundle = new Bundle();
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = mHomePresenter.getCheckinDate();
        value.checkOutDate = mHomePresenter.getCheckoutDate();
        value.startDate = DateTimeUtils.getCurrentDateTime();
        value.dateRange = 180;
        bundle.putSerializable("ApartmentDatepickerParam", value);
        bundle.putBoolean("isShowPrice", false);
        Intent intent = new Intent(mContext.getActivity(), CalendarActivity.class);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, HomeFragment.REQUEST_CODE_SELECT_DATE);
    }

    @OnClick(R.id.btn_search_minsu)
    void onSearchBtnClick() {
        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"search");
        // These static fields keep their values until overwritten. The navigation grid writes
        // "nearby" into the same two fields, so they reflect whichever entry point ran last.
        ProductListActivity.SEARCH_EVENT_NAME = "search";
        ProductListActivity.SEARCH_PAGE_NAME = YOUFANG_HOME_PAGE;
        Intent intent = new Intent(mContext.getActivity(), ProductListActivity.class);
        SuggestListItem item;
        // The suggestion is attached only when the presenter has one and its Type is not 998;
        // otherwise the product list opens without a suggestion extra.
        if ((item = mHomePresenter.getSuggestListItem()) != null && item.Type != 998) {
            intent.putExtra("suggest_list_item", item);
        }
        mContext.startActivity(intent);
    }

    @OnClick(R.id.tv_search)
    void onSearchTvClick() {
        //搜索关键字
        EventReportTools.setIf("12731");
        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"keywords");
        Intent intent = new Intent(mContext.getActivity(), SearchActivity.class);
        // With no search city, nothing is launched, although the two analytics calls above have
        // already been sent.
        if (mHomePresenter.getSearchCity() != null) {
            intent.putExtra("extra_key_city_info", mHomePresenter.getSearchCity().parseCity());
            intent.putExtra("extra_key_checkin_date", mHomePresenter.getCheckinDate());
            intent.putExtra("extra_key_checkout_date", mHomePresenter.getCheckoutDate());
            intent.putExtra("keySelectedSearchResult", mHomePresenter.getSuggestListItem());
            mContext.startActivityForResult(intent, HomeFragment.REQUEST_CODE_SEARCH);
        }
    }

    @OnClick(R.id.iv_clear_search_condition)
    void onClearClick() {
        mHomePresenter.clearSearchCondition();
    }


    /**
     * Chooses one of two background drawables for the search button from the theme flag.
     */
    public void renderSearchBtn(boolean isYTCustomerThemeColor) {
        if(isYTCustomerThemeColor){
            btnSearchMinsu.setBackgroundResource(com.velralio.android.specialhouse.customer.R.drawable.home_search_btn);
        }else{
            btnSearchMinsu.setBackgroundResource(com.velralio.android.specialhouse.customer.R.drawable.btn_orange_fill_rect_bg);
        }
    }

    private void initNavView() {
        mNavAdapter = new NavAdapter(mContext.getActivity());
        // The starting span count of 3 is replaced in renderNav by the list size, which puts every
        // entry in a single row. For example, four items give a span count of 4 and one row of
        // four.
        rvNav.setLayoutManager(new GridLayoutManager(mContext.getActivity(), 3));
        rvNav.setAdapter(mNavAdapter);
    }

    public void renderNav(List<NavigationItem> list) {
        GridLayoutManager layoutManager = (GridLayoutManager) rvNav.getLayoutManager();
        layoutManager.setSpanCount(list.size());
        mNavAdapter.replaceAll(list);
        // The listener is set again on every renderNav call, replacing the previous one. Each tap
        // records a "near" info event for any item, then routes to the item's Url.
        mNavAdapter.setOnItemClickListener(new NavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, NavigationItem item) {

                mvtForLabelTypeInfo(position, item.Title, "near");

                // Router.startActivity runs first in the try block. If it throws, the static
                // search fields and the title-specific events below are skipped, and the exception
                // is only printed.
                try {
                    Router.startActivity(mContext.getActivity(), item.Url);
                    // The same values are written for every navigation item, not only the one
                    // whose title matches the first branch.
                    ProductListActivity.SEARCH_EVENT_NAME = "nearby";
                    ProductListActivity.SEARCH_PAGE_NAME = YOUFANG_HOME_PAGE;
                    // Only the four titles below send an extra page event; any other title sends
                    // none beyond the info event above.
                    if ("附近".equals(item.Title)) {
                        //附近
                        EventReportTools.setIf("12730");
                        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"nearby");
                    } else if ("闪订".equals(item.Title)) {
                        //闪订
                        EventReportTools.setIf("12729");
                        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"flashbook");
                    } else if ("热卖".equals(item.Title)) {
                        //热卖
                        EventReportTools.setIf("12728");
                        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"hotsale");
                    } else if ("特价".equals(item.Title)) {
                        //特价
                        EventReportTools.setIf("12727");
                        EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"specialprice");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * mv统计标签内元素信息
     */
    private void mvtForLabelTypeInfo(int index, String title, String spotName) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject obj = new JSONObject();
        obj.put("r", index);
        obj.put("i", title);
        JSONArray array = new JSONArray();
        array.add(obj);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("click", array);
        infoEvent.put("etinf", jsonObject);
        EventReportTools.recordClickAndInfoEvent(YOUFANG_HOME_PAGE,spotName,infoEvent);
    }

    public void renderCurrentCity(String city) {
        tvLocation.setText(city);
    }

    public void renderDate(String checkin, String checkout, String totalNight, String checkinDesc, String checkoutDesc) {
        tvCheckinDate.setText(checkin);
        tvCheckoutDate.setText(checkout);
        // The night count is inserted into the common_total_nights string resource as its format
        // argument.
        tvTotalNights.setText(mContext.getString(com.velralio.android.specialhouse.customer.R.string.common_total_nights, totalNight));
        tvCheckInDateDesc.setText(checkinDesc);
        tvCheckOutDateDesc.setText(checkoutDesc);
        // Both descriptions must be non-null, since equals is called on them. Each icon shows only
        // on an exact match with its fixed text; INVISIBLE keeps the icon's space in the layout.
        ivDateMoon.setVisibility(checkinDesc.equals("今天凌晨") ? View.VISIBLE : View.INVISIBLE);
        ivDateSun.setVisibility(checkoutDesc.equals("今天中午") ? View.VISIBLE : View.INVISIBLE);
    }

    public void renderSearchCondition(String condition) {
        tvSearch.setText(condition);
        // A null or empty condition hides the clear icon but keeps its space; any other text shows
        // it.
        if (TextUtils.isEmpty(condition)) {
            ivClearCondition.setVisibility(View.INVISIBLE);
        } else {
            ivClearCondition.setVisibility(View.VISIBLE);
        }
    }

    public void renderHeadAds(List<NavigationItem> ads) {
        // When isNotEmpty rejects the list, the banner keeps whatever it showed before.
        if (YouFangUtils.isNotEmpty(ads)) {
            // Auto-play turns on only when there is more than one ad; for a single ad it is turned
            // off.
            mBanner.setAutoPlayAble(ads.size() > 1);
            // The first non-empty call creates the adapter and the click listener once; later
            // calls only replace the banner data.
            if (mBannerAdapter == null) {
                mBannerAdapter = new Banner.Adapter() {
                    @Override
                    public void fillBannerItem(Banner banner, View itemView, Object model, int position) {
                        if (model instanceof NavigationItem) {
                            NavigationItem info = (NavigationItem) model;
                            ((ImageView) itemView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // Items flagged notAd get a plain image; all others go through the
                            // watermarking display call.
                            if (info.notAd) {
                                ImageUtils.displayImage(mContext.getContext(), info.ImageUrl, (ImageView) itemView);
                            } else {
                                ImageUtils.displayImageWithWater(mContext.getContext(), info.ImageUrl, (ImageView) itemView);
                            }
                        }
                    }
                };
                mBanner.setAdapter(mBannerAdapter);
                mBanner.setData(com.velralio.android.specialhouse.customer.R.layout.banner_item_image_square, ads, null);
                mBanner.setOnItemClickListener(new Banner.OnItemClickListener() {
                    @Override
                    public void onBannerItemClick(Banner banner, View itemView, Object model, int position) {
                        if (model instanceof NavigationItem) {
                            NavigationItem info = (NavigationItem) model;
                            final String url = info.Url;
                            mvtForLabelTypeInfo(position, info.Title, "banner");
                            try {
                                MsLog.d("router url", url);
                                // The banner item's Url is routed along with a converted copy of
                                // the item; any exception is printed and the tap is otherwise
                                // ignored.
                                Router.startActivity(mContext.getActivity(), url, Converter.converterToAdsImageInfo(info));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                mBanner.setData(com.velralio.android.specialhouse.customer.R.layout.banner_item_image_square, ads, null);
            }
        }
    }

    /**
     * Must be called from the fragment's onResume; the banner does not start auto-play from this
     * class on its own.
     */
    public void onResume() {
        mBanner.startAutoPlay();
    }

    /**
     * Must be called from the fragment's onPause so the banner stops cycling while the screen is
     * hidden.
     */
    public void onPause() {
        mBanner.stopAutoPlay();
    }
}
