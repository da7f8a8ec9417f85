/*
 * Holds one calendar day's entry as read by fastjson, which maps each JSON key named in a setter's
 * @JSONField annotation onto the matching private field. clone returns a field-by-field copy that
 * includes the public type flag.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.utils.YouFangUtils;

public class CalendarInfor implements Cloneable {

    private String CalendarTime;

    private String  BasePrice;

    private boolean State;

    private boolean Reserve;

    private int IsConfirm;

    private int Remaining;

    public byte type = 0;

    public String getCalendarTime() {

        return CalendarTime;
    }

    @JSONField(name = "CalendarTime")
    public void setCalendarTime(String mCalendarTime) {
        this.CalendarTime = mCalendarTime;
    }

    public String getBasePrice() {
        return BasePrice;
    }

    @JSONField(name = "BasePrice")
    public void setBasePrice(String mBasePrice) {
        this.BasePrice = mBasePrice;
    }

    public boolean getState() {
        return State;
    }

    @JSONField(name = "State")
    public void setState(boolean mState) {
        this.State = mState;
    }

    public boolean getReserve() {
        return Reserve;
    }

    @JSONField(name = "Reserve")
    public void setReserve(boolean mReserve) {
        this.Reserve = mReserve;
    }

    public int getIsConfirm() {
        return IsConfirm;
    }

    @JSONField(name = "IsConfirm")
    public void setIsConfirm(int mIsConfirm) {
        this.IsConfirm = mIsConfirm;
    }

    public int getRemaining() {
        return Remaining;
    }

    @JSONField(name = "Remaining")
    public void setRemaining(int mRemaining) {
        this.Remaining = mRemaining;
    }

    @Override
    public CalendarInfor clone() {
        // Stays null if super.clone throws, and in that case the caller receives null.
        CalendarInfor o = null;
        try {
            // The class implements Cloneable, so Object.clone already copies every field
            // shallowly. The setter calls below then write the same values again.
            o = (CalendarInfor) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // The copy steps run only when the isNotNull check on the result passes.
        if (YouFangUtils.isNotNull(o)) {
            o.setCalendarTime(CalendarTime);
            o.setState(State);
            o.setBasePrice(BasePrice);
            o.setIsConfirm(IsConfirm);
            o.setRemaining(Remaining);
            o.setReserve(Reserve);
            o.type = type;
        }

        return o;

    }

}
