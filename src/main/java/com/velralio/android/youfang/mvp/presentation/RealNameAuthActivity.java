/*
 * Drives a real-name verification screen: the user enters a name, a document type and a number,
 * then supplies three photos (front, back, and one held by the user), each uploaded as soon as it
 * is picked. A slot tap stores the slot, checks storage permission, then shows a dialog to choose
 * camera or gallery. The activity result routes the file to uploadPicFile by the stored slot type.
 * Upload state is kept per slot through the slot layout's enabled flag and an image id, which the
 * presenter reads through the view getters when Next is tapped.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.PhotoPickerActivity;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.IdCardPicSelectDialog;
import com.velralio.android.specialhouse.ui.IdCardTypeSelectDialog;
import com.velralio.android.specialhouse.utils.BitmapHelper;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.UploadHeadImageTask;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.utils.UploadInterface;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.entity.UploadVerifyPagerResp;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class RealNameAuthActivity extends BaseMvpActivity<RealNameAuthPresenter>
        implements RealNameAuthView, ElongPermissions.PermissionCallbacks {
    /**
     * Log tag for the debug line in onCreate and the upload parse-error logs.
     */
    public static final String TAG = "RealNameAuthActivity";
    @BindView(R.id.common_head_title)
    TextView titleTextView;
    @BindView(R.id.tv_right_menu)
    TextView nextTextView;
    @BindView(R.id.cet_real_name)
    TextView realNameTextView;
    @BindView(R.id.tv_id_card_select)
    TextView idCardTypeTextView;
    @BindView(R.id.cet_id_card)
    TextView idCardTextView;
    @BindView(R.id.fl_front_id_card)
    FrameLayout frontLayout;
    @BindView(R.id.v_front_layer)
    View frontLayer;
    @BindView(R.id.iv_real_front)
    ImageView frontImageView;
    @BindView(R.id.tv_front)
    TextView frontTextView;
    @BindView(R.id.fl_back_id_card)
    FrameLayout backLayout;
    @BindView(R.id.v_back_layer)
    View backLayer;
    @BindView(R.id.iv_real_back)
    ImageView backImageView;
    @BindView(R.id.tv_back)
    TextView backTextView;
    @BindView(R.id.fl_with_host_id_card)
    FrameLayout withHostLayout;
    @BindView(R.id.v_host_layer)
    View hostLayer;
    @BindView(R.id.iv_real_with_host)
    ImageView withHostImageView;
    @BindView(R.id.tv_host)
    TextView hostTextView;

    /**
     * Read and write storage are checked and requested together; the camera/gallery dialog is
     * shown only once both are held.
     */
    private static final String[] PERMISSION_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code passed to the permissions helper; its result comes back through
     * onRequestPermissionsResult.
     */
    private static final int REQ_CODE_PERMISSION = 123;
    /**
     * Slot the user last tapped. It is kept in a field because a permission request may end later,
     * in onPermissionsGranted, which then needs the slot.
     */
    private int currentClickType;
    /**
     * Built lazily by ensureUserHasRegisteredDialog and reused by both back paths.
     */
    ConfirmDialog confirmDialog;

    private IdCardTypeSelectDialog idCardTypeSelectDialog;
    private IdCardPicSelectDialog idCardPicSelectDialog;
    /**
     * Holds the message dialog returned by show(), so the dialog's own button can dismiss it
     * through this field.
     */
    private Dialog mDialog;
    /**
     * These two request codes tell onActivityResult whether a result came from the gallery picker
     * or from the camera.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 0x200;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x201;
    /**
     * Server image ids per slot. renderUploading sets a slot's id to 0 and only renderSuccess sets
     * a real one, so 0 means the slot has no completed upload.
     */
    private int frontImageId;
    private int backImageId;
    private int withHostId;
    /**
     * Slot whose picture is being fetched. It is set when the camera or picker starts and read in
     * onActivityResult to route the result, so only one fetch can be tracked at a time.
     */
    private int currentType;
    /**
     * Per-slot photo files. For the camera the file is created before launch and the camera writes
     * into it; for the gallery it is set from the returned path.
     */
    private File currentFrontFile;
    private File currentBackFile;
    private File currentWithHostFile;

    /**
     * The header back button shows the same leave-confirmation as the system back key.
     */
    @OnClick(R.id.ib_back)
    void onClickBack() {
        ensureUserHasRegisteredDialog();
        confirmDialog.show();
    }

    /**
     * Created once. Picking a type clears the typed number and rewrites the number hint and the
     * three slot prompts. Only text changes; photos and image ids already uploaded are left as
     * they are.
     */
    private IdCardTypeSelectDialog getIdCardTypeSelectDialog() {
        if (idCardTypeSelectDialog == null) {
            idCardTypeSelectDialog = new IdCardTypeSelectDialog(this, IdCardTypeSelectDialog.TYPE_ID_CARD);
            idCardTypeSelectDialog.setIdTypeSelector(new IdCardTypeSelectDialog.IdTypeSelector() {
                @Override
                public void onSelect(int type) {
                    switch (type) {
                        case IdCardTypeSelectDialog.TYPE_ID_CARD://选择身份证
                            idCardTypeTextView.setText("身份证");

                            idCardTextView.setText(null);
                            idCardTextView.setHint("请输入身份证件号");
                            frontTextView.setText("请上传身份证正面照片");
                            backTextView.setText("请上传身份证反面照片");
                            hostTextView.setText("请上传手持身份证照片");

                            break;
                        case IdCardTypeSelectDialog.TYPE_PASSPORT://选择护照

                            idCardTypeTextView.setText("护照");

                            idCardTextView.setText(null);
                            idCardTextView.setHint("请输入护照号");
                            frontTextView.setText("请上传护照封面照片");
                            backTextView.setText("请上传护照第一页照片");
                            hostTextView.setText("请上传手持护照照片");

                            break;
                        // Any other type value leaves every field unchanged.
                        default:

                            break;
                    }
                }
            });
        }
        return idCardTypeSelectDialog;
    }

    /**
     * The dialog and its listener are created only on the first call. setType runs on every call,
     * so the reused dialog serves the latest tap. Example: tap front, then back: the second call
     * reuses the same dialog with setType(TYPE_ID_CARD_BACK, idType).
     */
    private IdCardPicSelectDialog getIdCardPicSelectDialog(int type, int idType) {
        if (idCardPicSelectDialog == null) {
            idCardPicSelectDialog = new IdCardPicSelectDialog(this, type, idType);
            idCardPicSelectDialog.setPicSelector(new IdCardPicSelectDialog.PicSelector() {
                @Override
                public void onSelect(int type, int choosePicType) {
                    // All three slots branch the same way. The slot value is passed on so the
                    // camera or picker path can pick the target file and set currentType.
                    switch (type) {
                        case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                            if (choosePicType == IdCardPicSelectDialog.GO_TAKE_PHOTO) {
                                startTakePhotoActivity(type);
                            } else {
                                startChoosePicture(type);
                            }
                            break;
                        case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                            if (choosePicType == IdCardPicSelectDialog.GO_TAKE_PHOTO) {
                                startTakePhotoActivity(type);
                            } else {
                                startChoosePicture(type);
                            }
                            break;
                        case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                            if (choosePicType == IdCardPicSelectDialog.GO_TAKE_PHOTO) {
                                startTakePhotoActivity(type);
                            } else {
                                startChoosePicture(type);
                            }
                            break;
                    }

                }
            });
        }
        idCardPicSelectDialog.setType(type, idType);
        return idCardPicSelectDialog;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera or picker leaves the slot's state and
        // preview as they were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PICTURE:

                    String currentFilePath = null;
                    if (data != null) {
                        // The picker returns its paths as a string list under this key. Exactly
                        // one path is accepted, matching the max of 1 set in startChoosePicture.
                        // An empty or longer list, or a null Intent, ends with nothing uploaded.
                        ArrayList<String> imageUrlList = data.getStringArrayListExtra("photo_picker_result");
                        if (imageUrlList == null || imageUrlList.size() != 1) {
                            break;
                        }
                        currentFilePath = imageUrlList.get(0);
                    }
                    if (currentFilePath == null) {
                        break;
                    }
                    // currentType routes the path to the matching slot file. A value outside the
                    // three slots is ignored.
                    switch (currentType) {
                        case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                            currentFrontFile = new File(currentFilePath);
                            uploadPicFile(currentType, currentFrontFile);

                            break;
                        case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                            currentBackFile = new File(currentFilePath);
                            uploadPicFile(currentType, currentBackFile);
                            break;
                        case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                            currentWithHostFile = new File(currentFilePath);
                            uploadPicFile(currentType, currentWithHostFile);
                            break;
                    }
                    break;
                // The camera result's Intent is not read; the photo is the file created in
                // startTakePhotoActivity. The exists() check skips the upload when no file was
                // written there.
                case REQUEST_CODE_TAKE_PHOTO:
                    switch (currentType) {
                        case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                            if (currentFrontFile != null && currentFrontFile.exists()) {
                                BitmapHelper.sendBroadcast(this, currentFrontFile);
                                uploadPicFile(currentType, currentFrontFile);
                            }

                            break;
                        case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                            if (currentBackFile != null && currentBackFile.exists()) {
                                BitmapHelper.sendBroadcast(this, currentBackFile);
                                uploadPicFile(currentType, currentBackFile);
                            }
                            break;
                        case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                            if (currentWithHostFile != null && currentWithHostFile.exists()) {
                                BitmapHelper.sendBroadcast(this, currentWithHostFile);
                                uploadPicFile(currentType, currentWithHostFile);
                            }
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * A null or missing file returns without touching the UI. Otherwise the slot is switched to
     * uploading first (disabled, preview shown, id set to 0), and then either fails at once when
     * offline or starts an upload task. The task sends the access token as a JSON parameter.
     * `type` is final because the anonymous callback captures it to update the right slot.
     */
    public void uploadPicFile(final int type, File file) {
        if (null == file || !file.exists()) {
            return;
        }
        renderUploading(type, file);
        // The offline check comes after renderUploading, so the user sees the chosen preview with
        // the failure text, and renderFail re-enables the slot for a retry.
        if (!hasInternet()) {
            renderFail(type, "上传失败，请连接网络");
            return;
        }
        JSONObject param = new JSONObject();
        param.put("AccessToken", Account.getInstance().getAccessToken());
        UploadHeadImageTask task = new UploadHeadImageTask(this, UploadImageApi.uploadVerifyPaper.getUrl(), file, param, new UploadInterface() {
            @Override
            public void onUploadCallBack(int sequence, String response) {
                // If parsing throws, the raw response and message are logged and result stays
                // null. That falls into the generic failure branch, not the server-error branch.
                UploadVerifyPagerResp result = null;
                try {
                    result = JSONObject.parseObject(response, UploadVerifyPagerResp.class);
                } catch (Exception e) {
                    MsLog.e(TAG, "----------Upload picture json: " + response);
                    MsLog.e(TAG, "----------Upload picture error: " + e.getMessage());
                }
                if (null != result) {
                    // A parsed response flagged as an error shows the server's own message in the
                    // slot; otherwise its image id is stored by renderSuccess.
                    if (result.isError()) {
                        renderFail(type, result.getErrorMessage());
                    } else {
                        renderSuccess(type, result);
                    }
                } else {
                    renderFail(type, "上传失败，请检查网络");
                }
            }
        });
        task.execute();
    }

    /**
     * 显示消息对话框
     */
    private void showMsgDialog(String msg) {
        // mDialog is assigned from show() after the listener is created. The listener reads the
        // field only when clicked, so it sees the shown dialog.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("消息内容");
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        // 显示
        mDialog = normalDialog.show();
    }

    /**
     * Maps the label text to a type constant. Only the exact identity-card label gives
     * TYPE_ID_CARD; any other text, including the passport label, gives TYPE_PASSPORT.
     */
    public int getIdType() {
        return getCardType().equals("身份证") ? IdCardTypeSelectDialog.TYPE_ID_CARD : IdCardTypeSelectDialog.TYPE_PASSPORT;
    }


    /**
     * 拍照
     */
    private void startTakePhotoActivity(int type) {
        // Photos go into the app's photo directory on external storage. If that directory is null
        // nothing starts, and currentType keeps its old value.
        if (FileUtils.hasSDCard()) {
            File photoPicFileDir = FileUtils.getInstance().getPhotoPicFileDir();
            if (null != photoPicFileDir) {
                switch (type) {
                    case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                        // A random .jpg file is stored in the slot field before the camera starts,
                        // so onActivityResult can find the same file once the camera returns.
                        currentFrontFile = BitmapHelper.getRandomFile(photoPicFileDir, ".jpg");

                        BitmapHelper.taskPictureImpl(this, currentFrontFile, REQUEST_CODE_TAKE_PHOTO);
                        break;
                    case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                        currentBackFile = BitmapHelper.getRandomFile(photoPicFileDir, ".jpg");

                        BitmapHelper.taskPictureImpl(this, currentBackFile, REQUEST_CODE_TAKE_PHOTO);
                        break;
                    case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                        currentWithHostFile = BitmapHelper.getRandomFile(photoPicFileDir, ".jpg");

                        BitmapHelper.taskPictureImpl(this, currentWithHostFile, REQUEST_CODE_TAKE_PHOTO);
                        break;
                }
                // This is set after the launch call, but the result is delivered later, so the
                // value is in place when onActivityResult reads it.
                currentType = type;
            }

        } else {
            showToast("sdcard异常");
        }
    }


    /***
     * 从相册选择照片
     */
    private void startChoosePicture(int type) {

        // The picker is opened without its camera option and limited to one image. That one-image
        // limit is what the single-path check in onActivityResult expects.
        currentType = type;
        final Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("photo_picker_show_camera", false);
        intent.putExtra("photo_picker_max_num", 1);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PICTURE);
    }

    /**
     * Forwards the system callback to the permissions helper, which then calls
     * onPermissionsGranted or onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The request code is not checked. The dialog opens for the slot saved in currentClickType
     * when the user tapped it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        IdCardPicSelectDialog idCardPicSelectDialog = getIdCardPicSelectDialog(currentClickType, getIdType());
        idCardPicSelectDialog.show();
    }

    /**
     * Only a permanent denial leads to the settings prompt. A plain denial does nothing, so the
     * tap simply has no effect until the user taps again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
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
     * If permission is already held, the dialog for the tapped slot opens at once. Otherwise a
     * request with the storage rationale is made, and the same dialog opens later from
     * onPermissionsGranted.
     */
    private void checkPermission() {
        // 判断读取SD卡权限
        if (ElongPermissions.hasPermissions(this, PERMISSION_STORAGE)) {
            IdCardPicSelectDialog idCardPicSelectDialog = getIdCardPicSelectDialog(currentClickType, getIdType());
            idCardPicSelectDialog.show();
        } else {
            ElongPermissions.requestPermissions(this, getString(R.string.rationale_permission_request_storage), REQ_CODE_PERMISSION, PERMISSION_STORAGE);
        }
    }


    /**
     * Each slot handler records its slot before checkPermission, because the dialog may only open
     * after an asynchronous permission result.
     */
    @OnClick({R.id.fl_front_id_card})
    public void onClickIdCardFront() {
        currentClickType = IdCardPicSelectDialog.TYPE_ID_CARD_FRONT;
        checkPermission();
    }

    @OnClick(R.id.fl_back_id_card)
    void onClickIdCardBack() {
        currentClickType = IdCardPicSelectDialog.TYPE_ID_CARD_BACK;
        checkPermission();
    }

    @OnClick(R.id.fl_with_host_id_card)
    void onClickIdCardHost() {
        currentClickType = IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST;
        checkPermission();
    }

    @OnClick(R.id.tv_id_card_select)
    void onClickIdCardSelect() {
    }

    @OnClick(R.id.tv_right_menu)
    void onClickNext() {
        // A slot layout is disabled only between renderUploading and renderSuccess or renderFail,
        // so Next is blocked only while an upload is running. Failed or never-used slots do not
        // block it; their ids stay 0 for the presenter to read.
        if (frontLayout.isEnabled() && backLayout.isEnabled() && withHostLayout.isEnabled()) {
            mPresenter.saveRealNameAuth();
        } else {
            showToast("图片正在上传");
        }
    }

    @Override
    protected RealNameAuthPresenter createPresenter() {
        // Wires the remote data source into the repository, the repository into the interactor,
        // and the interactor into the presenter. The data source and the repository are taken
        // through getInstance().
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new RealNameAuthPresenter(accountInteractor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_name_auth);
        // Binding must follow setContentView. The @BindView fields are null until then, and the
        // title and Next labels below depend on them.
        ButterKnife.bind(this);

        titleTextView.setText("实名认证");
        nextTextView.setText("下一步");
        // FOR_NORMAL_AUTH is the default purpose when the caller passes none; onCommitSuccess
        // forwards the same value with the same default.
        MsLog.d(TAG, "REAL_NAME_AUTH_FOR_WHAT:" + getIntent().getIntExtra("real_name_auth_for_what", RealNameAuthResultActivity.FOR_NORMAL_AUTH));
    }


    /**
     * Builds the leave-confirmation once. The positive button only closes the dialog, keeping the
     * user on the page.
     */
    private void ensureUserHasRegisteredDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog.Builder(this)
                    .setMessage("离开会丢失所填写的信息，是否确认")
                    .setPositiveButton("留在本页", null)
                    .setNegativeButton("确认返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly. Calling this activity's onBackPressed
                            // would show the confirmation again instead of leaving.
                            RealNameAuthActivity.super.onBackPressed();
                        }
                    })
                    .create();

        }
    }

    @Override
    public void onBackPressed() {
        // Both back paths go through this dialog, so leaving the page always needs a second
        // confirmation.
        ensureUserHasRegisteredDialog();
        confirmDialog.show();
    }

    @Override
    public String getRealName() {
        // The text getters return trimmed view text, or null when the view is not bound.
        return realNameTextView != null ? realNameTextView.getText().toString().trim() : null;
    }

    @Override
    public String getIdCard() {
        return idCardTextView != null ? idCardTextView.getText().toString().trim() : null;

    }

    @Override
    public String getCardType() {
        // getIdType compares this label text, so the labels written by the type dialog decide the
        // id type.
        return idCardTypeTextView != null ? idCardTypeTextView.getText().toString().trim() : null;
    }

    @Override
    public int getFrontId() {
        // 0 until an upload of this slot succeeds, and reset to 0 when a new upload starts.
        return frontImageId;
    }

    @Override
    public int getBackId() {
        return backImageId;
    }

    @Override
    public int getHostHandlerId() {
        return withHostId;
    }

    /**
     * Opens the result screen with the same purpose extra this screen received, then finishes so
     * back does not return to the filled form.
     */
    @Override
    public void onCommitSuccess() {
        Intent intent = new Intent(getApplicationContext(), RealNameAuthResultActivity.class);
        intent.putExtra("real_name_auth_for_what", getIntent().getIntExtra("real_name_auth_for_what", RealNameAuthResultActivity.FOR_NORMAL_AUTH));
        startActivity(intent);
        finish();
    }


    /**
     * Completes a slot's upload: re-enables it, stores the server image id, and hides the overlay,
     * placeholder, progress bar and failure label, leaving only the preview visible.
     */
    public void renderSuccess(int type, UploadVerifyPagerResp resp) {
        switch (type) {
            case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                frontLayout.setEnabled(true);
                frontImageId = resp.imgeId;
                frontLayer.setVisibility(View.GONE);
                findViewById(R.id.ly_front_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_front).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_front).setVisibility(View.GONE);
                findViewById(R.id.tv_front_upload_failed).setVisibility(View.GONE);
                break;
            case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                backLayout.setEnabled(true);
                backImageId = resp.imgeId;
                backLayer.setVisibility(View.GONE);
                findViewById(R.id.ly_back_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_back).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_back).setVisibility(View.GONE);
                findViewById(R.id.tv_back_upload_failed).setVisibility(View.GONE);
                break;
            case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                withHostLayout.setEnabled(true);
                withHostId = resp.imgeId;
                hostLayer.setVisibility(View.GONE);
                findViewById(R.id.ly_with_host_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_with_host).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_with_host).setVisibility(View.GONE);
                findViewById(R.id.tv_host_upload_failed).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Re-enables the slot so a tap can retry, keeps the overlay and preview, and shows the message
     * in the slot's failure label. The id is not changed here; when called from uploadPicFile it
     * is already 0 from renderUploading.
     */
    @Override
    public void renderFail(int type, String msg) {

        switch (type) {
            case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                frontLayout.setEnabled(true);
                frontLayer.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_front_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_front).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_front).setVisibility(View.GONE);
                // This local variable is the failure label and hides the field of the same name,
                // which holds the slot's prompt text.
                TextView frontTextView = (TextView) findViewById(R.id.tv_front_upload_failed);
                frontTextView.setVisibility(View.VISIBLE);
                frontTextView.setText(msg);
                break;
            case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                backLayout.setEnabled(true);
                backLayer.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_back_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_back).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_back).setVisibility(View.GONE);
                TextView backTextView = (TextView) findViewById(R.id.tv_back_upload_failed);
                backTextView.setVisibility(View.VISIBLE);
                backTextView.setText(msg);
                break;
            case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                withHostLayout.setEnabled(true);
                hostLayer.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_with_host_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_with_host).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_with_host).setVisibility(View.GONE);
                TextView withHostTextView = (TextView) findViewById(R.id.tv_host_upload_failed);
                withHostTextView.setVisibility(View.VISIBLE);
                withHostTextView.setText(msg);
                break;
        }
    }

    /**
     * Disables the slot, which blocks another tap and the Next button, and sets its id to 0 so an
     * id from an earlier upload is not submitted. It then shows the overlay and progress bar and
     * loads the local file into the preview through the file scheme.
     */
    @Override
    public void renderUploading(int type, File file) {
        switch (type) {
            case IdCardPicSelectDialog.TYPE_ID_CARD_FRONT:
                frontLayout.setEnabled(false);
                frontImageId = 0;
                frontLayer.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_front_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_front).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_front).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_front_upload_failed).setVisibility(View.GONE);
                ImageUtils.displayImage(this, ImageScheme.FILE.wrap(file.getAbsolutePath()), frontImageView, 0);
                break;
            case IdCardPicSelectDialog.TYPE_ID_CARD_BACK:
                backLayout.setEnabled(false);
                backImageId = 0;
                backLayer.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_back_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_back).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_back).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_back_upload_failed).setVisibility(View.GONE);
                ImageUtils.displayImage(this, ImageScheme.FILE.wrap(file.getAbsolutePath()), backImageView, 0);
                break;
            case IdCardPicSelectDialog.TYPE_ID_CARD_WITH_HOST:
                withHostLayout.setEnabled(false);
                withHostId = 0;
                hostLayer.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_with_host_id_card).setVisibility(View.GONE);
                findViewById(R.id.iv_real_with_host).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_with_host).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_host_upload_failed).setVisibility(View.GONE);
                ImageUtils.displayImage(this, ImageScheme.FILE.wrap(file.getAbsolutePath()), withHostImageView, 0);
                break;
        }
    }
}
