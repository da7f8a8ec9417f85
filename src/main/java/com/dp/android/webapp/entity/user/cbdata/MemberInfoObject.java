package com.dp.android.webapp.entity.user.cbdata;

/**
 * The logged-in member, as sent to the page.
 */
public class MemberInfoObject {
    public String email;
    public String headImg;
    public String mobile;
    public String userName;
    public String trueName;
    public String memberId;
    public String sex;
    public String loginName;
}
