/*
 * Drives the house detail screen: initData or changeDates set the house and stay, getDetails sends
 * them as a request, and the response is kept, recorded as a browsed house and turned into the
 * header, section list, collect state and booking bar on the view. buildList and its helpers build
 * the section list in a fixed order, and each skips a section whose data is missing or empty. The
 * collect flag starts from the response and afterwards follows the results of toggleCollect. Most
 * view calls are guarded by isAttached, so callbacks that arrive after the view detaches do not
 * touch it.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.adapter.DetailAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseCommentData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateInStockData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDateNoStockData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseDescriptionData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseInfoData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseLandlordData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseListData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseLocationData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRatePlanData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * House detail: loads the house for the chosen dates, lays it out in sections, collects it, and
 * prepares the booking form.
 */
public class ProductDetailPresenter extends BasePresenter<IProductDetailView> {

    /**
     * Note ids the detail list opens a page for.
     */
    public static final int NOTES_CASH_PLEDGE = 6;
    public static final int NOTES_EXTRA_CHARGES = 7;
    public static final int NOTES_TENANT_ASK = 12;
    public static final int NOTES_UNSUBSCRIBE_RULES = 13;

    private ProductDetailsInteractor mDetailsInteractor;
    private CollectionInteractor mCollectionInteractor;
    private Context mContext;

    /**
     * Set by initData or changeDates. A null date disables booking, and a null check-in switches
     * the date section to its choose-a-date hint.
     */
    private long mHouseId;
    private Calendar mCheckIn;
    private Calendar mCheckOut;
    /**
     * The last response delivered while the view was attached; null until then.
     */
    private ProductDetailsResp mResponse;
    /**
     * Seeded from the response's IsCollected and then updated by successful collect or uncollect
     * calls. toggleCollect reads it to choose between add and delete.
     */
    private boolean mCollected;

    public ProductDetailPresenter(ProductDetailsInteractor detailsInteractor, CollectionInteractor collectionInteractor,
                                  Context context) {
        mDetailsInteractor = detailsInteractor;
        mCollectionInteractor = collectionInteractor;
        mContext = context;
    }

    /**
     * Only stores the values. getDetails builds its request from them, so call this before the
     * first load; until then mHouseId is 0.
     */
    public void initData(long houseId, Calendar checkIn, Calendar checkOut) {
        mHouseId = houseId;
        mCheckIn = checkIn;
        mCheckOut = checkOut;
    }

    public long getHouseId() {
        return mHouseId;
    }

    public Calendar getCheckIn() {
        return mCheckIn;
    }

    public Calendar getCheckOut() {
        return mCheckOut;
    }

    public ProductDetailsResp getResponse() {
        return mResponse;
    }

    /**
     * Replaces both dates and reloads at once. The old response stays in mResponse until the new
     * one arrives.
     */
    public void changeDates(Calendar checkIn, Calendar checkOut) {
        mCheckIn = checkIn;
        mCheckOut = checkOut;
        getDetails();
    }

    /**
     * Dates go out as yyyy-MM-dd text, and a null date is sent as null rather than formatted.
     */
    public GetProductDetailsReq getProductDetailsReq() {
        GetProductDetailsReq req = new GetProductDetailsReq();
        req.HouseId = mHouseId;
        req.CheckInDate = mCheckIn == null ? null : CalendarUtils.formatCalendar(mCheckIn, "yyyy-MM-dd");
        req.CheckOutDate = mCheckOut == null ? null : CalendarUtils.formatCalendar(mCheckOut, "yyyy-MM-dd");
        return req;
    }

    public void getDetails() {
        // Loading is shown only to an attached view, but the request is sent either way.
        if (isAttached()) {
            getView().showLoading();
        }
        mDetailsInteractor.getProductDetails(getProductDetailsReq(), new ProductRepository.DataCallback<ProductDetailsResp>() {
            @Override
            public void onDataLoaded(ProductDetailsResp data) {
                // A reply that arrives after detach is dropped whole: the response, the collect
                // flag and the browsed record are all left unchanged.
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                mResponse = data;
                mCollected = data.IsCollected;
                // Records the house in browsing history, built by toBrowsed, before rendering.
                mDetailsInteractor.saveBrowsedProduct(toBrowsed(data));
                getView().renderHeader(data.HouseTitle, data.DailyPriceDesc, data.HouseImages);
                getView().renderList(buildList(data));
                getView().renderCollect(mCollected);
                // Booking needs the server's IsCanBooking and both dates. When TotalPrice is above
                // zero, the price label is TotalPrice passed through MathUtils.roundingUpInt with
                // a ¥ prefix; a TotalPrice of 0 falls back to the daily price text.
                getView().renderBook(data.IsCanBooking && mCheckIn != null && mCheckOut != null,
                        data.TotalPrice > 0 ? "¥" + MathUtils.roundingUpInt(data.TotalPrice) : data.DailyPriceDesc);
            }

            @Override
            public void onError(ErrorBundle error) {
                if (isAttached()) {
                    getView().hideLoading();
                }
                // Errors are passed on even when the view is gone; only hideLoading is guarded.
                handleError(error);
            }
        });
    }

    /**
     * Collects the house, or drops it from the collection; a guest who is not logged in is sent
     * to log in first.
     */
    public void toggleCollect() {
        // A logged-out user is sent to login and no request is made.
        if (!Account.getInstance().isLogin()) {
            if (isAttached()) {
                getView().gotoLogin();
            }
            return;
        }
        // The branch follows the local flag, so the request matches what the screen last showed as
        // collected.
        if (mCollected) {
            DeleteCollectionParam param = new DeleteCollectionParam();
            param.UserId = Account.getInstance().getUserId();
            param.HouseId = mHouseId;
            mCollectionInteractor.getDeleteCollectData(param, new CollectionInteractor.DeleteCollectCallback() {
                @Override
                public void onDeleteCollectStatusDataLoaded() {
                    // On success the flag flips and the view shows the new state. On failure,
                    // below, the flag and icon stay as they were and only a toast appears.
                    onCollectChanged(false, "已取消收藏");
                }

                @Override
                public void onError(ErrorBundle error) {
                    showToast("取消收藏失败");
                }
            });
        } else {
            CollectionParam param = new CollectionParam();
            param.UserId = Account.getInstance().getUserId();
            param.HouseId = mHouseId;
            mCollectionInteractor.getAddCollectData(param, new CollectionInteractor.AddCollectCallback() {
                @Override
                public void onAddCollectStatusDataLoaded() {
                    onCollectChanged(true, "收藏成功");
                }

                @Override
                public void onError(ErrorBundle error) {
                    showToast("添加收藏失败");
                }
            });
        }
    }

    /**
     * Sets the flag even when detached, so the next toggle still picks the right request.
     */
    private void onCollectChanged(boolean collected, String msg) {
        mCollected = collected;
        if (isAttached()) {
            getView().renderCollect(collected);
            showToast(msg);
        }
    }

    /**
     * Builds the browsing-history record from the response but takes the id from mHouseId.
     * Optional parts are copied only when present: the first image, the business area, and the
     * rental type code parsed by toInt, so a code like "x" is stored as -1.
     */
    private OtherHouse toBrowsed(ProductDetailsResp data) {
        OtherHouse house = new OtherHouse();
        house.HouseId = mHouseId;
        house.HouseTitle = data.HouseTitle;
        house.DailyPriceDesc = data.DailyPriceDesc;
        if (YouFangUtils.isNotEmpty(data.HouseImages)) {
            house.ImageUrl = data.HouseImages.get(0).ImageUrl;
        }
        if (data.LocationInfo != null) {
            house.LocationDesc = data.LocationInfo.BusinessAreaDesc;
        }
        if (data.HouseBaseInfo != null && !TextUtils.isEmpty(data.HouseBaseInfo.RentalTypeCode)) {
            house.RentalType = toInt(data.HouseBaseInfo.RentalTypeCode);
        }
        return house;
    }

    /**
     * The sections in screen order; a section without data is left out.
     */
    List<DetailBaseData> buildList(ProductDetailsResp data) {
        List<DetailBaseData> list = new ArrayList<>();
        if (data.HouseBaseInfo != null) {
            list.add(houseInfo(data.HouseBaseInfo));
        }
        // The date section is always added, even when base info is missing; it picks its in-stock
        // or no-stock form itself.
        list.add(dateSection(data));
        if (YouFangUtils.isNotEmpty(data.RatePlans)) {
            // Each rate plan becomes its own row and keeps its index in the plan list as position.
            for (int i = 0; i < data.RatePlans.size(); i++) {
                list.add(ratePlan(data.RatePlans.get(i), i));
            }
        }
        // A comment count that is empty or exactly "0" hides the section; any other text, such as
        // "12", shows it.
        if (data.Comment != null && !TextUtils.isEmpty(data.Comment.CommentsCount) && !"0".equals(data.Comment.CommentsCount)) {
            HouseCommentData comment = new HouseCommentData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_COMMENT);
            comment.houseComment = data.Comment;
            list.add(comment);
        }
        if (data.LocationInfo != null) {
            HouseLocationData location = new HouseLocationData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_LOCATION);
            location.locationInfo = data.LocationInfo;
            location.trafficIntro = data.TrafficIntro;
            list.add(location);
        }
        if (data.ExtendedDescription != null && !TextUtils.isEmpty(data.ExtendedDescription.HouseDesc)) {
            HouseDescriptionData desc = new HouseDescriptionData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_DESCRIPTION);
            desc.description = data.ExtendedDescription.HouseDesc;
            desc.houseDescriptions = data.HouseDescriptions;
            list.add(desc);
        }
        // Without base info, facilities is null and the section is skipped, the same as an empty
        // result from roomFacilities.
        List<Facilities> facilities = data.HouseBaseInfo == null ? null : roomFacilities(data.HouseBaseInfo.NewFacilities);
        if (YouFangUtils.isNotEmpty(facilities)) {
            HouseFacilityData facility = new HouseFacilityData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_FACILITY);
            facility.facilities = facilities;
            list.add(facility);
        }
        HouseCheckInNoteData notes = new HouseCheckInNoteData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_NOTES);
        notes.notes = getCheckInNotes(data);
        // getCheckInNotes never returns null, so checking for empty is enough to drop the section.
        if (!notes.notes.isEmpty()) {
            list.add(notes);
        }
        if (data.Landlord != null) {
            HouseLandlordData landlord = new HouseLandlordData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_LANDLORD);
            landlord.landlord = data.Landlord;
            // showLandlord is a text flag: "1" when the landlord has an id, "0" when the id is
            // empty.
            landlord.showLandlord = TextUtils.isEmpty(data.Landlord.LandlordId) ? "0" : "1";
            list.add(landlord);
        }
        if (YouFangUtils.isNotEmpty(data.OtherHouses)) {
            HouseListData others = new HouseListData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_LIST);
            others.title = "房东的其他房源";
            others.houses = data.OtherHouses;
            others.cspot = "otherhouse";
            list.add(others);
        }
        return list;
    }

    private HouseInfoData houseInfo(HouseBaseInfo base) {
        HouseInfoData info = new HouseInfoData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_INFO);
        // When HouseType is empty, the type falls back to the rental type label, which is null for
        // an unknown code.
        info.type = TextUtils.isEmpty(base.HouseType) ? rentalType(base.RentalTypeCode) : base.HouseType;
        info.room = base.RoomAndLobbyDesc;
        // Each optional field gets its unit only when present: for example, AreaDesc "45" gives
        // "45m²". An empty value stays null rather than showing a bare unit.
        info.area = TextUtils.isEmpty(base.AreaDesc) ? null : base.AreaDesc + "m²";
        info.bedNum = TextUtils.isEmpty(base.NumberOfBedDesc) ? null : base.NumberOfBedDesc + "张床";
        // The bed list is copied into a new ArrayList, so adding to or removing from the row's
        // list leaves the response's list unchanged.
        info.bedDataArray = base.BedDataArray == null ? null : new ArrayList<>(base.BedDataArray);
        info.peopleNum = TextUtils.isEmpty(base.MaxOccupancy) ? null : "宜住" + base.MaxOccupancy + "人";
        return info;
    }

    /**
     * Bookable dates show the stay; otherwise the next three months to pick other dates from.
     */
    private DetailBaseData dateSection(ProductDetailsResp data) {
        // Uses the same test as the booking button in getDetails, so within one render the date
        // section and the button agree.
        if (data.IsCanBooking && mCheckIn != null && mCheckOut != null) {
            HouseDateInStockData date = new HouseDateInStockData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK);
            date.checkInDate = CalendarUtils.formatCalendar(mCheckIn, "yyyy-MM-dd");
            date.checkOutDate = CalendarUtils.formatCalendar(mCheckOut, "yyyy-MM-dd");
            return date;
        }
        HouseDateNoStockData date = new HouseDateNoStockData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK);
        // With a check-in but no stock, the hint says the dates are taken; without a check-in, it
        // asks for one.
        date.hint = mCheckIn == null ? "请选择入住日期" : "所选日期已被预订，请选择其他日期";
        date.dateList = new ArrayList<>();
        // The check-in is cloned because month is advanced below. Advancing mCheckIn itself would
        // shift the stay sent in the next request.
        Calendar month = mCheckIn == null ? Calendar.getInstance() : (Calendar) mCheckIn.clone();
        // Builds three entries starting at the check-in month, or at the current month. Each has a
        // display label and a yyyy-MM key; for example, a March start gives March, April and May.
        for (int i = 0; i < 3; i++) {
            date.dateList.add(new HouseDateNoStockData.DateItem(CalendarUtils.formatCalendar(month, "yyyy年M月"),
                    CalendarUtils.formatCalendar(month, "yyyy-MM")));
            month.add(Calendar.MONTH, 1);
        }
        return date;
    }

    private HouseRatePlanData ratePlan(RatePlanItem item, int position) {
        HouseRatePlanData rp = new HouseRatePlanData(DetailAdapter.ITEM_VIEW_TYPE_HOUSE_RPITEM);
        rp.ratePlanItem = item;
        rp.position = position;
        // Cover image, cancel rule, rental type and bed info are filled only when their source is
        // present; otherwise they keep their defaults.
        if (YouFangUtils.isNotEmpty(item.HouseImages)) {
            rp.coverImg = item.HouseImages.get(0).ImageUrl;
        }
        if (item.BookingCancelRule != null) {
            rp.rule = item.BookingCancelRule.CancelRuleDesc;
        }
        if (item.HouseBaseInfo != null) {
            rp.rentalType = rentalType(item.HouseBaseInfo.RentalTypeCode);
            rp.bedInfo = item.HouseBaseInfo.NumberOfBedDesc;
        }
        return rp;
    }

    /**
     * Room facilities (type code "1") of every group.
     */
    static List<Facilities> roomFacilities(List<NewFacilities> groups) {
        List<Facilities> list = new ArrayList<>();
        // A null group list, or a group with null facilities, yields no entries rather than
        // failing, and the result is never null.
        if (groups != null) {
            for (NewFacilities group : groups) {
                if (group.Facilities != null) {
                    for (Facilities facility : group.Facilities) {
                        // The code is compared as text, so "1" matches but "01" or " 1" does not.
                        if ("1".equals(facility.FacilityTypeCode)) {
                            list.add(facility);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Check-in notes; deposit, extra charges, tenant requirements and cancel rules open a page.
     */
    List<CheckInNotesModel> getCheckInNotes(ProductDetailsResp data) {
        // Notes are added in a fixed order: breakfast, invoice, deposit, extra charges, minimum
        // stay, reception time, tenant requirements, cancel rules. The ids do not follow that
        // order, and only the four NOTES_ ids are clickable.
        List<CheckInNotesModel> notes = new ArrayList<>();
        if (data.BookingCancelRule != null && data.BookingCancelRule.HasBreakfast) {
            notes.add(note(0, "早餐", "含早餐", false));
        }
        if (data.BookingCancelRule != null && data.BookingCancelRule.InvoiceInfo != null
                && !TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)) {
            notes.add(note(1, "发票", data.BookingCancelRule.InvoiceInfo.Detail, false));
        }
        if (YouFangUtils.isNotEmpty(data.DepositInfos)) {
            for (DepositInfo deposit : data.DepositInfos) {
                // Only the first deposit with PaymentType "1" is shown, with its Amount as the
                // content; the break keeps any further matching deposits out.
                if ("1".equals(deposit.PaymentType)) {
                    notes.add(note(NOTES_CASH_PLEDGE, "押金", deposit.Amount, true));
                    break;
                }
            }
        }
        if (data.ExtraExpense != null && YouFangUtils.isNotEmpty(data.ExtraExpense.ExpenseDetail)) {
            notes.add(note(NOTES_EXTRA_CHARGES, "额外费用", "查看", true));
        }
        if (data.BookingCancelRule != null) {
            // A minimum stay that is empty or "0" is skipped; "2" shows as "2天".
            if (!TextUtils.isEmpty(data.BookingCancelRule.MinStayDays) && !"0".equals(data.BookingCancelRule.MinStayDays)) {
                notes.add(note(4, "最少入住天数", data.BookingCancelRule.MinStayDays + "天", false));
            }
            // Reception time needs both ends; for example, start "14:00" and end "22:00" give
            // "14:00-22:00".
            if (!TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime) && !TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)) {
                notes.add(note(8, "接待时间", data.BookingCancelRule.ServiceStartTime + "-" + data.BookingCancelRule.ServiceEndTime, false));
            }
        }
        if (data.ExtendedDescription != null && !TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)) {
            notes.add(note(NOTES_TENANT_ASK, "对房客要求", "查看", true));
        }
        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.CancelRuleDesc)) {
            notes.add(note(NOTES_UNSUBSCRIBE_RULES, "退订规则", data.BookingCancelRule.CancelRuleDesc, true));
        }
        return notes;
    }

    private static CheckInNotesModel note(int id, String title, String content, boolean click) {
        CheckInNotesModel model = new CheckInNotesModel();
        model.id = id;
        model.title = title;
        model.content = content;
        model.click = click;
        // textColor mirrors click as 1 for clickable notes and 0 otherwise.
        model.textColor = click ? 1 : 0;
        return model;
    }

    /**
     * Maps a rental type code to its label: "0" whole unit, "1" single room, "2" bed. Any other
     * code, or one that cannot be parsed, gives null.
     */
    static String rentalType(String code) {
        switch (toInt(code)) {
            case 0:
                return "整套出租";
            case 1:
                return "独立单间";
            case 2:
                return "床位";
            default:
                return null;
        }
    }

    /**
     * Any parse failure, including a null value, gives -1, which matches no rental type case.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }
}
