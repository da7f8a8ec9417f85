/*
 * Describes one sub-order of a payment: its type, number, amount, title and description, plus
 * subject and body text derived from them. The no-argument setSubject and setBody fill subject and
 * body from title and description, falling back to a default label picked by sub-order type, so
 * they must run after those fields are set. Only five fields travel by Parcel, and the only
 * constructor reads from a Parcel.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velralio.payment.utils.PaymentUtil;

/**
 * 子订单详情
 */
public class SubOrderDetail implements Parcelable {

    /**
     * Index 1 is the label used for sub-order type 2 and index 0 for every other type.
     */
    public static String[] SUBJECTBODY = {"业务费用", "保险"};

    private int subOrderType;

    private String subOrderNo;

    private double subOrderAmount;

    private String subOrderTitle;

    private String subject;

    private String body;

    private String subOrderDesc;

    private String companyCode;

    /**
     * 保存订单号
     */
    private String trade_no;
    
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    // 无标题时按子订单类型取默认值，类型2为保险
    public void setSubject() {
        // Example: with an empty title and type 2 the subject is SUBJECTBODY[1]; with type 1 or 0
        // it is SUBJECTBODY[0]; a non-empty title always wins over the type.
        if (!PaymentUtil.isEmptyString(subOrderTitle))
            subject = subOrderTitle;
        else
            subject = getSubOrderType() == 2 ? SUBJECTBODY[1]
                    : SUBJECTBODY[0];
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    // 无描述时按子订单类型取默认值，类型2为保险
    public void setBody() {
        // Works like setSubject but reads subOrderDesc, so subject and body can differ when only
        // one of title and description is set.
        if (!PaymentUtil.isEmptyString(subOrderDesc))
            body = subOrderDesc;
        else
            body = getSubOrderType() == 2 ? SUBJECTBODY[1]
                    : SUBJECTBODY[0];
    }

    public int getSubOrderType() {
        return subOrderType;
    }

    public void setSubOrderType(int subOrderType) {
        this.subOrderType = subOrderType;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public double getSubOrderAmount() {
        return subOrderAmount;
    }

    public void setSubOrderAmount(double subOrderAmount) {
        this.subOrderAmount = subOrderAmount;
    }

    public String getSubOrderTitle() {
        return subOrderTitle;
    }

    public void setSubOrderTitle(String subOrderTitle) {
        this.subOrderTitle = subOrderTitle;
    }

    public String getSubOrderDesc() {
        return subOrderDesc;
    }

    public void setSubOrderDesc(String subOrderDesc) {
        this.subOrderDesc = subOrderDesc;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subject, body, companyCode and trade_no are not written, so a copy read back has them
        // null; calling setSubject() and setBody() on it rebuilds the first two from title and
        // description.
        dest.writeInt(subOrderType);
        dest.writeString(subOrderNo);
        dest.writeDouble(subOrderAmount);
        dest.writeString(subOrderTitle);
        dest.writeString(subOrderDesc);
    }

    /**
     * Reads the five written fields in the same order as writeToParcel; the fields left out stay
     * at their defaults.
     */
    protected SubOrderDetail(Parcel in) {
        subOrderType = in.readInt();
        subOrderNo = in.readString();
        subOrderAmount = in.readDouble();
        subOrderTitle = in.readString();
        subOrderDesc = in.readString();
    }

    public static final Creator<SubOrderDetail> CREATOR = new Creator<SubOrderDetail>() {
        @Override
        public SubOrderDetail createFromParcel(Parcel in) {
            return new SubOrderDetail(in);
        }

        @Override
        public SubOrderDetail[] newArray(int size) {
            return new SubOrderDetail[size];
        }
    };
}
