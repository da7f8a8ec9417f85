/*
 * One user comment with every value held as a string, including Score and both times. The
 * lowercase Java fields bind to capitalized keys such as UserId and CheckinTime through the
 * annotations.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class Commentltem {
    @JSONField(name = "UserId")
    public String userId;
    @JSONField(name = "UserName")
    public String userName;
    @JSONField(name = "ImageUrl")
    public String imageUrl;
    @JSONField(name = "Score")
    public String score;
    @JSONField(name = "CommentTime")
    public String commentTime;
    @JSONField(name = "Content")
    public String content;
    @JSONField(name = "CheckinTime")
    public String checkinTime;
}
