package com.velralio.android.youfang.mvp.presentation.chat;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetChatMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMessage;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One conversation between the signed-in user and a friend: history pages, polling for unread
 * messages and sending.
 */
public class ChatPresenter extends BasePresenter<ChatView> {

    private static final int PAGE_SIZE = 15;

    private MessageInteractor mInteractor;

    private long userId;
    private String nickName;
    private long friendId;
    private String friendName;
    private int tagType;

    /**
     * 1-based history page, advanced after every history response.
     */
    private int pageIndex = 1;

    /**
     * The conversation's total ("Num") plus messages added since; hasMoreData compares it with the
     * shown count.
     */
    private int loadedCount = 0;
    private int shownCount = 0;

    /**
     * Id of the oldest message of the latest history page, the cursor for the next older page.
     */
    private long lastHistoryId;

    /**
     * Id of the newest message from the friend, the cursor for unread polling.
     */
    private long lastUnreadId;

    /**
     * Time of the last shown message; null shows the next message's time.
     */
    private String lastMessageTime;

    public ChatPresenter(MessageInteractor interactor) {
        mInteractor = interactor;
    }

    /**
     * tagType: 0 the user chats as tenant, 1 as landlord.
     */
    public void init(long friendId, String friendName, int tagType) {
        this.userId = Account.getInstance().getLongUserId();
        this.nickName = Account.getInstance().getNickName();
        this.friendId = friendId;
        this.friendName = friendName;
        this.tagType = tagType;
    }

    public boolean hasMoreData() {
        return shownCount < loadedCount;
    }

    public void loadHistoryMessages(final boolean older) {
        GetOneUserMessageReq req = new GetOneUserMessageReq();
        req.SenderId = friendId;
        req.CollectId = userId;
        req.TagType = tagType;
        req.PSize = PAGE_SIZE;
        req.PNumber = pageIndex;
        req.LastMessageId = lastHistoryId;
        mInteractor.getOneUserMessageList(req, new MessageRepository.ChatMessageListCallback() {
            @Override
            public void onGetChatMessageList(GetChatMessageListResp response) {
                pageIndex++;
                loadedCount = response.Num;
                List<MessageResult> results = response.MessageList;
                if (!isAttached() || results == null || results.isEmpty()) {
                    return;
                }
                // The server lists newest first, so the last entry is the oldest.
                lastHistoryId = results.get(results.size() - 1).Id;
                List<ChatMessage> messages = convertMessages(results);
                shownCount += messages.size();
                if (!older) {
                    lastUnreadId = Math.max(lastUnreadId, newestFromFriend(results));
                    lastMessageTime = messages.get(messages.size() - 1).getCreateDate();
                }
                getView().renderHistory(messages, older);
            }

            @Override
            public void onError(ErrorBundle error) {
                handleError(error);
            }
        });
    }

    /**
     * Errors of the poll are dropped; the next poll asks again.
     */
    public void loadUnreadMessages() {
        GetUnReadMessageListReq req = new GetUnReadMessageListReq();
        req.SenderId = friendId;
        req.CollectId = userId;
        req.TagType = tagType;
        req.LastMessageId = lastUnreadId;
        mInteractor.getUnReadMessageList(req, new MessageRepository.ChatMessageListCallback() {
            @Override
            public void onGetChatMessageList(GetChatMessageListResp response) {
                List<MessageResult> results = response.MessageList;
                if (!isAttached() || results == null || results.isEmpty()) {
                    return;
                }
                lastUnreadId = Math.max(lastUnreadId, newestFromFriend(results));
                List<ChatMessage> messages = convertMessages(results);
                messages.get(0).setShowDate(isTimeGapOver(lastMessageTime, messages.get(0).getCreateDate()));
                loadedCount += messages.size();
                shownCount += messages.size();
                lastMessageTime = messages.get(messages.size() - 1).getCreateDate();
                getView().appendMessages(messages);
            }

            @Override
            public void onError(ErrorBundle error) {
            }
        });
    }

    /**
     * The message shows only after the server took it; send stays disabled until it answers.
     */
    public void sendMessage(String text) {
        AddImReq req = new AddImReq();
        req.Content = text;
        req.SenderId = userId;
        req.CollectId = friendId;
        req.SenderName = nickName;
        req.CollectName = friendName;
        getView().setSendEnabled(false);
        mInteractor.sendMessage(req, new MessageRepository.SendMessageCallback() {
            @Override
            public void onSendMessage(String content) {
                if (!isAttached()) {
                    return;
                }
                getView().setSendEnabled(true);
                String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                ChatMessage message = new ChatMessage(Account.getInstance().getAvatar(), nickName, content,
                        createTime, false);
                message.setUid(String.valueOf(userId));
                message.setShowDate(isTimeGapOver(lastMessageTime, createTime));
                lastMessageTime = createTime;
                loadedCount++;
                shownCount++;
                getView().onMessageSent(message);
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().setSendEnabled(true);
                handleError(error);
            }
        });
    }

    private long newestFromFriend(List<MessageResult> results) {
        for (MessageResult result : results) {
            if (result.SenterId == friendId) {
                return result.Id;
            }
        }
        return 0;
    }

    /**
     * Turns the server's newest-first list into oldest-first rows. The first row of a batch always
     * shows its time, later ones only after a gap of more than 5 minutes.
     */
    List<ChatMessage> convertMessages(List<MessageResult> results) {
        List<ChatMessage> messageList = new ArrayList<ChatMessage>();
        String headTime = null;
        for (int i = results.size() - 1; i >= 0; i--) {
            MessageResult result = results.get(i);
            ChatMessage chatContent = new ChatMessage();
            chatContent.setContent(result.Content);
            chatContent.setCreateDate(result.SendTime);
            chatContent.setShowDate(isTimeGapOver(headTime, chatContent.getCreateDate()));
            headTime = chatContent.getCreateDate();
            chatContent.setName(result.SenterName);
            chatContent.setIcon(result.SenterUrl);
            chatContent.setUid(Long.toString(result.SenterId));
            chatContent.setComMeg(result.SenterId != userId);
            messageList.add(chatContent);
        }
        return messageList;
    }

    /**
     * 两个时间差是否超过5分钟; a null start counts as over, an unparsable time as not.
     */
    static boolean isTimeGapOver(String startDate, String endDate) {
        if (startDate == null) {
            return true;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long duration = Math.abs(sdf.parse(endDate).getTime() - sdf.parse(startDate).getTime());
            return duration > 5 * 60 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }
}
