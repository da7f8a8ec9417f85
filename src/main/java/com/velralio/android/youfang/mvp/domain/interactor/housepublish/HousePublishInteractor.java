/*
 * Fetches house-publishing data through the house-publish repository: house manager detail, the
 * minsu type list and the area list. It also submits added or updated house info through the same
 * repository. Each method wraps the caller's final callback in a new anonymous repository callback
 * that forwards results one to one. The interactor therefore holds no per-request state, and
 * overlapping calls keep their own callbacks.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housepublish;

import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseManagerDetail;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.GetHouseManagerDetailReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;

import java.util.List;

public class HousePublishInteractor {
    private final IHousePublishRepository mRepository;

    public HousePublishInteractor(IHousePublishRepository repository) {
        mRepository = repository;
    }

    /**
     * Each wrapper forwards data and errors as received, without inspecting or transforming them.
     */
    public void getHouseManagerDetail(GetHouseManagerDetailReq req, final OnGetHouseManagerDetailCallBack callBack) {
        mRepository.getHouseManagerDetail(req, new IHousePublishRepository.OnGetHouseManagerDetailCallBack() {
            @Override
            public void onGetHouseManagerDetail(HouseManagerDetail data) {
                callBack.onGetHouseManagerDetail(data);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callBack.onError(errorBundle);
            }
        });
    }

    /**
     * Takes no request object; the repository call needs only the callback.
     */
    public void getMinsuType(final OnGetMinsuTypeListCallBack callBack) {
        mRepository.getMinsuTypeList(new IHousePublishRepository.OnGetMinsuTypeListCallBack() {
            @Override
            public void onGetMinsuTypeList(MinsuTypeResp data) {
                callBack.onGetMinsuTypeList(data);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callBack.onError(errorBundle);
            }
        });
    }

    public void getAreaList(HousePublishGetAreaListReq req, final OnGetAreaListCallBack callBack) {
        mRepository.getAreaList(req, new IHousePublishRepository.OnGetAreaListCallBack() {
            @Override
            public void onGetAreaList(HousePublishAreaListResp data) {
                callBack.onGetAreaList(data);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callBack.onError(errorBundle);
            }
        });
    }

    /**
     * Submission has three outcomes rather than two. The repository can report success with a
     * PublishHouseResp, a general error, or a list of strings through onExistSensitiveWordError,
     * so a callback implementation must handle all three.
     */
    public void addOrUpdateHouseInfo(PublishHouseRequestParam req, final OnAddOrUpdateHouseInfoCallBack callBack) {
        mRepository.addOrUpdateHouseInfo(req, new IHousePublishRepository.OnAddOrUpdateHouseInfoCallBack() {
            @Override
            public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                callBack.onAddOrUpdateHouseInfoSuccess(data);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                callBack.onError(errorBundle);
            }

            // Kept apart from onError so the caller receives the repository's list as plain data
            // rather than inside an ErrorBundle.
            @Override
            public void onExistSensitiveWordError(List<String> data) {
                callBack.onExistSensitiveWordError(data);
            }
        });
    }


    /**
     * These caller-side callback interfaces mirror the repository's nested interfaces method for
     * method, so callers implement these instead of the repository's types.
     */
    public interface OnGetHouseManagerDetailCallBack {
        void onGetHouseManagerDetail(HouseManagerDetail data);

        void onError(ErrorBundle errorBundle);
    }

    public interface OnGetMinsuTypeListCallBack {
        void onGetMinsuTypeList(MinsuTypeResp data);

        void onError(ErrorBundle errorBundle);
    }

    public interface OnGetAreaListCallBack {
        void onGetAreaList(HousePublishAreaListResp data);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * The only callback here with a third method. Adding a method to the repository's callback
     * means adding it here and to the wrapper in addOrUpdateHouseInfo as well.
     */
    public interface OnAddOrUpdateHouseInfoCallBack {
        void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data);

        void onError(ErrorBundle errorBundle);

        void onExistSensitiveWordError(List<String> data);

    }
}
