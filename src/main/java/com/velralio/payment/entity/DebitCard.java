/*
 * The Serializable payment part with snake_case public fields: amounts as doubles, provider, bank
 * and method ids as ints, plus return and cancel addresses and text fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 第三方支付部分
 */
public class DebitCard implements Serializable {
	private static final long serialVersionUID = 1L;
	public double dc_amt;
	public int dc_currency;
	public double dc_customer_service_amt;
	public int external_bank_id;
	public int payment_method;
	public int payment_provider_id;
	public String return_url;
	public String cancel_url;
	public String subject;
	public String body;
	public String ext_code;
	public String sms_code;
}
