/*
 * Callback that loads an image, from any source object, into an ImageView.
 */
package com.velralio.android.youfang.scissors;

import android.widget.ImageView;

public interface BitmapLoader {
    void load(Object url, ImageView imageView);
}
