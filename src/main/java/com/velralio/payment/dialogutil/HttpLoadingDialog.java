/*
 * Loading dialog for an in-flight request, with an optional close button. Tapping it cancels the
 * inherited request, dismisses the dialog, and then asks the optional listener to refresh.
 * PaymentConfig.showLoadingCancelButton decides whether the button is shown.
 */
package com.velralio.payment.dialogutil;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velralio.android.payment.R;
import com.velralio.payment.PaymentConfig;

public class HttpLoadingDialog extends BaseHttpDialog {

    private ImageView close_button;
    
    private CancelLoadingListener cancelListener;

    public HttpLoadingDialog(Context context) {
        super(context);
        initCancelButton();
    }
    
    public HttpLoadingDialog(Context context,CancelLoadingListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
        initCancelButton();
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.pm_payment_dialog_loading;
    }
    
    private void initCancelButton() {
        // Dialog.findViewById searches the content view; if the layout has no such button, nothing
        // is wired.
        close_button = (ImageView) findViewById(R.id.dialog_close_button);
        if (close_button != null) {
            close_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A null request here would throw NullPointerException before dismiss runs.
                    request.cancel();
                    dismiss();
                    if(cancelListener!=null){
                    	cancelListener.cancelAndRefresh();
                    }
                }
            });
            // The config flag is read once, at construction, so later changes do not affect an
            // existing dialog.
            close_button.setVisibility(PaymentConfig.showLoadingCancelButton ? View.VISIBLE : View.GONE);
        }
    }
}
