/*
 * Shows a landlord a read-only preview of their listing laid out like the guest detail page.
 * initContentView finds the views, reads a HouseManagerDetail from the "bundleKeyPreview" intent
 * extra and converts its static info and image list into a HouseItemList and then a HouseInfo.
 * bindData fills the header, photos, price, landlord name, description, map, rules, discounts and
 * facilities from those objects. The dates come from a newly built HouseInfoRequestParam. Clicks
 * on the room photo and "more" buttons reuse the houseInfo field that was built during binding.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.youfang.activity.DetailDialogs;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.HouseFacility;
import com.velralio.android.youfang.entity.HouseImageItem;
import com.velralio.android.youfang.entity.HouseInfo;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.entity.Landloard;
import com.velralio.android.youfang.entity.response.HouseManagerDetail;
import com.velralio.android.youfang.entity.response.HouseStaticInfo;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.request.PriceRebate;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.util.AssetFileReader;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.ImageOptions;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HouseInfoPreviewActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

	private TextView headTitleView;
	private TextView checkInDateView;
	private TextView departureDateView;
	private TextView totalDaysView;
	private TextView priceView;

	private TextView roomTypeView;
	private TextView roomNumView;
	private TextView bedNumView;
	private ImageView mapView;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions displayOptions;

	private LimitedListView cancelRulesList;
	private LimitedListView predestineRulesList;
	private TextView roomDescView;
	private Button moreDescButton;
	private TextView addressView;

	private TextView avgPriceView;
	private LimitedListView discountList;

	private ImageView headBackButton;
	private Button moreFacilitiesButton;

	private ImageView roomPhotoView;

	private CircleImageView landlordPhoto;
	private TextView landlordNameView;

	private String mapUrl;

	private long nightCount;
	private Calendar checkInDate;
	private Calendar checkOutDate;

	private String[] calendarWeekNames;

	private LimitedListView basicFacilitiesList;

	private HouseInfo houseInfo;

	private HouseInfoRequestParam requestParam;

	private HouseManagerDetail managerDetail;

	private ArrayList<ImageInfoVo> imageInfoList;

	private HouseStaticInfo staticInfo;

	private HouseItemList previewItem;

	/**
	 * Screen width in pixels, used with mapHeight to size the static map request.
	 */
	private int screenWidth;

	/**
	 * 200dp converted to pixels; at a density of 3.0 this is 600.
	 */
	private int mapHeight;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_house_info_preview);

		findViews();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		mapHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
				getResources().getDisplayMetrics());

		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bg_loading_default)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();

		calendarWeekNames = getResources().getStringArray(R.array.calendar_text);

		requestParam = new HouseInfoRequestParam();

		// Null when the extra is absent, in which case buildPreviewItem is skipped; bindData still
		// reads previewItem, so it depends on buildPreviewItem having run.
		managerDetail = (HouseManagerDetail) getIntent().getSerializableExtra("bundleKeyPreview");
		
		if (managerDetail != null) {
			staticInfo = managerDetail.HouseStaticInfo;
			imageInfoList = managerDetail.ImageInfoList;
			buildPreviewItem();
		}

		bindData();
		
		// The range shown is whatever check-in and check-out dates a freshly constructed request
		// param holds, not dates taken from the intent.
		showDateRange(requestParam.CheckInDate, requestParam.CheckOutDate);
	}

	/**
	 * Copies listing fields into a HouseItemList so the header and price code can read one flat
	 * object. Requires staticInfo and imageInfoList to be non-null.
	 */
	private void buildPreviewItem() {
		previewItem = new HouseItemList();
		// DailyPrice is copied only when both WeekPrice and its DailyPrice exist; otherwise the
		// HouseItemList default stays.
		if (staticInfo.WeekPrice != null && staticInfo.WeekPrice.DailyPrice != null) {
			previewItem.DailyPrice = staticInfo.WeekPrice.DailyPrice;
		}
		previewItem.BusinessAreaName = staticInfo.BusinessName;
		previewItem.DistrictName = staticInfo.DistrictName;
		previewItem.HouseId = staticInfo.Id;
		previewItem.HouseName = staticInfo.ApartmentTitle;
		previewItem.LandlordPicUrl = Account.getInstance().getAvatar();
		previewItem.Latitude = staticInfo.BaiduLat;
		previewItem.Longitude = staticInfo.BaiduLon;
		previewItem.RentalType = staticInfo.SpaceType;
		// RoomNum 2 and LobbyNum 1 give "2室1厅".
		previewItem.RoomAndLobby = staticInfo.RoomNum + "室" + staticInfo.LobbyNum + "厅";
		// Every image with Cover == 1 overwrites RoomPicUrl, so the last cover in the list wins.
		// With no cover, RoomPicUrl is left unset.
		for (ImageInfoVo image : imageInfoList) {
			if (image.Cover == 1) {
				previewItem.RoomPicUrl = image.ImageUrl;
				Log.i("houseInfoPreview", previewItem.RoomPicUrl.toString());
			}
		}
	}

	private void findViews() {
		headBackButton = (ImageView) findViewById(R.id.details_head_back);
		headTitleView = (TextView) findViewById(R.id.details_head_title);
		checkInDateView = (TextView) findViewById(R.id.tv_details_check_in_date);
		departureDateView = (TextView) findViewById(R.id.tv_details_departure_date);
		totalDaysView = (TextView) findViewById(R.id.tv_details_total_days);
		priceView = (TextView) findViewById(R.id.tv_details_price);
		moreFacilitiesButton = (Button) findViewById(R.id.btn_details_more_facilities);
		moreDescButton = (Button) findViewById(R.id.btn_details_more_desc);
		mapView = (ImageView) findViewById(R.id.img_details_map);

		landlordPhoto = (CircleImageView) findViewById(R.id.cimg_detail_landlord_photo);
		landlordNameView = (TextView) findViewById(R.id.tv_detail_landlord_name);

		roomPhotoView = (ImageView) findViewById(R.id.iv_photo);
		roomDescView = (TextView) findViewById(R.id.tv_detail_room_desc);

		addressView = (TextView) findViewById(R.id.tv_details_address);
		roomTypeView = (TextView) findViewById(R.id.tv_detail_room_type);
		roomNumView = (TextView) findViewById(R.id.tv_detail_room_num);
		bedNumView = (TextView) findViewById(R.id.tv_detail_bed_num);
		predestineRulesList = (LimitedListView) findViewById(R.id.tv_details_predestine_rules_content);
		cancelRulesList = (LimitedListView) findViewById(R.id.tv_details_cancel_rules_content);

		discountList = (LimitedListView) findViewById(R.id.llv_details_discount_tip);
		basicFacilitiesList = (LimitedListView) findViewById(R.id.apartment_detail_basic_facilities);
		avgPriceView = (TextView) findViewById(R.id.tv_details_avg_price);

		// Only these four views get the click listener, and onClick dispatches on their ids.
		headBackButton.setOnClickListener(this);
		moreFacilitiesButton.setOnClickListener(this);

		roomPhotoView.setOnClickListener(this);

		moreDescButton.setOnClickListener(this);

	}

	/**
	 * Order matters: bindHouseInfo(buildHouseInfo()) assigns the houseInfo field, and
	 * setFacilitiesAdapter then reads that field. Reordering those two would make
	 * setFacilitiesAdapter read a null field.
	 */
	private void bindData() {
		headTitleView.setText(previewItem.HouseName);
		imageLoader.displayImage(previewItem.LandlordPicUrl, landlordPhoto, ImageOptions.getAvatarOptions());
		imageLoader.displayImage(previewItem.RoomPicUrl, roomPhotoView, ImageOptions.getRoomOptions());
		// RentalType 0 shows the room-and-lobby text. Values 1 and 2 show fixed string resources,
		// and other values leave the view as laid out. bindHouseInfo runs the same switch again on
		// houseInfo.RentalType.
		switch (previewItem.RentalType) {
		case 0:
			roomNumView.setText("" + previewItem.RoomAndLobby);
			break;
		case 1:
			roomNumView.setText(R.string.house_type_room);
			break;
		case 2:
			roomNumView.setText(R.string.house_type_bed);
			break;
		default:
			break;
		}
		showPrice("" + StringUtils.formatPrice(Double.valueOf(previewItem.DailyPrice)));
		showLandlordName(buildLandlord());
		bindHouseInfo(buildHouseInfo());
		setFacilitiesAdapter();
	}

	private Landloard buildLandlord() {
		Landloard landlord = new Landloard();
		landlord.LandlordName = Account.getInstance().getNickName();
		return landlord;
	}

	/**
	 * The center parameter is written longitude first, then latitude, at zoom 15. The URL is kept
	 * in mapUrl and loaded without displayOptions. For example, a 1440px-wide screen requests
	 * width 1024, and a 720px one requests 720.
	 */
	private void loadStaticMap(double longitude, double latitude) {
		// width is capped at 1024 for the static map service
		mapUrl = "http://api.map.baidu.com/staticimage?width=" + (screenWidth > 1024 ? 1024 : screenWidth) + "&height=" + mapHeight + "" +
				"&center=" + longitude + "," + latitude + "&zoom=15&dpiType=ph";
		imageLoader.displayImage(mapUrl, mapView);
	}

	/**
	 * Builds the guest-facing HouseInfo from staticInfo and previewItem and stores it in the
	 * houseInfo field as well as returning it. Booking and cancel rules are empty lists, so both
	 * rule lists render no rows.
	 */
	private HouseInfo buildHouseInfo() {
		houseInfo = new HouseInfo();
		
		fillHouseImages();
		
		houseInfo.CoverPicUrl = previewItem.RoomPicUrl;
		houseInfo.HouseDesc = staticInfo.ApartmentDescription;
		houseInfo.Address = staticInfo.ApartmentAddress;
		houseInfo.BaiduLatitude = previewItem.Latitude;
		houseInfo.BaiduLongitude = previewItem.Longitude;
		houseInfo.BookingRules = new ArrayList<String>();
		houseInfo.CancelRules = new ArrayList<String>();
		ArrayList<String> discountInfos = new ArrayList<String>();
		if (staticInfo.WeekPrice != null && staticInfo.WeekPrice.PriceRebates != null) {
			for (PriceRebate rebate : staticInfo.WeekPrice.PriceRebates) {
				// DayNum 7 with Discount "9.0" gives "连住7天9折优惠". A discount of "8.5" has no ".0"
				// and stays "8.5".
				discountInfos.add("连住" + rebate.DayNum + "天" + rebate.Discount.replace(".0", "") + "折优惠");
			}
		}
		houseInfo.DiscountInfos = discountInfos;
		houseInfo.HouseOtherDesc = staticInfo.HouseOtherDescription;
		houseInfo.HouseType = staticInfo.ApartmentResourceType;
		// Narrowed to byte, so the switch in bindHouseInfo sees the same 0, 1 and 2 values as
		// previewItem.
		houseInfo.RentalType = (byte) previewItem.RentalType;
		houseInfo.NumOfBeds = "" + staticInfo.BedNum;
		houseInfo.RoomAndLobby = previewItem.RoomAndLobby;
		houseInfo.CommunalFacilities = parseFacilities(staticInfo.CommunalFacilities);
		houseInfo.RoomFacilities = parseFacilities(staticInfo.RoomFacilities);
		houseInfo.SpecialFacilities = parseFacilities(staticInfo.SpecialFacilities);
		return houseInfo;
	}

	/**
	 * Adds one HouseImageItem per ImageInfoVo in list order, including the cover image. The image
	 * browser receives this list.
	 */
	private void fillHouseImages() {
		houseInfo.HouseImages = new ArrayList<HouseImageItem>();
		for(ImageInfoVo image : imageInfoList) {
			HouseImageItem houseImage = new HouseImageItem();
			houseImage.ImageNameCn = image.Description;
			houseImage.ImagePath = image.ImageUrl;
			houseImage.ImageType = image.Type;
			houseInfo.HouseImages.add(houseImage);
		}
	}

	private void bindHouseInfo(HouseInfo houseInfo) {
		// The four leading spaces act as a first-line indent for the description.
		roomDescView.setText("    " + houseInfo.HouseDesc);
		// The non-short-circuit | evaluates both checks. The button shows when either the
		// surroundings or the guest-demand text is non-empty, and HouseOtherDesc must be non-null.
		boolean isMoreDescAvaliable = (!TextUtils.isEmpty(houseInfo.HouseOtherDesc.HouseAroundDescription))
				| (!TextUtils.isEmpty(houseInfo.HouseOtherDesc.GuestDemandDescription));
		if (isMoreDescAvaliable)
			moreDescButton.setVisibility(View.VISIBLE);
		else
			moreDescButton.setVisibility(View.GONE);
		// Every '#' character is removed from the address before display.
		addressView.setText("" + houseInfo.Address.replace("#", ""));
		loadStaticMap(houseInfo.BaiduLongitude, houseInfo.BaiduLatitude);
		setRulesAdapters(houseInfo.BookingRules, houseInfo.CancelRules);
		setDiscountAdapter(houseInfo.DiscountInfos);
		roomTypeView.setText(AssetFileReader.getHouseType(this, houseInfo.HouseType));
		bedNumView.setText(houseInfo.NumOfBeds + "张床");
		switch (houseInfo.RentalType) {
		case 0:
			roomNumView.setText("" + houseInfo.RoomAndLobby);
			break;
		case 1:
			roomNumView.setText(R.string.house_type_room);
			break;
		case 2:
			roomNumView.setText(R.string.house_type_bed);
			break;
		default:
			break;
		}
	}

	private void setRulesAdapters(List<String> predestineRules, List<String> cancelRules) {
		PredestineRulesAdapter predestineRulesAdapter = new PredestineRulesAdapter(this, this,
				R.layout.item_details_rules, predestineRules);
		predestineRulesList.setAdapter(predestineRulesAdapter);
		CancelRulesAdapter cancelRulesAdapter = new CancelRulesAdapter(this, this, R.layout.item_details_rules,
				cancelRules);
		cancelRulesList.setAdapter(cancelRulesAdapter);
	}

	/**
	 * Index 5 is the length of "平均每晚￥", and length − 2 drops "/晚". For price "299" the text is
	 * "平均每晚￥299/晚" (length 10), so the 20sp red spans cover [5, 8), which is just "299".
	 */
	private void setDiscountAdapter(List<String> discountTip) {
		int priceSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				getResources().getDisplayMetrics());
		String priceHint = "" + StringUtils.formatPrice(Double.valueOf(previewItem.DailyPrice));
		SpannableString priceSpan = new SpannableString("平均每晚￥" + priceHint + "/晚");
		priceSpan.setSpan(new AbsoluteSizeSpan(priceSize, false), 5, priceSpan.length() - 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sea_red)), 5, priceSpan.length() - 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		avgPriceView.setText(priceSpan);
		DiscountAdapter adapter = new DiscountAdapter(this, this, R.layout.item_details_rules, discountTip);
		discountList.setAdapter(adapter);
	}

	/**
	 * Merges room, communal and special facilities in that order and shows at most the first 8.
	 * With 11 facilities, the last 3 are dropped here but still appear in the full dialog opened
	 * by the more-facilities button.
	 */
	private void setFacilitiesAdapter() {
		List<HouseFacility> allList = new ArrayList<HouseFacility>();
		allList.addAll(houseInfo.RoomFacilities);
		allList.addAll(houseInfo.CommunalFacilities);
		allList.addAll(houseInfo.SpecialFacilities);
		if (allList.size() >= 8)
			allList = allList.subList(0, 8);
		FacilitiesAdapter allAdapter = new FacilitiesAdapter(this, this, R.layout.item_facilities, allList);
		basicFacilitiesList.setAdapter(allAdapter);
	}

	private void showLandlordName(Landloard landloard) {
		landlordNameView.setText(landloard.LandlordName);
	}

	/**
	 * Keeps the range in fields, then renders each date as the label, a newline and
	 * "MM月dd日(weekday)".
	 */
	private void showDateRange(Calendar checkIn, Calendar checkOut) {
		checkInDate = checkIn;
		checkOutDate = checkOut;
		nightCount = DateUtils.daysBetween(checkIn, checkOut);
		totalDaysView.setText("共" + nightCount + "晚");
		String checkInStr = DateUtils.format(checkIn, "MM月dd日");
		String checkOutStr = DateUtils.format(checkOut, "MM月dd日");
		String line1A = getString(R.string.check_in);
		String line1B = getString(R.string.check_out);

		int subSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes 0 to 6. The
		// calendar_text array therefore needs seven entries starting with Sunday.
		SpannableString checkInSpan = new SpannableString(line1A + "\n" + checkInStr + "("
				+ calendarWeekNames[checkIn.get(Calendar.DAY_OF_WEEK) - 1] + ")");
		// The span starts at the label's length, so the label keeps the view's size while the
		// newline, date and weekday use 14sp.
		checkInSpan
				.setSpan(new AbsoluteSizeSpan(subSize, false), line1A.length(), checkInSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		SpannableString checkOutSpan = new SpannableString(line1B + "\n" + checkOutStr + "("
				+ calendarWeekNames[checkOut.get(Calendar.DAY_OF_WEEK) - 1] + ")");
		checkOutSpan.setSpan(new AbsoluteSizeSpan(subSize, false), line1B.length(), checkOutSpan.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		checkInDateView.setText(checkInSpan);
		departureDateView.setText(checkOutSpan);
	}

	private void showPrice(String price) {
		SpannableString priceSpan = new SpannableString("￥" + price + "/晚");
		int priceSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
				getResources().getDisplayMetrics());
		// The span runs from after "￥" to before "/晚". For "299", "￥299/晚" has length 7, so [1, 5)
		// covers "299" at 24sp in orange.
		priceSpan.setSpan(new AbsoluteSizeSpan(priceSize, false), 1, priceSpan.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 1, priceSpan.length() - 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		priceView.setText(priceSpan);
	}

	@Override
	public void onClick(View v) {
		// The click is recorded with the NetworkBench tracer before dispatching.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.details_head_back:
			back();
			break;

		case R.id.iv_photo:
			openImageBrowser();
			break;
		case R.id.btn_details_more_desc:
			// houseInfo is set during initContentView, and the null check keeps a click from
			// reaching the dialogs without it.
			if (houseInfo != null)
				DetailDialogs.showDescription(this, houseInfo.HouseOtherDesc);
			break;
		case R.id.btn_details_more_facilities:
			if (houseInfo != null)
				DetailDialogs.showFacilities(this, houseInfo.CommunalFacilities, houseInfo.RoomFacilities,
						houseInfo.SpecialFacilities);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the browser only when there is at least one image. The list is passed as a
	 * Serializable extra, which works here because fillHouseImages builds an ArrayList.
	 */
	private void openImageBrowser() {
		if (houseInfo != null && houseInfo.HouseImages != null && houseInfo.HouseImages.size() > 0) {
			List<HouseImageItem> houseImages = houseInfo.HouseImages;
			Intent intent = new Intent(this, ApartmentDetailImageBrowseActivity.class);
			intent.putExtra("HouseImages", (Serializable) houseImages);
			startActivity(intent);
		}
	}

	/**
	 * Splits a comma-separated string of integer ids into facilities holding only FacilityID. Null
	 * or empty input gives an empty list.
	 */
	private List<HouseFacility> parseFacilities(String param) {
		List<HouseFacility> facilities = new ArrayList<HouseFacility>();
		if (!TextUtils.isEmpty(param)) {
			String[] values = param.split(",");
			for (String value : values) {
				HouseFacility facility = new HouseFacility();
				// Entries that fail to parse are skipped, so "1,3,x,7" yields ids 1, 3 and 7. A
				// value with surrounding spaces, such as " 3", also fails parseInt and is dropped.
				try {
					facility.FacilityID = Integer.parseInt(value);
					facilities.add(facility);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return facilities;
	}
}
