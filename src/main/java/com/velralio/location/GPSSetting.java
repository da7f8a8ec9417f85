/*
 * Holds one GPSStrategy and passes executeStrategy's two arguments, longitude first then latitude,
 * straight to it.
 */
package com.velralio.location;

public class GPSSetting {
    private GPSStrategy strategy;

    public GPSSetting(GPSStrategy mystrategy) {
        strategy = mystrategy;
    }

    public double[] executeStrategy(double douNum1, double douNum2) {
        return strategy.getLngAndLat(douNum1, douNum2);
    }
}
