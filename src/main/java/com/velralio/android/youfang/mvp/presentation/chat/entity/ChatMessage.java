/*
 * Plain holder for one chat row; ChatPresenter fills it from server results or from a message just
 * sent, and ChatAdapter reads it.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

/**
 * One row of the chat list.
 */
public class ChatMessage {

    private String icon;

    private String name;

    private String content;

    /**
     * yyyy-MM-dd HH:mm
     */
    private String createDate;

    /**
     * true for a message from the other party, false for one this user sent.
     */
    private boolean comMeg;

    /**
     * Set by ChatPresenter from the time gap to the previous row, and ChatAdapter shows the date
     * header only when it is true. It defaults to false.
     */
    private boolean showDate;

    /**
     * The sender's user id as a decimal string.
     */
    private String uid;

    public ChatMessage() {
    }

    /**
     * Leaves showDate false and uid null; the caller sets them afterwards.
     */
    public ChatMessage(String icon, String name, String content, String createDate, boolean comMeg) {
        this.icon = icon;
        this.name = name;
        this.content = content;
        this.createDate = createDate;
        this.comMeg = comMeg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isComMeg() {
        return comMeg;
    }

    public void setComMeg(boolean comMeg) {
        this.comMeg = comMeg;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
