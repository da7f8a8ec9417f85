/*
 * Summary editing screen for one house listing. It shows the cover photo, title, description,
 * location and a tenant-visibility switch, and sends each row to an editor whose result comes back
 * through onActivityResult. The house data and the modified flag are inherited from
 * BaseHouseEditActivity, and fillHouseDetail fills the views from houseManagerDetail. The switch
 * is optimistic: a click stores the wanted state in tenantCanSee and sends it, success sets it
 * again, and a failed reply, error or timeout sets the switch to the opposite. Cancelling the
 * listing goes through a confirm dialog and then a cancelHouse request; its success flags the
 * manager list for refresh and closes the screen.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.youfang.ui.SlipSwitchButton;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 房源编辑概要
 * 
 */
public class EditHouseInfoActivity extends BaseHouseEditActivity {

	private TextView previewButton;

	private TextView modifyPicButton;

	private TextView modifyTitleButton;

	private TextView modifyDescButton;

	private TextView cancelHouseButton;

	private ImageView photoView;

	private TextView titleText;

	private TextView descText;

	private FrameLayout positionBar;

	private TextView positionText;

	private FrameLayout spaceTypeBar;

	private FrameLayout bedBar;

	private FrameLayout facilityBar;

	private FrameLayout aroundDescBar;

	private FrameLayout landlordAskedBar;

	private FrameLayout bookNoticeBar;

	private TextView houseTypeText;

	private TextView facilityText;

	private SlipSwitchButton tenantVisibleSwitch;

	/**
	 * Kept so cancelHouseRequest can dismiss it after sending and onPause can dismiss it when the
	 * screen leaves the foreground.
	 */
	ConfirmDialog cancelDialog;

	/**
	 * The visibility the user last asked for; the switch is set to it on success and to its
	 * opposite when the update fails.
	 */
	public boolean tenantCanSee;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_edit_house_info);
		setHeader(R.string.title_edit_house_info);
		previewButton = (TextView) findViewById(R.id.common_reset);
		// The preview button is hidden here, so the common_reset branch in onClick runs only if
		// something shows the button again.
		previewButton.setVisibility(View.GONE);
		previewButton.setText(R.string.btn_preview);
		modifyTitleButton = (TextView) findViewById(R.id.tv_modify_title);
		modifyPicButton = (TextView) findViewById(R.id.tv_modify_pic);
		modifyDescButton = (TextView) findViewById(R.id.tv_modify_desc);
		cancelHouseButton = (TextView) findViewById(R.id.tv_cancel_house);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		titleText = (TextView) findViewById(R.id.tv_title);
		descText = (TextView) findViewById(R.id.tv_desc);
		positionText = (TextView) findViewById(R.id.tv_position);
		houseTypeText = (TextView) findViewById(R.id.tv_house_type);
		facilityText = (TextView) findViewById(R.id.tv_facility);

		positionBar = (FrameLayout) findViewById(R.id.fl_position_bar);
		positionText = (TextView) findViewById(R.id.tv_position);
		spaceTypeBar = (FrameLayout) findViewById(R.id.fl_space_type_bar);
		bedBar = (FrameLayout) findViewById(R.id.fl_bed_bar);
		facilityBar = (FrameLayout) findViewById(R.id.fl_facility_bar);
		aroundDescBar = (FrameLayout) findViewById(R.id.fl_around_description);
		landlordAskedBar = (FrameLayout) findViewById(R.id.fl_landlord_asked);
		bookNoticeBar = (FrameLayout) findViewById(R.id.fl_book_notice);

		tenantVisibleSwitch = (SlipSwitchButton) findViewById(R.id.switch_is_tenant_can_see);
		// Starts checked until fillHouseDetail sets it from the loaded isShow value; dragging is
		// turned off.
		tenantVisibleSwitch.setChecked(true);
		tenantVisibleSwitch.setSupportDrag(false);
		bindClickListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadHouseDetail();
	}

	private void bindClickListeners() {
		previewButton.setOnClickListener(this);
		modifyPicButton.setOnClickListener(this);
		modifyTitleButton.setOnClickListener(this);
		modifyDescButton.setOnClickListener(this);
		cancelHouseButton.setOnClickListener(this);
		positionBar.setOnClickListener(this);
		spaceTypeBar.setOnClickListener(this);
		bedBar.setOnClickListener(this);
		facilityBar.setOnClickListener(this);
		aroundDescBar.setOnClickListener(this);
		landlordAskedBar.setOnClickListener(this);
		tenantVisibleSwitch.setOnClickListener(this);
		bookNoticeBar.setOnClickListener(this);
	}

	/** 更新房源对房客是否可见 */
	private void updateShowStatus(boolean audited) {
		// Visibility is sent as 1 for shown and 2 for hidden, and fillHouseDetail treats only 1 as
		// checked. PublisherUid is parsed to a long here, so a non-numeric user id throws
		// NumberFormatException.
		JSONObject params = new JSONObject();
		params.put("Id", houseInfo.Id);
		params.put("PublisherUid", Long.parseLong(Account.getInstance().getUserId()));
		params.put("isShow", audited ? 1 : 2);
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(params);
		requestHttp(requestOption, ApartmentAPI.updateHouse, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest requestTask, IResponse<?> result) {
		super.onTaskPost(requestTask, result);
		RequestOption requestOption = requestTask.getRequestOption();
		ApartmentAPI husky = (ApartmentAPI) requestOption.getHusky();

		JSONObject jsonObject;
		try {
			StringResponse stringResponse = (StringResponse) result;
			String jsonString = stringResponse.getContent();
			jsonObject = JSON.parseObject(jsonString);
			// A body that parses to null ends handling silently, with no toast.
			if (jsonObject == null) {
				return;
			}
		} catch (Exception ex) {
			ToastUtils.show(this, R.string.parse_error);
			return;
		}
		boolean hasError = handleIsError(requestTask, jsonObject);
		if (hasError) {
			// Reverts the switch only when the failed request was a visibility update.
			if (husky == ApartmentAPI.updateHouse) {
				resetSwitchState();
			}
			return;
		}

		if (husky == ApartmentAPI.updateHouse) {
			// Puts the switch at the requested state once the server has accepted it.
			tenantVisibleSwitch.setChecked(tenantCanSee);
		} else if (husky == ApartmentAPI.cancelHouse) {
			ToastUtils.show(this, R.string.cancel_house_succeed);
			// Sets the static refresh flag on HouseManagerActivity before this screen closes.
			HouseManagerActivity.isRefreshNeeded = true;
			finish();
		}
	}

	@Override
	public void onTaskError(ElongRequest requestTask, NetFrameworkError error) {
		super.onTaskError(requestTask, error);
		// Only the visibility update is reverted; other failed calls get the base-class handling
		// alone.
		if (requestTask.getRequestOption().getHusky() == ApartmentAPI.updateHouse) {
			resetSwitchState();
		}
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest requestTask) {
		super.onTaskTimeoutMessage(requestTask);
		if (requestTask.getRequestOption().getHusky() == ApartmentAPI.updateHouse) {
			resetSwitchState();
		}
	}

	private void resetSwitchState() {
		restoreSwitch();
	}

	private void restoreSwitch() {
		// Sets the switch to the opposite of the requested visibility; for example, after asking
		// for shown (true) it goes back to unchecked.
		tenantVisibleSwitch.setChecked(!tenantCanSee);
	}

	@Override
	protected void fillHouseDetail(JSONObject jsonObject) {
		// The cover comes from the inherited imageInfoList and is shown before houseInfo is
		// reassigned below.
		showCoverImage();
		houseInfo = houseManagerDetail.HouseStaticInfo;
		titleText.setText(houseInfo.ApartmentTitle);
		// Four leading spaces indent the description for display only; the stored text has none,
		// and onActivityResult adds them the same way.
		descText.setText("    " + houseInfo.ApartmentDescription);
		positionText.setText(houseInfo.BusinessName);
		// Any value other than isShow == 1, including 2, shows the switch off.
		tenantVisibleSwitch.setChecked(houseInfo.isShow == 1);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_modify_pic:
			editPhotos();
			break;
		case R.id.tv_modify_title:
			editTitle(titleText.getText().toString().trim());
			break;
		case R.id.tv_modify_desc:
			editDescription(descText.getText().toString().trim());
			break;
		case R.id.fl_position_bar:
			openLocationEditor();
			break;
		case R.id.fl_space_type_bar:
			editSpaceType();
			break;
		case R.id.fl_bed_bar:
			editBedList();
			break;
		case R.id.fl_facility_bar:
			editFacilities();
			break;
		case R.id.switch_is_tenant_can_see:
			// The switch's checked state at the moment of the click is taken as the requested
			// visibility and sent at once.
			tenantCanSee = tenantVisibleSwitch.isChecked();
			updateShowStatus(tenantCanSee);
			break;
		case R.id.fl_around_description:
			editAroundDescription();
			break;
		case R.id.fl_landlord_asked:
			editGuestDemandDescription();
			break;
		case R.id.fl_book_notice:
			editBookingNotice();
			break;
		case R.id.tv_cancel_house:
			showCancelDialog();
			break;
		case R.id.common_reset:
			openPreview();
			break;
		}
	}

	private void showCancelDialog() {
		// A new dialog is built on each tap and held in cancelDialog until cancelHouseRequest
		// dismisses it.
		cancelDialog = new ConfirmDialog(this, new CancelHouseListener(this));
		cancelDialog.setMessage(R.string.is_cancel_the_house_resource);
		cancelDialog.show();
	}

	/** 请求取消房源 */
	final void cancelHouseRequest() {
		RequestOption requestOption = new RequestOption();
		JSONObject params = new JSONObject();
		params.put("PublisherUid", Account.getInstance().getUserId());
		params.put("Id", houseInfo.Id);
		requestOption.setJsonParam(params);
		requestHttp(requestOption, ApartmentAPI.cancelHouse, StringResponse.class, true);
		// The dialog is dismissed and dropped right after the request is queued, so another cancel
		// needs a new tap.
		cancelDialog.dismiss();
		cancelDialog = null;
	}

	/** 进入预览界面 */
	private void openPreview() {
		Intent intent = new Intent(this, HouseInfoPreviewActivity.class);
		// The whole house detail goes to the preview screen under the key "bundleKeyPreview".
		intent.putExtra("bundleKeyPreview", houseManagerDetail);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super.onActivityResult is not called, and both non-OK results and results without data
		// are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 0:
			handleModificationResult(data);
			break;
		case 1:
			// Title (code 1) and description (code 6) are applied here from the "content_text"
			// extra; every other listed code goes to handleModificationResult, and unlisted codes
			// are ignored.
			String titleString = data.getStringExtra("content_text");
			titleText.setText(titleString);
			houseInfo.ApartmentTitle = titleString;
			// modified only ever turns on: a non-empty returned text sets it, and an empty one
			// keeps the earlier value.
			modified = modified || !TextUtils.isEmpty(titleString);
			break;
		case 2:
			handleModificationResult(data);
			break;
		case 3:
			handleModificationResult(data);
			break;
		case 4:
			handleModificationResult(data);
			break;
		case 5:
			handleModificationResult(data);
			break;
		case 6:
			String descString = data.getStringExtra("content_text");
			descText.setText("    " + descString);
			houseInfo.ApartmentDescription = descString;
			modified = modified || !TextUtils.isEmpty(descString);
			break;
		case 7:
			handleModificationResult(data);
			break;
		case 8:
			handleModificationResult(data);
			break;
		case 11:
			handleModificationResult(data);
			break;
		}
	}

	/** 显示封面图片 */
	private void showCoverImage() {
		if (imageInfoList == null || imageInfoList.size() < 1) {
			return;
		}
		for (ImageInfoVo image : imageInfoList) {
			// Only images whose Cover equals 1 are shown; if several are marked, each is loaded
			// into the same view in list order.
			if (image.Cover != 1) {
				continue;
			}
			ImageLoader.getInstance().displayImage(image.ImageUrl, photoView, imageOptions);
		}
	}

	@Override
	protected void onPause() {
		// The dialog is dismissed when the screen pauses, but the reference is kept until the next
		// cancel tap replaces it.
		if (cancelDialog != null) {
			cancelDialog.dismiss();
		}
		super.onPause();
	}
}
