/*
 * Fetches one house's preview data by the id passed in the intent, then fills a detail-style page:
 * header images and price, basic info, a static map, the introduction, check-in notes, sale tags
 * and landlord info. onCreate binds the views, starts the request, installs three RecyclerView
 * adapters and a scroll listener. The adapters read the list fields salesList, facilityList and
 * checkInNotesModelList, which the render methods fill in the success callback before calling
 * notifyDataSetChanged. The stored response is shared by the share, click and popup handlers,
 * which check it for null because it stays null until the success callback stores it. The scroll
 * listener switches the action bar between a transparent state and a titled state around a 50dp
 * offset.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.share.ShareBuilder;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.CompatScrollView;
import com.velralio.android.specialhouse.ui.ExpandTextView;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.GetFacilitiesDrawable;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HousePreDataReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CheckInNotesModel;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDepositInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewExtendedDescription;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewFacilities;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseBaseInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewLandlord;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewLocationInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewNewFacilities;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewResponse;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewSalesTagInfo;
import com.velralio.android.youfang.mvp.ui.LandlordPopUtils;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * shows a preview of the house detail page.
 */

public class PreviewActivity extends BaseMvpActivity<PreviewNewPresenter> {
    /**
     * house status passed in; the share button is only shown when it equals {@code 2}.
     */
    private int houseStatus;
    /**
     * house id
     */
    private long houseId;
    /**
     * preview top image container.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Shows the number of header images, set by renderHeaderInfo.
     */
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;

    /**
     * Shows the house title, set by renderHeaderPrice.
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Shows the styled nightly price built by setPriceStyle.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Joins the Contents strings of one sale tag into its description line.
     */
    private static final String SALE_TAG_DESC_SEPARATOR = " , ";

    /**
     * Null until onSuccess stores it. Read later by the share, click and popup handlers and by
     * renderActionBarShow for the title.
     */
    private PreviewResponse response;

    /**
     * scroll view containing the preview content.
     */
    @BindView(R.id.sv_preview)
    CompatScrollView previewScrollView;
    /**
     * Scroll offset in pixels, converted from 50dp in onCreate. The scroll listener shows the
     * action bar above it and hides it at or below it.
     */
    int threshold;
    /**
     * preview share image view
     */
    @BindView(R.id.iv_share)
    ImageView shareImageView;
    /**
     * preview back image view
     */
    @BindView(R.id.iv_back)
    ImageView backImageView;
    /**
     * the action bar in the preview
     */
    @BindView(R.id.rl_preview_action_bar)
    RelativeLayout previewActionBar;
    /**
     * title text view of {@code previewActionBar}
     */
    @BindView(R.id.iv_title)
    TextView titleTextView;

    /**
     * recycler view showing the sale tags
     */
    @BindView(R.id.rv_sales_tag)
    RecyclerView salesTagRecyclerView;

    /**
     * preview sale tags data.
     */
    private List<PreviewSalesTagInfo> salesList;

    /**
     * Made visible when the sale tags can open their detail page: when there is more than one tag,
     * or when a tag's description reports it needs expanding.
     */
    @BindView(R.id.iv_sell_tag_arrow)
    ImageView saleTagArrowImageView;

    /**
     * frame layout which contains the {@code saleTags}
     */
    @BindView(R.id.ll_sale_tag)
    FrameLayout salesFrameLayout;

    /**
     * recycler view showing the facilities.
     */
    @BindView(R.id.rv_facility_container)
    RecyclerView facilityRecyclerView;

    /**
     * new facilities data
     */
    private List<PreviewFacilities> facilityList;

    /**
     * Holds the extended house description. Its expand listener can enable the description click.
     */
    @BindView(R.id.extv_description)
    ExpandTextView descriptionExpandTextView;
    /**
     * static map image of the house location.
     */
    @BindView(R.id.img_map)
    ImageView mapImageView;

    /**
     * house address.
     */
    @BindView(R.id.tv_address)
    TextView locationTextView;

    /**
     * rental type of the house.
     */
    @BindView(R.id.tv_house_type)
    TextView houseTypeTextView;
    /**
     * house area.
     */
    @BindView(R.id.tv_house_room)
    TextView houseRoomTextView;
    /**
     * number of rooms.
     */
    @BindView(R.id.tv_house_area)
    TextView houseAreaTextView;
    /**
     * display the bed number.
     */
    @BindView(R.id.tv_bed_num)
    TextView bedNumTextView;
    /**
     * house max occupancy.
     */
    @BindView(R.id.tv_people_num)
    TextView peopleNumTextView;
    /**
     * checkin notifications
     */
    @BindView(R.id.rv_notes)
    RecyclerView notesRecyclerView;
    /**
     * Rows built by convertCheckInNotes. The notes adapter binds them, and row clicks look them up
     * by adapter position.
     */
    private List<CheckInNotesModel> checkInNotesModelList;

    /**
     * arrow in the minsu introduce.
     */
    @BindView(R.id.iv_arrow)
    ImageView arrowImageView;
    /**
     * image view show landlord photograph.
     */
    @BindView(R.id.img_landlord_photo)
    CircleImageView landlordImageView;
    /**
     * text view used to show landlord name.
     */
    @BindView(R.id.tv_landlord_name)
    TextView landlordName;
    /**
     * show the authenticationInfo
     */
    @BindView(R.id.tv_authentication_info)
    TextView authInfoTextView;
    /**
     * the introduce text view
     */
    @BindView(R.id.tv_landlord_intro)
    TextView introTextView;
    /**
     * boolean flag for whether sale tag can clicked.
     */
    private boolean saleTagClickable = false;

    /**
     * boolean flag for whether house description can clicked.
     */
    private boolean saleDescriptionClickable = false;

    /**
     * click share image to handle share event.
     */
    @OnClick(R.id.iv_share)
    void onClickShare() {
        // Sharing does nothing until a response with base info has arrived, because the title,
        // price and rental type all come from it.
        if (response != null && response.HouseBaseInfo != null) {
            String content = getShareContent();
            String title = response.HouseTitle;
            // The shared link asks for a stay from today to tomorrow. Both dates are formatted
            // yyyy-MM-dd and appended after the HouseId parameter.
            Calendar mCheckInDate = Calendar.getInstance();
            Calendar mCheckOutDate = Calendar.getInstance();
            mCheckOutDate.add(Calendar.DATE, 1);
            String url = "http://m.minsu.example/minsu/#/detail?HouseId=" + houseId +
                    "&CheckInDate=" + DateTimeUtils.formatDateByPattern(mCheckInDate, "yyyy-MM-dd") +
                    "&CheckOutDate=" + DateTimeUtils.formatDateByPattern(mCheckOutDate, "yyyy-MM-dd");
            // ShareBuilder takes the title, text and link. The listener supplies a separate JSON
            // payload for the moments share target.
            new ShareBuilder(PreviewActivity.this)
                    .setTitle(title).setContent(content).setUrl(url)
                    .setSharedContentListener(new ShareBuilder.SharedToMomentsUseURLContentListener() {
                        @Override
                        public String getSharedContent() {
                            // The payload carries the keys imgId, title, link and desc. imgId is a
                            // drawable resource id, not an image URL.
                            JSONObject param = new JSONObject();
                            param.put("imgId", R.drawable.icon_share_weixin_lancher);
                            param.put("title", title);
                            param.put("link", url);
                            param.put("desc", content);
                            return param.toJSONString();
                        }
                    }).show();
        }
    }

    /**
     * Builds the share text as city + area + rental type + "￥" + daily price + a fixed suffix. It
     * returns an empty string when no response is stored. The business area is preferred, and the
     * district is used when it is empty. For example, a city "A", an empty business area, a
     * district "B" and code "1" give "AB单间￥" followed by the price and the suffix.
     */
    public String getShareContent() {
        String shareDesc = "";
        String houseAddress = "";
        String houseSpaceType = "";
        String cityDesc = "";
        if (response != null) {
            if (response.LocationInfo != null) {
                houseAddress = response.LocationInfo.BusinessAreaDesc;
                if (TextUtils.isEmpty(houseAddress)) {
                    houseAddress = response.LocationInfo.DistrictDesc;
                }
            }
            if (response.HouseBaseInfo != null) {
                // RentalTypeCode must be numeric text for parseInt. The codes 0, 1 and 2 map to
                // whole unit, single room and bed, and any other number gives an empty type.
                // getRentalType uses the same mapping.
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
                    default:
                        houseSpaceType = "";
                        break;
                }
            }
            if (response.LocationInfo != null) {
                cityDesc = response.LocationInfo.CityDesc;
            }
            shareDesc = cityDesc + houseAddress + houseSpaceType + "￥" + response.DailyPriceDesc + "【住民宿，用程猫民宿】";
        }
        return shareDesc;
    }

    /**
     * click back image event listener
     */
    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    /**
     * render the {@code previewActionBar} to the initialize state
     */
    private void renderActionBarHide() {
        // Sets the transparent-bar state: white icons and an empty title at alpha 0. The scroll
        // listener reads that alpha of 0 to decide when to switch.
        backImageView.setImageResource(R.drawable.icon_detail_white_back);
        shareImageView.setImageResource(R.drawable.icon_details_white_share);
        titleTextView.setText(null);
        titleTextView.setAlpha(0);
    }

    /**
     * render the {@code previewActionBar}
     */
    private void renderActionBarShow() {
        // Sets the scrolled state: dark icons and the house title at alpha 1. The scroll listener
        // reads alpha 1 to know the bar is shown.
        backImageView.setImageResource(R.drawable.icon_detail_back);
        shareImageView.setImageResource(R.drawable.icon_details_share);
        titleTextView.setText(response != null ? response.HouseTitle : null);
        titleTextView.setAlpha(1);
    }

    /**
     * click sale tags event listener
     */
    @OnClick(R.id.ll_sale_tag)
    void onClickSaleTags() {
        // saleTagClickable is set only by renderSalesTag or by a tag description that needs
        // expanding, so single short tags do not open the page.
        if (saleTagClickable && response != null) {
            try {
                Intent intent = new Intent();
                // The target is named explicitly by package and class name. There is no
                // resolveActivity check here, so a failed start is caught and printed below.
                intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                        "com.velralio.android.youfang.mvp.presentation.product.details.saletag.SaleTagActivity"));
                String jsonStr = JSONObject.toJSONString(response.SalesTagInfos);
                intent.putExtra("salesTagInfos",
                        jsonStr);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * check in notes.
     */
    public static final int NOTES_FACILITY = 0;
    /**
     * Ids stored in CheckInNotesModel.id by convertCheckInNotes. bindClickEvents opens a popup
     * only for NOTES_CASH_PLEDGE, NOTES_EXTRA_CHARGES, NOTES_TENANT_ASK and
     * NOTES_UNSUBSCRIBE_RULES.
     */
    public static final int NOTES_HOUSE_TYPE = 1;
    public static final int NOTES_ENJOY_ALONEW = 2;
    public static final int NOTES_BED_SHEET = 3;
    public static final int NOTES_BREAKFAST = 4;
    public static final int NOTES_INVOICE = 5;
    public static final int NOTES_CASH_PLEDGE = 6;
    public static final int NOTES_EXTRA_CHARGES = 7;
    public static final int NOTES_MIN_CHECK_IN = 8;
    public static final int NOTES_MAX_CHECK_IN = 9;
    public static final int NOTES_RECEIVE_TIME = 10;
    public static final int NOTES_TIME_ASK = 11;
    public static final int NOTES_TENANT_ASK = 12;
    public static final int NOTES_UNSUBSCRIBE_RULES = 13;

    /**
     * click bed info event listener
     */
    @OnClick(R.id.rl_bed_info)
    void onClickBedInfo() {
        // Passes BedDataArray straight into the intent extra "detail_bed_info". A failed start is
        // caught and printed.
        if (response != null && response.HouseBaseInfo != null) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                        "com.velralio.android.youfang.mvp.presentation.product.details.bedinfo.BedInfoActivity"));
                intent.putExtra("detail_bed_info", response.HouseBaseInfo.BedDataArray);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * click map on house intro event listener.
     */
    @OnClick(R.id.img_map)
    void onClickMap() {
        // Coordinates and the address are added only when LocationInfo exists, while the house
        // name is always added. The activity starts only if resolveActivity finds a handler.
        if (response != null) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                        "com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity"));
                if (response.LocationInfo != null) {
                    intent.putExtra("BaiduLatitude",
                            response.LocationInfo.BaiduLat);
                    intent.putExtra("BaiduLongitude",
                            response.LocationInfo.BaiduLng);
                    intent.putExtra("Address",
                            response.LocationInfo.AddressDesc);
                }
                intent.putExtra("houseName",
                        response.HouseTitle);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * click description text listener.
     */
    @OnClick(R.id.desc_root_view)
    void onClickDesc() {
        // saleDescriptionClickable is set by renderMinsuIntroduce. The descriptions list must be
        // non-empty and is passed as a JSON string.
        if (saleDescriptionClickable && response != null
                && CollectionUtil.isNotEmpty(response.HouseDescriptions)) {
            List<PreviewHouseDescriptionsItems> list = response.HouseDescriptions;
            String jsonStr = JSONObject.toJSONString(list);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                    "com.velralio.android.youfang.mvp.presentation.product.details.housedesc.HouseDescActivity"));
            intent.putExtra("extra_key_house_descriptions", jsonStr);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * click facilities to get more infos
     */
    @OnClick(R.id.ll_facility)
    void onClickFacility() {
        // Opens the full facility list as JSON. The grid shows at most five facilities, and each
        // grid item also calls this method.
        if (response != null && response.HouseBaseInfo != null
                && CollectionUtil.isNotEmpty(response.HouseBaseInfo.NewFacilities)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                    "com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity"));
            String jsonStr = JSONObject.toJSONString(response.HouseBaseInfo.NewFacilities);
            intent.putExtra("extra_key_facilities",
                    jsonStr);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    protected PreviewNewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, or the @BindView fields stay
        // unbound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview_new);
        ButterKnife.bind(PreviewActivity.this);
        final HousePreDataReq req = new HousePreDataReq();
        // Missing extras fall back to 0 for both the status and the house id.
        houseStatus = getIntent().getIntExtra("houseStatus", 0);
        houseId = getIntent().getLongExtra("houseId", 0);
        req.HouseId = houseId;
        // The image tag type selects which image size the response returns.
        req.ImgTagType = TagType.AH750_440.tagCode();
        // The anonymous handler supplies the request object and the response class. execute passes
        // the parsed PreviewResponse to onSuccess.
        new BaseHandler<HousePreDataReq, PreviewResponse>() {

            @NonNull
            @Override
            public HousePreDataReq getRequestOption() {
                return req;
            }

            @NonNull
            @Override
            public Class<PreviewResponse> getResponseClazz() {
                return PreviewResponse.class;
            }
        }.execute(new BaseCallBack<PreviewResponse>() {

            @Override
            public void onSuccess(PreviewResponse response) {
                // Stored first, so every later handler and renderActionBarShow see the same
                // response.
                PreviewActivity.this.response = response;
                // Facilities are rendered only when NewFacilities is non-empty. Otherwise
                // facilityList keeps its previous value.
                if (response.HouseBaseInfo != null && CollectionUtil.isNotEmpty
                        (response.HouseBaseInfo.NewFacilities)) {
                    renderFacilities(response.HouseBaseInfo.NewFacilities);
                }
                renderHeaderInfo(response.HouseImages, response.HouseImageSummaryList);
                renderHeaderPrice(response.HouseTitle, response.DailyPriceDesc);
                renderHouseBasicInfo(response.HouseBaseInfo);
                renderLocation(response.LocationInfo);
                renderMinsuIntroduce(response.ExtendedDescription, response.HouseDescriptions);
                renderNotes(response);
                renderSalesTag(response.SalesTagInfos);
                renderLandlordInfo(response.Landlord);
                // The share button shows only when the status passed in matches the published
                // status.
                shareImageView.setVisibility(houseStatus == HouseStatus.PUBLISHED.getStatus() ? View.VISIBLE : View.GONE);
                // Resets the bar after rendering, so the title alpha starts at 0 and the scroll
                // listener can later show it.
                renderActionBarHide();
            }

            @Override
            public void onError(Exception e) {

            }
        });
        // This adapter reads salesList at bind time, so it stays valid after renderSalesTag swaps
        // the list and calls notifyDataSetChanged.
        salesTagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        salesTagRecyclerView.setAdapter(new RecyclerView.Adapter<TagViewHolder>() {

            @Override
            public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_detail_sale_tag_landlord, parent, false);
                TagViewHolder viewHolder = new TagViewHolder(view);
                // When a tag's description needs expanding, the arrow appears and the sale tags
                // become clickable. This lets one long tag open the detail page even though
                // renderSalesTag enables clicking only for two or more tags.
                viewHolder.descTextView.setExpandUiListener(new ExpandTextView.ExpandUiListener() {
                    @Override
                    public void onNeedHide() {

                    }

                    @Override
                    public void onNeedShow() {
                        saleTagArrowImageView.setVisibility(View.VISIBLE);
                        saleTagClickable = true;
                    }
                });
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(TagViewHolder holder, int position) {
                holder.titleTextView.setText(salesList.get(position).Title);
                List<String> contents = salesList.get(position).Contents;
                if (CollectionUtil.isNotEmpty(contents)) {
                    // For example, Contents ["A", "B"] become "A , B", shown collapsed.
                    String desc = StringUtils.join(SALE_TAG_DESC_SEPARATOR, contents);
                    holder.descTextView.setExpandText(desc, false);
                }
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.size(salesList);
            }
        });
        // Five columns match the five-item cap in convertFacilities, so the facilities fit in a
        // single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        facilityRecyclerView.setLayoutManager(gridLayoutManager);
        facilityRecyclerView.setAdapter(new RecyclerView.Adapter<FacilityViewHolder>() {
            @Override
            public FacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_landlord_preview_facility, parent, false);
                FacilityViewHolder viewHolder = new FacilityViewHolder(view);
                // Tapping any facility cell opens the same full list as tapping the section.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickFacility();
                    }
                });
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(FacilityViewHolder holder, int position) {
                holder.facilityTextView.setText(facilityList.get(position).FacilityTitle);
                holder.facilityImageView.setImageResource(GetFacilitiesDrawable.getResId(getContext(),
                        facilityList.get(position).FacilityId));
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.size(facilityList);
            }
        });
        notesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notesRecyclerView.setAdapter(new RecyclerView.Adapter<NotesViewHolder>() {
            @Override
            public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_notes, parent, false);
                final NotesViewHolder notesViewHolder = new NotesViewHolder(view);
                notesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is tapped, not when the holder is
                        // created, because recycled holders are rebound to other rows.
                        int position = notesViewHolder.getPosition();
                        CheckInNotesModel checkInNotesModel = checkInNotesModelList.get(position);
                        bindClickEvents(checkInNotesModel);
                    }
                });
                return notesViewHolder;
            }


            @Override
            public void onBindViewHolder(NotesViewHolder holder, int position) {
                holder.titleTextView.setText(checkInNotesModelList.get(position).title);
                holder.contentTextView.setText(checkInNotesModelList.get(position).content);
                // A textColor of 1 marks a clickable row in theme orange. Every other row restores
                // the color saved in the holder, so a recycled orange holder does not keep the
                // orange color.
                if (checkInNotesModelList.get(position).textColor == 1) {
                    holder.contentTextView.setTextColor(getResources().getColor(R.color.theme_orange));
                } else {
                    holder.contentTextView.setTextColor(holder.defaultContentColors);
                }
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.size(checkInNotesModelList);
            }
        });
        // For example, at a density of 3 this gives 150px.
        threshold = PixelUtil.dp2px(50, this);
        previewScrollView.setScrollViewListener(new CompatScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A growing y means the content moves up. The bar is shown once y reaches the
                // threshold and is hidden again at or below it. Checking the alpha first avoids
                // re-rendering on every scroll event. For example, with a 150px threshold, moving
                // from 140 to 160 shows the bar, and moving back to 150 hides it.
                if (y > oldy) {
                    //down slide
                    if (y >= threshold) {
                        if (0 ==  titleTextView.getAlpha()) {
                            renderActionBarShow();
                        }
                    }
                } else {
                    //top slide
                    if (y <= threshold) {
                        if (1 == titleTextView.getAlpha()) {
                            renderActionBarHide();
                        }
                    }
                }
            }
        });
    }

    /**
     * show the detail popup of a clicked check-in note.
     *
     * @param item checkIn item
     */
    private void bindClickEvents(CheckInNotesModel item) {
        // Only the four clickable note ids open a popup, anchored on the decor view. Every other
        // id falls through and does nothing. Each case reads the stored response.
        switch (item.id) {
            case NOTES_CASH_PLEDGE:
                LandlordPopUtils.popupDepositInfo(this, getWindow().getDecorView(), response.DepositInfos);
                break;
            case NOTES_EXTRA_CHARGES:
                LandlordPopUtils.popupExtraCharges(this, getWindow().getDecorView(), response.ExtraExpense);
                break;
            case NOTES_TENANT_ASK:
                LandlordPopUtils.popupLandlordAsked(this, getWindow().getDecorView(), response.ExtendedDescription);
                break;
            case NOTES_UNSUBSCRIBE_RULES:
                LandlordPopUtils.popCancelRules(this, getWindow().getDecorView(),
                        response.BookingCancelRule.CancelRulesForOrder);
                break;
        }
    }

    /**
     * render the header information and initialize {@code ImageBrowseAdapter}
     *
     * @param houseImages houseImages
     */
    public void renderHeaderInfo(List<PreviewDetailHouseImage> houseImages, List<PreviewHouseImageSummaryItem>
            houseImageSummaryList) {

        // The count text is the size of the image list. ImageBrowseAdapter gets both the images
        // and their summary list and runs in preview mode.
        tvImgNum.setText(String.valueOf(CollectionUtil.size(houseImages)));
        ImageBrowseAdapter imageViewAdapter = new ImageBrowseAdapter(this, houseImages, houseImageSummaryList);
        imageViewAdapter.setPreviewPage(true);
        viewPager.setAdapter(imageViewAdapter);
    }

    /**
     * render the house title and house price.
     *
     * @param houseTitle     houseTitle
     * @param dailyPriceDesc dailyPriceDesc
     */
    public void renderHeaderPrice(String houseTitle, String dailyPriceDesc) {
        tvName.setText(houseTitle);

        tvPrice.setText(setPriceStyle(dailyPriceDesc));
    }

    /**
     * set price style
     *
     * @param dailyPriceDesc dailyPriceDesc
     * @return SpannableString
     */
    private SpannableString setPriceStyle(String dailyPriceDesc) {
        // The suffix "元/晚" is three characters, so length() - 3 marks the end of the price digits.
        // For example, a formatted price "288" gives "288元/晚", and the size and bold spans cover 0
        // to 3, which is just "288".
        SpannableString priceSpan = new SpannableString(StringUtils.formatPrice(dailyPriceDesc) + "元/晚");
        // Converts 18sp to pixels. The false flag in AbsoluteSizeSpan means the size is read as
        // pixels, not dip.
        final int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources()
                .getDisplayMetrics());
        priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 0, priceSpan.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpan.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * With no tags, the whole section is hidden. Otherwise the list is stored and the adapter
     * refreshed. Only more than one tag enables the arrow here. A single tag becomes clickable
     * only if its description needs expanding.
     */
    private void renderSalesTag(List<PreviewSalesTagInfo> salesTagInfos) {
        if (CollectionUtil.isEmpty(salesTagInfos)) {
            salesFrameLayout.setVisibility(View.GONE);
        } else {
            salesList = salesTagInfos;
            salesTagRecyclerView.getAdapter().notifyDataSetChanged();
            if (CollectionUtil.size(salesTagInfos) > 1) {
                saleTagArrowImageView.setVisibility(View.VISIBLE);
                saleTagClickable = true;
            }
        }
    }

    /**
     * Caches the title and the expandable description of one sale tag row.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private ExpandTextView descTextView;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.tv_title);
            descTextView = (ExpandTextView) itemView.findViewById(R.id.extv_desc);
        }
    }

    /**
     * Caches the icon and name of one facility grid cell.
     */
    public static class FacilityViewHolder extends RecyclerView.ViewHolder {
        private ImageView facilityImageView;
        private TextView facilityTextView;

        public FacilityViewHolder(View itemView) {
            super(itemView);
            facilityImageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            facilityTextView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Caches one notes row and its original content color.
     */
    public static class NotesViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView contentTextView;
        private ColorStateList defaultContentColors;

        public NotesViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.tv_title);
            contentTextView = (TextView) itemView.findViewById(R.id.tv_content);
            // Saved before any bind changes the color, so non-orange rows can be reset to it.
            defaultContentColors = contentTextView.getTextColors();
        }
    }

    /**
     * Appends a unit to each value: ㎡ to the area, 室 to the room count, 床 to the bed count and 人
     * to the max occupancy. A null info object leaves the views unchanged.
     */
    private void renderHouseBasicInfo(PreviewHouseBaseInfo previewHouseBaseInfo) {
        if (previewHouseBaseInfo != null) {
            houseTypeTextView.setText(getRentalType(previewHouseBaseInfo.RentalTypeCode));
            houseRoomTextView.setText(previewHouseBaseInfo.AreaDesc + "㎡");
            houseAreaTextView.setText(previewHouseBaseInfo.NumberOfRoom + "室");
            bedNumTextView.setText(previewHouseBaseInfo.NumberOfBedDesc + "床");
            peopleNumTextView.setText(previewHouseBaseInfo.MaxOccupancy + "人");
        }
    }

    private void renderLocation(PreviewLocationInfo locationInfo) {
        if (locationInfo != null) {
            // The map image is as wide as the screen but no more than 1024px, and 100dp tall. The
            // center and the marker both use longitude then latitude.
            int width = PixelUtil.getScreenWidth(this);
            int height = PixelUtil.dp2px(100, this);
            String normalUrl = "http://api.map.baidu.com/staticimage?width=" + Math.min(1024, width) + "&height=" + height + "&center="
                    + locationInfo.BaiduLng + "," + locationInfo.BaiduLat
                    + "&markers=" + locationInfo.BaiduLng + "," + locationInfo.BaiduLat
                    + "&zoom=16&scale=1&markerStyles=-1,http://static.minsu.example/promotions/apartment/2017/app/img/eroom_icon_location_marker" +
                    ".png";
            ImageUtils.displayImage(this, normalUrl, mapImageView);
            locationTextView.setText(locationInfo.AddressDesc);
        }
    }

    /**
     * The expand listener makes the section clickable when the house description overflows. More
     * than one description item makes it clickable on its own.
     */
    private void renderMinsuIntroduce(PreviewExtendedDescription ExtendedDescription, List<PreviewHouseDescriptionsItems> HouseDescriptions) {
        if (ExtendedDescription != null) {
            descriptionExpandTextView.setExpandText(ExtendedDescription.HouseDesc, false);
            descriptionExpandTextView.setExpandUiListener(new ExpandTextView.ExpandUiListener() {
                @Override
                public void onNeedHide() {
                }

                @Override
                public void onNeedShow() {
                    arrowImageView.setVisibility(View.VISIBLE);
                    saleDescriptionClickable = true;
                }
            });
        }
        if (CollectionUtil.size(HouseDescriptions) > 1) {
            arrowImageView.setVisibility(View.VISIBLE);
            saleDescriptionClickable = true;
        }
    }

    private void renderFacilities(List<PreviewNewFacilities> newFacilities) {
        // The converted list replaces facilityList before the grid adapter is told to reload.
        facilityList = convertFacilities(newFacilities);
        facilityRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Keeps only facilities whose FacilityTypeCode is "1". The ids 1018, 1019, 1014, 1021 and -1
     * go into fixed slots 0 to 4, and the rest are appended in the order met. A repeated slot id
     * keeps the last one seen. The filled slots are then placed ahead of the rest and the list is
     * cut to five. For example, "2001", "1014", "1018" become ["1018", "1014", "2001"].
     */
    private static List<PreviewFacilities> convertFacilities(List<PreviewNewFacilities> newFacilities) {
        List<PreviewFacilities> facilityList = new ArrayList<>();
        PreviewFacilities[] facilityArray = new PreviewFacilities[5];
        for (int i = 0; i < newFacilities.size(); i++) {
            for (int j = 0; j < newFacilities.get(i).Facilities.size(); j++) {
                if (newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")) {
                    switch (newFacilities.get(i).Facilities.get(j).FacilityId) {
                        case "1018":
                            facilityArray[0] = newFacilities.get(i).Facilities.get(j);
                            break;
                        case "1019":
                            facilityArray[1] = newFacilities.get(i).Facilities.get(j);
                            break;
                        case "1014":
                            facilityArray[2] = newFacilities.get(i).Facilities.get(j);
                            break;
                        case "1021":
                            facilityArray[3] = newFacilities.get(i).Facilities.get(j);
                            break;
                        case "-1":
                            facilityArray[4] = newFacilities.get(i).Facilities.get(j);
                            break;
                        default:
                            facilityList.add(newFacilities.get(i).Facilities.get(j));
                            break;
                    }
                }
            }
        }
        // Walking from the last slot to the first with add(0) leaves slot 0 at the front, so the
        // fixed order is kept.
        for (int i = facilityArray.length - 1; i >= 0; i--) {
            if (facilityArray[i] != null) {
                facilityList.add(0, facilityArray[i]);
            }
        }
        // subList returns a view of the first five items, which is then returned in place of the
        // full list.
        if (facilityList.size() > 5) {
            facilityList = facilityList.subList(0, 5);
        }
        return facilityList;
    }

    /**
     * The codes 0, 1 and 2 map to whole unit, single room and bed. Other numbers give an empty
     * string, and non-numeric text makes parseInt throw.
     */
    private String getRentalType(String rentalTypeCode) {
        String type = "";
        switch (Integer.parseInt(rentalTypeCode)) {
            case 0:
                type = "整套";
                break;
            case 1:
                type = "单间";
                break;
            case 2:
                type = "床位";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    /**
     * Rebuilds every note row from the whole response, then reloads the notes list.
     */
    private void renderNotes(PreviewResponse data) {
        checkInNotesModelList = convertCheckInNotes(data);
        notesRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The authentication line is hidden when it is empty. The photo falls back to the default user
     * drawable.
     */
    private void renderLandlordInfo(PreviewLandlord landlord) {
        landlordName.setText(landlord.LandlordName);
        if (TextUtils.isEmpty(landlord.AuthenticationInfo)) {
            authInfoTextView.setVisibility(View.GONE);
        } else {
            authInfoTextView.setVisibility(View.VISIBLE);
            authInfoTextView.setText(landlord.AuthenticationInfo);
        }
        introTextView.setText(landlord.LandlordIntro);
        ImageUtils.displayImage(this, landlord.LandlordPicUrl,
                landlordImageView, R.drawable.default_user_photo);
    }

    /**
     * Builds the rows in a fixed order: house type, private room, bed sheets, breakfast, invoice,
     * one row per deposit, min stay, max stay, reception hours, booking time, guest requirements
     * and cancel rules. Each row is added only when its source data is present, except the booking
     * time row, which is added whenever BookingCancelRule exists. The method is static and touches
     * no views.
     */
    public static List<CheckInNotesModel> convertCheckInNotes(PreviewResponse data) {
        List<CheckInNotesModel> checkInNotes = new ArrayList<>();
        if (data.HouseBaseInfo != null) {
            //户型
            if (!TextUtils.isEmpty(data.HouseBaseInfo.RoomAndLobbyDesc)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "户型";
                item.content = data.HouseBaseInfo.RoomAndLobbyDesc;
                item.id = NOTES_HOUSE_TYPE;
                checkInNotes.add(item);
            }
            //是否独享房间
            if (!TextUtils.isEmpty(data.HouseBaseInfo.CheckInIntro)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "是否独享房间";
                item.content = data.HouseBaseInfo.CheckInIntro;
                item.id = NOTES_ENJOY_ALONEW;
                checkInNotes.add(item);
            }
            //床单
            if (!TextUtils.isEmpty(data.HouseBaseInfo.BedSheetInfo)) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "床单";
                item.content = data.HouseBaseInfo.BedSheetInfo;
                item.id = NOTES_BED_SHEET;
                checkInNotes.add(item);
            }
        }
        if (data.BookingCancelRule != null) {
            // 早餐
            if (data.BookingCancelRule.HasBreakfast) {
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "早餐";
                item.content = "含早餐";
                item.id = NOTES_BREAKFAST;
                checkInNotes.add(item);
            }
        }
        if (data.BookingCancelRule != null && data.BookingCancelRule.InvoiceInfo != null &&
                !TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)) {
            //发票
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "发票";
            item.content = data.BookingCancelRule.InvoiceInfo.Detail;
            item.id = NOTES_INVOICE;
            checkInNotes.add(item);
        }

        if (CollectionUtil.isNotEmpty(data.DepositInfos)) {
            for (PreviewDepositInfo info : data.DepositInfos) {
                CheckInNotesModel item = new CheckInNotesModel();
                // A PaymentType of "1" gives an orange, clickable online deposit row that opens
                // the deposit popup. Other types give a plain offline row with no id assigned
                // here. The amount text is used in both cases.
                if ("1".equals(info.PaymentType)) {
                    item.title = "线上押金";
                    item.textColor = 1;//橙色
                    item.click = true;
                    item.id = NOTES_CASH_PLEDGE;
                } else {
                    item.title = "线下押金";
                }
                item.content = info.Amount;
                checkInNotes.add(item);
            }
        }
        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.MinStayDays)) {
            //最少入住天数
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "最少入住天数";
            item.content = data.BookingCancelRule.MinStayDays + "天";
            item.id = NOTES_MIN_CHECK_IN;
            checkInNotes.add(item);
        }

        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.MaxStayDays)) {
            //最多入住天数
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "最多入住天数";
            item.content = data.BookingCancelRule.MaxStayDays + "天";
            item.id = NOTES_MAX_CHECK_IN;
            checkInNotes.add(item);
        }

        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime)) {

            if (!TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)) {

                String timeStr = data.BookingCancelRule.ServiceStartTime + data.BookingCancelRule.ServiceEndTime;
                CheckInNotesModel item = new CheckInNotesModel();
                item.title = "接待时间";
                item.content = data.BookingCancelRule.ServiceStartTime + "-" + data.BookingCancelRule.ServiceEndTime;
                try {
                    // timeStr joins start and end with no separator, so "00:00" and "24:00" give
                    // "00:0024:00". Stripping every ASCII colon, full-width colon and "上午"
                    // then leaves 2400, and "00:00" with "23:59" leaves 2359; both show the row
                    // as all day. "08:00" with "20:00" leaves 8002000 and keeps the range.
                    // Leftover text that is not a number throws, is caught here and keeps the
                    // plain range.
                    int timeInt = Integer
                            .parseInt(timeStr.replaceAll(":", "")
                                    .replaceAll("：", "").replaceAll("上午", ""));
                    // The raw-string comparisons match the two exact midnight spellings before the
                    // numeric checks.
                    if ("0:0024:00".equals(timeStr) || "00:0024:00".equals(timeStr) || 2400 == timeInt
                            || 2359 == timeInt) {
                        item.content = "全天";
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // The row is added whether or not the parse succeeded, but only when both the
                // start and end times are non-empty.
                item.id = NOTES_RECEIVE_TIME;
                checkInNotes.add(item);
            }
        }
        if (data.BookingCancelRule != null) {

            //预订时间要求组装
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "预订时间要求";
            StringBuilder sb = new StringBuilder();
            // BookingType is a bit set. Bit 1 means no advance booking, 2 a minimum number of days
            // ahead, 4 a maximum number of days ahead and 8 a daily booking window. Lines are
            // joined with newlines. For example, type 6 with a min of "1" and a max of "30" gives
            // "最少提前1天预订\n最多提前30天预订".
            int bookingType = data.BookingCancelRule.BookingType;
            //无需提前预订
            if ((bookingType & 1) == 1) {
                sb.append("无需提前预订");
            }
            //最少多少天预订
            if ((bookingType & 2) == 2 && !TextUtils.isEmpty(data.BookingCancelRule.MinAdvanceBookingDays)) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("最少提前")
                        .append(data.BookingCancelRule.MinAdvanceBookingDays)
                        .append("天预订");
            }
            //最多多少天预订
            if ((bookingType & 4) == 4 && !TextUtils.isEmpty(data.BookingCancelRule.MaxAdvanceBookingDays)) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("最多提前")
                        .append(data.BookingCancelRule.MaxAdvanceBookingDays)
                        .append("天预订");
            }
            //每天预定时间
            if ((bookingType & 8) == 8) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("每天")
                        .append(data.BookingCancelRule.BookingStartTime)
                        .append("-")
                        .append(data.BookingCancelRule.BookingEndTime)
                        .append("可预订");
            }
            // If no bit produced text, the content is left unset, but the row is still added.
            if (sb.length() >= 1) {
                item.content = sb.toString();
            }
            item.id = NOTES_TIME_ASK;
            checkInNotes.add(item);
        }

        // The row shows a clickable orange link text. Its popup displays the ExtendedDescription.
        if (data.ExtendedDescription != null && !TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)) {

            CheckInNotesModel item = new CheckInNotesModel();
            //对房客要求
            item.title = "对房客要求";
            item.content = "查看";
            item.textColor = 1;
            item.click = true;
            item.id = NOTES_TENANT_ASK;
            checkInNotes.add(item);
        }


        // The row shows the rule summary in orange. Its popup uses
        // BookingCancelRule.CancelRulesForOrder.
        if (data.BookingCancelRule != null && !TextUtils.isEmpty(data.BookingCancelRule.CancelRuleDesc)) {
            //退订规则
            CheckInNotesModel item = new CheckInNotesModel();
            item.title = "退订规则";
            item.content = data.BookingCancelRule.CancelRuleDesc;
            item.textColor = 1;
            item.click = true;
            item.id = NOTES_UNSUBSCRIBE_RULES;
            checkInNotes.add(item);
        }

        return checkInNotes;
    }
}
