/*
 * Typed form of the card-validation reply: BankCardBusinessState parses the response JSON into
 * this class with fastjson once validResult is nonzero. Every value except supportCardTypeList
 * sits behind a getter and setter pair, which fastjson uses to fill and read the object. Flags
 * arrive as ints rather than booleans.
 */
package com.velralio.payment.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 校验银行卡号的结果：卡的类型、所属银行、支付产品及需要补填的信息（1为需要）
 */
public class VerifyCreditCardForNewResponse extends BaseEntity {
	/**
	 * Public field with no accessor, so JSON mapping reaches it directly as a field.
	 */
	public List<CertificateOfBank> supportCardTypeList;
	/**
	 * Zero marks a rejected card; the history-card screen then shows the description, or a generic
	 * error when that is empty, and stops.
	 */
	private int validResult;
	/**
	 * processTask reads this text straight from the raw JSON rather than through this getter.
	 */
	private String validDescMessage;
	private int bankcardType;
	private int cardCategoryId;
	private int paymentProductId;
	private String productCode;
	private String productSubCode;
	private int paymentTagsId;
	private int paymentTypeId;
	/**
	 * A need key missing from the reply leaves its field at Java's default of zero.
	 */
	private int needCvv;
	private int needCertificateNo;
	private int needCardHolders;
	private int needExpireDate;
	private int needCardHoldersPhone;
	private int supportCa;
	private int internationalCard;
	private int collectIntercardInfo;
	/**
	 * BigDecimal keeps the rate as an exact decimal, avoiding the rounding a double would
	 * introduce.
	 */
	private BigDecimal bankServiceRate;
	private RiskControlEntity riskControlEntity;

	public int getValidResult() {
		return validResult;
	}

	public void setValidResult(int validResult) {
		this.validResult = validResult;
	}

	public String getValidDescMessage() {
		return validDescMessage;
	}

	public void setValidDescMessage(String validDescMessage) {
		this.validDescMessage = validDescMessage;
	}

	public int getBankcardType() {
		return bankcardType;
	}

	public void setBankcardType(int bankcardType) {
		this.bankcardType = bankcardType;
	}

	public int getCardCategoryId() {
		return cardCategoryId;
	}

	public void setCardCategoryId(int cardCategoryId) {
		this.cardCategoryId = cardCategoryId;
	}

	public int getPaymentProductId() {
		return paymentProductId;
	}

	public void setPaymentProductId(int paymentProductId) {
		this.paymentProductId = paymentProductId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductSubCode() {
		return productSubCode;
	}

	public void setProductSubCode(String productSubCode) {
		this.productSubCode = productSubCode;
	}

	public int getPaymentTagsId() {
		return paymentTagsId;
	}

	public void setPaymentTagsId(int paymentTagsId) {
		this.paymentTagsId = paymentTagsId;
	}

	public int getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(int paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public int getNeedCvv() {
		return needCvv;
	}

	public void setNeedCvv(int needCvv) {
		this.needCvv = needCvv;
	}

	public int getNeedCertificateNo() {
		return needCertificateNo;
	}

	public void setNeedCertificateNo(int needCertificateNo) {
		this.needCertificateNo = needCertificateNo;
	}

	public int getNeedCardHolders() {
		return needCardHolders;
	}

	public void setNeedCardHolders(int needCardHolders) {
		this.needCardHolders = needCardHolders;
	}

	public int getNeedExpireDate() {
		return needExpireDate;
	}

	public void setNeedExpireDate(int needExpireDate) {
		this.needExpireDate = needExpireDate;
	}

	public int getNeedCardHoldersPhone() {
		return needCardHoldersPhone;
	}

	public void setNeedCardHoldersPhone(int needCardHoldersPhone) {
		this.needCardHoldersPhone = needCardHoldersPhone;
	}

	public int getSupportCa() {
		return supportCa;
	}

	public void setSupportCa(int supportCa) {
		this.supportCa = supportCa;
	}

	public int getInternationalCard() {
		return internationalCard;
	}

	public void setInternationalCard(int internationalCard) {
		this.internationalCard = internationalCard;
	}

	public int getCollectIntercardInfo() {
		return collectIntercardInfo;
	}

	public void setCollectIntercardInfo(int collectIntercardInfo) {
		this.collectIntercardInfo = collectIntercardInfo;
	}

	public BigDecimal getBankServiceRate() {
		return bankServiceRate;
	}

	public void setBankServiceRate(BigDecimal bankServiceRate) {
		this.bankServiceRate = bankServiceRate;
	}

	public RiskControlEntity getRiskControlEntity() {
		return riskControlEntity;
	}

	public void setRiskControlEntity(RiskControlEntity riskControlEntity) {
		this.riskControlEntity = riskControlEntity;
	}

	public boolean isIsError() {
		return IsError;
	}
}
