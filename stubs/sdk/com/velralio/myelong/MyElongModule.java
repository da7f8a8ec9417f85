// Stand-in for the host app's member module (routes under com.velralio.android.myelong), which this
// tree lacks. At the app's start it registers its router with UIRouter; of its pages it knows only
// UserCenterActivity, the page of the host home's 我的 tab.
package com.velralio.myelong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velralio.comp_service.router.ui.IComponentRouter;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.myelong.activity.UserCenterActivity;

public class MyElongModule {

    public static void init() {
        UIRouter.getInstance().registerUI("com.velralio.android.myelong", new IComponentRouter() {
            @Override
            public Intent getIntent(Context context, Uri uri) {
                if ("/UserCenterActivity".equals(uri.getPath())) {
                    return new Intent(context, UserCenterActivity.class);
                }
                return null;
            }
        });
    }
}
