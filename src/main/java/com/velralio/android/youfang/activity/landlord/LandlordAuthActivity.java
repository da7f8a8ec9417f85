/*
 * Collects a landlord's real name, ID number and one ID-card photo, then uploads them together for
 * identity checking. Tapping the card image opens the photo options, and onActivityResult stores
 * the picked or captured file in capturePath and previews it. Submit validates the input, starts
 * an UploadHeadImageTask with a JSON body, the photo and resultHandler, and shows a blocking
 * progress dialog. ResultHandler then dismisses the dialog and either opens AuthSuccessActivity or
 * shows an error toast.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseUploadImageActivity;
import com.velralio.android.youfang.task.UploadHeadImageTask;
import com.velralio.android.youfang.task.UploadImageApi;
import com.velralio.android.youfang.util.AvatarLoader;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.lang.ref.WeakReference;
import java.util.List;

public class LandlordAuthActivity extends BaseUploadImageActivity<IResponse<?>> {

	private static final String TAG = LandlordAuthActivity.class.getSimpleName();
	private static final String verifyPapersUrl = UploadImageApi.verifyPapers.getUrl();

	private ImageView identityImage;

	private AvatarLoader imageHelper;

	private Button submitButton;

	private TextView nameView;

	private TextView cardNumView;

	private String realName;

	private String idNumber;

	private ProgressDialog progressDialog;

	/**
	 * Holds the activity only through a WeakReference, so a pending upload result does not keep a
	 * finished activity alive.
	 */
	private ResultHandler resultHandler = new ResultHandler(this);

	@Override
	protected void onDataReady() {
		setContentView(R.layout.act_landlord_auth);
		setHeader(R.string.authentication_identity);

		photoDir = Environment.getExternalStorageDirectory() + "/Elong/Photo";
		imageHelper = new AvatarLoader();
		identityImage = (ImageView) findViewById(R.id.iv_identity_card);
		identityImage.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.et_name);
		cardNumView = (TextView) findViewById(R.id.et_card_num);

		initPhotoDialog();

		// Not cancelable, so the spinner stays until ResultHandler dismisses it when the upload
		// reports back.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.image_uploading));
	}

	private void openAuthSuccess() {
		Intent intent = new Intent(this, AuthSuccessActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_identity_card:
			photoDialog.showPhotoOptions();
			break;
		case R.id.btn_submit:
			submitAuth();
			break;
		default:
			break;
		}
	}

	private void submitAuth() {
		if (validateInput()) {
			JSONObject jo = new JSONObject();
			jo.put("AccessToken", Account.getInstance().getAccessToken());
			jo.put("RealName", realName);
			// CardType is always sent as 1.
			jo.put("CardType", 1);
			jo.put("IDNumber", idNumber);

			UploadHeadImageTask uploadTask = new UploadHeadImageTask(this, verifyPapersUrl, capturePath, jo,
					resultHandler);
			Void[] params = new Void[0];
			// An AsyncTask is started through the instrumentation helper; any other task type has
			// execute called directly.
			if (!(uploadTask instanceof AsyncTask)) {
				uploadTask.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) uploadTask, params);
			}
			progressDialog.show();
		}
	}

	/**
	 * Checks run in this order: a non-empty name and an ID of at least 18 characters, then a
	 * chosen photo. An empty name gets the name toast even if the ID is also short. A name with a
	 * 17-character ID gets the ID toast. Both fields are stored for submitAuth.
	 */
	private boolean validateInput() {
		boolean validated = false;
		realName = nameView.getText().toString();
		idNumber = cardNumView.getText().toString();
		if (!TextUtils.isEmpty(realName) && idNumber.length() >= 18) {
			if (TextUtils.isEmpty(capturePath)) {
				Toast.makeText(this,"选择您的身份证照片", Toast.LENGTH_SHORT).show();
			} else {
				validated = true;
			}
		} else if (TextUtils.isEmpty(realName)) {
			Toast.makeText(this,"请输入姓名", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this,"请检查您的身份证号", Toast.LENGTH_SHORT).show();
		}
		return validated;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Code 1 carries a picked list whose first path becomes capturePath, and code 0 only
			// reloads the preview from the capturePath already set. Any other result code changes
			// nothing.
			if (requestCode == 1) {
				List<String> photos = (List<String>) data.getSerializableExtra("selectedPhotos");
				showSelectedPhoto(photos);
				capturePath = photos.get(0);
			} else if (requestCode == 0) {
				imageHelper.loadImage(identityImage, capturePath, capturePath);
			}
		}
	}

	private void showSelectedPhoto(List<String> photos) {
		if(photos != null && photos.size()>0){
			imageHelper.loadImage(identityImage, photos.get(0), photos.get(0));
		}
	}

	private static class ResultHandler extends Handler {
		private WeakReference<LandlordAuthActivity> activityRef;

		public ResultHandler(LandlordAuthActivity activity) {
			this.activityRef = new WeakReference<LandlordAuthActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LandlordAuthActivity activity = activityRef.get();
			// the activity may already be gone when the upload finishes
			if (activity == null) {
				return;
			}
			activity.progressDialog.dismiss();
			JSONObject jsonObject = null;
			try {
				// A null obj or text that is not JSON throws here and is caught, so both end up as
				// the unknown-error toast below.
				jsonObject = JSONObject.parseObject(msg.obj.toString());
			} catch (RuntimeException e) {
				jsonObject = null;
			}
			if (jsonObject != null) {
				// getBooleanValue reads a missing IsError as false, so a JSON reply without that
				// key counts as success.
				if (jsonObject.getBooleanValue("IsError")) {
					String errorMsg = jsonObject.getString("ErrorMessage");
					// Falls back to the unknown_error string when ErrorMessage is missing or
					// empty.
					Toast.makeText(activity, TextUtils.isEmpty(errorMsg) ? activity.getResources().getString(R.string.unknown_error) : errorMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					activity.openAuthSuccess();
				}
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
