package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the order list in one bean; the list reference is stored as given and reads null until
 * set.
 */
public class HotelOrderListEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HotelOrderEntity> orders;

	public List<HotelOrderEntity> getOrders() {
		return orders;
	}

	public void setOrders(List<HotelOrderEntity> orders) {
		this.orders = orders;
	}
}
