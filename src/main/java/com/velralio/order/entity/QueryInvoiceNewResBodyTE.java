/*
 * Invoice title response body whose list starts empty rather than null.
 */
package com.velralio.order.entity;

import java.util.ArrayList;

public class QueryInvoiceNewResBodyTE {

    public ArrayList<InvoiceTitleInfoTE> list;

    public QueryInvoiceNewResBodyTE() {
        this.list = new ArrayList<>();
    }
}
