/*
 * A single comment in a detail payload: content, date and user image URL, all strings.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentItem {
    @JSONField(name = "CommentContent")
    public String CommentContent;
    @JSONField(name = "CommentDate")
    public String CommentDate;
    @JSONField(name = "UserImageUrl")
    public String UserImageUrl;
}
