/*
 * Callbacks for the two buttons of a pay-error dialog, each receiving the code configured for that
 * button.
 */
package com.velralio.payment.dialogutil;

public interface IPayErrorListener {
    void onFirstBtn(String code);
    void onSecondBtn(String code);
}
