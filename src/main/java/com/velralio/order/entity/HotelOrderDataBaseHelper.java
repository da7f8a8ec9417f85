/*
 * Order store helper that keeps a HotelOrderDao. Its read methods return fixed results: getCount
 * gives 9999, getOrderList gives a new empty list, and getOrderByOrderId gives a new HotelOrder.
 * The write methods have empty bodies.
 */
package com.velralio.order.entity;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderDataBaseHelper {

    private HotelOrderDao mHotelOrderDao;

    public HotelOrderDataBaseHelper(HotelOrderDao hotelOrderDao) {
        mHotelOrderDao = hotelOrderDao;
    }

    public void insertOrder(HotelOrder hotelOrder) {
    }


    public long getCount() {
        return 9999;
    }

    public List<HotelOrder> getOrderList() {
        return new ArrayList<HotelOrder>();
    }

    /**
     * The tripId is not consulted, and the result is never null.
     */
    public HotelOrder getOrderByOrderId(String tripId) {
        return new HotelOrder();
    }

    public void cancelOrderByOrderId(String orderId) {
    }

    public void updateOrder(HotelOrder order) {
    }

    public void deleteOrder(String tripId) {
    }

    public void removeAll() {

    }

    /**
     * Checks for both null and empty, so callers get null instead of an index exception.
     */
    private HotelOrder findFirst(List<HotelOrder> orders) {
        if (orders == null || orders.size() == 0) {
            return null;
        } else {
            return orders.get(0);
        }
    }
}
