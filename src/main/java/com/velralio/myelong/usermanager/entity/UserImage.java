package com.velralio.myelong.usermanager.entity;

import java.io.Serializable;

/**
 * One image of the user's image list, as the user info reply lists them.
 */
public class UserImage implements Serializable {
    private static final long serialVersionUID = 1L;
}
