package com.velralio.common.route.interfaces;

import android.content.Intent;

/**
 * Lets a caller add extras or flags to the intent a route builds, before it is started.
 */
public interface IntentInsert {
    void onIntent(Intent intent);
}
