/*
 * Drives the sectioned product-detail list: a RecyclerView adapter holding an ordered list of
 * DetailBaseData items, each carrying a type number that picks one of fourteen row kinds.
 * onCreateViewHolder inflates a layout per type, or builds a plain gray divider in code.
 * onBindViewHolder casts the holder and item to the matching pair and hands them to an overloaded
 * bind method. Each bind fills views and wires clicks that log a page-spot event under one page
 * key and call a navigation method on the hosting activity. Rows enter only through replaceAll,
 * and the flag set by setImActive affects only landlord rows bound after it changes.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HorizontalHouseAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailPresenter;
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
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseRecommendData;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情适配器
 */
public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the concrete activity type rather than a plain context because click listeners call
     * its navigation methods, such as goToCommentPage, goToDatePicker and goToRPbook; it also
     * serves as the context for inflating views and reading resources.
     */
    private ProductDetailActivity mContext;
    /**
     * Row models in display order, so adapter position i is element i here. The constructor
     * creates it empty and only replaceAll refills it, so inside this class it is never null.
     */
    private List<DetailBaseData> mData;

    /**
     * Page key passed first to every event report in this adapter; the second argument names the
     * tapped spot, such as map, date or rpbook.
     */
    private static final String PAGE_NAME = "youfangDetailPage";

    /**
     * Display width in pixels, sampled once in the constructor, so a later rotation does not
     * update it. Only the rate-plan row reads it, for the small-screen check against MIN_WIDTH.
     */
    private int screenWidth;
    /**
     * Width in pixels at or below which the rate-plan row strips the icons from its type and
     * bed-info labels; a width of 480 strips them, while 481 keeps them.
     */
    private static final int MIN_WIDTH = 480;

    /**
     * View type numbers. getItemViewType returns each item's own type field, so an item must carry
     * one of these values for both switches to pick the matching holder and cast. An unlisted
     * value falls to the default branches, creating a null holder and binding nothing.
     */
    public static final int ITEM_VIEW_TYPE_HOUSE_INFO = 0;
    public static final int ITEM_VIEW_TYPE_HOUSE_COMMENT = 1;
    public static final int ITEM_VIEW_TYPE_HOUSE_LOCATION = 2;
    public static final int ITEM_VIEW_TYPE_HOUSE_DESCRIPTION = 3;
    public static final int ITEM_VIEW_TYPE_HOUSE_RECOMMEND = 4;
    public static final int ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK = 5;
    public static final int ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK = 6;
    /**
     * RPITEM rows are rate plans, bound by the HouseRatePlanHolder overload.
     */
    public static final int ITEM_VIEW_TYPE_HOUSE_RPITEM = 7;
    public static final int ITEM_VIEW_TYPE_HOUSE_FACILITY = 8;
    public static final int ITEM_VIEW_TYPE_HOUSE_NOTES = 9;
    public static final int ITEM_VIEW_TYPE_HOUSE_LANDLORD = 10;
    public static final int ITEM_VIEW_TYPE_HOUSE_LIST = 11;
    /**
     * CHANNEL rows show only the base item's title; SPLIT_LINE rows are built in code and receive
     * no binding.
     */
    public static final int ITEM_VIEW_TYPE_HOUSE_CHANNEL = 12;
    public static final int ITEM_VIEW_TYPE_SPLIT_LINE = 13;

    /**
     * Set through setImActive. When true, the landlord row's contact button is shown whatever the
     * ConnectType and ConnectInfo values are.
     */
    private boolean isImActive = false;

    /**
     * Starts with an empty list, so getItemCount is 0 until replaceAll supplies rows; the screen
     * width is read here once and kept for all later binds.
     */
    public DetailAdapter(ProductDetailActivity context) {
        mContext = context;
        mData = new ArrayList<>();

        screenWidth = getScreenWidth();
    }

    /**
     * Maps each view type to its layout and holder class, and each holder binds its child views in
     * its constructor. Inflation passes the parent with attachToRoot false, so layout params come
     * from the parent while RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HOUSE_INFO: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_info, parent, false);
                holder = new HouseInfoHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_COMMENT: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_comment, parent, false);
                holder = new HouseCommentHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_LOCATION: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_location, parent, false);
                holder = new HouseLocationHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_DESCRIPTION: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_description, parent, false);
                holder = new HouseDescriptionHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_RECOMMEND: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_recommend, parent, false);
                holder = new HouseRecommendHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_date_in_stock, parent, false);
                holder = new HouseDateInStockHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_date_no_stock, parent, false);
                holder = new HouseDateNoStockHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_RPITEM: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_rp, parent, false);
                holder = new HouseRatePlanHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_FACILITY: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_facility, parent, false);
                holder = new HouseFacilityHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_NOTES: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_notes, parent, false);
                holder = new HouseNotesHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_LANDLORD: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_landlord, parent, false);
                holder = new HouseLandlordHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_LIST: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_list, parent, false);
                holder = new HouseListHolder(v);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_CHANNEL: {
                View v = LayoutInflater.from(mContext).inflate(R.layout.detail_view_house_channel, parent, false);
                holder = new HouseChannelHolder(v);
                break;
            }
            // The divider has no layout file: a bare full-width View whose height comes from
            // DensityUtil.dip2px for 5 and whose fill is the gray background color resource.
            case ITEM_VIEW_TYPE_SPLIT_LINE: {
                View v = new View(mContext);
                int height = DensityUtil.dip2px(mContext, 5);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                v.setLayoutParams(params);
                v.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
                holder = new SplitLineHolder(v);
                break;
            }
            default:
                break;
        }
        return holder;
    }

    /**
     * Reads the type again from the item at this position and casts both holder and item to the
     * pair for that type, so an item whose class disagrees with its type number fails the cast.
     * The static types of the cast pair then choose the bind overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder comes only from the default branch of onCreateViewHolder; returning here
        // keeps it away from the casts below.
        if (holder == null) {
            return;
        }
        int viewType = getItemViewType(position);
        DetailBaseData item = mData.get(position);
        switch (viewType) {
            case ITEM_VIEW_TYPE_HOUSE_INFO: {
                final HouseInfoHolder houseInfoHolder = (HouseInfoHolder) holder;
                final HouseInfoData data = (HouseInfoData) item;
                bind(houseInfoHolder, data);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_COMMENT: {
                final HouseCommentHolder commentHolder = (HouseCommentHolder) holder;
                final HouseCommentData commentData = (HouseCommentData) item;
                bind(commentHolder, commentData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_LOCATION: {
                final HouseLocationHolder locationHolder = (HouseLocationHolder) holder;
                final HouseLocationData locationData = (HouseLocationData) item;
                bind(locationHolder, locationData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_DESCRIPTION: {
                final HouseDescriptionHolder descHolder = (HouseDescriptionHolder) holder;
                final HouseDescriptionData descData = (HouseDescriptionData) item;
                bind(descHolder, descData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_RECOMMEND: {
                final HouseRecommendHolder recommendHolder = (HouseRecommendHolder) holder;
                final HouseRecommendData recommendData = (HouseRecommendData) item;
                bind(recommendHolder, recommendData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_DATE_IN_STOCK: {
                final HouseDateInStockHolder dateInStockHolder = (HouseDateInStockHolder) holder;
                final HouseDateInStockData dateInStockData = (HouseDateInStockData) item;
                bind(dateInStockHolder, dateInStockData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_DATE_NO_STOCK: {
                final HouseDateNoStockHolder dateNoStockHolder = (HouseDateNoStockHolder) holder;
                final HouseDateNoStockData dateNoStockData = (HouseDateNoStockData) item;
                bind(dateNoStockHolder, dateNoStockData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_RPITEM: {
                final HouseRatePlanHolder rpHolder = (HouseRatePlanHolder) holder;
                final HouseRatePlanData rpData = (HouseRatePlanData) item;
                bind(rpHolder, rpData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_FACILITY: {
                final HouseFacilityHolder facilityHolder = (HouseFacilityHolder) holder;
                final HouseFacilityData facilityData = (HouseFacilityData) item;
                bind(facilityHolder, facilityData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_NOTES: {
                final HouseNotesHolder notesHolder = (HouseNotesHolder) holder;
                final HouseCheckInNoteData notesData = (HouseCheckInNoteData) item;
                bind(notesHolder, notesData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_LANDLORD: {
                final HouseLandlordHolder landlordHolder = (HouseLandlordHolder) holder;
                final HouseLandlordData landlordData = (HouseLandlordData) item;
                bind(landlordHolder, landlordData);
                break;
            }
            case ITEM_VIEW_TYPE_HOUSE_LIST: {
                final HouseListHolder listHolder = (HouseListHolder) holder;
                final HouseListData list = (HouseListData) item;
                bind(listHolder, list);
                break;
            }
            // Channel rows need only the base title, so the item is passed without a cast.
            case ITEM_VIEW_TYPE_HOUSE_CHANNEL: {
                final HouseChannelHolder chHolder = (HouseChannelHolder) holder;
                bind(chHolder, item);
                break;
            }
            // Split lines and unknown types end here with no binding.
            default:
                break;
        }
    }


    /**
     * Each of the five facts is shown with its value when non-empty and collapsed with GONE
     * otherwise, so rows with fewer facts close up instead of leaving gaps. Visibility is set in
     * both branches because RecyclerView reuses holders across rows.
     */
    private void bind(HouseInfoHolder houseInfoHolder, final HouseInfoData data) {
        if (!TextUtils.isEmpty(data.type)) {
            houseInfoHolder.tvHouseType.setText(data.type);
            houseInfoHolder.tvHouseType.setVisibility(View.VISIBLE);
        } else {
            houseInfoHolder.tvHouseType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.room)) {
            houseInfoHolder.tvHouseRoom.setText(data.room);
            houseInfoHolder.tvHouseRoom.setVisibility(View.VISIBLE);
        } else {
            houseInfoHolder.tvHouseRoom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.area)) {
            houseInfoHolder.tvHouseArea.setText(data.area);
            houseInfoHolder.tvHouseArea.setVisibility(View.VISIBLE);
        } else {
            houseInfoHolder.tvHouseArea.setVisibility(View.GONE);
        }
        // The bed count also controls its clickable container. When the count is present, a tap
        // opens the bed list with the item's bed data array. When it is empty, both the label and
        // the container are hidden.
        if (!TextUtils.isEmpty(data.bedNum)) {
            houseInfoHolder.tvBed.setText(data.bedNum);
            houseInfoHolder.tvBed.setVisibility(View.VISIBLE);
            houseInfoHolder.rlBed.setVisibility(View.VISIBLE);
            houseInfoHolder.rlBed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.goToBedListPage(data.bedDataArray);
                }
            });
        } else {
            houseInfoHolder.tvBed.setVisibility(View.GONE);
            houseInfoHolder.rlBed.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.peopleNum)) {
            houseInfoHolder.tvPeople.setText(data.peopleNum);
            houseInfoHolder.tvPeople.setVisibility(View.VISIBLE);
        } else {
            houseInfoHolder.tvPeople.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the comment summary: a styled score, an optional rate line, a count line, up to two
     * tag chips and a row-wide click to the comment page.
     */
    private void bind(HouseCommentHolder holder, HouseCommentData data) {
        // The score text ends in one suffix character, and the spans below style that last
        // character and the number before it separately. For a score of 4.8 the text is "4.8分",
        // length 4: index 3 gets 12sp and orange, and indices 0 to 3 exclusive ("4.8") are bold.
        SpannableString scoreSpan = new SpannableString(data.houseComment.CommentsScore + "分");
        // 12sp converted to pixels with the current display metrics; AbsoluteSizeSpan is given
        // false for its dip flag, so it takes this value as pixels.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources()
                .getDisplayMetrics());
        int length = scoreSpan.length();
        scoreSpan.setSpan(new AbsoluteSizeSpan(textSize, false), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        scoreSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_ff9e3f)), length - 1, length, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        scoreSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, scoreSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvScore.setText(scoreSpan);

        if (!TextUtils.isEmpty(data.houseComment.RecommendRateInfo)) {
            holder.tvRate.setText(data.houseComment.RecommendRateInfo);
            holder.tvRate.setVisibility(View.VISIBLE);
        } else {
            holder.tvRate.setVisibility(View.GONE);
        }

        // The count line is the recommend percentage prefix, when present, followed by the comment
        // count. With RecommendRate "95" and 120 comments it reads "95%用户推荐，120条点评"; without a
        // rate it reads only "120条点评".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.houseComment.RecommendRate)) {
            sb.append(data.houseComment.RecommendRate);
            sb.append("%用户推荐，");
        }
        sb.append(data.houseComment.CommentsCount);
        sb.append("条点评");
        holder.tvCount.setText(sb.toString());

        // At most two tags are shown. A list of five is cut to its first two with subList, a list
        // of one or two is used as is, and a null or empty list hides the tag view.
        List<String> list = data.houseComment.CommentTags;
        if (YouFangUtils.isNotEmpty(list)) {
            if (list.size() > 1)
                list = list.subList(0, 2);
            holder.lvCommentTags.setVisibility(View.VISIBLE);
            holder.lvCommentTags.setAdapter(new PowerAdapter<String>(mContext, R.layout.item_detail_comment_tag, list) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    holder.setText(R.id.tv_comment_tag, item);
                }
            });
        } else {
            holder.lvCommentTags.setVisibility(View.GONE);
        }
        // A tap anywhere on the row logs the morecomment spot and opens the comment page.
        holder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "morecomment");
                mContext.goToCommentPage();
            }
        });
    }

    /**
     * Shows the address, an optional traffic intro, and a static map image centered and marked on
     * the listing's Baidu coordinates; the whole row opens the map page.
     */
    private void bind(HouseLocationHolder holder, HouseLocationData data) {
        holder.tvAddress.setText(data.locationInfo.AddressDesc);
        if (TextUtils.isEmpty(data.trafficIntro)) {
            holder.tvLocationDesc.setVisibility(View.GONE);
        } else {
            holder.tvLocationDesc.setVisibility(View.VISIBLE);
            holder.tvLocationDesc.setText(data.trafficIntro);
        }

        // Map width is the screen width less the margin from dip2px for 40, and height comes from
        // dip2px for 100. The request caps width at 1024, so a computed 1300 is sent as 1024 while
        // 960 is sent unchanged.
        int mapImgWidth = YouFangUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 40);
        int mapImgHeight = DensityUtil.dip2px(mContext, 100);
        /**
         * 百度静态地图，以百度坐标为中心并标注房源位置
         */
        String normalUrl = "http://api.map.baidu.com/staticimage?" +
                "width=" + (mapImgWidth > 1024 ? 1024 : mapImgWidth) + "&" +
                "height=" + mapImgHeight + "&" +
                "center=" + data.locationInfo.BaiduLng + "," + data.locationInfo.BaiduLat + "&" +
                "markers=" + data.locationInfo.BaiduLng + "," + data.locationInfo.BaiduLat + "&" +
                "zoom=16&scale=1&markerStyles=-1,http://static.example/promotions/apartment/2017/app/img/eroom_icon_location_marker.png";
        // Loading the URL into the map view is left to ImageUtils; the URL is rebuilt from the
        // coordinates on every bind.
        ImageUtils.displayImage(mContext, normalUrl, holder.ivMap);
        holder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "map");
                mContext.goToMapPage();
            }
        });
    }

    /**
     * Sets the full description text, then decides after layout whether the row leads further,
     * showing an arrow and a click to the more-description page when it does.
     */
    private void bind(final HouseDescriptionHolder descHolder, final HouseDescriptionData descData) {
        descHolder.tvDesc.setText(descData.description);
        // Posting defers the check until the TextView has been laid out. Before layout, getLayout
        // can return null and no ellipsis can be measured; the null check inside still guards that
        // case.
        descHolder.tvDesc.post(new Runnable() {
            @Override
            public void run() {
                boolean isCanClick = false;
                // The row leads further if there is at least one extra description entry.
                // Otherwise it leads further only if the text is truncated, shown by a positive
                // ellipsis count on its last laid-out line. With three lines and an ellipsis count
                // of 0 on line index 2, the arrow stays hidden.
                if (descData.houseDescriptions != null && descData.houseDescriptions.size() >= 1) {
                    isCanClick = true;
                } else {
                    //获取TextView的Layout文本视图布局信息
                    Layout layout = descHolder.tvDesc.getLayout();
                    if (layout != null) {
                        //获取TextView的文本行数
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            //获得TextView最后一行ellipsis的数量,如果大于0则最后一行包含省略号
                            if (layout.getEllipsisCount(lines - 1) > 0) {
                                isCanClick = true;
                            }
                        }
                    }
                }
                if (isCanClick) {
                    descHolder.ivArrow.setVisibility(View.VISIBLE);
                    descHolder.llRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventReportTools.sendPageSpotEvent(PAGE_NAME, "details");
                            mContext.goToMoreDescriptionPage();
                        }
                    });
                } else {
                    descHolder.ivArrow.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A new EditorsRecommendAdapter is created on every bind, and the arrow is reset to the down
     * icon to match. The arrow appears only when there are more than two entries: three entries
     * show it, two do not.
     */
    private void bind(final HouseRecommendHolder recommendHolder, final HouseRecommendData recommendData) {
        final EditorsRecommendAdapter adapter = new EditorsRecommendAdapter(mContext, recommendData.recommendList);
        recommendHolder.ivArrow.setImageResource(R.drawable.icon_down_arrows);
        if (recommendData.recommendList.size() > 2) {
            recommendHolder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            recommendHolder.ivArrow.setVisibility(View.GONE);
        }
        recommendHolder.lvRecommend.setAdapter(adapter);
        // Tapping the title flips the adapter's more status, swaps the arrow between the up and
        // down icons, and notifies the inner list to redraw under the new status. The status lives
        // in the adapter, so a rebind starts again with a new adapter.
        recommendHolder.tlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isMore()) {
                    adapter.setMoreStatus(false);
                    recommendHolder.ivArrow.setImageResource(R.drawable.icon_down_arrows);
                } else {
                    adapter.setMoreStatus(true);
                    recommendHolder.ivArrow.setImageResource(R.drawable.icon_up_arrows);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both dates arrive as yyyy-MM-dd strings and are reformatted to a month-day pattern for
     * display. The nights label takes the day interval DateTimeUtils computes between the same two
     * strings with the same pattern.
     */
    private void bind(HouseDateInStockHolder holder, HouseDateInStockData data) {
        holder.tvCheckInDate.setText(DateTimeUtils.changeDateFormat(data.checkInDate, "yyyy-MM-dd", "M月d日"));
        holder.tvCheckOutDate.setText(DateTimeUtils.changeDateFormat(data.checkOutDate, "yyyy-MM-dd", "M月d日"));

        int num = DateTimeUtils.getIntervalDays(data.checkInDate, data.checkOutDate, "yyyy-MM-dd");
        holder.tvTotalNights.setText(mContext.getString(R.string.common_total_nights, "" + num));

        // Each day description comes from parsing the date into a Calendar and passing it to
        // DateTimeUtils.getDayDesc.
        holder.tvCheckInDateDesc.setText(DateTimeUtils.getDayDesc(CalendarUtils.parseCalendar(data.checkInDate, "yyyy-MM-dd")));
        holder.tvCheckOutDateDesc.setText(DateTimeUtils.getDayDesc(CalendarUtils.parseCalendar(data.checkOutDate, "yyyy-MM-dd")));
        // The whole row opens the date picker with no preset date and logs the date spot.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
                mContext.goToDatePicker();
            }
        });
    }

    /**
     * Shows alternative dates as pages of a ViewPager, with previous and next buttons and a
     * caption matching the current page. An empty or null date list returns before anything is
     * bound.
     */
    private void bind(final HouseDateNoStockHolder holder, final HouseDateNoStockData data) {
        if (YouFangUtils.isEmpty(data.dateList)) {
            return;
        }
        // Each bind starts at page 0. Previous is disabled, next is enabled only when there is a
        // second page, and the caption shows the first entry's text.
        holder.currPos = 0;
        holder.btnPre.setEnabled(false);
        holder.btnNext.setEnabled(data.dateList.size() > 1);
        holder.tvDateDesc.setText(data.dateList.get(0).dateText);

        // Tapping a date page opens the picker with that page's date description and logs the date
        // spot.
        holder.vpDate.setAdapter(new DateViewPagerAdapter(mContext, data.dateList, new DateViewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String dateDesc) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
                mContext.goToDatePicker(dateDesc);
            }
        }));
        // Page selection, by swipe or by the buttons below, keeps currPos, the caption and both
        // button states in step. With three dates, selecting index 1 enables both buttons, and
        // selecting index 2 disables next.
        holder.vpDate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                holder.currPos = position;
                holder.tvDateDesc.setText(data.dateList.get(position).dateText);
                holder.btnPre.setEnabled(position > 0);
                holder.btnNext.setEnabled(position < data.dateList.size() - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The buttons move the pager one page from currPos and leave the state updates to
        // onPageSelected. The bounds checks block a move before index 0 or past the last index.
        holder.btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.currPos - 1 >= 0) {
                    holder.vpDate.setCurrentItem(holder.currPos - 1);
                }
            }
        });
        holder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.currPos + 1 <= data.dateList.size() - 1) {
                    holder.vpDate.setCurrentItem(holder.currPos + 1);
                }
            }
        });
        // The modify-date text opens the picker with no preset date, unlike page taps, which pass
        // their own date.
        holder.tvModifyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
                mContext.goToDatePicker();
            }
        });
        // The intro line is replaced only when a hint is present; with an empty hint the view
        // keeps the text it already holds.
        if (!TextUtils.isEmpty(data.hint)) {
            holder.tvIntro.setText(data.hint);
        }
    }

    /**
     * Lays facilities out in a 5-column grid with a new FacilityAdapter per bind. An icon tap and
     * a row tap both log the same spot and open the facility page, so every item position leads to
     * the same place.
     */
    private void bind(HouseFacilityHolder facilityHolder, HouseFacilityData facilityData) {
        facilityHolder.rvFacilityContainer.setHasFixedSize(true);
        facilityHolder.rvFacilityContainer.setLayoutManager(new GridLayoutManager(mContext, 5));
        FacilityAdapter adapter = new FacilityAdapter(mContext, facilityData.facilities);
        facilityHolder.rvFacilityContainer.setAdapter(adapter);
        adapter.setOnItemClickListener(new FacilityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Facilities item) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "morefacilities");
                mContext.goToFacilityPage();
            }
        });
        facilityHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "morefacilities");
                mContext.goToFacilityPage();
            }
        });
    }

    private void bind(HouseNotesHolder notesHolder, final HouseCheckInNoteData notesData) {
        // Each note row shows a title and content. Notes with textColor 1 get their content tinted
        // theme orange; other values leave the color as the row has it.
        PowerAdapter<CheckInNotesModel> checkInNotesAdapter = new PowerAdapter<CheckInNotesModel>(mContext, R.layout.item_check_in_notes, notesData.notes) {
            @Override
            protected void convert(BaseViewHolder holder, CheckInNotesModel item) {
                holder.setText(R.id.tv_title, item.title);
                holder.setText(R.id.tv_content, item.content);
                if (item.textColor == 1) {
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.theme_orange));
                }
            }
        };
        notesHolder.lvNotes.setAdapter(checkInNotesAdapter);
        // The tapped position indexes notesData.notes, the same list the adapter shows, so row i
        // maps to note i; the emptiness check guards the lookup.
        notesHolder.lvNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (YouFangUtils.isNotEmpty(notesData.notes)) {
                    CheckInNotesModel model = notesData.notes.get(position);
                    bindClickEvents(model);
                }
            }
        });
    }

    /**
     * Routes a tapped note by its id to one of four pages, each with its own event spot: deposit,
     * extra charges, tenant requirements or cancellation rules. Any other id does nothing.
     */
    private void bindClickEvents(CheckInNotesModel item) {
        switch (item.id) {
            case ProductDetailPresenter.NOTES_CASH_PLEDGE:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "deposit");
                mContext.goToCashPledgePage();
                break;
            case ProductDetailPresenter.NOTES_EXTRA_CHARGES:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "additionalcosts");
                mContext.goToExtraExpensePage();
                break;
            case ProductDetailPresenter.NOTES_TENANT_ASK:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "requirements");
                mContext.goToLandlordDemandPage();
                break;
            case ProductDetailPresenter.NOTES_UNSUBSCRIBE_RULES:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "rules");
                mContext.goToCancelRulePage();
                break;
            default:
                break;
        }

    }

    /**
     * Fills the landlord card: name, a photo with a default image, and optional occupation,
     * authentication info, certification badge and intro, each hidden when absent.
     */
    private void bind(HouseLandlordHolder landlordHolder, HouseLandlordData landlordData) {
        Landlord landlord = landlordData.landlord;
        // showLandlord equal to "1" only reveals the arrow; the root click to the landlord page is
        // attached in every case below.
        if ("1".equals(landlordData.showLandlord)) {
            landlordHolder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            landlordHolder.ivArrow.setVisibility(View.GONE);
        }
        // The name is set without an emptiness check, so an empty name leaves the label blank but
        // still visible.
        landlordHolder.tvName.setText(landlord.LandlordName);
        if (TextUtils.isEmpty(landlord.Occupation)) {
            landlordHolder.tvOccupation.setVisibility(View.GONE);
        } else {
            landlordHolder.tvOccupation.setVisibility(View.VISIBLE);
            landlordHolder.tvOccupation.setText(landlord.Occupation);
        }
        if (TextUtils.isEmpty(landlord.AuthenticationInfo)) {
            landlordHolder.tvAuthentication.setVisibility(View.GONE);
        } else {
            landlordHolder.tvAuthentication.setVisibility(View.VISIBLE);
            landlordHolder.tvAuthentication.setText(landlord.AuthenticationInfo);
        }
        // Credentials is a boolean, so the certification badge only toggles visibility and takes
        // its wording from the layout.
        if (landlord.Credentials) {
            landlordHolder.tvQualityCertification.setVisibility(View.VISIBLE);
        } else {
            landlordHolder.tvQualityCertification.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(landlord.LandlordIntro)) {
            landlordHolder.tvIntro.setVisibility(View.GONE);
        } else {
            landlordHolder.tvIntro.setVisibility(View.VISIBLE);
            landlordHolder.tvIntro.setText(landlord.LandlordIntro);
        }
        ImageUtils.displayImage(mContext, landlord.LandlordPicUrl, landlordHolder.ivPhoto,
                R.drawable.default_user_photo);
        // 联系按钮仅在 ConnectType 为 2 且有联系方式时显示
        if (landlord.ConnectType == 0) {
            landlordHolder.btnContact.setVisibility(View.GONE);
        } else if (landlord.ConnectType == 2) {
            if (!TextUtils.isEmpty(landlord.ConnectInfo)) {
                landlordHolder.btnContact.setVisibility(View.VISIBLE);
            } else {
                landlordHolder.btnContact.setVisibility(View.GONE);
            }
        } else {
            landlordHolder.btnContact.setVisibility(View.GONE);
        }
        // Applied after the ConnectType checks, so an active IM flag shows the button even for
        // ConnectType 0 or empty ConnectInfo. The button logs contactlandlord and calls
        // contactLandlord on the activity.
        if (isImActive) {
            landlordHolder.btnContact.setVisibility(View.VISIBLE);
        }
        landlordHolder.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "contactlandlord");
                mContext.contactLandlord();
            }
        });
        landlordHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "landlord");
                mContext.goToLandlordPage();
            }
        });
    }

    /**
     * Only stores the flag and notifies nothing. A landlord row already on screen keeps its button
     * state until it is bound again, for example after a later replaceAll.
     */
    public void setImActive(boolean imActive) {
        isImActive = imActive;
    }

    /**
     * Shows a horizontal strip of other houses with a page counter starting at 1/N, where N is the
     * number of houses, and wires item taps to that house's detail screen.
     */
    private void bind(HouseListHolder holder, final HouseListData data) {
        holder.tvTitle.setText(data.title);
        // totalNum is captured once and used by both the initial label and the scroll listener; a
        // list of 8 houses starts at "1/8".
        final int totalNum = data.houses.size();
        holder.tvPage.setText("1/" + totalNum);
        holder.rvHouseContainer.setHasFixedSize(true);
        holder.rvHouseContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        HorizontalHouseAdapter<OtherHouse> adapter = new HorizontalHouseAdapter<>(mContext, R.layout
                .detail_house_item_container, data.houses);
        holder.rvHouseContainer.setAdapter(adapter);
        // The counter is recomputed only when scrolling settles, taking the 1-based position of
        // the first visible item and adding one more past the 270-pixel threshold. First visible
        // index 3 with left -300 gives "5/8"; with left -100 it gives "4/8".
        holder.rvHouseContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    View view = manager.findViewByPosition(firstVisiblePosition);
                    int position = 0;
                    // 当第一个可见item滑出超过270像素时，页码取下一个item
                    if (-view.getLeft() > 270) {
                        position = firstVisiblePosition + 2;
                    } else {
                        position = firstVisiblePosition + 1;
                    }
                    holder.tvPage.setText(position + "/" + totalNum);
                }
            }
        });
        // A tap records the item position under key orst with the list's own cspot name, then
        // opens the detail screen for that house.
        adapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<OtherHouse>() {
            @Override
            public void onItemClick(int position, OtherHouse item) {
                InfoEvent event = new InfoEvent();
                event.put("orst", position);
                EventReportTools.recordClickAndInfoEvent(PAGE_NAME, data.cspot, event);
                mContext.goToDetailsActivity(item);
            }
        });
    }

    /**
     * Channel rows use only the title from the base item.
     */
    private void bind(HouseChannelHolder chHolder, DetailBaseData data) {
        chHolder.tvChannel.setText(data.title);
    }

    /**
     * Fills a rate-plan row: title, confirm badge, price and discount lines, cover, rule, rental
     * type and bed info. It then styles the book button by booking status and wires cover, book
     * and row clicks.
     */
    private void bind(HouseRatePlanHolder rpHolder, final HouseRatePlanData rpData) {
        rpHolder.tvTitle.setText(rpData.ratePlanItem.HouseTitle);
        // IsConfirm only toggles the confirm badge; no text is set here, so its wording comes from
        // the layout.
        if (rpData.ratePlanItem.IsConfirm) {
            rpHolder.tvConfirm.setVisibility(View.VISIBLE);
        } else {
            rpHolder.tvConfirm.setVisibility(View.GONE);
        }

        String price = rpData.ratePlanItem.DailyPriceDesc;

        // The price shows only when UBookingType is "1" and a price text exists. Otherwise it is
        // made INVISIBLE, which keeps its space so the row does not shift.
        if (!TextUtils.isEmpty(rpData.ratePlanItem.UBookingType)
                && rpData.ratePlanItem.UBookingType.equals("1")
                && !TextUtils.isEmpty(price)) {
            SpannableString priceSpan = new SpannableString("¥" + price + " 起/晚");
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, mContext.getResources
                    ().getDisplayMetrics());
            // The size span covers only the number after the currency sign. For price "299" the
            // text is "¥299 起/晚", and indices 1 to 4 exclusive ("299") are drawn at 17sp.
            priceSpan.setSpan(new AbsoluteSizeSpan(textSize, false), 1, price.length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rpHolder.tvPrice.setText(priceSpan);
            rpHolder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            rpHolder.tvPrice.setVisibility(View.INVISIBLE);
        }

        // DiscountIntro must parse as a number. Null or non-numeric text is caught and logged and
        // leaves discount at 0, hiding the discount line just as 0 or a negative value does. "20"
        // shows "已减20元".
        String discountIntro = rpData.ratePlanItem.DiscountIntro;
        double discount = 0;
        try {
            discount = Double.parseDouble(discountIntro);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (discount > 0) {
            rpHolder.tvPriceDiscount.setText("已减" + discountIntro + "元");
            rpHolder.tvPriceDiscount.setVisibility(View.VISIBLE);
        } else {
            rpHolder.tvPriceDiscount.setVisibility(View.GONE);
        }

        // The cover image and rule text are set on every bind without emptiness checks.
        ImageUtils.displayImage(mContext, rpData.coverImg, rpHolder.ivCover);
        rpHolder.tvRule.setText(rpData.rule);

        // Rental type and bed info follow the same show-when-present, GONE-when-empty pattern as
        // the house info row.
        if (!TextUtils.isEmpty(rpData.rentalType)) {
            rpHolder.tvType.setText(rpData.rentalType);
            rpHolder.tvType.setVisibility(View.VISIBLE);
        } else {
            rpHolder.tvType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rpData.bedInfo)) {
            rpHolder.tvInfo.setText(rpData.bedInfo);
            rpHolder.tvInfo.setVisibility(View.VISIBLE);
        } else {
            rpHolder.tvInfo.setVisibility(View.GONE);
        }

        /**
         * 屏幕分辨率小于和等于480时,去掉图标
         */
        if (screenWidth > 0 && screenWidth <= MIN_WIDTH) {
            // A screenWidth of 0 skips the stripping. On a 480-pixel screen both labels lose their
            // compound icons, leaving their width to the text.
            rpHolder.tvType.setCompoundDrawables(null, null, null, null);
            rpHolder.tvInfo.setCompoundDrawables(null, null, null, null);
        }

        // Cover info is hidden first, so only statuses 2, 4, 5 and 6 with a non-empty hint show
        // it.
        rpHolder.tvCoverInfo.setVisibility(View.GONE);

        // Status 1 gives an orange book button, and 2, 4, 5 and 6 give the same button plus the
        // hint overlay. Status 3 gives a grey sold-out button, and any other value leaves the
        // button text and background as they were.
        switch (rpData.ratePlanItem.BookingStatus) {
            case 1:
                rpHolder.btnBook.setText("预订");
                rpHolder.btnBook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                        .btn_bg_orange_ffb422_rect_with_3dp_corner));
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                rpHolder.btnBook.setText("预订");
                rpHolder.btnBook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                        .btn_bg_orange_ffb422_rect_with_3dp_corner));
                if (!TextUtils.isEmpty(rpData.hint)) {
                    rpHolder.tvCoverInfo.setVisibility(View.VISIBLE);
                    rpHolder.tvCoverInfo.setText(rpData.hint);
                }
                break;
            case 3:
                rpHolder.btnBook.setText("已售完");
                rpHolder.btnBook.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                        .btn_bg_grey_b2b2b2_rect_with_3dp_corner));
                break;
            default:
                break;
        }
        //图片点击
        rpHolder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "roompicture");
                mContext.goToPhotoListPage(rpData.ratePlanItem);
            }
        });
        //预订点击 rpbook
        rpHolder.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sold-out plan (status 3) ignores the tap. Every other status logs the book
                // event with the row's position and title, then starts booking for that rate plan.
                if (rpData.ratePlanItem.BookingStatus == 3) {
                    //不可预定
                } else {
                    mvtInfo(rpData.position, rpData.ratePlanItem.HouseTitle);
                    mContext.goToRPbook(rpData.ratePlanItem);
                }
            }
        });
        //整条item点击
        rpHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "roomrules");
                mContext.goToRPNotesPage(rpData.ratePlanItem);
            }
        });
    }

    /**
     * Wraps the click as an info event whose etinf value is {"click":[{"r":position,"i":title}]}
     * and records it with the rpbook spot; position 2 with title T yields r 2 and i T.
     */
    private void mvtInfo(int position, String title) {
        InfoEvent event = new InfoEvent();
        JSONObject jo = new JSONObject();
        jo.put("r", position);
        jo.put("i", title);
        JSONArray ja = new JSONArray();
        ja.add(jo);
        JSONObject info = new JSONObject();
        info.put("click", ja);
        event.put("etinf", info);
        EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "rpbook", event);
    }

    /**
     * mData is set in the constructor, so the null branch does not arise here; the count follows
     * the last replaceAll.
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * The type comes from the item's field, not its class, and decides which holder
     * onCreateViewHolder builds for this position.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    /**
     * 更新adapter中的数据源
     *
     * @param data
     */
    public void replaceAll(List<DetailBaseData> data) {
        // A null or empty list keeps the current rows but still notifies, so the list redraws
        // unchanged. A non-empty list replaces all rows in its own order.
        if (YouFangUtils.isNotEmpty(data)) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 房源信息
     */
    class HouseInfoHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills these fields from the given ids in the constructor, so the inflated
         * layout must contain each id for the binding to succeed.
         */
        @BindView(com.velralio.android.youfang.R.id.tv_house_type)
        TextView tvHouseType;
        @BindView(com.velralio.android.youfang.R.id.tv_house_room)
        TextView tvHouseRoom;
        @BindView(com.velralio.android.youfang.R.id.tv_house_area)
        TextView tvHouseArea;
        @BindView(com.velralio.android.youfang.R.id.tv_bed_num)
        TextView tvBed;
        @BindView(com.velralio.android.youfang.R.id.tv_people_num)
        TextView tvPeople;
        /**
         * Container around the bed count, used as the click target for the bed list.
         */
        @BindView(com.velralio.android.youfang.R.id.rl_bed_info)
        RelativeLayout rlBed;

        public HouseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 房源评论信息
     */
    class HouseCommentHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_score)
        TextView tvScore;
        @BindView(com.velralio.android.youfang.R.id.tv_comment_rate)
        TextView tvRate;
        @BindView(com.velralio.android.youfang.R.id.tv_comment_count)
        TextView tvCount;
        /**
         * Tag chips, which the comment bind cuts to at most two entries.
         */
        @BindView(com.velralio.android.youfang.R.id.lv_comment_tags)
        LimitedListView lvCommentTags;
        @BindView(com.velralio.android.youfang.R.id.comment_root_view)
        LinearLayout llRootView;

        public HouseCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 房源位置
     */
    class HouseLocationHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_address)
        TextView tvAddress;
        @BindView(com.velralio.android.youfang.R.id.img_map)
        ImageView ivMap;
        @BindView(com.velralio.android.youfang.R.id.tv_location_desc)
        TextView tvLocationDesc;
        @BindView(com.velralio.android.youfang.R.id.location_root_view)
        LinearLayout llRootView;

        public HouseLocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 房源信息简介
     */
    class HouseDescriptionHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_desc)
        TextView tvDesc;
        @BindView(com.velralio.android.youfang.R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(com.velralio.android.youfang.R.id.desc_root_view)
        LinearLayout llRootView;

        public HouseDescriptionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 编辑推荐
     */
    class HouseRecommendHolder extends RecyclerView.ViewHolder {
        /**
         * Header tapped to toggle the recommend list between its two states.
         */
        @BindView(com.velralio.android.youfang.R.id.ll_editors_recommend)
        RelativeLayout tlTitle;
        @BindView(com.velralio.android.youfang.R.id.iv_recommend_arrow)
        ImageView ivArrow;
        @BindView(com.velralio.android.youfang.R.id.iv_recommend_list)
        LimitedListView lvRecommend;

        public HouseRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 可预定时间
     */
    class HouseDateInStockHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_check_in_date)
        public TextView tvCheckInDate;
        @BindView(com.velralio.android.youfang.R.id.tv_check_in_date_desc)
        public TextView tvCheckInDateDesc;
        @BindView(com.velralio.android.youfang.R.id.tv_check_out_date)
        public TextView tvCheckOutDate;
        @BindView(com.velralio.android.youfang.R.id.tv_check_out_date_desc)
        public TextView tvCheckOutDateDesc;
        @BindView(com.velralio.android.youfang.R.id.tv_total_nights)
        public TextView tvTotalNights;
        /**
         * The item view itself, kept as the click target that opens the date picker.
         */
        public View rootView;

        public HouseDateInStockHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * 不可预定时间
     */
    class HouseDateNoStockHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_intro)
        public TextView tvIntro;
        @BindView(com.velralio.android.youfang.R.id.tv_modify_date)
        public TextView tvModifyDate;
        @BindView(com.velralio.android.youfang.R.id.vp_date)
        public ViewPager vpDate;
        @BindView(com.velralio.android.youfang.R.id.tv_date_desc)
        public TextView tvDateDesc;
        @BindView(com.velralio.android.youfang.R.id.btn_pre)
        public Button btnPre;
        @BindView(com.velralio.android.youfang.R.id.btn_next)
        public Button btnNext;
        /**
         * Index of the page last selected in vpDate, reset to 0 on each bind and read by the
         * previous and next buttons.
         */
        public int currPos;

        public HouseDateNoStockHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 房间类型
     */
    class HouseRatePlanHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_rp_title)
        TextView tvTitle;
        @BindView(com.velralio.android.youfang.R.id.tv_rp_isconfirm)
        TextView tvConfirm;
        @BindView(com.velralio.android.youfang.R.id.tv_rp_price)
        TextView tvPrice;
        @BindView(com.velralio.android.youfang.R.id.tv_rp_price_discount)
        TextView tvPriceDiscount;
        @BindView(com.velralio.android.youfang.R.id.iv_cover)
        ImageView ivCover;
        @BindView(com.velralio.android.youfang.R.id.tv_cover_info)
        TextView tvCoverInfo;
        @BindView(com.velralio.android.youfang.R.id.tv_rp_rule)
        TextView tvRule;
        @BindView(com.velralio.android.youfang.R.id.tv_rp_type)
        TextView tvType;
        @BindView(com.velralio.android.youfang.R.id.tv_rp_info)
        TextView tvInfo;
        @BindView(com.velralio.android.youfang.R.id.btn_book)
        Button btnBook;
        /**
         * Row root; tapping it opens the rate plan's notes page.
         */
        @BindView(com.velralio.android.youfang.R.id.rp_root_view)
        LinearLayout llRootView;

        public HouseRatePlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 房源设备
     */
    class HouseFacilityHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.rv_facility_container)
        RecyclerView rvFacilityContainer;
        @BindView(com.velralio.android.youfang.R.id.facility_root_view)
        LinearLayout llRootView;

        public HouseFacilityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 预订前提示
     */
    class HouseNotesHolder extends RecyclerView.ViewHolder {
        /**
         * List of booking notes; row taps go through bindClickEvents.
         */
        @BindView(com.velralio.android.youfang.R.id.rv_notes_info)
        LimitedListView lvNotes;

        public HouseNotesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 房东信息
     */
    class HouseLandlordHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.landlord_root_view)
        LinearLayout llRootView;
        @BindView(com.velralio.android.youfang.R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(com.velralio.android.youfang.R.id.img_landlord_photo)
        CircleImageView ivPhoto;
        @BindView(com.velralio.android.youfang.R.id.tv_landlord_name)
        TextView tvName;
        @BindView(com.velralio.android.youfang.R.id.tv_landlord_occupation)
        TextView tvOccupation;
        @BindView(com.velralio.android.youfang.R.id.tv_quality_certification)
        TextView tvQualityCertification;
        @BindView(com.velralio.android.youfang.R.id.tv_landlord_intro)
        TextView tvIntro;
        @BindView(com.velralio.android.youfang.R.id.tv_authentication_info)
        TextView tvAuthentication;
        /**
         * Shown according to ConnectType and ConnectInfo, or forced on by the IM flag.
         */
        @BindView(com.velralio.android.youfang.R.id.btn_contact_landlord)
        Button btnContact;

        public HouseLandlordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 相似房源
     */
    class HouseListHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_label_other_house)
        TextView tvTitle;
        /**
         * Page counter such as "1/8", updated when the strip stops scrolling.
         */
        @BindView(com.velralio.android.youfang.R.id.tv_page)
        TextView tvPage;
        @BindView(com.velralio.android.youfang.R.id.rv_house_container)
        RecyclerView rvHouseContainer;

        public HouseListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*
     * 中间view
     */
    class HouseChannelHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.youfang.R.id.tv_channel)
        TextView tvChannel;
        public HouseChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the code-built gray divider; it has no annotated fields, so its bind call fills
     * nothing.
     */
    class SplitLineHolder extends RecyclerView.ViewHolder {

        public SplitLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //获取屏幕的宽度
    private int getScreenWidth() {
        // Reads widthPixels from the activity's display metrics, the width in pixels for the
        // orientation current at the call.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
