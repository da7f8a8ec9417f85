/*
 * Lets a screen drive its loading or prompt dialog without knowing the concrete class: set the
 * message and buttons, show, dismiss or query it, and reach the Android Dialog through getDialog.
 */
package com.velralio.infrastructure.concurrent;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A loading or prompt dialog shown while a task runs.
 */
public interface ICustomDialog {

    void setMessage(int message);

    void setPositiveButton(int text, DialogInterface.OnClickListener onClickListener);

    void setNegativeButton(int text, DialogInterface.OnClickListener onClickListener);

    void setCloseButton(DialogInterface.OnClickListener onClickListener);

    void setCancelable(boolean flag);

    Dialog getDialog();

    void show();

    void dismiss();

    boolean isShowing();
}
