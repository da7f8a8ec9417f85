/*
 * Domain entry for the message centre and chat screens, forwarding each request unchanged to the
 * MessageRepository supplied at construction. The interactor keeps no state besides that
 * repository, so its methods may be called in any order and results come back only through the
 * callbacks.
 */
package com.velralio.android.youfang.mvp.domain.interactor.chat;

import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

/**
 * Message and chat use cases; each call passes the repository's answer straight to the callback
 * given with it.
 */
public class MessageInteractor {

    /**
     * Set once by the constructor; a null repository makes every method fail with
     * NullPointerException.
     */
    private MessageRepository repository;

    public MessageInteractor(MessageRepository repository) {
        this.repository = repository;
    }

    public void getMessageList(GetMessageListReq param, MessageRepository.MessageListCallback callback) {
        repository.getMessageList(param, callback);
    }

    /**
     * Success carries only an int position through onRemoveList, not a response body.
     */
    public void removeMessageList(RemoveMessageListReq param, MessageRepository.RemoveListCallback callback) {
        repository.removeMessageList(param, callback);
    }

    public void getMessageListByType(GetMessageListByTypeReq param, MessageRepository.MessageListByTypeCallback callback) {
        repository.getMessageListByType(param, callback);
    }

    /**
     * Uses ChatMessageListCallback, the same type getUnReadMessageList takes, so one callback
     * object can serve both conversation loads.
     */
    public void getOneUserMessageList(GetOneUserMessageReq param, MessageRepository.ChatMessageListCallback callback) {
        repository.getOneUserMessageList(param, callback);
    }

    public void getUnReadMessageList(GetUnReadMessageListReq param, MessageRepository.ChatMessageListCallback callback) {
        repository.getUnReadMessageList(param, callback);
    }

    /**
     * Maps to the repository's insertMessage; on success the callback's onSendMessage receives the
     * content as a String.
     */
    public void sendMessage(AddImReq param, MessageRepository.SendMessageCallback callback) {
        repository.insertMessage(param, callback);
    }
}
