/*
 * Sorts a generic completion value by runtime type into String, Drawable or Bitmap overloads; only
 * the String handler must be written. Values of other types and null are ignored.
 */
package com.velralio.common.image.adpter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.velralio.common.image.interfaces.ImageLoadingCallBack;

public abstract class ImageLoadingListener implements ImageLoadingCallBack {
    public void onLoadingComplete(Object s) {
        if (s instanceof String) {
            this.onLoadingComplete(s.toString());
        } else if (s instanceof Drawable) {
            this.onLoadingComplete((Drawable)s);
        } else if (s instanceof Bitmap) {
            this.onLoadingComplete((Bitmap)s);
        }

    }

    public void onLoadingComplete(Bitmap bitmap) {
    }

    public abstract void onLoadingComplete(String path);

    public void onLoadingStarted(String path) {
    }

    public void onLoadingComplete(Drawable drawableBitmap) {
    }
}
