/*
 * Plain entity for one row of the table, read and written through ConnectionInfoDao. Every field
 * is boxed, so an SQL NULL maps to null. id stays null until the first insert, when the DAO sets
 * it from the new row id.
 */
package com.velralio.walleapm.harvest.elongimpl.bean;

/**
 * Entity mapped to table "CONNECTION_INFO": one batch of network records with its send state.
 */
public class ConnectionInfo {

    private Long id;
    private String message;
    private Integer sendFlag;
    private Long timeStamp;
    private Long sendTimeStamp;

    public ConnectionInfo() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ConnectionInfo(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order, which ConnectionInfoDao.readEntity relies on.
     */
    public ConnectionInfo(Long id, String message, Integer sendFlag, Long timeStamp, Long sendTimeStamp) {
        this.id = id;
        this.message = message;
        this.sendFlag = sendFlag;
        this.timeStamp = timeStamp;
        this.sendTimeStamp = sendTimeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Long getSendTimeStamp() {
        return sendTimeStamp;
    }

    public void setSendTimeStamp(Long sendTimeStamp) {
        this.sendTimeStamp = sendTimeStamp;
    }

}
