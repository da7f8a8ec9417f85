/*
 * Edits one house photo's description and cover flag, sends them to the server, and on success
 * updates a shared image list and returns the edits to the calling screen. The caller passes the
 * photo object and its index in the intent. initData fills the views from them, a text watcher
 * keeps the character counter current, and the save view sends an EditImageInfoReq. When the
 * editImageInfo response arrives, onEditPhotoInfoSuccess rewrites the matching entry in
 * FillInfoPresenter.mImageInfoList before the result intent is set and the screen goes back.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.request.EditImageInfoReq;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoPresenter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 编辑房源图片
 */
@NBSInstrumented
public class HousePhotoEditingActivity extends BaseVolleyActivity<IResponse<?>> implements TraceFieldInterface {

	/**
	 * Intent keys shared with the caller: PHOTO_OBJECT and PHOTO_INDEX come in, and PHOTO_INDEX,
	 * PHOTO_DESC and IS_COVER_PHOTO go back in the result.
	 */
	public static final String PHOTO_OBJECT = "photo_object";

	public static final String IS_COVER_PHOTO = "is_cover_photo";

	public static final String PHOTO_INDEX = "photo_index";

	public static final String PHOTO_COUNT = "photo_count";

	public static final String PHOTO_DESC = "photo_intro";
	/**
	 * 返回到相册编辑相关
	 */
	public static final String RESPONSE_CODE = "response_code";

	/**
	 * 返回码：跳转到编辑照片详情页面
	 */
	public static final int RESPOND_CODE = 2;

	/**
	 * 返回码：删除照片
	 */
	public static final int DELETE_RESPOND_CODE = 3;

	/**
	 * 需要上传的房源图片信息
	 */
	private ImageInfoVo mImageInfoVo;

	/**
	 * 将房源设置为封面
	 */
	private RadioButton rbSetCover;

	/**
	 * 照片描述
	 */
	private EditText etPhotoDesc;

	/**
	 * 当前输入的字数
	 */
	private TextView tvCurrWordNum;

	/**
	 * 照片的坐标
	 */
	private int mPhotoIndex;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_edit_photo);
		setHeader(R.string.label_photo_desc);
		// The shared header reset view is reused as the save button, and its clicks reach onClick
		// under the common_reset id.
		TextView tvSave = (TextView) findViewById(R.id.common_reset);
		tvSave.setText(R.string.saving);
		tvSave.setTextColor(getResources().getColor(R.color.theme_text_dark));
		tvSave.setVisibility(View.VISIBLE);
		tvSave.setOnClickListener(this);
		etPhotoDesc = (EditText) findViewById(R.id.et_edit_info);
		rbSetCover = (RadioButton) findViewById(R.id.rb_set_cover);
		tvCurrWordNum = (TextView) findViewById(R.id.tv_current_word_num);

		// initData runs after the views are looked up and before setListener, so restoring the
		// saved description does not pass through the watcher; the counter is set directly there
		// instead.
		initData();
		setListener();
	}

	private void setListener() {
		etPhotoDesc.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the untrimmed length against a fixed limit of 50. For example,
				// typing "ab " shows 3 although the saved, trimmed text has 2 characters.
				tvCurrWordNum.setText(getResources().getString(
						R.string.current_photo_desc_num, s.toString().length(),
						50));

			}
		});
	}

	private void initData() {
		Intent data = getIntent();
		// Index -1 marks the photo as the current cover, so the cover button starts checked only
		// then. A missing extra gives 0, which counts as not cover.
		mPhotoIndex = data.getIntExtra(PHOTO_INDEX, 0);
		mImageInfoVo = (ImageInfoVo) data
				.getSerializableExtra(PHOTO_OBJECT);
		// Without a photo object an empty ImageInfoVo is used, so the image, text and request all
		// read its default field values.
		if (mImageInfoVo == null) {
			mImageInfoVo = new ImageInfoVo();
		}
		rbSetCover.setChecked(-1 == mPhotoIndex);
		
		ImageView ivHousePhoto = (ImageView) findViewById(R.id.iv_house_photo);
		ImageLoader.getInstance().displayImage(mImageInfoVo.ImageUrl,
				ivHousePhoto,
				ImageLoaderUtils.getHouseImageOptions());
		if (!TextUtils.isEmpty(mImageInfoVo.Description)) {
		etPhotoDesc.setText(mImageInfoVo.Description);
		// The cursor is placed at the end of the restored description.
		etPhotoDesc.setSelection(mImageInfoVo.Description.length());
			tvCurrWordNum.setText(getString(R.string.current_photo_desc_num,
					mImageInfoVo.Description.length(), 50));
		} else {
			tvCurrWordNum.setText(getString(R.string.current_photo_desc_num, 0,
					50));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_reset:
			requestSaveImageInfo();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}


	/**
	 * 保存房源图片信息
	 */
	private void requestSaveImageInfo() {
		EditImageInfoReq mEditImageInfoReq = new EditImageInfoReq();
		mEditImageInfoReq.AccessToken = Account.getInstance().getAccessToken();
		mEditImageInfoReq.ImageId = mImageInfoVo.Id;
		// The cover flag and the trimmed description are sent as they stand on screen, even when
		// nothing was changed.
		mEditImageInfoReq.IsCover = rbSetCover.isChecked() ? 1 : 0;
		mEditImageInfoReq.Description = etPhotoDesc.getText().toString().trim();
		requestHttp(mEditImageInfoReq, ApartmentAPI.editImageInfo, true);
	}

	@Override
	public void onTaskPostSuccess(ElongRequest request, JSONObject result) {
		super.onTaskPostSuccess(request, result);
		// The finished request is identified by the ApartmentAPI value stored as its option's
		// husky; only editImageInfo is handled.
		ApartmentAPI api = (ApartmentAPI) request.getRequestOption()
				.getHusky();
		switch (api) {
		case editImageInfo:// 更改图片信息接口返回
			// The shared list is updated first, so it already holds the edits when the result
			// intent is set.
			onEditPhotoInfoSuccess();
			Intent data = new Intent();
			data.putExtra(PHOTO_INDEX, mPhotoIndex);
			// The caller gets the index it passed in, the description as sent, and a 1/0 cover
			// flag.
			data.putExtra(PHOTO_DESC, etPhotoDesc.getText().toString().trim());
			data.putExtra(IS_COVER_PHOTO, rbSetCover.isChecked() ? 1 : 0);
			setResult(Activity.RESULT_OK, data);
			back();
			break;

		default:
			break;
		}
	}

	/**
	 * 编辑房源图片信息请求成功后进行缓存
	 */
	private void onEditPhotoInfoSuccess() {
		// Nothing is cached when YouFangUtils.isEmpty reports the list empty or when no entry has
		// this photo's Id.
		if (!YouFangUtils.isEmpty(FillInfoPresenter.mImageInfoList)) {
			int find = -1;
			for (int i = 0; i < FillInfoPresenter.mImageInfoList.size(); i++) {
				ImageInfoVo item = FillInfoPresenter.mImageInfoList.get(i);
				if (item.Id == mImageInfoVo.Id) {
					find = i;
					break;
				}
			}
			if (find != -1) {
				FillInfoPresenter.mImageInfoList.get(find).Cover = rbSetCover
						.isChecked() ? 1 : 0;
				FillInfoPresenter.mImageInfoList.get(find).Description = etPhotoDesc
						.getText().toString().trim();
				// Checking the cover on an entry past the head clears the head's flag and moves
				// the entry to index 0. For example, with [A cover, B, C], making C the cover
				// gives find 2, C.Cover 1, A.Cover 0 and the list [C, A, B]. An entry already at
				// 0, or one left unchecked, keeps its place.
				if (find != 0 && rbSetCover.isChecked()) {
					// 新封面移到列表首位
					FillInfoPresenter.mImageInfoList.get(0).Cover = 0;
					FillInfoPresenter.mImageInfoList.add(0,
							FillInfoPresenter.mImageInfoList.remove(find));
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		// Started and stopped are reported under the class name so the agent can pair them.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
