/*
 * Flattens two house shapes into the public fields a house card reads. The House constructor
 * copies most fields and derives a few values. It builds the people-count text only above zero,
 * maps the rental type code to a name, turns tag objects into names, and reduces the inventory
 * text to a flag. The OtherHouse constructor parses the price from its text, takes the tag names
 * as given, and sets BusinessArea only on request. Fields it has no source for, such as bedInfo,
 * landmark, CityName, DiscountIconDesc and BookingNumber, keep their Java defaults.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.text.TextUtils;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.HouseTag;

import java.util.ArrayList;
import java.util.List;

/**
 * What a house card (CommonHouseItemView) shows, built from a list house or from another house of
 * the detail and landlord pages.
 */
public class HouseViewModel {

    public long HouseId;
    public String HouseName;
    public String HousePicUrl;
    public double DailyPrice;
    public float CommentScore;
    public boolean IsAggregate;
    public String MaxCheckInPeople;
    public String RentalType;
    public String bedInfo;
    public String BusinessArea;
    public String Distance;
    public String landmark;
    public String CityName;
    public List<String> MarketingTags;
    public boolean ShowInventoryIntro;
    public String DiscountIntro;
    public boolean DiscountIcon;
    public String DiscountIconDesc;
    public String BookingNumber;
    public int numberOfGlance;

    public HouseViewModel(House house) {
        HouseId = house.HouseId;
        HouseName = house.HouseName;
        HousePicUrl = house.HousePicUrl;
        DailyPrice = house.DailyPrice;
        CommentScore = house.CommentScore;
        // The source is an int, and only 1 counts as true; 2 gives false.
        IsAggregate = house.IsAggregate == 1;
        // A zero or negative count gives null rather than a text.
        MaxCheckInPeople = house.MaxCheckInPeople > 0 ? "宜住" + house.MaxCheckInPeople + "人" : null;
        RentalType = rentalTypeName(house.RentalType);
        bedInfo = house.BedInfo;
        BusinessArea = house.BusinessArea;
        Distance = house.Distance;
        landmark = house.LocationDistanceIntro;
        CityName = house.RecommendHouseCityName;
        MarketingTags = tagNames(house.MarketingTags);
        // The card learns only whether an inventory text exists, not the text itself.
        ShowInventoryIntro = !TextUtils.isEmpty(house.HouseInventoryIntro);
        DiscountIntro = house.DiscountIntro;
        DiscountIcon = house.DiscountIcon;
        DiscountIconDesc = house.DiscountIconDesc;
        BookingNumber = house.BookingNumber;
    }

    /**
     * @param withLocation shows the house's location text where a list house shows its business
     *                     area
     */
    public HouseViewModel(OtherHouse house, boolean withLocation) {
        HouseId = house.HouseId;
        HouseName = house.HouseTitle;
        HousePicUrl = house.ImageUrl;
        // This house carries its price as text; "299元" gives 299.0, and text without a number
        // gives 0.
        DailyPrice = parsePrice(house.DailyPriceDesc);
        CommentScore = house.CommentScore;
        IsAggregate = house.IsAggregate == 1;
        MaxCheckInPeople = house.PeopleCheckIn > 0 ? "宜住" + house.PeopleCheckIn + "人" : null;
        RentalType = rentalTypeName(house.RentalType);
        Distance = house.DistanceDesc;
        // Without withLocation, BusinessArea stays null.
        if (withLocation) {
            BusinessArea = house.LocationDesc;
        }
        // Assigns the same list reference the house holds.
        MarketingTags = house.MarketingTags;
        DiscountIntro = house.DiscountIntro;
        DiscountIcon = house.DiscountIcon;
    }

    /**
     * 0 整套, 1 单间, 2 床位; anything else gives null.
     */
    static String rentalTypeName(int rentalType) {
        switch (rentalType) {
            case 0:
                return "整套出租";
            case 1:
                return "独立单间";
            case 2:
                return "床位";
            default:
                return null;
        }
    }

    /**
     * The number in a price text such as "¥588/晚"; 0 when there is none.
     */
    static double parsePrice(String priceDesc) {
        if (TextUtils.isEmpty(priceDesc)) {
            return 0;
        }
        // Keeps only digits and dots, so "¥1,288.50/晚" becomes "1288.50", which parses to 1288.5.
        String digits = priceDesc.replaceAll("[^0-9.]", "");
        try {
            // Text with no digits leaves an empty string and gives 0. Text with two dots, such as
            // "1.2.3", throws, and the catch below also gives 0.
            return digits.length() == 0 ? 0 : Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> tagNames(List<HouseTag> tags) {
        if (tags == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (HouseTag tag : tags) {
            // Null tags and tags with empty names are skipped, so the result can be shorter than
            // the input; a null input stays null rather than empty.
            if (tag != null && !TextUtils.isEmpty(tag.TagName)) {
                names.add(tag.TagName);
            }
        }
        return names;
    }
}
