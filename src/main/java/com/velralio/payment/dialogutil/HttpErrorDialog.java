/*
 * Dialog for a failed http request, with a message, an optional title and two buttons. The
 * positive button passes the inherited request to onHttpErrorConfirm; the negative one passes it
 * to onHttpContinue and then calls dail. Both then dismiss. The constructor looks up the buttons
 * in mainView right after super(context), so the base class must have built mainView by then.
 */
package com.velralio.payment.dialogutil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;

/**
 * Dialog shown when an http request fails.
 */
public class HttpErrorDialog extends BaseHttpDialog {

    private IHttpErrorConfirmListener errConfirmListener;

    public HttpErrorDialog(Context context) {
        super(context);
        this.mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        this.mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
    }

    @Override
    public void setParentView() {
        // Layout id for the base class to use.
        parentViewId = R.layout.pm_payment_dialog_normal;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_positive_button) {
            if (errConfirmListener != null) {
                // The listener runs before dismiss; with no listener, both buttons only close the
                // dialog.
                errConfirmListener.onHttpErrorConfirm(request);
            }
            this.dismiss();
        } else if (v.getId() == R.id.dialog_negative_button) {
            if (errConfirmListener != null) {
                errConfirmListener.onHttpContinue(request);
            }
            dail();
            this.dismiss();
        }
    }
    
    private void dail(){
    }

    // listener setter
    public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener) {
        this.errConfirmListener = errConfirmListener;
    }

    @Override
    public void setMessage(String msg) {
        // A null message leaves the message view's visibility and text as they were; a non-null
        // one makes it visible.
        if (msg != null) {
            this.mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
            TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_message);
            msgView.setText(msg);
        }
    }

    @Override
    public void setTitle(String msg) {
        if (msg != null) {
            // Visibility is set on the title's container, while the text goes to the inner title
            // view.
            this.mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
            TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_title);
            msgView.setText(msg);
        }
    }

    @Override
    public void setPositiveText(String msg) {
        // No null check here: the button becomes visible whatever text is given.
        TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_positive_button);
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNegativeText(String msg) {
        TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_negative_button);
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
    }
}
