/*
 * Parses a price-details reply. It carries an error flag, code and message alongside the house's
 * booked and remaining amounts and the price totals.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PriceDetailsRespone implements Serializable {
		/**
		 * Each JSONField name equals its field name, so fastjson maps every key one-to-one.
		 */
		@JSONField(name = "IsError")
		public boolean IsError;
		@JSONField(name = "ErrorCode")
		public String ErrorCode;
		@JSONField(name = "ErrorMessage")
		public String ErrorMessage;
		@JSONField(name = "HouseId")
		public long HouseId;
		@JSONField(name = "BookingHouseAmount")
		public int BookingHouseAmount;
		@JSONField(name = "LeftHouseAmount")
		public int LeftHouseAmount;
		/**
		 * The totals arrive as strings, so callers must parse them before doing arithmetic.
		 */
		@JSONField(name = "TotalHousePrice")
		public String TotalHousePrice;
		@JSONField(name = "TotalPrice")
		public String TotalPrice;
		@JSONField(name = "TotalServicePrice")
		public String TotalServicePrice;
}
