package com.velralio.order.entity;

/**
 * The store of hotel orders kept on the device.
 */
public class HotelOrderDao {
}
