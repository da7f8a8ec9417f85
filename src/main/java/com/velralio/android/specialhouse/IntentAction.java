package com.velralio.android.specialhouse;

/**
 * Names used to start screens by component.
 */
public class IntentAction {

    /**
     * Package of the app, for ComponentName(PACKAGE_NAME, className).
     */
    public static final String PACKAGE_NAME = "com.velralio.android.specialhouse";
}
