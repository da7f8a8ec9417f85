/*
 * Binds SimpleAdapter data to ImageViews: a Bitmap or Drawable is set directly, and some integer
 * resources are shown as running frame animations. Returning true tells the adapter the view is
 * done; false makes the adapter do its own default binding. The view's tag holds a saved
 * ScaleType, which is stored when an animation changes it to CENTER and put back on the next bind.
 */
package com.dp.android.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.dp.android.elong.Utils;
import com.velralio.base.R;

public class SimpleViewBinder implements SimpleAdapter.ViewBinder {

    @Override
    public boolean setViewValue(final View view, final Object data, final String textRepresentation) {
        boolean handled = true;
        // Null data leaves handled true, so the adapter does not touch the view.
        if (data != null) {
            if (view instanceof ImageView) {
                final ImageView iv = (ImageView) view;
                final Object tag = iv.getTag();
                ImageView.ScaleType scaleType;

                // Puts back a scale type saved by an earlier animation bind, so a reused view does
                // not keep CENTER.
                if ((tag != null) && (tag instanceof ImageView.ScaleType)) {
                    scaleType = (ImageView.ScaleType) tag;
                    iv.setScaleType(scaleType);
                }

                if (data instanceof Bitmap) {
                    iv.setImageBitmap((Bitmap) data);
                } else if (data instanceof Drawable) {
                    iv.setImageDrawable((Drawable) data);
                } else if (data instanceof Integer) {
                    final int res = Utils.convertToInt(data, 0);
                    // upper 16 bits of a resource id identify its package and type
                    final int appType = res & ~0xffff;
                    if (appType == R.anim.abc_fade_in) {
                        final AnimationDrawable animationDrawable;

                        // Saves the current scale type in the tag before CENTER replaces it.
                        scaleType = iv.getScaleType();
                        if (scaleType != null) {
                            iv.setTag(scaleType);
                        }

                        iv.setScaleType(ImageView.ScaleType.CENTER);
                        iv.setImageResource(res);
                        // The resource must be an AnimationDrawable, or this cast throws.
                        animationDrawable = ((AnimationDrawable) iv.getDrawable());
                        animationDrawable.start();
                    } else if (Utils.convertToInt(data, 0) == -1) {
                        // An integer of -1 counts as handled and leaves the image unchanged.
                        handled = true;
                    } else {
                        // Other integers go back to the adapter, which treats them as an image
                        // resource id.
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        }

        return (handled);
    }

}
