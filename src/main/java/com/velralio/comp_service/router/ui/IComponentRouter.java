package com.velralio.comp_service.router.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Turns the routes of one component ("app://host/route") into intents.
 */
public interface IComponentRouter {

    /**
     * The intent of the route, null when the component does not know it.
     */
    Intent getIntent(Context context, Uri uri);

    /**
     * Changes an intent before it is started.
     */
    interface IntentDecor {

        void decorate(Intent intent);
    }
}
