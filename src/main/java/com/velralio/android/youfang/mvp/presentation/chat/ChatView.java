package com.velralio.android.youfang.mvp.presentation.chat;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMessage;

import java.util.List;

public interface ChatView extends BaseView {

    /**
     * A page of history, oldest first; older pages go above the shown messages.
     */
    void renderHistory(List<ChatMessage> messages, boolean older);

    /**
     * New messages below the shown ones, oldest first.
     */
    void appendMessages(List<ChatMessage> messages);

    /**
     * The server took the message; clears the input.
     */
    void onMessageSent(ChatMessage message);

    void setSendEnabled(boolean enabled);
}
