/*
 * A Serializable bean for one saved card, holding ids, the card number, the holder and certificate
 * details. Its plain getters and setters store values exactly as given, with no validation, so any
 * checks belong to the code that fills it.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 用户保存过的银行卡
 */
public class Bankcard implements Serializable {
	/**
	 * A fixed version id lets serialized copies be read back as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This id is a long, while the category and type ids are ints.
	 */
	private long cardHistoryId;
	private int cardCategoryId;
	private int bankcardType;
	/**
	 * The full number is kept beside bankcardListFourNum, but the two are not linked here, so each
	 * must be set on its own.
	 */
	private String bankcardNo;
	private String bankcardListFourNum;
	private String bankcardHolder;
	private String certificateType;
	private String certificateNo;
	/**
	 * A plain int with no range check; its codes are not defined in this class.
	 */
	private int validResult;

	public long getCardHistoryId() {
		return cardHistoryId;
	}

	public void setCardHistoryId(long cardHistoryId) {
		this.cardHistoryId = cardHistoryId;
	}

	public int getCardCategoryId() {
		return cardCategoryId;
	}

	public void setCardCategoryId(int cardCategoryId) {
		this.cardCategoryId = cardCategoryId;
	}

	public int getBankcardType() {
		return bankcardType;
	}

	public void setBankcardType(int bankcardType) {
		this.bankcardType = bankcardType;
	}

	public String getBankcardNo() {
		return bankcardNo;
	}

	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}

	public String getBankcardListFourNum() {
		return bankcardListFourNum;
	}

	public void setBankcardListFourNum(String bankcardListFourNum) {
		this.bankcardListFourNum = bankcardListFourNum;
	}

	public String getBankcardHolder() {
		return bankcardHolder;
	}

	public void setBankcardHolder(String bankcardHolder) {
		this.bankcardHolder = bankcardHolder;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public int getValidResult() {
		return validResult;
	}

	public void setValidResult(int validResult) {
		this.validResult = validResult;
	}
}
