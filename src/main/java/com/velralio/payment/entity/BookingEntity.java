/*
 * Carries booking and order data for the payment flow as plain fields with getters and setters.
 * Three text fields start with sample defaults, which the no-arg constructor keeps. For
 * Parcelable, writeToParcel and the Parcel constructor move every field in one fixed order.
 * CREATOR rebuilds the object from a Parcel through that constructor.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Both Serializable and Parcelable, and the two paths carry the same data, banks included.
 */
public class BookingEntity implements Serializable, Parcelable {
    private String productName;
    /**
     * These defaults hold only for the no-arg constructor, because the Parcel constructor
     * overwrites them with the values written, null included.
     */
    private String productDetail = "高级双人或双床间（1间）";
    private String productTime = "12月14日(明天) 至 12月15日(后天) 1晚";
    private String productExplain = "实际支付金额以酒店扣款为准";
    private String orderId;
    private String cancelRule;
    private int bizType;
    private boolean isCanBack;
    private String notifyUrl;
    private String tradeToken;
    private String priceUnit;
    private double totalPrice;
    private String totalPrice2;
    private List<String> tipList;
    private List<BookingProductInfoData> bookingProductInfoDatas;
    private List<BankCardType> banks;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public boolean isCanBack() {
        return isCanBack;
    }

    public void setCanBack(boolean canBack) {
        isCanBack = canBack;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice2() {
        return totalPrice2;
    }

    public void setTotalPrice2(String totalPrice2) {
        this.totalPrice2 = totalPrice2;
    }

    public List<BookingProductInfoData> getBookingProductInfoDatas() {
        return bookingProductInfoDatas;
    }

    public void setBookingProductInfoDatas(List<BookingProductInfoData> bookingProductInfoDatas) {
        this.bookingProductInfoDatas = bookingProductInfoDatas;
    }

    public List<BankCardType> getBanks() {
        return banks;
    }

    public void setBanks(List<BankCardType> banks) {
        this.banks = banks;
    }

    public List<String> getTipList() {
        return tipList;
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
    }

    public String getCancelRule() {
        return cancelRule;
    }

    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract, because the Parcel constructor reads in exactly this
        // sequence. Any field added, removed or reordered here must be changed there too, or every
        // later field is read from the wrong bytes.
        dest.writeString(this.productName);
        dest.writeString(this.productDetail);
        dest.writeString(this.productTime);
        dest.writeString(this.productExplain);
        dest.writeString(this.orderId);
        dest.writeInt(this.bizType);
        // The flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(isCanBack ? (byte) 1 : (byte) 0);
        dest.writeString(this.notifyUrl);
        dest.writeString(this.tradeToken);
        dest.writeString(this.priceUnit);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.totalPrice2);
        // The typed list writes each element through its own writeToParcel. The banks list goes
        // through writeList, which writes each element with its type so it can be rebuilt
        // generically.
        dest.writeTypedList(bookingProductInfoDatas);
        dest.writeStringList(tipList);
        dest.writeString(cancelRule);
        dest.writeList(banks);
    }

    public BookingEntity() {
    }

    /**
     * Runs after the field initializers, so each read replaces a default, and the reads mirror
     * writeToParcel one for one.
     */
    protected BookingEntity(Parcel in) {
        this.productName = in.readString();
        this.productDetail = in.readString();
        this.productTime = in.readString();
        this.productExplain = in.readString();
        this.orderId = in.readString();
        this.bizType = in.readInt();
        // Any nonzero byte reads back as true, so 1 gives true and 0 gives false.
        this.isCanBack = in.readByte() != 0;
        this.notifyUrl = in.readString();
        this.tradeToken = in.readString();
        this.priceUnit = in.readString();
        this.totalPrice = in.readDouble();
        this.totalPrice2 = in.readString();
        // The rebuilt lists are new ArrayLists, not the sender's instances.
        bookingProductInfoDatas = in.createTypedArrayList(BookingProductInfoData.CREATOR);
        tipList = in.createStringArrayList();
        this.cancelRule = in.readString();
        // The class loader of BankCardType resolves the element classes that writeList recorded.
        banks = in.readArrayList(BankCardType.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild the object from a Parcel, and
     * newArray serves typed arrays.
     */
    public static final Parcelable.Creator<BookingEntity> CREATOR = new Parcelable.Creator<BookingEntity>() {
        @Override
        public BookingEntity createFromParcel(Parcel source) {
            return new BookingEntity(source);
        }

        @Override
        public BookingEntity[] newArray(int size) {
            return new BookingEntity[size];
        }
    };

}
