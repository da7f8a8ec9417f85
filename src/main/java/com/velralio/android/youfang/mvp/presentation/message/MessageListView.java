package com.velralio.android.youfang.mvp.presentation.message;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * The message tab: chats (MessageResult) and notice groups (TypePushMessage) in one list.
 */
public interface MessageListView extends BaseView {

    void renderList(List<Object> data);

    void renderEmptyView();

    void removeListItem(int position);

    void renderUnreadMsgCount(int count);
}
