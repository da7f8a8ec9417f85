/*
 * Contract that turns a longitude and latitude pair into a coordinate array.
 */
package com.velralio.location;

public interface GPSStrategy {
    double[] getLngAndLat(double longitude, double latitude);
}
