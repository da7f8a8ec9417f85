package com.velralio.infrastructure.entity;

/**
 * Marks an entity of the travel data model.
 */
public interface ElongTravelEntity {
}
