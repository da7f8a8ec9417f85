/*
 * Turns one rate plan item into the ordered list of sections a detail screen shows: facilities,
 * extra expense, cancel rules, check-in notes and guest demand, each built with a fixed number
 * from 0 to 4 and a name. Every section except the notes is added only when its source data is
 * present. The notes section gathers labelled rows from the house info, booking rules and
 * deposits, and formats reception hours and booking-time rules from the raw fields. Facilities
 * join bed types and type-"1" facility titles per group into text.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.text.TextUtils;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCancelRuleData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateDetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateExtraExpense;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilitiesItem;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateTenantAskData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.ArrayList;
import java.util.List;

public class AggregateConverter {

    /**
     * data must not be null, since it is dereferenced without a check; the list order is fixed as
     * facility, expense, cancel rule, notes, guest demand.
     */
    public static List<AggregateDetailBaseData> convertAggregateDetailData(RatePlanItem data) {
        List<AggregateDetailBaseData> viewData = new ArrayList<>();
        if (data.HouseBaseInfo != null) {
            // Facilities are built only when HouseBaseInfo exists, and the section is dropped if
            // the result is empty.
            List<AggregateFacilitiesItem> facilities = convertFacilities(data.HouseBaseInfo.BedDataArray, data.HouseBaseInfo.NewFacilities);
            if (YouFangUtils.isNotEmpty(facilities)) {
                AggregateFacilityData aggregateFacility = new AggregateFacilityData(0, "Facility");
                aggregateFacility.facilities = facilities;
                viewData.add(aggregateFacility);
            }
        }
        // The ExtraExpense list is passed through as is when non-empty.
        if (YouFangUtils.isNotEmpty(data.ExtraExpense)) {
            AggregateExtraExpense aggregateExtraExpense = new AggregateExtraExpense(1, "ExtraExpense");
            aggregateExtraExpense.ExtraExpense = data.ExtraExpense;
            viewData.add(aggregateExtraExpense);
        }
        if (data.BookingCancelRule != null && YouFangUtils.isNotEmpty(data.BookingCancelRule.CancelRulesForOrder)) {
            AggregateCancelRuleData aggregateCancelRuleData = new AggregateCancelRuleData(2, "CancelRule");
            aggregateCancelRuleData.CancelRulesForOrder = data.BookingCancelRule.CancelRulesForOrder;
            // The description is copied as is; only the rule list decides whether the section
            // appears.
            aggregateCancelRuleData.CancelRuleDesc = data.BookingCancelRule.CancelRuleDesc;
            viewData.add(aggregateCancelRuleData);
        }
        // Notes are added even when convertCheckInNotes returns an empty list.
        AggregateCheckInNoteData notes = new AggregateCheckInNoteData(3, "Notes");
        notes.notes=convertCheckInNotes(data);
        viewData.add(notes);
        if (data.ExtendedDescription != null && !TextUtils.isEmpty(data.ExtendedDescription.GuestDemandDesc)) {
            AggregateTenantAskData aggregateTenantAskData = new AggregateTenantAskData(4, "CancelRule");
            aggregateTenantAskData.GuestDemandDesc = data.ExtendedDescription.GuestDemandDesc;
            viewData.add(aggregateTenantAskData);
        }
        return viewData;
    }

    /**
     * Builds label and content rows in a fixed order; each row appears only when its field is set,
     * except the booking-time row, which appears whenever BookingCancelRule exists.
     */
    private static List<CheckInNotesModel> convertCheckInNotes(RatePlanItem data){
        List<CheckInNotesModel> checkInNotes = new ArrayList<>();

        if(data.HouseBaseInfo!=null) {
            if (!TextUtils.isEmpty(data.HouseBaseInfo.RoomAndLobbyDesc)) {
                CheckInNotesModel model = new CheckInNotesModel();
                model.title = "户型";
                model.content = data.HouseBaseInfo.RoomAndLobbyDesc;
                checkInNotes.add(model);
            }

            if (!TextUtils.isEmpty(data.HouseBaseInfo.CheckInIntro)) {
                CheckInNotesModel model = new CheckInNotesModel();
                model.title = "是否独享房间";
                model.content = data.HouseBaseInfo.CheckInIntro;
                checkInNotes.add(model);
            }

            if (!TextUtils.isEmpty(data.HouseBaseInfo.BedSheetInfo)) {
                CheckInNotesModel model = new CheckInNotesModel();
                model.title = "床单";
                model.content = data.HouseBaseInfo.BedSheetInfo;
                checkInNotes.add(model);
            }
        }

        // The breakfast row uses fixed content and appears only when HasBreakfast is true.
        if(data.BookingCancelRule!=null && data.BookingCancelRule.HasBreakfast){
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "早餐";
            model.content = "含早餐";
            checkInNotes.add(model);
        }

        if(data.BookingCancelRule!=null
                && data.BookingCancelRule.InvoiceInfo!=null
                && !TextUtils.isEmpty(data.BookingCancelRule.InvoiceInfo.Detail)){
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "发票";
            model.content = data.BookingCancelRule.InvoiceInfo.Detail;
            checkInNotes.add(model);
        }

        if(YouFangUtils.isNotEmpty(data.DepositInfos)){
            for (DepositInfo depositInfo : data.DepositInfos) {
                CheckInNotesModel model = new CheckInNotesModel();
                // Payment type "1" is labelled as an online deposit and any other value, null
                // included, as an offline one; each deposit becomes its own row.
                if("1".equals(depositInfo.PaymentType)) {
                    model.title = "线上押金";
                }else{
                    model.title = "线下押金";
                }
                model.content = depositInfo.Amount;
                checkInNotes.add(model);
            }
        }

        if (data.BookingCancelRule!=null && !TextUtils.isEmpty(data.BookingCancelRule.MinStayDays)){
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "最少入住天数";
            // Day counts are kept as strings and get the day unit appended, e.g. "3" shows as
            // "3天".
            model.content = data.BookingCancelRule.MinStayDays+"天";
            checkInNotes.add(model);
        }

        if (data.BookingCancelRule!=null && !TextUtils.isEmpty(data.BookingCancelRule.MaxStayDays)){
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "最多入住天数";
            model.content = data.BookingCancelRule.MaxStayDays+"天";
            checkInNotes.add(model);
        }

        if (data.BookingCancelRule!=null
                && !TextUtils.isEmpty(data.BookingCancelRule.ServiceStartTime)
                && !TextUtils.isEmpty(data.BookingCancelRule.ServiceEndTime)
                ){
            // Start and end are joined with no separator only for the all-day test; the shown
            // content uses a dash.
            String timeStr = data.BookingCancelRule.ServiceStartTime+data.BookingCancelRule.ServiceEndTime;
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "接待时间";
            model.content = data.BookingCancelRule.ServiceStartTime+"-"+data.BookingCancelRule.ServiceEndTime;
            try {//判断是否是24小时
                // Strips ASCII and full-width colons, and "上午". Example:
                // "00:00"+"24:00" becomes "00002400" and "00:00"+"23:59" becomes "00002359", and both are
                // shown as all day. Any leftover that is not a number throws and is caught,
                // keeping the plain range.
                int anInt = Integer.parseInt(timeStr.replaceAll(":","").replaceAll("：","").replaceAll("上午",""));
                // Any one of the four tests turns the row into all day instead of start-end; if
                // parsing throws, the string tests after it are never reached.
                if("0:0024:00".equals(timeStr) || "00:0024:00".equals(timeStr) || 2400==anInt || 2359==anInt){
                    model.content ="全天";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row is added whether the all-day test matched, failed or threw.
            checkInNotes.add(model);
        }
        if(data.BookingCancelRule!=null){
            CheckInNotesModel model = new CheckInNotesModel();
            model.title = "预订时间要求";
            StringBuilder sb = new StringBuilder();
            // BookingType is a bit set; each of bits 1, 2, 4 and 8 can add one line, joined with
            // newlines. Example: flag 6 with both day limits set gives the minimum-advance line, a
            // newline, then the maximum-advance line.
            int flag = data.BookingCancelRule.BookingType;
            if((flag&1)==1){
                sb.append("无需提前预订");
            }
            // Bits 2 and 4 add nothing when their day value is empty, while bits 1 and 8 always
            // add their line.
            if((flag&2)==2 && !TextUtils.isEmpty(data.BookingCancelRule.MinAdvanceBookingDays)){
                if(sb.length()>0){
                    sb.append("\n");
                }
                sb.append("最少提前").append(data.BookingCancelRule.MinAdvanceBookingDays).append("天预订");
            }
            if((flag&4)==4 && !TextUtils.isEmpty(data.BookingCancelRule.MaxAdvanceBookingDays)){
                if(sb.length()>0){
                    sb.append("\n");
                }
                sb.append("最多提前").append(data.BookingCancelRule.MaxAdvanceBookingDays).append("天预订");
            }
            if((flag&8)==8){
                if(sb.length()>0){
                    sb.append("\n");
                }
                // Booking start and end times are appended without an emptiness check.
                sb.append("每天").append(data.BookingCancelRule.BookingStartTime).append("-").append(data.BookingCancelRule.BookingEndTime).append("可预订");
            }
            // With no line built, content is left unassigned but the row is still added.
            if(sb.length()>=1){
                model.content = sb.toString();
            }
            checkInNotes.add(model);
        }

        return checkInNotes;
    }

    /**
     * Returns a bed row followed by one row per facility group that has at least one facility of
     * type code "1".
     */
    private static List<AggregateFacilitiesItem> convertFacilities(List<String> bedArray, List<NewFacilities> newFacilities) {
        List<AggregateFacilitiesItem> facilities = new ArrayList<>();
        if (YouFangUtils.isNotEmpty(bedArray)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bedArray.size(); i++) {
                if (i > 0) {
                    // Beds are joined with ";", so a list of "A" and "B" becomes "A;B".
                    stringBuilder.append(";");
                }
                stringBuilder.append(bedArray.get(i));
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                AggregateFacilitiesItem bedItem = new AggregateFacilitiesItem();
                bedItem.FacilityType = "床型";
                bedItem.FacilityContent = stringBuilder.toString();
                facilities.add(bedItem);
            }

        }
        if (YouFangUtils.isNotEmpty(newFacilities)) {
            for (int i = 0; i < newFacilities.size(); i++) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < newFacilities.get(i).Facilities.size(); j++) {
                    if (newFacilities.get(i).Facilities.get(j).FacilityTypeCode.equals("1")) {
                        stringBuilder.append(newFacilities.get(i).Facilities.get(j).FacilityTitle);
                        // Each title is followed by a space, so the content ends in a trailing
                        // space; a group with no type-"1" facility is skipped.
                        stringBuilder.append(" ");
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    AggregateFacilitiesItem facilitiesItem = new AggregateFacilitiesItem();
                    facilitiesItem.FacilityContent = stringBuilder.toString();
                    facilitiesItem.FacilityType = newFacilities.get(i).TypeName;
                    facilities.add(facilitiesItem);
                }
            }
        }
        return facilities;
    }
}
