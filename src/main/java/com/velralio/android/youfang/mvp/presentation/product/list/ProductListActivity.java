/*
 * The house list screen: it shows results for a city, dates, keyword, sort order, quick filters
 * and the filter drawer, with pull to refresh and paging on scroll. The presenter owns the search
 * conditions; the activity forwards every user change to it (changeCity, changeDates,
 * changeKeyword, changeOrder, applyFilters, onQuickFilterClick) and draws what it gets back
 * through the render methods. Sub-screens for city, dates and search are opened for a result, and
 * onActivityResult passes the returned value to the presenter. The filter fragment sits in a
 * drawer and is synced with the presenter's conditions whenever the drawer is opened.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.LoadMoreRecyclerView;
import com.velralio.android.specialhouse.ui.nested.CompatStickyLinearLayout;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.filternew.ProductFilterFragment;
import com.velralio.android.youfang.mvp.presentation.product.map.ProductListMapActivity;
import com.velralio.android.youfang.mvp.presentation.search.SearchActivity;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * House list of a city for the chosen dates, keyword, sort and filters. Extras: "CityId" and
 * "CityName" (else the saved city), "suggest_list_item" (a keyword).
 */
public class ProductListActivity extends BaseMvpFragmentActivity<ProductListPresenter> implements ProductListView {

    /**
     * Page name used for the page-open event in onResume and for the map spot event.
     */
    public static final String PAGE_NAME = "youfangListPage";

    /**
     * Where the last list opening came from, for the search events.
     */
    public static String SEARCH_EVENT_NAME = "";
    /**
     * Filled together with SEARCH_EVENT_NAME; both are static, so they hold whatever the last list
     * opening set.
     */
    public static String SEARCH_PAGE_NAME = "";

    /**
     * The request codes tell onActivityResult which sub-screen returned.
     */
    static final int REQUEST_CODE_SELECT_CITY = 1001;
    static final int REQUEST_CODE_SELECT_DATE = 1002;
    static final int REQUEST_CODE_SEARCH = 1003;

    @BindView(R.id.iv_switch_btn)
    ImageView ivSwitchBtn;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckIn;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOut;
    @BindView(R.id.tv_list_search)
    TextView tvSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivSearchClear;
    @BindView(R.id.tv_list_location)
    TextView tvLocation;
    @BindView(R.id.tv_list_order)
    TextView tvOrder;
    @BindView(R.id.tv_filter_red_dot)
    TextView tvFilterNum;
    @BindView(R.id.rv_product_list)
    LoadMoreRecyclerView productListRecyclerView;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout pullToRefreshLayout;
    @BindView(R.id.view_search_empty)
    SearchEmptyView mSearchEmptyView;
    @BindView(R.id.view_filter_empty)
    View mFilterEmptyView;
    @BindView(R.id.icon_message_new)
    View mNewMsgView;
    @BindView(R.id.icon_back_top)
    ImageView ivBackTop;
    @BindView(R.id.ll_list_header)
    LinearLayout llListHeader;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.iv_banner_icon)
    ImageView ivBannerIcon;
    @BindView(R.id.tv_banner)
    TextView tvBanner;
    @BindView(R.id.rl_list_filter)
    RelativeLayout filterRelativeLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ly_test)
    CompatStickyLinearLayout compatStickyLinearLayout;
    @BindView(R.id.rv_quick_filter)
    RecyclerView rvQuickFilter;
    @BindView(R.id.ll_quick_filter_container)
    LinearLayout llQuickFilterContainer;
    @BindView(R.id.tv_quick_filter_desc)
    TextView tvQuickFilterDesc;

    /**
     * Paging flag: true only while the last rendered page said more results exist and no further
     * page has been requested yet.
     */
    private ProductListAdapter mAdapter;
    private QuickFilterAdapter mQuickFilterAdapter;
    private ProductFilterFragment mFilterFragment;
    private boolean mHasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is needed: views are bound before the list and drawer are set up, the fragment
        // exists before the presenter reads the intent, and the fragment gets the conditions only
        // after initData has built them.
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_product_list);
        ButterKnife.bind(this);
        initList();
        initFilter();
        getPresenter().initData(getIntent());
        mFilterFragment.initData(getPresenter().getSearchListParam());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including returns from detail and sub-screens.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected ProductListPresenter createPresenter() {
        // One repository is shared by the list and filter interactors.
        ProductRepository repository = ProductRepositoryImp.getInstance(this, new ProductStoreFactory(this));
        return new ProductListPresenter(new ProductListInteractor(repository), new FilterInteractor(repository), this);
    }

    private void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productListRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ProductListAdapter();
        mAdapter.setOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, House house) {
                goToDetail(house);
            }
        });
        productListRecyclerView.setAdapter(mAdapter);
        productListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Measured on every scroll, so the back-to-top icon shows as soon as the first row
                // leaves the top.
                int last = layoutManager.findLastVisibleItemPosition();
                ivBackTop.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Loads the next page only while scrolling down with the last row visible; for
                // example with 20 rows, last index 19 triggers it.
                if (mHasMore && dy > 0 && last >= mAdapter.getItemCount() - 1) {
                    // The flag is cleared before the request so more scroll events during loading
                    // do not ask again; renderList or renderEmpty sets it afresh.
                    mHasMore = false;
                    getPresenter().loadMore();
                }
            }
        });
        pullToRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productListRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh spinner is stopped in hideLoading.
                getPresenter().refresh();
            }
        });
        rvQuickFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The banner starts hidden; this screen never shows it again.
        llBanner.setVisibility(View.GONE);
    }

    private void initFilter() {
        // The fragment closes its own drawer, so it is given the drawer layout.
        mFilterFragment = new ProductFilterFragment();
        mFilterFragment.setDrawerLayout(mDrawerLayout);
        mFilterFragment.setProductFilterConfirmListener(new ProductFilterFragment.ProductFilterConfirmListener() {
            @Override
            public void onConfirmProductFilter() {
                // On confirm the fragment's current selection and price range are sent to the
                // presenter, which redoes the search.
                getPresenter().applyFilters(mFilterFragment.getSelectedFilters(), mFilterFragment.getPriceRange());
            }
        });
        // commitNow attaches the fragment at once, so onCreate can call its initData right after.
        getSupportFragmentManager().beginTransaction()
                .replace(com.velralio.android.specialhouse.customer.R.id.fl_container, mFilterFragment).commitNow();
    }

    private void goToDetail(House house) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        HouseInfoRequestParam param = new HouseInfoRequestParam();
        // The detail screen gets the same dates, filters and price range as this list so its
        // prices agree with it.
        param.houseId = house.HouseId;
        param.CheckInDate = getPresenter().getSearchListParam().CheckInDate;
        param.CheckOutDate = getPresenter().getSearchListParam().CheckOutDate;
        param.CommonFilters = getPresenter().getSelectedFilters();
        param.PriceRange = getPresenter().getPriceRange();
        intent.putExtra("ApartmentInfoRequestParam", param);
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Only a pull to refresh is ended here; other loading states pass through.
        if (pullToRefreshLayout.isRefreshing()) {
            pullToRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void renderCity(String cityName) {
        tvLocation.setText(cityName);
    }

    @Override
    public void renderDate(String checkIn, String checkOut) {
        tvCheckIn.setText(checkIn);
        tvCheckOut.setText(checkOut);
    }

    @Override
    public void renderKeyword(String keyword) {
        tvSearch.setText(keyword);
        // The clear icon shows only for a non-empty keyword.
        ivSearchClear.setVisibility(keyword == null || keyword.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderFilterNum(int num) {
        tvFilterNum.setText(String.valueOf(num));
        // The count badge hides at 0.
        tvFilterNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderQuickFilters(List<QuickFilterItem> quickFilters) {
        // The list must not be null; an empty list hides the quick-filter bar.
        llQuickFilterContainer.setVisibility(quickFilters.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is created on the first call only; later calls swap its data.
        if (mQuickFilterAdapter == null) {
            mQuickFilterAdapter = new QuickFilterAdapter(this, quickFilters);
            mQuickFilterAdapter.setOnItemClickListener(new QuickFilterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, QuickFilterItem item) {
                    getPresenter().onQuickFilterClick(position);
                }
            });
            rvQuickFilter.setAdapter(mQuickFilterAdapter);
        } else {
            mQuickFilterAdapter.replaceAll(quickFilters);
        }
    }

    @Override
    public void renderList(List<House> houses, boolean append, boolean hasMore) {
        // Appending is for the next page; any other render replaces the list and puts the scroll
        // paging back on when hasMore is true.
        mHasMore = hasMore;
        mSearchEmptyView.setVisibility(View.GONE);
        mFilterEmptyView.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        if (append) {
            mAdapter.addAll(houses);
        } else {
            mAdapter.replaceAll(houses);
        }
    }

    /**
     * An empty result stops paging and hides the list. A non-null keyword shows the search-empty
     * view with that keyword; null shows the filter-empty view.
     */
    @Override
    public void renderEmpty(String keyword) {
        mHasMore = false;
        mAdapter.replaceAll(new java.util.ArrayList<House>());
        pullToRefreshLayout.setVisibility(View.GONE);
        if (keyword != null) {
            mSearchEmptyView.setKeyword(keyword);
            mSearchEmptyView.setVisibility(View.VISIBLE);
            mFilterEmptyView.setVisibility(View.GONE);
        } else {
            mSearchEmptyView.setVisibility(View.GONE);
            mFilterEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_switch_btn)
    void onSwitchClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "map");
        Intent intent = new Intent(this, ProductListMapActivity.class);
        // The map screen gets the current search conditions so it shows the same search.
        intent.putExtra("searchParams", getPresenter().getSearchListParam());
        startActivity(intent);
    }

    @OnClick(R.id.iv_clear_search)
    void onClearSearch() {
        // A null keyword removes the keyword from the search.
        getPresenter().changeKeyword(null);
    }

    @OnClick(R.id.rl_search_bar)
    void onSearchClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        // The search screen starts from the current city, dates and keyword; the pick comes back
        // under REQUEST_CODE_SEARCH.
        intent.putExtra("extra_key_city_info", getPresenter().getCity().parseCity());
        intent.putExtra("extra_key_checkin_date", getPresenter().getSearchListParam().CheckInDate);
        intent.putExtra("extra_key_checkout_date", getPresenter().getSearchListParam().CheckOutDate);
        intent.putExtra("keySelectedSearchResult", getPresenter().getKeyword());
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.ll_check_date)
    void onDateClick() {
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = getPresenter().getSearchListParam().CheckInDate;
        value.checkOutDate = getPresenter().getSearchListParam().CheckOutDate;
        // The calendar starts today and spans 180 days, with prices hidden.
        value.startDate = DateTimeUtils.getCurrentDateTime();
        value.dateRange = 180;
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtra("ApartmentDatepickerParam", value);
        intent.putExtra("isShowPrice", false);
        startActivityForResult(intent, REQUEST_CODE_SELECT_DATE);
    }

    @OnClick(R.id.rl_list_location)
    void onLocationClick() {
        startActivityForResult(new Intent(this, CitySwitchActivity.class), REQUEST_CODE_SELECT_CITY);
    }

    @OnClick(R.id.rl_list_order)
    void onOrderClick() {
        // The popup returns the position and the label; the label is shown at once and the
        // position goes to the presenter as the sort order.
        PopupWindowUtils.popupOrderByWindow(this, tvOrder, false, new IValueSelectorListener() {
            @Override
            public void onValueSelected(int position, Object... values) {
                tvOrder.setText((String) values[0]);
                getPresenter().changeOrder(position);
            }
        });
    }

    @OnClick(R.id.rl_list_filter)
    void onFilterClick() {
        mFilterFragment.setCloseDrawerWithConfirm(false);
        // The drawer is refreshed from the presenter's conditions on each open, so choices not
        // confirmed last time are not shown again.
        mFilterFragment.updateFilters(getPresenter().getSearchListParam());
        // Lets the fragment load its groups when it has not yet done so.
        mFilterFragment.getFiltersDataIfNeed();
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    @OnClick(R.id.icon_back_top)
    void backToTop() {
        // The icon is hidden at once instead of waiting for the next scroll event.
        productListRecyclerView.scrollToPosition(0);
        ivBackTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.common_head_back)
    void onBack() {
        finish();
    }

    /**
     * Messages are a tab of the guest home.
     */
    @OnClick(R.id.icon_message)
    void onGotoMessage() {
        Intent intent = new Intent();
        // The home screen is started by package and class name, with tab index 1 picked by the
        // extra.
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.TabHomeActivity"));
        intent.putExtra("tabIndex", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_banner)
    void clickBanner() {
    }

    @OnClick(R.id.iv_banner_close)
    void closeBanner() {
        // Closing only hides the banner for this screen.
        llBanner.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data is ignored, so the conditions stay unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CITY:
                CachedCity city = (CachedCity) data.getSerializableExtra("keySelectedCity");
                // Each case also skips a missing extra, so a result without a value changes
                // nothing.
                if (city != null) {
                    getPresenter().changeCity(city);
                }
                break;
            case REQUEST_CODE_SELECT_DATE:
                ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getSerializableExtra("ApartmentDatepickerParam");
                if (param != null) {
                    // Both dates come from the returned picker param and go to the presenter
                    // together.
                    getPresenter().changeDates(param.checkInDate, param.checkOutDate);
                }
                break;
            case REQUEST_CODE_SEARCH:
                SuggestListItem item = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                if (item != null) {
                    // The chosen suggestion becomes the new keyword.
                    getPresenter().changeKeyword(item);
                }
                break;
            default:
                break;
        }
    }
}
