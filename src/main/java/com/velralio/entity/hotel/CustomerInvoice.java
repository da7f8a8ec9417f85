package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * The invoice a guest asks for.
 */
public class CustomerInvoice implements Serializable {

	private static final long serialVersionUID = 1L;

	public String InvoiceTitle;
	public String Type;
	public String Address;
}
