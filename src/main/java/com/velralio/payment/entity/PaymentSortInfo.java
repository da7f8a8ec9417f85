/*
 * Describes one payment method offered to the user, with display names, capability flags, an
 * optional bank card and amounts, and is passed between Android components by Parcel or serialized
 * whole. writeToParcel and the Parcel constructor must stay in step: they write and read the same
 * fields in the same order, which differs from declaration order (defaultCheckFlag comes after
 * supportCouponFlag). Balance and deductible amount are held in cents and returned in yuan by
 * their getters.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 支付方式Bean
 */
public class PaymentSortInfo implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;
    public String name;//支付方式名称
    public String productCode;//支付渠道类型
    public String productSubCode;//支付渠道代码
    public String descriptionInfo;//描述信息
    public boolean defaultCheckFlag;//是否默认选择
    public String productNameCn;//支付渠道名称中文（启用三方时用）
    public String productNameEn;//支付渠道名称英文
    public String productShortNameCn;//支付渠道简写中文（启用三方时用）
    public String productShortNameEn;//支付渠道简写英文
	public String chargeToken;
    public boolean supportCaFlag;//是否支持红包
    /**
     * Starts true on a newly built object, but the Parcel constructor overwrites it with whatever
     * the sender wrote.
     */
    public boolean supportChinaAirFlag=true;
    public boolean supportPointFlag;//是否支持积分
    public boolean supportCouponFlag;//支持优惠券
    public boolean status;
    public String imgUrl;//支付渠道图片地址
    public String promotionNotesCN;
    public PaymentSortBankCardInfo paymentSortBankCardInfo;
    public int paymentProductId;//支付方式主键
    public double balance;//商旅账户余额（分）
    public double deductibleAmount;//可抵扣金额（分）
    public int externalBankId;
    public double totalPrice;//商品总金额
   
    /**
     * Divides by 100, so a stored 12345 cents returns 123.45; the annotation excludes this getter
     * from fastjson serialization.
     */
    @JSONField(serialize = false)
    public double getBalance() {
		return balance/100d;
	}
    /**
     * Same cents-to-yuan conversion as getBalance, e.g. a stored 500 returns 5.0.
     */
    @JSONField(serialize = false)
    public double getDeductibleAmount() {
		return deductibleAmount/100d;
	}
    
    public PaymentSortInfo() {

    }

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; a mismatch shifts every later
	 * value onto the wrong field. Each boolean comes back from one byte, any non-zero byte meaning
	 * true.
	 */
	protected PaymentSortInfo(Parcel in) {
        name = in.readString();
        productCode = in.readString();
        productSubCode = in.readString();
        descriptionInfo = in.readString();
        productNameCn = in.readString();
        productNameEn = in.readString();
        productShortNameCn = in.readString();
        productShortNameEn = in.readString();
        chargeToken = in.readString();
        supportCaFlag = in.readByte() != 0;
        supportChinaAirFlag = in.readByte() != 0;
        supportPointFlag = in.readByte() != 0;
        supportCouponFlag = in.readByte() != 0;
        defaultCheckFlag = in.readByte() != 0;
        status=in.readByte()!= 0;
        imgUrl = in.readString();
        promotionNotesCN=in.readString();
        // The nested card is read with its own class loader and comes back null if the sender
        // wrote null.
        paymentSortBankCardInfo = in.readParcelable(PaymentSortBankCardInfo.class.getClassLoader());
        paymentProductId = in.readInt();
        externalBankId = in.readInt();
        // These are the raw cent values, not the yuan values the getters return.
        balance = in.readDouble();
        deductibleAmount = in.readDouble();
        totalPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(productCode);
        dest.writeString(productSubCode);
        dest.writeString(descriptionInfo);
        dest.writeString(productNameCn);
        dest.writeString(productNameEn);
        dest.writeString(productShortNameCn);
        dest.writeString(productShortNameEn);
		dest.writeString(chargeToken);
        dest.writeByte((byte) (supportCaFlag ? 1 : 0));
        dest.writeByte((byte) (supportChinaAirFlag ? 1 : 0));
        dest.writeByte((byte) (supportPointFlag ? 1 : 0));
        dest.writeByte((byte) (supportCouponFlag ? 1 : 0));
        dest.writeByte((byte) (defaultCheckFlag ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(imgUrl);
        dest.writeString(promotionNotesCN);
        // Writes the card's class name and then its own parcel contents, or a null marker when
        // there is no card.
        dest.writeParcelable(paymentSortBankCardInfo, flags);
        dest.writeInt(paymentProductId);
        dest.writeInt(externalBankId);
        // Cent values go out unchanged; dividing here would make the getters divide a second time
        // on the receiving side.
        dest.writeDouble(balance);
        dest.writeDouble(deductibleAmount);
        dest.writeDouble(totalPrice);
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel; newArray only
     * allocates and leaves every slot null.
     */
    public static final Creator<PaymentSortInfo> CREATOR = new Creator<PaymentSortInfo>() {
        @Override
        public PaymentSortInfo createFromParcel(Parcel in) {
            return new PaymentSortInfo(in);
        }

        @Override
        public PaymentSortInfo[] newArray(int size) {
            return new PaymentSortInfo[size];
        }
    };
}
