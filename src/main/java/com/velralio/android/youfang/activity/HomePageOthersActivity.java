/*
 * Shows another user's profile, the landlord whose id and name arrive as intent extras, above a
 * list of that landlord's houses. Loading starts with two parallel requests, identity state and
 * member info. The member-info reply then triggers the house-list request, so houses always load
 * after the profile. Profile fields are bound into a header view that is inflated once and added
 * as the list's first row, which is why item positions are shifted by one on tap. Scrolling
 * toggles a back-to-top button and slides the title bar, and a contact button opens a chat or the
 * login page.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.request.GetAuthStateReq;
import com.velralio.android.youfang.request.GetLandlordHouseListReq;
import com.velralio.android.youfang.request.GetMemberInfoListReq;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableListView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.ui.observeablescrollview.ScrollState;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.ImageOptions;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * 他人主页
 * 
 */

public class HomePageOthersActivity extends
		BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
		ObservableScrollViewCallbacks {
	private static final String TAG = HomePageOthersActivity.class
			.getSimpleName();
	private ObservableListView listView;
	private ImageView backTopView;
	private RelativeLayout headBar;
	/**
	 * Inflated in initView, but attached to the list only when the member-info reply arrives.
	 */
	private LinearLayout headerView;

	private ImageView headerPhotoView;
	private TextView headerNameView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView authStateView;
	private TextView contactView;
	private TextView defaultSynopsisView;
	private TextView synopsisView;

	private ArrayList<HouseItemList> houseItems;
	private int houseCount;
	/**
	 * Set to the screen height; the back-to-top button appears once the list has scrolled farther
	 * than this.
	 */
	private int scrollThreshold;
	private int screenWidth;
	private Long landlordId;
	private String landlordName;
	private String identityPass;
	private int randomVariant;
	private String identityPassDescription;
	/** 房东个人信息 */
	private GetMemberInfoResp landlordInfo = null;

	private BaseListAdapter<HouseItemList> houseAdapter;

	private int pageIndex = 0;

	@Override
	protected void initView() {
		setContentView(R.layout.act_home_page_others);
		setHeaderTitle(R.string.home_page);

		listView = (ObservableListView) findViewById(R.id.lv_other_house);
		backTopView = (ImageView) findViewById(R.id.iv_back_top);
		headBar = (RelativeLayout) findViewById(R.id.lyt_common_head);

		headerView = (LinearLayout) View.inflate(this,
				R.layout.item_home_page_others_head, null);

		headerPhotoView = (ImageView) headerView.findViewById(R.id.iv_photo);
		headerNameView = (TextView) headerView.findViewById(R.id.tv_name);
		sexView = (TextView) headerView.findViewById(R.id.tv_sex);
		birthdayView = (TextView) headerView.findViewById(R.id.tv_birthday);
		authStateView = (TextView) headerView.findViewById(R.id.tv_auth_state);
		contactView = (TextView) headerView.findViewById(R.id.tv_contact_he);
		defaultSynopsisView = (TextView) headerView
				.findViewById(R.id.tv_default_synopsis);
		synopsisView = (TextView) headerView
				.findViewById(R.id.tv_synopsis);
		bindListeners();
	}

	private void bindListeners() {
		contactView.setOnClickListener(this);
		backTopView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setScrollViewCallbacks(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
	}

	private void loadData() {
		scrollThreshold = CityIdResolver.getScreenHeight(this);
		screenWidth = CityIdResolver.getScreenWidth(this);
		// Long.valueOf throws NumberFormatException when the landlordId extra is missing or not
		// numeric, so callers must pass it as a numeric string.
		landlordId = Long
				.valueOf(getIntent().getStringExtra("landlordId"));
		landlordName = getIntent().getStringExtra("landlordName");
		Random rand = new Random();
		randomVariant = rand.nextInt(2);

		// The two requests are independent, so their replies may come back in either order.
		loadAuthState();
		loadMemberInfoList();
	}

	private void loadAuthState() {
		GetAuthStateReq req = new GetAuthStateReq();
		req.Uid = landlordId;
		request(req, ApartmentAPI.getAuthState, StringResponse.class);
	}

	private void loadMemberInfoList() {
		GetMemberInfoListReq req = new GetMemberInfoListReq();
		req.UidList = new ArrayList<Long>();
		// A zero id is left out, which leaves UidList empty.
		if (landlordId != 0) {
			req.UidList.add(landlordId);
		}
		req.TagType = "0";
		request(req, ApartmentAPI.getMemberInfoList, true);
	}

	private void loadLandlordHouses() {
		GetLandlordHouseListReq req = new GetLandlordHouseListReq();
		req.LandlordId = landlordId;
		// Asks for page pageIndex with up to 100 houses per page. Nothing in this class advances
		// the page, so at most the first 100 houses are shown.
		req.PageIndex = pageIndex;
		req.PageSize = 100;
		request(req, ApartmentAPI.getLandlordHousesList, false);
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		super.onTaskPost(task, response);
		ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();
		JSONObject json = null;
		try {
			json = JSON.parseObject(((StringResponse) response).getContent());
		} catch (Exception e) {
			// A reply that is not JSON shows a parse-error toast for any of the three APIs and is
			// otherwise ignored.
			ToastUtils.showToast(this, R.string.parse_error);
			return;
		}

		if (!handleResponse(task, json)) {
			switch (api) {
			case getMemberInfoList:
				applyMemberInfo(json);
				// Chains the house-list request so it starts only after the header has been built.
				loadLandlordHouses();
				break;
			case getLandlordHousesList:
				applyHouseList(json);
				break;
			case getAuthState:
				applyAuthState(json);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back_top:
			scrollToTop();
			break;
		case R.id.tv_contact_he:
			contactLandlord();
			break;
		}
	}

	/** 房东个人信息 */
	private void applyMemberInfo(JSONObject json) {
		// MemberInfoList is an object keyed by user id as text, so landlord 123 is read under the
		// key "123". If the object is missing, no header is added at all.
		JSONObject jsonObj = json.getJSONObject("MemberInfoList");
		if (jsonObj != null) {
			JSONObject infoObj = jsonObj.getJSONObject(landlordId + "");
			if (infoObj != null) {
				landlordInfo = JSON.parseObject(infoObj.toJSONString(),
						GetMemberInfoResp.class);
			}
			// Binding runs even when no entry matched; bindLandlordInfo then does nothing and the
			// header keeps its layout defaults.
			bindLandlordInfo();
			// The header is added before the adapter is set, an order ListView needs on older
			// Android versions.
			listView.addHeaderView(headerView);
			// This first adapter is not kept in houseAdapter and wraps houseItems as it is now,
			// usually null, so the list shows just the header row.
			listView.setAdapter(createAdapter());
			listView.setDividerHeight(0);
		}
	}

	/**
	 * 房东的房源列表
	 * 
	 * @param json
	 */
	private void applyHouseList(JSONObject json) {
		// getIntValue gives 0 when HouseCount is absent.
		houseCount = json.getIntValue("HouseCount");

		JSONArray houseArray = json.getJSONArray("HouseItemList");
		if (houseArray != null) {
			houseItems = (ArrayList<HouseItemList>) JSON.parseArray(
					houseArray.toJSONString(), HouseItemList.class);
			// An empty or missing list leaves the house section hidden and the header-only adapter
			// in place.
			if (houseItems != null && houseItems.size() >= 1) {
				showHisHouse();
				// The first non-empty reply builds houseAdapter and replaces the header-only
				// adapter; later replies only notify the existing one.
				if (houseAdapter == null) {
					houseAdapter = createAdapter();
					listView.setAdapter(houseAdapter);
				} else {
					houseAdapter.notifyDataSetChanged();
				}
				hideHeader();
			}
		}
	}

	private void hideHisHouse() {
		headerView.findViewById(R.id.rl_his_house)
				.setVisibility(View.GONE);
	}

	private void showHisHouse() {
		headerView.findViewById(R.id.rl_his_house)
				.setVisibility(View.VISIBLE);
		TextView label = (TextView) headerView
				.findViewById(R.id.tv_label_his_house);
		// Fake bold draws the label heavier without needing a bold typeface.
		label.getPaint().setFakeBoldText(true);
	}

	private BaseListAdapter<HouseItemList> createAdapter() {
		// The adapter is given whatever houseItems holds at the time of the call.
		return new HomeHouseListAdapter(this, this,
				R.layout.item_home_page_house_list, houseItems);
	}

	/**
	 * 绑定房东个人信息
	 */
	private void bindLandlordInfo() {
		if (landlordInfo != null) {
			bindAvatar();
			bindNickName();
			bindSex();
			bindBirthday();
			bindAuthState();
			bindIntro();
			// The house section starts hidden here and is shown only by applyHouseList when at
			// least one house arrives.
			hideHisHouse();
		}
	}

	/**
	 * 绑定用户昵称
	 */
	private void bindNickName() {
		// An empty nickname hides the name view entirely rather than showing blank text.
		if (TextUtils.isEmpty(landlordInfo.NickName)) {
			headerNameView.setVisibility(View.GONE);
		} else {
			headerNameView.setText(landlordInfo.NickName);
			headerNameView.getPaint().setFakeBoldText(true);
		}
	}

	/**
	 * 绑定用户性别
	 */
	private void bindSex() {
		// Only Sex 1 shows 男; any other value shows 女.
		sexView.setText(landlordInfo.Sex == 1 ? "男" : "女");
	}

	/**
	 * 绑定用户出生日期
	 */
	private void bindBirthday() {
		if (TextUtils.isEmpty(landlordInfo.Birth)) {
			birthdayView.setText(R.string.birthday_default);
		} else {
			// Uses the same year_month_day format as the owner's page, e.g. "1990_05_12" shows as
			// "1990年05月12日".
			birthdayView.setText(DateUtils.formatDate(landlordInfo.Birth, "yyyy_MM_dd",
					"yyyy年MM月dd日"));
		}
	}

	/**
	 * 绑定头像
	 */
	private void bindAvatar() {
		// The photo is always sized to a screen-width square. With no avatar URL, the layout's own
		// image stays.
		setAvatarHeight(screenWidth);
		if (!TextUtils.isEmpty(landlordInfo.Avatar)) {
			ImageLoader.getInstance().displayImage(landlordInfo.Avatar,
					headerPhotoView, ImageOptions.getAvatarOptions());
		}
	}

	/**
	 * 动态修改照片高度
	 * 
	 * @param height
	 */
	private void setAvatarHeight(int height) {
		ViewGroup.LayoutParams layoutParams = headerPhotoView.getLayoutParams();
		layoutParams.width = CityIdResolver.getScreenWidth(this);
		layoutParams.height = height;
		headerPhotoView.setLayoutParams(layoutParams);
	}

	/**
	 * 绑定用户简介
	 */
	private void bindIntro() {
		TextView label = (TextView) headerView
				.findViewById(R.id.tv_label_his_profile);
		label.getPaint().setFakeBoldText(true);

		// Exactly one of the two views is visible, and a non-empty intro is indented with four
		// leading spaces.
		if (TextUtils.isEmpty(landlordInfo.Intro)) {
			defaultSynopsisView.setVisibility(View.VISIBLE);
			synopsisView.setVisibility(View.GONE);
		} else {
			defaultSynopsisView.setVisibility(View.GONE);
			synopsisView.setVisibility(View.VISIBLE);
			synopsisView.setText("    " + landlordInfo.Intro);
		}
	}

	/**
	 * 绑定用户认证信息
	 */
	private void bindAuthState() {
		// Called both when the auth reply arrives and when the profile header is bound, so the
		// label is right whichever reply comes first. Only Y shows it.
		if ("Y".equals(identityPass)) {
			authStateView.setVisibility(View.VISIBLE);
			authStateView.setText("身份证已验证");

		} else {
			authStateView.setVisibility(View.GONE);
		}
	}

	private void scrollToTop() {
		// setSelection jumps straight to the header, then smoothScrollToPosition settles it at
		// offset 0, after which the button hides and the title bar returns.
		listView.setSelection(0);
		listView.smoothScrollToPosition(0, 0);
		backTopView.setVisibility(View.GONE);
		showHeader();
	}

	private void contactLandlord() {
		// Guests are sent to login first. Signed-in users get a chat only for a positive landlord
		// id, which is passed as a Long extra.
		if (!Account.getInstance().isLogin()) {
			openActivity(LoginActivity.class, null);
		} else {
			if (!TextUtils.isEmpty(landlordId + "") && landlordId > 0) {
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("friendId", landlordId);
				intent.putExtra("friendName", landlordName);
				startActivity(intent);
			}
		}
	}

	/**
	 * 响应认证结果
	 * 
	 * @param json
	 */
	private void applyAuthState(JSONObject json) {
		identityPass = json.getString("IdentityPass");
		identityPassDescription = json.getString("IdentityPassDecription");
		bindAuthState();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header row, so taps on it are ignored.
		if (position > 0) {
			openHouseDetail(position);
		}
	}

	/**
	 * 跳转到房源详情
	 * 
	 * @param position
	 */
	private void openHouseDetail(int position) {
		Intent intent = new Intent(this, ApartmentDetailsActivity.class);
		HouseInfoRequestParam params = new HouseInfoRequestParam();
		// List positions count the header, so tapping position 3 opens adapter item 2.
		params.houseId = houseAdapter.getItem(position - 1).HouseId;
		intent.putExtra("ApartmentInfoRequestParam", params);
		startActivity(intent);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// On a 1920-pixel-high screen, scrollY 2000 shows the button and 1500 hides it. The
		// absolute value treats either sign the same.
		backTopView.setVisibility(Math.abs(scrollY) > scrollThreshold ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// UP hides the bar and DOWN shows it; other states leave it unchanged.
		if (scrollState == ScrollState.UP) {
			hideHeader();
		} else if (scrollState == ScrollState.DOWN) {
			showHeader();
		}
	}

	/**
	 * 隐藏导航栏
	 */
	private void hideHeader() {
		ViewPropertyAnimator.animate(headBar).setDuration(500).alpha(0f).start();
		// Moves the bar up by its own measured height while fading it out, both over 500 ms.
		ViewPropertyAnimator.animate(headBar).setDuration(500)
				.translationY(-headBar.getHeight()).start();
	}

	/**
	 * 显示导航栏
	 */
	private void showHeader() {
		ViewPropertyAnimator.animate(headBar).setDuration(500).alpha(1.0f).start();
		// Restores full opacity and the original position over 500 ms.
		ViewPropertyAnimator.animate(headBar).setDuration(500).translationY(0).start();
	}
}
