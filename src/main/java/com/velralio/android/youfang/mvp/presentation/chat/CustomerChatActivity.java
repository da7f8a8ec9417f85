/*
 * Runs the shared chat screen with tag type 0, the tenant side.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

/**
 * 房客与房东聊天
 */
public class CustomerChatActivity extends BaseChatActivity {

    @Override
    protected int getTagType() {
        return 0;
    }
}
