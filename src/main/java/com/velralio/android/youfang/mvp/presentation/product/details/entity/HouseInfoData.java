/*
 * A detail-list row with the house's basic facts kept as display strings, plus the bed details as
 * a list.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.ArrayList;

/**
 * 房屋类型、户型、面积、床位、宜住人数
 */
public class HouseInfoData extends DetailBaseData {

    /**
     * This String field hides the inherited int type inside this class, so the view type has to be
     * read as super.type or through a DetailBaseData reference.
     */
    public String type;
    public String room;
    public String area;
    public String bedNum;
    public ArrayList<String> bedDataArray;
    public String peopleNum;

    public HouseInfoData(int type) {
        super(type);
    }
}
