/*
 * Single-method callback that receives an untyped result object.
 */
package com.velralio.payment.utils;

public interface PaymentCallback {
	void callBack(Object obj);
}
