/*
 * Uploads house-authorization images and relays the results to the view. Both upload overloads
 * build requests that carry houseId and the user id. They append them to one UploadFileListTask,
 * which is started on first need. Each response is parsed as HouseImage and reported to the view
 * by sequence number. init must run before any upload, publish or delete, since houseId is read
 * when each request is built; publish and delete go through the interactor with a loading
 * indicator.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.UploadFileListTask;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.utils.UploadInterface;
import com.velralio.android.specialhouse.utils.UploadRequest;
import com.velralio.android.specialhouse.utils.UploadSeqGenerator;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseImage;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HouseAuthInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.DeleteHouseAuthReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseAuthReq;

import java.util.ArrayList;
import java.util.List;

public class UploadHouseAuthPresenter extends BasePresenter<UploadView> {

	private long houseId;
	private HouseAuthInteractor interactor;
	private UploadFileListTask uploadTask;

	public UploadHouseAuthPresenter(HouseAuthInteractor interactor) {
		this.interactor = interactor;
	}

	public void init(long houseId) {
		this.houseId = houseId;
	}

	/**
	 * Each non-null image gets a fresh sequence written onto the caller's object. Only URLs
	 * containing the lower-cased FILE scheme name are sent, so other images get a sequence but no
	 * request. The requests are appended together in one batch.
	 */
	public void upload(List<ImageInfo> imagesToUpload) {
		if (imagesToUpload == null || imagesToUpload.size() <= 0) {
			return;
		}
		List<UploadRequest> uploadRequestList = new ArrayList<>();
		for (int i = 0; i < imagesToUpload.size(); i++) {
			ImageInfo image = imagesToUpload.get(i);
			if (image != null) {//图片上传
				image.sequence = UploadSeqGenerator.getSeq();
				JSONObject param = new JSONObject();
				param.put("HouseId", houseId);
				param.put("Uid", Account.getInstance().getUserId());
				if (image.ImageUrl.contains(ImageScheme.FILE.name().toLowerCase())) {
					String path = ImageScheme.FILE.crop(image.ImageUrl);
					UploadRequest uploadRequest = new UploadRequest().setServerUrl(UploadImageApi.uploadHouseAuth.getUrl())
					                                                 .setFilePath(path)
					                                                 .setSequence(image.sequence)
					                                                 .setParam(param)
					                                                 .setUploadInterface(new UploadInterface() {
						                                                 @Override
						                                                 public void onUploadCallBack(int seq, String response) {
							                                                 uploadCallBack(seq, response);
						                                                 }
					                                                 });
					uploadRequestList.add(uploadRequest);
				}
			}
		}
		if (CollectionUtil.isNotEmpty(uploadRequestList)) {
			ensureUploadTask();
			uploadTask.appendRequest(uploadRequestList);
		}
	}

	/**
	 * Results are dropped if the view has detached. An unparseable response gives a generic retry
	 * message, an isError response passes on the server's message, and otherwise the new imageId
	 * is reported.
	 */
	private void uploadCallBack(int seq, String response) {
		if (isAttached()) {
			HouseImage houseImage = JSONObject.parseObject(response, HouseImage.class);
			if (houseImage == null) {
				getView().onUploadFail(seq, "图片上传失败，请点击重试");
			} else if (houseImage.isError) {
				getView().onUploadFail(seq, houseImage.errorMessage);
			} else {
				getView().onUploadSuccess(seq, houseImage.imageId);
			}
		}
	}

	/**
	 * Used for retries: it keeps the image's existing sequence, so the result updates the same
	 * item. There is no null check here, so the caller checks for null. A URL that is not a local
	 * file sends nothing, and no callback follows.
	 */
	public void upload(ImageInfo imageInfo) {
		JSONObject param = new JSONObject();
		param.put("HouseId", houseId);
		param.put("Uid", Account.getInstance().getUserId());
		if (imageInfo.ImageUrl.contains(ImageScheme.FILE.name().toLowerCase())) {
			String path = ImageScheme.FILE.crop(imageInfo.ImageUrl);
			UploadRequest uploadRequest = new UploadRequest().setServerUrl(UploadImageApi.uploadHouseAuth.getUrl())
			                                                 .setFilePath(path)
			                                                 .setSequence(imageInfo.sequence)
			                                                 .setParam(param)
			                                                 .setUploadInterface(new UploadInterface() {
				                                                 @Override
				                                                 public void onUploadCallBack(int seq, String response) {
					                                                 uploadCallBack(seq, response);
				                                                 }
			                                                 });
			ensureUploadTask();
			uploadTask.appendRequest(uploadRequest);
		}
	}

	/**
	 * Creates and starts the task once, so later requests join the same running task.
	 */
	private void ensureUploadTask() {
		if (uploadTask == null) {
			uploadTask = new UploadFileListTask();
			uploadTask.start();
		}
	}

	/**
	 * Clears the field after quitting, so a later upload starts a new task.
	 */
	public void close() {
		if (uploadTask != null) {
			uploadTask.quit();
			uploadTask = null;
		}
	}

	/**
	 * The view is told to hide loading only if it is still attached when the interactor answers;
	 * errors go to the base class's handleError.
	 */
	public void publish(List<Long> imageIds) {
		getView().showLoading();

		PublishHouseAuthReq req = new PublishHouseAuthReq();
		req.HouseId = houseId;
		req.Uid = Account.getInstance().getUserId();
		req.ImageIdList = imageIds;

		interactor.publishHouseAuth(req, new HouseAuthInteractor.OnPublishHouseAuthCallBack() {
			@Override
			public void onPublishHouseAuth() {
				if (isAttached()) {
					getView().hideLoading();
					getView().publishSuccess();
				}
			}

			@Override
			public void onError(ErrorBundle errorBundle) {
				if (isAttached()) {
					getView().hideLoading();
					handleError(errorBundle);
				}
			}
		});
	}

	/**
	 * The adapter position is captured and handed back on success, so the view removes the row the
	 * user confirmed.
	 */
	public void delete(final int position, long imageId) {
		getView().showLoading();

		DeleteHouseAuthReq req = new DeleteHouseAuthReq();
		req.HouseId = houseId;
		req.Uid = Account.getInstance().getUserId();
		req.ImageId = imageId;

		interactor.deletelishHouseAuth(req, new HouseAuthInteractor.OnDelHouseAuthCallBack() {
			@Override
			public void onDelHouseAuth() {
				if (isAttached()) {
					getView().hideLoading();
					getView().deleteSuccess(position);
				}
			}

			@Override
			public void onError(ErrorBundle errorBundle) {
				if (isAttached()) {
					getView().hideLoading();
					handleError(errorBundle);
				}
			}
		});
	}
}
