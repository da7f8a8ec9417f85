/*
 * Hosts the house detail screen and implements its view contract. On creation it takes the house
 * and dates from the intent extras, or from saved dates, records a detail view and asks the
 * presenter to load. The presenter calls back the render methods to fill the header banner, the
 * row list, the collect icon and the bottom booking bar. The public goTo methods open pages or
 * popups from the presenter's last response. Most do nothing while no response is held. Dates
 * picked in the calendar return through onActivityResult and go to the presenter.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.domain.interactor.CollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDepositInfo;
import com.velralio.android.youfang.mvp.presentation.product.details.adapter.DetailAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.bedinfo.BedInfoActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.comment.CommentListActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.housedesc.HouseDescActivity;
import com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity;
import com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity;
import com.velralio.android.youfang.mvp.ui.LandlordPopUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * House detail. Extras: "ApartmentInfoRequestParam" (HouseInfoRequestParam: house and dates) or
 * "HouseId" (long; the saved dates are used).
 */
public class ProductDetailActivity extends BaseMvpActivity<ProductDetailPresenter> implements IProductDetailView {

    /**
     * Page name sent with the page-open event and with the collect and book tap events.
     */
    public static final String PAGE_NAME = "youfangDetailPage";
    /**
     * Request code for the calendar started in goToDatePicker; onActivityResult reacts only to
     * this code.
     */
    static final int REQUEST_CODE_SELECT_DATE = 1002;

    private DetailAdapter mAdapter;
    /**
     * Wraps mAdapter so mHeader sits above the rows; change notifications are sent to this
     * wrapper.
     */
    private HeaderAndFooterWrapper mWrapper;
    /**
     * Inflated once in initViews and added as the wrapper's header. It holds the banner, the house
     * title and the image count.
     */
    private View mHeader;
    private Banner mBanner;
    private ImageView mIvCollect;
    private TextView mTvPrice;
    private TextView mTvBook;
    /**
     * Last images passed to renderHeader. The banner click reads this field at click time rather
     * than the captured parameter.
     */
    private List<DetailHouseImage> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_view_act);
        // Views are set up before the presenter gets any data or load request, so fields like
        // mHeader, mBanner and the bottom bar are assigned before any render callback.
        initViews();
        // The explicit request param takes priority: its house id and dates go straight to the
        // presenter.
        HouseInfoRequestParam param = (HouseInfoRequestParam) getIntent().getSerializableExtra("ApartmentInfoRequestParam");
        if (param != null) {
            getPresenter().initData(param.houseId, param.getCheckInDate(), param.getCheckOutDate());
        } else {
            // Fallback path: the dates come from the last stored dates (index 0 is check-in, index
            // 1 is check-out). The house id comes from the "HouseId" extra and is 0 when that
            // extra is absent.
            Calendar[] dates = CustomerUtils.getLastDateFromSP(this);
            getPresenter().initData(getIntent().getLongExtra("HouseId", 0), dates[0], dates[1]);
        }
        // Counted on every creation, including a detail page opened from another house's page.
        FeedBackManager.recordDetailShow(getApplicationContext());
        // Loading starts only after initData, so the request uses the chosen house and dates.
        getPresenter().getDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, so coming back from a sub-page reports another page open.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        // One repository is built and shared by both interactors; the activity itself is passed as
        // the view.
        ProductRepository repository = ProductRepositoryImp.getInstance(this, new ProductStoreFactory(this));
        return new ProductDetailPresenter(new ProductDetailsInteractor(repository), new CollectionInteractor(repository), this);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvCollect = (ImageView) findViewById(R.id.iv_collect);
        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "collect");
                // The presenter decides the new state and reports it back through renderCollect.
                getPresenter().toggleCollect();
            }
        });
        mTvPrice = (TextView) findViewById(R.id.tv_price_bottom);
        mTvBook = (TextView) findViewById(R.id.tv_book);
        mTvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "book");
                goToBook();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_detail_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DetailAdapter(this);
        // Rows go into mAdapter, and the wrapper becomes the RecyclerView's adapter.
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        // Inflated with the RecyclerView as parent for layout params but not attached (false); the
        // wrapper places it as a header.
        mHeader = LayoutInflater.from(this).inflate(R.layout.detail_view_header, recyclerView, false);
        mBanner = (Banner) mHeader.findViewById(R.id.house_image);
        mWrapper.addHeaderView(mHeader);
        recyclerView.setAdapter(mWrapper);
    }

    @Override
    public void renderHeader(String title, String priceDesc, final List<DetailHouseImage> images) {
        ((TextView) findViewById(R.id.details_head_title)).setText(title);
        ((TextView) mHeader.findViewById(R.id.house_title)).setText(title);
        // Saved for openImages before the banner is set up, so a tap uses this list.
        mImages = images;
        ((TextView) mHeader.findViewById(R.id.tv_img_num)).setText(images == null ? "0" : String.valueOf(images.size()));
        // The banner is set up only when images exist. With a null or empty list it is left
        // untouched, though the count above still shows "0".
        if (YouFangUtils.isNotEmpty(images)) {
            mBanner.setAdapter(new Banner.Adapter() {
                @Override
                public void fillBannerItem(Banner banner, View itemView, Object model, int position) {
                    // Each model is one DetailHouseImage from the list passed to setData.
                    ImageUtils.displayImage(ProductDetailActivity.this, ((DetailHouseImage) model).ImageUrl, (ImageView) itemView);
                }
            });
            mBanner.setOnItemClickListener(new Banner.OnItemClickListener() {
                @Override
                public void onBannerItemClick(Banner banner, View itemView, Object model, int position) {
                    openImages(mImages, position);
                }
            });
            // Data is set last, after the fill adapter and the click listener are in place.
            mBanner.setData(R.layout.banner_item_image, images, null);
        }
    }

    @Override
    public void renderList(List<DetailBaseData> list) {
        // Replaces all rows, then notifies the wrapper so its header stays counted in positions.
        mAdapter.replaceAll(list);
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void renderCollect(boolean isCollected) {
        // Both the selected state and the icon are set, so they stay in step.
        mIvCollect.setSelected(isCollected);
        mIvCollect.setImageResource(isCollected ? R.drawable.icon_collect_selected : R.drawable.icon_collect_unselected);
    }

    @Override
    public void renderBook(boolean canBook, String totalPrice) {
        mTvPrice.setText(totalPrice);
        // Bookable dates show "立即预订", otherwise "选择日期". goToBook makes a matching split when the
        // button is tapped.
        mTvBook.setText(canBook ? "立即预订" : "选择日期");
    }

    @Override
    public void gotoLogin() {
        Intent intent = new Intent();
        // The login screen is addressed by package and class name, not by a class reference.
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
        startActivity(intent);
    }

    /**
     * Booking needs a login and bookable dates; without dates the picker opens first.
     */
    void goToBook() {
        ProductDetailsResp resp = getPresenter().getResponse();
        // Nothing happens until details have loaded.
        if (resp == null) {
            return;
        }
        // Date checks come before the login check. A house that cannot be booked, or one with no
        // check-in date, opens the calendar. Example: a logged-out user with no dates sees the
        // calendar, not login.
        if (!resp.IsCanBooking || getPresenter().getCheckIn() == null) {
            goToDatePicker();
            return;
        }
        if (!Account.getInstance().isLogin()) {
            gotoLogin();
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivity"));
        // The fill-order screen receives the presenter's request object for this house and dates.
        intent.putExtra("getProductDetailsReq", getPresenter().getProductDetailsReq());
        startActivity(intent);
    }

    private void openImages(List<DetailHouseImage> images, int position) {
        // A null or empty image list opens nothing.
        if (YouFangUtils.isEmpty(images)) {
            return;
        }
        Intent intent = new Intent(this, ApartmentDetailImageBrowseActivity.class);
        // Copied into an ArrayList so the extra is Serializable, whatever list type was given.
        intent.putExtra("HouseImages", (Serializable) new ArrayList<>(images));
        intent.putExtra("DefaultPosition", position);
        startActivity(intent);
    }

    public void goToBedListPage(ArrayList<String> bedDataArray) {
        Intent intent = new Intent(this, BedInfoActivity.class);
        intent.putExtra("detail_bed_info", bedDataArray);
        startActivity(intent);
    }

    public void goToCommentPage() {
        Intent intent = new Intent(this, CommentListActivity.class);
        // Only the house id is passed; the comment page works from that id.
        intent.putExtra("HouseId", getPresenter().getHouseId());
        startActivity(intent);
    }

    public void goToMapPage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        // Needs location info; the map gets the Baidu coordinates, the address text and the house
        // title.
        if (resp == null || resp.LocationInfo == null) {
            return;
        }
        Intent intent = new Intent(this, DetailMapActivity.class);
        intent.putExtra("BaiduLatitude", resp.LocationInfo.BaiduLat);
        intent.putExtra("BaiduLongitude", resp.LocationInfo.BaiduLng);
        intent.putExtra("Address", resp.LocationInfo.AddressDesc);
        intent.putExtra("houseName", resp.HouseTitle);
        startActivity(intent);
    }

    public void goToMoreDescriptionPage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        if (resp == null) {
            return;
        }
        Intent intent = new Intent(this, HouseDescActivity.class);
        // A missing extended description sends a null text extra. The description list is sent as
        // a JSON string.
        intent.putExtra("extra_key_house_desc", resp.ExtendedDescription == null ? null : resp.ExtendedDescription.HouseDesc);
        intent.putExtra("extra_key_house_descriptions", JSON.toJSONString(resp.HouseDescriptions));
        startActivity(intent);
    }

    public void goToDatePicker() {
        // No month is given, so the calendar opens at its default.
        goToDatePicker(null);
    }

    /**
     * The price calendar of this house, opened at a month ("yyyy-MM") when one is given.
     */
    public void goToDatePicker(String month) {
        ApartmentDatepickerParam param = new ApartmentDatepickerParam();
        // Current dates are prefilled, so the calendar opens showing the stay already chosen.
        param.checkInDate = getPresenter().getCheckIn();
        param.checkOutDate = getPresenter().getCheckOut();
        // Selectable dates start now, with a dateRange of 180 counted from there.
        param.startDate = DateTimeUtils.getCurrentDateTime();
        param.dateRange = 180;
        param.houseId = getPresenter().getHouseId();
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtra("ApartmentDatepickerParam", param);
        intent.putExtra("isShowPrice", true);
        // The month extra is added only when non-empty, so null and "" behave alike.
        if (!TextUtils.isEmpty(month)) {
            intent.putExtra("selectedMonth", month);
        }
        // The picked dates return in onActivityResult under REQUEST_CODE_SELECT_DATE.
        startActivityForResult(intent, REQUEST_CODE_SELECT_DATE);
    }

    public void goToFacilityPage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        if (resp == null || resp.HouseBaseInfo == null) {
            return;
        }
        Intent intent = new Intent(this, FacilitiesActivity.class);
        // The facilities list is passed as a JSON string.
        intent.putExtra("extra_key_facilities", JSON.toJSONString(resp.HouseBaseInfo.NewFacilities));
        startActivity(intent);
    }

    public void goToCashPledgePage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        if (resp != null && resp.DepositInfos != null) {
            // The deposit list is copied into a new ArrayList of PreviewDepositInfo; the popup is
            // anchored to the window's decor view.
            LandlordPopUtils.popupDepositInfo(this, getWindow().getDecorView(), new ArrayList<PreviewDepositInfo>(resp.DepositInfos));
        }
    }

    public void goToExtraExpensePage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        if (resp != null && resp.ExtraExpense != null) {
            // Skipped when the response or its extra-expense data is missing.
            LandlordPopUtils.popupExtraCharges(this, getWindow().getDecorView(), resp.ExtraExpense);
        }
    }

    public void goToLandlordDemandPage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        if (resp != null && resp.ExtendedDescription != null) {
            // Skipped when the response or its extended description is missing.
            LandlordPopUtils.popupLandlordAsked(this, getWindow().getDecorView(), resp.ExtendedDescription);
        }
    }

    public void goToCancelRulePage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        // The response, its rule and the rule's order list must all be present before the popup
        // opens.
        if (resp != null && resp.BookingCancelRule != null && resp.BookingCancelRule.CancelRulesForOrder != null) {
            LandlordPopUtils.popCancelRules(this, getWindow().getDecorView(), resp.BookingCancelRule.CancelRulesForOrder);
        }
    }

    /**
     * Chat with the landlord; needs a login.
     */
    public void contactLandlord() {
        ProductDetailsResp resp = getPresenter().getResponse();
        // Skipped without landlord data or with an empty landlord id; login is checked only after
        // that.
        if (resp == null || resp.Landlord == null || TextUtils.isEmpty(resp.Landlord.LandlordId)) {
            return;
        }
        if (!Account.getInstance().isLogin()) {
            gotoLogin();
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity"));
        // Here the string id is parsed to a long, so it must be numeric, or Long.parseLong throws
        // NumberFormatException.
        intent.putExtra("friendId", Long.parseLong(resp.Landlord.LandlordId));
        intent.putExtra("friendName", resp.Landlord.LandlordName);
        startActivity(intent);
    }

    public void goToLandlordPage() {
        ProductDetailsResp resp = getPresenter().getResponse();
        if (resp == null || resp.Landlord == null || TextUtils.isEmpty(resp.Landlord.LandlordId)) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.account.LandlordPageActivity"));
        // Unlike in chat, the landlord id stays a string here.
        intent.putExtra("landlordId", resp.Landlord.LandlordId);
        intent.putExtra("houseId", getPresenter().getHouseId());
        startActivity(intent);
    }

    public void goToDetailsActivity(OtherHouse house) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // Only HouseId is sent, so the new page takes the saved-dates path in onCreate.
        intent.putExtra("HouseId", house.HouseId);
        startActivity(intent);
    }

    public void goToPhotoListPage(RatePlanItem item) {
        // Opens the rate plan's own photos at the first one.
        openImages(item.HouseImages, 0);
    }

    public void goToRPbook(RatePlanItem item) {
        // The rate plan argument is unused: booking goes through the same checks as the bottom
        // button.
        goToBook();
    }

    public void goToRPNotesPage(RatePlanItem item) {
        Intent intent = new Intent(this, AggregateDetailActivity.class);
        // The whole rate plan item is passed as the extra.
        intent.putExtra("ProductCheckinNotes", item);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the calendar that carries data is handled; a cancel leaves the
        // dates unchanged.
        if (requestCode == REQUEST_CODE_SELECT_DATE && resultCode == Activity.RESULT_OK && data != null) {
            ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getSerializableExtra("ApartmentDatepickerParam");
            // Both dates are required before the presenter is told of the change.
            if (param != null && param.checkInDate != null && param.checkOutDate != null) {
                getPresenter().changeDates(param.checkInDate, param.checkOutDate);
            }
        }
    }
}
