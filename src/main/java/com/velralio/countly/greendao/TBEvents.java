/*
 * Holds one stored event: its row id and its JSON text.
 */
package com.velralio.countly.greendao;

/**
 * Entity mapped to table "TBEVENTS": one recorded event as JSON text.
 */
public class TBEvents {

    /**
     * Null until the entity is inserted; TBEventsDao then sets it to the new row id.
     */
    private Long id;
    private String event;

    public TBEvents() {
    }

    public TBEvents(Long id) {
        this.id = id;
    }

    public TBEvents(Long id, String event) {
        this.id = id;
        this.event = event;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

}
