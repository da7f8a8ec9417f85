package com.velralio.android.tracelessdot.entity;

/**
 * Business data of one event; a view carries it as its savior_data_id tag, and its fields are
 * copied onto the page node of the record.
 */
public class EventData {

    private String label;

    private String eventId;

    private String action;

    private String value;

    public String getLabel() {
        return label;
    }

    public String getEventId() {
        return eventId;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
