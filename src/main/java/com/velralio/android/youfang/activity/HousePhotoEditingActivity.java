/*
 * Lets the user edit one house photo's description and cover flag. The photo, its list index and
 * whether it is the cover come in through the intent. Saving sends an edit request, and a
 * successful reply returns the index, trimmed description and cover flag to the caller before the
 * page closes.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.request.EditImageInfoReq;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 房源相片编辑页面
 * 
 */

public class HousePhotoEditingActivity extends
		BaseVolleyActivity<IResponse<?>> {
	private RadioButton coverRadio;
	private EditText descriptionEdit;
	/**
	 * Shows the description length against a limit of 50. It is set on load and is visible to
	 * DescriptionWatcher, which is given this activity.
	 */
	TextView wordCountView;

	private ImageInfoVo photoInfo;
	private int photoIndex;

	@Override
	protected void initView() {
		setContentView(R.layout.act_edit_photo);
		setHeaderTitle(R.string.label_photo_desc);
		TextView saveView = (TextView) findViewById(R.id.common_reset);
		saveView.setText(R.string.saving);
		saveView.setTextColor(getResources().getColor(R.color.theme_text_dark));
		saveView.setVisibility(View.VISIBLE);
		saveView.setOnClickListener(this);
		descriptionEdit = (EditText) findViewById(R.id.et_edit_info);
		coverRadio = (RadioButton) findViewById(R.id.rb_set_cover);
		wordCountView = (TextView) findViewById(R.id.tv_current_word_num);
		loadPhotoInfo();
		bindTextWatcher();
	}

	// 照片描述字数监听
	private void bindTextWatcher() {
		TextWatcher textWatcher = new DescriptionWatcher(this);
		descriptionEdit.addTextChangedListener(textWatcher);
	}

	private void loadPhotoInfo() {
		Intent intent = getIntent();
		// An index of -1 marks the current cover and pre-checks the cover radio; a missing index
		// defaults to 0.
		photoIndex = intent.getIntExtra("photo_index", 0);
		photoInfo = (ImageInfoVo) intent.getSerializableExtra("photo_object");
		// A missing photo object becomes an empty ImageInfoVo, so the fields below can still be
		// read.
		if (photoInfo == null) {
			photoInfo = new ImageInfoVo();
		}
		coverRadio.setChecked(-1 == photoIndex ? true : false);
		ImageView photo = (ImageView) findViewById(R.id.iv_house_photo);
		ImageLoader.getInstance().displayImage(photoInfo.ImageUrl, photo);
		if (!TextUtils.isEmpty(photoInfo.Description)) {
			descriptionEdit.setText(photoInfo.Description);
			// The cursor goes to the end of the existing text, and the counter starts from its
			// length, e.g. a 12-character description shows 12 of 50.
			descriptionEdit.setSelection(photoInfo.Description.length());
			wordCountView.setText(getString(R.string.current_photo_desc_num,
					photoInfo.Description.length(), 50));
		} else {
			wordCountView.setText(getString(R.string.current_photo_desc_num, 0,
					50));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_reset:
			saveEdit();
			break;
		}
	}

	private void saveEdit() {
		EditImageInfoReq request = new EditImageInfoReq();
		request.AccessToken = Account.getInstance().getAccessToken();
		request.ImageId = photoInfo.Id;
		// The cover flag and the trimmed text are sent as they stand when Save is tapped.
		request.IsCover = coverRadio.isChecked() ? 1 : 0;
		request.Description = descriptionEdit.getText().toString().trim();
		request(request, ApartmentAPI.editImageInfo, true);
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		super.onTaskPost(task, response);
		// A null or empty reply is dropped without notice, and the page stays open.
		if (response == null
				|| TextUtils.isEmpty(((StringResponse) response).getContent())) {
			return;
		} else {
			JSONObject json = (JSONObject) JSONObject
					.parse(((StringResponse) response).getContent());
			// Only a reply that handleResponse does not claim counts as a successful save.
			if (!handleResponse(task, json)) {
				switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
				case editImageInfo:
					Intent intent = new Intent();
					intent.putExtra("photo_index", photoIndex);
					// The result carries the trimmed text, the same text the request carried.
					intent.putExtra("photo_intro", descriptionEdit.getText()
							.toString().trim());
					intent.putExtra("is_cover_photo",
							coverRadio.isChecked() ? 1 : 0);
					setResult(RESULT_OK, intent);
					finishWithResult();
					break;
				default:
					break;
				}
			}
		}
	}

}
