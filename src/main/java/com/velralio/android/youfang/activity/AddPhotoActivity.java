/*
 * Lets a user manage the photos of one house: pick local images, upload them, choose one as the
 * cover, edit descriptions and delete them. The cover is held apart in coverPhoto and shown in the
 * grid header, addressed everywhere by index -1, while the other photos sit in the grid adapter
 * and are addressed by position. Each photo carries a photoStatus, and the click handlers, edit
 * mode, upload tracking and leave checks all branch on it. Picker and editor results arrive in
 * onActivityResult under request codes 0 and 1, uploads run through a PhotoUploadTask, and server
 * edits and deletes come back through onTaskPost, keyed by the API that was called. On leaving,
 * hasModified is handed back to the caller as the activity result.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.landlord.PhotoPickerActivity;
import com.velralio.android.youfang.activity.landlord.PhotoVerifyRulesActivity;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.request.EditImageInfoReq;
import com.velralio.android.youfang.task.PhotoUploadTask;
import com.velralio.android.youfang.ui.GridViewWithHeaderAndFooter;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.youfang.utils.ImageLoaderUtils;
import com.velralio.android.youfang.utils.ScreenUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

    private static final String TAG = AddPhotoActivity.class.getSimpleName();
    /**
     * Square cell size for the grid, computed once in initData from the screen width.
     */
    AbsListView.LayoutParams itemLayoutParams;
    /**
     * Holds the delete-confirmation dialog so that goBack can dismiss it instead of leaving edit
     * mode.
     */
    LoadingDialog loadingDialog;
    private long houseId;
    /**
     * Set by any pick, edit or delete, and returned to the caller as "hasModification" by
     * finishWithResult.
     */
    private boolean hasModified;
    private TextView editButton;
    private TextView addPhotoText;
    private TextView photoRuleText;
    private LinearLayout noPhotoLayout;
    private GridViewWithHeaderAndFooter photoGrid;
    private FrameLayout headerLayout;
    private FrameLayout footerLayout;
    private View coverBlackLayer;
    private TextView coverDescText;
    private ImageView coverImage;
    private ImageView coverDeleteImage;
    private TextView uploadFailedText;
    private ProgressBar uploadProgress;
    private BaseListAdapter<ImageInfoVo> photoAdapter;
    /**
     * Photos shown in the grid; once extractCoverPhoto has run, the cover is no longer in this
     * list.
     */
    private List<ImageInfoVo> photos;
    /**
     * The cover photo, kept out of the grid and always addressed by photo index -1.
     */
    private ImageInfoVo coverPhoto;
    private boolean isEditing;
    /**
     * At most one upload task is kept: startUpload cancels the previous one, and retryUpload
     * queues into whichever task is current.
     */
    private PhotoUploadTask uploadTask;
    /**
     * Reused for every delete request together with requestParams, which is cleared before each
     * use.
     */
    private RequestOption requestOption;
    private JSONObject requestParams;

    /**
     * 供同包中的辅助类调用私有方法
     */
    static void callRetryUpload(AddPhotoActivity activity, int photoIndex) {
        activity.retryUpload(photoIndex);
    }

    static void callUpdatePhotoState(AddPhotoActivity activity, int photoIndex, long photoId, int photoState) {
        activity.updatePhotoState(photoIndex, photoId, photoState);
    }

    static void callConfirmDeletePhoto(AddPhotoActivity activity, long photoId, int photoIndex) {
        activity.confirmDeletePhoto(photoId, photoIndex);
    }

    /**
     * 初始化视图
     */
    @Override   //父类方法
    protected void initView() {
        // The calls below run in this order because initData, through showPhotoGrid or
        // showEmptyState, needs the title button and the views already looked up.
        setContentView(R.layout.act_add_photo);
        setHeader(R.string.title_add_photo);

        initTitleBar();
        initViews();
        initData();
        bindListeners();
    }

    /**
     * 初始化标题条
     */
    private void initTitleBar() {
        editButton = (TextView) findViewById(R.id.common_reset);
        editButton.setText(R.string.label_edit);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        noPhotoLayout = (LinearLayout) findViewById(R.id.ll_add_photo_no_photo);
        photoGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.gv_photo_list);
        addPhotoText = (TextView) findViewById(R.id.tv_add_photo);

        headerLayout = (FrameLayout) View.inflate(this, R.layout.header_add_photo_grid, null);
        headerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this,200)));

        coverImage = (ImageView) headerLayout.findViewById(R.id.iv_house_cover);
        coverDeleteImage = (ImageView) headerLayout.findViewById(R.id.iv_photo_delete);
        coverDescText = (TextView) headerLayout.findViewById(R.id.tv_photo_desc);
        uploadFailedText = (TextView) headerLayout.findViewById(R.id.tv_upload_failed);
        coverBlackLayer = headerLayout.findViewById(R.id.v_black_layer);
        uploadProgress = (ProgressBar) headerLayout.findViewById(R.id.pb_upload_photo);
        footerLayout = (FrameLayout) View.inflate(this, R.layout.footer_add_photo_grid, null);
    }

    /**
     * 绑定相关事件
     */
    private void bindListeners() {
        photoGrid.setOnItemClickListener(this);
        addPhotoText.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        coverDeleteImage.setOnClickListener(this);
        coverBlackLayer.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Falls back to 10000 when the caller passes no houseId extra.
        houseId = getIntent().getLongExtra("houseId",10000);

        photos = (ArrayList<ImageInfoVo>) getIntent().getSerializableExtra("modifyHouseImage");
        if (null == photos) {
            photos = new ArrayList<ImageInfoVo>();
        }
        // A single photo that is not flagged as cover is promoted to cover, so extractCoverPhoto
        // always finds one for a one-photo list.
        if (1 == photos.size() && 1 != photos.get(0).Cover) {
            photos.get(0).Cover = 1;
        }

        // Three columns share the width left after 40dp of spacing; for example, a 1080px screen
        // at density 3 loses 120px, so each cell is (1080 - 120) / 3 = 320px.
        int size = (ScreenUtils.getScreenWidth(this) -
                DensityUtils.dip2px(this,40)) / 3;
        itemLayoutParams = new AbsListView.LayoutParams(size, size);
        if (photos.size() > 0) {
            showPhotoGrid();
            updateEditButton(true);
        } else {
            showEmptyState();
            updateEditButton(false);
            // With no photos, the photo rules page is opened straight away.
            openPhotoRules();
        }
    }

    /**
     * 更新编辑按钮
     */
    private void updateEditButton(boolean enable) {
        editButton.setEnabled(enable);
        // The text colour is changed together with the enabled flag, so the button also looks
        // disabled.
        editButton.setTextColor(getResources().getColor(enable ? R.color.theme_text_dark : R.color.theme_text_light));
    }

    /**
     * 显示空照片视图
     */
    private void showEmptyState() {
        photoGrid.setVisibility(View.GONE);
        addPhotoText.setVisibility(View.VISIBLE);
        noPhotoLayout.setVisibility(View.VISIBLE);
        // The button text is reset to the edit label because toggleEditMode decides what to do by
        // comparing the current text.
        editButton.setText(R.string.label_edit);
        editButton.setEnabled(false);

        // The rules link lives in the empty layout here and in the grid footer in showPhotoGrid,
        // and both use the same id, so onClick handles either one.
        photoRuleText = (TextView) noPhotoLayout.findViewById(R.id.tv_photo_rule);
        photoRuleText.setOnClickListener(this);
    }

    /**
     * 显示照片列表
     */
    private void showPhotoGrid() {
        noPhotoLayout.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
        photoRuleText = (TextView) footerLayout.findViewById(R.id.tv_photo_rule);
        photoRuleText.setOnClickListener(this);

        // The cover is pulled out of photos before the adapter is built or refilled, so it is not
        // shown twice.
        extractCoverPhoto();

        // The header and footer are added only on the first call, before the adapter is set; later
        // calls refill the existing adapter from photos.
        if (null == photoAdapter) {
            photoGrid.addHeaderView(headerLayout);
            photoGrid.addFooterView(footerLayout);
            photoAdapter = createAdapter();
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.clear();
            photoAdapter.addAll(photos);
        }
    }

    /**
     * 抽取照片列表中的封面
     */
    private void extractCoverPhoto() {

        // A null or empty list leaves coverPhoto unchanged.
        if ((null == photos) || (photos.size() < 1)) {
            return;
        }

        for (int index = 0; index < photos.size(); index++) {
            ImageInfoVo info = photos.get(index);
            // Only the first photo whose Cover is 1 is taken; it gets index -1 and is removed from
            // the list, and the method returns right away so the removal cannot upset the loop.
            if (1 == info.Cover) {
                coverPhoto = info;
                coverPhoto.index = -1;
                updateCoverView();
                photos.remove(index);
                return;
            }
        }
    }

    /**
     * 更新封面
     */
    private void updateCoverView() {
        if (null != coverPhoto) {
            ImageLoader.getInstance().displayImage(coverPhoto.ImageUrl, coverImage, ImageLoaderUtils.getDisplayOptions());
            // 照片状态：0 正常，1 编辑中，2 上传中，3 上传失败
            switch (coverPhoto.photoStatus) {
                // Any other status value leaves every overlay as it was.
                case 0:
                    coverDescText.setVisibility(View.VISIBLE);
                    coverDescText.setText(coverPhoto.Description);
                    coverDeleteImage.setVisibility(View.GONE);
                    coverBlackLayer.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.GONE);
                    uploadFailedText.setVisibility(View.GONE);
                    break;
                // While editing, the description is hidden and the delete icon is shown in its
                // place.
                case 1:
                    coverDescText.setVisibility(View.GONE);
                    coverDeleteImage.setVisibility(View.VISIBLE);
                    coverBlackLayer.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.GONE);
                    uploadFailedText.setVisibility(View.GONE);
                    break;
                // During upload the black layer covers the image and a spinner is shown; in the
                // failed state the layer stays and the failure text replaces the spinner, and
                // tapping that layer retries.
                case 2:
                    coverDescText.setVisibility(View.GONE);
                    coverDeleteImage.setVisibility(View.GONE);
                    coverBlackLayer.setVisibility(View.VISIBLE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    uploadFailedText.setVisibility(View.GONE);
                    break;
                case 3:
                    coverDescText.setVisibility(View.GONE);
                    coverDeleteImage.setVisibility(View.GONE);
                    coverBlackLayer.setVisibility(View.VISIBLE);
                    uploadProgress.setVisibility(View.GONE);
                    uploadFailedText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public BaseListAdapter<ImageInfoVo> createAdapter() {
        return new PhotoGridAdapter(this, this, R.layout.item_house_photo, photos);
    }

    /**
     * 重试上传
     */
    private void retryUpload(int photoIndex) {

        // Index -1 retries the cover. Both branches need uploadTask to have been created by
        // startUpload, and they mark the photo as uploading (2) so the view shows progress.
        if (-1 == photoIndex) {
            if (null != coverPhoto) {
                uploadTask.addPhoto(coverPhoto);
                coverPhoto.photoStatus = 2;
                updateCoverView();
            }

        } else {
            // For a grid photo, the index must be a valid adapter position; only an empty adapter
            // is guarded against here.
            if ((null != photoAdapter) && (photoAdapter.getCount() > 0)) {
                uploadTask.addPhoto(photoAdapter.getItem(photoIndex));
                photoAdapter.getItem(photoIndex).photoStatus = 2;
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracing agent before it is dispatched by view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_add_photo:
                openPhotoPicker();
                break;
            case R.id.common_head_back:
                goBack();
                break;
            case R.id.common_reset:
                toggleEditMode();
                break;
            case R.id.tv_photo_rule:
                openPhotoRules();
                break;
            case R.id.iv_house_cover:
                // The cover opens the editor only in the normal state (0), so uploading, failed or
                // editing covers do not respond.
                if ((null != coverPhoto) && (0 == coverPhoto.photoStatus)) {
                    openPhotoEditor(-1);
                }
                break;
            case R.id.iv_photo_delete:
                if (null != coverPhoto) {
                    confirmDeletePhoto(coverPhoto.Id, -1);
                }
                break;
            case R.id.v_black_layer:
                // The black layer retries only when the cover upload has failed (3); the same
                // layer shown during upload (2) ignores taps.
                if ((null != coverPhoto) && (3 == coverPhoto.photoStatus)) {
                    retryUpload(-1);
                }
                break;
        }
    }

    /**
     * 确定删除照片
     */
    private void confirmDeletePhoto(long photoId, int photoIndex) {
        // The dialog is shown only while a cover exists, even when a grid photo is being deleted,
        // since a grid without a cover is not expected.
        if (null != coverPhoto) {
            loadingDialog = DialogUtil.showDialog(this, "", getString(R.string.are_you_sure_to_delete),
                    R.string.btn_sure, R.string.btn_cancel, true, new DeletePhotoListener(this, photoId, photoIndex));
        }
    }

    /** 打开照片选择器 */
    private void openPhotoPicker() {
        // Checks room for one more photo before opening the picker; the real count is checked
        // again in handlePickerResult.
        if (!checkPhotoLimit(1)) {
            startActivityForResult(new Intent(this, PhotoPickerActivity.class), 0);
        }
    }

    /** 打开照片编辑器 */
    private void openPhotoEditor(int photoIndex) {
        if (null != coverPhoto) {
            Intent intent = new Intent(this, HousePhotoEditingActivity.class);
            intent.putExtra("photo_index", photoIndex);
            // The editor gets the photo and its index; the index comes back as "photo_index" in
            // handleEditorResult to find the same photo.
            if (-1 == photoIndex) {
                intent.putExtra("photo_object", coverPhoto);
            } else {
                intent.putExtra("photo_object", photoAdapter.getItem(photoIndex));
            }
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 打开审核规则页面
     */
    private void openPhotoRules() {

        Intent intent = new Intent(this,
                PhotoVerifyRulesActivity.class);

        launchActivity(intent);
    }

    /**
     * 点击“编辑”按钮
     */
    private void toggleEditMode() {
        // Nothing happens without a cover. The mode is chosen from the button's current text, so
        // that text must always be one of the two labels.
        if (null != coverPhoto) {
            String buttonText = editButton.getText().toString();
            if (getString(R.string.label_edit).equals(buttonText)) {
                enterEditMode();
            } else if (getString(R.string.label_done).equals(buttonText)) {
                exitEditMode();
            }
        }
    }

    /**
     * 退出编辑状态
     */
    private void exitEditMode() {
        isEditing = false;
        editButton.setText(R.string.label_edit);
        addPhotoText.setVisibility(View.VISIBLE);
        photoRuleText.setVisibility(View.VISIBLE);

        // Restores the cover click listener that enterEditMode removed.
        coverImage.setOnClickListener(this);
        if ((null != coverPhoto) && (1 == coverPhoto.photoStatus)) {
            // Leaving edit mode sets every photo in edit state, the cover included, back to normal (0).
            coverPhoto.photoStatus = 0;
            updateCoverView();
        }
        if ((null != photoAdapter) && (photoAdapter.getCount() > 0)) {
            for (int index = 0; index < photoAdapter.getCount(); index++) {
                if (1 == photoAdapter.getItem(index).photoStatus) {
                    photoAdapter.getItem(index).photoStatus = 0;
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 进入编辑状态
     */
    private void enterEditMode() {
        isEditing = true;
        editButton.setText(R.string.label_done);
        addPhotoText.setVisibility(View.GONE);
        photoRuleText.setVisibility(View.GONE);

        // The cover listener is removed so that a tap does not open the editor while in edit mode.
        coverImage.setOnClickListener(null);
        // Failed photos (3) keep their state so their retry overlay stays usable; every other
        // photo, including one still uploading, is switched to editing (1).
        if ((null != coverPhoto) && (3 != coverPhoto.photoStatus)) {
            coverPhoto.photoStatus = 1;
            updateCoverView();
        }
        if ((null != photoAdapter) && (photoAdapter.getCount() > 0)) {
            for (int index = 0; index < photoAdapter.getCount(); index++) {
                if (3 != photoAdapter.getItem(index).photoStatus) {
                    photoAdapter.getItem(index).photoStatus = 1;
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        super.onTaskPost(task, response);

        // Both checks cast to StringResponse, so this activity expects every response to be a
        // string body; empty, null or unparsable content is ignored.
        if ((null == response) || TextUtils.isEmpty(((StringResponse) response).getContent())) {
            return;
        }

        JSONObject result = null;

        try {
            result = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            return;
        }

        // handleResponse from the base class gets the first say, and a true result ends the
        // handling here.
        if ((null == result) || handleResponse(task, result)) {
            return;
        }

        // The API enum stored in the request option tells which request this response belongs to.
        ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();
        switch (api) {
            case editImageInfo:
                // An edit reply only follows the cover promotion made in refreshAfterDelete, so
                // the cover and the first grid cell are redrawn.
                updateCoverView();
                photoAdapter.refreshItem(0);
                break;
            case deleteImage:
                // The tag holds the photo index stored by requestDeleteImage.
                handleDeleteResponse(result, (Integer) task.getRequestOption().getTag());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the request code is looked at.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 0:
                handlePickerResult(data);
                break;
            case 1:
                handleEditorResult(data);
                break;
        }
    }

    /**
     * 处理照片选择器返回的结果
     */
    private void handlePickerResult(Intent data) {

        if (null == data) {
            return;
        }

        ArrayList<String> result = data.getStringArrayListExtra("photo_picker_result");
        // An empty result, or one that would go past the 50-photo limit, is dropped as a whole,
        // not cut down to fit.
        if ((null == result) || (result.size() < 1) || checkPhotoLimit(result.size())) {
            return;
        }

        hasModified = true;
        // The edit button stays disabled until updatePhotoState finds no photo still uploading.
        updateEditButton(false);
        ArrayList<ImageInfoVo> picks = new ArrayList<ImageInfoVo>();
        ImageInfoVo info = null;

        for (int index = 0; index < result.size(); index++) {
            info = new ImageInfoVo();
            // Each picked path becomes a local file URL and starts out as uploading (2).
            info.ImageUrl =  "file:///" + result.get(index);
            info.photoStatus = 2;
            picks.add(info);
        }
        // With no cover yet, the first pick becomes the cover: it is flagged and given index -1,
        // and showPhotoGrid then moves it out of photos into coverPhoto.
        if (null == coverPhoto) {
            photos.clear();
            photos.addAll(picks);
            photos.get(0).Cover = 1;
            photos.get(0).index = -1;
            showPhotoGrid();
        } else {
            photos.addAll(picks);
            photoAdapter.addAll(picks);
        }
        // The list is reused to collect everything to upload: the cover if it is still uploading,
        // then every grid photo, whatever its state.
        picks.clear();

        if ((null != coverPhoto) && (2 == coverPhoto.photoStatus)) {
            picks.add(coverPhoto);
        }

        for (int index = 0, count = photoAdapter.getCount(); index < count; index++) {
            // Each grid photo's index is reset to its adapter position, so the upload callbacks
            // can find it again through updatePhotoState.
            photoAdapter.getItem(index).index = index;
            picks.add(photoAdapter.getItem(index));
        }

        startUpload(picks);
    }

    /**
     * 开始上传照片
     */
    private void startUpload(ArrayList<ImageInfoVo> pickList) {
        // Any running task is cancelled before the new one starts. Photos it still held that are
        // in state 2 are queued again below, because only status 2 is added.
        if (null != uploadTask) {
            uploadTask.cancel();
        }
        uploadTask = new PhotoUploadTask(houseId);
        for (ImageInfoVo image : pickList) {
            if (2 == image.photoStatus) {
                uploadTask.addPhoto(image);
            }
        }
        uploadTask.setCallback(new UploadCallback(this));
        uploadTask.start();
    }

    /**
     * 更新上传结果
     */
    private void updatePhotoState(int photoIndex, long photoId, int photoState) {

        // Index -1 updates the cover; any other index updates that grid position, which gets the
        // server Id and the new status.
        if (-1 == photoIndex) {
            if (null != coverPhoto) {
                coverPhoto.Id = photoId;
                coverPhoto.photoStatus = photoState;
                updateCoverView();
            }
        } else if ((null != photoAdapter) && (photoAdapter.getCount() > 0) && (null != photoAdapter.getItem(photoIndex))) {
            photoAdapter.getItem(photoIndex).Id = photoId;
            photoAdapter.getItem(photoIndex).photoStatus = photoState;
            photoAdapter.notifyDataSetChanged();
        }

        // The edit button comes back only after the last upload has finished, whether it succeeded
        // or failed.
        if (!hasUploadingPhoto()) {
            updateEditButton(true);
        }
    }

    /** 处理照片编辑页返回的结果 */
    private void handleEditorResult(Intent data) {
        if (null == data) {
            return;
        }
        // A missing index means -1, so the result is applied to the cover.
        int photoIndex = data.getIntExtra("photo_index", -1);
        int isCover = data.getIntExtra("is_cover_photo", 0);
        String description = data.getStringExtra("photo_intro");

        if (-1 != photoIndex) {
            if ((null == photoAdapter) || (photoAdapter.getCount() < 1) || (photoAdapter.getItem(photoIndex) == null)) {
                return;
            }
            ImageInfoVo info = photoAdapter.getItem(photoIndex);
            info.Description = description;
            // A changed cover flag swaps this photo with the current cover; otherwise only the
            // description changes and the grid is redrawn.
            if (info.Cover != isCover) {
                info.Cover = isCover;
                swapCover(photoIndex);
            } else {
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            if (null != coverPhoto) {
                coverPhoto.Description = description;
                updateCoverView();
            }
        }

        // Set even when nothing visible changed, as soon as the editor returned a result.
        hasModified = true;
    }

    /**
     * 将指定照片与当前封面互换
     */
    private void swapCover(int photoIndex) {

        // The chosen grid photo and the old cover change places: the old cover gets Cover 0 and
        // takes over the grid position, and the chosen photo is shown in the header.
        if ((null == coverPhoto) || (null == photoAdapter) || (photoAdapter.getCount() < 1)) {
            return;
        }

        ImageInfoVo newCover = photoAdapter.getItem(photoIndex);
        coverPhoto.Cover = 0;
        photoAdapter.set(photoIndex, coverPhoto);
        coverPhoto = newCover;
        updateCoverView();
    }

    /**
     * 请求修改照片信息
     */
    private void requestEditInfo(ImageInfoVo image) {

        // Sends the photo's server Id, cover flag and description; the reply is handled in
        // onTaskPost under editImageInfo.
        EditImageInfoReq req = new EditImageInfoReq();
        req.AccessToken = Account.getInstance().getAccessToken();
        req.ImageId = image.Id;
        req.IsCover = image.Cover;
        req.Description = image.Description;

        request(req, ApartmentAPI.editImageInfo, true);
    }

    /**
     * 请求删除图片
     */
    final void requestDeleteImage(long imageId, int photoIndex) {
        if (null == requestOption) {
            requestOption = new RequestOption();
        }
        if (null == requestParams) {
            requestParams = new JSONObject();
        }
        // The shared params object is cleared so that no key from an earlier delete is sent again.
        requestParams.clear();
        requestParams.put("ImageId", imageId);
        requestOption.setJsonParam(requestParams);
        // The photo index travels as the request tag and comes back in onTaskPost to
        // refreshAfterDelete.
        requestOption.setTag(photoIndex);
        request(requestOption, ApartmentAPI.deleteImage, true);
    }

    /**
     * 处理删除照片的回应
     */
    private void handleDeleteResponse(JSONObject result, int photoIndex) {
        try {
            // An ImageCount of 0 means the server holds no photos for the house, so editing is
            // switched off. If reading the reply throws, the list is not refreshed.
            if (0 == result.getIntValue("ImageCount")) {
                editButton.setText(R.string.label_edit);
                updateEditButton(false);
            }
        } catch (Exception e) {
            return;
        }
        refreshAfterDelete(photoIndex);
    }

    /**
     * 刷新照片列表
     */
    final void refreshAfterDelete(int photoIndex) {

        // When the cover is deleted, the first grid photo is promoted. If it already has a server
        // Id it goes through editImageInfo and the view is refreshed on the reply; if not, only
        // the views are refreshed.
        if (-1 == photoIndex) {
            if ((null != photoAdapter) && (photoAdapter.getCount() > 0)) {
                coverPhoto = photoAdapter.getItem(0);
                coverPhoto.Cover = 1;
                if (0 != coverPhoto.Id) {
                    requestEditInfo(coverPhoto);
                } else {
                    updateCoverView();
                    photoAdapter.refreshItem(0);
                }
            } else {
                // With no grid photo left to promote, the screen goes back to the empty state.
                coverPhoto = null;
                showEmptyState();
            }
        } else {
            if ((null != photoAdapter) && (photoAdapter.getCount() > 0)) {
                photoAdapter.refreshItem(photoIndex);
            }
        }

        hasModified = true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int photoIndex, long l) {
        ImageInfoVo info = photoAdapter.getItem(photoIndex);
        // Only photos in the normal state (0) open the editor, so taps during upload, failure or
        // edit mode are ignored.
        if ((null != info) && (0 == info.photoStatus)) {
            openPhotoEditor(photoIndex);
        }
    }

    private void goBack() {

        // An upload in progress takes priority: the warning dialog is shown and nothing else
        // happens.
        if (checkUploadingBeforeLeave()) return;

        if (isEditing) {
            // In edit mode, a first back press closes an open delete dialog, and a back press with
            // no dialog open leaves edit mode.
            if ((null != loadingDialog) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            } else {
                exitEditMode();
            }

        } else if (countPhotos() < 5) {
            DialogUtil.showDialog(this, "",
                    getString(R.string.add_photo_prompt),
                    R.string.btn_confirm_to_leave, R.string.btn_continue_uploading, new LeaveConfirmListener(this));
        } else {
            finishWithResult();
        }
    }

    /**
     * 返回上一页
     */
    final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("hasModification", hasModified);
        setResult(RESULT_OK, data);
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            // The back key goes to goBack instead of super.onKeyDown, so whether the screen closes
            // is decided there.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 在离开页面时，判断是否存在正在上传的照片
     */
    public boolean checkUploadingBeforeLeave() {
        if (hasUploadingPhoto()) {
            DialogUtil.showDialog(this, "",
                    getString(R.string.has_uploading_image),
                    R.string.btn_confirm_to_logout, R.string.btn_continue_uploading, new UploadingWarningListener(this));
            return true;
        }
        return false;
    }

    /**
     * 检查是否存在正在上传的照片
     */
    private boolean hasUploadingPhoto() {
        if ((null != coverPhoto) && (2 == coverPhoto.photoStatus)) {
            return true;
        }

        if ((null == photoAdapter) || (photoAdapter.getCount() < 1)) {
            return false;
        }

        for (int index = 0; index < photoAdapter.getCount(); index++) {
            if (2 == photoAdapter.getItem(index).photoStatus) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running upload so it does not outlive the activity.
        if (null != uploadTask) {
            uploadTask.cancel();
        }
    }

    /**
     * 检查是否达到照片上限
     */
    public boolean checkPhotoLimit(int newCount) {

        // The limit is 50 including the cover, which the + 1 accounts for: for example, 47 grid
        // photos + 1 + 3 new = 51, which is refused. No limit applies before the adapter exists.
        if (null != photoAdapter
                && (photoAdapter.getCount() + 1 + newCount) > 50) {
            DialogUtil.showDialog(this, "",
                    getString(R.string.you_can_only_upload_num_images, 50));
            return true;
        }
        return false;
    }

    /**
     * 获取当前已上传的照片数
     */
    public int countPhotos() {
        // The cover counts as 1 whatever its state, while grid photos count only when they are
        // neither uploading (2) nor failed (3); for example, a cover plus 6 grid photos with 2
        // uploading and 1 failed gives 1 + 3 = 4.
        int height = null != coverPhoto ? 1 : 0;
        if ((null != photoAdapter) && (photoAdapter.getCount() > 0)) {
            for (int index = 0; index < photoAdapter.getCount(); index++) {
                if ((3 != photoAdapter.getItem(index).photoStatus)
                        && (2 != photoAdapter.getItem(index).photoStatus)) {
                    ++height;
                }
            }
        }
        return height;
    }
}
