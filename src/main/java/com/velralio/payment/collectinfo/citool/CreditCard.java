/*
 * Serializable bean for one card entry, holding the bank code, bank name and card-type description
 * as strings. fastjson reads and writes it through the annotated accessors.
 */
package com.velralio.payment.collectinfo.citool;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 记录单个信用卡信息的实体类
 * 
 * 
 */
public class CreditCard implements Serializable {

	/**
	 * 银行类别，bankCode 例如：209005
	 * */
	private String bankcode;

	/**
	 * 银行名称 例如：招商银行
	 * */
	private String bankDesc;

	/**
	 * 卡类型描述 例如：VISA
	 * */
	private String cardDesc;

	/**
	 * Each JSONField name matches its field name, so the JSON keys are bankcode, bankDesc and
	 * cardDesc exactly as spelled, including case.
	 */
	@JSONField(name = "bankcode")
	public String getBankcode() {
		return bankcode;
	}

	@JSONField(name = "bankcode")
	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	@JSONField(name = "bankDesc")
	public String getBankDesc() {
		return bankDesc;
	}

	@JSONField(name = "bankDesc")
	public void setBankDesc(String bankDesc) {
		this.bankDesc = bankDesc;
	}

	@JSONField(name = "cardDesc")
	public String getCardDesc() {
		return cardDesc;
	}

	@JSONField(name = "cardDesc")
	public void setCardDesc(String cardDesc) {
		this.cardDesc = cardDesc;
	}

}
