package com.velralio.android.tracelessdot;

/**
 * Kind of device token recorded by EventRecorder.recordToken; its value is uploaded as tokentype.
 */
public enum SaviorTokenType {
    ;

    private int value;

    SaviorTokenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
