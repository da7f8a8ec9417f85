/*
 * A page of house reviews as read from JSON, carrying the house id, the review count, the average
 * star rating and the reviews themselves, on top of the common response fields of BaseResp.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.entity.response.HouseCommentltem;

import java.util.List;

/**
 * 一页房源点评；CountComment 为点评总数
 */
public class CommentListResp extends BaseResp {

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "CountComment")
    public int CountComment;

    @JSONField(name = "AvgStar")
    public float AvgStar;

    /**
     * The JSON key here is lowercase while the other keys are capitalised; fastjson maps each
     * field by the name given in its annotation.
     */
    @JSONField(name = "comments")
    public List<HouseCommentltem> comments;
}
