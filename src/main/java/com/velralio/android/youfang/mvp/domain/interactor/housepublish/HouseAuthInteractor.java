/*
 * Publishes or deletes a house authorization by handing the request to the house-publish
 * repository and relaying the repository's result to a caller-supplied callback. Each call wraps
 * its own final callback parameter in a new anonymous repository callback rather than storing it
 * in a field. Because of this, overlapping calls keep their replies separate.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housepublish;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.DeleteHouseAuthReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseAuthReq;

public class HouseAuthInteractor {

	private final IHousePublishRepository mRepository;

	public HouseAuthInteractor(IHousePublishRepository repository) {
		mRepository = repository;
	}

	public void publishHouseAuth(final PublishHouseAuthReq req, final OnPublishHouseAuthCallBack callBack) {
		mRepository.publishHouseAuth(req, new IHousePublishRepository.OnPublishHouseAuthCallBack() {
			@Override
			public void onPublishHouseAuth() {
				// Success carries no data; the caller learns only that the repository reported
				// completion.
				callBack.onPublishHouseAuth();
			}

			@Override
			public void onError(ErrorBundle errorBundle) {
				callBack.onError(errorBundle);
			}
		});
	}

	public void deletelishHouseAuth(final DeleteHouseAuthReq req, final OnDelHouseAuthCallBack callBack){
		// Maps onto the repository's delHouseAuth, using the same per-call wrapping as publishing.
		mRepository.delHouseAuth(req, new IHousePublishRepository.OnDelHouseAuthCallBack() {
			@Override
			public void onDelHouseAuth() {
				callBack.onDelHouseAuth();
			}

			@Override
			public void onError(ErrorBundle errorBundle) {
				callBack.onError(errorBundle);
			}
		});
	}


	public interface OnPublishHouseAuthCallBack {

		void onPublishHouseAuth();

		void onError(ErrorBundle errorBundle);

	}

	public interface OnDelHouseAuthCallBack{

		void onDelHouseAuth();

		void onError(ErrorBundle errorBundle);

	}

}
