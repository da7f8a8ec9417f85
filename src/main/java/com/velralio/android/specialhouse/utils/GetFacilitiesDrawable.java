/*
 * Maps a facility id to the drawable icon_facility_<id> in the app package, using "1" for "-1" and
 * icon_facility_default when getIdentifier returns 0; for example "7" looks up icon_facility_7.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;

import com.velralio.android.specialhouse.IntentAction;

public class GetFacilitiesDrawable {


    public static int getResId(Context context, String facilityId) {
        String imgname = "icon_facility_";
        if (facilityId.equals("-1")) {
            imgname += "1";
        } else{
            imgname += facilityId;
        }
        int resId = context.getResources().getIdentifier(imgname, "drawable",
            IntentAction.PACKAGE_NAME);
        if (resId<=0){
            resId =context.getResources().getIdentifier("icon_facility_default", "drawable",
                IntentAction.PACKAGE_NAME);
        }
        return resId;

    }
}
