// Stand-in for the Baidu map SDK's marker: an icon standing on a point (bottom centre on it).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

/**
 * Draws itself straight onto the map's canvas: the icon bitmap standing on the point, or a red dot
 * about 24 px wide when there is no bitmap. The Baidu SDK draws markers in its own map engine
 * instead.
 */
public class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    String title;

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    RectF bounds(BaiduMap map) {
        PointF point = map.toScreen(position);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        float width = bitmap != null ? bitmap.getWidth() : 24;
        float height = bitmap != null ? bitmap.getHeight() : 24;
        return new RectF(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (position == null) {
            return;
        }
        RectF rect = bounds(map);
        if (icon != null && icon.getBitmap() != null) {
            canvas.drawBitmap(icon.getBitmap(), rect.left, rect.top, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
        }
    }
}
