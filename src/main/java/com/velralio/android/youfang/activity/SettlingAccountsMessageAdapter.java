/*
 * Reuses the notice row binding with a null listener, so rows show time and content but give no
 * response to taps.
 */
package com.velralio.android.youfang.activity;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;

import java.util.List;

/**
 * Rows of the settlement notices; a row opens nothing.
 */
public class SettlingAccountsMessageAdapter extends SystemNotificationAdapter {

    public SettlingAccountsMessageAdapter(Context context, Context owner, int layoutId, List<PushMessageVo> messages) {
        super(context, null, layoutId, messages);
    }
}
