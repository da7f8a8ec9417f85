/*
 * Lets a user view, add, upload, delete and re-describe the photos of one house, seeding them from
 * the static house info and image list held by FillInfoPresenter. The cover photo sits apart in
 * mCoverImageInfoVo and is drawn in the grid header, while the other photos live in the adapter;
 * code addresses a photo by adapter position, or by COVER_IMAGE_INDEX for the cover. Each photo's
 * photoStatus drives both its overlays and which taps act on it. Upload callbacks, edit-mode
 * toggles and server replies all rewrite that status before redrawing, and leaving runs through
 * onClickBack, which guards unfinished uploads.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.dialog.DialogUtils;
import com.velralio.android.specialhouse.request.EditImageInfoReq;
import com.velralio.android.specialhouse.task.UploadImageListTask;
import com.velralio.android.specialhouse.ui.GridViewWithHeaderAndFooter;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoPresenter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.infrastructure.utils.DensityUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description : 填加照片ACT
 * */
@NBSInstrumented
public class AddPhotoActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener, TraceFieldInterface{

    private final static String TAG = AddPhotoActivity.class.getSimpleName();

    /**
     * Values of ImageInfoVo.photoStatus. Each one selects a fixed combination of delete button,
     * dark layer, progress bar and failure label, both in showCoverInfo for the cover and in the
     * adapter's convert for grid cells.
     */
    public static final int PHOTO_STATUS_NORMAL = 0;
    public static final int PHOTO_STATUS_EDITING = 1;
    public static final int PHOTO_STATUS_UPLOADING = 2;
    public static final int PHOTO_STATUS_UPLOAD_FAILED = 3;

    /**
     * Request codes told apart in onActivityResult: the photo picker returns new file paths, and
     * the editing page returns a description and a cover flag.
     */
    protected static final int REQUEST_CODE_ADD_PHOTO = 0;
    protected static final int REQUEST_CODE_EDIT_PHOTO = 1;

    /**
     * Pseudo-position for the cover, which is not in the adapter. It is passed wherever an adapter
     * position is otherwise expected, and it is also the default that modifyPhotoInfo gets when
     * the photo_index extra is absent.
     */
    public static final int COVER_IMAGE_INDEX = -1;

    private PowerAdapter<ImageInfoVo> mAdapter;
    /**
     * Created afresh by each uploadPhotos call. tryUpload appends retries to the current one, and
     * onDestroy stops it.
     */
    private UploadImageListTask mUploadImageListTask;

    //获取数据
    private List<ImageInfoVo> mImageInfoVoList;
    /**
     * Id of the house being published, taken from FillInfoPresenter and given to every new
     * UploadImageListTask.
     */
    private long mHouseId;
    private DisplayImageOptions mOptions;
    /**
     * Reused for each delete request: it carries the image id as JSON and the affected position as
     * its tag, which onTaskPostSuccess reads back to know which photo to remove.
     */
    private RequestOption mReq;
    private JSONObject mJo;
    /**
     * Square cell size computed once in initData and applied to every grid cell in convert.
     */
    private AbsListView.LayoutParams mLayoutParams;

    private TextView tvEdit;

    private LinearLayout llNoPhoto;

    private GridViewWithHeaderAndFooter mGridView;
    private FrameLayout mHeader;
    private FrameLayout mFooter;
    private TextView tvAddPhoto;
    private TextView tvPhotoRule;
    private ImageView ivCover;
    private ImageView ivDelete;
    private ProgressBar pbLoading;
    private TextView tvUploadFailed;
    private View vBlackLayer;

    /**
     * True between onEditStatus and onNormalStatus. onClickBack uses it to leave edit mode instead
     * of leaving the screen.
     */
    private boolean isEditingStatus;

    /**
     * Kept so that back, or the dialog's cancel button, can dismiss the confirm-delete dialog and
     * clear the reference.
     */
    private CustomDialogBuilder mDeleteDialog;

    /**
     * Set by any add, edit or delete. returnToLastPage sends it back as the hasModification extra
     * and sets RESULT_OK with that data only when it is true.
     */
    private boolean hasModified;

    /**
     * The cover photo, kept out of the adapter with index COVER_IMAGE_INDEX. Null means there are
     * no photos, and editing, deleting and the edit toggle all do nothing while it is null.
     */
    private ImageInfoVo mCoverImageInfoVo;

    @Override
    protected void initContentView() {
        // Order matters here: tvEdit must exist before initData calls setEditBtnEnable, and the
        // grid, header and footer must be found before initData fills them. Listeners are attached
        // last, once every view exists.
        setContentView(R.layout.act_add_photo);
        setHeader(R.string.title_add_photo);
        initEditBtn();
        findViews();
        initData();
        setListener();
    }

    private void initEditBtn() {
        // Reuses the shared header's right-hand button as the Edit/Done toggle. onClick tells it
        // apart by its common_reset id, and onClickEditBtn reads its current text to know which
        // mode to enter.
        tvEdit = (TextView) findViewById(R.id.common_reset);
        tvEdit.setText(R.string.label_edit);
        tvEdit.setTextColor(getResources().getColor(R.color.landlord_theme_orange_FF7647));
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(this);
    }

    private void findViews() {
        llNoPhoto = (LinearLayout) findViewById(R.id.ll_add_photo_no_photo);
        mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gv_photo_list);
        tvAddPhoto = (TextView) findViewById(R.id.tv_add_photo);

        // Header holding the cover image and its status overlays, fixed at 190 dip tall. It is
        // attached to the grid only once, in setPhotoInfo.
        mHeader = (FrameLayout) View.inflate(this, R.layout.header_add_photo_grid, null);
        mHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , DensityUtil.dip2px(this, 190)));
        ivCover = (ImageView) mHeader.findViewById(R.id.iv_house_cover);
        ivDelete = (ImageView) mHeader.findViewById(R.id.iv_photo_delete);
        tvUploadFailed = (TextView) mHeader.findViewById(R.id.tv_upload_failed);
        vBlackLayer = mHeader.findViewById(R.id.v_black_layer);
        pbLoading = (ProgressBar) mHeader.findViewById(R.id.pb_upload_photo);

        // Footer carrying the photo-rules link while photos exist; setPhotoInfo binds tvPhotoRule
        // to it.
        mFooter = (FrameLayout) View.inflate(this, R.layout.footer_add_photo_grid, null);
    }

    private void setListener() {
        mGridView.setOnItemClickListener(this);
        tvAddPhoto.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        vBlackLayer.setOnClickListener(this);
    }

    private void initData() {
        // Nothing is set up when the presenter holds no house info, so the list, cell size and
        // house id stay unset.
        if (!YouFangUtils.isNull(FillInfoPresenter.mHouseStaticInfo)) {
            mHouseId = FillInfoPresenter.mHouseStaticInfo.Id;
            if (YouFangUtils.isNotEmpty(FillInfoPresenter.mImageInfoList)) {
                // A copy, so removing the cover from this list in initCoverImage leaves the
                // presenter's list unchanged.
                mImageInfoVoList = new ArrayList<>(FillInfoPresenter.mImageInfoList);
            } else {
                mImageInfoVoList = new ArrayList<>();
            }
            // A lone photo must be the cover, because initCoverImage moves a photo into the header
            // only when its Cover is 1.
            if (mImageInfoVoList.size() == 1
                    && mImageInfoVoList.get(0).Cover != 1) {
                mImageInfoVoList.get(0).Cover = 1;
            }

            //根据屏幕分辨率计算item宽度
            int mItemWidth = (YouFangUtils.getScreenWidth(this)
                    - DensityUtil.dip2px(this, 48)) / 3;
            // Three cells per row after a 48-dip total margin. For example, on a 1080-pixel-wide
            // screen where 48 dip converts to 144 pixels, each cell is (1080 - 144) / 3 = 312
            // pixels square.
            mLayoutParams = new AbsListView.LayoutParams(mItemWidth, mItemWidth);

            // With photos, the edit toggle starts enabled. Without photos, it is greyed and the
            // rules page opens straight away.
            if (mImageInfoVoList.size() > 0) {
                setPhotoInfo();
                setEditBtnEnable(true);
            } else {
                setInfoOnNoPhoto();
                setEditBtnEnable(false);

                //没有照片自动跳转到审核规则页
                gotoPhotoRulePage();
            }
        }
    }


    private void setEditBtnEnable(boolean enable) {
        // Enabled state and colour always change together, so a disabled toggle looks grey. An
        // empty list and uploads in progress both keep it off.
        tvEdit.setEnabled(enable);
        tvEdit.setTextColor(getResources().getColor(
                enable ? R.color.landlord_theme_orange_FF7647 : R.color.theme_label_grey));
    }

    /**
     * 无照片时的相关UI设置
     */
    private void setInfoOnNoPhoto() {
        mGridView.setVisibility(View.GONE);
        tvAddPhoto.setVisibility(View.VISIBLE);
        llNoPhoto.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.label_edit);
        tvEdit.setEnabled(false);

        // tvPhotoRule is rebound to the link inside the empty-state layout. Later visibility
        // changes in onEditStatus and onNormalStatus act on whichever copy was bound last.
        tvPhotoRule = (TextView) llNoPhoto.findViewById(R.id.tv_photo_rule);
        tvPhotoRule.setOnClickListener(this);

    }

    /**
     * 设置照片信息
     */
    private void setPhotoInfo() {
        llNoPhoto.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);

        // Rebinds tvPhotoRule to the footer copy of the rules link.
        tvPhotoRule = (TextView) mFooter.findViewById(R.id.tv_photo_rule);
        tvPhotoRule.setOnClickListener(this);

        // The cover must be pulled out of mImageInfoVoList before the adapter is built or refilled
        // from it; otherwise it would appear both in the header and in the grid.
        initCoverImage();
        // Header and footer are attached only on the first call. Later calls refill the existing
        // adapter from the list.
        if (mAdapter == null) {
            mGridView.addHeaderView(mHeader);
            mGridView.addFooterView(mFooter);
            mAdapter = getPowerAdapter();
            mGridView.setAdapter(mAdapter);
        } else {
            mAdapter.clear();
            mAdapter.addAll(mImageInfoVoList);
        }
    }

    private void initCoverImage() {
        if (mImageInfoVoList == null || mImageInfoVoList.size() < 1) {
            return;
        }

        // Only the first photo with Cover == 1 is taken: it gets index -1, is drawn in the header
        // and is removed from the list. If no photo is flagged, mCoverImageInfoVo keeps its
        // previous value.
        for (int i = 0; i < mImageInfoVoList.size(); i++) {
            ImageInfoVo item = mImageInfoVoList.get(i);
            if (item.Cover == 1) {
                mCoverImageInfoVo = item;
                mCoverImageInfoVo.index = COVER_IMAGE_INDEX;
                showCoverInfo();
                // Removing inside the loop works only because the loop breaks straight after.
                mImageInfoVoList.remove(i);
                break;
            }
        }
    }

    /**
     * Repaints the header from mCoverImageInfoVo. A photoStatus outside the four known values
     * leaves the overlays as they were.
     */
    private void showCoverInfo() {
        if (mCoverImageInfoVo != null) {
            ImageLoader.getInstance().displayImage(mCoverImageInfoVo.ImageUrl, ivCover,
                    ImageLoaderUtils.getHouseImageOptions());
            switch (mCoverImageInfoVo.photoStatus) {
                case PHOTO_STATUS_NORMAL://上传成功
                    ivDelete.setVisibility(View.GONE);
                    vBlackLayer.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    tvUploadFailed.setVisibility(View.GONE);
                    break;
                case PHOTO_STATUS_EDITING:
                    ivDelete.setVisibility(View.VISIBLE);
                    vBlackLayer.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    tvUploadFailed.setVisibility(View.GONE);
                    break;
                case PHOTO_STATUS_UPLOADING:
                    ivDelete.setVisibility(View.GONE);
                    vBlackLayer.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.VISIBLE);
                    tvUploadFailed.setVisibility(View.GONE);
                    break;
                case PHOTO_STATUS_UPLOAD_FAILED:
                    ivDelete.setVisibility(View.GONE);
                    vBlackLayer.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    tvUploadFailed.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Builds the grid adapter over mImageInfoVoList. convert sizes each cell to the square
     * computed in initData, loads its image with a loading placeholder, and sets overlay
     * visibility from the photo's status in the same pattern as showCoverInfo.
     */
    public PowerAdapter<ImageInfoVo> getPowerAdapter() {
        return new PowerAdapter<ImageInfoVo>(this, R.layout.item_house_photo, mImageInfoVoList) {
            @Override
            protected void convert(final BaseViewHolder holder, final ImageInfoVo item) {
                holder.getView().setLayoutParams(mLayoutParams);
                holder.setImageUrl(R.id.iv_house_photo_item,
                        item.ImageUrl, R.drawable.bg_loading_default);
                switch (item.photoStatus) {
                    case PHOTO_STATUS_NORMAL://上传成功
                        holder.setVisible(R.id.iv_photo_delete, false);
                        holder.setVisible(R.id.v_black_layer, false);
                        holder.setVisible(R.id.tv_upload_failed, false);
                        holder.setVisible(R.id.pb_upload_photo, false);
                        break;
                    case PHOTO_STATUS_EDITING:
                        holder.setVisible(R.id.iv_photo_delete, true);
                        holder.setVisible(R.id.v_black_layer, false);
                        holder.setVisible(R.id.tv_upload_failed, false);
                        holder.setVisible(R.id.pb_upload_photo, false);
                        break;
                    case PHOTO_STATUS_UPLOADING:
                        holder.setVisible(R.id.iv_photo_delete, false);
                        holder.setVisible(R.id.v_black_layer, true);
                        holder.setVisible(R.id.tv_upload_failed, false);
                        holder.setVisible(R.id.pb_upload_photo, true);
                        break;
                    case PHOTO_STATUS_UPLOAD_FAILED:
                        holder.setVisible(R.id.iv_photo_delete, false);
                        holder.setVisible(R.id.v_black_layer, true);
                        holder.setVisible(R.id.tv_upload_failed, true);
                        holder.setVisible(R.id.pb_upload_photo, false);
                        break;
                }
                // Delete and retry listeners are attached only in the matching status. The retry
                // handler checks the status again at click time, so a photo that has moved on
                // since binding is not queued twice.
                if (PHOTO_STATUS_EDITING == item.photoStatus) {
                    holder.setOnClickListener(R.id.iv_photo_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // holder.getPosition() is read at click time, so the position passed
                            // is the cell's position when it is tapped.
                            onClickDeleteBtn(item.Id, holder.getPosition());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (PHOTO_STATUS_UPLOAD_FAILED == item.photoStatus) {
                    holder.setOnClickListener(R.id.v_black_layer, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            if (PHOTO_STATUS_UPLOAD_FAILED == item.photoStatus) {
                                tryUpload(holder.getPosition());
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }
        };
    }

    /**
     * Re-queues one failed photo, found by COVER_IMAGE_INDEX or by adapter position, on the task
     * created in uploadPhotos rather than starting a new one. It then marks the photo uploading so
     * the progress overlay shows and hasUploadingImage reports true.
     */
    private void tryUpload(int index) {
        if (index == COVER_IMAGE_INDEX) {
            if (mCoverImageInfoVo != null) {
                mUploadImageListTask.addImage(mCoverImageInfoVo);
                mCoverImageInfoVo.photoStatus = PHOTO_STATUS_UPLOADING;
                showCoverInfo();
            }
        } else {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                mUploadImageListTask.addImage(mAdapter.getItem(index));
                mAdapter.getItem(index).photoStatus = PHOTO_STATUS_UPLOADING;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every early return below calls onClickEventExit first, so each trace enter is matched by
        // exactly one exit.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_add_photo:
                gotoPhotoPickerPage();
                break;

            case R.id.iv_house_cover:
                if (mCoverImageInfoVo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // Tapping the cover opens the editing page only for a settled photo. In edit mode
                // the listener is removed, and uploading or failed covers are ignored.
                if (mCoverImageInfoVo.photoStatus == PHOTO_STATUS_NORMAL) {
                    gotoEditPhotoDescPage(COVER_IMAGE_INDEX);
                }
                break;
            // The header back button takes the same path as the hardware back key.
            case R.id.common_head_back://增加传入数据后返回
                onClickBack();
                break;

            case R.id.common_reset:
                onClickEditBtn();
                break;

            case R.id.tv_photo_rule:
                gotoPhotoRulePage();
                break;

            // These ids belong to the cover's overlays in the header. Grid cells get their own
            // delete and retry listeners in convert.
            case R.id.iv_photo_delete:
                if (mCoverImageInfoVo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                onClickDeleteBtn(mCoverImageInfoVo.Id, COVER_IMAGE_INDEX);
                break;
            case R.id.v_black_layer:
                if (mCoverImageInfoVo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (PHOTO_STATUS_UPLOAD_FAILED == mCoverImageInfoVo.photoStatus) {
                    tryUpload(COVER_IMAGE_INDEX);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Asks for confirmation before deleting, and does nothing while there is no cover. A photo
     * with id 0 has no server record, so it is removed locally at once; otherwise a delete request
     * is sent and removal waits for its reply. -1 and -2 are DialogInterface's positive and
     * negative buttons.
     */
    private void onClickDeleteBtn(final long id, final int position) {
        if (mCoverImageInfoVo != null) {
            mDeleteDialog = DialogUtils.showConfirmDialog(this, "", getString(
                            R.string.are_you_sure_to_delete), R.string.btn_sure,
                    R.string.btn_cancel, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == -1) {
                        if (id == 0) {
                            deletePhoto(position);
                        } else {
                            requestDeleteImage(id, position);
                        }
                    } else if (which == -2) {
                        mDeleteDialog.dismiss();
                        mDeleteDialog = null;
                    }
                }
            });
        }
    }

    /**
     * @see #REQUEST_CODE_ADD_PHOTO
     */
    private void gotoPhotoPickerPage() {
        // Checks that there is room for one more photo before opening the picker. The number
        // actually picked is checked again in onAddPhotoBack.
        if (!isMoreThanMax(1)) {
            startActivityForResult(new Intent(this, PhotoPickerActivity.class), REQUEST_CODE_ADD_PHOTO);
        }
    }

    /**
     * @see #REQUEST_CODE_EDIT_PHOTO
     */
    private void gotoEditPhotoDescPage(int index) {
        // Does nothing without a cover. modifyPhotoInfo later reads the photo_index extra of the
        // result to find the same photo again.
        if (mCoverImageInfoVo != null) {
            final Intent intent = new Intent(this, HousePhotoEditingActivity.class);
            intent.putExtra("photo_index", index);
            if (COVER_IMAGE_INDEX == index) {
                intent.putExtra("photo_object", mCoverImageInfoVo);
            } else {
                intent.putExtra("photo_object", mAdapter.getItem(index));
            }
            startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
        }
    }

    private void gotoPhotoRulePage() {
        final Intent intent = new Intent(this, PhotoVerifyRulesActivity.class);
        startActivitySlideUpIn(intent);
    }

    /**
     * The toggle's displayed text is its state: Edit switches into edit mode and Done switches
     * back.
     */
    private void onClickEditBtn() {
        if (mCoverImageInfoVo != null) {
            String edtStr = tvEdit.getText().toString();
            if (getString(R.string.label_edit).equals(edtStr)) {
                onEditStatus();
            } else if (getString(R.string.label_done).equals(edtStr)) {
                onNormalStatus();
            }
        }
    }

    /**
     * 正常状态
     */
    private void onNormalStatus() {
        isEditingStatus = false;
        tvEdit.setText(R.string.label_edit);
        tvAddPhoto.setVisibility(View.VISIBLE);
        tvPhotoRule.setVisibility(View.VISIBLE);
        ivCover.setOnClickListener(this);

        // On leaving edit mode, a photo with id 0 has never been stored on the server. It is
        // therefore shown as failed, with tap-to-retry, rather than as normal.
        if (mCoverImageInfoVo != null) {
            mCoverImageInfoVo.photoStatus = mCoverImageInfoVo.Id == 0
                    ? PHOTO_STATUS_UPLOAD_FAILED : PHOTO_STATUS_NORMAL;
            showCoverInfo();
        }

        if (mAdapter != null && mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mAdapter.getItem(i).photoStatus = mAdapter.getItem(i).Id == 0
                        ? PHOTO_STATUS_UPLOAD_FAILED : PHOTO_STATUS_NORMAL;
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 编辑状态
     */
    private void onEditStatus() {
        // Entering edit mode hides the add and rules links and detaches the cover click, so taps
        // only reach delete buttons. Every photo is set to EDITING.
        isEditingStatus = true;
        tvEdit.setText(R.string.label_done);
        tvAddPhoto.setVisibility(View.GONE);
        tvPhotoRule.setVisibility(View.GONE);
        ivCover.setOnClickListener(null);

        if (mCoverImageInfoVo != null) {
            mCoverImageInfoVo.photoStatus = PHOTO_STATUS_EDITING;
            showCoverInfo();
        }

        if (mAdapter != null && mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mAdapter.getItem(i).photoStatus = PHOTO_STATUS_EDITING;
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onTaskPostSuccess(ElongRequest request, final JSONObject result) {
        super.onTaskPostSuccess(request, result);
        ApartmentAPI husky = (ApartmentAPI) request.getRequestOption().getHusky();
        switch (husky) {
            case deleteImage:
                onDeletePhoto(result, (Integer) request.getRequestOption().getTag());
                break;
            case editImageInfo:
                // The new cover is shown in the header and removed from the grid only now; until
                // the server confirms, it also stays visible as the first grid cell.
                onSetImageCoverSuccess(mAdapter.getItem(0));
                showCoverInfo();
                mAdapter.remove(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_PHOTO:
                    onAddPhotoBack(data);
                    break;

                case REQUEST_CODE_EDIT_PHOTO:
                    modifyPhotoInfo(data);
                    break;
            }
        }
    }

    /**
     * New photos from the picker arrive as file paths and become local ImageInfoVo entries marked
     * uploading. With no cover, they replace the list and the first one becomes the cover through
     * setPhotoInfo; otherwise they are appended to the grid. Then everything still uploading is
     * handed to a new upload task.
     */
    private void onAddPhotoBack(Intent data) {
        if (data != null) {
            final ArrayList<String> imageUrlList = data.getStringArrayListExtra(
                    "photo_picker_result");
            if (imageUrlList != null && imageUrlList.size() >= 1) {
                if (!isMoreThanMax(imageUrlList.size())) {
                    hasModified = true;
                    // The edit toggle stays off until setImageStatus finds nothing still
                    // uploading.
                    setEditBtnEnable(false);

                    //设置PhotoStatus为上传中
                    final ArrayList<ImageInfoVo> imagesToUpload = new ArrayList<>();
                    int size = imageUrlList.size();
                    ImageInfoVo item;
                    for (int i = 0; i < size; i++) {
                        item = new ImageInfoVo();
                        // Paths are turned into file URIs so the image loader can display each
                        // photo before it is uploaded.
                        item.ImageUrl = "file:///" + imageUrlList.get(i);
                        item.photoStatus = PHOTO_STATUS_UPLOADING;
                        imagesToUpload.add(item);
                    }

                    //设置封面
                    if (mCoverImageInfoVo == null) {
                        // The list is cleared and refilled so that initCoverImage, reached through
                        // setPhotoInfo, finds the first new photo flagged as cover and takes it
                        // out of the grid.
                        mImageInfoVoList.clear();
                        mImageInfoVoList.addAll(imagesToUpload);
                        mImageInfoVoList.get(0).Cover = 1;
                        mImageInfoVoList.get(0).index = COVER_IMAGE_INDEX;
                        setPhotoInfo();
                    } else {
                        mImageInfoVoList.addAll(imagesToUpload);
                        mAdapter.addAll(imagesToUpload);
                    }

                    //开始上传
                    imagesToUpload.clear();
                    if (mCoverImageInfoVo != null) {
                        if (PHOTO_STATUS_UPLOADING == mCoverImageInfoVo.photoStatus) {
                            imagesToUpload.add(mCoverImageInfoVo);
                        }
                    }

                    size = mAdapter.getCount();
                    for (int index = 0; index < size; index++) {
                        mAdapter.getItem(index).index = index;
                        imagesToUpload.add(mAdapter.getItem(index));
                    }
                    uploadPhotos(imagesToUpload);
                }
            }
        }
    }

    //上传照片
    private void uploadPhotos(ArrayList<ImageInfoVo> imageInfoVos) {
        // Any earlier task is stopped and replaced. This is why onAddPhotoBack passes every grid
        // photo, so ones still uploading from an earlier pick are queued again.
        if (mUploadImageListTask != null) {
            mUploadImageListTask.stop();
        }
        mUploadImageListTask = new UploadImageListTask(mHouseId);
        for (ImageInfoVo imageInfoVo : imageInfoVos) {
            if (imageInfoVo.photoStatus == PHOTO_STATUS_UPLOADING) {
                mUploadImageListTask.addImage(imageInfoVo);
            }
        }

        mUploadImageListTask.setOnUploadListener(new UploadImageListTask.OnUploadListener() {
            @Override
            public void onStart(int position) {

            }

            @Override
            public void onSuccess(int position, long imageId) {
                setImageStatus(position, imageId, PHOTO_STATUS_NORMAL);
            }

            @Override
            public void onError(int position) {
                setImageStatus(position, 0, PHOTO_STATUS_UPLOAD_FAILED);
            }
        });

        mUploadImageListTask.start();
    }

    private void setImageStatus(int index, long imageId, int status) {
        // Position -1 means the cover; any other value is an adapter position. A success sets the
        // activity result to OK. After every update, the edit toggle is re-enabled once no photo
        // is still uploading.
        if (COVER_IMAGE_INDEX == index) {
            if (mCoverImageInfoVo != null) {
                mCoverImageInfoVo.Id = imageId;
                mCoverImageInfoVo.photoStatus = status;

                if (status == PHOTO_STATUS_NORMAL) {
                    onAddPhotoSuccess(mCoverImageInfoVo);
                }
                showCoverInfo();
            }
        } else {
            if (mAdapter != null && mAdapter.getCount() > 0
                    && mAdapter.getItem(index) != null) {
                mAdapter.getItem(index).Id = imageId;
                mAdapter.getItem(index).photoStatus = status;

                if (status == PHOTO_STATUS_NORMAL) {
                    onAddPhotoSuccess(mAdapter.getItem(index));
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        if (!hasUploadingImage()) {
            setEditBtnEnable(true);
        }
    }

    /**
     * Applies the editing page's result, which carries a description and a cover flag. A missing
     * photo_index defaults to -1 and is treated as the cover. Choosing a grid photo as cover swaps
     * it into the header; for the cover itself, only the description changes.
     */
    private void modifyPhotoInfo(Intent data) {
        if (data != null) {
            final int index = data.getIntExtra("photo_index", -1);
            final int isCover = data.getIntExtra("is_cover_photo", 0);
            final String desc = data.getStringExtra("photo_intro");

            if (index != COVER_IMAGE_INDEX) {
                // Returns early when the adapter is missing or empty, or when nothing is found at
                // the returned position.
                if (mAdapter == null || mAdapter.getCount() < 1 || mAdapter.getItem(index) == null) {
                    return;
                }
                ImageInfoVo item = mAdapter.getItem(index);
                item.Description = desc;
                item.Cover = isCover;
                if (1 == isCover) {
                    exchangeCover(index);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                if (mCoverImageInfoVo != null) {
                    mCoverImageInfoVo.Description = desc;
                    showCoverInfo();
                }
            }
            hasModified = true;
        }
    }

    //封面设置替换
    private void exchangeCover(int index) {
        // Swaps the chosen grid photo with the current cover: the old cover loses its flag and
        // takes the chosen photo's grid slot, and the chosen photo, already flagged by
        // modifyPhotoInfo, becomes mCoverImageInfoVo.
        if (mCoverImageInfoVo != null && mAdapter != null && mAdapter.getCount() >= 1) {
            ImageInfoVo temp = mAdapter.getItem(index);
            mCoverImageInfoVo.Cover = 0;
            mAdapter.set(index, mCoverImageInfoVo);
            mCoverImageInfoVo = temp;

            showCoverInfo();
        }
    }

    /**
     * Sends the new cover's id, flag and description to the server. The reply is handled under
     * editImageInfo in onTaskPostSuccess.
     */
    private void requestSetCover(final ImageInfoVo imageInfoVo) {
        EditImageInfoReq mEditImageInfoReq = new EditImageInfoReq();
        mEditImageInfoReq.AccessToken = Account.getInstance().getAccessToken();
        mEditImageInfoReq.ImageId = imageInfoVo.Id;
        mEditImageInfoReq.IsCover = imageInfoVo.Cover;
        mEditImageInfoReq.Description = imageInfoVo.Description;
        requestHttp(mEditImageInfoReq, ApartmentAPI.editImageInfo, true);
    }
    
    /**
     * 删除图片
     */
    private void requestDeleteImage(long id, int index) {
        // The request option and JSON body are created once and reused. The body is cleared before
        // each delete so only the current ImageId is sent, and the position goes in the tag for
        // the reply.
        if (mReq == null) {
            mReq = new RequestOption();
        }
        if (mJo == null) {
            mJo = new JSONObject();
        }
        mJo.clear();
        mJo.put("ImageId", id);

        mReq.setJsonParam(mJo);
        mReq.setTag(index);
        requestHttp(mReq, ApartmentAPI.deleteImage, true);
    }

    //删除照片
    private void onDeletePhoto(JSONObject result, int index) {
        int mCurrImageCount;
        try {
            // The reply's ImageCount is read as the number of photos left; at zero, the toggle is
            // reset to Edit and disabled. If reading the reply throws, the local list is left
            // unchanged.
            mCurrImageCount = result.getIntValue("ImageCount");
            if (mCurrImageCount == 0) {
                tvEdit.setText(R.string.label_edit);
                setEditBtnEnable(false);
            }
        } catch (Exception e) {
            return;
        }
        deletePhoto(index);
    }

    private void deletePhoto(int index) {
        // Deleting the cover promotes the first grid photo. If that photo has a server id, a cover
        // request is sent and it stays in the grid until the reply. If it is still local, it moves
        // to the header at once. With an empty grid, the screen returns to the no-photo state.
        if (COVER_IMAGE_INDEX == index) {
            onDeletePhotoSuccess(mCoverImageInfoVo);
            if (mAdapter != null && mAdapter.getCount() > 0) {
                mCoverImageInfoVo = mAdapter.getItem(0); //默认第一个成为封面
                mCoverImageInfoVo.Cover = 1;
                if (mCoverImageInfoVo.Id != 0) {
                    requestSetCover(mCoverImageInfoVo);
                } else {
                    showCoverInfo();
                    mAdapter.remove(0);
                }

            } else {
                mCoverImageInfoVo = null;
                setInfoOnNoPhoto();
            }

        } else {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                onDeletePhotoSuccess(mAdapter.getItem(index));
                mAdapter.remove(index);
            }
        }

        hasModified = true;
    }

    /**
     * Each success hook below sets RESULT_OK without data; returnToLastPage may later replace it
     * with a result that carries hasModification.
     */
    private void onAddPhotoSuccess(ImageInfoVo info) {
        setResult(RESULT_OK);
    }

    private void onDeletePhotoSuccess(ImageInfoVo info) {
        setResult(RESULT_OK);
    }

    private void onSetImageCoverSuccess(ImageInfoVo info) {
        setResult(RESULT_OK);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(v, position, this);
        // Only a settled photo opens the editing page. Taps on photos in edit mode, uploading or
        // failed do nothing here; their overlays handle them instead.
        final ImageInfoVo item = mAdapter.getItem(position);
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (item.photoStatus == PHOTO_STATUS_NORMAL) {//正常情况进入编辑页
            gotoEditPhotoDescPage(position);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void onClickBack() {
        // Back first defers to unfinished uploads, then closes the delete dialog or leaves edit
        // mode, and only otherwise leaves the screen.
        if (isUploadingImage()) {
            return;
        }

        if (isEditingStatus) {
            if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
                mDeleteDialog = null;
            } else {
                onNormalStatus();
            }
        } else {
            // With fewer than five settled photos, the user is asked before leaving. For example,
            // four uploaded and one failed count as four, so the prompt appears.
            if (getCurrentImageCount() < 5) {
                DialogUtils.showConfirmDialog(this, "", getString(
                                R.string.add_photo_prompt), R.string.btn_confirm_to_leave,
                        R.string.btn_continue_uploading, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                if (which == -1) {
                                    returnToLastPage();
                                }
                            }
                        });
            } else {
                returnToLastPage();
            }
        }
    }

    private void returnToLastPage() {
        // Result data goes back only when something changed; then back() is called.
        final Intent data = new Intent();
        data.putExtra("hasModification", hasModified);
        if (hasModified) {
            setResult(RESULT_OK, data);
        }
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean isDown;
        switch (keyCode) {
            // The back key is always consumed and routed through onClickBack, so it follows the
            // same guards as the header back button.
            case KeyEvent.KEYCODE_BACK: {
                onClickBack();
                isDown = true;
            }
            break;


            default:
                isDown = super.onKeyDown(keyCode, event);
                break;
        }
        return isDown;
    }

    /**
     * 检查上传图片是否完成
     */
    public boolean isUploadingImage() {
        // While anything is uploading, shows a leave-or-continue dialog and returns true so the
        // caller stops. Choosing to leave returns to the last page straight away.
        if (hasUploadingImage()) {
            DialogUtils.showConfirmDialog(this, "", getString(
                            R.string.has_uploading_image), R.string.btn_confirm_to_logout,
                    R.string.btn_continue_uploading, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            if (which == -1) {
                                returnToLastPage();
                            }
                        }
                    });
            return true;
        }

        return false;
    }

    private boolean hasUploadingImage() {
        boolean hasUploadingImage = false;
        // Checks the cover first, then the grid, and stops at the first photo marked uploading.
        if (mCoverImageInfoVo != null && PHOTO_STATUS_UPLOADING == mCoverImageInfoVo.photoStatus) {
            hasUploadingImage = true;
        } else {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (PHOTO_STATUS_UPLOADING == mAdapter.getItem(i).photoStatus) {
                        hasUploadingImage = true;
                        break;
                    }
                }
            }
        }
        return hasUploadingImage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any upload task still running when the screen is destroyed.
        if (mUploadImageListTask != null) {
            mUploadImageListTask.stop();
        }
    }

    /**
     * 验证总数是否大于50张
     * @param num       增加的图片数
     *
     * @return true    总数大于50张
     *          false   总数小于50张，可以增加图片
     */
    public boolean isMoreThanMax(int num) {
        boolean isMore = false;
        final int max = 50;
        // The + 1 reserves the cover's slot. For example, 47 grid photos plus the cover plus 2 new
        // photos is 50 and passes, while 48 + 1 + 2 = 51 shows the limit dialog. Before any
        // adapter exists, the check always passes.
        if (mAdapter != null && (mAdapter.getCount() + 1 + num) > max) {
            DialogUtils.showInfo(this, null, getString(R.string.you_can_only_upload_num_images, max));
            isMore = true;
        }
        return isMore;
    }

    /**
     * 返回当前上传成功的图片数
     */
    public int getCurrentImageCount() {
        int currentImageCount = 0;
        ImageInfoVo item;
        // Counts the cover and grid photos that are neither uploading nor failed, so normal and
        // editing photos both count. onClickBack compares this count with five.
        if (mCoverImageInfoVo != null
                && PHOTO_STATUS_UPLOAD_FAILED != mCoverImageInfoVo.photoStatus
                && PHOTO_STATUS_UPLOADING != mCoverImageInfoVo.photoStatus) {
            currentImageCount++;
        }

        if (mAdapter != null && mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                item = mAdapter.getItem(i);
                if (PHOTO_STATUS_UPLOAD_FAILED != item.photoStatus
                        && PHOTO_STATUS_UPLOADING != item.photoStatus) {
                    currentImageCount++;
                }
            }
        }

        return currentImageCount;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts performance tracing under the class name after the base creation has run.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Post-create and post-resume events are reported before the framework callbacks run.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the agent's application-state monitor before the
        // framework callbacks.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
