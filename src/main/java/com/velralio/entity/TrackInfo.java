package com.velralio.entity;

/**
 * The tracking facts handed to a web page.
 */
public class TrackInfo {
}
