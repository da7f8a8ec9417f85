/*
 * A detail-list row that holds the check-in notes; the constructor's type argument decides how the
 * list shows the row.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.List;

public class HouseCheckInNoteData extends DetailBaseData {

    public List<CheckInNotesModel> notes;

    public HouseCheckInNoteData(int type) {
        super(type);
    }
}
