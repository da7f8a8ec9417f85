/*
 * Remote store for message lists, message removal, chat history, unread messages and sending. Each
 * method wraps its request in a one-off handler and forwards success or failure to the caller's
 * callback. Responses are passed on without changes, and nothing is cached here.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetChatMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;
import com.velralio.framework.netmid.request.RequestOption;

public class MessageCloudDataStore implements MessageDataStore {

    private ICache mCache;

    public MessageCloudDataStore(ICache cache) {
        this.mCache = cache;
    }

    /**
     * Builds an anonymous handler that returns the caller's request and parses the reply as
     * GetMessageListResp, then forwards the result unchanged.
     */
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

    /**
     * The server reply is ignored. On success, the callback gets back the position stored in the
     * request, so the caller learns which entry the removal was built for.
     */
    @Override
    public void removeMessageList(final RemoveMessageListReq param, final RemoveListCallback callback) {
        // BaseRespHandler is built with the request through the diamond operator, and the callback
        // is raw, so the response arrives only as Object.
        new BaseRespHandler<>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                callback.onRemoveList(param.position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Works like getMessageList but parses the reply as GetMessageListByTypeResp.
     */
    @Override
    public void getMessageListByType(final GetMessageListByTypeReq param, final MessageListByTypeCallback callback) {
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

    /**
     * Uses the shared chat handler, so the history reply arrives through onGetChatMessageList.
     */
    @Override
    public void getOneUserMessageList(GetOneUserMessageReq param, ChatMessageListCallback callback) {
        getChatMessageList(param, callback);
    }

    /**
     * Also goes through getChatMessageList, so callers get unread messages through the same
     * callback method as history.
     */
    @Override
    public void getUnReadMessageList(GetUnReadMessageListReq param, ChatMessageListCallback callback) {
        getChatMessageList(param, callback);
    }

    /**
     * History pages and unread polls share the response shape.
     */
    private <T extends RequestOption> void getChatMessageList(final T param, final ChatMessageListCallback callback) {
        // The handler is parameterised by T, so either request type can pass through while the
        // reply is always parsed as GetChatMessageListResp.
        new BaseHandler<T, GetChatMessageListResp>() {
            @Override
            public T getRequestOption() {
                return param;
            }

            @Override
            public Class<GetChatMessageListResp> getResponseClazz() {
                return GetChatMessageListResp.class;
            }
        }.execute(new BaseCallBack<GetChatMessageListResp>() {
            @Override
            public void onSuccess(GetChatMessageListResp response) {
                callback.onGetChatMessageList(response);
            }

            // Errors from either chat request reach the one onError on the shared callback.
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * On success, the callback gets the Content text taken from the request, not data from the
     * server.
     */
    @Override
    public void insertMessage(final AddImReq param, final SendMessageCallback callback) {
        new BaseRespHandler<>(param).execute(new BaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                callback.onSendMessage(param.Content);
            }

            // Failures are forwarded unchanged, so the caller gets no content value when sending
            // fails.
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
