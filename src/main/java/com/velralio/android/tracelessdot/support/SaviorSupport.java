package com.velralio.android.tracelessdot.support;

/**
 * Supplies the host app's login state and position; Savior.init takes one and UploadDataFactory
 * reads it for every record.
 */
public interface SaviorSupport {

    boolean isLogin();

    double getLongitude();

    double getLatitude();
}
