package com.velralio.android.specialhouse.utils;

import android.content.Context;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;

/**
 * Keeps the new-message flag (the red dot of the message tab) in step with the server: it asks for
 * the message list of the current identity and sets the flag when any conversation is unread.
 */
public class MessageUtils {

    private static MessageUtils sInstance;

    private final Context mContext;

    private MessageUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized MessageUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageUtils(context);
        }
        return sInstance;
    }

    /**
     * Does nothing when logged out or offline.
     */
    public void getUnreadMessageCount() {
        if (!Account.getInstance().isLogin() || !NetUtils.hasInternet(mContext)) {
            return;
        }
        final GetMessageListReq req = new GetMessageListReq();
        req.userId = Account.getInstance().getLongUserId();
        req.tagType = Account.getInstance().currentIsCustomer() ? 0 : 1;
        new BaseHandler<GetMessageListReq, GetMessageListResp>() {
            @Override
            public GetMessageListReq getRequestOption() {
                return req;
            }

            @Override
            public Class<GetMessageListResp> getResponseClazz() {
                return GetMessageListResp.class;
            }
        }.execute(new BaseCallBack<GetMessageListResp>() {
            @Override
            public void onSuccess(GetMessageListResp response) {
                PrefUtils.setIfHaveNewMessage(mContext, countUnread(response) > 0);
            }

            @Override
            public void onError(Exception e) {
                MsLog.d("MessageUtils", "unread count failed: " + e);
            }
        });
    }

    private static int countUnread(GetMessageListResp response) {
        int count = 0;
        if (response.messageListMap != null) {
            for (TypePushMessage message : response.messageListMap.values()) {
                if (message != null) {
                    count += message.unreadCount;
                }
            }
        }
        if (response.chatMessageList != null && response.chatMessageList.MessageList != null) {
            for (MessageResult message : response.chatMessageList.MessageList) {
                if (message != null) {
                    count += message.unreadCount;
                }
            }
        }
        return count;
    }
}
