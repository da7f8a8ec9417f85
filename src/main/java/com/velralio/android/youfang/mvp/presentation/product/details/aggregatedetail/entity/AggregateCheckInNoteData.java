/*
 * The check-in notes section, holding a list of title/content notes; the detail screen turns each
 * note into its own line.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity;

import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.List;

public class AggregateCheckInNoteData extends AggregateDetailBaseData {

    public List<CheckInNotesModel> notes;

    public AggregateCheckInNoteData(int type, String name) {
        super(type, name);
    }
}
