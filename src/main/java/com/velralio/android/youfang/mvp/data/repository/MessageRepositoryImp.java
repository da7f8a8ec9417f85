/*
 * Forwards each message call of the domain repository to a cloud store taken from the factory, and
 * adapts the store's callbacks to the domain callbacks. Every operation follows the same path: get
 * a cloud store, hand it the request and an anonymous adapter, and let the adapter pass a success
 * result through unchanged. Failures are the only thing transformed, since each raw Exception is
 * wrapped in a RepoExceptionBundle before the caller sees it. Between calls the class keeps only
 * the singleton and its factory, and the two chat-list queries share the adapter built by wrap.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.message.MessageDataStore;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetChatMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * @类描述：消息数据层实现
 */
public class MessageRepositoryImp implements MessageRepository {
    /**
     * Created by the first getInstance call and shared by every later caller.
     */
    private static MessageRepositoryImp sInstance;

    /**
     * Set once in the constructor; each method asks it for a cloud store instead of holding one.
     */
    private final MessageStoreFactory mStoreFactory;

    /**
     * Only the first call's storeFactory takes effect.
     */
    public static MessageRepositoryImp getInstance(MessageStoreFactory storeFactory) {
        if (sInstance == null) {
            sInstance = new MessageRepositoryImp(storeFactory);
        }
        return sInstance;
    }

    /**
     * Protected rather than private, so subclasses can build instances directly; such instances
     * are not the one getInstance hands out.
     */
    protected MessageRepositoryImp(MessageStoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    @Override
    public void getMessageList(GetMessageListReq param, final MessageListCallback callback) {
        // The result is not returned here; it reaches the caller only through callback.
        MessageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getMessageList(param, new MessageDataStore.MessageListCallback() {
            @Override
            public void onGetMessageList(GetMessageListResp response) {
                callback.onGetMessageList(response);
            }

            @Override
            public void onError(Exception e) {
                // Wrapping here means layers above the repository only ever see
                // RepoExceptionBundle, never the store's raw Exception.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void removeMessageList(RemoveMessageListReq param, final RemoveListCallback callback) {
        MessageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.removeMessageList(param, new MessageDataStore.RemoveListCallback() {
            @Override
            public void onRemoveList(int position) {
                // The store's position is handed on unchanged, with nothing looked up or adjusted.
                callback.onRemoveList(position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getMessageListByType(GetMessageListByTypeReq param, final MessageListByTypeCallback callback) {
        MessageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getMessageListByType(param, new MessageDataStore.MessageListByTypeCallback() {
            @Override
            public void onGetMessageListByType(GetMessageListByTypeResp response) {
                callback.onGetMessageListByType(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getOneUserMessageList(GetOneUserMessageReq param, ChatMessageListCallback callback) {
        // Both chat-list queries go through wrap, so their success and error forwarding cannot
        // drift apart.
        mStoreFactory.createCloudStore().getOneUserMessageList(param, wrap(callback));
    }

    @Override
    public void getUnReadMessageList(GetUnReadMessageListReq param, ChatMessageListCallback callback) {
        mStoreFactory.createCloudStore().getUnReadMessageList(param, wrap(callback));
    }

    /**
     * Adapts a domain ChatMessageListCallback to the store's callback type: the response passes
     * through as is, and errors are wrapped in RepoExceptionBundle. A fresh adapter is made for
     * each call, and it holds only the caller's callback.
     */
    private MessageDataStore.ChatMessageListCallback wrap(final ChatMessageListCallback callback) {
        return new MessageDataStore.ChatMessageListCallback() {
            @Override
            public void onGetChatMessageList(GetChatMessageListResp response) {
                callback.onGetChatMessageList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        };
    }

    @Override
    public void insertMessage(AddImReq param, final SendMessageCallback callback) {
        MessageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.insertMessage(param, new MessageDataStore.SendMessageCallback() {
            @Override
            public void onSendMessage(String content) {
                // content is forwarded exactly as the store reported it.
                callback.onSendMessage(content);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
