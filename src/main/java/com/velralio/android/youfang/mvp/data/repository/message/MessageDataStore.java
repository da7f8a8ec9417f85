/*
 * Declares the message data source that MessageRepositoryImp calls, which covers listing messages,
 * listing them by type, removing them, loading one user's chat or unread chats, and sending a
 * message. No method returns a value, and each delivers its outcome through the callback passed
 * in. The two chat queries share ChatMessageListCallback, so one implementation can serve both.
 * Errors arrive as plain Exception, and the repository wraps them before passing them on.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetChatMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * Message calls. Every callback extends ErrorCallback, so each call ends either in its one success
 * method or in onError.
 */
public interface MessageDataStore {

    interface MessageListCallback extends ErrorCallback {
        void onGetMessageList(GetMessageListResp response);
    }

    interface RemoveListCallback extends ErrorCallback {
        /**
         * position is the value the caller put in RemoveMessageListReq.position.
         */
        void onRemoveList(int position);
    }

    interface MessageListByTypeCallback extends ErrorCallback {
        void onGetMessageListByType(GetMessageListByTypeResp response);
    }

    interface ChatMessageListCallback extends ErrorCallback {
        void onGetChatMessageList(GetChatMessageListResp response);
    }

    interface SendMessageCallback extends ErrorCallback {
        /**
         * content is the text of the AddImReq that was sent.
         */
        void onSendMessage(String content);
    }

    void getMessageList(GetMessageListReq param, MessageListCallback callback);

    void removeMessageList(RemoveMessageListReq param, RemoveListCallback callback);

    void getMessageListByType(GetMessageListByTypeReq param, MessageListByTypeCallback callback);

    /**
     * Shares its callback type with getUnReadMessageList, so the callback type alone does not show
     * which query produced a response.
     */
    void getOneUserMessageList(GetOneUserMessageReq param, ChatMessageListCallback callback);

    void getUnReadMessageList(GetUnReadMessageListReq param, ChatMessageListCallback callback);

    /**
     * The success callback carries only the sent text, not a message object.
     */
    void insertMessage(AddImReq param, SendMessageCallback callback);
}
