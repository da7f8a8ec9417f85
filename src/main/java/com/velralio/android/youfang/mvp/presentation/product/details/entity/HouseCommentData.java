/*
 * A detail-list row that holds one preview review; the type given to the constructor picks how the
 * detail list draws it.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewComment;

public class HouseCommentData extends DetailBaseData {

    public PreviewComment houseComment;

    public HouseCommentData(int type) {
        super(type);
    }
}
