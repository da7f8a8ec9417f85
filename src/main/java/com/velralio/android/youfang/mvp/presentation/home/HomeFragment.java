/*
 * Runs the home screen: a pull-to-refresh list whose first row is a HomeHeaderView, plus a small
 * search bar pinned on top and a larger search panel that slides down over a dimming mask.
 * createView binds the views, builds the header, list and refresh handler, then asks HomePresenter
 * to load city, dates and home data; the HomeView callbacks below write results into both the
 * header row and the overlay widgets, so the two stay in step. onResume re-reads dates and search
 * condition, and reloads data after a city switch. City and date pickers return through
 * onActivityResult into the presenter.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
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

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.ui.FlexibleRecyclerView;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.CityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeExtendInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeInteractor;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HomeAdapter;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.myelong.usermanager.User;
import com.nineoldandroids.view.ViewPropertyAnimator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * MVP view bound to the HomePresenter assembled in createPresenter; every presenter call goes
 * through mPresenter from the base class.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter>
        implements HomeView {

    /**
     * Request codes matched in onActivityResult; the city code is also used when the empty-city
     * dialog opens the city picker.
     */
    public static final int REQUEST_CODE_SELECT_CITY = 1001;
    public static final int REQUEST_CODE_SELECT_DATE = 1002;
    public static final int REQUEST_CODE_SEARCH = 1003;

    /**
     * Pull-to-refresh frame around the list; a pull reloads home data and hideLoading ends the
     * refresh.
     */
    @BindView(R.id.ptr_home)
    FixPtrFrameLayout ptrHome;
    @BindView(R.id.rv_home_container)
    FlexibleRecyclerView rvHomeContainer;
    /**
     * Dimming overlay shown while the big search panel is expanded; tapping it collapses the
     * panel.
     */
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_checkin_date)
    TextView tvCheckinDate;
    @BindView(R.id.tv_checkout_date)
    TextView tvCheckoutDate;
    @BindView(R.id.btn_search_minsu)
    Button btnSearch;
    /**
     * Big search panel, kept at translationY -mTransY when collapsed and moved back to 0 when
     * expanded.
     */
    @BindView(R.id.ll_search_container)
    LinearLayout llSearchContainerBig;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_clear_search_condition)
    ImageView ivClearCondition;

    /**
     * Pinned small search bar; the scroll listener fades it in or out and keeps it disabled while
     * hidden, so a transparent bar does not take clicks.
     */
    @BindView(R.id.ll_search_container_small)
    LinearLayout llSearchContainerSmall;
    @BindView(R.id.tv_search_container_small)
    TextView tvSearchContainerSmall;


    /**
     * 400dp in pixels; once the header row has scrolled this far minus 40 px, the small bar
     * appears. At density 3.0 that is 1200 px, so it shows from a 1160 px offset.
     */
    private int mHeight;    //控制fix部分显示和隐藏的距离
    /**
     * 225dp in pixels, the distance the big panel is moved up to hide it.
     */
    private float mTransY;    //控制searchBig收起的距离

    /**
     * Adapter for the content rows; the RecyclerView holds it only through wrapper, which puts
     * mHeaderView in front.
     */
    private HomeAdapter mHomeAdapter;
    HomeHeaderView mHeaderView;

    /**
     * Order matters: views are bound before anything touches them, the pixel sizes are set before
     * the scroll listener reads them, the header view exists before the list wraps it, and the
     * list is ready before initData starts the loads whose callbacks fill it.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.velralio.android.specialhouse.customer.R.layout.home_fragment, container, false);
        ButterKnife.bind(this, v);

        mHeight = PixelUtil.dp2px(400, getContext());
        mTransY = PixelUtil.dp2px(225, getContext());

        mPresenter.initLocatedInfo();

        pluginDo();

        initHeaderView();
        initPtrFrame();
        initContainerRecycleView();
        initData();
        mPresenter.renderSearchContainerSmall();

        mPresenter.showDiscountActivityIfNeed(getContext());

        return v;
    }


    /**
     * Loads stored city and dates first, then home data; true is also passed on pull-to-refresh
     * and false after a city switch on resume.
     */
    private void initData() {
        mPresenter.getLastSelectedCity();
        mPresenter.getLastSelectedDate();
        mPresenter.getHomeData(true);
    }

    /**
     * Shows the discount dialog at most once per install: the preference flag is written right
     * after show(), so closing it by the X still counts. Tapping the body closes the dialog and
     * routes to the activity URL with an AdImageInfo carrying title and URL; any exception from
     * Router.startActivity is caught and dropped, so the dialog just closes.
     */
    @Override
    public void showOperation(final ActivityItem activityItem) {
        boolean hasShown = PreferencesUtil.getInstance(getContext(), "minsu_common_sp_data").getBoolean("sp_key_discount_activity_home_has_shown", false);
        if (!hasShown) {
            final Dialog dialog = new Dialog(getContext(), com.velralio.android.specialhouse.customer.R.style.BaseDialog);
            dialog.setContentView(com.velralio.android.specialhouse.customer.R.layout.dialog_activity);
            dialog.findViewById(com.velralio.android.specialhouse.customer.R.id.ly_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AdImageInfo adImageInfo = new AdImageInfo();
                    adImageInfo.title = activityItem.ActivityTitle;
                    adImageInfo.url = activityItem.ActivityURL;
                    try {
                        Router.startActivity(getContext(), activityItem.ActivityURL, adImageInfo);
                    } catch (Exception e) {
                    }
                }
            });
            dialog.findViewById(com.velralio.android.specialhouse.customer.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            PreferencesUtil.getInstance(getContext(), "minsu_common_sp_data").putBoolean("sp_key_discount_activity_home_has_shown", true);
        }
    }

    /**
     * The header view is resumed with the fragment. Data is reloaded only when the presenter
     * reports a city switch, while dates and search condition are re-read on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHeaderView.onResume();
        EventReportTools.sendPageOpenEvent("youfangHomePage");
        EventReportTools.setIf("10000");
        if (mPresenter.ifSwitchCity()) {
            mPresenter.getLastSelectedCity();
            mPresenter.getHomeData(false);
        }
        mPresenter.getLastSelectedDate();
        mPresenter.getLastSearchCondition();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeaderView.onPause();
    }

    /**
     * Showing a fragment via show/hide does not call onResume, so the page-open event is sent here
     * as well when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EventReportTools.sendPageOpenEvent("youfangHomePage");
            EventReportTools.setIf("10000");
        }
    }

    /**
     * Builds the data chain: one product repository feeds both home interactors, and a city
     * repository feeds the city interactor. Product objects get getContext(), city objects
     * getActivity().
     */
    @Override
    protected HomePresenter createPresenter() {
        ProductStoreFactory productStoreFactory = new ProductStoreFactory(getContext());
        ProductRepository productRepository = ProductRepositoryImp.getInstance(getContext(), productStoreFactory);
        HomeInteractor homeInteractor = new HomeInteractor(productRepository);
        HomeExtendInteractor homeExtendInteractor = new HomeExtendInteractor(productRepository);
        CityStoreFactory cityStoreFactory = new CityStoreFactory(getActivity());
        CityRepository cityRepository = CityRepositoryImp.getInstance(getActivity(),cityStoreFactory);
        CityInteractor cityInteractor = new CityInteractor(cityRepository);
        return new HomePresenter(homeInteractor, homeExtendInteractor, cityInteractor, getActivity());
    }

    /**
     * Horizontal drags do not start a pull. Refresh is allowed only when rvHomeContainer itself
     * cannot scroll further up, not the content view the library passes in.
     */
    private void initPtrFrame() {
        ptrHome.disableWhenHorizontalMove(true);
        ptrHome.setDurationToClose(500);
        ptrHome.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvHomeContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getHomeData(true);
            }
        });
    }

    /**
     * Runs only in plugin mode: saves channel "1", sets up Account, syncs login, then push
     * binding, which checks the login state just set.
     */
    private void pluginDo() {
        if (YouFangUtils.isPlugin()) {
            CustomerUtils.saveSaleChannel(getActivity(), "1");
            Account.init(getActivity());
            login2YouFang();
            bindingPushService();
        }
    }

    private void initHeaderView() {
        mHeaderView = new HomeHeaderView(this);
    }

    HeaderAndFooterWrapper wrapper;

    /**
     * The wrapper places the header at adapter position 0, so list notifications must go to
     * wrapper. A change duration of 0 lets updateList redraw a row in place without the
     * cross-fade.
     */
    private void initContainerRecycleView() {
        mHomeAdapter = new HomeAdapter(this);
        rvHomeContainer.setHasFixedSize(true);
        rvHomeContainer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wrapper = new HeaderAndFooterWrapper(mHomeAdapter);
        wrapper.addHeaderView(mHeaderView);
        rvHomeContainer.setAdapter(wrapper);
        rvHomeContainer.getItemAnimator().setChangeDuration(0);
        rvHomeContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // top is how far the first visible row has scrolled above the list top. The pinned
                // bar is updated only while the header row is still first; past that it keeps its
                // last state.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = layoutManager.findFirstVisibleItemPosition();  //第一个可见项
                View view = layoutManager.findViewByPosition(pos);
                int top = -view.getTop(); //已滑动的距离

                //控制fix
                if (pos == 0) {
                    // Example with mHeight 1200: top 1165 fades the bar in and enables it, top 900
                    // fades it out and disables it.
                    if (top >= mHeight - 40) {
                        llSearchContainerSmall.setEnabled(true);
                        ViewPropertyAnimator.animate(llSearchContainerSmall).alpha(1).setDuration(300);
                    } else {
                        llSearchContainerSmall.setEnabled(false);
                        ViewPropertyAnimator.animate(llSearchContainerSmall).alpha(0).setDuration(300);
                    }
                }

                //控制search big收起
                float transY = llSearchContainerBig.getTranslationY();
                if (transY >= 0) {
                    ViewPropertyAnimator.animate(llSearchContainerBig).translationY(-mTransY).setDuration(300);
                }
            }
        });
    }


    /**
     * Cancelled results and results with no data are ignored. The city arrives as a serializable
     * extra, the dates as an ApartmentDatepickerParam, and each is passed on only when non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CITY:
                CachedCity selectedCity = (CachedCity) data.getSerializableExtra("keySelectedCity");
                if (selectedCity != null) {
                    mPresenter.changeCity(selectedCity);
                }
                break;
            case REQUEST_CODE_SELECT_DATE:
                ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                if (param != null) {
                    mPresenter.changeDateOnActivityResult(param.checkInDate, param.checkOutDate);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The mask is made visible before its alpha animates to 1, so the fade can be seen.
     */
    @OnClick(R.id.ll_search_container_small)
    void onSmallSearchContainerClick() {

        //show 蒙版
        mask.setVisibility(View.VISIBLE);
        ViewPropertyAnimator.animate(llSearchContainerBig).translationY(0).setDuration(300);
        ViewPropertyAnimator.animate(mask).alpha(1).setDuration(300);
    }

    /**
     * The mask is set GONE at once, not after the 300 ms fade, but its alpha still goes to 0 so
     * the next expand fades in from zero.
     */
    @OnClick(R.id.mask)
    void onMaskClick() {
        ViewPropertyAnimator.animate(llSearchContainerBig).translationY(-mTransY).setDuration(300);
        ViewPropertyAnimator.animate(mask).alpha(0).setDuration(300);
        mask.setVisibility(View.GONE);
    }

    /**
     * Overlay clicks are passed to the header view so the pinned bar and the header row share one
     * handling.
     */
    @OnClick(R.id.tv_location)
    void onLocationClick() {
        mHeaderView.onLocationClick();
    }

    @OnClick(R.id.tv_checkin_date)
    void onCheckinDateClick() {
        mHeaderView.onCheckinDateClick();
    }

    @OnClick(R.id.tv_checkout_date)
    void onCheckoutDateClick() {
        mHeaderView.onCheckoutDateClick();
    }

    /**
     * Collapses panel and mask first, then runs the header's search.
     */
    @OnClick(R.id.btn_search_minsu)
    void onSearchBtnClick() {
        ViewPropertyAnimator.animate(llSearchContainerBig).translationY(-mTransY).setDuration(300);
        ViewPropertyAnimator.animate(mask).alpha(0).setDuration(300);
        mask.setVisibility(View.GONE);
        mHeaderView.onSearchBtnClick();
    }

    @OnClick(R.id.tv_search)
    void onSearchTvClick() {
        mHeaderView.onSearchTvClick();
    }

    /**
     * The presenter clears the condition and calls renderSearchCondition, which hides this icon on
     * empty text.
     */
    @OnClick(R.id.iv_clear_search_condition)
    void onClearClick() {
        mPresenter.clearSearchCondition();
    }

    /**
     * Positioning results need no view work here; both callbacks are empty.
     */
    @Override
    public void onPositionSuccess() {
    }

    @Override
    public void onPositionFailed() {
    }

    /**
     * Keeps the two login states aligned: a logged-in User logs into YouFang by card number,
     * otherwise the Account is logged out and its preferences cleared.
     */
    protected void login2YouFang() {
        if (User.getInstance().isLogin()) {
            YouFangLoginManager.getInstance(getActivity()).YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(getActivity());
        }
    }

    /**
     * Binds push only for a logged-in Account whose preference does not yet record a binding, so
     * repeated starts do not bind again.
     */
    protected void bindingPushService() {
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(getActivity())) {
            YouFangLoginManager.getInstance(getActivity()).youfangBindUidCid();
        }
    }


    /**
     * Notifies wrapper, not mHomeAdapter, because the RecyclerView observes the wrapper.
     */
    @Override
    public void renderList(LinkedList<HomeDataBase> data) {
        mHomeAdapter.replaceAll(data);
        wrapper.notifyDataSetChanged();
    }

    /**
     * Logs the browsed data as JSON, then lets the adapter insert it into its list.
     */
    @Override
    public void renderBrowsedProducts(HomeDataBase data) {
        Log.d("browsed", JSON.toJSONString(data));
        mHomeAdapter.insertBrowsedProducts(data);
    }

    @Override
    public void renderHeaderAds(List<NavigationItem> ads) {
        mHeaderView.renderHeadAds(ads);
    }

    /**
     * The header and the overlay search button both switch to the special-event style or back to
     * the plain orange one.
     */
    @Override
    public void renderHeaderSearchBtn(boolean isSummerSpecial) {
        mHeaderView.renderSearchBtn(isSummerSpecial);
        if (isSummerSpecial) {
            btnSearch.setBackgroundResource(com.velralio.android.specialhouse.customer.R.drawable.home_search_btn);
        } else {
            btnSearch.setBackgroundResource(com.velralio.android.specialhouse.customer.R.drawable.btn_orange_fill_rect_bg);
        }

    }

    @Override
    public void renderHeaderNav(List<NavigationItem> nav) {
        mHeaderView.renderNav(nav);
    }

    /**
     * The city is written to the header and to the overlay location text.
     */
    @Override
    public void renderCurrentCity(String currentCity) {
        mHeaderView.renderCurrentCity(currentCity);
        tvLocation.setText(currentCity);
    }

    /**
     * Each date gets a two-character suffix, which getDateSpannableString then styles.
     */
    @Override
    public void renderDate(String checkinDate, String checkoutDate, String stayDays, String checkinWeek, String checkoutWeek) {
        mHeaderView.renderDate(checkinDate, checkoutDate, stayDays, checkinWeek, checkoutWeek);
        tvCheckinDate.setText(getDateSpannableString(checkinDate + "入住"));
        tvCheckoutDate.setText(getDateSpannableString(checkoutDate + "离开"));
    }

    /**
     * Styles the last two characters, the suffix from renderDate, at 13sp converted to pixels and
     * in grey. For a 7-character string the spans cover indices 5 and 6; a string shorter than two
     * characters would give a negative start.
     */
    private SpannableString getDateSpannableString(String date) {
        int smallTextSize = ((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 13, getResources()
                        .getDisplayMetrics()));
        SpannableString spannableString = new SpannableString(date);
        spannableString.setSpan(new AbsoluteSizeSpan(
                        smallTextSize, false),
                spannableString.length() - 2,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B2B2")),
                spannableString.length() - 2,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The clear icon shows only for non-empty text; null and "" both hide it.
     */
    @Override
    public void renderSearchCondition(String searchCondition) {
        mHeaderView.renderSearchCondition(searchCondition);
        tvSearch.setText(searchCondition);
        if (TextUtils.isEmpty(searchCondition)) {
            ivClearCondition.setVisibility(View.GONE);
        } else {
            ivClearCondition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * adapterPosition counts rows inside mHomeAdapter; the wrapper index adds the header count, so
     * with one header, row 3 is notified as 4.
     */
    @Override
    public void updateList(int adapterPosition) {
        mHomeAdapter.updateStoryItem(adapterPosition);
        wrapper.notifyItemChanged(wrapper.getHeaderCount() + adapterPosition);
    }

    @Override
    public void renderSearchContainerSmall(String text) {
        tvSearchContainerSmall.setText(text);
    }

    /**
     * Also closes the pull-to-refresh header if a pull started this load.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (ptrHome.isRefreshing()) {
            ptrHome.refreshComplete();
        }
    }

    /**
     * With houses in the located city, "是" switches to the city the presenter located, when it has
     * one. Without houses, "是" opens the city picker, whose result returns through
     * onActivityResult under REQUEST_CODE_SELECT_CITY. "否" just closes either dialog.
     */
    @Override
    public void showChangeCityDialog(String cityName, boolean isHasHouse) {
        if (isHasHouse) {
            isSwitchCityDialog = new ConfirmDialog.Builder(getActivity()).setMessage("系统检测到您当前的城市为" + cityName+",是否要更换城市")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CachedCity locateCity = mPresenter.getCurrentCityFromBaidu();
                            if (locateCity != null) {
                                mPresenter.changeCity(locateCity);
                            }
                        }
                    }).setNegativeButton("否", null)
                    .create();
            isSwitchCityDialog.show();

        } else {
            isLocatedCityEmptyDialog = new ConfirmDialog.Builder(getActivity()).setMessage("很抱歉,当前城市" + cityName+"暂无数据,请试试选择其他城市")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), CitySwitchActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
                        }
                    }).setNegativeButton("否", null)
                    .create();
            isLocatedCityEmptyDialog.show();
        }
    }
    /**
     * Each call to showChangeCityDialog replaces the dialog held in the matching field.
     */
    private ConfirmDialog isSwitchCityDialog;
    private ConfirmDialog isLocatedCityEmptyDialog;
}
