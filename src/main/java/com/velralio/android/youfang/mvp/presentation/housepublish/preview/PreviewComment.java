/*
 * Holds the comment summary for a listing: the score, the count, the overall tags, a list of
 * PreviewCommentItem entries and the recommendation rate text.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PreviewComment implements Serializable {

    /**
     * Score and count arrive as strings, so any numeric use needs parsing by the caller.
     */
    @JSONField(name = "CommentsScore")
    public String CommentsScore;

    @JSONField(name = "CommentsCount")
    public String CommentsCount;

    @JSONField(name = "CommentTags")  //评论总标签
    public List<String> CommentTags;


    @JSONField(name = "CommentItems")
    public List<PreviewCommentItem> CommentItems;



    /**
     * 房东推荐比例
     */
    @JSONField(name = "RecommendRate")
    public String RecommendRate;

    /**
     * 推荐比例描述
     */
    @JSONField(name = "RecommendRateInfo")
    public String RecommendRateInfo;
}
