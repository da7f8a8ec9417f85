/*
 * Holds a search filter: a price range, rental and facility type lists, people and bed counts, and
 * a sort order, each starting at the default held in the constants. clear() puts every field back
 * to those defaults and isClear() tests for exactly that state, so the two must change together
 * when a field or default is added.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;
import java.util.List;

public class FilterCondition implements Serializable {
    public static final int PRICE_MAX = 1100;

    public static final int PRICE_MIN = 0;

    public static final int DEFAULT_PEOPLE_MIN = 1;

    public static final int DEFAULT_BED_MIN = 0;

    public static final int DEFAULT_ORDER_BY = 1;

    /**
     * The range starts as the full span from PRICE_MIN to PRICE_MAX, that is 0 to 1100. No setter
     * checks that LowestPrice stays at or below HighestPrice.
     */
    public int HighestPrice = PRICE_MAX;

    public int LowestPrice = PRICE_MIN;

    public List<Integer> RentalType;

    public List<Integer> FacilitiesType;

    public short NumberOfPeople = DEFAULT_PEOPLE_MIN;

    public short NumberOfBeds = DEFAULT_BED_MIN;

    public int OrderBy = DEFAULT_ORDER_BY;

    public int getHighestPrice() {
        return HighestPrice;
    }

    public void setHighestPrice(int highestPrice) {
        this.HighestPrice = highestPrice;
    }

    public int getLowestPrice() {
        return LowestPrice;
    }

    public void setLowestPrice(int lowestPrice) {
        this.LowestPrice = lowestPrice;
    }

    public List<Integer> getRentalType() {
        return RentalType;
    }

    public void setRentalType(List<Integer> rentalType) {
        this.RentalType = rentalType;
    }

    public List<Integer> getFacilitiesType() {
        return FacilitiesType;
    }

    public void setFacilitiesType(List<Integer> facilitiesType) {
        this.FacilitiesType = facilitiesType;
    }

    public short getNumberOfPeople() {
        return NumberOfPeople;
    }

    public void setNumberOfPeople(short numberOfPeople) {
        this.NumberOfPeople = numberOfPeople;
    }

    public short getNumberOfBeds() {
        return NumberOfBeds;
    }

    public void setNumberOfBeds(short numberOfBeds) {
        this.NumberOfBeds = numberOfBeds;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int orderBy) {
        this.OrderBy = orderBy;
    }

    /**
     * Empties the two lists in place instead of nulling them, so a list a caller got from a getter
     * is emptied too. A null list is left null.
     */
    public void clear() {
        HighestPrice = PRICE_MAX;
        LowestPrice = PRICE_MIN;
        NumberOfPeople = DEFAULT_PEOPLE_MIN;
        NumberOfBeds = DEFAULT_BED_MIN;
        if (RentalType != null) {
            RentalType.clear();
        }
        if (FacilitiesType != null) {
            FacilitiesType.clear();
        }
        OrderBy = DEFAULT_ORDER_BY;
    }

    /**
     * True only when every field equals its default, and a null list and an empty list both count
     * as clear, matching what clear() leaves. For example, after setLowestPrice(200) it returns
     * false until clear() runs.
     */
    public boolean isClear() {
        return HighestPrice == PRICE_MAX && LowestPrice == PRICE_MIN
                && NumberOfPeople == DEFAULT_PEOPLE_MIN
                && NumberOfBeds == DEFAULT_BED_MIN && OrderBy == DEFAULT_ORDER_BY
                && (RentalType == null || RentalType.isEmpty())
                && (FacilitiesType == null || FacilitiesType.isEmpty());
    }


}
