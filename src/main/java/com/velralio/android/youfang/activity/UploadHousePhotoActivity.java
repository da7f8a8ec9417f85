/*
 * Manages a house's photos: one cover image plus a grid of further photos, added from the camera
 * or an album and uploaded one at a time through UploadHouseImageService. initViews loads any
 * existing photos from the intent and registers a receiver that upload results come back through.
 * An added photo is shown at once from its local path and its upload is tagged with an index. The
 * returned index then selects either a grid slot or, for coverIndex, the cover to update with the
 * server id and URL. Results from HousePhotoEditingActivity can change a description, swap the
 * cover or delete a photo.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.activity.landlord.PhotoAlbumActivity;
import com.velralio.android.youfang.adapter.HousePhotoAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.HouseImage;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.model.PhotoItem;
import com.velralio.android.youfang.service.UploadHouseImageService;
import com.velralio.android.youfang.ui.ChoiceDialog;
import com.velralio.android.youfang.util.PhotoSelectionStore;
import com.velralio.android.youfang.util.ToastUtil;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UploadHousePhotoActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

	private static final String TAG = UploadHousePhotoActivity.class.getSimpleName();
	/**
	 * The cover counts toward this limit, which is why isMaxReached adds one to the grid count.
	 */
	private static int maxImageCount = 50; // 最大可添加的图片数
	private long houseId;

	private LinearLayout housePhotoLayout;// 照片显示布局
	private LinearLayout noPhotoTip;// 无照片显示布局
	private ImageView albumImage; // 封面图
	private RelativeLayout albumLayout; // 选择封面布局
	private GridView photoGrid;// 显示房源图片
	private List<ImageInfoVo> photos;
	private ImageInfoVo coverPhoto;
	private HousePhotoAdapter photoAdapter;

	private UploadHousePhotoActivity.HouseImageReceiver imageReceiver; // 图片上传成功后的接收器

	private LinkedList<PhotoItem> pendingItems = new LinkedList<PhotoItem>();
	/**
	 * Counts photos added and sent for upload by this activity instance; photos loaded from the
	 * intent are not counted, and addPhoto refuses more once this reaches 9.
	 */
	private int uploadedCount = 0;

	/**
	 * Index that stands for the cover rather than a grid position; being negative, it cannot clash
	 * with a grid position, which starts at 0.
	 */
	public static int coverIndex = -100; // 封面图片索引

	/** Others */
	private String albumPath;

	ChoiceDialog pickerDialog;

	String tempImagePath;
	String photoDir;

	public UploadHousePhotoActivity() {
	}

	/**
	 * 接收异步任务返回数据
	 */
	private class HouseImageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// Both values come from the broadcast extras; onImageUploaded matches the index
			// against coverIndex and grid positions, the same values startUploadService sends.
			int index = bundle.getInt("index");
			HouseImage houseImage = (HouseImage) bundle.getSerializable("ImageInfo");
			onImageUploaded(index, houseImage);
		}

	}

	private void onImageUploaded(int index, HouseImage houseImage) {
		// A missing or failed result only shows a toast, and the photo keeps its entry with the
		// local path.
		if (houseImage == null || houseImage.isError) {
			ToastUtil.show(this, "图片上传失败！");
		} else {
			ImageInfoVo imageInfoVo = new ImageInfoVo();
			imageInfoVo.Id = houseImage.imageId;
			imageInfoVo.ImageUrl = houseImage.imageUrl;
			// A grid slot receives a new object holding only the server id and URL. The existing
			// cover object is updated in place instead, so it keeps its Cover flag and
			// description.
			if (index != coverIndex) {
				photoAdapter.setPhoto(index, imageInfoVo);
			} else {
				coverPhoto.Id = houseImage.imageId;
				coverPhoto.ImageUrl = houseImage.imageUrl;
				showCover(imageInfoVo);
			}
			ToastUtil.show(this, "图片上传成功！");
		}
	}

	@Override
	protected void initViews() {
		houseId = getIntent().getLongExtra("houseId", 10000L);
		List<ImageInfoVo> modifyImages = (List<ImageInfoVo>) getIntent().getSerializableExtra("modifyHouseImage");
		// The list is copied into a new ArrayList before loadPhotos sorts and splits it.
		photos = modifyImages != null ? new ArrayList<ImageInfoVo>(modifyImages) : null;
		albumPath = getIntent().getStringExtra("ablum_path");
		setContentView(R.layout.act_upload_house_photo);

		((TextView) findViewById(R.id.common_head_title)).setText(R.string.picture);

		ImageView rightImg = (ImageView) findViewById(R.id.common_search);
		rightImg.setOnClickListener(this);
		rightImg.setImageResource(R.drawable.icon_add);
		rightImg.setVisibility(View.VISIBLE);

		albumLayout = (RelativeLayout) findViewById(R.id.rl_ablum_layout);
		albumLayout.setOnClickListener(this);

		albumImage = (ImageView) findViewById(R.id.img_house_ablum);
		noPhotoTip = (LinearLayout) findViewById(R.id.ly_no_photo_tip);
		housePhotoLayout = (LinearLayout) findViewById(R.id.ly_house_photo);

		photoGrid = (GridView) findViewById(R.id.gv_photo_list);
		loadPhotos();

		// Camera shots are written into this folder on external storage as temp.jpg.
		photoDir = Environment.getExternalStorageDirectory() + "/Elong/Photo";

		List<String> strings = new ArrayList<String>();
		strings.add("拍照");
		strings.add("选择");

		pickerDialog = new ChoiceDialog(UploadHousePhotoActivity.this, strings, pickerListener);
		pickerDialog.setDialogTitle("选择照片");

		imageReceiver = new UploadHousePhotoActivity.HouseImageReceiver();
		IntentFilter filter = new IntentFilter();
		// Upload results arrive as broadcasts with this action; the receiver stays registered
		// until onDestroy.
		filter.addAction("android.intent.action.MY_RECEIVER");
		registerReceiver(imageReceiver, filter);
	}

	private void loadPhotos() {
		if (photos != null && photos.size() > 0) {
			// Sorting puts the photo that orders first at index 0, and it becomes the cover. The
			// grid gets a subList view of the rest, so grid positions are one less than indices in
			// photos: with 4 photos, grid position 2 is photos[3].
			Collections.sort(photos);
			coverPhoto = photos.get(0);
			showCover(coverPhoto);
			photoAdapter = new HousePhotoAdapter(photos.subList(1, photos.size()), UploadHousePhotoActivity.this);
		} else {
			photos = new ArrayList<ImageInfoVo>();
			photoAdapter = new HousePhotoAdapter(photos, UploadHousePhotoActivity.this);
			showCover((ImageInfoVo) null);
		}
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);
	}

	private boolean isMaxReached() {
		// With 49 grid photos, 50 <= 49 + 1 holds and adding is refused; the extra one is the
		// cover.
		return maxImageCount <= photoAdapter.getCount() + 1;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.common_head_back:
			finishWithResult();
			break;
		case R.id.rl_ablum_layout:
			openPhotoEditor(coverIndex);
			break;
		case R.id.common_search:
			if (!isMaxReached()) {
				pickerDialog.showDialog();
			} else {
				Toast.makeText(this, R.string.image_max_num_tip, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("ablum_path", albumPath);
		intent.putExtra("hasModification", true);
		setResult(Activity.RESULT_OK, intent);
		back();
	}

	private void openPhotoEditor(int photoIndex) {
		// Nothing opens when there is neither a cover nor a grid photo. photoIndex is either
		// coverIndex or a grid position, and applyPhotoEdits and removePhoto read photo_index back
		// from the returned data.
		if (photoAdapter.getCount() > 0 || coverPhoto != null) {
			int photoCount = photoAdapter.getCount();
			Intent editIntent = new Intent(this, HousePhotoEditingActivity.class);
			editIntent.putExtra("photo_count", photoCount);
			editIntent.putExtra("photo_index", photoIndex);
			if (photoIndex == coverIndex) {
				editIntent.putExtra("photo_object", coverPhoto);
			} else {
				editIntent.putExtra("photo_object", photoAdapter.getPhoto(photoIndex));
			}
			startActivityForResult(editIntent, 2);
		}
	}

	private AdapterView.OnItemClickListener pickerListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			switch (i) {
			case 0: { // 拍照
				// Option 0 shoots into temp.jpg under photoDir; the result arrives as request 0,
				// which leads on to cropping.
				tempImagePath = photoDir + File.separator + "temp.jpg";
				File outPutFile = new File(tempImagePath);
				Uri imageUri = Uri.fromFile(outPutFile);
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, 0);
			}
				break;
			case 1: { // 选择相册
				openAlbum();
			}
				break;
			}
			pickerDialog.dismissDialog();
		}
	};

	final void openAlbum() {
		Intent intent = new Intent(this, PhotoAlbumActivity.class);
		// Album picks are limited to one photo that is cut to size; request 1 hands the selected
		// path list to handleAlbumResult.
		intent.putExtra("maxPhotoCount", 1);
		intent.putExtra("isNeedCut", true);
		intent.putExtra("cutSizeType", 1);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request codes: 0 camera, 1 album, 2 photo editor, 3 crop. A camera shot passes through
		// cropPhoto before it is added, while an album pick is added directly.
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				cropPhoto();
			}
			break;
		case 1: {
			if (data != null) {
				handleAlbumResult(data);
			} else {
				return;
			}
			break;
		}
		case 2: {
			if (data == null) {
				return;
			} else {
				// From the editor, result code 2 applies edits and result code 3 deletes the
				// photo.
				if (resultCode == 2) {
					applyPhotoEdits(data);

				} else if (resultCode == 3) {
					removePhoto(data);
				}
			}
			break;
		}
		case 3: {
			// The crop output name is the temp path with apartment.jpg appended, e.g.
			// .../Elong/Photo/temp.jpgapartment.jpg. The photo is added only if the crop wrote
			// that file.
			if (resultCode == Activity.RESULT_OK && new File(tempImagePath + "apartment.jpg").exists()) {
				addPhoto(tempImagePath + "apartment.jpg");
			}
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void removePhoto(Intent data) {
		if (data == null)
			return;
		int photoIndex = data.getIntExtra("photo_index", -1);
		// Deleting the cover promotes grid photo 0 to cover and shifts the grid up by one; with an
		// empty grid, the no-photo tip is shown instead.
		if (photoIndex == coverIndex) {
			if (photoAdapter.getCount() > 0) {
				coverPhoto = photoAdapter.getPhoto(0);
				photoAdapter.removePhoto(0);
				showCover(coverPhoto);
			} else {
				coverPhoto = null;
				showCover((ImageInfoVo) null);
			}
		} else {
			if (photoAdapter.getCount() > 0) {
				photoAdapter.removePhoto(photoIndex);
			}
		}
	}

	private void handleAlbumResult(Intent data) {
		if (data == null)
			return;
		ArrayList<String> selectedPhotos = data.getStringArrayListExtra("selectedPhotos");
		// Only the first selected path is used, matching the single-photo limit set in openAlbum.
		String path = selectedPhotos.get(0);
		addPhoto(path);
	}

	private void addPhoto(String path) {
		int index;
		if (uploadedCount == 9) {
			ToastUtil.show(this, "已经上传了9张房屋图片");
		} else {
			if (path != null) {
				ImageInfoVo imageInfoVo = new ImageInfoVo();
				imageInfoVo.ImageUrl = path;
				// With no cover yet, the new photo becomes the cover and uploads under coverIndex.
				// Otherwise it is appended and takes the last grid position: with 3 grid photos,
				// the new one gets index 3.
				if (coverPhoto == null) {
					imageInfoVo.Cover = 1;
					coverPhoto = imageInfoVo;
					showCover(coverPhoto);
					index = coverIndex;
				} else {
					photoAdapter.addPhoto(imageInfoVo);
					index = photoAdapter.getCount() - 1;
				}
				uploadedCount++;
				startUploadService(index, path);
			}
		}
	}

	private void startUploadService(int index, String path) {
		Intent uploadImageService = new Intent(this, UploadHouseImageService.class);
		uploadImageService.setAction("addUploadTask");
		uploadImageService.putExtra("path", path);
		uploadImageService.putExtra("index", index);
		uploadImageService.putExtra("houseid", houseId); // 房源号
		// Each photo gets its own service start with action addUploadTask, carrying the path, the
		// index its result is matched on, and the house id.
		startService(uploadImageService);
	}

	private void applyPhotoEdits(Intent data) {
		if (data == null)
			return;
		// For a grid photo, a returned flag that differs from its Cover value means the photo was
		// marked as cover, so changeCover swaps it in. For coverIndex, only the description is
		// updated.
		int isAblumPhoto = data.getIntExtra("is_ablum_photo", 0);
		int photoIndex = data.getIntExtra("photo_index", coverIndex);
		String photoIntro = data.getStringExtra("photo_intro");
		if (photoIndex != coverIndex) {
			photoAdapter.getPhoto(photoIndex).Description = photoIntro;
			if (isAblumPhoto != photoAdapter.getPhoto(photoIndex).Cover) {
				changeCover(photoIndex);
			}
		} else {
			coverPhoto.Description = photoIntro;
		}
	}

	private void changeCover(int index) {
		// The old cover takes grid slot index with Cover 0, and the grid photo becomes the cover
		// with Cover 1; the photo count stays the same.
		ImageInfoVo temp = photoAdapter.getPhoto(index);
		coverPhoto.Cover = 0;
		photoAdapter.setPhoto(index, coverPhoto);
		coverPhoto = temp;
		coverPhoto.Cover = 1;

		showCover(coverPhoto);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openPhotoEditor(position);
	}

	private ImageLoadingListener loadListener = new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Only remote covers use this listener, and it sets the bitmap itself once loaded.
			if (loadedImage != null) {
				albumImage.setImageBitmap(loadedImage);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

	private void showCover(ImageInfoVo coverInfo) {
		if (coverInfo != null) {
			noPhotoTip.setVisibility(View.GONE);
			housePhotoLayout.setVisibility(View.VISIBLE);
			if (coverInfo.ImageUrl.startsWith("http://")) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(coverInfo.ImageUrl, albumImage, loadListener);
			} else {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + coverInfo.ImageUrl, albumImage);
			}
		} else {
			noPhotoTip.setVisibility(View.VISIBLE);
			housePhotoLayout.setVisibility(View.GONE);
		}
	}

	public void cropPhoto() {
		Uri uri;
		uri = Uri.fromFile(new File(tempImagePath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The output is 750x440. return-data is off, so the image goes only to the apartment.jpg
		// file named in EXTRA_OUTPUT, which request 3 checks for.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 750);
		intent.putExtra("outputY", 440);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempImagePath + "apartment.jpg")));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 3);
		// The shared album selection is emptied whenever a camera shot is sent to cropping.
		PhotoSelectionStore.selectedPhotos.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finishWithResult sets the result and closes the screen. Returning false without
			// calling super keeps the default back handling from also running.
			finishWithResult();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once the receiver is gone, upload results can no longer reach this activity, so a
		// still-running service is sent the stop_service action.
		unregisterReceiver(imageReceiver);
		if (isUploadServiceRunning()) {
			Intent uploadImageService = new Intent(this, UploadHouseImageService.class);
			uploadImageService.setAction("stop_service");
			startService(uploadImageService);
		}
	}

	/**
	 * 检查图片上传服务是否在运行
	 */
	private boolean isUploadServiceRunning() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 30 running services and matches this upload service by class name.
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(30);

		if (runningServiceInfos.size() > 0) {
			for (int i = 0; i < runningServiceInfos.size(); i++) {
				if (runningServiceInfos.get(i).service.getClassName().equals(UploadHouseImageService.class.getName())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
}
