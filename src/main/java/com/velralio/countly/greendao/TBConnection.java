package com.velralio.countly.greendao;

/**
 * Entity mapped to table "TBCONNECTION": one batch waiting for upload, as LogsReq JSON text.
 */
public class TBConnection {

    private Long id;
    private String events;

    public TBConnection() {
    }

    public TBConnection(Long id) {
        this.id = id;
    }

    public TBConnection(Long id, String events) {
        this.id = id;
        this.events = events;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

}
