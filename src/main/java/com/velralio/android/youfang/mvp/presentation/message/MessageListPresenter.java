/*
 * Loads the message tab for the logged-in user through MessageInteractor. It puts up to three
 * notice groups first and then the chats, and hands them to the view as one list or shows the
 * empty view. Deleting sends a removal request, and the row position comes back in the callback
 * for the view to remove. A broadcast receiver, registered once until it is unregistered, reloads
 * the whole list whenever the push action arrives. Replies come in asynchronously, so the list
 * callbacks check isAttached before touching the view.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.BaseReceiverMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListView> {

    private MessageInteractor mInteractor;
    private BroadcastReceiver mReceiver;

    public MessageListPresenter(Context context, MessageInteractor interactor) {

        mInteractor = interactor;
    }

    /**
     * Notice groups come first (order, settlement, system, those without a message left out), then
     * the chats. The identity in use picks the side: tagType 0 tenant, 1 landlord.
     */
    public void getMessageListData(boolean isRefresh) {
        // When logged out nothing is requested, and the view is not switched to empty either.
        if (!Account.getInstance().isLogin()) {
            return;
        }
        GetMessageListReq req = new GetMessageListReq();
        req.userId = Account.getInstance().getLongUserId();
        req.tagType = Account.getInstance().currentIsCustomer() ? 0 : 1;
        mInteractor.getMessageList(req, new MessageRepository.MessageListCallback() {
            @Override
            public void onGetMessageList(GetMessageListResp response) {
                // The view may have detached while the request was in flight.
                if (!isAttached()) {
                    return;
                }
                List<Object> messages = new ArrayList<>();
                if (response.messageListMap != null) {
                    // Reads keys 0, 1 and 2 in that order, so the notice groups always come out in
                    // this order, however the map is ordered.
                    for (int i = 0; i < 3; i++) {
                        TypePushMessage pm = response.messageListMap.get(i);
                        if (pm != null && pm.pushMessageVo != null) {
                            messages.add(pm);
                        }
                    }
                }
                // Chats are appended after the notices. Either level being null just means no
                // chats.
                if (response.chatMessageList != null && response.chatMessageList.MessageList != null) {
                    messages.addAll(response.chatMessageList.MessageList);
                }
                // An empty result shows the empty view instead of an empty list.
                if (messages.isEmpty()) {
                    getView().renderEmptyView();
                } else {
                    getView().renderList(messages);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                // After an error the list is replaced by the empty view.
                handleError(error);
                getView().renderEmptyView();
            }
        });
    }

    /**
     * Removes the conversation between the two users; position is handed back to the view once the
     * server has removed it.
     */
    public void deleteMsg(long senderId, long collectId, int position) {
        RemoveMessageListReq req = new RemoveMessageListReq();
        req.SenderId = senderId;
        req.CollectId = collectId;
        // The position travels with the request and comes back in onRemoveList.
        req.position = position;
        mInteractor.removeMessageList(req, new MessageRepository.RemoveListCallback() {
            @Override
            public void onRemoveList(int position) {
                if (isAttached()) {
                    getView().removeListItem(position);
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                // On failure no row is removed.
                handleError(error);
            }
        });
    }

    /**
     * A pushed message reloads the list while the fragment lives.
     */
    public void registerReceiver(Context context, boolean isShowInTab) {
        // A second call is ignored while a receiver is registered.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any matching broadcast triggers a full reload.
                getMessageListData(true);
            }
        };
        // It must be unregistered with the same context, through unRegisterReceiver.
        context.registerReceiver(mReceiver, new IntentFilter(BaseReceiverMvpFragmentActivity.ACTION_GET_MESSAGE));
    }

    /**
     * Does nothing when no receiver is registered. Clearing the field lets registerReceiver
     * register again.
     */
    public void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
