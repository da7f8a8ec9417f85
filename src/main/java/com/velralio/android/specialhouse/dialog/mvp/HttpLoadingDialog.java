/*
 * Builds a transparent-background loading dialog from the ms_dialog_loading layout. The dialog
 * cannot be cancelled, and the screen behind it is only lightly dimmed.
 */
package com.velralio.android.specialhouse.dialog.mvp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.android.specialhouse.dialog.R;

public class HttpLoadingDialog extends Dialog {
    public HttpLoadingDialog(Context context) {
        super(context);
        init(context);
    }

    public HttpLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Both constructors call this after super, so these window settings apply whichever theme is
     * passed.
     */
    protected void init(Context context) {
        requestWindowFeature(1);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        setContentView(R.layout.ms_dialog_loading);
        // The back key and outside taps will not close it, so callers must dismiss it themselves.
        setCancelable(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.18f;
        window.setAttributes(lp);
    }
}
