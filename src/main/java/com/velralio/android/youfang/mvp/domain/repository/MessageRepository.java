/*
 * Defines the message centre and chat data: message lists, removing lists, lists by type, one
 * conversation, unread messages and sending. Every method returns void; each result is delivered
 * through the callback passed with the request, and MessageInteractor forwards its calls here
 * unchanged.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.message.entity.GetChatMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * Message calls. Each takes its own callback type, which pairs one success method with
 * onError(ErrorBundle).
 */
public interface MessageRepository {

    void getMessageList(GetMessageListReq request, MessageListCallback callback);

    void removeMessageList(RemoveMessageListReq request, RemoveListCallback callback);

    void getMessageListByType(GetMessageListByTypeReq request, MessageListByTypeCallback callback);

    /**
     * This and getUnReadMessageList share ChatMessageListCallback, so both deliver a
     * GetChatMessageListResp.
     */
    void getOneUserMessageList(GetOneUserMessageReq request, ChatMessageListCallback callback);

    void getUnReadMessageList(GetUnReadMessageListReq request, ChatMessageListCallback callback);

    /**
     * MessageInteractor reaches this through its sendMessage method.
     */
    void insertMessage(AddImReq request, SendMessageCallback callback);

    interface MessageListCallback {
        void onGetMessageList(GetMessageListResp response);

        void onError(ErrorBundle error);
    }

    /**
     * Success carries only an int position, not a response object.
     */
    interface RemoveListCallback {
        void onRemoveList(int position);

        void onError(ErrorBundle error);
    }

    interface MessageListByTypeCallback {
        void onGetMessageListByType(GetMessageListByTypeResp response);

        void onError(ErrorBundle error);
    }

    /**
     * One implementation serves both conversation loads; its onError is shared as well, so a
     * failure does not say which load failed.
     */
    interface ChatMessageListCallback {
        void onGetChatMessageList(GetChatMessageListResp response);

        void onError(ErrorBundle error);
    }

    /**
     * Success carries the sent content as a String rather than a server response.
     */
    interface SendMessageCallback {
        void onSendMessage(String content);

        void onError(ErrorBundle error);
    }
}
