/*
 * Shows the landlord's own houses in a paged pull-to-refresh list and sends taps to the publish,
 * edit or identity-check screens. Each reload starts with an identity-state request. Its reply is
 * stored in identityPass and then triggers a page-one house list request, so the rows are labelled
 * against the identity state fetched just before. List replies set currentPage from the page
 * number the server echoes back, and that decides whether rows replace or extend houseItems, the
 * single list the adapter holds. Pull-to-refresh, a successful cancel and a resume with
 * isRefreshNeeded set all restart this chain through requestAuthState.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.adapter.HouseManagerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.HouseResourceItem;
import com.velralio.android.youfang.entity.response.HouseManagerListVo;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.entity.response.PageSizeVo;
import com.velralio.android.youfang.request.GetAuthStateReq;
import com.velralio.android.youfang.request.GetHouseManagerListReq;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.android.specialhouse.activity.landlord.LandlordAuthActivity;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源管理
 */
@SuppressWarnings("rawtypes")
public class HouseManagerActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, SuperListView.OnLoadMoreListener,
		SuperListView.OnRefreshListener {

	/** 添加房源按钮 */
	private ImageView addButton;
	/** 消息中心入口按钮 */
	private ImageView messageButton;
	/** 添加房源的视图（无数据时） */
	private LinearLayout addNewLayout;
	/**
	 * Tappable text inside addNewLayout; it opens the space-type publish screen, as the top-right
	 * add button does.
	 */
	private TextView addNewText;

	/** 房源列表控件 */
	private SuperListView houseListView;
	/** 房源列表适配器 */
	private HouseManagerAdapter houseAdapter;
	/**
	 * Assigned only in initData and handed to the adapter on the first fill. After that it is
	 * cleared and appended in place, so the adapter sees every change through
	 * notifyDataSetChanged.
	 */
	private ArrayList<HouseResourceItem> houseItems;

	/** 房源管理列表请求参数对象 */
	private GetHouseManagerListReq listRequest;

	/** 当前页页码 */
	private long currentPage = 1L;

	/** 分页信息及页码信息 */
	private PageSizeVo pageSize;

	/** 启动方式 */
	private int startType = 0;
	/** 房间图片标签 */
	private int imageTagType = 1;

	/** 为 true 时 onResume 重新加载列表 */
	public static boolean isRefreshNeeded;

	/**
	 * The shared header's search icon is reused as the add button and its back button is hidden.
	 * Listeners are bound only after every view is looked up, since bindListeners uses all of
	 * them.
	 */
	@Override
	protected void initContentView() {
		setContentView(R.layout.act_house_manager);
		setHeader(R.string.title_house_resource);
		findViewById(R.id.common_head_back).setVisibility(View.GONE);
		addButton = (ImageView) findViewById(R.id.common_search);
		addButton.setImageResource(R.drawable.icon_add);
		addButton.setVisibility(View.VISIBLE);

		addNewText = (TextView) findViewById(R.id.tv_add_new);
		addNewLayout = (LinearLayout) findViewById(R.id.ll_add_new);
		messageButton = (ImageView) findViewById(R.id.common_message);
		messageButton.setVisibility(View.VISIBLE);

		houseListView = (SuperListView) findViewById(R.id.lv_house);
		houseListView.setFooterDividersEnabled(false);
		bindListeners();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// All clicks land in this activity's onClick, which tells the add button, message button
		// and add-new text apart by view id.
		addButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		houseListView.setOnItemClickListener(this);
		houseListView.setOnItemLongClickListener(this);
		houseListView.setOnRefreshListener(this);
		houseListView.setOnLoadMoreListener(this);
		addNewText.setOnClickListener(this);
	}

	/**
	 * Reports the page-open event, then reads the intent and starts the identity-then-list request
	 * chain.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("youfangHouseResourcePage");
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		startType = getIntent().getIntExtra("start_type", 0);
		houseItems = new ArrayList<HouseResourceItem>();
		initListRequest();
		requestAuthState();
	}

	/**
	 * Builds the one list request that every page reuses; after this only PageIndex changes. An
	 * empty user id leaves PublisherUid unset, and a non-numeric id makes Long.parseLong throw
	 * NumberFormatException.
	 */
	private void initListRequest() {
		listRequest = new GetHouseManagerListReq();
		String uid = Account.getInstance().getUserId();
		if (YouFangUtils.isNotEmpty(uid)) {
			listRequest.PublisherUid = Long.parseLong(uid);
		}
		listRequest.PageIndex = 1L;
		listRequest.PageSize = 10;
		listRequest.ImgTagType = imageTagType;
	}

	/**
	 * A refresh clears the rows and asks for page 1. A load-more asks for the page after the last
	 * one the server confirmed, e.g. currentPage 2 sends PageIndex 3.
	 */
	private void loadHouses(boolean isRefresh) {
		if (isRefresh) {
			resetList();
			listRequest.PageIndex = 1L;
		} else {
			listRequest.PageIndex = currentPage + 1L;
		}
		requestHttp(listRequest, ApartmentAPI.getHouseAdminList, true);
	}

	/**
	 * 请求身份认证状态
	 */
	private void requestAuthState() {
		// Head of every reload: onTaskPost saves this reply's identity state and then calls
		// loadHouses(true).
		GetAuthStateReq authReq = new GetAuthStateReq();
		String uid = Account.getInstance().getUserId();
		if (YouFangUtils.isNotEmpty(uid)) {
			authReq.Uid = Long.parseLong(uid);
		}
		requestHttp(authReq, ApartmentAPI.getAuthState, StringResponse.class);
	}

	/** {@inheritDoc} */
	@Override
	public void onRefresh() {
		// Refresh goes through the identity request rather than straight to the list, so statuses
		// are recomputed with a fresh identity answer.
		requestAuthState();
	}

	/** {@inheritDoc} */
	@Override
	public void onLoadMore() {
		// When no pages remain, the footer spinner stops and the no-more toast shows only once
		// until resetList clears hasShownNoMore.
		if (hasMorePages()) {
			loadHouses(false);
		} else {
			houseListView.onLoadMoreComplete();
			if (!hasShownNoMore) {
				ToastUtils.show(this, R.string.no_more_house_resources);
				hasShownNoMore = true;
			}
		}
	}

	/**
	 * Limits the no-more toast to one showing per refresh cycle; resetList sets it back to false.
	 */
	boolean hasShownNoMore = false;

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskPost(ElongRequest requestTask, IResponse<?> iResponse) {
		super.onTaskPost(requestTask, iResponse);
		// The API enum stored on the request option tells the list, identity and cancel replies
		// apart.
		ApartmentAPI husky = (ApartmentAPI) requestTask.getRequestOption()
				.getHusky();
		JSONObject jo = null;
		try {
			// A body that is not valid JSON shows a parse-error toast and stops here; a null parse
			// result stops without a toast.
			jo = JSON.parseObject(((StringResponse) iResponse).getContent());
		} catch (Exception e1) {
			ToastUtils.show(this, R.string.parse_error);
			return;
		}
		if (jo == null) {
			return;
		}
		// When handleIsError reports true, the reply is not dispatched below.
		if (handleIsError(requestTask, jo)) {
			return;
		}
		switch (husky) {
		case getHouseAdminList:
			handleHouseList(jo);
			break;
		case getAuthState:
			// The identity state must be saved before the list is requested, because
			// fillHouseItems reads identityPass to label each house.
			saveAuthState(jo);
			loadHouses(true);
			break;
		case cancelHouse:
			// After a cancel, the whole list is reloaded through the identity request instead of
			// the row being removed locally.
			ToastUtils.show(this, R.string.cancel_house_succeed);
			requestAuthState();
			break;
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onTaskCancel(ElongRequest requestTask) {
		super.onTaskCancel(requestTask);
		// Cancel, timeout and error all stop both spinners, since the request may have been either
		// a refresh or a load-more.
		houseListView.onLoadMoreComplete();
		houseListView.onRefreshComplete();
	}

	/** {@inheritDoc} */
	@Override
	public void onTaskReady(ElongRequest requestTask) {
		// Closes any open dialogs as each request becomes ready.
		dismissAllDialog();
	}

	/** {@inheritDoc} */
	@Override
	public void onTaskTimeoutMessage(ElongRequest requestTask) {
		super.onTaskTimeoutMessage(requestTask);
		houseListView.onLoadMoreComplete();
		houseListView.onRefreshComplete();
	}

	/** {@inheritDoc} */
	@Override
	public void onTaskError(ElongRequest requestTask,
			NetFrameworkError error) {
		super.onTaskError(requestTask, error);
		houseListView.onLoadMoreComplete();
		houseListView.onRefreshComplete();
	}

	/**
	 * 处理房源列表
	 */
	private void handleHouseList(JSONObject jo) {
		JSONArray houses = jo.getJSONArray("HouseList");
		// An empty first page hides the list and shows the add-house view. Page info is not parsed, so
		// currentPage and pageSize keep their previous values.
		if (houses == null || houses.size() <= 0) {
			houseListView.onRefreshComplete();
			houseListView.onLoadMoreComplete();
			// An empty later page only stops the spinners and keeps the rows already shown.
			if (listRequest.PageIndex == 1L) {
				houseListView.setVisibility(View.GONE);
				addNewLayout.setVisibility(View.VISIBLE);
			}
			return;
		} else {
			// Any non-empty reply brings the list back, which undoes an add-house view shown by an
			// earlier empty reply.
			houseListView.setVisibility(View.VISIBLE);
			addNewLayout.setVisibility(View.GONE);
		}

		parsePageSize(jo);

		boolean isRefresh = false;
		// currentPage now holds the page the server echoed. Page 1 means a refresh whose rows
		// replace the old ones; anything else is a load-more that appends. For example, a
		// load-more from page 1 sends PageIndex 2, the reply echoes 2, and its rows are appended.
		if (currentPage == 1) {
			houseListView.onRefreshComplete();
			isRefresh = true;
		} else {
			houseListView.onLoadMoreComplete();
		}
		fillHouseItems(jo, isRefresh);
	}

	/**
	 * Identity state letter from the last auth reply. fillHouseItems matches it against Y, E, A
	 * and N, and showAuthDialog picks its title from it.
	 */
	private String identityPass;// YNAE
	private String identityPassDescription;// 认证文本描述
	/**
	 * Server text used as the body of the identity dialog.
	 */
	private String message;// 未通过原因

	/**
	 * 保存身份认证状态
	 */
	private void saveAuthState(JSONObject jo) {
		// The state is also copied into the shared Account. The description is read under the key
		// as spelled, IdentityPassDecription.
		identityPass = jo.getString("IdentityPass");
		Account.getInstance().setIdentityPass(identityPass);
		identityPassDescription = jo.getString("IdentityPassDecription");
		message = jo.getString("Message");
	}

	/**
	 * 解析分页信息
	 */
	private void parsePageSize(JSONObject jo) {
		// currentPage follows the server's PageNumBack rather than the index that was requested.
		pageSize = jo.getObject("PageSize", PageSizeVo.class);
		currentPage = pageSize.PageNumBack;
	}

	/**
	 * 填充显示数据
	 * 
	 * @param isRefresh
	 *            是否重置列表
	 */
	@SuppressWarnings("unchecked")
	private void fillHouseItems(JSONObject jo, boolean isRefresh) {
		// Maps each server house to a display row. PublishState 0 always becomes status 0, to be
		// completed. Other states keep their publish meaning only when identityPass is Y;
		// otherwise they become an identity status: 12 for E, 11 for A, 10 for N. Under Y, state 4
		// and any unlisted state become status 4, which is dropped below.
		if (isRefresh) {
			houseItems.clear();
		}
		JSONArray arrs = jo.getJSONArray("HouseList");
		// The array is re-serialized and parsed into typed objects; handleHouseList has already
		// checked that HouseList is non-empty.
		List<HouseManagerListVo> localHouses = JSON.parseArray(
				arrs.toJSONString(), HouseManagerListVo.class);
		int size = localHouses.size();
		for (int i = 0; i < size; i++) {
			HouseManagerListVo house = localHouses.get(i);
			HouseResourceItem houseItem = new HouseResourceItem();
			houseItem.houseId = house.Id;
			houseItem.houseTitle = house.ApartmentTitle;
			if (house.PublishState == 0) {
				houseItem.houseStatus = 0;
				houseItem.houseStatusDesc = "待完成";
			} else {
				if ("Y".equals(identityPass)) {
					switch (house.PublishState) {
					case 0:
						houseItem.houseStatus = 0;
						houseItem.houseStatusDesc = "待完成";
						break;
					case 1:
						houseItem.houseStatus = 1;
						houseItem.houseStatusDesc = "房源审核中";
						break;
					case 2:
						houseItem.houseStatus = 2;
						houseItem.houseStatusDesc = "已发布";
						break;
					case 3:
						houseItem.houseStatus = 3;
						houseItem.houseStatusDesc = "房源审核未通过";
						break;
					case 5:
						houseItem.houseStatus = 5;
						houseItem.houseStatusDesc = "被下线";
						break;
					default:
						houseItem.houseStatus = 4;
						houseItem.houseStatusDesc = "已取消";
						break;
					}
				} else if ("E".equals(identityPass)) {
					houseItem.houseStatus = 12;
					houseItem.houseStatusDesc = "身份未审核";
				} else if ("A".equals(identityPass)) {
					houseItem.houseStatus = 11;
					houseItem.houseStatusDesc = "身份审核中";
				} else if ("N".equals(identityPass)) {
					houseItem.houseStatus = 10;
					houseItem.houseStatusDesc = "身份审核未通过";
				}
			}
			// 已取消的房源不显示
			if (4 != houseItem.houseStatus) {
				// A house without a cover image leaves imageUrl unset.
				ImageInfoVo coverImg = house.CoverImg;
				if (coverImg != null) {
					houseItem.imageUrl = coverImg.ImageUrl;
				}
				houseItems.add(houseItem);
			}
		}
		// The adapter is built once over houseItems itself, so later fills only need
		// notifyDataSetChanged.
		if (houseAdapter == null) {
			houseAdapter = new HouseManagerAdapter(this, houseItems);
			houseListView.setAdapter(houseAdapter);
		} else {
			houseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Empties the rows and notifies the adapter at once, so the list shows blank until the page-1
	 * reply arrives. pageSize is kept, and the no-more toast is re-armed.
	 */
	private void resetList() {
		houseItems.clear();
		hasShownNoMore = false;
		currentPage = 1;
		if (houseAdapter != null) {
			houseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * True only while the server's total exceeds the rows held and its last page number is above
	 * the current one. For example, Count 25, 10 rows, PageCountMax 3 and PageNumBack 1 gives
	 * true. Cancelled houses are dropped, so houseItems can stay below Count for good, and the
	 * page-number check is what ends paging.
	 */
	public boolean hasMorePages() {
		return houseItems != null && pageSize != null
				&& pageSize.Count > 0
				&& pageSize.Count > houseItems.size()
				&& pageSize.PageCountMax > pageSize.PageNumBack;
	}

	/**
	 * Passes this class's full name as comeFrom.
	 */
	final void openLandlordAuth() {
		Intent landlordAuth = new Intent(HouseManagerActivity.this,
				LandlordAuthActivity.class);
		landlordAuth.putExtra("comeFrom",
				"com.velralio.android.youfang.activity.landlord.HouseManagerActivity");
		startActivity(landlordAuth);
	}

	/**
	 * Starts the publish flow at the space-type step with no house id.
	 */
	private void openPublishSpaceType() {
		Intent publishSpaceTypeIntent = new Intent(
				HouseManagerActivity.this,
				PublishHouseSpaceTypeActivity.class);
		startActivity(publishSpaceTypeIntent);
	}

	/**
	 * 编辑房源
	 */
	private void openEditHouse(long houseId, int houseStatus) {
		// The second argument is sent under modifyHouseInfoKey; onItemClick passes 1 for published
		// houses.
		Intent editHouseIntent = new Intent(HouseManagerActivity.this,
				EditHouseInfoActivity.class);
		editHouseIntent.putExtra("houseId", houseId);
		editHouseIntent.putExtra("modifyHouseInfoKey", houseStatus);
		startActivity(editHouseIntent);
	}

	/**
	 * With isEdit false no extras are set. onItemClick always passes true, with modifyKey 0 for
	 * unfinished houses and 1 for houses in review, rejected or taken offline.
	 */
	private void openPublishHouse(boolean isEdit, long houseId, int houseStatus,
			int modifyKey) {
		Intent publishSpacetypeIntent = new Intent(HouseManagerActivity.this,
				PublishHouseActivity.class);
		if (isEdit) {
			publishSpacetypeIntent.putExtra("houseId", houseId);
			publishSpacetypeIntent.putExtra("houseStatus", houseStatus);
			publishSpacetypeIntent
					.putExtra("modifyHouseInfoKey", modifyKey);
			publishSpacetypeIntent
					.putExtra(
							"comeFrom",
							"com.velralio.android.youfang.activity.landlord.HouseManagerActivity");
		}
		startActivity(publishSpacetypeIntent);
	}

	/**
	 * isRefreshNeeded is static, so if it is set before this screen resumes it causes one full
	 * reload here and is then cleared. Otherwise any dialogs left open are closed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isRefreshNeeded) {
			requestAuthState();
			isRefreshNeeded = false;
		} else {
			dismissAllDialog();
		}
	}

	/**
	 * List positions are one ahead of houseItems, so position p maps to houseItems[p - 1]. Status
	 * 11 (identity under review) and any unlisted status ignore the tap.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (houseItems != null) {
			HouseResourceItem houseItem = houseItems.get(position - 1);
			if (houseItem != null) {
				long houseId = houseItem.houseId;
				switch (houseItem.houseStatus) {
				case 2:
					openEditHouse(houseId, 1);
					break;
				case 0:
					openPublishHouse(true, houseId, houseItem.houseStatus, 0);
					break;
				// An identity that failed (10) or was never submitted (12) prompts for
				// authentication instead of opening the house.
				case 10:
				case 12:
					showAuthDialog();
					break;
				case 3:
				case 5:
				case 1:
					openPublishHouse(true, houseId, houseItem.houseStatus, 1);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Dialog from the latest long press; cancelHouse clears it, while onPause only dismisses it.
	 */
	ConfirmDialog cancelDialog;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The load-more footer stands past the last house.
		if (position < 1 || position > houseItems.size()) {
			return true;
		}
		HouseResourceItem houseItem = houseItems.get(position - 1);
		// The id is captured as final for the confirm handler, so it does not depend on houseItems
		// changing before the tap.
		final long houseId = houseItem.houseId;
		cancelDialog = new ConfirmDialog(this, new ConfirmDialog.EventHandler() {

			@Override
			public void OnClickEvent() {
				cancelHouse(houseId);
			}
		});
		cancelDialog.setMessage(R.string.is_cancel_the_house_resource);
		cancelDialog.showDialog();
		return true;
	}

	/**
	 * 取消房源
	 */
	private void cancelHouse(long houseId) {
		// Sends the user id string as PublisherUid and the house id as Id; the success reply in
		// onTaskPost triggers a full reload.
		RequestOption cancelReq = new RequestOption();
		JSONObject jo = new JSONObject();
		jo.put("PublisherUid", Account.getInstance().getUserId());
		jo.put("Id", houseId);
		cancelReq.setJsonParam(jo);
		requestHttp(cancelReq, ApartmentAPI.cancelHouse,
				StringResponse.class, true);
		// The dialog closes as soon as the request is queued, not when the reply arrives.
		cancelDialog.dismissDialog();
		cancelDialog = null;
	}

	/**
	 * Only E gets the not-submitted title; every other state, N included, gets the failed title.
	 */
	private void showAuthDialog() {
		String title = "";
		if ("E".equals(identityPass)) {
			title = getString(R.string.landlord_auth_no_submited);
		} else {
			title = getString(R.string.landlord_auth_failed);
		}
		DialogUtil.showConfirmDialog(this, title, message, R.string.go_to_auth,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						openLandlordAuth();
					}
				});
	}

	/**
	 * The message button only reports a spot event and opens no screen.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_add_new:
			EventReportTools.sendPageSpotEvent("youfangHouseResourcePage", "plusMiddle");
			openPublishSpaceType();
			break;
		case R.id.common_search:
			EventReportTools.sendPageSpotEvent("youfangHouseResourcePage", "plusTopRightCorner");
			openPublishSpaceType();
			break;
		case R.id.common_message:
			EventReportTools.sendPageSpotEvent("youfangHouseResourcePage", "message");
			break;
		default:
			break;
		}
	}

	protected int getPageType() {
		return 100;
	}

	@Override
	protected void onPause() {
		// Dismisses a pending cancel dialog but keeps the field.
		if (cancelDialog != null)
			cancelDialog.dismissDialog();
		super.onPause();
	}

	/** 屏蔽返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so the default back handling that starts in
		// super.onKeyDown does not run.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
