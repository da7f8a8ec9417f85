// Stand-in for the Getui push SDK's pass-through message (payload bytes as sent).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {

    private byte[] payload;
    private String clientId;

    public GTTransmitMessage() {
    }

    public GTTransmitMessage(byte[] payload, String clientId) {
        this.payload = payload;
        this.clientId = clientId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getClientId() {
        return clientId;
    }
}
