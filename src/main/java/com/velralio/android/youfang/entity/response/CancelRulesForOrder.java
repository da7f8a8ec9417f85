/*
 * One titled cancellation rule: a Title and its Detail text, each bound by its JSON key.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CancelRulesForOrder implements Serializable {

    /**
     * 标题
     */
    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "Detail")
    public String Detail;

}
