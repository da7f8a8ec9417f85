/*
 * Defines two shared string keys named for a code and its receiver flag.
 */
package com.velralio.payment.utils;

public class ReceiverCodeUtils {
    public static final String CODE = "code";
    public static final String FLAG_RECEIVER_CODE = "flag_receiver_code";
}
