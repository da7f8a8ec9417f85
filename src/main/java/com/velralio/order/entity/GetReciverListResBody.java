/*
 * Response body holding an address list, which stays null until assigned.
 */
package com.velralio.order.entity;

import java.util.ArrayList;

public class GetReciverListResBody {
    public ArrayList<AddressObject> reciverList;
}
