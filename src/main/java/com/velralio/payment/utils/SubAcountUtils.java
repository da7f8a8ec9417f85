/*
 * Answers yes/no checks on a payment's sub-orders, balance and business type, reading values from
 * PaymentDataBus or a plain int code.
 */
package com.velralio.payment.utils;

import com.velralio.payment.extraction.PaymentDataBus;

public class SubAcountUtils {
    public static boolean isSubAcount(PaymentDataBus paymentDataBus) {

        // The size > 0 test is covered by size >= 2, so at least two sub-orders are needed: one
        // sub-order returns false, two return true. Throws if paymentDataBus itself is null.
        if (paymentDataBus.getSubOrderDetails() != null && paymentDataBus.getSubOrderDetails().size() > 0 && paymentDataBus.getSubOrderDetails().size() >= 2) {
            return true;
        }
        return false;
    }


    public static boolean isBalanceBig(PaymentDataBus paymentDataBus) {

        // Strictly greater: a remaining amount equal to the business total returns false.
        if (paymentDataBus.getRemainingAmount() > paymentDataBus.getBusinessTotal()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for business types 1001, 1002, 1005, 1044 and 1045; every other value,
     * including 0, returns false.
     */
    public static boolean isSubAcountType(int biztype) {
        switch (biztype) {
            case 1002: {
                return true;

            }
            case 1044:
            case 1045:
            case 1001:
            case 1005: {
                return true;

            }

        }
        return false;
    }
}
