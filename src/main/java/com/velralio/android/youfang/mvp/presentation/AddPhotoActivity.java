/*
 * Manages the photo grid of one house: it loads the image list passed in the intent, uploads newly
 * picked local files through a shared UploadFileListTask, and lets images be retried, edited,
 * deleted or reordered before the uploaded ones are handed back. Picked photos enter MyAdapter's
 * list in uploading state with a sequence number, and uploadCallBack matches server results to
 * entries by that number, marking each one normal or failed. Edit mode snapshots the list in
 * startEdit, dragging in ItemTouchCallback swaps list entries, and completeEdit then sends the new
 * id order, restores the snapshot, or just stops. Leaving goes through onClickBack, which either
 * returns the normal images as the result or, through giveUpOperate, asks the server to roll back
 * to the original image set and closes without a result.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.UploadFileListTask;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.utils.UploadInterface;
import com.velralio.android.specialhouse.utils.UploadRequest;
import com.velralio.android.specialhouse.utils.UploadSeqGenerator;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housemanage.DeleteImageReq;
import com.velralio.android.youfang.mvp.data.entity.housemanage.DeleteImageResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.UpdateImageSortReqBody;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseImage;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.RollbackImageListReq;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.utils.HouseImageStatus;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 添加照片
 */
public class AddPhotoActivity extends BaseMvpActivity {
    /**
     * Key used both for the incoming image list read in onCreate and for the outgoing result list
     * that back() puts in the result intent.
     */
    public static final String HOUSE_IMAGE_LIST = "house_image_list";
    public static final String HOUSE_ID = "house_id";

    /**
     * Request codes that onActivityResult switches on: 0 for the external photo picker, 1 for the
     * per-photo editing page.
     */
    protected static final int REQUEST_CODE_ADD_PHOTO = 0;
    protected static final int REQUEST_CODE_EDIT_PHOTO = 1;

    /**
     * 上传图片数量上限
     */
    public static final int MAX_IMAGE_NUMBER_TO_UPLOAD = 50;
    /**
     * Lower bound checked only in onClickBack: once houseStatus is above UNFILLED, leaving with
     * fewer than this many counted images shows the warning dialog.
     */
    public static final int MIN_IMAGE_NUMBER_TO_UPLOAD = 5;

    /**
     * Read from the "extra_key_house_status" extra, which defaults to 0, and compared against
     * HouseStatus.UNFILLED when leaving.
     */
    private byte houseStatus;
    private long mHouseId;
    /**
     * Created by ensureUploadTask on the first upload, shared by the picker path and the retry
     * path, and quit in onDestroy. While it still holds requests, the edit button is disabled and
     * leaving asks for confirmation.
     */
    UploadFileListTask uploadTask;
    @BindView(R.id.common_reset)
    TextView editTextView;

    @BindView(R.id.tv_add_photo)
    TextView addTextView;

    @BindView(R.id.ll_add_photo_no_photo)
    LinearLayout noDataLayout;
    @BindView(R.id.rv_photos)
    RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Snapshot of the adapter list taken in startEdit. completeEdit compares against it to detect
     * reordering and restores it on back press or a failed sort request. Deletions also remove
     * entries from it so that a restore cannot bring back a deleted image.
     */
    private ArrayList<ImageInfoVo> mImgList;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Shallow copy of the list received in the intent, used by hasModified and as the image set
     * sent in the rollback request.
     */
    private List<ImageInfoVo> initImageList;

    /**
     * Created once and reused; only its positive listener is replaced on each use.
     */
    ConfirmDialog deleteConfirmDialog;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests are issued directly from this activity through handler
        // objects.
        return null;
    }

    @OnClick(R.id.tv_add_photo)
    public void onClickAddPhoto() {
        // Passing 0 only checks the current count, so the picker opens whenever the grid holds 50
        // or fewer items. The limit for the picked batch is checked in onAddPhotoBack.
        if (isMoreThanMax(0)) {
            return;
        }

        Intent in = new Intent();

        // The picker is addressed by explicit component name in another package. Its result
        // arrives under REQUEST_CODE_ADD_PHOTO as a "photo_picker_result" string list.
        in.setComponent(
                new ComponentName(
                        IntentAction.PACKAGE_NAME,
                        "com.velralio.android.specialhouse.activity.landlord.PhotoPickerActivity"));
        startActivityForResult(in, REQUEST_CODE_ADD_PHOTO);
    }

    @OnClick(R.id.tv_photo_rule)
    public void onClickPhotoRule() {
        gotoPhotoRulePage();
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        // Branches are checked in order and only the first match acts: pending uploads, then edit
        // mode, then too few images for a house past UNFILLED, then a plain exit with the uploaded
        // list.
        if (uploadTask != null && uploadTask.hasRequest()) {
            // The negative button leaves through back() while uploads are still queued, so only
            // images already in normal state are returned. The positive button just dismisses, and
            // the uploads continue.
            ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this).setMessage(getString(com.velralio.android.specialhouse.landlord.R.string.has_uploading_image)).setNegativeButton("确定退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    back();
                    return;
                }
            }).setPositiveButton("继续上传", null).create();
            confirmDialog.show();
            return;
        } else if (myAdapter.isEditing()) {
            // In edit mode, back only ends editing: the order from before editing is restored and
            // the activity stays open.
            completeEdit(true);
            return;
        } else if (houseStatus > HouseStatus.UNFILLED.getStatus() && getCurrentNormalCount() < MIN_IMAGE_NUMBER_TO_UPLOAD) {
            ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this).setMessage(getString(com.velralio.android.specialhouse.landlord.R.string.add_photo_prompt)).setNegativeButton(getString(com.velralio.android.specialhouse.landlord.R.string.btn_confirm_to_leave), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    giveUpOperate();
                    return;
                }
            }).setPositiveButton(getString(com.velralio.android.specialhouse.landlord.R.string.btn_continue_uploading), null).create();
            confirmDialog.show();
            return;
        } else {
            back();
            return;
        }
    }

    /**
     * 用户是否修改过图片列表
     *
     * @return
     */
    private boolean hasModified() {
        // The difference is taken both ways, so the result is true if either list has an element
        // the other lacks, as reported by CollectionUtil.getDifferenceList.
        List<ImageInfoVo> oldList = initImageList;
        List<ImageInfoVo> list = myAdapter.getList();
        return !CollectionUtil.isEmpty(CollectionUtil.getDifferenceList(oldList, list))
                || !CollectionUtil.isEmpty(CollectionUtil.getDifferenceList(list, oldList));

    }

    /**
     * 放弃修改
     */
    private void giveUpOperate() {
        if(hasModified()) {
            showLoading();
            // The rollback request carries the house id, the ids of every non-null image from the
            // original list, and the id of an original image marked as cover. If several have
            // Cover 1, the last one wins because the loop overwrites.
            RollbackImageListReq req = new RollbackImageListReq();
            req.HouseId = mHouseId;
            List<ImageInfoVo> oldList = initImageList;
            if (CollectionUtil.isNotEmpty(oldList)) {
                List<Long> rollbackImages = new ArrayList<>();
                for (ImageInfoVo im : oldList) {
                    if (im != null) {
                        rollbackImages.add(im.Id);
                        if (1 == im.Cover) {
                            req.coverImageId = im.Id;
                        }
                    }
                }
                req.ImageIdList = rollbackImages;
            }
            // Success and failure end the same way: the activity closes without setting a result,
            // so the caller gets the default RESULT_CANCELED. The isFinishing check skips UI work
            // once the activity is already finishing.
            new BaseRespHandler<>(req).execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    if (!isFinishing()) {
                        hideLoading();
                        rollbackDataAndBack();
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (!isFinishing()) {
                        hideLoading();
                        rollbackDataAndBack();
                    }
                }
            });
        } else {
            // Nothing changed, so no request is needed and the activity simply closes.
            rollbackDataAndBack();
        }
    }

    private void rollbackDataAndBack() {
        finish();
    }

    private void back() {
        Intent intent = new Intent();
        // Only images in normal state go back to the caller, so uploading and failed items are
        // left out of the result.
        intent.putParcelableArrayListExtra(HOUSE_IMAGE_LIST, getBackImage());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void gotoPhotoRulePage() {
        startActivity(new Intent(this, PhotoVerifyRulesActivity.class));
    }

    /**
     * 跳转到附加描述页面
     *
     * @param index
     */
    private void gotoEditPhotoDescPage(int index) {
        ImageInfoVo imageInfoVo = myAdapter.getItem(index);
        // Only normal-state items open the editing page. A tap on an uploading or failed item does
        // nothing through this path.
        if (imageInfoVo != null && imageInfoVo.photoStatus == ImageInfoVo.PHOTO_STATUS_NORMAL) {
            Intent in = new Intent(this, HousePhotoEditingActivity.class);
            // The editing page returns "photo_index" with its result so that onActivityResult can
            // find the same list entry again.
            in.putExtra("photo_index", index);
            in.putExtra("photo_object", imageInfoVo);
            startActivityForResult(in, REQUEST_CODE_EDIT_PHOTO);
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same checks as the header back button.
        onClickBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_add_photo_new);
        ButterKnife.bind(this);
        editTextView.setText(com.velralio.android.specialhouse.landlord.R.string.label_edit);
        editTextView.setTextColor(getResources().getColor(com.velralio.android.specialhouse.landlord.R.color.landlord_theme_orange_FF7647));
        editTextView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(com.velralio.android.specialhouse.landlord.R.id.common_head_title)).setText(com.velralio.android.specialhouse.landlord.R.string.title_add_photo);
        // Three columns. The span lookup gives position 0 the full row width, so the first cell
        // spans all three columns.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each side gets half of 10dp, so two neighbouring cells add up to the full gap.
                // With integer division an odd pixel value loses one pixel: for example, 25 px
                // gives 12 px per side and a 24 px gap.
                int divider10dp = PixelUtil.dp2px(10, getApplicationContext());
                outRect.set(divider10dp / 2, divider10dp / 2, divider10dp / 2, divider10dp / 2);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        myAdapter = new MyAdapter();
        // The adapter is wrapped so that a footer with the photo-rule link can follow the grid.
        // Position checks below use the wrapper's counts, not the adapter's.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(myAdapter);
        FrameLayout mFooter = (FrameLayout) View.inflate(this, com.velralio.android.specialhouse.landlord.R.layout.footer_add_photo_grid, null);
        TextView tvPhotoRule = (TextView) mFooter.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_photo_rule);
        tvPhotoRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPhotoRulePage();
            }
        });
        headerAndFooterWrapper.addFooterView(mFooter);
        // Long-press dragging is turned off in ItemTouchCallback, so a drag starts only through
        // startDrag in the gesture listener below.
        ItemTouchCallback callback = new ItemTouchCallback(myAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
            }

            @Override
            public void onLongpress(RecyclerView.ViewHolder holder) {
                if (myAdapter.isEditing()) {
                    int position = holder.getLayoutPosition();
                    int itemCount = headerAndFooterWrapper.getItemCount();
                    int headerCount = headerAndFooterWrapper.getHeaderCount();
                    int footerCount = headerAndFooterWrapper.getFooterCount();
                    // Only positions strictly between headerCount and itemCount - footerCount can
                    // be dragged. Example: 0 headers, 1 footer and 6 wrapper items allow positions
                    // 1 to 4, so the item at position 0 and the footer never start a drag.
                    if (position > headerCount && position < (itemCount - footerCount)) {
                        itemTouchHelper.startDrag(holder);
                    }
                }
            }
        });

        recyclerView.setAdapter(headerAndFooterWrapper);

        // Missing extras fall back to status 0 and house id 0.
        houseStatus = getIntent().getByteExtra("extra_key_house_status", (byte) 0);
        mHouseId = getIntent().getLongExtra(HOUSE_ID, 0L);
        List<ImageInfoVo> list = getIntent().getParcelableArrayListExtra(HOUSE_IMAGE_LIST);
        if (CollectionUtil.isNotEmpty(list)) {
            // ArrayList.clone is shallow, so initImageList holds the same element objects as the
            // adapter. Later changes to an element's fields, such as description or cover, are
            // seen through both lists, while adds, removes and reorders of the adapter list are
            // not.
            initImageList = (ArrayList<ImageInfoVo>) ((ArrayList<ImageInfoVo>) list).clone();
        } else {
            initImageList = new ArrayList<>();
        }
        // A null list is allowed: getItemCount reports 0, and addList later adopts the first
        // uploaded batch as the list.
        myAdapter.setList((ArrayList<ImageInfoVo>) list);
        refreshRecyclerViewAndNull();

        // With no photos at all, the rules page opens on top right away.
        if (myAdapter.getItemCount() == 0) {
            gotoPhotoRulePage();
        }
    }

    private void refreshRecyclerViewAndNull() {
        // Switches between the grid and the empty-state layout; called after items are added or
        // deleted.
        if (myAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the upload task started by ensureUploadTask, if one was ever created.
        if (uploadTask != null) {
            uploadTask.quit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_PHOTO:
                    onAddPhotoBack(data);
                    break;
                case REQUEST_CODE_EDIT_PHOTO:
                    List<ImageInfoVo> list = myAdapter.getList();
                    // Index into the adapter list; -1 when the extra is missing.
                    int mPhotoIndex = data.getIntExtra("photo_index", -1);
                    //编辑界面删除后返回的处理逻辑
                    if (data.getBooleanExtra("extra_key_delete_success", false)) {
                        myAdapter.deletePositionImpl(mPhotoIndex);
                        refreshRecyclerViewAndNull();
                        return;
                    }
                    ImageInfoVo imageInfoVo = list.get(mPhotoIndex);
                    imageInfoVo.Description = data.getStringExtra("photo_intro");
                    // Only this image's Cover field is written; a value of 1 also moves the image
                    // to the front.
                    int coverState = data.getIntExtra("is_cover_photo", 0);
                    imageInfoVo.Cover = coverState;
                    //如果返回的是设置为封面
                    if (1 == coverState) {
                        // Example: setting the image at index 4 as cover removes it and inserts it
                        // at index 0, shifting the previous indexes 0 to 3 up by one. The whole
                        // grid is rebound because many positions change.
                        list.remove(imageInfoVo);
                        list.add(0, imageInfoVo);
                        headerAndFooterWrapper.notifyDataSetChanged();
                    } else {
                        headerAndFooterWrapper.notifyItemChanged(mPhotoIndex);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void onAddPhotoBack(Intent data) {
        if (data != null) {
            ArrayList<String> imageUrlList = data.getStringArrayListExtra("photo_picker_result");
            if (imageUrlList != null && imageUrlList.size() != 0) {
                // The limit covers everything already in the grid plus the batch. Example: 48
                // items plus 3 picked gives 51, which is above 50, so the whole batch is rejected
                // with a dialog and nothing is added.
                if (isMoreThanMax(imageUrlList.size())) {
                    ConfirmDialog dialog = new ConfirmDialog.Builder(getContext()).setMessage((CharSequence) getString(
                            com.velralio.android.specialhouse.landlord.R.string.you_can_only_upload_num_images, new Object[]{MAX_IMAGE_NUMBER_TO_UPLOAD})).setPositiveButton("确定", null).create();
                    dialog.show();
                } else {
                    ArrayList<ImageInfoVo> imagesToUpload = new ArrayList();
                    List<UploadRequest> uploadRequests = new ArrayList();
                    // Computed once before the loop, so at most the first picked image is flagged
                    // as first, and only when no normal image outside audit failure exists.
                    boolean hasExistFirst = getCurrentNormalCount() > 0;

                    for (int i = 0; i < imageUrlList.size(); i++) {
                        ImageInfoVo item = new ImageInfoVo();
                        String filePath = imageUrlList.get(i);
                        item.ImageUrl = ImageScheme.FILE.wrap(filePath);
                        item.photoStatus = ImageInfoVo.PHOTO_STATUS_UPLOADING;
                        // The sequence number links the grid entry to its UploadRequest;
                        // uploadCallBack later finds the entry by this number.
                        item.sequence = UploadSeqGenerator.getSeq();
                        JSONObject param = new JSONObject();
                        param.put("HouseId", mHouseId);
                        param.put("Uid", Account.getInstance().getUserId());
                        param.put("TagType", 1);
                        // Example: with no counted images and three picked, FirstFlag goes out as
                        // "Y", "N", "N". With at least one counted image, every picked image gets
                        // "N".
                        param.put("FirstFlag", hasExistFirst ? "N" : (i == 0 ? "Y" : "N"));
                        UploadRequest uploadRequest = (new UploadRequest()).setServerUrl(UploadImageApi.publishHouseImg.getUrl()).setFilePath(filePath).setSequence(item.sequence).setParam(param).setUploadInterface(new UploadInterface() {
                            public void onUploadCallBack(int seq, String result) {
                                uploadCallBack(seq, result);
                            }
                        });
                        imagesToUpload.add(item);
                        uploadRequests.add(uploadRequest);
                    }
                    // Items are shown as uploading before the requests are queued, so the entries
                    // are already in the list when results come back.
                    myAdapter.addList(imagesToUpload);
                    refreshRecyclerViewAndNull();
                    upload(uploadRequests);
                }
            }
        }
    }

    /**
     * The result text is parsed as a HouseImage. A parse failure yields null, which
     * onUploadCallback treats as a failed upload with a default message. The edit button state is
     * then rechecked, since this may have been the last pending request.
     */
    private void uploadCallBack(int seq, String result) {
        HouseImage houseImage;
        try {
            houseImage = JSONObject.parseObject(result, HouseImage.class);
        } catch (Exception e) {
            e.printStackTrace();
            houseImage = null;
        }

        this.myAdapter.onUploadCallback(seq, houseImage);
        this.checkUploading();
    }

    private void upload(List<UploadRequest> requests) {
        // An empty batch queues nothing but still refreshes the edit button state.
        if (CollectionUtil.isNotEmpty(requests)) {
            ensureUploadTask();
            uploadTask.appendRequest(requests);
        }
        checkUploading();
    }

    private void ensureUploadTask() {
        // The task is created and started once, on first use; later requests are appended to the
        // same task.
        if (uploadTask == null) {
            uploadTask = new UploadFileListTask();
            uploadTask.start();
        }
    }

    /**
     * Retry path for one failed item. It reuses the item's existing sequence so that the callback
     * updates the same entry, and it sends FirstFlag "Y" only for position 0.
     */
    private void upload(int position, ImageInfoVo imageInfoVo) {
        if (imageInfoVo != null) {
            JSONObject param = new JSONObject();
            param.put("HouseId", mHouseId);
            param.put("Uid", Account.getInstance().getUserId());
            param.put("TagType", 1);
            param.put("FirstFlag", position == 0 ? "Y" : "N");
            // Only local files are sent again: the check looks for the lowercase scheme name
            // "file" in the URL, and the path handed to the request is the URL passed through
            // ImageScheme.FILE.crop. Any other URL queues nothing.
            if (imageInfoVo.ImageUrl.contains(ImageScheme.FILE.name().toLowerCase())) {
                String path = ImageScheme.FILE.crop(imageInfoVo.ImageUrl);
                UploadRequest uploadRequest = (new UploadRequest()).setServerUrl(UploadImageApi.publishHouseImg.getUrl()).setFilePath(path).setSequence(imageInfoVo.sequence).setParam(param).setUploadInterface(new UploadInterface() {
                    public void onUploadCallBack(int seq, String result) {
                        uploadCallBack(seq, result);
                    }
                });
                ensureUploadTask();
                uploadTask.appendRequest(uploadRequest);
            }
        }

        checkUploading();
    }

    private void checkUploading() {
        // The edit button stays disabled while the task still holds requests, so edit mode cannot
        // be toggled from the button during uploads.
        if (uploadTask != null && uploadTask.hasRequest()) {
            setEditBtnEnable(false);
        } else {
            setEditBtnEnable(true);
        }

    }

    private void setEditBtnEnable(boolean enable) {
        editTextView.setEnabled(enable);
        // The colour follows the enabled state: theme orange when enabled, grey when disabled.
        editTextView.setTextColor(getResources().getColor(enable ? com.velralio.android.specialhouse.landlord.R.color.landlord_theme_orange_FF7647 : com.velralio.android.specialhouse.landlord.R.color.theme_label_grey));

    }

    /**
     * 响应编辑按钮点击，进入或者单签删除模式
     */
    @OnClick(R.id.common_reset)
    public void onClickEdit() {
        // The mode is taken from the button's current label, which startEdit and stopEdit switch
        // between label_edit and label_done.
        String text = editTextView.getText().toString();
        //开始进行编辑
        if (getString(com.velralio.android.specialhouse.landlord.R.string.label_edit).equals(text)) {
            startEdit();
        } else if (getString(com.velralio.android.specialhouse.landlord.R.string.label_done).equals(text)) {
            //结束编辑，提交图片顺序到服务端
            completeEdit(false);
        }
    }


    /**
     * 点击返回按钮的时候返回上传成功的图片
     *
     * @return
     */
    private ArrayList<ImageInfoVo> getBackImage() {
        // Keeps normal-state images, including ones that failed audit. getCurrentNormalCount, by
        // contrast, leaves those out.
        ArrayList<ImageInfoVo> normalList = new ArrayList<>();
        ArrayList<ImageInfoVo> list = myAdapter.getList();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ImageInfoVo imageInfoVo = list.get(i);
                if (imageInfoVo != null && imageInfoVo.photoStatus == ImageInfoVo.PHOTO_STATUS_NORMAL) {
                    normalList.add(imageInfoVo);
                }
            }
        }
        return normalList;
    }

    /**
     * 获取目前上传成功且正常状态的图片数量
     *
     * @return
     */
    private int getCurrentNormalCount() {
        // Counts images that finished uploading and whose AuditStatus is not FAIL. This count
        // drives the minimum check on leaving and the FirstFlag of new uploads.
        if (myAdapter != null) {
            List<ImageInfoVo> list = myAdapter.getList();
            if (CollectionUtil.isNotEmpty(list)) {
                int i = 0;
                for (ImageInfoVo imageInfoVo : list) {
                    if (imageInfoVo != null && imageInfoVo.photoStatus == ImageInfoVo.PHOTO_STATUS_NORMAL
                            && imageInfoVo.AuditStatus != HouseImageStatus.FAIL.getStatus()) {
                        i++;
                    }
                }
                return i;
            }
        }
        return 0;
    }

    /**
     * 开始编辑模式
     */
    private void startEdit() {
        myAdapter.onEditAllChanged(true);
        editTextView.setText(com.velralio.android.specialhouse.landlord.R.string.label_done);
        addTextView.setVisibility(View.GONE);
        // Snapshot for completeEdit. Being a shallow clone, it records order and membership, not
        // field values.
        mImgList = getImgList();
    }

    /**
     * 结束编辑模式
     */
    private void stopEdit() {
        myAdapter.onEditAllChanged(false);
        editTextView.setText(com.velralio.android.specialhouse.landlord.R.string.label_edit);
        addTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取图片集合
     */
    private ArrayList<ImageInfoVo> getImgList() {
        // Returns null when there is no adapter list, which completeEdit treats like an empty
        // list.
        ArrayList<ImageInfoVo> imgList = null;
        if (myAdapter != null) {
            ArrayList<ImageInfoVo> list = myAdapter.getList();
            if (list != null) {
                imgList = (ArrayList<ImageInfoVo>) list.clone();
            }
        }
        return imgList;
    }

    /**
     * 图片排序调用
     */
    private void completeEdit(boolean isBackPress) {
        ArrayList<ImageInfoVo> sort = getImgList();
        //排序前，排序后list为空，或者大小为0，则直接停止编辑
        if (mImgList == null || mImgList.size() <= 0 || sort == null || sort.size() <= 0) {
            stopEdit();
        }
        //排序前后相等则直接停止编辑
        else if (mImgList.equals(sort)) {
            stopEdit();
        }
        else if (isBackPress) {
            if (mImgList != null && mImgList.size() > 0) {
                myAdapter.setList(mImgList);
            }
            stopEdit();
        } else {
            // Only the edit button path sends a new order to the server.
            commitImagesSort(sort);
        }
    }

    public void commitImagesSort(ArrayList<ImageInfoVo> sort) {
        if (sort != null && sort.size() != 0) {
            showLoading();
            // The new order is sent as the list of image ids in grid order.
            final List<Long> sortList = new ArrayList();
            for (ImageInfoVo info : sort) {
                sortList.add(info.Id);
            }
            final UpdateImageSortReqBody req = new UpdateImageSortReqBody();
            req.houseId = mHouseId;
            req.images = sortList;
            (new BaseHandler<UpdateImageSortReqBody, BaseResp>() {
                public UpdateImageSortReqBody getRequestOption() {
                    return req;
                }

                public Class<BaseResp> getResponseClazz() {
                    return BaseResp.class;
                }
            }).execute(new BaseCallBack<BaseResp>() {
                // Editing ends on success and on failure alike. Only a failure puts the pre-edit
                // order back and shows the error message.
                public void onSuccess(BaseResp response) {
                    if (!isFinishing()) {
                        stopEdit();
                        hideLoading();
                    }
                }

                public void onError(Exception e) {
                    if (!isFinishing()) {
                        stopEdit();
                        hideLoading();
                        if (mImgList != null && mImgList.size() > 0) {
                            myAdapter.setList(mImgList);
                        }

                        Toast.makeText(AddPhotoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 是否已经超过最大值
     *
     * @return
     */
    private boolean isMoreThanMax(int insertNum) {
        // The count includes uploading and failed items, not only uploaded ones.
        int currentCount = myAdapter.getItemCount();
        // Strictly greater, so reaching exactly 50 is still allowed.
        if ((currentCount + insertNum) > MAX_IMAGE_NUMBER_TO_UPLOAD) {
            return true;
        } else {
            return false;
        }
    }


    public void ensureDeleteConfirmDialog(final long id, final int position) {
        if (deleteConfirmDialog == null) {
            // Built once with its message and negative button; later calls show the same dialog
            // again.
            deleteConfirmDialog = new ConfirmDialog.Builder(this).setMessage("确定删除").setNegativeButton("取消", null).create();
        }

        // Replaced on every call so that confirming acts on the id and position of the image
        // tapped last.
        deleteConfirmDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                confirmDeleteImage(id, position);
            }
        });
        deleteConfirmDialog.show();
    }

    /**
     * 删除服务器端上传成功的照片
     *
     * @param id
     */
    private void confirmDeleteImage(final long id, final int index) {
        showLoading();
        final DeleteImageReq req = new DeleteImageReq();
        req.ImageId = id;
        (new BaseHandler<DeleteImageReq, DeleteImageResponse>() {
            @NonNull
            public DeleteImageReq getRequestOption() {
                return req;
            }

            @NonNull
            public Class<DeleteImageResponse> getResponseClazz() {
                return DeleteImageResponse.class;
            }
        }).execute(new BaseCallBack<DeleteImageResponse>() {
            public void onSuccess(DeleteImageResponse response) {
                if (!isFinishing()) {
                    hideLoading();
                    // When the server reports no images left and edit mode is on, edit mode ends
                    // before the local removal.
                    int mCurrImageCount = response.ImageCount;
                    if (mCurrImageCount == 0 && myAdapter.isEditing()) {
                        stopEdit();
                    }
                    myAdapter.deletePositionImpl(index);
                    refreshRecyclerViewAndNull();
                    // Keeps the edit snapshot in step by removing the first entry with the same
                    // id, so a later restore does not bring the deleted image back.
                    if (mImgList != null && mImgList.size() > 0) {
                        int count = mImgList.size();

                        for (int i = 0; i < count; ++i) {
                            ImageInfoVo infoVo = mImgList.get(i);
                            if (infoVo.Id == id) {
                                mImgList.remove(i);
                                break;
                            }
                        }

                    }
                }
            }

            public void onError(Exception e) {
                if (!isFinishing()) {
                    hideLoading();
                    // On failure the item stays in the list and the error goes to handleError.
                    handleError(e);
                }

            }
        });
    }

    public void onClickItemWhenFail(int position) {
        ImageInfoVo imageInfoVo = myAdapter.getItem(position);
        if (imageInfoVo != null) {
            // A failed upload is retried in place: it is marked as uploading, queued again through
            // upload(position, ...), and its cell is redrawn.
            if (imageInfoVo.photoStatus == ImageInfoVo.PHOTO_STATUS_UPLOAD_FAILED) {
                imageInfoVo.photoStatus = ImageInfoVo.PHOTO_STATUS_UPLOADING;
                upload(position, imageInfoVo);
                headerAndFooterWrapper.notifyItemChanged(position);
            } else if (imageInfoVo.photoStatus == ImageInfoVo.PHOTO_STATUS_NORMAL) {
                // A normal image that failed audit opens the editing page instead.
                if (imageInfoVo.AuditStatus == HouseImageStatus.FAIL.getStatus()) {
                    gotoEditPhotoDescPage(position);
                }
            }
        }
    }

    public void onDeletePosition(int position) {
        ImageInfoVo imageInfoVo = myAdapter.getItem(position);
        if (imageInfoVo != null) {
            // An Id of 0 gets a local delete with no confirmation and no server request, and the
            // matching snapshot entry is removed by identity.
            if (0l == imageInfoVo.Id) {
                myAdapter.deletePositionImpl(position);
                refreshRecyclerViewAndNull();
                if (mImgList != null) {
                    for (int i = 0; i < mImgList.size(); ++i) {
                        if (mImgList.get(i) == imageInfoVo) {
                            mImgList.remove(i);
                            break;
                        }
                    }
                }
                return;
            }
            // Any other id asks for confirmation before the server delete.
            ensureDeleteConfirmDialog(imageInfoVo.Id, position);
        }
    }

    /**
     * Drag-only callback: long-press dragging and swiping are off, drags start from the long-press
     * listener, and onMove swaps entries directly in the adapter's list.
     */
    private class ItemTouchCallback extends ItemTouchHelper.Callback {

        private MyAdapter mAdapter;

        public ItemTouchCallback(MyAdapter adapter) {
            mAdapter = adapter;
        }


        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // In a grid, items can move in four directions; otherwise only vertically. Swipe flags
            // are 0 either way.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            boolean moved = false;
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

            int itemCount = headerAndFooterWrapper.getItemCount();
            int headerCount = headerAndFooterWrapper.getHeaderCount();
            int footerCount = headerAndFooterWrapper.getFooterCount();
            // A move from or to the position equal to headerCount, or into the footer, is refused,
            // so the item at that position stays where it is.
            if (fromPosition == headerCount || fromPosition >= (itemCount - footerCount)) {
                return moved;
            }

            if (toPosition == headerCount || toPosition >= (itemCount - footerCount)) {
                return moved;
            }


            List<ImageInfoVo> imgList = mAdapter.getList();
            if (imgList == null || imgList.size() == 0) {
                return moved;
            }

            // A move across several cells is done as adjacent swaps, each converted to a list
            // index by subtracting headerCount. Example with 0 headers: moving from 1 to 3 swaps 1
            // with 2, then 2 with 3, carrying the item to index 3.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    // Swaps that would touch the pinned position or the footer are skipped.
                    if (i < (itemCount - footerCount) && i > headerCount && (i + 1) < (itemCount - footerCount) && (i + 1) > headerCount) {
                        Collections.swap(imgList, i - headerCount, i + 1 - headerCount);
                    }
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    if (i < (itemCount - footerCount) && i > headerCount && (i - 1) < (itemCount - footerCount) && (i - 1) > headerCount) {
                        Collections.swap(imgList, i - headerCount, i - 1 - headerCount);
                    }
                }
            }
            // The wrapper is told of the move only when both ends are inside the movable range;
            // the method then reports the move as done.
            if (fromPosition > headerCount && fromPosition < (itemCount - footerCount) && toPosition > headerCount && toPosition < (itemCount - footerCount)) {
                headerAndFooterWrapper.notifyItemMoved(fromPosition, toPosition);
            }
            moved = true;
            return moved;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }

    /**
     * Looks up the same view ids whichever layout was inflated, so both the header layout and the
     * item layout need them. The listeners set in onCreateViewHolder would otherwise hit null
     * views.
     */
    private static final class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView houseImageView;
        ImageView deleteImageView;
        View blackCoverLayer;

        //上传中的进度条
        ProgressBar uploadProgress;

        //上传失败显示的文本
        TextView failTextView;
        RelativeLayout failLayout;
        TextView createTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            houseImageView = (ImageView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.iv_house_photo_item);
            blackCoverLayer = itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.v_black_layer);
            deleteImageView = (ImageView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.iv_photo_delete);
            uploadProgress = (ProgressBar) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.pb_upload_photo);
            failTextView = (TextView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_upload_failed);
            failLayout = (RelativeLayout) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.rl_message);
            createTextView = (TextView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_create_time);
        }
    }

    /**
     * Feeds every touch event into a gesture detector and turns single taps and long presses into
     * callbacks with the ViewHolder under the finger.
     */
    private abstract class OnRecyItemClickListener implements RecyclerView.OnItemTouchListener {
        private RecyclerView mRecyclerView;
        private GestureDetectorCompat mGestureDetectorCompat;

        public OnRecyItemClickListener(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemTouchGestureListener());
        }

        public abstract void onItemClick(RecyclerView.ViewHolder holder);

        public abstract void onLongpress(RecyclerView.ViewHolder holder);

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning false leaves the touch stream to the RecyclerView, its children and the
            // ItemTouchHelper; this listener only observes.
            mGestureDetectorCompat.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetectorCompat.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        private class ItemTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps that land between cells find no child and are ignored.
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                    onItemClick(holder);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());

                if (child != null) {
                    RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                    onLongpress(holder);
                }
            }
        }
    }

    /**
     * Holds the image list the whole screen works on. Changes notify the wrapper rather than this
     * adapter, since the wrapper is what the RecyclerView shows.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * Position 0 uses the header layout and spans the full row; every other position uses the
         * item layout.
         */
        private final static int TYPE_TOP = 1;
        private final static int TYPE_NORMAL = 2;

        private ArrayList<ImageInfoVo> list;
        /**
         * Toggled through onEditAllChanged; it controls the delete icons and long-press dragging.
         */
        private boolean editStatus = false;

        public ArrayList<ImageInfoVo> getList() {
            return list;
        }


        /**
         * 判断是否处于编辑状态
         *
         * @return
         */
        public boolean isEditing() {
            return editStatus;
        }

        /**
         * 删除实现，
         *
         * @param position
         */
        private void deletePositionImpl(int position) {
            // Removes by list index and rebinds the whole grid, since later positions shift.
            list.remove(position);
            headerAndFooterWrapper.notifyDataSetChanged();
        }


        public void onEditAllChanged(boolean edit) {
            editStatus = edit;
            headerAndFooterWrapper.notifyDataSetChanged();
        }

        /**
         * 上传照片回调
         *
         * @param seq
         * @param houseImage
         */
        public void onUploadCallback(int seq, HouseImage houseImage) {
            if (list == null) {
                return;
            }
            // A null result, or one with isError set, counts as a failure.
            boolean success = houseImage != null && !houseImage.isError;
            // Only the first entry with a matching sequence is updated. When none matches, for
            // example after the entry was deleted, the result is dropped.
            for (int i = 0; i < list.size(); i++) {
                ImageInfoVo imageInfoVo = list.get(i);
                if (imageInfoVo.sequence == seq) {
                    if (success) {
                        imageInfoVo.photoStatus = ImageInfoVo.PHOTO_STATUS_NORMAL;
                        imageInfoVo.Id = houseImage.imageId;
                    } else {
                        imageInfoVo.photoStatus = ImageInfoVo.PHOTO_STATUS_UPLOAD_FAILED;
                        // The server's errorMessage is shown when a parsed result exists;
                        // otherwise a fixed retry prompt is shown.
                        if (houseImage != null) {
                            imageInfoVo.Message = houseImage.errorMessage;
                        } else {
                            imageInfoVo.Message = "图片上传失败，请点击重试";
                        }
                    }
                    headerAndFooterWrapper.notifyItemChanged(i);
                    return;
                }
            }
        }

        @Nullable
        public ImageInfoVo getItem(int position) {
            // Returns null only when there is no list; an out-of-range position still throws from
            // ArrayList.get.
            return list != null ? list.get(position) : null;
        }

        public void setList(ArrayList<ImageInfoVo> list) {
            // Keeps the given list object itself, so later changes made through getList affect the
            // adapter directly.
            this.list = list;
            headerAndFooterWrapper.notifyDataSetChanged();
        }

        public void addList(ArrayList<ImageInfoVo> tempList) {
            // The first batch becomes the list when none was set.
            if (list == null) {
                list = tempList;
            } else {
                list.addAll(tempList);
            }
            headerAndFooterWrapper.notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_TOP:
                    view = mInflater.inflate(com.velralio.android.specialhouse.landlord.R.layout.header_add_photo_grid, parent, false);
                    break;
                case TYPE_NORMAL:
                    view = mInflater.inflate(com.velralio.android.specialhouse.landlord.R.layout.item_house_photo, parent, false);
                    break;
                default:
                    break;
            }
            final MyViewHolder viewHolder = new MyViewHolder(view);
            viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so that it matches the holder's current
                    // place after moves and deletions.
                    int position = viewHolder.getPosition();
                    onDeletePosition(position);
                }
            });
            viewHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = viewHolder.getPosition();
                    onClickItemWhenFail(position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getPosition();
                    gotoEditPhotoDescPage(position);
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Binds list.get(position) directly, so adapter positions here are list indexes.
            ImageInfoVo imageInfoVo = list.get(position);
            if (imageInfoVo != null) {

                //显示图片
                ImageUtils.displayImage(AddPhotoActivity.this, imageInfoVo.ImageUrl, holder.houseImageView);

                // Each status sets the progress bar, dark overlay and message layout. Uploading
                // shows progress and overlay; an upload failure or a failed audit shows overlay
                // and message; a normal image shows neither.
                switch (imageInfoVo.photoStatus) {
                    case ImageInfoVo.PHOTO_STATUS_NORMAL:
                        //如果照片审核状态为审核不通过
                        if (imageInfoVo.AuditStatus == HouseImageStatus.FAIL.getStatus()) {
                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.blackCoverLayer.setVisibility(View.VISIBLE);
                            holder.failLayout.setVisibility(View.VISIBLE);
                            holder.failTextView.setText(imageInfoVo.Message);
                        } else {
                            holder.uploadProgress.setVisibility(View.GONE);
                            holder.blackCoverLayer.setVisibility(View.GONE);
                            holder.failLayout.setVisibility(View.GONE);
                        }
                        break;
                    case ImageInfoVo.PHOTO_STATUS_UPLOADING:
                        holder.uploadProgress.setVisibility(View.VISIBLE);
                        holder.blackCoverLayer.setVisibility(View.VISIBLE);
                        holder.failLayout.setVisibility(View.GONE);
                        break;
                    case ImageInfoVo.PHOTO_STATUS_UPLOAD_FAILED:
                        holder.uploadProgress.setVisibility(View.GONE);
                        holder.blackCoverLayer.setVisibility(View.VISIBLE);
                        holder.failLayout.setVisibility(View.VISIBLE);
                        holder.failTextView.setText(imageInfoVo.Message);
                        break;
                    default:
                        break;
                }
            }

            //设置是否显示删除选项
            if (editStatus) {
                holder.deleteImageView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteImageView.setVisibility(View.GONE);
            }

            // The create time is formatted in the device's default time zone.
            Date date = new Date();
            date.setTime(imageInfoVo.CreateTime);
            holder.createTextView.setText(DateTimeUtils.DAYTIME_SDF(TimeZone.getDefault()).format(date));
        }

        @Override
        public int getItemViewType(int position) {
            //第1个添加header
            return (position == 0) ? TYPE_TOP : TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

    }

}
