/*
 * Saved-card record shown in the payment method list. It can travel through Java serialization or
 * through an Android Parcel. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, because Parcel data carries no field names.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 支付方式列表中的历史卡信息
 */
public class PaymentSortBankCardInfo implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;
	public long cardHistoryId;// 卡库Id
	public int cardCategoryId;// 银行Id
	public int bankCardType;// 0、1 信用卡，2 储蓄卡
	/**
	 * Stored in encrypted form; the history-card screen runs it through
	 * PaymentUtil.decodingAndDecrypt before masking it for display.
	 */
	public String bankCardNo;// 加密的卡号
	public String bankCardLast4num;
	public String bankCardHolder;
	public int certificateType;
	public String certificateNo;
	public String mobile;
	public int validResult;// 1 已认证

	public PaymentSortBankCardInfo() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a field added to one method
	 * must be added at the same position in the other.
	 */
	protected PaymentSortBankCardInfo(Parcel in) {
		cardHistoryId = in.readLong();
		cardCategoryId = in.readInt();
		bankCardType = in.readInt();
		bankCardNo = in.readString();
		bankCardLast4num = in.readString();
		bankCardHolder = in.readString();
		certificateType = in.readInt();
		certificateNo = in.readString();
		mobile = in.readString();
		validResult = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(cardHistoryId);
		dest.writeInt(cardCategoryId);
		dest.writeInt(bankCardType);
		dest.writeString(bankCardNo);
		dest.writeString(bankCardLast4num);
		dest.writeString(bankCardHolder);
		dest.writeInt(certificateType);
		dest.writeString(certificateNo);
		dest.writeString(mobile);
		dest.writeInt(validResult);
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel.
	 */
	public static final Creator<PaymentSortBankCardInfo> CREATOR = new Creator<PaymentSortBankCardInfo>() {
		@Override
		public PaymentSortBankCardInfo createFromParcel(Parcel in) {
			return new PaymentSortBankCardInfo(in);
		}

		@Override
		public PaymentSortBankCardInfo[] newArray(int size) {
			return new PaymentSortBankCardInfo[size];
		}
	};
}
