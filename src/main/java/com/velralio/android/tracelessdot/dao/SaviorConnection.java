/*
 * Holds one row of SAVIOR_CONNECTION: an id, which stays null until SaviorConnectionDao inserts
 * the row and writes back its row id, and the events text.
 */
package com.velralio.android.tracelessdot.dao;

/**
 * Entity mapped to table "SAVIOR_CONNECTION".
 */
public class SaviorConnection {

    private Long id;
    private String events;

    public SaviorConnection() {
    }

    public SaviorConnection(Long id, String events) {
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
