package com.velralio.android.youfang.entity.response;

import java.util.ArrayList;

/**
 * One page of order log entries. list stays null if the response omits it.
 */
public class OrderLogResp {
	public long totalNum;
	public int totalPage;
	public ArrayList<OrderListLogVo> list;
}
