package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Plain holder whose setters store values as given. The numeric codes listed on the fields are not
 * checked here, so any int is accepted.
 */
public class VerifyCreditCardForNewReq extends RequestOption {
	/**
	 * 操作类型<br>
	 * 0：添加信用卡 1：修改信用卡
	 */
	private int type;

	/**
	 * 机票：1<br>
	 * 酒店：2<br>
	 * 度假：3<br>
	 * 国际酒店：5<br>
	 * 邮轮：6<br>
	 * 团队旅游：7<br>
	 * 自由行：8<br>
	 * 火车：9<br>
	 * 中冠：11<br>
	 * 汽车票：12<br>
	 * 海淘：13<br>
	 * 第三方交通换乘：16<br>
	 */
	private int bizType;

	/**
	 * 1 PC<br>
	 * 2 Phone<br>
	 * 3 WAP<br>
	 * 4 PAD<br>
	 * 5 APP<br>
	 */
	private int channelType;

	/**
	 * 1：中文<br>
	 * 2：台湾繁体<br>
	 * 3：粤语香港繁体<br>
	 * 4：英文<br>
	 * 5：法语<br>
	 * 6：德语<br>
	 * 7：日语<br>
	 * 8：韩语<br>
	 * 9：印尼语<br>
	 * 10：泰国语<br>
	 * 11：西班牙语<br>
	 * 12：阿拉伯语<br>
	 * 13：罗马尼亚语<br>
	 * 14：葡萄牙语<br>
	 * 15：意大利语<br>
	 */
	private int language;

	/**
	 * 芸易付信用卡号
	 */
	private String bankcardNo;

	/**
	 * 信用卡组织或银行信用卡号
	 */
	private String cardNo;

	/**
	 * 修改的时候传入(添加：0)
	 */
	private long cardHistoryId;

	/**
	 * 传卡种类型 添加信用卡默认：1 <br>
	 * 1：信用卡<br>
	 * 2：银行卡<br>
	 */
	private int cardHistoryType;

	/**
	 * 订单号:由国内支付中心生成
	 */
	private String orderId;

	public int getType() {
		return type;
	}

	/**
	 * type and cardHistoryId go together: an update (1) needs the card's history id set, while an
	 * add (0) leaves it at its default 0.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public String getBankcardNo() {
		return bankcardNo;
	}

	/**
	 * bankcardNo and cardNo are separate numbers; setting one never fills the other.
	 */
	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public long getCardHistoryId() {
		return cardHistoryId;
	}

	public void setCardHistoryId(long cardHistoryId) {
		this.cardHistoryId = cardHistoryId;
	}

	public int getCardHistoryType() {
		return cardHistoryType;
	}

	public void setCardHistoryType(int cardHistoryType) {
		this.cardHistoryType = cardHistoryType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
