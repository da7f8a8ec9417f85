/*
 * Dialog for a failed payment, with two buttons each tied to a code string. Tapping a button
 * always dismisses. The listener is called with that button's code only if the code was changed
 * from the CODE default.
 */
package com.velralio.payment.dialogutil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;

/**
 * Dialog shown when a payment fails.
 */
public class PayErrorDialog extends BaseHttpDialog {

    private IPayErrorListener payErrorListener;
    /**
     * Default value for both codes; a button whose code still equals this dismisses without
     * calling the listener.
     */
    public final static String CODE = "20190122";
    private String firstCode = CODE;
    private String secondCode = CODE;

    public PayErrorDialog(Context context) {
        super(context);
        this.mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        this.mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
    }

    @Override
    public void setParentView() {
        // Uses its own layout, distinct from the plain http dialogs.
        parentViewId = R.layout.pm_payment_pay_error_dialog_normal;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_positive_button) {
            // After setFirstCode("A1"), a positive tap calls onFirstBtn("A1"); without it, the tap
            // only dismisses. A null code makes equals throw NullPointerException.
            if (payErrorListener != null && !firstCode.equals(CODE)) {
                payErrorListener.onFirstBtn(firstCode);
            }
            this.dismiss();
        } else if (v.getId() == R.id.dialog_negative_button) {
            // Same rule for the negative button, using secondCode and onSecondBtn.
            if (payErrorListener != null && !secondCode.equals(CODE)) {
                payErrorListener.onSecondBtn(secondCode);
            }
            this.dismiss();
        }
    }


    // listener setter
    public void setPayErrorListener(IPayErrorListener payErrorListener) {
        this.payErrorListener = payErrorListener;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    @Override
    public void setMessage(String msg) {
        // A null message leaves the message view unchanged.
        if (msg != null) {
            this.mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
            TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_message);
            msgView.setText(msg);
        }
    }

    @Override
    public void setTitle(String msg) {
        // A null title leaves the title container's visibility as it was.
        if (msg != null) {
            this.mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
            TextView msgView = (TextView) this.mainView.findViewById(R.id.dialog_title);
            msgView.setText(msg);
        }
    }

    @Override
    public void setPositiveText(String msg) {
        // The button is made visible whatever text is passed, null included.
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
