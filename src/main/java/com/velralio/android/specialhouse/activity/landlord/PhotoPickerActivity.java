/*
 * Lets the user pick up to a set number of device photos, or take one with the camera, and returns
 * the chosen paths to the caller as a string list. Once storage permission is held, a background
 * task loads all images and their folders and puts an all-images folder first. It then fills a
 * grid whose adapter keeps the selection. A drop-down folder list swaps the grid's data, and
 * preview and camera results come back through onActivityResult, where a preview either replaces
 * the selection or commits it. One permission request serves both loading and the camera, told
 * apart by a shared flag, and the camera's output file survives recreation through the saved
 * state.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.PhotoPickerAdapter;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.ImageBucket;
import com.velralio.android.specialhouse.entity.ImageItem;
import com.velralio.android.specialhouse.utils.AlbumHelper;
import com.velralio.android.specialhouse.utils.BitmapHelper;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseMvpActivity implements PhotoPickerAdapter.PhotoClickCallBack, ElongPermissions.PermissionCallbacks {

    /**
     * Result extra key holding the selected path strings set by gotoCommit.
     */
    public static final String PHOTO_PICKER_RESULT = "photo_picker_result";
    /**
     * Intent extra read by initParam; when it is missing the limit is 6.
     */
    public static final String PHOTO_PICKER_MAX_NUM = "photo_picker_max_num";
    /**
     * Intent extra read by initParam; when it is missing the camera cell is shown, and even then
     * it appears only in the all-images folder.
     */
    public static final String PHOTO_PICKER_SHOW_CAMERA = "photo_picker_show_camera";

    private static final int REQUEST_CODE_PREVIEW = 102;
    private static final int REQUEST_CODE_TAKE_PHOTO = 103;
    /**
     * Checked before loading images and again before opening the camera; both flows share
     * REQ_CODE_PERMISSION.
     */
    private static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQ_CODE_PERMISSION = 123;
    /**
     * Bundle key for cameraOutputFile's absolute path, written in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String KEY_CAMERA_OUTPUT_FILE = "camera_output_file";
    @BindView(R.id.folder_name)
    TextView mFolderNameTV;
    @BindView(R.id.photo_grid_view)
    GridView mGridView;
    @BindView(R.id.common_reset)
    TextView tvPreview;
    @BindView(R.id.photo_commit)
    TextView tvCommit;
    @BindView(R.id.transparent_bg_view)
    View bgView;

    private PhotoPickerAdapter mPhotoAdapter;
    private ProgressDialog mProgressDialog;
    private AlbumHelper helper;
    private ArrayList<ImageItem> photoList;
    /**
     * Folders from AlbumHelper with the all-images bucket inserted at index 0; the popup list
     * shows it, and its item clicks index into it by position.
     */
    public List<ImageBucket> folderList;
    private int maxSelectedNum = 6;//最大选择数量
    private boolean isShowCamera = true;//是否显示照相功能

    private static final String ALL_PHOTO = "所有图片";
    private ConfirmDialog dialog;

    /**
     * Created once with the activity, and an AsyncTask can execute only once, so
     * onPermissionsGranted checks for PENDING before starting it.
     */
    private GetPhotosTask getPhotosTask = new GetPhotosTask(this);

    @OnClick(R.id.folder_name)
    public void onClickFolder() {
        popFolderList();
    }

    @OnClick(R.id.common_reset)
    public void onClickPreview() {
        gotoPreview(mPhotoAdapter.getSelectedPhotos());
    }

    @OnClick(R.id.photo_commit)
    public void onClickCommit() {
        gotoCommit(mPhotoAdapter.getSelectedPhotos());
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target first, so a capture result that arrives after the activity
        // was recreated still finds its file in onActivityResult.
        if (savedInstanceState != null) {
            String outputPath = savedInstanceState.getString(KEY_CAMERA_OUTPUT_FILE);
            if (outputPath != null) {
                cameraOutputFile = new File(outputPath);
            }
        }
        setContentView(R.layout.act_photo_picker);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.picture);
        // Reads the limit and camera flag before getPhotosSuccess builds the adapter from them.
        initParam(getIntent());

        tvPreview.setVisibility(View.VISIBLE);
        // Preview stays disabled until setBtnText sees at least one selected photo.
        tvPreview.setEnabled(false);
        tvPreview.setText(getResources().getString(R.string.photo_picker_preview));
        mGridView = (GridView) findViewById(R.id.photo_grid_view);
        // Returning true consumes every touch on the bottom bar, so touches there are not passed
        // to views behind it.
        findViewById(R.id.bottom_tab_bar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Without external storage no helper is created and no photos are loaded, which leaves the
        // grid empty.
        if (!FileUtils.hasSDCard()) {
            Toast.makeText(this, "未找到SD卡", Toast.LENGTH_SHORT).show();
        } else {
            helper = AlbumHelper.getHelper();
            helper.init(getApplicationContext());
            initPhotos();
        }
    }

    private void showLoadingInitPhotos() {
        mProgressDialog = ProgressDialog.show(this, null, "正在加载....");
    }

    //初始化图片
    private void initPhotos() {
        // With permission the task runs at once; otherwise the flag is cleared so a later grant
        // only loads photos and does not open the camera.
        if (ElongPermissions.hasPermissions(this, PERMISSION_STORAGE)) {
            getPhotosTask.execute();
        } else {
            checkPermissionGoCamera = false;
            ElongPermissions.requestPermissions(this, getString(R.string.rationale_permission_request_storage), REQ_CODE_PERMISSION, PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permission helper with this activity as the receiver of
        // onPermissionsGranted and onPermissionsDenied.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The same request code serves both flows, so a grant after a camera tap can arrive when
        // photos are already loaded; checking PENDING keeps the task from executing twice.
        if (getPhotosTask.getStatus() == AsyncTask.Status.PENDING) {
            getPhotosTask.execute();
        }
        if (checkPermissionGoCamera) {
            showCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; an ordinary denial does nothing here.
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
    //初始化参数
    private void initParam(Intent intent) {
        if (intent != null) {
            // Missing extras fall back to 6 photos with the camera cell shown.
            maxSelectedNum = intent.getIntExtra(PHOTO_PICKER_MAX_NUM, 6);
            isShowCamera = intent.getBooleanExtra(PHOTO_PICKER_SHOW_CAMERA, true);
        }
    }

    //获取图片
    private void getPhotos() {
        //读取所有图片
        Pair<ArrayList<ImageItem>, List<ImageBucket>> pair = helper.getImagesBucketList(true);
        // Runs on the background thread from GetPhotosTask.doInBackground and only fills fields,
        // which getPhotosSuccess reads later on the main thread.
        folderList = pair.second;
        photoList = pair.first;
        //添加所有图片
        ImageBucket allPhoto = new ImageBucket();
        // The bucket holds the same list object as photoList, so its count is the total; 240
        // images across 5 folders give a 240 entry at index 0.
        allPhoto.bucketName = ALL_PHOTO;
        allPhoto.count = photoList.size();
        allPhoto.imageList = photoList;
        // Starts selected because the grid first shows photoList, which is this bucket's list.
        allPhoto.isSelected = true;
        folderList.add(0, allPhoto);//读取所有图片到第一个文件加下
    }

    private void getPhotosSuccess() {
        // Called from onPostExecute on the main thread, after onPreExecute showed this dialog.
        mProgressDialog.dismiss();
        // The adapter exists only from here on, and the preview, commit and folder handlers that
        // use mPhotoAdapter assume loading has finished.
        mPhotoAdapter = new PhotoPickerAdapter(getApplicationContext(), photoList);
        mPhotoAdapter.setIsShowCamera(isShowCamera);
        mPhotoAdapter.setMaxNum(maxSelectedNum);
        mPhotoAdapter.setPhotoClickCallBack(this);
        mGridView.setAdapter(mPhotoAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the camera cell only while the adapter shows it; taps on photos
                // are not handled in this listener.
                if (mPhotoAdapter.isShowCamera() && position == 0) {
                    showCameraCheckPermission();
                }
            }
        });
    }

    /**
     * True when a pending permission request came from a camera tap, so the grant also opens the
     * camera; initPhotos sets it to false.
     */
    private boolean checkPermissionGoCamera;

    private void showCameraCheckPermission() {
        if (ElongPermissions.hasPermissions(this, PERMISSION_STORAGE)) {
            showCamera();
        } else {
            checkPermissionGoCamera = true;
            ElongPermissions.requestPermissions(this, getString(R.string.rationale_permission_request_storage),
                    REQ_CODE_PERMISSION, PERMISSION_STORAGE);
        }
    }

    private void showCamera() {
        //跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent or the photo directory is unavailable, nothing
        // happens and cameraOutputFile keeps its earlier value.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoDir = FileUtils.getInstance().getPhotoPicFileDir();
            if (photoDir != null) {
                // A millisecond timestamp name gives each capture a new file in the photo
                // directory.
                cameraOutputFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
                // This request code routes the result to the REQUEST_CODE_TAKE_PHOTO branch of
                // onActivityResult.
                BitmapHelper.taskPictureImpl(this, cameraOutputFile, REQUEST_CODE_TAKE_PHOTO);
            }
        }
    }

    /**
     * Kept across recreation in the saved state and read when the camera result arrives.
     */
    private File cameraOutputFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set only after a camera launch; onCreate turns this path string back into a File.
        if (cameraOutputFile != null) {
            outState.putString(KEY_CAMERA_OUTPUT_FILE, cameraOutputFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either screen are ignored, so the selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PREVIEW:
                    if (data != null) {
                        // A confirm in preview finishes with the returned list; otherwise that
                        // list replaces the grid's selection and the button labels are refreshed.
                        boolean isCommit = data.getBooleanExtra("iscommit", false);
                        ArrayList<String> list = data.getStringArrayListExtra("datas");
                        if (list != null) {
                            if (isCommit) {
                                gotoCommit(list);
                            } else {
                                mPhotoAdapter.setSelectedPhotos(list);
                                mPhotoAdapter.notifyDataSetChanged();
                                setBtnText();
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    // Announces the captured file, then opens it on its own in preview.
                    BitmapHelper.sendBroadcast(this, cameraOutputFile);
                    gotoPreview();
                    break;
            }
        }
    }

    //直接打开预览并可以确定发布，只有前往拍照才用到
    private void gotoPreview() {
        // The field is null when no capture file was set up, and the file is missing when nothing
        // was written, so both are checked before previewing.
        if (cameraOutputFile == null || !cameraOutputFile.exists()) {
            showToast("图片不存在");
        } else {
            ArrayList<String> selectedPhotos = new ArrayList<>();
            selectedPhotos.add(cameraOutputFile.getAbsolutePath());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("datas", selectedPhotos);
            // The limit is 1 because only the captured photo is offered; a confirm there comes
            // back through REQUEST_CODE_PREVIEW and commits just that file.
            intent.putExtra("maxnum", 1);
            intent.setClass(this, PhotoPreviewActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    private void gotoPreview(ArrayList<String> selectedPhotos) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("datas", selectedPhotos);
        // Preview gets the full limit, and the list it returns is fed back to the adapter by
        // onActivityResult.
        intent.putExtra("maxnum", maxSelectedNum);
        intent.setClass(this, PhotoPreviewActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    private void gotoCommit(ArrayList<String> selectedPhotos) {
        // A null or empty list is ignored, so the activity stays open instead of returning an
        // empty result.
        if (selectedPhotos != null && selectedPhotos.size() != 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra(PHOTO_PICKER_RESULT, selectedPhotos);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //弹出文件夹列表
    private void popFolderList() {
        //弹出PopupWindow
        View v = LayoutInflater.from(this).inflate(R.layout.popwindow_photo_folder_list, null);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int mScreenHeight = outMetrics.heightPixels;
        // The popup is 70% of the screen height, so a 1920-pixel screen gives (int)(1920 * 0.7) =
        // 1344 pixels; true makes it focusable so it takes input while shown.
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7), true);
        // Any touch on the popup's root view closes it; returning false leaves the touch
        // unconsumed.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        window.setAnimationStyle(R.style.popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) v.findViewById(R.id.folder_list);
        PowerAdapter<ImageBucket> adapter = new PowerAdapter<ImageBucket>(this, R.layout.item_photo_folder_list, folderList) {
            @Override
            protected void convert(BaseViewHolder holder, ImageBucket item) {
                holder.setText(R.id.folder_name, item.bucketName);
                // The count comes from the bucket; for the all-images bucket getPhotos set it to
                // photoList.size().
                holder.setText(R.id.folder_photo_count, item.count + "张");
                holder.setVisible(R.id.iv_selected_icon,item.isSelected);

                ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.folder_image);
                // The first image is the cover, using its thumbnail path first and the full image
                // path second; an empty folder clears the image so a reused row does not keep
                // another folder's cover.
                if (item.imageList != null && item.imageList.size() > 0) {
                    String thumbPath = item.imageList.get(0).thumbnailPath;
                    String sourcePath = item.imageList.get(0).imagePath;
                    if (!TextUtils.isEmpty(thumbPath)) {
                        ImageUtils.displayImage(PhotoPickerActivity.this, ImageScheme.FILE.wrap(thumbPath), imageView);
                    } else if (!TextUtils.isEmpty(sourcePath)) {
                        ImageUtils.displayImage(PhotoPickerActivity.this, ImageScheme.FILE.wrap(sourcePath), imageView);
                    }
                } else {
                    imageView.setImageBitmap(null);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                // Every flag is cleared before the tapped folder is marked, so exactly one folder
                // shows the selected icon the next time the list opens.
                for (ImageBucket folder : folderList) {
                    folder.isSelected = false;
                }
                ImageBucket item = folderList.get(position);
                item.isSelected = true;
                mPhotoAdapter.setDatas(item.imageList);
                // With the camera enabled, the camera cell appears only in the all-images bucket;
                // with it disabled it stays off in every folder.
                mPhotoAdapter.setIsShowCamera(isShowCamera ? ALL_PHOTO.equals(item.bucketName) : isShowCamera);
                mPhotoAdapter.notifyDataSetChanged();
                mGridView.smoothScrollToPosition(0);
                mFolderNameTV.setText(item.bucketName);
            }
        });
        window.showAsDropDown(mFolderNameTV, 0, 0);
        // The background view shows with the popup, and the dismiss listener hides it however the
        // popup closes.
        bgView.setVisibility(View.VISIBLE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPhotoClick() {
        // Adapter callback after a photo tap; refreshes both buttons from the adapter's current
        // selection.
        setBtnText();
    }

    private void setBtnText() {
        ArrayList<String> list = mPhotoAdapter.getSelectedPhotos();
        // Both buttons are enabled together; with 2 of 6 picked, the preview label is formatted
        // with 2 and the commit label with 2 and 6.
        if (list != null && list.size() > 0) {
            tvPreview.setEnabled(true);
            tvPreview.setText(getResources().getString(R.string.photo_picker_preview_num, list.size()));
            tvCommit.setEnabled(true);
            tvCommit.setText(getResources().getString(R.string.photo_picker_commit_num, list.size(), maxSelectedNum));
        } else {
            tvPreview.setEnabled(false);
            tvPreview.setText(getResources().getString(R.string.photo_picker_preview));
            tvCommit.setEnabled(false);
            tvCommit.setText(getResources().getString(R.string.photo_picker_commit));
        }
    }

    @Override
    public void showInfoDialog(String info) {
        dialog = new ConfirmDialog.Builder(this).setMessage(info)
                .setPositiveButton("确定", null).create();
        dialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen handles its own logic.
        return null;
    }

    /**
     * Loads images off the main thread: onPreExecute shows the loading dialog, doInBackground
     * calls getPhotos, and onPostExecute builds the grid. The weak reference lets a finished
     * activity be collected while the task runs, and each step skips its work once the reference
     * is cleared.
     */
    public static class GetPhotosTask extends AsyncTask {

        WeakReference<PhotoPickerActivity> photoPickerActivityWeakReference;

        public GetPhotosTask(PhotoPickerActivity photoPickerActivity) {
            photoPickerActivityWeakReference = new WeakReference<>(photoPickerActivity);
        }

        public PhotoPickerActivity getActivity() {
            return photoPickerActivityWeakReference != null ? photoPickerActivityWeakReference.get() : null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            PhotoPickerActivity photoPickerActivity = getActivity();
            if (photoPickerActivity != null) {
                photoPickerActivity.getPhotos();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PhotoPickerActivity photoPickerActivity = getActivity();
            if (photoPickerActivity != null) {
                photoPickerActivity.showLoadingInitPhotos();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            PhotoPickerActivity photoPickerActivity = getActivity();
            if (photoPickerActivity != null) {
                photoPickerActivity.getPhotosSuccess();
            }
        }
    }
}
