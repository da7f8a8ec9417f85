/*
 * Response listing house types, each with an image URL, a display name and a value string, all
 * mapped from fastjson keys.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

public class MinsuTypeResp extends BaseResp {

    @JSONField(name = "HouseTypes")
    public ArrayList<MinsuTypeEntity> HouseTypes;


    /**
     * Non-static inner class, so each instance holds a reference to an enclosing response.
     */
    public class MinsuTypeEntity {

        @JSONField(name = "ImageUrl")
        public String ImageUrl;

        @JSONField(name = "Name")
        public String Name;

        @JSONField(name = "Value")
        public String Value;
    }

}
