/*
 * Runs the screen where a landlord uploads house-authorization photos for one house and then
 * submits them. Picked local files become ImageInfo items with Status 1, are added to the adapter
 * and are handed to the presenter, which uploads them in the background. The presenter reports
 * each result by sequence number, and the adapter updates the matching item. Submitting sends only
 * items that got a server ImageId. Since the RecyclerView holds the footer wrapper rather than the
 * adapter, every data change is followed by mWrapper.notifyDataSetChanged().
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HouseAuthInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.VerifyIdentifyTipActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadHouseAuthActivity extends BaseMvpActivity<UploadHouseAuthPresenter> implements UploadView {

	@BindView(R.id.btn_save)
	Button btnSave;
	@BindView(R.id.tv_edit)
	TextView tvEdit;
	@BindView(R.id.recycle_view)
	RecyclerView recyclerView;

	/**
	 * Only this request code is routed to onAddPhotoBack in onActivityResult.
	 */
	protected final static int REQUEST_CODE_ADD_PHOTO = 0;
	private UploadImageAdapter mAdapter;
	private HeaderAndFooterWrapper mWrapper;
	/**
	 * True while delete mode is shown; the save button is disabled during that time.
	 */
	private boolean isEditing;
	/**
	 * Both dialogs are built on first use and then reused.
	 */
	private ConfirmDialog backDialog;
	private ConfirmDialog deleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_upload_house_auth);
		ButterKnife.bind(this);

		showTipsDialog();
		initView();

		// houseId falls back to 0 if the extra is missing; the presenter sends it with every
		// upload, publish and delete request.
		mPresenter.init(getIntent().getLongExtra("houseId", 0));

	}

	private void initView() {
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		mAdapter = new UploadImageAdapter(this);
		mAdapter.setListener(new UploadImageAdapter.OnClickListener() {
			@Override
			public void deleteItem(int position, ImageInfo imageInfo) {
				delete(position, imageInfo.ImageId);
			}

			@Override
			public void clickItem(int position, ImageInfo imageInfo) {
				//失败图片点击后重新上传，
				if (imageInfo.Status == 2) {
					uploadAgain(position, imageInfo);
					//已上传图片可以预览
				} else if (imageInfo.Status == 0) {
					gotoPreview(position);
				}
			}

			@Override
			public void addItem() {
				gotoPhotoPicker();
			}
		});
		// The footer sits in a wrapper around the adapter, and the wrapper is what gets attached
		// and notified.
		mWrapper = new HeaderAndFooterWrapper(mAdapter);
		mWrapper.addFooterView(LayoutInflater.from(this)
		                                     .inflate(R.layout.footer_upload_house_auth, recyclerView, false));
		recyclerView.setAdapter(mWrapper);
		// Starts with the delete toggle disabled; it is re-enabled only by setButton(true) once no
		// upload is pending.
		setNormalStatus();
	}

	/**
	 * An imageId above 0 means the server holds the image and must delete it; otherwise the item
	 * has no server copy and is removed locally.
	 */
	private void delete(final int position, final long imageId) {
		if (deleteDialog == null) {
			deleteDialog = new ConfirmDialog.Builder(this).setMessage("是否确认删除此图片")
			                                              .setNegativeButton("取消", null)
			                                              .create();
		}
		// The positive button is set again on every call so its listener captures this call's
		// position and imageId, even though the dialog is reused.
		deleteDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (imageId > 0) {//请求后台删除图片
					mPresenter.delete(position, imageId);
				} else {
					deleteSuccess(position);
				}
			}
		});
		deleteDialog.show();
	}

	/**
	 * Resets the item to uploading and refreshes before resending; the single-image upload reuses
	 * imageInfo.sequence, so the result finds this same item.
	 */
	private void uploadAgain(int position, ImageInfo imageInfo) {
		if (imageInfo != null) {
			imageInfo.Status = 1;
			mWrapper.notifyDataSetChanged();
			mPresenter.upload(imageInfo);
		}
	}

	/**
	 * Lists every adapter image in adapter order, so the clicked position indexes the same image
	 * in the browser, e.g. position 2 opens the third image.
	 */
	private void gotoPreview(int position) {
		List<PreviewDetailHouseImage> imageList = new ArrayList<>();
		for (ImageInfo image : mAdapter.getData()) {
			PreviewDetailHouseImage detail = new PreviewDetailHouseImage();
			detail.ImageUrl = image.ImageUrl;
			imageList.add(detail);
		}
		Intent intent = new Intent();
		// The browser activity is launched by explicit component in the IntentAction.PACKAGE_NAME
		// package.
		intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
				"com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity"));
		intent.putExtra("HouseImages", (Serializable) imageList);
		intent.putExtra("DefaultPosition", position);
		startActivity(intent);
	}

	private void showTipsDialog() {
		// The flag is written right after show(), so the tips appear only on the first visit even
		// if the dialog is closed without tapping a button.
		if (!PreferencesUtil.getInstance(this).getBoolean("is_show_house_auth")) {
			final Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
			dialog.setContentView(R.layout.dialog_house_auth_tips);
			dialog.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			PreferencesUtil.getInstance(this).putBoolean("is_show_house_auth", true);
		}
	}

	/**
	 * Builds the chain factory, repository, interactor and presenter that BaseMvpActivity keeps as
	 * mPresenter.
	 */
	@Override
	protected UploadHouseAuthPresenter createPresenter() {
		HousePublishStoreFactory factory = new HousePublishStoreFactory(this);
		IHousePublishRepository repository = HousePublishRepositoryImpl.getInstance(this, factory);
		HouseAuthInteractor interactor = new HouseAuthInteractor(repository);
		return new UploadHouseAuthPresenter(interactor);
	}

	private void gotoPhotoPicker() {
		Intent in = new Intent();
		in.setComponent(
				new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.landlord.PhotoPickerActivity"));
		in.putExtra("photo_picker_show_camera", true);
		// Limits the picker to the room left out of 10 images; with 3 already listed, up to 7 more
		// can be picked.
		in.putExtra("photo_picker_max_num", 10 - mAdapter.getData().size());
		startActivityForResult(in, REQUEST_CODE_ADD_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picker results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_ADD_PHOTO:
					onAddPhotoBack(data);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 上传图片回调
	 *
	 * @param data
	 */
	private void onAddPhotoBack(Intent data) {
		// Picker paths are wrapped as file-scheme URLs, which the presenter checks for to decide
		// that an image is a local file to upload.
		if (data != null) {
			ArrayList<String> imageUrlList = data.getStringArrayListExtra("photo_picker_result");
			if (YouFangUtils.isNotEmpty(imageUrlList)) {
				List<ImageInfo> images = new ArrayList<>();
				for (String url : imageUrlList) {
					ImageInfo image = new ImageInfo();
					image.ImageUrl = ImageScheme.FILE.wrap(url);
					image.Status = 1;
					images.add(image);
				}
				// Leaves delete mode first, so picked images are not shown with delete controls.
				if (isEditing) {
					setNormalStatus();//如果在编辑状态，则变成普通状态
				}
				// Edit and submit stay disabled until onUploadSuccess or onUploadFail finds no
				// item still uploading.
				setButton(false);//上传图片过程中，禁用编辑、提交按钮
				// The items go into the adapter before upload() runs; the presenter writes each
				// sequence onto these same objects, which lets updateItem(seq, ...) find them when
				// results arrive.
				mAdapter.addAll(images);
				mWrapper.notifyDataSetChanged();
				mPresenter.upload(images);
			}
		}
	}

	/**
	 * Leaves delete mode and re-enables save, but disables the delete toggle.
	 */
	private void setNormalStatus() {
		isEditing = false;
		tvEdit.setText(R.string.label_delete);
		mAdapter.setEdit(isEditing);
		btnSave.setEnabled(true);
		tvEdit.setEnabled(false);
	}

	private void setButton(boolean enable) {
		tvEdit.setEnabled(enable);
		btnSave.setEnabled(enable);
	}

	/**
	 * The list is refreshed only when updateItem reports a change. Buttons come back on only after
	 * the last pending upload reports, e.g. with two uploads in flight the first result leaves
	 * them disabled.
	 */
	@Override
	public void onUploadSuccess(int seq, long imageId) {
		if (mAdapter.updateItem(seq, imageId)) {
			mWrapper.notifyDataSetChanged();
		}
		setButton(!mAdapter.isUploading());
	}

	/**
	 * Works like onUploadSuccess, but stores the error message on the matching item.
	 */
	@Override
	public void onUploadFail(int seq, String errorMsg) {
		if (mAdapter.updateItem(seq, errorMsg)) {
			mWrapper.notifyDataSetChanged();
		}
		setButton(!mAdapter.isUploading());
	}

	/**
	 * Identity status "A" or "Y" counts as verified; otherwise the verification tip screen opens
	 * before this screen closes. The extra tells the caller to finish too.
	 */
	@Override
	public void publishSuccess() {
		String IdentityPass = Account.getInstance().getIdentityPass();//是否通过身份认证
		boolean verified = "A".equals(IdentityPass) || "Y".equals(IdentityPass);
		if (!verified) {//去身份验证
			startActivity(new Intent(this, VerifyIdentifyTipActivity.class));
		}
		Intent data = new Intent();
		data.putExtra("extra_key_finish", true);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Once the list is empty, the screen returns to normal mode so delete mode is not left on with
	 * nothing to delete.
	 */
	@Override
	public void deleteSuccess(int position) {
		mAdapter.deleteItem(position);
		if (mAdapter.getData().size() == 0) {
			setNormalStatus();
		}
		mWrapper.notifyDataSetChanged();
	}

	/**
	 * Toggles delete mode; save is disabled while editing so nothing is submitted mid-deletion.
	 */
	@OnClick(R.id.tv_edit)
	void edit() {
		isEditing = !isEditing;
		tvEdit.setText(isEditing ? R.string.label_done : R.string.label_delete);
		btnSave.setEnabled(!isEditing);
		mAdapter.setEdit(isEditing);
		mWrapper.notifyDataSetChanged();
	}

	/**
	 * Only images with a server id above 0 are published, so items still uploading or failed are
	 * skipped; if none qualify, the user is told to upload the document.
	 */
	@OnClick(R.id.btn_save)
	void submit() {
		List<ImageInfo> data = mAdapter.getData();
		List<Long> imageIds = new ArrayList<>();
		for (ImageInfo image : data) {
			if (image.ImageId > 0) {
				imageIds.add(image.ImageId);
			}
		}
		if (imageIds.size() > 0) {
			mPresenter.publish(imageIds);
		} else {
			showToast("请上传本房源房屋租赁安全责任书");
		}
	}

	/**
	 * An empty list closes the screen at once; otherwise the dialog's negative button (labelled
	 * confirm) finishes and its positive button (labelled cancel) only dismisses.
	 */
	@OnClick(R.id.tv_cancel)
	void back() {
		if (mAdapter.getData().size() == 0) {
			finish();
		} else {
			if (backDialog == null) {
				backDialog = new ConfirmDialog.Builder(this).setMessage("退出此页面会清空已上传图片")
				                                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
					                                            @Override
					                                            public void onClick(DialogInterface dialog, int which) {
						                                            finish();
					                                            }
				                                            })
				                                            .setPositiveButton("取消", null)
				                                            .create();
			}
			backDialog.show();
		}
	}

	/**
	 * Sends the system back key through the same confirmation.
	 */
	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shuts down the presenter's upload task along with the screen.
		mPresenter.close();
	}
}
