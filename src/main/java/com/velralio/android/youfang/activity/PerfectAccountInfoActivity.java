/*
 * Lets the signed-in user edit a profile of nickname, avatar, gender, birth date and introduction,
 * and reports back to the caller what changed. The starting data is either a GetMemberInfoResp
 * passed in the intent or fetched from the server. fillForm copies it into the views and
 * normalises memberInfo so that hasChanges can compare it with the form. Saving runs from onClick
 * through a network and nickname check, then either sends saveMemberInfo or finishes at once; the
 * server reply lands in onTaskPost, which updates the Account singleton and finishes. An avatar
 * goes from the photo dialog through camera or gallery, onActivityResult, cropping and
 * uploadPhoto, and its result reaches PhotoUpdateHandler.
 */
package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseUploadImageActivity;
import com.velralio.android.youfang.dialog.DialogHelper;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.entity.response.SaveMemberInfoResp;
import com.velralio.android.youfang.request.GetMemberInfoReq;
import com.velralio.android.youfang.request.SaveMemberInfoReq;
import com.velralio.android.youfang.task.UploadHeadImageTask;
import com.velralio.android.youfang.task.UploadImageApi;
import com.velralio.android.youfang.ui.CircleImageView;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.youfang.util.AvatarLoader;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.lib.base.common.utils.LogWriter;
import com.lib.base.common.utils.net.NetworkUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class PerfectAccountInfoActivity extends BaseUploadImageActivity<IResponse<?>>
        implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = PerfectAccountInfoActivity.class
			.getSimpleName();

	/**
	 * Resolved once when the class loads and reused for every avatar upload.
	 */
	private static final String uploadHeadImageUrl = UploadImageApi.uploadHeadImage
            .getUrl();

    EditText nickNameEdit;// 昵称
    private CircleImageView accountPhoto;// 头像
    private TextView birthYearView;// 出生年
    private TextView birthMonthView;// 出生月
    private TextView birthDayView;// 出生日
    private EditText profileEdit;// 个人简介
    private RadioButton femaleRadio;// 女
    private RadioButton maleRadio;// 男
    private TextView saveButton;// 保存按钮
    private ImageView backButton;

    private GetMemberInfoResp memberInfo = null;
    private SaveMemberInfoResp saveResult = null;
    private String localPhotoPath = "";
    private AvatarLoader avatarLoader;

    private ProgressDialog progressDialog;
    private LoadingDialog confirmDialog;// 数据填写页面的回退弹框
    private DatePickerDialog birthDatePicker;// 选择出生日期的对话框

    /**
     * 2 means female and 1 means male, as set in onCheckedChanged; the default of 2 matches
     * fillForm turning an unset Sex of 0 into 2.
     */
    private int gender = 2;
    /**
     * Both flags are only reported to the caller through finishWithResult; nothing on this page
     * reads them back.
     */
    private boolean accountInfoModified = false;
    private boolean photoModified = false;

    /**
     * Receives the upload task's result message; see PhotoUpdateHandler for why it holds only a
     * weak reference.
     */
    private Handler photoHandler = new PhotoUpdateHandler(this);

    /**
     * Starting values for the date picker, with the month 0-based as DatePickerDialog expects;
     * fillForm overwrites them from a stored birth date, but they are read only when the picker is
     * first created.
     */
    int pickerYear = 1990;
    int pickerMonth = 0;
    int pickerDay = 1;


	@Override
	protected void initContentView() {
		// Window features have to be requested before setContentView, so this order cannot be
		// swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_account_info);
		setHeaderTitle(R.string.user_info);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		bindViews();
		initProgressDialog();
		setListeners();

		
		// When the caller already passes the member info, the form is filled without a network
		// request.
		memberInfo = (GetMemberInfoResp) getIntent().getSerializableExtra("GetMemberInfoResp");
		if (memberInfo != null) {
			fillForm();
		} else {
			requestMemberInfo();
		}

		avatarLoader = new AvatarLoader();

		initUploadComponents();
	}


    private void bindViews() {
        nickNameEdit = (EditText) findViewById(R.id.nick_name);
        accountPhoto = (CircleImageView) findViewById(R.id.account_photo);
        birthYearView = (TextView) findViewById(R.id.birth_year);
        // The date views get their click listener here, while the photo, radio and header buttons
        // get theirs in setListeners.
        birthYearView.setOnClickListener(this);
        birthMonthView = (TextView) findViewById(R.id.birth_month);
        birthMonthView.setOnClickListener(this);
        birthDayView = (TextView) findViewById(R.id.birth_day);
        birthDayView.setOnClickListener(this);
        profileEdit = (EditText) findViewById(R.id.personal_profile_content);
        femaleRadio = (RadioButton) findViewById(R.id.female);
        maleRadio = (RadioButton) findViewById(R.id.male);
        saveButton = (TextView) findViewById(R.id.common_reset);
        backButton = (ImageView) findViewById(R.id.common_head_back);
    }

    private void setListeners() {
        if (accountPhoto != null) {
            accountPhoto.setOnClickListener(this);
        }
        if (femaleRadio != null) {
            femaleRadio.setOnCheckedChangeListener(this);
        }
        if (maleRadio != null) {
            maleRadio.setOnCheckedChangeListener(this);
        }
        if (saveButton != null) {
            saveButton.setText(R.string.edit_ok);
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner stays until PhotoUpdateHandler dismisses it when the
        // upload reports back.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.image_uploading));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.account_photo:
                // photoDialog is inherited from the base class and may be null, in which case
                // tapping the photo does nothing.
                if (photoDialog != null) {
                    photoDialog.show();
                }
                break;
            case R.id.birth_year:
            case R.id.birth_month:
            case R.id.birth_day:
                // 弹出日期选择控件
                if (birthDatePicker == null) {
                    birthDatePicker = new DatePickerDialog(this, new BirthDateListener(this),
                    		pickerYear, pickerMonth, pickerDay);
                }
                birthDatePicker.show();
                break;
            case R.id.common_head_back:// 头部返回
                handleBack();
                break;
            case R.id.common_reset:// 保存
                // Saving needs a network connection and a nickname that is not blank; with no
                // detected changes the page just finishes with its current result flags.
                if (!NetworkUtils.isNetworkAvailable(PerfectAccountInfoActivity.this)) {
                    DialogHelper.showDialog(PerfectAccountInfoActivity.this, null,
                            getString(R.string.network_unavailable), this);
                    return;
                }
                if (!isNickNameValid()) {
                    ToastUtils.showToast(PerfectAccountInfoActivity.this,
                            R.string.nickname_can_not_be_null);
                    return;
                }
                if (hasChanges()) {
                    saveMemberInfo();
                } else {
                    finishWithResult();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows a picked date only if it lies before now, using the Date constructor that takes years
     * since 1900 and a 0-based month; picking 1990, month index 4, day 7 shows "1990", "05" and
     * "07".
     */
    private void setBirthDate(int year, int monthOfYear, int dayOfMonth) {

		// 当前时间
		Date currentDate = Calendar.getInstance().getTime();

		// 选择的日期
		Date backDate = new Date((year - 1900), monthOfYear, dayOfMonth);

		// The picked date is at midnight while the current time includes the time of day, so today
		// counts as past and is accepted, while any later day triggers the toast.
		if (currentDate.after(backDate)) {// 如果选择的日期在以前，那么显示文本
			birthYearView.setText(year + "");

			int month = monthOfYear + 1;
			if (month < 10) {
				birthMonthView.setText("0" + month);
			} else {
				birthMonthView.setText(month + "");
			}
			if (dayOfMonth < 10) {
				birthDayView.setText("0" + dayOfMonth);
			} else {
				birthDayView.setText(dayOfMonth + "");
			}
		} else {
			
			ToastUtils.showToast(this,"请选择正确的日期");
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same unsaved-changes check as the header back
        // button, and returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** 是否保存数据 */
    private void handleBack() {
        if (hasChanges()) {
            showSaveConfirmDialog();
        } else {
            finishWithResult();
        }
    }

    /** 结束页面，返回结果 */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isAccoutInfoModified", accountInfoModified);
        intent.putExtra("isPhotoModified", photoModified);
        intent.putExtra("localPath", localPhotoPath);
        setResult(Activity.RESULT_OK, intent);
        finishPage();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each radio sets gender only when it becomes checked; when unchecked it only changes its
        // text colour.
        if (buttonView == femaleRadio) {
            if (isChecked) {
                gender = 2;
                femaleRadio.setTextColor(getResources().getColor(
                        R.color.theme_text_dark));
            } else {
                femaleRadio.setTextColor(getResources().getColor(
                        R.color.theme_text_light));
            }
        } else if (buttonView == maleRadio) {
            if (isChecked) {
                gender = 1;
                maleRadio.setTextColor(getResources().getColor(
                        R.color.theme_text_dark));
            } else {
                maleRadio.setTextColor(getResources().getColor(
                        R.color.theme_text_light));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed camera, gallery and crop results are ignored, leaving the form and
        // localPhotoPath unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:// 拍照的回调
                cropImage(capturePath, 540, 540);
                // 不 break，继续检查裁切结果
            case 3:// 裁切图片的回调
            	// localPhotoPath is set before uploadPhoto because both the upload task and
            	// PhotoUpdateHandler read it.
            	if(new File(cropPath).exists()){
                    // 记录裁剪得到的图片并上传
                    localPhotoPath = cropPath;
                    uploadPhoto();
                }
                break;
            case 1:// 选取图片的回调
            	// Gallery results arrive as a serializable list under "selectedPhotos", and only
            	// the first path is cropped.
            	List<String> selectedPhotos = (List<String>) data.getSerializableExtra("selectedPhotos");
            	handleSelectedPhotos(selectedPhotos);
                break;
            default:
                break;
        }
    }

    /** 显示提示弹框 */
    private void showSaveConfirmDialog() {
        if (confirmDialog == null) {
            // The dialog is created once and reused, while its message and buttons are bound again
            // on every show.
            confirmDialog = new LoadingDialog(this, CityIdResolver.cityId, 1);
        }
        confirmDialog.setMessage(R.string.account_info_save_dialog);
        confirmDialog.setPositiveButton(R.string.yes, new SaveYesListener(this));
        confirmDialog.setNegativeButton(R.string.no, new SaveNoListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.setOwner(this);
        // If showing fails, the exception is only logged and the page stays open with no prompt.
        try {
            confirmDialog.show();
        } catch (Exception e) {
        	LogWriter.logException(TAG, 0, e);
        }
    }

    private void handleSelectedPhotos(List<String> selectedPhotos) {
    	// An empty or null list changes nothing, but an empty first path clears localPhotoPath.
    	if(selectedPhotos != null && selectedPhotos.size() > 0){
    		String photoPath = selectedPhotos.get(0);
    		if (!TextUtils.isEmpty(photoPath)) {
    			cropImage(photoPath, 540, 540);
            } else {
                localPhotoPath = "";
            }
    	}
	}

    /** 上传头像 */
    private void uploadPhoto() {
        // Shown here and dismissed only in PhotoUpdateHandler, once the task's message arrives.
        progressDialog.show();
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("Uid", Account.getInstance().getUserId());
        // The same TagType value 5 is sent when fetching member info in requestMemberInfo.
        jsonParam.put("TagType", Integer.valueOf(5));
        Log.e(TAG, "url " + localPhotoPath);
        UploadHeadImageTask task = new UploadHeadImageTask(this, uploadHeadImageUrl, localPhotoPath,
                jsonParam, photoHandler);
        Void[] params = new Void[0];
        // When the task is an AsyncTask it is started through the NBS instrumentation wrapper;
        // otherwise its own execute is called.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /** 加载信息至表单 */
    private void fillForm() {
		// Besides filling the views, this replaces null or empty NickName, Birth and Intro with ""
		// and Sex 0 with 2, so that hasChanges compares like with like; for example, a null
		// nickname and an empty edit box both become "" and count as unchanged.
		loadAvatar();

		if (TextUtils.isEmpty(memberInfo.NickName)) {
			memberInfo.NickName = "";
		}
		nickNameEdit.setText(memberInfo.NickName);
		Editable etable = nickNameEdit.getText();
		// Moves the cursor to the end of the prefilled nickname.
		Selection.setSelection(etable, etable.length());

		if (memberInfo.Sex == 0) {
			memberInfo.Sex = 2;
		}

		// Any Sex value other than 1 or 2 leaves both radios unchecked and gender at its current
		// value.
		switch (memberInfo.Sex) {
			case 1:
				maleRadio.setChecked(true);
				break;
			case 2:
				femaleRadio.setChecked(true);
				break;
		}

		if (TextUtils.isEmpty(memberInfo.Birth)) {
			memberInfo.Birth = "";
			birthYearView.setText("");
			birthMonthView.setText("");
			birthDayView.setText("");
		} else {
			// Birth is stored as year_month_day; "1990_05_07" fills the views with "1990", "05"
			// and "07" and sets the picker to 1990, 4 and 7. A value without exactly three parts
			// leaves the views untouched.
			String[] birthInfo = memberInfo.Birth.split("_");
			if ((birthInfo != null) && (birthInfo.length == 3)) {
				birthYearView.setText(birthInfo[0]);
				birthMonthView.setText(birthInfo[1]);
				birthDayView.setText(birthInfo[2]);
				// If one part fails to parse, the picker fields parsed before it keep their new
				// values and the rest keep their previous ones.
				try {
					this.pickerYear = Integer.parseInt(birthInfo[0].toString());
					this.pickerMonth = Integer.parseInt(birthInfo[1].toString()) - 1;
					this.pickerDay = Integer.parseInt(birthInfo[2].toString());

				} catch (NumberFormatException e) {
					LogWriter.logException(TAG, "", e);
				}
			}
		}

		if (TextUtils.isEmpty(memberInfo.Intro)) {
			memberInfo.Intro = "";
		}
		profileEdit.setText(memberInfo.Intro);
    }


	private void requestMemberInfo() {
        GetMemberInfoReq memberInfoReq = new GetMemberInfoReq();
		memberInfoReq.AccessToken = Account.getInstance().getAccessToken();
        memberInfoReq.TagType = 5;
        // The reply is handled in onTaskPost under getMemberInfoByAccessToken.
        request(memberInfoReq, ApartmentAPI.getMemberInfoByAccessToken,
				StringResponse.class, true);
    }

    /** 保存用户信息至服务器 */
    final void saveMemberInfo() {
        // Builds the birth string as a 4-digit year, then a 2-digit month and day joined by
        // underscores; for example "990", "5" and "7" become "0990_05_07". If the year is empty,
        // Brith is sent empty whatever the month and day hold.
        SaveMemberInfoReq saveInfoRequest = new SaveMemberInfoReq();
        saveInfoRequest.AccessToken = Account.getInstance().getAccessToken();
        saveInfoRequest.NickName = nickNameEdit.getText().toString();
        saveInfoRequest.Sex = gender;
        String birth[] = new String[3];

        String tmpBirthYear = birthYearView.getText().toString();
        if (TextUtils.isEmpty(tmpBirthYear)) {
            saveInfoRequest.Brith = "";
        } else {
            int yearLen = tmpBirthYear.length();
            int count = 4 - yearLen;
            for (int index = 0; index < count; index++) {
                tmpBirthYear = '0' + tmpBirthYear;
            }
            birth[0] = tmpBirthYear;
            if (birthMonthView.getText().toString().length() == 1) {
                // Adding the int 0 to a String concatenates, so "5" becomes "05".
                birth[1] = 0 + birthMonthView.getText().toString();
            } else {
                birth[1] = birthMonthView.getText().toString();
            }
            if (birthDayView.getText().toString().length() == 1) {
                birth[2] = 0 + birthDayView.getText().toString();
            } else {
                birth[2] = birthDayView.getText().toString();
            }
            saveInfoRequest.Brith = birth[0] + "_" + birth[1] + "_" + birth[2];
        }

        saveInfoRequest.Intro = profileEdit.getText().toString();
		// The reply is handled in onTaskPost under saveMemberInfo.
		request(saveInfoRequest, ApartmentAPI.saveMemberInfo, StringResponse.class);
    }

    /**
     * Sets localPhotoPath to the server avatar URL, or clears it when there is none, so it is
     * valid before any new photo is cropped.
     */
    private void loadAvatar() {
        String avatarURL = memberInfo.Avatar;
        if (TextUtils.isEmpty(avatarURL)) {
            accountPhoto.setImageResource(R.drawable.default_user_photo);
            localPhotoPath = "";
        } else {
            ImageLoader.getInstance().displayImage(avatarURL, accountPhoto);
            localPhotoPath = avatarURL;
        }
    }

    /** 更新单例中的用户资料 */
    private void updateAccountCache() {
        // Runs only after the server confirms the save, copying the form into the Account
        // singleton; gender is stored as the localised female or male string, and this local
        // variable hides the gender field.
        Account account = Account.getInstance();
        account.setLogin(true);
        account.refreshSessionToken(account.getAccessToken());
        account.setNickName(nickNameEdit.getText().toString());
        String gender = (this.gender == 2) ? getString(R.string.female) : getString(R.string.male);
        account.setSex(gender);
        account.setPersonnalProfile(profileEdit.getText().toString());
        account.setBirthYear(birthYearView.getText().toString());
        account.setBirthMonth(birthMonthView.getText().toString());
        account.setBirthDay(birthDayView.getText().toString());
    }

    /** 数据是否有修改 */
    private boolean hasChanges() {
        boolean changeFlag = false;
        if (memberInfo != null) {
            String fillInNickName = nickNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(fillInNickName)) {
                fillInNickName = "";
            }
            if (!fillInNickName.equals(memberInfo.NickName)) {
                changeFlag = true;
            }
            if (gender != memberInfo.Sex) {
                changeFlag = true;
            }
            String fillInBirth = birthYearView.getText().toString().trim() + "_" +
                    birthMonthView.getText().toString().trim() + "_" +
                    birthDayView.getText().toString().trim();
            String previousBirth = memberInfo.Birth;
            if (!fillInBirth.equals(previousBirth) && !TextUtils.isEmpty(previousBirth)) {
                changeFlag = true;
            }
            String fillInIntro = profileEdit.getText().toString().trim();
            if (TextUtils.isEmpty(fillInIntro)) {
                fillInIntro = "";
            }
            if (!fillInIntro.equals(memberInfo.Intro)) {
                changeFlag = true;
            }
        }

        return changeFlag;
    }

    /** 验证昵称是否有效 */
    private boolean isNickNameValid() {
        // A nickname of only whitespace counts as empty.
        return !TextUtils.isEmpty(nickNameEdit.getText().toString().trim());
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        super.onTaskPost(task, response);
        ApartmentAPI husky = (ApartmentAPI) task.getOption().getHusky();
        JSONObject resultObject;
        try{
            // If the content cannot be parsed, a toast is shown and neither the save nor the load
            // path continues.
            resultObject = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e){
            ToastUtils.showToast(this, R.string.parse_error);
            return;
        }

        // The inherited handleResponse returns true when it has already dealt with the response,
        // in which case this handler stops.
        boolean handled = handleResponse(task, resultObject);
        if (handled) {
            return;
        }
        switch (husky) {
		case saveMemberInfo:
			// The parsed object is turned back into a JSON string to bind it to
			// SaveMemberInfoResp.
			saveResult = JSONObject.parseObject(resultObject.toJSONString(),
					SaveMemberInfoResp.class);
			// 服务器已处理请求，客户端更新单例数据
			if (saveResult != null && !saveResult.IsError && saveResult.IsSave) {
				updateAccountCache();
				ToastUtils.showToast(this, R.string.account_info_update_ok);
				accountInfoModified = true;
				finishWithResult();
			} else {
				ToastUtils.showToast(this,
						R.string.account_info_update_fail);
				accountInfoModified = false;
			}
			break;

		case getMemberInfoByAccessToken:
			memberInfo = JSONObject.parseObject(resultObject.toJSONString(),
					GetMemberInfoResp.class);

			if (memberInfo != null) {
				// Server data goes through the same fillForm normalisation as data passed in the
				// intent.
				fillForm();
			}
			break;
		default:
			break;
		}
    }

    /** 处理头像上传结果的Handler */
    private static class PhotoUpdateHandler extends Handler {

        private WeakReference<PerfectAccountInfoActivity> activityRef;

        public PhotoUpdateHandler(PerfectAccountInfoActivity activity) {
            activityRef = new WeakReference<PerfectAccountInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectAccountInfoActivity att = activityRef.get();
            att.progressDialog.dismiss();

            JSONObject responseObject = null;
            try {
                // A null msg.obj or text that is not JSON raises a RuntimeException and is treated
                // as no result; the spinner has already been dismissed above.
                responseObject = JSONObject.parseObject(msg.obj.toString());
            } catch (RuntimeException e) {
                responseObject = null;
            }
            if (responseObject == null) {
                return;
            }
            if (responseObject.getBooleanValue("IsError")) {
                ToastUtils.showToast(R.string.account_photo_update_fail);
                att.photoModified = false;
            } else {
                // The server's ImageUrl is saved to Account, while the view is drawn from
                // localPhotoPath, the cropped file on this device.
                String url = responseObject.getString("ImageUrl");
                Account.getInstance().setAvatar(url);
                att.avatarLoader.display(att.accountPhoto, att.localPhotoPath, att.localPhotoPath);
                ToastUtils.showToast(R.string.account_photo_updated);
                att.photoModified = true;
            }
        }
    }
}
