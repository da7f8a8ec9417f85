/*
 * Closes EditTitleOrDescActivity through back() when the first choice of the confirm dialog is
 * picked.
 */
package com.velralio.android.youfang.activity;

import android.content.DialogInterface;

/**
 * Answer to "leave without saving?" on EditTitleOrDescActivity: choice 0 (yes) leaves.
 */
public class DialogCallback implements DialogInterface.OnClickListener {

    private final EditTitleOrDescActivity activity;

    public DialogCallback(EditTitleOrDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For a list dialog, which is the index of the tapped item; button presses arrive as
        // negative constants and do nothing here.
        if (which == 0) {
            activity.back();
        }
    }
}
