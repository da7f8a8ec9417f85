/*
 * Shows and hides modal loading dialogs for one Context. showHttpLoading lazily creates a
 * non-cancelable HttpLoadingDialog and shows it if it is hidden, and hideLoading dismisses
 * whichever dialog is showing. getLoadingDialog builds a second non-cancelable dialog on first
 * use, tied to the Context through an observer.
 */
package com.velralio.utils;

import android.app.Activity;
import android.content.Context;

import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;

public class DialogUtil {
	protected CustomDialogBuilder loadingDialog;
	private Context context;
    private HttpLoadingDialog httpLoadingDialog;

	public DialogUtil(Context context){
		this.context = context;
	}

	public void hideLoading() {
        // A reference is dropped only when its dialog was showing, so the next show builds a new
        // one; a dialog that was already hidden is kept and reused.
        if (httpLoadingDialog != null && httpLoadingDialog.isShowing()) {
            httpLoadingDialog.dismiss();
            httpLoadingDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
	}

	public void showHttpLoading() {
        if (httpLoadingDialog == null) {
            httpLoadingDialog = new HttpLoadingDialog(context);
            httpLoadingDialog.setCancelable(false);
        }
        if (!httpLoadingDialog.isShowing()) {
            httpLoadingDialog.show();
        }
    }

	@SuppressWarnings("deprecation")
    private void showElongLoading() {
        getLoadingDialog();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

	private ICustomDialog getLoadingDialog() {
	    if (loadingDialog == null) {
		    loadingDialog = new CustomDialogBuilder(context,
				    CustomDialogBuilder.LOADING_DIALOG_IDS,
				    0);
		    loadingDialog.setCancelable(false);
		    loadingDialog
				    .setObserver(new CustomDialogBuilder.Observer() {
					    @Override
					    public boolean isAlive() {
						    // isAlive casts context to Activity and reports false when the context
						    // is null or that Activity is finishing.
						    return context != null
								    && !((Activity) context).isFinishing();
					    }
				    });
	    }
	    return loadingDialog;
    }

}
