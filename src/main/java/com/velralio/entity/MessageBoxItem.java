/*
 * Serializable bean for one message-box entry, holding text, date, link and push metadata through
 * plain accessors. isPublicMessage classifies an entry from its link prefix and its linked card
 * number, and equals(MessageBoxItem) matches entries by title, content and date. New items start
 * marked as new and with card number 0.
 */
package com.velralio.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 消息盒子
 */
public class MessageBoxItem implements Serializable, Comparable<MessageBoxItem> {
    
    private static final long serialVersionUID = 1L;
    
    public static final String MESSAGE_TYPE_ONLINE = "1";     //在线消息
    public static final String MESSAGE_TYPE_OFFLINE = "3";    //离线消息
    public static final String MESSAGE_TYPE_MESSAGE_BOX = "2";//消息盒子本身消息

    private String id;
    
    private String title;
    
    private String mdate;
    
    private String content;
    
    private String urlstr;
    
    private String activeid;

    // 推送ID
    private String msgid;
    
    // 所属渠道
    private String channel;
    
    // 是否为升级的消息
    private boolean isUpgrade;
    
    /**
     * 关联的艺龙卡号
     */
    private long elongCardNo = 0;
    
    private String pushId ;//推送ID
    
    public MessageBoxItem() {
        super();
    }

    /**
     * Starts true, so an item counts as unread until setNewMessage(false) is called.
     */
    private boolean isNewMessage = true;

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(boolean isNewMessage) {
        this.isNewMessage = isNewMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the mdate field, whose JSON-style name differs from the accessor's mDate spelling.
     */
    public String getmDate() {
        return mdate;
    }

    public void setmDate(String mDate) {
        this.mdate = mDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String geturlstr() {
        return urlstr;
    }

    public void seturlstr(String urlstr) {
        this.urlstr = urlstr;
    }

    public String getActiveId() {
        return activeid;
    }

    public void setActiveId(String activeId) {
        this.activeid = activeId;
    }
    
    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgId) {
        this.msgid = msgId;
    }
    
    public Boolean getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(Boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }
    
    public long getElongCardNo() {
        return elongCardNo;
    }

    public void setElongCardNo(long elongCardNo) {
        this.elongCardNo = elongCardNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

    /**
     * Matches on title, content and date only; item and its three fields must be non-null, since
     * their equals is called directly.
     */
    public boolean equals(MessageBoxItem item) {
        return item.title.equals(title) && item.content.equals(content) && item.mdate.equals(mdate);
    }
    
    public boolean isPublicMessage() {
        if(TextUtils.isEmpty(urlstr) || elongCardNo == 0) {
            return true;
        }
        String keyUrl = urlstr.indexOf(":")<0?urlstr:urlstr.substring(0,urlstr.indexOf(":"));
        if(keyUrl.equals("gotourl") 
                || keyUrl.equals("http")
                || keyUrl.equals("gotoflight")
                || keyUrl.equals("gotorailway")
                || keyUrl.equals("gotogroupondetail")
                || keyUrl.equals("gotogroupon")
                || keyUrl.equals("gotohoteldetail")
                || keyUrl.equals("gotohotel")
                || keyUrl.equals("gotocustom")
                || keyUrl.equals("gotolmhotel")
                || keyUrl.equals("gotopoigroupon")
                || keyUrl.equals("gotopoihotel")
                || keyUrl.equals("gotohotelcomment") ){
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(MessageBoxItem another) {
        return 0;
    }

}
