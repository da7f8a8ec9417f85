/*
 * Response to a publish call, giving the house id and a list of sensitive words, read through the
 * fastjson keys Id and SensitiveWord.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class PublishHouseResp extends BaseResp {

    /**
     * 房源id信息
     */
    @JSONField(name = "Id")
    public long Id;

    @JSONField(name = "SensitiveWord")
    public List<String> SensitiveWord;

}
