package com.velralio.lib.common.entity;

import java.io.Serializable;

/*flighlistactivity 带到清单激动带过来的相关详细信息*/
public class FlightSearchListEntity implements Serializable {
    /**
     * A fixed id keeps previously serialized instances readable after fields are added. Changing
     * it makes old data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Uses "RT" for a round trip and "ST" for one way.
     */
    public String  type;//单程 RT 往返。ST 单程
    public int     adultNum;//成人值
    public int     childNum;//儿童值
    public int     baby;//婴儿值
    public int	 kids;  //kids 不带座儿童
    public String  arriveCity;//航班的抵达机场的三字码
    public String  returnDay;//正常出发，变化
    public String  departCity;//航班的出发机场的三字码
    public String  airCorpCode;
    public String  selectetDay;//正常出发时间 变化的值
    public int     hasAirPortStart;//起飞时间
    public int     hasAirPortArrival;//降落时间
    public String  seatType;//舱位等级 头等 经济  公务
    public String  sortType;//排序规则
    public String  comeFrom;//从哪里跳转过来
    public boolean isRound;//是否往返
    public String  chmap;//航班清单中其他渠道的值
    //以下为redirect用
    public String  pageOrigin;
    public String  leaveCityName;//出发机场名称
    public String  arriveCityName;//到达机场的名称
    public String  airCompanyName;//航空公司名称
}
