/*
 * Lets the signed-in member edit their profile: nickname, sex, birth date, introduction and
 * avatar. initContentView fills the form from a GetMemberInfoResp passed in the intent, or asks
 * the server for one and fills the form when onTaskPostSuccess receives it. That response stays as
 * the baseline that isAccountInfoModify compares the form against. Saving sends a
 * SaveMemberInfoReq, stores it locally once the server confirms, and back2Previous returns change
 * flags to the caller. An avatar is picked or photographed, cropped, and uploaded by an
 * UploadHeadImageTask, whose reply reaches MyHandler.
 */
package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.utils.NetUtils;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.SaveMemberInfoReq;
import com.velralio.android.specialhouse.base.BaseUploadImageActivity;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.lib.ui.view.dialog.HttpErrorDialog;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.entity.response.SaveMemberInfoResp;
import com.velralio.android.specialhouse.request.GetMemberInfoReq;
import com.velralio.android.specialhouse.task.UploadHeadImageTask;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 完善账户信息页面
 */
@SuppressLint("NewApi")
@NBSInstrumented
public class PerfectAccountInfoActivity extends BaseUploadImageActivity<IResponse<?>> implements CompoundButton.OnCheckedChangeListener, TraceFieldInterface {
	public static final String ABLUM_PATH = "ablum_path";
	private static final String TAG = PerfectAccountInfoActivity.class.getSimpleName();
	/**
	 * Resolved once when the class loads; every avatar upload goes to this URL.
	 */
	private static final String SERVER_URL = UploadImageApi.uploadHeadImage.getUrl();

	/**
	 * onActivityResult treats this request code as a camera result and crops sourceFilePath; the
	 * gallery and crop codes there are the literals 1 and 3.
	 */
	protected static final int REQUEST_CODE_TAKE_PHOTO = 0;
	/**
	 * Same codes as GetMemberInfoResp.Sex; fillUiData turns a Sex of 0 into FEMALE.
	 */
	private static final int MALE = 1;
	private static final int FEMALE = 2;

	private TextView mSaveInfo;
	private CircleImageView mAccountPhoto;
	private EditText mNickName;
	private TextView mBirthYear;
	private TextView mBirthMonth;
	private TextView mBirthDay;
	private EditText mPersonalProfile;
	private RadioButton mFemaleButton;
	private RadioButton mMaleButton;
	private ImageView mBackBtn;

	/**
	 * Baseline for change detection. While it is null, isAccountInfoModify reports no change, so
	 * back and save both return without a dialog or an upload.
	 */
	private GetMemberInfoResp mGetMemberInfoResp = null;
	private SaveMemberInfoResp mSaveMemberInfoResp = null;

	/**
	 * Holds either the server avatar URL from setAccountPhoto or a local cropped file path;
	 * back2Previous returns it as "localPath".
	 */
	private String mCurrentPhotoUrl = "";
	private int mCurrentSex = FEMALE;// 默认情况下为女性

	private CustomDialogBuilder mSaveDialog;

	private ProgressDialog progressDialog;

	private Handler mHandler = new MyHandler(this);

	/**
	 * Kept so saveAccountInfo can store exactly what was sent, after the server accepts it.
	 */
	private SaveMemberInfoReq req;

	/**
	 * Both flags go back to the caller as result extras; MyHandler sets isPhotoModified and
	 * onTaskPostSuccess sets isAccountModified.
	 */
	private boolean isAccountModified = false;
	private boolean isPhotoModified = false;

	/**
	 * Created on the first tap of a birth field and reused after that.
	 */
	private DatePickerDialog datePicker;

	/**
	 * Starting values for the picker. The month is zero-based, as DatePickerDialog expects, so 0
	 * is January. fillUiData and each pick overwrite them.
	 */
	private int mDatePickerYear = 1990;

	private int mDatePickerMonth = 0;

	private int mDatePickerDay = 1;

	private static final int MAX_SELECT_PHOTO_NUM = 1;

	/**
	 * Holds the activity only weakly, so a pending upload reply does not keep a closed activity
	 * alive; a reply that arrives after it is collected is dropped.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<PerfectAccountInfoActivity> mThis;

		public MyHandler(PerfectAccountInfoActivity _this) {
			mThis = new WeakReference<PerfectAccountInfoActivity>(_this);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (mThis.get() != null) {
				// The spinner shown by uploadHeadImage is dismissed on any reply, even one that
				// cannot be parsed.
				mThis.get().progressDialog.dismiss();
				PerfectAccountInfoActivity activity = mThis.get();
				// 处理头像上传的结果
				JSONObject result = null;
				try {
					// msg.obj should be JSON text. A null obj or unparseable text throws a
					// RuntimeException, leaves result null, and nothing further is shown.
					result = JSONObject.parseObject(msg.obj.toString());
				} catch (RuntimeException e) {
					result = null;
				}
				if (result != null) {
					// getBooleanValue returns false when the key is absent, so a reply without
					// IsError counts as success.
					boolean isError = result.getBooleanValue("IsError");
					if (isError) {
						Toast.makeText(mThis.get(), R.string.account_photo_update_fail, Toast.LENGTH_LONG).show();
						activity.isPhotoModified = false;
					} else {
						// The account stores the server's ImageUrl, while the view shows the local
						// cropped file held in mCurrentPhotoUrl.
						Account.getInstance().setAvatar(result.getString("ImageUrl"));
						ImageLoader.getInstance().displayImage(activity.mCurrentPhotoUrl, activity.mAccountPhoto, ImageLoaderUtils.getHeaderImageOptions());
						Toast.makeText(mThis.get(), R.string.account_photo_updated, Toast.LENGTH_LONG).show();
						activity.isPhotoModified = true;
					}

				}
			}
		}
	}

	@Override
	protected void initContentView() {
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, or Android throws.
		setContentView(R.layout.act_account_info);
		setHeader(R.string.user_info);

		// 第一次打开键盘默认不弹起
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Views must be found before listeners are attached and before fillUiData writes to them.
		findAllViews();
		initProgressDialog();
		setViewsClickListener();

		// A response passed in by the caller skips the network load; otherwise the form stays
		// empty until requestLoad's reply arrives.
		mGetMemberInfoResp = (GetMemberInfoResp) getIntent().getSerializableExtra("GetMemberInfoResp");

		if (mGetMemberInfoResp != null) {
			fillUiData();
		} else {
			requestLoad();
		}
		
		init();
	}

	/**
	 * 根据ID初始化所有的需要使用到的widget的控件
	 */
	private void findAllViews() {
		mNickName = (EditText) findViewById(R.id.nick_name);
		mAccountPhoto = (CircleImageView) findViewById(R.id.account_photo);
		mBirthYear = (TextView) findViewById(R.id.birth_year);
		mBirthYear.setOnClickListener(this);
		mBirthMonth = (TextView) findViewById(R.id.birth_month);
		mBirthMonth.setOnClickListener(this);
		mBirthDay = (TextView) findViewById(R.id.birth_day);
		mBirthDay.setOnClickListener(this);
		mPersonalProfile = (EditText) findViewById(R.id.personal_profile_content);
		mFemaleButton = (RadioButton) findViewById(R.id.female);
		mMaleButton = (RadioButton) findViewById(R.id.male);
		// The shared header's right-hand text view is reused as this page's save button.
		mSaveInfo = (TextView) findViewById(R.id.common_reset);
		mBackBtn = (ImageView) findViewById(R.id.common_head_back);
	}

	/**
	 * 设置相应的控件的点击或者选中的时候的监听器
	 */
	private void setViewsClickListener() {
		if (mAccountPhoto != null) {
			mAccountPhoto.setOnClickListener(this);
		}
		if (mFemaleButton != null) {
			mFemaleButton.setOnCheckedChangeListener(this);
		}

		if (mMaleButton != null) {
			mMaleButton.setOnCheckedChangeListener(this);
		}

		if (mSaveInfo != null) {
			mSaveInfo.setText(R.string.edit_ok);
			mSaveInfo.setVisibility(View.VISIBLE);
			mSaveInfo.setOnClickListener(this);
		}

		if (mBackBtn != null) {
			mBackBtn.setOnClickListener(this);
		}
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		// Not cancelable, so the spinner stays up until MyHandler dismisses it when the upload
		// replies.
		progressDialog.setMessage(getString(R.string.image_uploading));
	}

	@Override
	public void onClick(View v) {
		// Every click is bracketed by this enter call and the exit call at the end of the method.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// 个人头像的点击事件
		case R.id.account_photo:
			// window comes from the base upload activity and is only shown when it exists.
			if (window != null) {
				window.show();
			}
			break;
		case R.id.birth_day:
		case R.id.birth_month:
		case R.id.birth_year:
			if (datePicker == null) {
				// The listener stores the picked date before updateBirthDay checks it, so a
				// rejected future date still becomes the picker's starting point.
				datePicker = new DatePickerDialog(PerfectAccountInfoActivity.this, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						mDatePickerYear = year;
						mDatePickerMonth = monthOfYear;
						mDatePickerDay = dayOfMonth;
						updateBirthDay(year, monthOfYear, dayOfMonth);
					}
				}, mDatePickerYear, mDatePickerMonth, mDatePickerDay);
			}
			datePicker.show();
			break;
		case R.id.common_head_back:
			onBackClicked();
			break;
		case R.id.common_reset:
			// Save checks, in order: network available, nickname not blank, and form actually
			// changed. An unchanged form returns to the caller without a request.
			if (!NetUtils.isNetworkReady(this)) {
				HttpErrorDialog.ShowConfirm(PerfectAccountInfoActivity.this, null, getString(R.string.network_unavailable), this);
			} else {
				if (!isAllInfoSet()) { // 判断昵称是否为空
					Toast.makeText(PerfectAccountInfoActivity.this, R.string.nickname_can_not_be_null, Toast.LENGTH_LONG).show();
				} else {
					boolean isAccountModify = isAccountInfoModify();
					if (isAccountModify) {
						requestUpload(); // 信息有更新，上传数据插并保存到数据中
					} else {
						back2Previous();
					}
				}
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void updateBirthDay(int year, int monthOfYear, int dayOfMonth) {
		// The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
		// (1990, 0, 1) is 1 January 1990. A date that is not before the current moment is
		// rejected, and the fields keep their old text.
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
		if (Calendar.getInstance().getTime().after(date)) {
			mBirthYear.setText(year + "");
			// The month is shown one-based with two digits, so monthOfYear 2 becomes "03"; a day
			// of 7 becomes "07".
			mBirthMonth.setText((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "");
			mBirthDay.setText(dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth + "");
		} else {
			Toast.makeText(PerfectAccountInfoActivity.this, "请选择正确的日期", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 重写返回键的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the system never finishes the activity directly and
		// unsaved edits go through the same check as the header button.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
			onBackClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void onBackClicked() {
		boolean isModify = isAccountInfoModify();
		if (isModify) {
			showSaveDialog();
		} else {
			back2Previous();
		}
	}

	/**
	 * 返回上一个界面
	 */
	private void back2Previous() {
		Intent intent = new Intent();
		// RESULT_OK is set even when nothing changed; the caller tells the cases apart by these
		// extras.
		intent.putExtra("isAccoutInfoModified", isAccountModified);
		intent.putExtra("isPhotoModified", isPhotoModified);
		intent.putExtra("localPath", mCurrentPhotoUrl);
		setResult(RESULT_OK, intent);
		PerfectAccountInfoActivity.this.back();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the button that becomes checked updates mCurrentSex; a button being unchecked only
		// has its text dimmed.
		if (buttonView == mFemaleButton) {
			if (isChecked) {
				mCurrentSex = FEMALE;
				mFemaleButton.setTextColor(getResources().getColor(R.color.theme_text_dark));
			} else {
				mFemaleButton.setTextColor(getResources().getColor(R.color.theme_text_light));
			}
		} else if (buttonView == mMaleButton) {
			if (isChecked) {
				mCurrentSex = MALE;
				mMaleButton.setTextColor(getResources().getColor(R.color.theme_text_dark));
			} else {
				mMaleButton.setTextColor(getResources().getColor(R.color.theme_text_light));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results from the picker, camera or crop are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		// Gallery result: SelectAndSetImage crops the first chosen path.
		case 1:
			List<String> selectedphotos = (List<String>) (data.getSerializableExtra("selectedPhotos"));
			SelectAndSetImage(selectedphotos);
			return;
		case REQUEST_CODE_TAKE_PHOTO:
			// 相机拍照
			startPhotoZoom(sourceFilePath, 540, 540);
			return;
		// Crop result: the only case that falls through to the upload below.
		case 3:
			break;
		default:
			return;
		}
		// 剪切后拿到剪切后的图片
		File file = new File(scissoredFilePath);
		// If the crop produced no file, nothing is uploaded and mCurrentPhotoUrl keeps its value.
		if (file.exists()) {
			mCurrentPhotoUrl = scissoredFilePath;
			// 统一上传图片
			uploadHeadImage();
		}
	}

	private void showSaveDialog() {
		// The builder is created once, but its message and buttons are set again on every call.
		if (mSaveDialog == null) {
			mSaveDialog = new CustomDialogBuilder(PerfectAccountInfoActivity.this, CustomDialogBuilder.DIALOG_IDS, 1);
		}
		mSaveDialog.setMessage(R.string.account_info_save_dialog);
		mSaveDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String nickName = mNickName.getText().toString().trim();
				// 保存到服务器
				if (TextUtils.isEmpty(nickName)) {
					Toast.makeText(PerfectAccountInfoActivity.this, R.string.nickname_can_not_be_null, Toast.LENGTH_LONG).show();
				} else {
					requestUpload();
					dialog.dismiss();
				}
			}
		});

		mSaveDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choosing no discards the edits and returns, still reporting any avatar upload
				// that already succeeded.
				dialog.dismiss();
				back2Previous();
			}
		});

		mSaveDialog.setCancelable(false);
		mSaveDialog.setObserver(this);
		// A failure to show the dialog is logged instead of crashing the activity.
		try {
			mSaveDialog.show();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/**
	 * 对选中的第一张图片进行裁剪
	 */
	private void SelectAndSetImage(List<String> selectedPhotos) {
		// Only the first selected path is used; an empty first path clears mCurrentPhotoUrl
		// instead of cropping.
		if (null != selectedPhotos && selectedPhotos.size() > 0) {
			String path = selectedPhotos.get(0);
			if (!TextUtils.isEmpty(path)) {
				startPhotoZoom(path, 540, 540);
			} else {
				mCurrentPhotoUrl = "";
			}
		}
	}

	/**
	 * 上传头像
	 */
	private void uploadHeadImage() {
		// The spinner is shown before the task starts and is dismissed only in MyHandler.
		progressDialog.show();
		JSONObject params = new JSONObject();
		params.put("Uid", Account.getInstance().getUserId());
		params.put("TagType", 5);
		Log.e(TAG, "url " + mCurrentPhotoUrl);
		UploadHeadImageTask mUploadHeadTask = new UploadHeadImageTask(this, SERVER_URL, mCurrentPhotoUrl, params, mHandler);
		Void[] taskParams = new Void[0];
		// An AsyncTask is started through NBSAsyncTaskInstrumentation so the monitoring agent can
		// trace it; any other task type would be executed directly.
		if (!(mUploadHeadTask instanceof AsyncTask)) {
			mUploadHeadTask.execute(taskParams);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) mUploadHeadTask, taskParams);
		}
	}

	/**
	 * 将相应的数据填充到界面中
	 */
	private void fillUiData() {

		setAccountPhoto(); // 显示用户的头像

		// The response is normalised in place (nickname and Birth to "", Sex 0 to FEMALE), so the
		// equality checks in isAccountInfoModify compare against what the form shows.
		if (TextUtils.isEmpty(mGetMemberInfoResp.NickName)) {
			mGetMemberInfoResp.NickName = "";
		}

		mNickName.setText(mGetMemberInfoResp.NickName);
		Editable etext = mNickName.getText();
		Selection.setSelection(etext, etext.length());

		if (mGetMemberInfoResp.Sex == 0) {
			mGetMemberInfoResp.Sex = FEMALE;
		}
		// Checking a radio button fires onCheckedChanged, which sets mCurrentSex to match the
		// stored sex.
		switch (mGetMemberInfoResp.Sex) {
		case FEMALE:
			mFemaleButton.setChecked(true);
			break;
		case MALE:
			mMaleButton.setChecked(true);
			break;
		default:
			break;
		}

		String birthDate = mGetMemberInfoResp.Birth;
		if (TextUtils.isEmpty(birthDate)) {
			mGetMemberInfoResp.Birth = "";
			mBirthYear.setText("");
			mBirthMonth.setText("");
			mBirthDay.setText("");
		} else {
			// Birth is expected as "year_month_day"; for example, "1990_03_07" shows 1990, 03 and
			// 07 and seeds the picker with 1990, 2, 7. Any other number of parts leaves the fields
			// blank.
			String[] birth = mGetMemberInfoResp.Birth.split("_");
			if (birth != null && birth.length == 3) {
				mBirthYear.setText(birth[0]);
				mBirthMonth.setText(birth[1]);
				mBirthDay.setText(birth[2]);
				try {
					mDatePickerYear = Integer.parseInt(birth[0]);
					mDatePickerMonth = Integer.parseInt(birth[1]) - 1;
					mDatePickerDay = Integer.parseInt(birth[2]);
				} catch (NumberFormatException e) {
					LogWriter.logException(TAG, "", e);
				}
			}
		}

		mPersonalProfile.setText(mGetMemberInfoResp.Intro);
	}

	/**
	 * 向服务器请求用户信息
	 */
	private void requestLoad() {
		GetMemberInfoReq req = new GetMemberInfoReq();
		req.AccessToken = Account.getInstance().getAccessToken();
		req.TagType = 5;
		// The reply is handled in onTaskPostSuccess under getMemberInfoByAccessToken, which stores
		// it and fills the form.
		requestHttp(req, ApartmentAPI.getMemberInfoByAccessToken, StringResponse.class, true);
	}

	/**
	 * 向服务器提交用户信息
	 */
	private void requestUpload() {
		req = new SaveMemberInfoReq();
		req.AccessToken = Account.getInstance().getAccessToken();

		// The nickname is sent untrimmed, although the blank check and the change check both trim
		// it.
		req.NickName = mNickName.getText().toString();
		req.Sex = mCurrentSex;
		String[] date = { "", "", "" };
		String year = mBirthYear.getText().toString();
		// An empty year sends an empty Brith, whatever the month and day fields hold.
		if (TextUtils.isEmpty(year)) {
			req.Brith = "";
		} else {
			int length = year.length();
			// The year is left-padded to four digits, and a one-character month or day gets a
			// leading zero; year "990", month "3" and day "7" give "0990_03_07".
			for (int i = 0; i < 4 - length; i++) {
				year = "0" + year;
			}
			date[0] = year;
			if (mBirthMonth.getText().toString().length() == 1) {
				date[1] = "0" + mBirthMonth.getText().toString();
			} else {
				date[1] = mBirthMonth.getText().toString();
			}
			if (mBirthDay.getText().toString().length() == 1) {
				date[2] = "0" + mBirthDay.getText().toString();
			} else {
				date[2] = mBirthDay.getText().toString();
			}

			req.Brith = date[0] + "_" + date[1] + "_" + date[2];
		}
		req.Intro = mPersonalProfile.getText().toString();
		requestHttp(req, ApartmentAPI.saveMemberInfo, StringResponse.class);
	}

	/**
	 * 通过服务器返回的URL来获取相应的头像url
	 */
	private void setAccountPhoto() {
		// Overwrites any local cropped path with the server's avatar URL.
		mCurrentPhotoUrl = mGetMemberInfoResp.Avatar;
		ImageLoader.getInstance().displayImage(mCurrentPhotoUrl, mAccountPhoto, ImageLoaderUtils.getHeaderImageOptions());
	}

	/**
	 * 更新后的个人界面信息保存到数据中
	 */
	private void saveAccountInfo() {
		Account.getInstance().saveMemberInfoTwo(req);
	}

	/**
	 * 判断当前的用户信息是否发生了变化
	 * 
	 * @return
	 */
	private boolean isAccountInfoModify() {
		// Compares the trimmed nickname, the sex, the birth date joined as "year_month_day" from
		// the shown text, and the trimmed introduction with the loaded response. Any difference
		// counts as a change.
		boolean isModified = false;
		if (mGetMemberInfoResp != null) {

			String nickName = mNickName.getText().toString().trim();
			if (!nickName.equals(mGetMemberInfoResp.NickName)) { // 昵称发生了变化
				isModified = true;
			}

			if (mCurrentSex != mGetMemberInfoResp.Sex) { // 性别发生了变化
				isModified = true;
			}

			String birthDate = mGetMemberInfoResp.Birth;
			String currentBirthDay = mBirthYear.getText().toString().trim() + "_" + mBirthMonth.getText().toString().trim() + "_" + mBirthDay.getText().toString().trim();
			// A birth date only counts as changed when the loaded Birth was not empty, so entering
			// a first birth date alone does not trigger the save dialog or an upload.
			if (!currentBirthDay.equals(birthDate) && !TextUtils.isEmpty(birthDate)) {
				isModified = true;
			}

			nickName = mPersonalProfile.getText().toString().trim();
			if (!nickName.equals(mGetMemberInfoResp.Intro)) { // 自我介绍发生了变化
				isModified = true;
			}
		} else {
			isModified = false;
		}
		return isModified;
	}

	/**
	 * 判断是否至少昵称已设置
	 * 
	 * @return
	 */
	private boolean isAllInfoSet() {
		// Trimming makes a nickname of only spaces count as blank.
		return !TextUtils.isEmpty(mNickName.getText().toString().trim());
	}

	@Override
	public void onTaskPostSuccess(ElongRequest task, JSONObject result) {
		super.onTaskPostSuccess(task, result);
		// The API enum stored in the request options tells which request this reply belongs to.
		ApartmentAPI types = (ApartmentAPI) task.getRequestOption().getHusky();
		switch (types) {
		case saveMemberInfo:
			mSaveMemberInfoResp = JSONObject.parseObject(result.toJSONString(), SaveMemberInfoResp.class);
			// A save succeeds only when the reply parses, IsError is false and IsSave is true;
			// then the sent request is stored locally and the page returns. On failure the user
			// stays on the page to retry.
			if (mSaveMemberInfoResp != null && !mSaveMemberInfoResp.IsError && mSaveMemberInfoResp.IsSave) {
				// 保存到数据库中
				saveAccountInfo();
				Toast.makeText(PerfectAccountInfoActivity.this, R.string.account_info_update_ok, Toast.LENGTH_LONG).show();
				// 账户信息确实修改了
				isAccountModified = true;
				back2Previous();
			} else {
				Toast.makeText(PerfectAccountInfoActivity.this, R.string.account_info_update_fail, Toast.LENGTH_LONG).show();
				isAccountModified = false;
			}
			break;
		case getMemberInfoByAccessToken:
			// The loaded info is saved to Account before the form is filled, and it becomes the
			// baseline for later change checks.
			mGetMemberInfoResp = JSONObject.parseObject(result.toJSONString(), GetMemberInfoResp.class);
			if (mGetMemberInfoResp != null) {
				Account.getInstance().saveMemberInfo(mGetMemberInfoResp);
				fillUiData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after the base onCreate, which presumably runs initContentView.
		NBSTraceEngine.startTracing(this.getClass().getName());
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent( this.getClass().getName() );
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent( this.getClass().getName() );
		super.onPostResume();
	}

	@Override
	public void onStart() {
		// The start and stop hooks report this activity to the monitoring agent's
		// application-state tracker before delegating to the superclass.
		NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName() );
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName() );
		super.onStop();
	}
}
