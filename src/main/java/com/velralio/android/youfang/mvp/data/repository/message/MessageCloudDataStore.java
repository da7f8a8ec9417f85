package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * Network-only message store. Unlike the city cloud store, it never writes to mCache, and results
 * and errors pass straight to the callback.
 */
public class MessageCloudDataStore implements MessageDataStore {

    private ICache mCache;

    public MessageCloudDataStore(ICache cache) {
        this.mCache = cache;
    }

    @Override
    public void getMessageList(final GetMessageListReq param, final MessageListCallback callback) {
        new BaseHandler<GetMessageListReq, GetMessageListResp>() {
            @Override
            public GetMessageListReq getRequestOption() {
                return param;
            }

            @Override
            public Class<GetMessageListResp> getResponseClazz() {
                return GetMessageListResp.class;
            }
        }.execute(new BaseCallBack<GetMessageListResp>() {
            @Override
            public void onSuccess(GetMessageListResp response) {
                callback.onGetMessageList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void removeMessageList(final RemoveMessageListReq param, final RemoveListCallback callback) {
        // The raw BaseCallBack means the response arrives as a plain Object.
        new BaseRespHandler<>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The response body is ignored. Success reports param.position from the request,
                // so the caller gets back the position it sent.
                callback.onRemoveList(param.position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getMessageListByType(final GetMessageListByTypeReq param, final MessageListByTypeCallback callback) {
        // The request is passed through unchanged, and the response is parsed as
        // GetMessageListByTypeResp.
        new BaseHandler<GetMessageListByTypeReq, GetMessageListByTypeResp>() {
            @Override
            public GetMessageListByTypeReq getRequestOption() {
                return param;
            }

            @Override
            public Class<GetMessageListByTypeResp> getResponseClazz() {
                return GetMessageListByTypeResp.class;
            }
        }.execute(new BaseCallBack<GetMessageListByTypeResp>() {
            @Override
            public void onSuccess(GetMessageListByTypeResp response) {
                callback.onGetMessageListByType(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
