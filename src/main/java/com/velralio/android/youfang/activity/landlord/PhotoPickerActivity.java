/*
 * Lets the user pick up to 6 local photos from a grid that includes a camera cell, then returns
 * their paths under photo_picker_result with RESULT_OK. Image buckets load on a background
 * AsyncTask behind a progress dialog; a combined bucket holding every image is put first, and the
 * folder popup swaps which bucket's images the grid shows. Previewing goes to PhotoPreviewActivity
 * with request code 102, whose reply either commits straight to the caller or writes the edited
 * selection back into the adapter. Camera shots use request code 101 and are previewed singly.
 * imageBuckets and imageItems are written in the background and read on the UI thread only after
 * onPostExecute.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.PhotoPickerAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ImageBucket;
import com.velralio.android.youfang.entity.ImageItem;
import com.velralio.android.youfang.ui.LoadingDialog;
import com.velralio.android.youfang.util.AlbumHelper;
import com.velralio.android.youfang.util.AvatarLoader;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseVolleyActivity<IResponse<?>> implements PhotoPickerAdapter.OnPhotoSelectListener {
    public List<ImageBucket> imageBuckets;
    GridView gridView;
    PhotoPickerAdapter photoAdapter;
    TextView folderNameView;
    private ArrayList<ImageItem> imageItems;
    private AlbumHelper bucketHelper;
    private TextView previewButton;
    private TextView commitButton;
    ProgressDialog progressDialog;
    private String cameraImagePath;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_photo_picker);
        setHeader(R.string.picture);

        previewButton = (TextView) findViewById(R.id.common_reset);
        previewButton.setVisibility(View.VISIBLE);
        // Stays disabled until updateButtonStates sees at least one selected photo.
        previewButton.setEnabled(false);
        previewButton.setText(getResources().getString(R.string.photo_picker_preview));
        commitButton = (TextView) findViewById(R.id.photo_commit);
        gridView = (GridView) findViewById(R.id.photo_grid_view);
        folderNameView = (TextView) findViewById(R.id.folder_name);
        previewButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Consuming every touch keeps taps on the bottom bar from reaching the grid underneath.
        findViewById(R.id.bottom_tab_bar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Without mounted external storage nothing is loaded and the grid gets no adapter.
        if (!isSdCardMounted()) {
            Toast.makeText(this, "未找到SD卡", Toast.LENGTH_SHORT).show();
        } else {
            bucketHelper = AlbumHelper.getInstance();
            bucketHelper.init(getApplicationContext());

            // 在后台加载相册数据
            AsyncTask task = loadTask;
            // The task takes no parameters, and doInBackground ignores them.
            Object[] params = new Object[0];
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute(task, params);
            }
        }
    }

    public boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Built once with the activity. An AsyncTask can run only once, so initContentView may start
     * it at most once per instance. onPreExecute and onPostExecute run on the UI thread, and
     * doInBackground runs on a worker thread.
     */
    private AsyncTask loadTask = new AsyncTask() {

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(PhotoPickerActivity.this, null, "正在加载...");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            loadImageBuckets();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            setupAdapter();
        }


    };

    /**
     * Runs on the worker thread. For buckets holding 3 and 5 images, the combined bucket gets
     * count 8 and a list of those 8 items in bucket order. It is inserted at index 0 and marked
     * selected, so the folder list shows it first and highlighted. The list returned by
     * getImageBuckets must accept insertion.
     */
    final void loadImageBuckets() {
        imageBuckets = bucketHelper.getImageBuckets(true);
        imageItems = new ArrayList<ImageItem>();
        int count = 0;
        for (int i = 0; i < imageBuckets.size(); i++) {
            count += imageBuckets.get(i).count;
            imageItems.addAll(imageBuckets.get(i).imageList);
        }
        // 添加所有图片
        ImageBucket allPictures = new ImageBucket();
        allPictures.bucketName = "所有图片";
        allPictures.count = count;
        // The combined bucket shares the same imageItems list that the grid is first built with.
        allPictures.imageList = imageItems;
        allPictures.isSelected=true;
        imageBuckets.add(0, allPictures);
    }

    /**
     * Runs on the UI thread after loading. The folder label becomes clickable only here, so the
     * popup never opens before imageBuckets exists.
     */
    final void setupAdapter() {
        progressDialog.dismiss();
        photoAdapter = new PhotoPickerAdapter(getApplicationContext(), imageItems);
        photoAdapter.setShowCamera(true);
        // The limit of 6 also appears in previewSelectedPhotos and updateButtonStates, so all
        // three have to change together.
        photoAdapter.setMaxSelectCount(6);
        photoAdapter.setOnPhotoSelectListener(this);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new PhotoPickerItemClickListener(this));
        folderNameView.setOnClickListener(this);
    }

    final void openCamera() {
        final String path = Environment.getExternalStorageDirectory() + "/Elong/Photo/";
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture.
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File dir = new File(path);
                //create storage directories, if they don't exist
                if (dir.exists() || dir.mkdirs()) {
                    // Create an image file name
                    cameraImagePath = path + System.currentTimeMillis() + ".jpg";
                    // The timestamp name makes each shot a new file. The path is kept in
                    // cameraImagePath because the result handler for request 101 reads it from
                    // there, not from the returned intent.
                    File photoFile = new File(cameraImagePath);

                    // Any file with the same name is removed and an empty one is created, so the
                    // file exists at the URI handed to the camera app below.
                    photoFile.delete();
                    if (!photoFile.exists()) {
                        photoFile.createNewFile();
                    }
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                    // 开始相机
                    startActivityForResult(imageCaptureIntent, 101);
                }
            } catch (IOException e) {
                //couldn't create file
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path if the activity is recreated while the camera app is in
        // front, since onActivityResult needs it.
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The platform calls this only with a non-null bundle, so the read needs no check.
        cameraImagePath = savedInstanceState.getString("camera_image_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera and preview results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    //camera
                    //update android image data
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Asks the media scanner to index the new file so it shows up in later album
                    // queries, then opens the shot in preview.
                    File file = new File(cameraImagePath);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    previewSinglePhoto(cameraImagePath);
                    break;
                }
                case 102: {
                    if (data != null) {
                        boolean isCommit = data.getBooleanExtra("iscommit", false);
                        ArrayList<String> paths = data.getStringArrayListExtra("datas");
                        if (paths != null) {
                            // A commit from preview ends this screen with those paths. Otherwise
                            // the preview's edited selection replaces the adapter's and the
                            // buttons are recounted.
                            if (isCommit) {
                                returnResult(paths);
                            } else {
                                photoAdapter.setSelectedPaths(paths);
                                photoAdapter.notifyDataSetChanged();
                                updateButtonStates();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.folder_name: {
                showFolderPopup();
                break;
            }
            case R.id.photo_commit: {
                // An empty selection leaves the screen open, since returnResult ignores it.
                ArrayList<String> list = photoAdapter.getSelectedPaths();
                returnResult(list);
                break;
            }
            case R.id.common_reset: {
                ArrayList<String> selectedPhotos = photoAdapter.getSelectedPaths();
                previewSelectedPhotos(selectedPhotos);
                break;
            }
        }
    }

    private void previewSinglePhoto(String path) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(path);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("datas", paths);
        // A maxnum of 1 makes the preview hide its checkmark and commit every path it was given.
        intent.putExtra("maxnum", 1);
        intent.setClass(this, PhotoPreviewActivity.class);
        startActivityForResult(intent, 102);
    }

    private void previewSelectedPhotos(ArrayList<String> selectedPhotos) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("datas", selectedPhotos);
        intent.putExtra("maxnum", 6);
        intent.setClass(this, PhotoPreviewActivity.class);
        startActivityForResult(intent, 102);
    }

    private void returnResult(ArrayList<String> list) {
        // Null or empty lists return without setting a result.
        if (list == null || list.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photo_picker_result", list);
        setResult(RESULT_OK, intent);
        back();
    }

    private void showFolderPopup() {
        View contentView = LayoutInflater.from(PhotoPickerActivity.this).inflate(R.layout.popwindow_photo_folder_list,
                null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The popup takes 70% of the screen height, e.g. 1344 px on a 1920 px display.
        int height = metrics.heightPixels;
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (height * 0.7), true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press that reaches the popup's content view dismisses it; returning false
                // leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.popupwindow_animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView window = (ListView) contentView.findViewById(R.id.folder_list);
        AvatarLoader avatarLoader = new AvatarLoader();
        FolderAdapter adapter = new FolderAdapter(this, this, R.layout.item_photo_folder_list, imageBuckets, avatarLoader);
        window.setAdapter(adapter);

        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a choice, exactly one bucket is flagged selected.
                for (ImageBucket bucket : imageBuckets) {
                    bucket.isSelected = false;
                }
                imageBuckets.get(position).isSelected = true;
                folderNameView.setText(imageBuckets.get(position).bucketName);
                // The grid now shows the chosen bucket's image list.
                photoAdapter.setImageItems(imageBuckets.get(position).imageList);
                photoAdapter.notifyDataSetChanged();

                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(folderNameView, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity while the popup is open. The dismiss listener below restores full
        // opacity whichever way the popup closes.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onSelectionChanged() {
        updateButtonStates();
    }

    /**
     * With 2 photos selected, the preview button shows a count of 2 and the commit button shows 2
     * against the limit of 6. With none selected, both buttons are disabled and go back to their
     * plain labels.
     */
    private void updateButtonStates() {
        ArrayList<String> selectedPhotoPaths = photoAdapter.getSelectedPaths();
        if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
            previewButton.setEnabled(true);
            previewButton.setText(getResources().getString(R.string.photo_picker_preview_num,
                    selectedPhotoPaths.size()));
            commitButton.setEnabled(true);
            commitButton.setText(getResources().getString(R.string.photo_picker_commit_num,
                    selectedPhotoPaths.size(), 6));
        } else {
            previewButton.setEnabled(false);
            previewButton.setText(getResources().getString(R.string.photo_picker_preview));
            commitButton.setEnabled(false);
            commitButton.setText(getResources().getString(R.string.photo_picker_commit));
        }
    }

    /**
     * Shows the message in a cancelable dialog whose confirm button has no listener.
     */
    @Override
    public void showMessageDialog(String message) {
        LoadingDialog dlg = new LoadingDialog(this, LoadingDialog.TYPE_MESSAGE, 1);
        dlg.setMessage(message);
        dlg.setPositiveButton(R.string.confirm, null);
        dlg.setCancelable(true);
        dlg.show();
    }
}
