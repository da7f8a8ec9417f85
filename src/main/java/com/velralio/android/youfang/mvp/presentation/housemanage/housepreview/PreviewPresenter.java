/*
 * Loads a house preview by audit id through the interactor and turns the returned product details
 * into view-ready strings and lists. getHouseInfo shows loading and starts the request. The shared
 * callback drops results once the view is detached; otherwise it hides loading, keeps the response
 * and sales tags, and renders the header, tags, house info, location, landlord, description,
 * facilities and check-in notes in that order. Helper methods build labels from the house base
 * info, select up to four room facilities, and assemble check-in note models tagged with the NOTES
 * constants. The stored response later feeds the share text and the sales-tag getter.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.LocationInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.HousePreInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.ArrayList;
import java.util.List;

public class PreviewPresenter extends BasePresenter<PreviewView> {
    private HousePreInteractor preInteractor;
    /**
     * Holds the details from the last successful load. It is null until then and is read by
     * getProductDetailsResp and getShareContent.
     */
    private ProductDetailsResp response;
    /**
     * Sales tags from the last load, returned as-is by getSalesTagInfo.
     */
    private ArrayList<SalesTagInfo> mSalesTagInfos;
    /***********************入住预览规则类型 begin****************************/
    public static final int NOTES_BREAKFAST = 0;     // 早餐
    public static final int NOTES_INVOICE = 1;       // 发票
    public static final int NOTES_CASH_PLEDGE = 2;   // 押金
    public static final int NOTES_EXTRA_CHARGES = 3; // 额外费用
    public static final int NOTES_MIN_CHECK_IN = 4;  // 最少入住天数
    public static final int NOTES_MAX_CHECK_IN = 5;  // 最多入住天数
    public static final int NOTES_RECEIVE_TIME = 6;  // 接待时间
    public static final int NOTES_TIME_ASK = 7;      // 时间要求

    /**
     * These are bit flags tested against BookingType, and one type can combine several; for
     * example, 6 means both the minimum and maximum advance-day rules apply.
     */
    public static final int BOOK_TYPE_NONE = 1; // 提前预定（1-无需提前预订）
    public static final int BOOK_TYPE_MIN_ADVANCE_DAYS = 2; // 提前预定（2-最少提前XX天预订）
    public static final int BOOK_TYPE_MAX_ADVANCE_DAYS = 4; // 提前预定（4-最多提前XX天预订）
    public static final int BOOK_TYPE_ONE_TIME_PERIOD = 8;  // 提前预定（8-每天XX至XX可预订）
    /**
     * This value equals BOOK_TYPE_ONE_TIME_PERIOD but serves as a note id, not as a flag bit.
     */
    public static final int NOTES_TENANT_ASK = 8;     // 对房客要求
    public static final int NOTES_UNSUBSCRIBE_RULES = 9; // 退订规则


    /***********************入住预览规则类型 end****************************/
    public PreviewPresenter(HousePreInteractor preInteractor) {
        this.preInteractor = preInteractor;
    }

    /**
     * Loading is shown before the request starts. Both callback paths hide it, unless the view has
     * detached by then.
     */
    public void getHouseInfo(long auditId) {
        getView().showLoading();
        preInteractor.getHousePreData(auditId, callback);
    }

    private final HousePreInteractor.Callback callback = new HousePreInteractor.Callback() {
        @Override
        public void onPreDataLoaded(ProductDetailsResp data) {
            // A result that arrives after the view detached is dropped, so nothing is rendered
            // into a missing view.
            if (!isAttached()) return;
            getView().hideLoading();
            // The response is stored before rendering so the share and tag getters see this load's
            // data.
            response = data;

            getView().renderHeaderInfo(data.HouseTitle,
                    data.DailyPriceDesc,
                    data.HouseImages,
                    data.HouseImageSummaryList,
                    data.DiscountInfos);

            // 渲染营销tag 信息
            mSalesTagInfos = data.SalesTagInfos;
            renderSaleTagInfo(data.SalesTagInfos);

            //渲染房屋信息
            getView().renderHouseInfo(getHouseType(data.HouseBaseInfo),
                    getHouseInfo(data.HouseBaseInfo),
                    getSuitablePeopleNum(data.HouseBaseInfo),
                    data.HouseBaseInfo.CheckInIntro,
                    getBedInfo(data.HouseBaseInfo));

            // LocationInfo, Landlord, ExtendedDescription and HouseBaseInfo are dereferenced
            // without null checks, so a response missing any of them throws here or just above.
            getView().renderLocationInfo(getAddressDesc(data.LocationInfo),
                    data.LocationInfo.BaiduLat,
                    data.LocationInfo.BaiduLng);
            getView().renderLandlordInfo(data.Landlord.LandlordName,
                    data.Landlord.LandlordPicUrl,
                    data.Landlord.Occupation,
                    data.Landlord.AuthenticationInfo,
                    data.Landlord.LandlordIntro);
            //房源描述
            getView().renderHouseDescription(data.ExtendedDescription.HouseDesc, null != data.HouseDescriptions && data.HouseDescriptions.size() > 1);
            //渲染房屋设施
            getView().renderHouseFacilities(getDetailsFacilitesList(data.HouseBaseInfo.NewFacilities));

            // Check-in notes are built last. The receive-time note needs the view's context to
            // format its text.
            getView().renderCheckinNotes(getCheckInNotesModel(data));
        }

        @Override
        public void onError(ErrorBundle error) {
            // A detached view gets no error handling; otherwise loading is hidden and the error
            // goes to the base presenter's handleError.
            if (!isAttached()) return;
            getView().hideLoading();
            handleError(error);
        }
    };

    /**
     * Shows the titles of at most the first two tags, using empty strings for missing ones. For
     * example, three tags give the first two titles, and one tag gives its title plus an empty
     * string.
     */
    private void renderSaleTagInfo(ArrayList<SalesTagInfo> salesTagInfos) {
        if (YouFangUtils.isEmpty(salesTagInfos)) {
            getView().renderSaleTagInfo("", "");
        } else {
            String text1 = "";
            String text2 = "";
            int length = salesTagInfos.size();
            if (length > 0) {
                text1 = salesTagInfos.get(0).Title;
            }
            if (length > 1) {
                text2 = salesTagInfos.get(1).Title;
            }
            getView().renderSaleTagInfo(text1, text2);
        }
    }

    /**
     * Returns the image list of the first summary item, or null when the summary list is null or
     * empty.
     */
    private List<DetailHouseImage> getHouseImages(List<HouseImageSummaryItem> houseImageSummaryList) {
        List<DetailHouseImage> houseImages = null;
        if (null != houseImageSummaryList && houseImageSummaryList.size() > 0) {
            List<DetailHouseImage> images = new ArrayList<>();
            houseImages = houseImageSummaryList.get(0).ImageList;
        }
        return houseImages;
    }

    public ProductDetailsResp getProductDetailsResp() {
        return response;
    }

    /**
     * Builds a bed count plus optional sheet info; for example, NumberOfBedDesc "2" and sheet text
     * S give "2个床位,S". An empty or non-positive count keeps "0个床位", and a non-numeric count makes
     * parseInt throw.
     */
    private String getBedInfo(HouseBaseInfo houseData) {
        String bedInfo = "0个床位";
        String bedSheet = "";
        //床位数量
        if (!android.text.TextUtils.isEmpty(houseData.NumberOfBedDesc) && Integer.parseInt(houseData.NumberOfBedDesc) > 0) {
            bedInfo = houseData.NumberOfBedDesc + "个床位";
        }
        //床单
        if (!android.text.TextUtils.isEmpty(houseData.BedSheetInfo)) {
            bedSheet = "," + houseData.BedSheetInfo;
        }
        return bedInfo + bedSheet;
    }

    //生成入住人数数据
    private String getSuitablePeopleNum(HouseBaseInfo houseData) {
        return "宜住" + houseData.MaxOccupancy + "人";
    }

    //生成房屋类型数据
    private String getHouseType(HouseBaseInfo houseData) {
        String houseSpaceType = "";
        // Codes 0, 1 and 2 each map to a fixed space label. Any other code leaves the label empty,
        // and a null or non-numeric code makes parseInt throw.
        switch (Integer.parseInt(houseData.RentalTypeCode)) {
            case 0:
                houseSpaceType = "整套";
                break;
            case 1:
                houseSpaceType = "单间";
                break;
            case 2:
                houseSpaceType = "床位";
                break;
        }
        String houseType;
        // With a house type T and code 1 the result is "T,单间". Without a house type only the space
        // label is returned, which may be empty.
        if (TextUtils.isEmpty(houseData.HouseType)) {
            houseType = houseSpaceType;
        } else {
            houseType = houseData.HouseType + "," + houseSpaceType;
        }
        return houseType;
    }
    /**
     * Joins floor, area in m², layout and bathroom text, skipping empty parts. For example, Floor
     * "5", AreaDesc "40", code 1 and bathroom text B give "5,40m²,B". When the bathroom text is
     * empty the result ends in a comma.
     */
    private String getHouseInfo(HouseBaseInfo houseData) {
        String floor = "";
        String area = "";
        String roomAndLobby = "";
        String houseAspect = "";
        if (!android.text.TextUtils.isEmpty(houseData.Floor)) {
            floor = houseData.Floor + ",";
        }
        if (!android.text.TextUtils.isEmpty(houseData.AreaDesc)) {
            area = houseData.AreaDesc + "m²,";
        }
        if (!android.text.TextUtils.isEmpty(houseData.RoomAndLobbyDesc)) {
            //只有整套出租才显示户型
            if (Integer.parseInt(houseData.RentalTypeCode) == 0) {
                roomAndLobby = houseData.RoomAndLobbyDesc + ",";
            }
        }
        if (!android.text.TextUtils.isEmpty(houseData.BathroomTypeDesc)) {
            houseAspect = houseData.BathroomTypeDesc;
        }

        return floor + area + roomAndLobby + houseAspect;
    }
    /**
     * Collects room facilities from every group. Any present among ids 1018, 1019, 1014 and 1021
     * go first, in that order, and the rest follow in input order. The result is then cut to four
     * entries. A null group list or facility list throws.
     */
    public List<com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo
            .facility.Facilities> getDetailsFacilitesList(List<NewFacilities> data) {
        List<com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo
                .facility.Facilities> list = new ArrayList<>();
        com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo
                .facility.Facilities[] Facilities = new com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo
                .facility.Facilities[4];
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).Facilities.size(); j++) {
                // Only type code "1" is kept; other types are dropped. A null FacilityTypeCode
                // throws on equals.
                if (data.get(i).Facilities.get(j).FacilityTypeCode.equals("1")) { //FacilityType 1：房间设施  2：房间公共设施 3：公共区域设施
                    // If a fixed id repeats, its slot keeps the last facility seen.
                    switch (data.get(i).Facilities.get(j).FacilityId) {
                        case "1014":
                            Facilities[2] = data.get(i).Facilities.get(j);
                            break;
                        case "1018":
                            Facilities[0] = data.get(i).Facilities.get(j);
                            break;
                        case "1019":
                            Facilities[1] = data.get(i).Facilities.get(j);
                            break;
                        case "1021":
                            Facilities[3] = data.get(i).Facilities.get(j);
                            break;
                        default:
                            list.add(data.get(i).Facilities.get(j));
                            break;
                    }
                }
            }
        }
        // Walking the slots backwards while inserting at index 0 keeps slot order; for example,
        // filled slots 0 and 2 give slot0, slot2, then the others.
        for (int i = Facilities.length - 1; i >= 0; i--) {
            if (Facilities[i] != null) {
                list.add(0, Facilities[i]);
            }
        }
        int count = 4; //最多只展示4项
        // For example, two fixed facilities and five others return the two fixed ones plus the
        // first two others. The result is a subList view over the built list.
        if (list.size() > count) {
            list = list.subList(0, count);
        }
        return list;
    }
    private String getAddressDesc(LocationInfo locationInfo) {
        String address = "";
        String Order_wks_Map_position = locationInfo.AddressDesc;
        if (!android.text.TextUtils.isEmpty(Order_wks_Map_position)) {
            // Every "#" is removed and the text is prefixed with "地址:". A null or empty address
            // returns an empty string.
            address = "地址:" + Order_wks_Map_position.replace("#", "");
        }
        return address;
    }

    //生成入住须知
    private List<CheckInNotesModel> getCheckInNotesModel(ProductDetailsResp data) {
        // Notes are appended in a fixed order that matches their NOTES ids. BookingCancelRule is
        // dereferenced from the first check, so it must be present.
        List<CheckInNotesModel> checkInNotesModels = new ArrayList<>();
        if (data.BookingCancelRule.HasBreakfast) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "早餐";
            model.content = "含早餐";
            model.id = NOTES_BREAKFAST;
            checkInNotesModels.add(model);
        }

        if (YouFangUtils.isNotNull(data.BookingCancelRule.InvoiceInfo) && !TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "发票";
            model.content = data.BookingCancelRule.InvoiceInfo.Detail;
            model.id = NOTES_INVOICE;
            checkInNotesModels.add(model);
        }

        if (YouFangUtils.isNotEmpty(data.DepositInfos)) {
            for (DepositInfo deposit : data.DepositInfos) {
                // Only the first deposit with PaymentType "1" produces a note; the loop stops
                // after it.
                if ("1".equals(deposit.PaymentType)) {
                    CheckInNotesModel model = new CheckInNotesModel();
                    model.title = "押金";
                    model.content = deposit.Amount;
                    model.textColor = 1;
                    model.click = true;
                    model.id = NOTES_CASH_PLEDGE;
                    checkInNotesModels.add(model);
                    break;
                }
            }
        }

        // Added only when ExtraExpense has a non-empty detail list. The content is the fixed label
        // "查看", not the amounts.
        if (YouFangUtils.isNotNull(data.ExtraExpense) && YouFangUtils.isNotNull(data.ExtraExpense.ExpenseDetail) && data.ExtraExpense.ExpenseDetail.size() > 0) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "额外费用";
            model.content = "查看";
            model.textColor = 1;
            model.click = true;
            model.id = NOTES_EXTRA_CHARGES;
            checkInNotesModels.add(model);
        }

        if (!TextUtils.isEmpty(data.BookingCancelRule.MinStayDays)) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "最少入住天数";
            model.content = data.BookingCancelRule.MinStayDays + "天";
            model.id = NOTES_MIN_CHECK_IN;
            checkInNotesModels.add(model);
        }
        if (!TextUtils.isEmpty(data.BookingCancelRule.MaxStayDays)) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "最多入住天数";
            model.content = data.BookingCancelRule.MaxStayDays + "天";
            model.id = NOTES_MAX_CHECK_IN;
            checkInNotesModels.add(model);
        }
        if (!android.text.TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime) &&
                !android.text.TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)) {
            // Start and end are joined with no separator, so one string can be compared against
            // the all-day literals and parsed as a number.
            String time = data.BookingCancelRule.ServiceStartTime + data.BookingCancelRule.ServiceEndTime;
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "接待时间";

            try {
                // Strips ASCII and full-width colons and "上午" before parsing. E.g.
                // "00:00"+"24:00" gives 2400 and "0:00"+"23:59" gives 2359, both shown as all day;
                // "08:00"+"20:00" gives 8002000 and shows the range. A string emptied by stripping
                // makes parseInt throw, which also shows the range.
                int timeInt = Integer.parseInt(time.replaceAll(":", "").replaceAll("：", "").replaceAll("上午", ""));
                if ("0:0024:00".equals(time)
                        || "00:0024:00".equals(time)
                        || 2400 == timeInt
                        || 2359 == timeInt) {
                    model.content = "全天";
                } else {
                    // Any other parsed value shows start and end through the server_time string
                    // resource.
                    model.content = getView().getContext().getString(R.string.server_time, data.BookingCancelRule.ServiceStartTime, data.BookingCancelRule.ServiceEndTime);
                }
            } catch (Exception e) {
                // Any failure falls back to the range text, including a number too large for int;
                // for example, "23:00:00" plus "23:59:00" strips to 2300002359.
                e.printStackTrace();
                model.content = getView().getContext().getString(R.string.server_time, data.BookingCancelRule.ServiceStartTime, data.BookingCancelRule.ServiceEndTime);
            }
            model.id = NOTES_RECEIVE_TIME;
            checkInNotesModels.add(model);
        }
        // The time-requirement note is added whenever the rule exists. Its content stays unset if
        // BookingType matches no flag.
        if (!YouFangUtils.isNull(data.BookingCancelRule)) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "预订时间要求";
            StringBuilder timsAsk = new StringBuilder();
            int type = data.BookingCancelRule.BookingType;
            // For example, BookingType 6 with minimum 1 and maximum 30 gives two lines, "最少提前1天预订"
            // and "最多提前30天预订". Each later line is preceded by a newline only when text already
            // exists.
            if ((type & BOOK_TYPE_NONE) == BOOK_TYPE_NONE) {
                timsAsk.append("无需提前预订");
            }
            if ((type & BOOK_TYPE_MIN_ADVANCE_DAYS) == BOOK_TYPE_MIN_ADVANCE_DAYS) {
                if (timsAsk.length() > 0) {
                    timsAsk.append("\n");
                }
                timsAsk.append("最少提前").append(data.BookingCancelRule.MinAdvanceBookingDays).append("天预订");
            }
            if ((type & BOOK_TYPE_MAX_ADVANCE_DAYS) == BOOK_TYPE_MAX_ADVANCE_DAYS) {
                if (timsAsk.length() > 0) {
                    timsAsk.append("\n");
                }
                timsAsk.append("最多提前").append(data.BookingCancelRule.MaxAdvanceBookingDays).append("天预订");
            }
            if ((type & BOOK_TYPE_ONE_TIME_PERIOD) == BOOK_TYPE_ONE_TIME_PERIOD) {
                if (timsAsk.length() > 0) {
                    timsAsk.append("\n");
                }
                timsAsk.append("每天").append(data.BookingCancelRule.BookingStartTime).append("-").append(data.BookingCancelRule.BookingEndTime).append("可预订");
            }
            if (timsAsk.length() >= 1) {
                model.content = timsAsk.toString();
            }
            model.id = NOTES_TIME_ASK;
            checkInNotesModels.add(model);
        }
        // ExtendedDescription must be non-null here as well.
        if (!TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "对房客要求";
            model.content = "查看";
            model.textColor = 1;
            model.click = true;
            model.id = NOTES_TENANT_ASK;
            checkInNotesModels.add(model);
        }
        // The content is the cancel rule text itself, styled like the other tappable notes.
        if (!TextUtils.isEmpty(data.BookingCancelRule.CancelRuleDesc)) {
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "退订规则";
            model.content = data.BookingCancelRule.CancelRuleDesc;
            model.textColor = 1;
            model.click = true;
            model.id = NOTES_UNSUBSCRIBE_RULES;
            checkInNotesModels.add(model);
        }
        return checkInNotesModels;
    }

    /**
     * 获取分享文案
     */
    public String getShareContent() {
        // Returns an empty string before any successful load.
        String title = "";
        if (YouFangUtils.isNotNull(response)) {
            String address = response.LocationInfo.BusinessAreaDesc;
            // The district is used when the business area is empty. For example, city C, area A,
            // code 0 and price 300 give C, A, "整套", "￥300" and the fixed bracketed tagline joined
            // together.
            if (android.text.TextUtils.isEmpty(address)) {
                address = response.LocationInfo.DistrictDesc;
            }
            String houseSpaceType = "";
            // Uses the same code-to-label mapping as getHouseType. Unknown codes add nothing, and
            // a non-numeric code throws.
            switch (Integer.parseInt(response.HouseBaseInfo.RentalTypeCode)) {
                case 0:
                    houseSpaceType = "整套";
                    break;
                case 1:
                    houseSpaceType = "单间";
                    break;
                case 2:
                    houseSpaceType = "床位";
                    break;
            }
            title = response.LocationInfo.CityDesc + address + houseSpaceType + "￥" + response.DailyPriceDesc + "【住民宿，用住哪儿民宿】";
        }
        return title;
    }
    /**
     * Returns the stored list itself. It is null before any load.
     */
    public ArrayList<SalesTagInfo> getSalesTagInfo(){
        return this.mSalesTagInfos;
    }
}
