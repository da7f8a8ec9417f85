package com.android.te.proxy.impl.entity;

/**
 * The location that a PlaceInfo was found at.
 */
public class LocationInfo {
}
