package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

/**
 * A saved traveller: name, identity document (type label and number) and sex.
 */
public class Passenger implements Serializable {

    /**
     * Set by the local store when the traveller is first saved; an edit replaces the entry with
     * the same id.
     */
    public long id;

    public String cName;

    public String idCardType;

    public String idCardNum;

    public String sex;
}
