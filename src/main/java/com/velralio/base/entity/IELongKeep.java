package com.velralio.base.entity;

/**
 * Marks a class whose members are read by name (JSON, JavaScript) and must keep their names.
 */
public interface IELongKeep {
}
