package com.velralio.android.youfang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.HouseFacility;
import com.velralio.android.youfang.entity.response.HouseOtherDesc;

import java.util.List;

/**
 * The "more" dialogs of a house page: its other descriptions, and its full facility list.
 */
public class DetailDialogs {

    /** The surroundings and the landlord's requests, each under its heading (empty parts left out). */
    public static AlertDialog showDescription(Context context, HouseOtherDesc desc) {
        StringBuilder text = new StringBuilder();
        if (desc != null) {
            append(text, context.getString(R.string.older_landlord_around_desc), desc.HouseAroundDescription);
            append(text, context.getString(R.string.older_landlord_guest_demand), desc.GuestDemandDescription);
        }
        return new AlertDialog.Builder(context).setMessage(text.toString())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Every facility of the three groups, one a line (by name, or by number when it has none). */
    public static AlertDialog showFacilities(Context context, List<HouseFacility> communal, List<HouseFacility> room,
            List<HouseFacility> special) {
        StringBuilder text = new StringBuilder();
        for (List<HouseFacility> group : new List[]{room, communal, special}) {
            if (group == null) {
                continue;
            }
            for (HouseFacility facility : group) {
                text.append(TextUtils.isEmpty(facility.FacilityNameCN) ? String.valueOf(facility.FacilityID)
                        : facility.FacilityNameCN).append('\n');
            }
        }
        return new AlertDialog.Builder(context).setTitle(R.string.older_landlord_facilities)
                .setMessage(text.toString().trim()).setPositiveButton(android.R.string.ok, null).show();
    }

    private static void append(StringBuilder text, String title, String content) {
        if (!TextUtils.isEmpty(content)) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(title).append('\n').append(content);
        }
    }
}
