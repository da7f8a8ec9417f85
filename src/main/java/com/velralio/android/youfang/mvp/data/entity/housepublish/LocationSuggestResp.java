/*
 * Extends BaseResp with the suggestion list. The annotation binds the JSON key SuggestList to the
 * differently named field suggestListItem, so renaming the field keeps the mapping.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;

import java.util.ArrayList;

/**
 * 获取输入框里关键字所对应的地址信息响应类
 */

public class LocationSuggestResp extends BaseResp {

    @JSONField(name = "SuggestList")
    public ArrayList<SuggestListItem> suggestListItem;

}
