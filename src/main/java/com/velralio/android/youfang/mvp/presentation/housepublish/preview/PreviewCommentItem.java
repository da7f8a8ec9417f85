/*
 * One user comment as parsed by fastjson: the commenter's image URL, the comment date as a string
 * and the comment text.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewCommentItem implements Serializable {

    @JSONField(name = "UserImageUrl")
    public String UserImageUrl;


    @JSONField(name = "CommentDate")
    public String CommentDate;

    @JSONField(name = "CommentContent")
    public String CommentContent;
}
