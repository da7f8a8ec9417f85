/*
 * Serializable pair of a button code and its message text, with no checks on either.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

public class BtnMessageInfo implements Serializable {

    private String btnCode;
    private String btnMessage;

    public String getBtnCode() {
        return btnCode;
    }

    public void setBtnCode(String btnCode) {
        this.btnCode = btnCode;
    }

    public String getBtnMessage() {
        return btnMessage;
    }

    public void setBtnMessage(String btnMessage) {
        this.btnMessage = btnMessage;
    }
}
