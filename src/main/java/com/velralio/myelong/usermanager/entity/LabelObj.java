package com.velralio.myelong.usermanager.entity;

import java.io.Serializable;

/**
 * One interest or occupation label of the user, as the user info reply lists them.
 */
public class LabelObj implements Serializable {
    private static final long serialVersionUID = 1L;
}
