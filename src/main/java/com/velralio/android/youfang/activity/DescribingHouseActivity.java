/*
 * Collects a house title, a description and an optional photo for the house being published.
 * onCreate seeds a PublishHouseRequestParam with the house id and publisher id. The two
 * HouseDescribingView fields and the photo area each open another screen for a result, and
 * onActivityResult writes the returned text or album path back into the views. The next button
 * copies both texts into the request param and hands it to FacilitiesListActivity. Back, from the
 * head button or the key, clears the stored draft and returns to the house manager.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.landlord.HouseManagerActivity;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.youfang.ui.HouseDescribingView;
import com.velralio.android.youfang.util.HouseDraftUtil;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;

public class DescribingHouseActivity extends BaseVolleyActivity<IResponse<?>> {
	/** 控件 */
	private ImageView backgroundImage; // 背景图片
	private HouseDescribingView titleView; // 标题
	private HouseDescribingView contentView; // 内容
	private CheckBox photoCheckBox; // 右下角的小选框
	private RelativeLayout uploadPhotoLayout; // 上传照片容器
	private Button nextButton;

	/** Request Param */
	private PublishHouseRequestParam requestParam;
	private long houseId;

	/** Others */
	private String albumPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Falls back to 10000 when the launching intent has no "Id" extra; the same id goes into
		// the request param and to the upload page.
		houseId = getIntent().getLongExtra("Id", 10000L);
		requestParam = new PublishHouseRequestParam();
		requestParam.Id = houseId;
		requestParam.PublisherUid = Long.valueOf(Account.getInstance().getUserId());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.act_house_describing);
		((TextView) findViewById(R.id.common_head_title)).setText(R.string.describing_house);
		contentView = (HouseDescribingView) findViewById(R.id.view_context);
		contentView.setOnClickListener(this);
		titleView = (HouseDescribingView) findViewById(R.id.view_title);
		titleView.setOnClickListener(this);
		uploadPhotoLayout = (RelativeLayout) findViewById(R.id.rl_upload_photo);
		uploadPhotoLayout.setOnClickListener(this);
		backgroundImage = (ImageView) findViewById(R.id.img_house_bg);
		photoCheckBox = (CheckBox) findViewById(R.id.cb_photo_selected);
		nextButton = (Button) findViewById(R.id.btn_house_describing_next);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.common_head_back:
			navigateBack();
			break;
		case R.id.view_title:
			// The title editor is limited to 20 characters and starts from the current title; the
			// description editor below gets 100.
			openTextEditor(0, 20, getResources()
					.getString(R.string.housetitle), titleView.getContentText());
			break;
		case R.id.view_context:
			openTextEditor(1, 100, getResources()
					.getString(R.string.houseintro), contentView.getContentText());
			break;
		case R.id.rl_upload_photo: {
			openUploadPage();
			break;
		}
		case R.id.btn_house_describing_next: {
			Intent intent = new Intent(this, FacilitiesListActivity.class);
			// Both texts are read from the views only at this point, so the param carries whatever
			// is on screen when next is pressed.
			requestParam.ApartmentDescription = contentView.getContentText();
			requestParam.ApartmentTitle = titleView.getContentText();
			intent.putExtra("PublishHouseRequestParam", requestParam);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	private void navigateBack() {
		// The stored draft is cleared before leaving, and start_type 1 is passed to the manager
		// screen.
		HouseDraftUtil.clearDraft();
		Intent intent = new Intent(this, HouseManagerActivity.class);
		intent.putExtra("start_type", 1);
		startActivity(intent);
	}

	private void openUploadPage() {
		// 打开上传照片的页面
		Intent intent = new Intent(this, UploadHousePhotoActivity.class);
		intent.putExtra("respond_code", 2);
		intent.putExtra("ablum_path", albumPath);
		intent.putExtra("Id", houseId);
		startActivityForResult(intent, 0);
	}

	private void openTextEditor(int type, int charCount, String intentTitle, String currentText) {
		Intent intent = new Intent(this, EditTitleOrDescActivity.class);
		intent.putExtra("content_text", currentText);
		intent.putExtra("max_char_count", charCount);
		// Both editors share request code 0, so onActivityResult tells title and description apart
		// by result code.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			switch (resultCode) {
			// Result code 0 updates the title, 1 the description, and 2 carries an album path.
			case 0:
				applyEditedText(data, titleView);
				break;
			case 1:
				applyEditedText(data, contentView);
				break;
			case 2:
				albumPath = data.getStringExtra("ablum_path");
				// An empty or missing path unticks the photo box but leaves any earlier background
				// image in place.
				if (albumPath != null && !TextUtils.isEmpty(albumPath)) {
					backgroundImage.setImageURI(Uri.fromFile(new File(albumPath)));
					photoCheckBox.setChecked(true);
				} else {
					photoCheckBox.setChecked(false);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void applyEditedText(Intent data, HouseDescribingView view) {
		// A cancelled activity reports result code 0, the same as the title case, with data that
		// may be null; the null check then leaves the title unchanged.
		if (data != null && view != null)
			view.setContentText(data.getStringExtra("content_text"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The event still goes to the superclass after the draft is cleared and the manager
			// opened, and by default the superclass finishes this activity.
			navigateBack();
		}
		return super.onKeyDown(keyCode, event);
	}

}
