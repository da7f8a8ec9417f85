/*
 * Lets the signed-in user edit nickname, sex, birthday, intro and avatar, and returns the saved
 * values to the caller. onCreate binds the views and takes member info from the
 * "GetMemberInfoResp" extra, or asks the presenter to load it. renderMemberInfo fills the fields
 * and keeps the info in initGetMemberInfo, which the birthday picker depends on. Saving and
 * leaving go through the presenter, which reads the current values back through the getters and
 * answers with onSaveNewInfoSuccess, onSaveNewInfoFail or noAccountInfoModified. The avatar has
 * its own path: permission check, camera or picker, crop into scissoredFile, then an upload that
 * updates Account at once. Month views hold 1-based months, while Calendar and DatePickerDialog
 * use 0-based ones, so updateBirthday, getBirthday and showBirthdayDialog convert between them.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.PhotoPickerActivity;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.utils.BitmapHelper;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.UploadHeadImageTask;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.utils.UploadInterface;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.entity.SaveMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 修改用户信息Activity
 **/

public class PerfectAccountInfoActivity extends BaseMvpActivity<PerfectAccountInfoPresenter>
        implements PerfectAccountInfoView, ElongPermissions.PermissionCallbacks {
    @BindView(R.id.nick_name)
    EditText mNickName;

    @BindView(R.id.account_photo)
    CircleImageView mAccountPhoto;

    @BindView(R.id.personal_profile_content)
    EditText mPersonalProfile;

    @BindView(R.id.female)
    RadioButton mFemaleButton;

    @BindView(R.id.male)
    RadioButton mMaleButton;

    @BindView(R.id.birth_year)
    TextView mBirthYear;

    @BindView(R.id.birth_month)
    TextView mBirthMonth;

    @BindView(R.id.birth_day)
    TextView mBirthDay;

    @BindView(R.id.common_head_title)
    TextView titleTextView;

    @BindView(R.id.common_reset)
    TextView saveTextView;

    /**
     * Member info last rendered, exposed to the presenter through getInitGetMemberInfo; while it
     * is null, clicks on the birthday views do nothing.
     */
    GetMemberInfoResp initGetMemberInfo;

    private static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code passed to ElongPermissions; onPermissionsGranted does not check it and simply
     * re-runs checkPermission.
     */
    private static final int REQ_CODE_PERMISSION = 123;

    // 请求码
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 0x200;
    private static final int REQUEST_CODE_TAKE_PICTURE = 0x201;
    private static final int REQUEST_CODE_START_CROP = 0x202;

    /**
     * Source image for the crop step, either a new camera file or the path returned by the picker;
     * it must be set before startPhotoZoom runs.
     */
    private File currentFrontFile;
    /**
     * Photo source dialog, built on first use and reused afterwards.
     */
    protected ConfirmDialog window;

    /**
     * Crop output file, which is uploaded when the crop activity returns RESULT_OK.
     */
    private File scissoredFile;
    private ConfirmDialog mSaveDialog;
    /**
     * Created on the first birthday click; later clicks reuse it and only move its date.
     */
    DatePickerDialog datePicker;

    @Override
    public GetMemberInfoResp getInitGetMemberInfo() {
        return initGetMemberInfo;
    }

    @Override
    public void noAccountInfoModified() {
        // Calls super.onBackPressed directly, because this class's own onBackPressed would check
        // for changes again and show the save dialog.
        super.onBackPressed();
    }

    @Override
    public void onSaveNewInfoSuccess(SaveMemberInfoReq req) {
        showToast("保存成功");
        Intent intent = new Intent();
        // The result is built from the request just saved, plus the avatar from Account, since the
        // avatar is uploaded separately and is not part of the request.
        GetMemberInfoResp getMemberInfoResp = new GetMemberInfoResp();
        getMemberInfoResp.Avatar = Account.getInstance().getAvatar();
        getMemberInfoResp.NickName = req.NickName;
        getMemberInfoResp.Sex = req.Sex;
        getMemberInfoResp.Birth = req.Brith;
        getMemberInfoResp.Intro = req.Intro;
        // Uses the same extra key that onCreate reads, so a caller can feed this result back in.
        intent.putExtra("GetMemberInfoResp", getMemberInfoResp);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveNewInfoFail() {
        showToast("保存失败");
    }

    @OnClick(R.id.common_head_back)
    void onClickBack() {
        onBackClicked();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    private void onBackClicked() {
        // Back arrow and system back both end up here: unsaved changes open the save dialog,
        // otherwise the screen closes normally.
        if (mPresenter.isAccountInfoModified()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showSaveDialog() {
        if (mSaveDialog == null) {
            // The "no" button is set only when the dialog is first built, and it leaves without
            // saving.
            mSaveDialog = new ConfirmDialog.Builder(this).setMessage(getString(R.string.account_info_save_dialog)).setNegativeButton(getString(com.velralio.android.youfang.mvp.R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PerfectAccountInfoActivity.super.onBackPressed();
                }
            }).create();
        }

        // The "yes" listener is set again on every show, so it always reads the views as they are
        // at that moment.
        mSaveDialog.setPositiveButton(getString(com.velralio.android.youfang.mvp.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty nickname stops here, before any request is built, so nothing is sent.
                if (TextUtils.isEmpty(getNickName())) {
                    showToast(R.string.nickname_can_not_be_null);
                    return;
                }
                SaveMemberInfoReq req = new SaveMemberInfoReq();
                // The request takes the token from Account and the remaining fields from the
                // current view values.
                req.AccessToken = Account.getInstance().getAccessToken();
                String nickName = getNickName();
                String brith = getBirthday();
                int sex = getSex();
                String intro = getIntro();
                req.NickName = nickName;
                req.Brith = brith;
                req.Sex = sex;
                req.Intro = intro;
                mPresenter.onSaveMemberInfoImpl(req);
            }
        });
        mSaveDialog.show();
    }

    @Override
    protected PerfectAccountInfoPresenter createPresenter() {
        // Wiring chain: remote data source, then repository, then interactor, then presenter.
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor interactor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new PerfectAccountInfoPresenter(interactor);
    }

    @OnClick(R.id.common_reset)
    void onClickSave() {
        // The presenter decides what happens next: close, save, or report through the View
        // callbacks.
        mPresenter.onSaveMemberInfo();
    }

    @OnClick(R.id.ly_account_photo)
    void onClickChangePortrait() {
        checkPermission();
    }

    private void onClickChangePortraitImpl() {
        if (window == null) {
            window = new ConfirmDialog.Builder(this).setMessage("选择照片").setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startTakePhotoActivity();
                }
            }).setNegativeButton("选择", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startChoosePicture();
                }
            }).setNegativeRecommend(true).create();
        }

        window.show();
    }

    private void checkPermission() {
        // If storage access is missing, the request goes out and onPermissionsGranted calls back
        // into this method, so the photo dialog opens once access is granted.
        if (ElongPermissions.hasPermissions(this, PERMISSION_STORAGE)) {
            onClickChangePortraitImpl();
        } else {
            ElongPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission_request_storage),
                    REQ_CODE_PERMISSION, PERMISSION_STORAGE);
        }
    }

    /**
     * 打开选择图片作为头像
     */
    private void startChoosePicture() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        // The picker is limited to one photo; onActivityResult accepts the result only when
        // exactly one path comes back.
        intent.putExtra("photo_picker_show_camera", true);
        intent.putExtra("photo_picker_max_num", 1);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to ElongPermissions, which dispatches it to onPermissionsGranted or
        // onPermissionsDenied.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        checkPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only for a permanent denial; an ordinary denial ends with no
        // feedback.
        if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启")
                    .setTitle("应用需要授权")
                    .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setNegativeButton(android.R.string.cancel)
                    .setPositiveButton(android.R.string.ok)
                    .build()
                    .show();
        }
    }

    /**
     * 打开相机拍照
     */
    private void startTakePhotoActivity() {
        // With no SD card or no photo directory nothing is launched, and the user gets no message.
        if (FileUtils.hasSDCard()) {
            File photoDir = FileUtils.getInstance().getPhotoPicFileDir();
            if (photoDir != null) {
                // The target file is stored in a field before the camera starts, because the
                // camera result is located through currentFrontFile and not through the returned
                // Intent.
                currentFrontFile = BitmapHelper.getRandomFile(photoDir, ".jpg");
                BitmapHelper.taskPictureImpl(this, currentFrontFile, REQUEST_CODE_TAKE_PICTURE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for all three request
        // codes.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PICTURE:
                    if (data != null) {
                        ArrayList<String> imageUrlList = data.getStringArrayListExtra("photo_picker_result");
                        if (imageUrlList != null && imageUrlList.size() == 1) {
                            String currentFilePath = imageUrlList.get(0);
                            currentFrontFile = new File(currentFilePath);
                            startPhotoZoom();
                        }
                    }
                    break;
                case REQUEST_CODE_TAKE_PICTURE:
                    if (currentFrontFile != null && currentFrontFile.exists()) {
                        BitmapHelper.sendBroadcast(PerfectAccountInfoActivity.this, currentFrontFile);
                        startPhotoZoom();
                    }
                    break;
                case REQUEST_CODE_START_CROP:
                    // The crop result is read from scissoredFile, the file handed to the crop
                    // step, not from data.
                    if (scissoredFile != null && scissoredFile.exists()) {
                        uploadHeadImage();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected void startPhotoZoom() {
        // startPhotoZoom sends currentFrontFile to crop; it does nothing when that file is
        // missing.
        if (null == currentFrontFile || !currentFrontFile.exists()) {
            return;
        } else {
            File tempDir = FileUtils.getInstance().getTempPicFileDir();
            if (tempDir != null) {
                // The crop writes into a fresh random .jpg in the temp directory. If the file is
                // absent it is created first, and when createNewFile returns false or throws, no
                // crop is started.
                scissoredFile = BitmapHelper.getRandomFile(tempDir, ".jpg");
                if (scissoredFile != null) {
                    if (!scissoredFile.exists()) {
                        try {
                            if (scissoredFile.createNewFile()) {
                                BitmapHelper.startPhotoCrop(this, currentFrontFile, scissoredFile, REQUEST_CODE_START_CROP);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        BitmapHelper.startPhotoCrop(this, currentFrontFile, scissoredFile, REQUEST_CODE_START_CROP);
                    }

                }
            }
        }
    }

    private void uploadHeadImage() {
        // Without internet the upload is skipped silently and the avatar stays unchanged.
        if (hasInternet()) {
            showLoading();
            JSONObject param = new JSONObject();
            param.put("Uid", Account.getInstance().getUserId());
            param.put("TagType", 5);
            UploadHeadImageTask task = new UploadHeadImageTask(this,
                    UploadImageApi.uploadHeadImage.getUrl(),
                    scissoredFile, param, new UploadInterface() {
                @Override
                public void onUploadCallBack(int sequence, String response) {
                    // The loading indicator is hidden first, whatever the outcome of the upload.
                    hideLoading();
                    JSONObject result = null;
                    try {
                        // A response that cannot be parsed leaves result null, which falls through
                        // to the failure toast.
                        result = JSONObject.parseObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        if (result.getBooleanValue("IsError")) {
                            showToast(R.string.account_photo_update_fail);
                        } else {
                            // On success the new ImageUrl is written to Account right away and
                            // shown. This happens outside the presenter's save, which is why
                            // onSaveNewInfoSuccess reads the avatar back from Account.
                            Account.getInstance().setAvatar(result.getString("ImageUrl"));
                            ImageUtils.displayImage(PerfectAccountInfoActivity.this,
                                    Account.getInstance().getAvatar(),
                                    mAccountPhoto, R.drawable.default_user_photo);
                        }
                    } else {
                        showToast(R.string.account_photo_update_fail);
                    }
                }
            });
            task.execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_info);
        ButterKnife.bind(this);

        // The avatar comes from Account and is shown before the member info is available.
        ImageUtils.displayImage(this, Account.getInstance().getAvatar(), mAccountPhoto, R.drawable.default_user_photo);

        initGetMemberInfo = (GetMemberInfoResp) getIntent().getSerializableExtra("GetMemberInfoResp");
        // With no extra, the presenter loads the info; otherwise the info that was passed in is
        // rendered straight away.
        if (initGetMemberInfo == null) {
            mPresenter.getMemberInfo();
        } else {
            renderMemberInfo(initGetMemberInfo);
        }

        titleTextView.setText(R.string.user_info);
        saveTextView.setVisibility(View.VISIBLE);
        saveTextView.setText(R.string.edit_ok);
    }

    @Override
    public void renderMemberInfo(GetMemberInfoResp resp) {
        // Storing resp here is what enables the birthday click handlers.
        initGetMemberInfo = resp;
        ImageUtils.displayImage(this, Account.getInstance().getAvatar(), mAccountPhoto, R.drawable.default_user_photo);
        mNickName.setText(resp.NickName);
        if (!TextUtils.isEmpty(resp.NickName)) {
            // Places the cursor at the end of the loaded text.
            mNickName.setSelection(resp.NickName.length());
        }
        // 1: male, 2: female
        switch (resp.Sex) {
            case 1:
                mMaleButton.setChecked(true);
                break;
            case 2:
                mFemaleButton.setChecked(true);
                break;
            // Any other value leaves both radio buttons as they are.
            default:
                break;
        }


        // parseBirthdayFromStr returns a 0-based month, which updateBirthday turns into 1-based; a
        // null result leaves the birthday views untouched.
        int[] time = parseBirthdayFromStr(resp.Birth);
        if (time != null) {
            int year = time[0];
            int month = time[1];
            int day = time[2];
            updateBirthday(year, month, day);
        }
        mPersonalProfile.setText(resp.Intro);
        if (!TextUtils.isEmpty(resp.Intro)) {
            mPersonalProfile.setSelection(resp.Intro.length());
        }
    }

    @Override
    public String getNickName() {
        return mNickName != null ? mNickName.getText().toString().trim() : null;
    }

    @Override
    public int getSex() {
        // Defaults to 1 when neither button is checked, so an unset sex is sent as 1.
        int sex = 1;
        if (mFemaleButton.isChecked()) {
            sex = 2;
        } else if (mMaleButton.isChecked()) {
            sex = 1;
        }
        return sex;
    }

    @Override
    public String getBirthday() {
        // Returns "" if any birthday view is not a number, for example before any date is set.
        // Views "1990", "03" and "07" give Calendar month 2 (March), and the date is then
        // formatted with the YYYY_MM_DD formatter.
        String birthday = "";
        try {
            int year = Integer.parseInt(mBirthYear.getText().toString().trim());
            int month = Integer.parseInt(mBirthMonth.getText().toString().trim()) - 1;
            int day = Integer.parseInt(mBirthDay.getText().toString().trim());
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            birthday = DateTimeUtils.YYYY_MM_DD(TimeZone.getDefault()).format(calendar.getTime());
        } catch (NumberFormatException e) {
        }
        return birthday;
    }

    @Override
    public String getIntro() {
        return mPersonalProfile != null ? mPersonalProfile.getText().toString().trim() : null;
    }

    @OnClick(R.id.birth_year)
    void onClickYear() {
        // Birthday clicks are ignored until member info has been rendered.
        if (initGetMemberInfo != null) {
            showBirthdayDialog();
        }
    }

    @OnClick(R.id.birth_month)
    void onClickMonth() {
        if (initGetMemberInfo != null) {
            showBirthdayDialog();
        }
    }

    @OnClick(R.id.birth_day)
    void onClickDay() {
        if (initGetMemberInfo != null) {
            showBirthdayDialog();
        }
    }

    private void showBirthdayDialog() {
        if (datePicker == null) {
            // On the first open the picker starts at the stored birthday, or at 1 January 1990
            // (month 0) when none can be parsed.
            int[] time = parseBirthdayFromStr(initGetMemberInfo.Birth);
            if (time != null) {
                int year = time[0];
                int month = time[1];
                int day = time[2];
                datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker gives a 0-based month, which updateBirthday expects.
                        updateBirthday(year, monthOfYear, dayOfMonth);
                    }
                }, year, month, day);
            } else {
                datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        updateBirthday(year, monthOfYear, dayOfMonth);
                    }
                }, 1990, 0, 1);
            }
        } else {
            try {
                // On later opens the picker is moved to the views' current date, with the month
                // converted back to 0-based; if any view is not numeric, the picker keeps its
                // previous date.
                int year = Integer.parseInt(mBirthYear.getText().toString().trim());
                int month = Integer.parseInt(mBirthMonth.getText().toString().trim()) - 1;
                int day = Integer.parseInt(mBirthDay.getText().toString().trim());
                datePicker.updateDate(year, month, day);
            } catch (NumberFormatException e) {
            }
        }
        datePicker.show();
    }

    private void updateBirthday(int year, int monthOfYear, int dayOfMonth) {
        // Converts the 0-based month for display: (1990, 2, 7) becomes "1990", "03", "07".
        monthOfYear += 1;
        mBirthYear.setText(String.format("%04d", year));
        mBirthMonth.setText(String.format("%02d", monthOfYear));
        mBirthDay.setText(String.format("%02d", dayOfMonth));
    }

    //birthdayStr= yyyy-MM-dd
    private int[] parseBirthdayFromStr(String birthdayStr) {
        // Null, empty or unparsable input returns null. "1990-03-07" gives {1990, 2, 7}, with a
        // 0-based month. Parsing and Calendar both use the default time zone, so the day does not
        // shift.
        if (!TextUtils.isEmpty(birthdayStr)) {
            try {
                Date date = DateTimeUtils.YYYY_MM_DD(TimeZone.getDefault()).parse(birthdayStr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                return new int[]{year, month, day};
            } catch (ParseException e) {
            }
        }
        return null;
    }
}
