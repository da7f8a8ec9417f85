/*
 * Declares an empty class; it defines no fields or methods.
 */
package com.velralio.order.entity;

public class OrderDetailInfoResBody {
}
