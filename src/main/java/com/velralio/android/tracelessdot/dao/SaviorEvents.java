/*
 * Holds one row of SAVIOR_EVENTS: an id, which stays null until SaviorEventsDao inserts the row
 * and fills in its row id, and the event text.
 */
package com.velralio.android.tracelessdot.dao;

/**
 * Entity mapped to table "SAVIOR_EVENTS".
 */
public class SaviorEvents {

    private Long id;
    private String event;

    public SaviorEvents() {
    }

    public SaviorEvents(Long id, String event) {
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
