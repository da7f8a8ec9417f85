/*
 * Holds paging counters as primitive longs, each 0 when absent.
 */
package com.velralio.android.youfang.entity.response;

public class PageSizeVo {
	public long PageCountMax;
	public long Count;
	public long PageNumBack;
	public long PageNumInput;
	public long PageSize;
}
