/*
 * Runs the shared chat screen with tag type 1, the landlord side.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

/**
 * 房东与房客聊天
 */
public class LandlordChatActivity extends BaseChatActivity {

    @Override
    protected int getTagType() {
        return 1;
    }
}
