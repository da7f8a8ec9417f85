package com.velralio.infrastructure.entity;

import java.util.ArrayList;

/**
 * A list of entities of one level of a selection tree.
 */
public class Group<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;
}
