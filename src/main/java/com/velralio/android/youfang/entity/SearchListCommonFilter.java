package com.velralio.android.youfang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable condition filter for a list search. Guest count starts at 1 and bed count at 0,
 * both as shorts, until a condition is applied.
 */
public class SearchListCommonFilter implements Serializable {
	//房价范围-最低价
	public int LowestPrice;
	//房价范围-最高价
	public int HighestPrice;
	//住客人数
	public short NumberOfPeople = 1;
	//床位数
	public short NumberOfBeds = 0;
	//房源类型列表
	public List<Integer> RentalType;
	//设施列表
	public List<Integer> Facilities;

}
