/*
 * Shows the detail page of one rental house, starting from a house id and stay dates taken from
 * the launching intent. initData sends the detail request, and onTaskPost routes each response by
 * the API enum stored on its request. A successful detail response is stored in details and drawn
 * by the bind* methods, and only then is the tenant calendar requested. The calendar is filtered
 * to one month and padded into a 42-cell grid. Collecting a house and booking both need a login,
 * and a login started here resumes the pending action through request code 0 and the
 * loginForCollection flag.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.AppConstants;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.HouseImagePagerAdapter;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.youfang.entity.OtherHouse;
import com.velralio.android.youfang.entity.ParamsFromDetail;
import com.velralio.android.youfang.entity.response.ApartmentDetailsResponse;
import com.velralio.android.youfang.entity.response.BookingCancelRule;
import com.velralio.android.youfang.entity.response.CalendarInfor;
import com.velralio.android.youfang.entity.response.CommentItem;
import com.velralio.android.youfang.entity.response.DetailsFacility;
import com.velralio.android.youfang.entity.response.DiscountInfo;
import com.velralio.android.youfang.entity.response.ExtendedDescription;
import com.velralio.android.youfang.entity.response.HouseBaseInfo;
import com.velralio.android.youfang.entity.response.Landlord;
import com.velralio.android.youfang.entity.response.LocationInfo;
import com.velralio.android.youfang.request.CollectionReq;
import com.velralio.android.youfang.request.GetApartmentDetailsReq;
import com.velralio.android.youfang.request.GetPriceReq;
import com.velralio.android.youfang.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.android.youfang.ui.HorizontalListView;
import com.velralio.android.youfang.ui.LimitedListView;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.youfang.ui.NoScrollGridView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.ui.observeablescrollview.ScrollState;
import com.velralio.android.youfang.util.CalendarUtils;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.FacilityIconUtils;
import com.velralio.android.youfang.util.ImageOptions;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click, item-click and scroll callback, and it gets every network result
 * through BaseVolleyActivity's onTaskPost. The radio-group, long-press, arrow, description and
 * dialog listeners and the adapters are separate classes that are built with this activity.
 */
public class ApartmentDetailsActivity extends BaseVolleyActivity<IResponse<?>> implements OnClickListener, OnItemClickListener,
		ObservableScrollViewCallbacks {

	/**
	 * Sent as the value of the "comeFrom" extra in openLogin and the "fromWhere" extra in openChat
	 * whenever the login screen is opened from here.
	 */
	private static final String simpleName = ApartmentDetailsActivity.class.getSimpleName();

	/**
	 * Parsed detail response. It stays null until a getApartmentDetails response succeeds, so the
	 * click handlers and openX methods check it before reading any section of it.
	 */
	ApartmentDetailsResponse details;
	private ImageLoader imageLoader;

	/**
	 * Whether the user has collected this house. It is first read from the detail response and
	 * afterwards flips only when an add or delete request succeeds. toggleCollection uses it to
	 * pick which of the two requests to send.
	 */
	private boolean collected;
	/**
	 * Set by bindHeader. bindLandlord and showIdentifyDialog read it together with confirmed, so
	 * bindHeader must run before either of them.
	 */
	private boolean identified;//是否是认证房源
	/**
	 * Set from details.isConfirm() in bindHeader. It shows the confirm badge and is also passed on
	 * to the booking screen as isConfirm.
	 */
	private boolean confirmed;
	
	/**
	 * Taken from the request param when one is present, otherwise from the "ApartmentId" extra,
	 * which defaults to 0 when that extra is absent.
	 */
	private long houseId;
	private NoScrollGridView calendarGrid;
	
	private ImageView identifyIcon;
	private ImageView likeIcon;
	private ViewPager imagePager;
	private ObservableScrollView scrollView;

	private ImageView mapImage;
	TextView dateText, addressText;
	private ImageView questionIcon;
	
	HorizontalListView otherOrAroundListView;
	private LinearLayout otherOrAroundLayout;
	private RadioGroup otherOrAroundGroup;
	RadioButton otherHouseRadio, aroundHouseRadio;
	private TextView headerText, headTitleText;
    private TextView commentScoreText, commentNumText, moreCommentsText; 
    TextView moreDescText;
    private Button bookButton;
    
    /**
     * 只有一套其它房源时列表的宽度
     */
    private int otherListWidth;
    /**优惠卷单个情况显示的宽度*/
    private int discountWidth;
    
    /**
     * 如果有其它房源或周边房源，则这些房源的列表会用到该字段
     */
    private List<OtherHouse> otherHouses;
    /**
     * Adapter currently shown in the other/nearby horizontal list. onItemClick reads the tapped
     * house from this field, so it has to match whatever adapter the list is showing.
     */
    BaseListAdapter<OtherHouse> otherHouseAdapter;

    int padding;
    
    /**
     * 详情请求所带的参数
     */
    public String hotelId, roomTypeId;
    /**
     * Filled, together with hotelId and roomTypeId, only from HouseItemList in the launch param,
     * and sent with the detail request. Otherwise they keep their defaults: 0 and null.
     */
    private int channelId;
    private String rateplanId;
    
    /**
     * Screen width in pixels. It sets the width of the static map image, capped at 1024.
     */
    private int screenWidth;
    private int mapHeight;
    private String mapUrl;
    /**
     * Set to true after any successful add or delete. goBack returns a result to the caller only
     * when this is true.
     */
    private boolean collectionModified = false;
    /**
     * Records which action opened the login screen: true for collecting, false for booking.
     * onActivityResult uses it to decide what to resume.
     */
    private boolean loginForCollection;

    /**
     * The stay dates. They are formatted into the detail request and handed on to the booking
     * screen and to detail pages opened from the other-house list.
     */
    private Calendar checkInCalendar, checkOutCalendar;
    /**
     * Number of days between check-in and check-out, computed once in initDates and later passed
     * to booking.
     */
    private long totalDays;
    
    BaseListAdapter<CalendarInfor> calendarAdapter;
    
    /**
     * Full tenant calendar as parsed from the response. It is only read, never padded, so any
     * month can be filtered out of it again.
     */
    private List<CalendarInfor> calendarInfos;

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives a month number from 1 to 12, the same scale
     * filterCalendarByMonth compares against.
     */
    int currentMonth = CalendarUtils.getCurrentCalendar().get(Calendar.MONTH) + 1;
    int currentYear = CalendarUtils.getCurrentCalendar().get(Calendar.YEAR);
    
    /**
     * Month the calendar grid is built for. It starts at the current month, and
     * createCalendarAdapter filters by it.
     */
    int displayMonth = currentMonth;
    
    /**
     * 日历数据中第一天所在的月份
     */
    int firstCalendarMonth;
    
    /**
     * 日历数据中最后一天所在的月份
     */
    int lastCalendarMonth;

    // 供同包的监听器和适配器调用
    static SpannableString formatPriceOf(ApartmentDetailsActivity activity, double lastPrice) {
        // Forwards unchanged to the private method. The three helpers below do the same, so their
        // results and side effects are those of the instance methods.
        return activity.formatPrice(lastPrice);
    }

    static List<CalendarInfor> filterCalendarByMonthOf(ApartmentDetailsActivity activity, int month) {
        // Besides returning the month's entries, the call overwrites firstCalendarMonth and
        // lastCalendarMonth on the given activity.
        return activity.filterCalendarByMonth(month);
    }

    static void adjustOtherListWidthOf(ApartmentDetailsActivity activity, List<OtherHouse> houses) {
        // A null list leaves the width untouched. Exactly one house gives the fixed 300dp width,
        // and any other count gives full parent width.
        activity.adjustOtherListWidth(houses);
    }

    static BaseListAdapter<OtherHouse> createOtherHouseAdapterOf(ApartmentDetailsActivity activity, List<OtherHouse> houses) {
        // Only builds the adapter. Installing it on a list, and keeping otherHouseAdapter in step
        // for onItemClick, is left to the caller.
        return activity.createOtherHouseAdapter(houses);
    }

    static List<CalendarInfor> padCalendarDaysOf(ApartmentDetailsActivity activity, List<CalendarInfor> list) {
        // Returns null for a null or empty month, so callers must handle a month with no data.
        return activity.padCalendarDays(list);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initData below writes to dateText, which is assigned only in bindViews via initContent,
		// so it relies on super.onCreate having already run initContent.
		super.onCreate(savedInstanceState);
		PageTracker.trackPage("youfangDetailPage");
		initData();
	}

	private void initData() {
        // Fixed widths are converted from dp to pixels once: 300dp for a lone other-house card and
        // 200dp for a lone discount.
        otherListWidth = DensityUtils.dip2px(this, 300);
        discountWidth = DensityUtils.dip2px(this, 200);
        
		padding = DensityUtils.dip2px(this, 10);
		
		screenWidth = CityIdResolver.getScreenWidth(this);
		mapHeight = DensityUtils.dip2px(this, 200);

		imageLoader = ImageLoader.getInstance();
		
		// A full request param wins over the plain id. Without the param only "ApartmentId" is
		// read, and initDates falls back to default dates.
		HouseInfoRequestParam houseInfoRequestParam = (HouseInfoRequestParam) getIntent().getSerializableExtra("ApartmentInfoRequestParam");
		if (houseInfoRequestParam != null) {
			houseId = houseInfoRequestParam.houseId;
		} else {
			houseId = getIntent().getLongExtra("ApartmentId", 0);
		}
		
		// The dates must exist before requestDetails, which formats both of them into the request.
		initDates(houseInfoRequestParam);
		
		// Only a param that carries HouseItemList fills channel, rate plan, room type and hotel;
		// otherwise those request fields stay at their defaults.
		if (CityIdResolver.isNotNull(houseInfoRequestParam) && CityIdResolver.isNotNull(houseInfoRequestParam.HouseItemList)) {
            channelId = houseInfoRequestParam.HouseItemList.ChannelId;
            rateplanId = houseInfoRequestParam.HouseItemList.RateplanId;
            roomTypeId = houseInfoRequestParam.HouseItemList.RoomTypeId;
            hotelId = houseInfoRequestParam.HouseItemList.HotelId;
		}

		// houseId is turned into a string here and parsed back to a long inside requestDetails.
		requestDetails(houseId +"", checkInCalendar, checkOutCalendar);
		
		// Month is shown without zero padding, so the third month ends in "-3".
		dateText.setText(currentYear + "-" + currentMonth);
	}

    /**
     * 请求房客日历
     */
    private void requestTenantCalendar(){
        // Runs after the detail response is bound, so the channel, rate plan, room type and hotel
        // ids come from the returned HouseBaseInfo. If details or its base info is null, only
        // HouseId is sent.
        final GetPriceReq req = new GetPriceReq();
        req.HouseId = houseId;
        if (CityIdResolver.isNotNull(details)) {
            HouseBaseInfo house = details.getHouseBaseInfo();
            if (CityIdResolver.isNotNull(house)) {
                req.ChannelId = house.ChannelId;
                req.RateplanId = house.RateplanId;
                req.RoomTypeId = house.RoomTypeId;
                req.HotelId = house.HotelId;
            }
        }
        // The answer arrives in onTaskPost's getTenantCalendar branch, which bypasses
        // handleResponse and checks IsError itself.
        request(req, ApartmentAPI.getTenantCalendar, false);
    }

	/**
	 * 如果 param不为null，则采用param中的日期，否则采用当天和默认入住天数之后的日期
	 */
	private void initDates(HouseInfoRequestParam param) {
		// With a param, its two calendars are used as they are, and totalDays is measured between
		// them.
		if (param != null) {
			totalDays = DateUtils.getDaysBetween(param.CheckInDate, param.CheckOutDate);
			checkInCalendar = param.CheckInDate;
			checkOutCalendar = param.CheckOutDate;
		} else {
			// Without a param, check-in is today and check-out is today plus
			// AppConstants.DEFAULT_STAY_DAYS. For example, if that constant is 1, totalDays comes
			// out as one.
			Calendar tmpCheckin = CalendarUtils.getCurrentCalendar();
			Calendar tmpCheckout = CalendarUtils.getCurrentCalendar();
			tmpCheckout.add(Calendar.DATE, AppConstants.DEFAULT_STAY_DAYS);
			
			totalDays = DateUtils.getDaysBetween(tmpCheckin, tmpCheckout);
			checkInCalendar = tmpCheckin;
			checkOutCalendar = tmpCheckout;
		}
	}

	@Override
	protected void initContent() {
		// Views are bound before listeners are attached, because bindListeners dereferences the
		// fields that bindViews assigns.
		setContentView(R.layout.act_apartment_details);
		bindViews();
		bindListeners();
	}

	private void bindViews() {
        headerText = (TextView)findViewById(R.id.tv_header);
        headTitleText = (TextView)findViewById(R.id.details_head_title);
        // Both title texts start fully transparent. onScrollChanged raises their alpha as the page
        // scrolls over the image pager.
        headerText.setAlpha(0);
        headTitleText.setAlpha(0);
        
		likeIcon = (ImageView) findViewById(R.id.details_head_like);
		scrollView = (ObservableScrollView) findViewById(R.id.observable_scrollview);
		commentScoreText = (TextView) findViewById(R.id.tv_details_comment_score);
		commentNumText = (TextView) findViewById(R.id.tv_details_comment_num);
		moreCommentsText = (TextView) findViewById(R.id.tv_more_comments);
		moreDescText = (TextView) findViewById(R.id.tv_more_desc);
		bookButton = (Button)findViewById(R.id.btn_book);
		mapImage = (ImageView) findViewById(R.id.img_details_map);
		addressText = (TextView) findViewById(R.id.tv_address);
		dateText = (TextView) findViewById(R.id.tv_date);
		identifyIcon = (ImageView)findViewById(R.id.iv_identify);
		questionIcon = (ImageView)findViewById(R.id.iv_question);
		imagePager = (ViewPager) findViewById(R.id.view_pager);
		calendarGrid = (NoScrollGridView) findViewById(R.id.ngv_calendar);
		otherOrAroundLayout = (LinearLayout) findViewById(R.id.ll_other_or_around_house);
		otherOrAroundListView = (HorizontalListView) findViewById(R.id.hlv_other_or_around_house);
		otherOrAroundGroup = (RadioGroup) findViewById(R.id.rg_other_or_around);
		otherHouseRadio = (RadioButton) findViewById(R.id.rb_other_house);
		aroundHouseRadio = (RadioButton) findViewById(R.id.rb_around_house);
	}

	private void bindListeners() {
		// Scroll events from the observable scroll view arrive in onScrollChanged of this
		// activity.
		scrollView.setScrollViewCallbacks(this);
		findViewById(R.id.details_head_back).setOnClickListener(this);
		findViewById(R.id.tv_call_landlord).setOnClickListener(this);
		findViewById(R.id.tv_cancel_rules).setOnClickListener(this);
		likeIcon.setOnClickListener(this);
		moreCommentsText.setOnClickListener(this);
		moreDescText.setOnClickListener(this);
		bookButton.setOnClickListener(this);
		mapImage.setOnClickListener(this);
		questionIcon.setOnClickListener(this);
		
		otherOrAroundListView.setOnItemClickListener(this);
		// Switching between the other and nearby tabs, and long-pressing the address, are handled
		// by separate listener classes that hold this activity.
		otherOrAroundGroup.setOnCheckedChangeListener(new OtherOrAroundCheckListener(this));
		addressText.setOnLongClickListener(new AddressLongClickListener(this));
	}


	/**
	 * 调整相似房源的列表宽度
	 * 当只有一套时，不用占满全屏宽度
	 * @param houses
	 */
	private void adjustOtherListWidth(List<OtherHouse> houses) {
		// A null list returns early and keeps whatever width the list already has.
		if (CityIdResolver.isNull(houses)) {
			return;
		}
		
		// For example, a single similar house gives a 300dp-wide list rather than a stretched one,
		// while two or more use MATCH_PARENT.
		if (houses.size() == 1) {
			otherOrAroundListView.getLayoutParams().width = otherListWidth;
		} else {
			otherOrAroundListView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		}
	}
	
    /**
     * 调整优惠卷的列表宽度
     * 当只有一个优惠时，不用占满全屏宽度
     * @param discounts
     */
    private void adjustDiscountWidth(List<DiscountInfo> discounts) {
        if (CityIdResolver.isNull(discounts)) {
            return;
        }
        
        // It is the enclosing fl_discount frame that is resized, not the list, and it is
        // invalidated after the width change.
        FrameLayout discountsContent = (FrameLayout) findViewById(R.id.fl_discount);
        if (discounts.size() == 1) {
        	discountsContent.getLayoutParams().width = discountWidth;
        } else {
        	discountsContent.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
        discountsContent.invalidate();
    }
	
	/**
	 * 请求房源详情
	 * @param houseId 房源id
	 */
	private void requestDetails(String houseId, Calendar checkIn, Calendar checkOut) {
		// Both dates are sent as yyyy-MM-dd strings. userId is filled only for a logged-in account
		// and otherwise keeps its default.
		GetApartmentDetailsReq req = new GetApartmentDetailsReq();
		req.houseId = Long.parseLong(houseId);
		req.checkInDate = DateUtils.format(checkIn, "yyyy-MM-dd");
		req.checkOutDate = DateUtils.format(checkOut, "yyyy-MM-dd");
		if(Account.getInstance().isLogin()){
			req.userId = Account.getInstance().getUserId() ;
		}
		req.ChannelId = this.channelId;
		req.RateplanId = this.rateplanId;
		req.HotelId = this.hotelId;
		req.RoomTypeId = this.roomTypeId;
		// The response comes back through onTaskPost under getApartmentDetails, which binds it and
		// then asks for the tenant calendar.
		request(req, ApartmentAPI.getApartmentDetails, true);
	}

	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
		// These two icon ids are used only by the failure branch, to put the heart back to the
		// state held in collected.
		int defaultIcon = R.drawable.icon_collect_unselected;
		int selectedIcon = R.drawable.icon_collect_selected;
		
		super.onTaskPost(requestTask, iResponse);
		// Every response handled here is read as a StringResponse body and parsed with fastjson.
		// If parsing yields null, the response is ignored.
		String json = ((StringResponse)iResponse).getContent();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject == null) {
			return;
		}
		// The ApartmentAPI value stored on the request option (getHusky) identifies which request
		// this response answers.
		ApartmentAPI api = (ApartmentAPI) requestTask.getRequestOption().getHusky();
		
		// A calendar response whose IsError is true is dropped without any message, and the
		// calendar section keeps its layout visibility.
		if(api == ApartmentAPI.getTenantCalendar){
		    if(!jsonObject.getBooleanValue("IsError")){
		        showCalendar(jsonObject);
            }
        }else if (!handleResponse(requestTask, jsonObject)) {
			switch (api) {
			case getApartmentDetails:
				// details is stored before anything is bound. The calendar is requested only after
				// binding because requestTenantCalendar takes its ids from details.
				details = JSON.toJavaObject(jsonObject, ApartmentDetailsResponse.class);
				bindDetails();
				requestTenantCalendar();
				break;
            case addCollectionInfo:
		    	// Marks the collection as changed so goBack reports the new collected state to the
		    	// caller.
		    	collectionModified = true;
                Toast.makeText(this, R.string.add_collection_success, Toast.LENGTH_SHORT).show();
                collected = true;
                likeIcon.setImageResource(R.drawable.icon_collect_selected);
                break;
            case deleteCollectionInfo:
		    	collectionModified = true;
            	Toast.makeText(this, R.string.cancel_collection_success, Toast.LENGTH_SHORT).show();
            	collected = false;
            	likeIcon.setImageResource(R.drawable.icon_collect_unselected);
                break;
			default:
				break;
			}
		} else {
			// On failure collected is left as it was, so the icon is reset to match it and a toast
			// reports that the add or cancel failed.
			switch ((ApartmentAPI) requestTask.getRequestOption().getHusky()) {
			case addCollectionInfo:
				likeIcon.setImageResource(collected ? selectedIcon : defaultIcon);
				Toast.makeText(this, "添加收藏失败", Toast.LENGTH_SHORT).show();
				break;
			case deleteCollectionInfo:
				likeIcon.setImageResource(collected ? selectedIcon : defaultIcon);
				Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}
	
	private void showCalendar(JSONObject jsonObject) {
	    // A null object returns before the calendar section is made visible.
	    if (CityIdResolver.isNull(jsonObject)) {
	        return;
	    }
	    // The whole "Calendar" array is kept, but the grid adapter is built only for displayMonth.
	    calendarInfos = JSON.parseArray(jsonObject.getJSONArray("Calendar").toJSONString(), CalendarInfor.class);
        calendarAdapter = createCalendarAdapter();
        findViewById(R.id.ll_calendar_root).setVisibility(View.VISIBLE);
        calendarGrid.setVisibility(View.VISIBLE);
        calendarGrid.setAdapter(calendarAdapter);

        // Re-applies the current vertical offset right after the calendar section becomes visible.
        scrollView.scrollTo(0, scrollView.getCurrentScrollY());
        
        ImageView leftArrow = (ImageView)findViewById(R.id.iv_arrow_left);
        ImageView rightArrow = (ImageView)findViewById(R.id.iv_arrow_right);
        // Each arrow listener is given both arrow views along with the activity.
        leftArrow.setOnClickListener(new ArrowLeftClickListener(this, rightArrow, leftArrow));
        rightArrow.setOnClickListener(new ArrowRightClickListener(this, rightArrow, leftArrow));
    }
	
    private BaseListAdapter<CalendarInfor> createCalendarAdapter() {
        int layoutId = R.layout.item_calendar_in_detail_page;
        // Filtering and then padding gives the adapter a 42-cell grid for displayMonth, or null
        // when no entry of that month was returned.
        List<CalendarInfor> tmpInfos = filterCalendarByMonth(displayMonth);
        tmpInfos = padCalendarDays(tmpInfos);
        return new CalendarAdapter(this, this, layoutId, tmpInfos);
    }
    
    /**
     * 按月份筛选出日历信息
     * @param month 传入的月份
     * @return 该月的日历信息，解析失败时为null
     */
    private List<CalendarInfor> filterCalendarByMonth(int month) {
        // A null or empty calendar returns null. The first and last month fields are then not
        // updated.
        if (CityIdResolver.isEmpty(calendarInfos)) {
            return null;
        }
        
        List<CalendarInfor> tmpList = new ArrayList<CalendarInfor>();
        // One Calendar and one formatter are reused for every entry.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        
        try {
            for (int i = 0; i < calendarInfos.size(); i++) {
                CalendarInfor c = calendarInfos.get(i);
                if (CityIdResolver.isNull(c)) {
                    continue;
                }
                // CalendarTime must be in yyyy-MM-dd form. A single unparsable entry ends the
                // loop, and the catch turns the whole result into null.
                calendar.setTime(simpleDateFormat.parse(c.getCalendarTime()));
                
                int tmpMonth = calendar.get(Calendar.MONTH) + 1;
                
                // The first and last months come from index 0 and the last index. If either entry
                // is null, the continue above leaves that field unchanged.
                if (i == 0) {
                    firstCalendarMonth = tmpMonth;
                }

                if (i == calendarInfos.size() - 1) {
                    lastCalendarMonth = tmpMonth;
                }
                
                if (tmpMonth == month) {
                    // padCalendarDays rewrites CalendarTime on the items it receives. Here those
                    // items are clone() results, while calendarInfos keeps the entries that are
                    // filtered again for every month.
                    CalendarInfor temp = c.clone();
                    if (CityIdResolver.isNotNull(temp)) {
                        tmpList.add(temp);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            tmpList = null;
        }

        return tmpList;
    }
    
   /**
    * 将一个月的日历补成完整的表格：月初前的空白格+本月所有日期+末尾空白格，共42格
    * @param list 待填充的目标集合
    * @return 填充后的日历
    */
    private List<CalendarInfor> padCalendarDays(List<CalendarInfor> list) {
        // A null or empty month returns null instead of a grid.
        if (CityIdResolver.isEmpty(list)) {
            return null;
        }
        
        Calendar calendar = CalendarUtils.getCurrentCalendar();
        
        // A new list holds the same elements, so the inserts below do not grow the caller's list,
        // but the setters below still change the shared elements.
        list = new ArrayList<CalendarInfor>(list);
        
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        int lastDay = 0;
        
        // First pass: remembers the first date, takes the day-of-month of the last entry, and cuts
        // every CalendarTime down to its day. For example, an entry for the 15th ends up as "15"
        // with type 0.
        for (int j = 0; j < list.size(); j++) {
            CalendarInfor c = list.get(j);
            if (CityIdResolver.isNull(c)) {
                break;
            }
            try {
                Date parsed = simpleDateFormat.parse(c.getCalendarTime() + "");
                if (j == 0) {
                    date = parsed;
                }
                
                calendar.setTime(parsed);
                
                if (j == list.size() - 1) {
                    lastDay = calendar.get(Calendar.DATE);
                }
                
                // CalendarTime 只保留日
                c.setCalendarTime(calendar.get(Calendar.DATE) + "");
                // 0：有数据的日期
                c.type = 0;
                
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        // The calendar is moved back to the first entry's date, so the month-start and
        // month-length figures below belong to the data's month.
        if (CityIdResolver.isNotNull(date)) {
            calendar.setTime(date);
        }
        
        // Number of days in the month before the first data day. For example, data starting on the
        // 15th gives 14.
        int currentDate = calendar.get(Calendar.DATE) - 1;
        
        // 移到当月第一天，算出它之前的空白格数
        calendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this is the number of blank cells before day 1 in a
        // Sunday-first row. A month whose 1st is a Wednesday gives 3.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        
        // 补充月初前的空白格（类型1）
        for (int j = 0; j < week; j++) {
            CalendarInfor calendarInfor = new CalendarInfor();
            calendarInfor.type = 1;
            list.add(j, calendarInfor);
        }
        
        // 补充第一个有数据日期之前的日期（类型2）
        for (int j = 1; j <= currentDate; j++) {
            CalendarInfor calendarInfor = new CalendarInfor();
            calendarInfor.type = 2;
            calendarInfor.setCalendarTime(j + "");
            // Each earlier day goes in after the leading blanks at index week + j - 1, so days 1
            // to currentDate appear in order just before the first data day.
            list.add(week + j - 1, calendarInfor);
        }
        
        // Days after the last data day up to the month's end are added as type 2.
        int lastDaysOfFutureMonth = 0;
        
        // 获得最大日期
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        
        // 需要补充到月底的日期
        lastDaysOfFutureMonth = maxDate - lastDay;
        
        // For example, data ending on the 20th of a 30-day month appends cells 21 through 30.
        for (int j = 0; j < lastDaysOfFutureMonth; j++) {
            CalendarInfor calendarInfor = new CalendarInfor();
            calendarInfor.type = 2;
            calendarInfor.setCalendarTime((lastDay + j + 1) + "");
            list.add(calendarInfor);
        }
        
        // 补满最后一行6 * 7 - allSize
        int daysOfTable = 6 * 7;
        // Example: a 31-day month starting on a Wednesday with data from the 15th to the 31st
        // gives 3 blanks + 14 earlier days + 17 data days + 0 later days = 34, so 8 blanks are
        // added to reach 42. A count above 42 makes blankDays negative and adds nothing.
        int blankDays = daysOfTable - list.size();
        for (int j = 0; j < blankDays; j++) {
            CalendarInfor calendarInfor = new CalendarInfor();
            calendarInfor.type = 1;
            list.add(calendarInfor);
        }
        
        return list;
    }
	
	private void bindDetails() {
		// Without details the whole detail root is hidden and no section is bound.
		if (CityIdResolver.isNull(details)) {
			findViewById(R.id.rl_details_root).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rl_details_root).setVisibility(View.VISIBLE);
			// The order matters: bindHeader sets identified and confirmed, which bindLandlord
			// reads further down.
			bindHeader();
			bindDiscounts();
			bindNameAndArea();
			bindRateInfo();
			bindAddress();
			bindDescription();
			bindComments();
			bindFacilities();
			bindBookingRule();
			bindLandlord();
			bindOtherHouses();
		}
		
	}

    private void bindBookingRule() {
    	// With no rule object, the breakfast, stay-length, service-time, requirement and cancel
    	// views all keep their layout defaults.
    	BookingCancelRule bookingCancelRule = details.getBookingCancelRule();
    	if (bookingCancelRule != null) {
    		findViewById(R.id.fl_breakfast).setVisibility(bookingCancelRule.HasBreakfast?View.VISIBLE:View.GONE);
    		((TextView)findViewById(R.id.tv_label_breakfast)).setVisibility(bookingCancelRule.HasBreakfast?View.VISIBLE:View.GONE);
    		((TextView)findViewById(R.id.tv_min_stay_days)).setText(getString(R.string.label_check_in_days, bookingCancelRule.MinStayDays));
    		((TextView)findViewById(R.id.tv_max_stay_days)).setText(getString(R.string.label_check_in_days, bookingCancelRule.MaxStayDays));
    		
    		TextView serviceTimeView = (TextView)findViewById(R.id.tv_service_time);
    		// A service start and end that are both "上午12:00" are shown as all day (全天). Any other
    		// pair goes into the server_time format.
    		if("上午12:00".equals(bookingCancelRule.ServiceStartTime) && "上午12:00".equals(bookingCancelRule.ServiceEndTime)){
    			serviceTimeView.setText("全天");
    		}else{
    			serviceTimeView.setText(getString(R.string.server_time, bookingCancelRule.ServiceStartTime, bookingCancelRule.ServiceEndTime));
    		}
			
			// 预订条件
			bindBookingRequirement(bookingCancelRule);

    		TextView cancelRules = (TextView)findViewById(R.id.tv_cancel_rules);
    		// IsCancelRule false, or an empty CancelRules list, shows 不可取消. Otherwise the first
    		// CancelRulesForOrder title is shown with 免责取消, and if that list is empty the text is
    		// left unchanged.
    		if (bookingCancelRule.IsCancelRule) {
    			if(bookingCancelRule.CancelRules == null || bookingCancelRule.CancelRules.size() < 1){
    				cancelRules.setText("不可取消");
    			}else{
	    			if ( CityIdResolver.isNotEmpty(bookingCancelRule.CancelRulesForOrder)
	    					&&  CityIdResolver.isNotNull(bookingCancelRule.CancelRulesForOrder.get(0))) {
						cancelRules.setText(bookingCancelRule.CancelRulesForOrder.get(0).Title + "免责取消");
					}
    			}
			} else {
				cancelRules.setText("不可取消");
			}
		}
	}

	/**
	 * 预订条件
	 * @param bookingCancelRule 预订条件对象
	 */
	private void bindBookingRequirement(BookingCancelRule bookingCancelRule) {
		if (CityIdResolver.isNull(bookingCancelRule)) {
			return;
		}
		
		StringBuilder builder = new StringBuilder();
		TextView preBookingTimeView = (TextView)findViewById(R.id.tv_pre_book_days);
		
		// BookingType is a bit set: 1 means no advance needed, 2 a minimum advance, 4 a maximum
		// advance, and 8 a daily booking window. Each set bit adds one line, so 6 gives the min
		// and max lines separated by a newline.
		int bookingType = bookingCancelRule.BookingType;
		
		if ((bookingType & 0x01) == 0x01) {
			builder.append("无需提前预定");
		}

		if ((bookingType & 0x02) == 2) {
			if (builder.length() > 0) {
				builder.append("\n");
			}
			builder.append("至少提前").append(bookingCancelRule.MinAdvanceBookingDays).append("天预定");
		}
		if ((bookingType & 0x04) == 4) {
			if (builder.length() > 0) {
				builder.append("\n");
			}
			builder.append("至多提前").append(bookingCancelRule.MaxAdvanceBookingDays).append("天预定");
		}
		
		if ((bookingType & 0x08) == 8) {
			if (builder.length() > 0) {
				builder.append("\n");
			}
			builder.append("每天").append(bookingCancelRule.BookingStartTime).append("-").append(bookingCancelRule.BookingEndTime).append("可预定");
		}
		
		// No set bit leaves the builder empty, for example BookingType 0, and the requirement row
		// is hidden.
		if (builder.length() < 1) {
			findViewById(R.id.fl_book_requirement).setVisibility(View.GONE);
		} else {
			findViewById(R.id.fl_book_requirement).setVisibility(View.VISIBLE);
			preBookingTimeView.setText(builder.toString());
		}

	}

	private void bindHeader() {
		// The header title, the collect heart and the identify badge all come from this one
		// response.
		headTitleText.setText(details.getHouseTitle());
		collected = details.isCollected();
		likeIcon.setImageResource(collected ? R.drawable.icon_collect_selected : R.drawable.icon_collect_unselected);
		identified = details.isIdentify();
		identifyIcon.setVisibility(identified ? View.VISIBLE : View.GONE);
		bindPrice();

		confirmed = details.isConfirm();
		((ImageView)findViewById(R.id.iv_is_confirm)).setVisibility(confirmed? View.VISIBLE : View.GONE);
		((TextView)findViewById(R.id.tv_promotion)).setVisibility(CityIdResolver.isNotEmpty(details.getDiscountInfos())? View.VISIBLE : View.GONE);
		
		// The pager adapter receives HouseImages even when it is null or empty. The "共N张" count
		// label is set only when there is at least one image.
		HouseImagePagerAdapter pagerAdapter = new HouseImagePagerAdapter(this, details.HouseImages, true);
		imagePager.setAdapter(pagerAdapter);
		
		if(CityIdResolver.isNotEmpty(details.HouseImages)){
			((TextView)findViewById(R.id.tv_details_image_num))
				.setText("共"+details.HouseImages.size()+"张");
		}
	}

	private void bindDescription() {
		// A missing extended description leaves the description view as it is in the layout.
		if (details.getExtendedDescription() == null) {
			return;
		}
		
		String desc = details.getExtendedDescription().HouseDesc;
		TextView descView = (TextView)findViewById(R.id.tv_detail_room_desc);
		// The description is indented with two tabs and wrapped in quotes, so abc is shown as two
		// tabs followed by "abc".
		setDescriptionText(descView, "\t\t" + "\"" + desc + "\"");
	}
	
	private void setDescriptionText(TextView tv, final String text) {
		final ExtendedDescription extendedDescription = details.getExtendedDescription();
		if (extendedDescription == null) {
			return;
		}
		
		tv.setText(text);
		// The runnable runs later on the UI thread, after this text has been set, and it receives
		// the view and the description object.
		tv.post(new DescriptionPostRunnable(this, tv, extendedDescription));
	}

	private void bindRateInfo() {
		HouseBaseInfo baseInfo = details.getHouseBaseInfo();
		
		// Without base info the whole rate section is hidden and nothing in it is filled.
		if (CityIdResolver.isNull(baseInfo)) {
			findViewById(R.id.ll_house_rate_info).setVisibility(View.GONE);
			return;
		} else {
			findViewById(R.id.ll_house_rate_info).setVisibility(View.VISIBLE);
		}
		
		TextView spaceTypeView = (TextView) findViewById(R.id.tv_house_space_type);
		
		TextView rateTypeView = (TextView) findViewById(R.id.tv_rate_type);
    	// RentalTypeCode 0 is a whole rental and is the only case that shows the space-type row, 1
    	// is a room and 2 is a bed. Any other number is rewritten to "0" in the model and labelled
    	// as whole, but the space-type row is not shown.
    	switch (Integer.parseInt(baseInfo.RentalTypeCode)) {
        case 0: // 整租
            rateTypeView.setText(R.string.details_house_type_full);
            findViewById(R.id.v_line_space_type).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_house_space_type).setVisibility(View.VISIBLE);
            spaceTypeView.setText(baseInfo.RoomAndLobbyDesc);
            break;
        case 1: // 单间
            rateTypeView.setText(R.string.details_house_type_room);
            break;
        case 2: // 床位
            rateTypeView.setText(R.string.details_house_type_bed);
            break;
        default:
        	baseInfo.RentalTypeCode = "0";
        	rateTypeView.setText(R.string.details_house_type_full);
        	break;
        }
    	
		((TextView) findViewById(R.id.tv_checkin_people_num)).setText(getString(R.string.label_people_num, baseInfo.MaxOccupancy));
	
		TextView bedNumView = (TextView) findViewById(R.id.tv_bed_num);

    	try {
			// The bed count must parse as a positive integer to be shown. "0", an empty value or a
			// non-numeric value hides the view, the last through the catch.
			if (!TextUtils.isEmpty(baseInfo.NumberOfBedDesc) && Integer.parseInt(baseInfo.NumberOfBedDesc) > 0) {
				bedNumView.setVisibility(View.VISIBLE);
				bedNumView.setText(getString(R.string.label_bed_num, baseInfo.NumberOfBedDesc));
			} else {
				bedNumView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bedNumView.setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.tv_house_area)).setText(getString(R.string.label_area_size, baseInfo.AreaDesc));
		
		((TextView) findViewById(R.id.tv_tenant_type)).setText(baseInfo.CheckInIntro);
		((TextView) findViewById(R.id.tv_bath_room)).setText(baseInfo.BathroomTypeDesc);
		
		TextView bedInfoView = (TextView) findViewById(R.id.tv_house_bed_info);
		StringBuilder bedtypeStr = new StringBuilder();
		// Bed entries are joined with newlines and have no trailing break, so ["A","B"] becomes
		// "A\nB". A null list hides the view.
		if (baseInfo.BedDataArray == null) {
			bedInfoView.setVisibility(View.GONE);
		} else {
			bedInfoView.setVisibility(View.VISIBLE);
			for (int i = 0; i < baseInfo.BedDataArray.size(); i ++) {
				bedtypeStr.append(baseInfo.BedDataArray.get(i));
				if (i != baseInfo.BedDataArray.size()-1) {
					bedtypeStr.append("\n");
				}
			}
			bedInfoView.setText(bedtypeStr.toString());
		}
	}

	
	/**
	 * 显示优惠列表，并设置对应的适配器
	 */
	private void bindDiscounts() {
		// With no discounts the list is hidden and no adapter is set.
		HorizontalListView horizontalListView = (HorizontalListView) findViewById(R.id.hlv_discount);
		List<DiscountInfo> discounts = details.getDiscountInfos();
		
		if (CityIdResolver.isEmpty(discounts)) {
			horizontalListView.setVisibility(View.GONE);
			return;
		} else {
			horizontalListView.setVisibility(View.VISIBLE);
		}
		
		//如果只有单个优惠 则宽度不填满父布局
		adjustDiscountWidth(discounts);  		
		BaseListAdapter<DiscountInfo> discountAdapter = 
				new DiscountAdapter(this, this, R.layout.item_details_discount, discounts, discounts);
		horizontalListView.setAdapter(discountAdapter);
	}

	private void bindNameAndArea() {
		TextView houseNameTV = (TextView) findViewById(R.id.tv_house_name);
		// An empty title hides the name view. Otherwise the title is drawn with fake bold.
		if (TextUtils.isEmpty(details.getHouseTitle())) {
			houseNameTV.setVisibility(View.GONE);
		} else {
			houseNameTV.setVisibility(View.VISIBLE);
			houseNameTV.setText(details.getHouseTitle());
			houseNameTV.getPaint().setFakeBoldText(true); // 加粗
		}
		
		TextView areaTV = (TextView) findViewById(R.id.tv_details_area);
		LocationInfo locationInfo = details.getLocationInfo();
		if (CityIdResolver.isNull(locationInfo)) {
			areaTV.setVisibility(View.GONE);
			return;
		}
		
		String bArea = locationInfo.BusinessAreaDesc;
		String district = locationInfo.DistrictDesc;
		String city = locationInfo.CityDesc;
		// The area line is hidden only when all three parts are empty. Otherwise it shows business
		// area/district, business area/city, district/city, or just the city. For example, an
		// empty business area with district D and city C shows "D/C".
		if (TextUtils.isEmpty(bArea) && TextUtils.isEmpty(district) && TextUtils.isEmpty(city)) {
			areaTV.setVisibility(View.GONE);
		} else {
			areaTV.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(bArea) && !TextUtils.isEmpty(district)) {
				areaTV.setText(bArea + "/" + district);
			}
			if (!TextUtils.isEmpty(bArea) && StringUtils.isBlank(district)) {
				areaTV.setText(bArea + "/" + city);
			}
			if (TextUtils.isEmpty(bArea) && !TextUtils.isEmpty(district)) {
				areaTV.setText(district + "/" + city);
			}
			if (TextUtils.isEmpty(bArea) && TextUtils.isEmpty(district)) {
				areaTV.setText(city);
			}
		}
	}
	
	private void bindAddress() {
		// Without location info the address block is hidden, and mapUrl and the map image are left
		// unset.
		if (details.getLocationInfo() == null) {
			findViewById(R.id.ll_address_info).setVisibility(View.GONE);
			return;
		} else {
			findViewById(R.id.ll_address_info).setVisibility(View.VISIBLE);
		}
		
		String address = details.getLocationInfo().AddressDesc;
		if (!TextUtils.isEmpty(address)) {
			// Every '#' is removed from the address before it is shown. An empty address leaves
			// the view's text unchanged.
			addressText.setText(address.replace("#", ""));
		}
		
		double latitude = details.getLocationInfo().BaiduLat;
		double longitude = details.getLocationInfo().BaiduLng;
		
		// 百度静态地图，宽度最大1024，center为经度,纬度
		mapUrl = "http://api.map.baidu.com/staticimage?width=" + (screenWidth <= 1024? screenWidth : 1024) + "&height=" + mapHeight + "" +
				"&center=" + longitude + "," + latitude + "&zoom=15&dpiType=ph";
		// The static map is requested at the screen width capped to 1024 px, so a 1440 px screen
		// asks for 1024, with a 200dp height and the center given as longitude then latitude.
		imageLoader.displayImage(mapUrl, mapImage, ImageOptions.defaultOptions());
	}

	
	/**
	 * 显示前4个设施，超过4个时显示更多入口
	 */
	private void bindFacilities() {
		// If the facility list is absent the method returns at once, and the section keeps the
		// visibility set in the layout.
		if (details.getHouseBaseInfo() != null && details.getHouseBaseInfo().Facilities != null) {
			findViewById(R.id.ll_facilities_root).setVisibility(View.VISIBLE);
		} else {
			return;
		}
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_facilities);
		TextView moreFacilityView = (TextView) linearLayout.findViewById(R.id.tv_more_facility);
		FrameLayout moreFacilityGroup = (FrameLayout) linearLayout.findViewById(R.id.fl_more_facility);
		
		List<DetailsFacility> facilities = details.getHouseBaseInfo().Facilities;
		// More than four facilities show a "+N" cell, for example "+3" for seven, and make it
		// clickable so that onClick opens the full list.
		if (facilities.size() > 4) {
			moreFacilityGroup.setVisibility(View.VISIBLE);
			moreFacilityView.setText("+" + (facilities.size() - 4));
			moreFacilityView.getPaint().setFakeBoldText(true); // 加粗
			moreFacilityGroup.setOnClickListener(this);
		} else {
			moreFacilityGroup.setVisibility(View.GONE);
		}
		
		
		// The direct TextView children of ll_facilities are taken in layout order, and the i-th
		// one shows the i-th facility. This needs as many such children as facilities shown, up to
		// four.
		int childCount = linearLayout.getChildCount();
		List<TextView> textViews = new ArrayList<TextView>();
		
		//收集设施栏中的TextView
		for (int i=0; i < childCount; i++) {
			View view = linearLayout.getChildAt(i);
			if (view instanceof TextView) {
				textViews.add((TextView) view);
			}
		}

		
		for (int i=0; i < facilities.size() && i <= 3; i++) {
			TextView textView = textViews.get(i);
			DetailsFacility facility = facilities.get(i);
			String facilityStr = facility.FacilityTitle;
			
			StringBuilder str = new StringBuilder(facilityStr);
			
			// Titles longer than four characters get a line break after the fourth, so a
			// six-character title shows as four characters over two.
			if (!TextUtils.isEmpty(facilityStr) && facilityStr.length() > 4) {
				str.insert(4, "\n");
			}
			
			textView.setText(str.toString());
			textView.setVisibility(View.VISIBLE);
			// The icon is drawn above the text, and FacilityIconUtils picks it by facility type
			// code and facility id.
			textView.setCompoundDrawablesWithIntrinsicBounds(
					0, FacilityIconUtils.getIconResId(ApartmentDetailsActivity.this, facility.FacilityTypeCode, facility.FacilityId), 0, 0);
		}
	}

	private void bindOtherHouses() {
		// With no other houses, the nearby list is used and only the nearby tab is shown. With no
		// nearby houses, only the other tab is shown. The listener is removed before setChecked so
		// that the check made here does not fire it. When both lists exist, both tabs and the
		// listener stay.
		otherHouses = details.getOtherHouses();
		if (CityIdResolver.isEmpty(otherHouses)) {
			otherOrAroundGroup.setOnCheckedChangeListener(null);
			// 如果是其他房源没有，先切换到显示周边房源
			otherHouses = details.getNearbyHouses();
			
			if (CityIdResolver.isEmpty(otherHouses)) {
				otherOrAroundLayout.setVisibility(View.GONE);
			} else {
				otherOrAroundLayout.setVisibility(View.VISIBLE);
				otherHouseRadio.setVisibility(View.GONE );
				
				aroundHouseRadio.setChecked(true);
				aroundHouseRadio.setTextColor(getContext().getResources().getColor(R.color.theme_white));
			}
		} else {
			if (CityIdResolver.isEmpty(details.getNearbyHouses())) {
				otherOrAroundGroup.setOnCheckedChangeListener(null);
				aroundHouseRadio.setVisibility( View.GONE );
				
				otherHouseRadio.setChecked(true);
				otherHouseRadio.setTextColor(getContext().getResources().getColor(R.color.theme_white));
			}
		}
		
		// The width rule and the adapter both use whichever list was chosen above, and it is kept
		// in otherHouses.
		adjustOtherListWidth(otherHouses);
		
		otherHouseAdapter = createOtherHouseAdapter(otherHouses);
		otherOrAroundListView.setAdapter(otherHouseAdapter);

	}

	private BaseListAdapter<OtherHouse> createOtherHouseAdapter(List<OtherHouse> houses) {
		return new OtherHouseAdapter(this, this, R.layout.item_other_apartment, houses);
	}

	private void bindLandlord() {
		// A missing landlord leaves the whole landlord block as it is in the layout.
		if (details.getLandlord() == null) {
			return;
		}
		
		Landlord landlord = details.getLandlord();
		CircleImageView headIcon = (CircleImageView) findViewById(R.id.cimg_landlord_photo);
		headIcon.setOnClickListener(this);
		
		// The avatar is loaded asynchronously with the avatar display options.
		imageLoader.displayImage(landlord.LandlordPicUrl, headIcon, ImageOptions.avatarOptions());
		
		TextView landlordName = (TextView) findViewById(R.id.tv_landlord_name);
		if (!TextUtils.isEmpty(landlord.LandlordName)) {
			landlordName.setText(landlord.LandlordName);
		}
		landlordName.getPaint().setFakeBoldText(true); // 加粗
		
		TextView landlordIntro = (TextView) findViewById(R.id.tv_landlord_intro);
		if (!TextUtils.isEmpty(landlord.LandlordIntro)) {
			landlordIntro.setText(landlord.LandlordIntro + "\n");
		}
		
		((TextView) findViewById(R.id.tv_call_landlord)).setVisibility(landlord.ConnectType == 0 ? View.GONE : View.VISIBLE);
		
		// The question icon that opens the identify dialog shows when the house is either
		// identified or confirmed.
		if(identified || confirmed){
			questionIcon.setVisibility(View.VISIBLE);
		}else{
			questionIcon.setVisibility(View.GONE);
		}
	}
	
	private void bindPrice() {
		TextView priceView = (TextView) findViewById(R.id.tv_details_price);
		String price  = details.getDailyPriceDesc();
		try {
			// The price is hidden when it is empty, zero or less, or not a number, in which case
			// Double.valueOf throws and the catch hides it.
			if(TextUtils.isEmpty(price) || (!TextUtils.isEmpty(price) && Double.valueOf(price) <= 0)) {
				priceView.setVisibility(View.GONE);
				return;
			}
			priceView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			priceView.setVisibility(View.GONE);
			return;
		}
		
		// The span covers only the price digits. For example, if trimPrice returns "388", the text
		// "￥388/晚" has length 6 and spans [1,4), which enlarges the number to 24sp and colours it
		// yellow.
		SpannableString tmpStr = new SpannableString("￥"+StringUtils.trimPrice(price)+"/晚");
		int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
		AbsoluteSizeSpan tmp = new AbsoluteSizeSpan(size, false);
		tmpStr.setSpan(tmp, 1, tmpStr.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tmpStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_yellow)), 1, tmpStr.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		priceView.setText(tmpStr);
	}
	
	 /** 
     * 把价格格式化为“￥价格/晚”，价格部分放大显示
     * @param lastPrice 价格
     * @return 格式化后的价格
     */
    private SpannableString formatPrice(double lastPrice) {
        // Same layout as bindPrice but at 18sp and without colour. Only the number between "￥" and
        // "/晚" is enlarged.
        SpannableString tempStr = new SpannableString("￥" + StringUtils.formatDecimal(lastPrice) + "/晚");
        int textSize = (int) TypedValue.applyDimension( 
                TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        
        AbsoluteSizeSpan tmp = new AbsoluteSizeSpan(textSize, false);
        tempStr.setSpan(tmp, 1, tempStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return tempStr;
    }
	
	private void bindComments() {
		if (details.getComment() == null) {
			return;
		}
		
		String scoreStr = details.getComment().CommentsScore;
		String numStr = details.getComment().CommentsCount;
		
		if (!TextUtils.isEmpty(scoreStr)) {
			FlexibleRatingBar ratingBar = (FlexibleRatingBar) findViewById(R.id.rating_bar);
			// The rating bar is updated only when a score string is present, and the score is
			// parsed as a float.
			ratingBar.setRating(Float.parseFloat(scoreStr));
		}

		int num = 0;
		if (!TextUtils.isEmpty(numStr)) {
			// A count of zero or less, or a missing count, hides the comment block. "More
			// comments" appears only when there are more than two.
			num = Integer.parseInt(numStr);
		}
		
		if (num <= 0) {
			findViewById(R.id.ll_details_comment).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_details_comment).setVisibility(View.VISIBLE);
			moreCommentsText.setVisibility(num > 2 ? View.VISIBLE : View.GONE);
			
			scoreStr = TextUtils.isEmpty(scoreStr) ? "0" : scoreStr;
			
			int size = DensityUtils.sp2px(this, 20);
			// A score of "4.8" becomes "4.8 分", and the span [0,4) enlarges and reds the number
			// and its space while leaving 分 plain. The count label follows the same pattern with
			// 条.
			SpannableString scoreSpanStr = new SpannableString(scoreStr + " 分");
			AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(size, false);
			scoreSpanStr.setSpan(absoluteSizeSpan1, 0, scoreSpanStr.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			scoreSpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), 0, scoreSpanStr.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			SpannableString numSpanStr = new SpannableString(num + " 条");
			AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(size, false);
			numSpanStr.setSpan(absoluteSizeSpan2, 0, numSpanStr.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			numSpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), 0, numSpanStr.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
			commentScoreText.setText(scoreSpanStr);
			commentNumText.setText(numSpanStr);
			bindCommentList(details.getComment().CommentItems);
		}
	}
	
	private void bindCommentList(List<CommentItem> comments) {
		if (comments == null) {
			return;
		}
		
		LimitedListView listView = (LimitedListView) findViewById(R.id.llv_details_comment_content);
		BaseListAdapter<CommentItem> commentsAdapter = 
				new CommentAdapter(this, this, R.layout.item_details_comment, comments, comments);
        listView.setAdapter(commentsAdapter);
	}
	
	@Override
	public void onClick(View view) {
		// Each click is reported to the analytics agent before the switch dispatches it.
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.details_head_back:
			goBack();
			break;
        case R.id.details_head_like:
            PageTracker.trackEvent("youfangDetailPage", "collection");
            toggleCollection();
            break;
		case R.id.btn_book:
			PageTracker.trackEvent("youfangDetailPage", "immediateBooking");
			// Booking needs a login. Clearing loginForCollection makes onActivityResult continue
			// with openBooking after a successful login.
			if (Account.getInstance().isLogin()) {
				openBooking();
			} else {
				loginForCollection = false;
				openLogin();
			}
			break;
		case R.id.img_details_map:
			PageTracker.trackEvent("youfangDetailPage", "map");
			openMap();
			break;
		case R.id.tv_cancel_rules:
			PageTracker.trackEvent("youfangDetailPage", "see");
			// The cancel-rules dialog opens only when both details and its booking rule exist.
			if(CityIdResolver.isNotNull(details) && CityIdResolver.isNotNull(details.getBookingCancelRule())){
				BedTypeSelector.showCancelRules(this, details.getBookingCancelRule().CancelRulesForOrder, details.getBookingCancelRule().IsCancelRule);
			}
			break;
		case R.id.tv_more_comments:
			PageTracker.trackEvent("youfangDetailPage", "moreEvaluation");
			openCommentPage();
			break;
		case R.id.tv_more_desc:
			PageTracker.trackEvent("youfangDetailPage", "moreDescription");
			if(CityIdResolver.isNull(details) || CityIdResolver.isNull(details.getExtendedDescription())){
				return;
			}
			BedTypeSelector.showDescription(this, details.getExtendedDescription());
			break;
		case R.id.fl_more_facility:
			PageTracker.trackEvent("youfangDetailPage", "moreFacilities");
			if(CityIdResolver.isNull(details) || CityIdResolver.isNull(details.getHouseBaseInfo())){
				return;
			}
			BedTypeSelector.showFacilities(this, details.getHouseBaseInfo().Facilities);
			break;
		case R.id.cimg_landlord_photo:
			openLandlordPage();
			break;
		case R.id.tv_call_landlord:
			PageTracker.trackEvent("youfangDetailPage", "contactLandlord");
			contactLandlord();
			break;
		case R.id.iv_question:
			showIdentifyDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据联系方式类型联系房东：进入聊天或拨打电话
	 */
	private void contactLandlord() {
		if (CityIdResolver.isNull(details)) {
			return;
		}
		
		Landlord landlord = details.getLandlord();
		if (CityIdResolver.isNull(landlord)) {
			return;
		}
		
		// ConnectType 2 dials ConnectInfo directly with ACTION_CALL, which needs the CALL_PHONE
		// permission on Android. Type 1 and every other value open the chat screen instead.
		switch (landlord.ConnectType) {
		case 1: 
			openChat();//聊天
			break;
		case 2: 
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.ConnectInfo)); // 打电话
			startActivity(intent);
			break;
		default:
			openChat();
			break;
		}
	}

	private void toggleCollection() {
		// When logged out, the flag marks the collection as the pending action. After RESULT_OK,
		// onActivityResult calls this method again.
		if(Account.getInstance().isLogin()){
			CollectionReq req = new CollectionReq();
			req.HouseId = houseId;
			req.UserId = Account.getInstance().getUserId();
			// The request is chosen from the current state. collected itself flips only when
			// onTaskPost gets a success response.
			if(collected){
				 request(req, ApartmentAPI.deleteCollectionInfo, StringResponse.class);
			}else {
				 request(req, ApartmentAPI.addCollectionInfo, StringResponse.class);
			}
		}else{
			loginForCollection = true;
			openLogin();
		}
	}

	private void showIdentifyDialog(){
		LoadingDialog dialog = new LoadingDialog(this, LoadingDialog.STYLE_DEFAULT, 1);
		View view = getLayoutInflater().inflate(R.layout.layout_house_detail_dialog, null);
		dialog.setDialogView(view);
		TextView tv_identifyTitle = (TextView) view.findViewById(R.id.tv_title_identify);
		TextView tv_isConfirmTitle = (TextView) view.findViewById(R.id.tv_title_isconfirm);
		TextView tv_identifyContent = (TextView)view.findViewById(R.id.tv_content_identify);
		TextView tv_isConfirmContent = (TextView)view.findViewById(R.id.tv_content_isconfirm);
		ForegroundColorSpan foregroundColorSpan  = new ForegroundColorSpan(getResources().getColor(R.color.orange));
		if(!identified){
			tv_identifyTitle.setVisibility(View.GONE);
			tv_identifyContent.setVisibility(View.GONE);
		}else{
			SpannableString spannableString = new SpannableString(tv_identifyTitle.getText().toString());
			// Characters 3 to 6 of the identify title, and 3 to 8 of the confirm title below, are
			// turned orange. Both titles come from the inflated layout text.
			spannableString.setSpan(foregroundColorSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_identifyTitle.setText(spannableString);
		}
		if(!confirmed){
			tv_isConfirmTitle.setVisibility(View.GONE);
			tv_isConfirmContent.setVisibility(View.GONE);
		}else{
	        SpannableString spannableString = new SpannableString(tv_isConfirmTitle.getText().toString());
	        spannableString.setSpan(foregroundColorSpan, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_isConfirmTitle.setText(spannableString);
		
		}
		Button btn_know = (Button)view.findViewById(R.id.btn_know);
		btn_know.setOnClickListener(new IdentifyDialogListener(this,dialog));
		dialog.setCancelableOutside(true);
		dialog.showDialog();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through goBack first, so the collection result is set before the
		// activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goBack() {
		PageTracker.trackEvent("youfangDetailPage", "back");
		Intent i=new Intent();
		// A result is set only when the collection changed. The extra carries the final collected
		// value, not a changed flag.
		if (collectionModified){
			i.putExtra("isModifyCollection", collected);
			setResult(RESULT_OK, i);
		}
		back();
	}

	/**
	 * 打开房东主页，房东是自己时打开自己的主页
	 */
	private void openLandlordPage() {
		if(details == null || details.getLandlord() == null){
		    return;
		}
		// When a logged-in user taps their own landlord photo, their own home page opens. The ids
		// are compared as strings.
		if(Account.getInstance().isLogin() && details.getLandlord().LandlordId != null && details.getLandlord().LandlordId.equals(Account.getInstance().getUserId())){
		    startActivity(new Intent(this, HomePageMyActivity.class));
		}else{
	        Landlord landlord = details.getLandlord();
	        // Another landlord's page needs a numeric id greater than zero, and houses from
	        // channel 1 never open it.
	        if (CityIdResolver.isNull(landlord) 
	                || TextUtils.isEmpty(landlord.LandlordId) || Long.parseLong(landlord.LandlordId) <= 0) {
	            return;
	        }
	        if(CityIdResolver.isNotNull(details.getHouseBaseInfo()) && details.getHouseBaseInfo().ChannelId == 1){
	        	return;//渠道1的房源不打开房东主页
	        }
	        Intent intent = new Intent(this, HomePageOthersActivity.class);
	        intent.putExtra("landlordId", landlord.LandlordId);
	        intent.putExtra("landlordName", landlord.LandlordName);
	        startActivity(intent);
		}
	}

	/**
	 * 打开聊天界面
	 */
	private void openChat() {
		// This login is started without a result, so a successful login here does not reopen the
		// chat.
		if (!Account.getInstance().isLogin()) {
			// 如果还没登录，则进入登录界面
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("fromWhere", simpleName);
			startActivity(intent);
			return;
		}
		
		if (CityIdResolver.isNull(details)) {
			return;
		}
		Landlord landlord = details.getLandlord();
		// The same id and channel checks as openLandlordPage apply before the chat opens.
		if (CityIdResolver.isNull(landlord) 
				|| TextUtils.isEmpty(landlord.LandlordId) || Long.parseLong(landlord.LandlordId) <= 0) {
			return;
		}
		
        if(CityIdResolver.isNotNull(details.getHouseBaseInfo()) && details.getHouseBaseInfo().ChannelId == 1){
        	return;//渠道1的房源不打开聊天
        }
		Intent intent = new Intent(this, ChatActivity.class);
		// The landlord id is passed to the chat screen as a long under "friendId".
		intent.putExtra("friendId", Long.parseLong(landlord.LandlordId));
		intent.putExtra("friendName", landlord.LandlordName);
		startActivity(intent);
	}
	
	private void openMap() {
		// The map screen gets the same coordinates used for the static map, plus the address.
		if (CityIdResolver.isNull(details) || CityIdResolver.isNull(details.getLocationInfo())) {
			return;
		}
		Intent intent = new Intent(this, ApartmentMapActivity.class);
		intent.putExtra("BaiduLatitude", details.getLocationInfo().BaiduLat);
		intent.putExtra("BaiduLongitude", details.getLocationInfo().BaiduLng);
		intent.putExtra("Address", details.getLocationInfo().AddressDesc);
		startActivity(intent);
	}

	private void openCommentPage() {
		Intent intent = new Intent(this, ApartmentCommentActivity.class);
		// The comment list is opened by houseId alone.
		intent.putExtra("houseId", houseId);
		startActivity(intent);
	}
	
	private void openBooking() {
		// Booking needs details, the booking rule and the base info; if any of them is missing
		// nothing happens.
		if (CityIdResolver.isNull(details) || CityIdResolver.isNull(details.getBookingCancelRule()) || CityIdResolver.isNull(details.getHouseBaseInfo())) {
			return;
		}
		
		ParamsFromDetail detailParams = new ParamsFromDetail();
		Intent bookingIntent = new Intent(this, AskForBookingActivity.class);
		detailParams.checkInDate=checkInCalendar;
		detailParams.checkOutDate=checkOutCalendar;
		detailParams.houseId=houseId;
		BookingCancelRule bookingCancelRule = details.getBookingCancelRule();
		
		// Cancel rules are joined with newlines, so ["A","B"] becomes "A\nB". A null list leaves
		// cancelRules unset.
		if (bookingCancelRule.CancelRules != null) {
			for (int i=0; i < bookingCancelRule.CancelRules.size(); i ++) {
				if (i == 0) {
					detailParams.cancelRules = bookingCancelRule.CancelRules.get(i);
				} else {
					detailParams.cancelRules = detailParams.cancelRules + "\n" + bookingCancelRule.CancelRules.get(i);
				}
			}
		}
		detailParams.isCanCancel = bookingCancelRule.IsCancelRule;
		detailParams.totalRoomPrice=details.getTotelHousePrice();
		detailParams.totalServicePrice = details.getTotelServicePrice();
		// The total sent to booking is the house total plus the service total.
		detailParams.sumPrice= details.getTotelHousePrice()+details.getTotelServicePrice();
		detailParams.totalDays = totalDays;
		detailParams.apartmentName=details.getHouseTitle();
		// MaxOccupancy is parsed as an int and sent as the maximum number of guests.
		int maxNum = Integer.parseInt(details.getHouseBaseInfo().MaxOccupancy);
		detailParams.maxPeopleNum = details ==  null ? -1 : maxNum;
		detailParams.isConfirm = confirmed;
		
		detailParams.BookingCancelRule = bookingCancelRule;
		detailParams.HouseBaseInfo = details.getHouseBaseInfo();
		bookingIntent.putExtra("ParamsFromDetail", detailParams);
		startActivity(bookingIntent);
	}
	

	
	private void openLogin() {
		Intent i=new Intent(this,LoginActivity.class);
		i.putExtra("comeFrom", simpleName);
		// Request code 0 ties this login to the resume logic in onActivityResult.
		startActivityForResult(i, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 comes from openLogin. A successful login goes on to the action that asked
		// for it: the collection toggle or booking.
		if(requestCode==0){
			if(RESULT_OK==resultCode){
				if(loginForCollection){
					toggleCollection();
				}else{
					openBooking();
				}
			}
		}
		// Any other request code, or a cancelled login, goes straight to the superclass with no
		// action resumed.
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the adapter is empty.
        if (CityIdResolver.isEmpty(otherHouseAdapter)) {
            return;
        }
        
        PageTracker.trackEvent("youfangDetailPage", "otherHouse");
        
        // Opens another instance of this page for the tapped house with the same dates. The param
        // has no HouseItemList, so the new page's channel ids keep their defaults.
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);
        HouseInfoRequestParam param = new HouseInfoRequestParam();
        param.houseId = Long.parseLong(otherHouseAdapter.getItem(position).HouseId);
        param.CheckInDate = checkInCalendar;
        param.CheckOutDate = checkOutCalendar;

        intent.putExtra("ApartmentInfoRequestParam", param);
        
        startActivity(intent);
    }
    
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Title alpha is the scroll offset divided by the pager height. For example, a 600 px
        // pager scrolled by 150 px gives 0.25, and alpha reaches 1 at 600 px.
        float titleHeight = imagePager.getHeight();    //按图片高度计算标题透明度
        if(scrollY > 0 && scrollY < titleHeight/2){
           headerText.setAlpha(scrollY/titleHeight);
           headTitleText.setAlpha(scrollY/titleHeight);
        }else if(titleHeight/2 <= scrollY ){
           headerText.setAlpha(scrollY/titleHeight);
           headTitleText.setAlpha(scrollY/titleHeight);
        }else if(scrollY <=0 ){
           headerText.setAlpha(0);
           headTitleText.setAlpha(0);
        }else{
           headerText.setAlpha(1);
           headTitleText.setAlpha(1);
        }
    }
    

    /**
     * No action on touch down. The method exists to satisfy ObservableScrollViewCallbacks.
     */
    @Override
    public void onDownMotionEvent() {
        
    }

    /**
     * No action on release or cancel. The method exists only for the callbacks interface.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        
    }
}
