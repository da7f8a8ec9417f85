/*
 * Holds a member's total points, how many points and how much money are applied to the current
 * payment, the exchange rate and a list of product types that cannot use points. The paired Parcel
 * constructor and writeToParcel must keep the same order: double, int, double, int, two strings,
 * double, a flag byte, then the string list. Changing one side without the other misreads every
 * later field.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Points data passed between components by Parcel, or serialized with the reply that holds it.
 * Amounts are doubles and counts are ints.
 */
public class PointsInfo implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;
	private double usedPointsAmt;// double 积分使用金额
	private int usedPoints;// int 积分使用数量
	private double pointsAmt;
	private int points;//int 总积分
	private String partnerCardNo;//String 会员卡号
	private String partnerType;//String 合作伙伴
	private double pointsRate;//double 积分兑换比例
	private boolean flag;
	/**
	 * May be null; the Parcel round trip keeps it null rather than turning it into an empty list.
	 */
	private List<String> pointsExcludeTypes;//array 不能使用积分产品类型
	
	public PointsInfo() {
	}

	public List<String> getPointsExcludeTypes() {
		return pointsExcludeTypes;
	}

	public void setPointsExcludeTypes(List<String> pointsExcludeTypes) {
		this.pointsExcludeTypes = pointsExcludeTypes;
	}

	public double getUsedPointsAmt() {
		return usedPointsAmt;
	}

	public void setUsedPointsAmt(double usedPointsAmt) {
		this.usedPointsAmt = usedPointsAmt;
	}

	public int getUsedPoints() {
		return usedPoints;
	}

	public void setUsedPoints(int usedPoints) {
		this.usedPoints = usedPoints;
	}

	public double getPointsAmt() {
		return pointsAmt;
	}

	public void setPointsAmt(double pointsAmt) {
		this.pointsAmt = pointsAmt;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public String getPartnerCardNo() {
		return partnerCardNo;
	}

	public void setPartnerCardNo(String partnerCardNo) {
		this.partnerCardNo = partnerCardNo;
	}

	public String getPartnerType() {
		return partnerType;
	}

	public void setPartnerType(String partnerType) {
		this.partnerType = partnerType;
	}

	public double getPointsRate() {
		return pointsRate;
	}

	public void setPointsRate(double pointsRate) {
		this.pointsRate = pointsRate;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Mirrors writeToParcel field for field; reordering either side shifts every later value onto
	 * the wrong field.
	 */
	protected PointsInfo(Parcel in) {
		usedPointsAmt = in.readDouble();
		usedPoints = in.readInt();
		pointsAmt = in.readDouble();
		points = in.readInt();
		partnerCardNo = in.readString();
		partnerType = in.readString();
		pointsRate = in.readDouble();
		// Any non-zero byte reads as true, matching the 1 or 0 written for the flag.
		flag = in.readByte() != 0;
		// Rebuilds the list as an ArrayList, or null when a null list was written.
		pointsExcludeTypes = in.createStringArrayList();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(usedPointsAmt);
		dest.writeInt(usedPoints);
		dest.writeDouble(pointsAmt);
		dest.writeInt(points);
		dest.writeString(partnerCardNo);
		dest.writeString(partnerType);
		dest.writeDouble(pointsRate);
		dest.writeByte((byte) (flag ? 1 : 0));
		// Writes the element count followed by each string, or a negative count for a null list.
		dest.writeStringList(pointsExcludeTypes);
	}

	/**
	 * Lets Android rebuild instances from a Parcel; newArray only allocates, so every slot starts
	 * null.
	 */
	public static final Creator<PointsInfo> CREATOR = new Creator<PointsInfo>() {
		@Override
		public PointsInfo createFromParcel(Parcel in) {
			return new PointsInfo(in);
		}

		@Override
		public PointsInfo[] newArray(int size) {
			return new PointsInfo[size];
		}
	};

	
}
