/*
 * fastjson fills Index from the reply's Index key.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

public class DeleteCollectionResponse extends BaseResp {

    @JSONField(name = "Index")
    public int Index;
}
