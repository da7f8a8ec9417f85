/*
 * Holds one page of OrderListLogVo entries with a total count and a page count.
 */
package com.velralio.android.specialhouse.entity.response;

import java.util.ArrayList;

public class OrderLogResp extends BaseResp {
	public long totalNum;
	public int totalPage;
	public ArrayList<OrderListLogVo> list;
}
