/*
 * Holds the bed list and bed type data from a JSON reply. Unlike the BaseResp-based responses, it
 * declares its own IsError, ErrorCode and ErrorMessage fields, and it is Serializable.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 获得所有床型的Response
 */

public class BedInfoResponse implements Serializable {


    @JSONField(name = "IsError")
    public boolean IsError;
    @JSONField(name = "ErrorCode")
    public String ErrorCode;
    @JSONField(name = "ErrorMessage")
    public String ErrorMessage;
    @JSONField(name = "BedList")
    public List<Bed> BedList;
    @JSONField(name = "BedTypeDataList")
    public List<BedTypeDataItem> BedTypeDataList;
}
