/*
 * Data holder for the page section of one uploaded record. It carries the page and the page it was
 * reached from, the enter and leave times, an event type and category, and the label, event id,
 * action and value taken from EventData. It has only getters and setters.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.entity.EventType;

/**
 * Page part of one uploaded record.
 */
public class NodePage {
    /** 页面类名 */
    private String pagename;

    /** 来源页面类名 */
    private String orgpagename;

    /** 进入页面时间 */
    private long entertime;

    /** 离开页面时间, only for close records */
    private long leavetime;

    /**
     * eventtype and category share the EventType enum, so either field can hold any of its values.
     */
    private EventType eventtype;

    private EventType category;

    /**
     * label, eventid, action and value match EventData's fields; the id is spelled eventid here
     * and eventId there, so copying between them has to map the names.
     */
    private String label;

    private String eventid;

    private String action;

    private String value;

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getOrgpagename() {
        return orgpagename;
    }

    public void setOrgpagename(String orgpagename) {
        this.orgpagename = orgpagename;
    }

    public long getEntertime() {
        return entertime;
    }

    public void setEntertime(long entertime) {
        this.entertime = entertime;
    }

    /**
     * leavetime is a primitive long, so records that never set it carry 0.
     */
    public long getLeavetime() {
        return leavetime;
    }

    public void setLeavetime(long leavetime) {
        this.leavetime = leavetime;
    }

    public EventType getEventtype() {
        return eventtype;
    }

    public void setEventtype(EventType eventtype) {
        this.eventtype = eventtype;
    }

    public EventType getCategory() {
        return category;
    }

    public void setCategory(EventType category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
