/*
 * Comment summary within an apartment detail. The count and score are kept as strings, alongside a
 * list of CommentItem entries holding content, date and user image.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    @JSONField(name = "CommentsCount")
    public String CommentsCount;
    @JSONField(name = "CommentsScore")
    public String CommentsScore;
    @JSONField(name = "CommentItems")
    public List<CommentItem> CommentItems;
}
