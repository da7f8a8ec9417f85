package com.velralio.android.tracelessdot.entity.properties;

/**
 * Base of the extra properties a business attaches to its tracking data.
 */
public class Properties {
}
