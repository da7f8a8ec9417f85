// Stand-in for the Baidu map SDK's polyline description: points joined by a line of the given
// width (px) and colour (ARGB).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the points and draws them segment by segment on the canvas, so fewer than two points draw
 * nothing, where the Baidu SDK rejects such a list.
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<LatLng>();
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(points, width, color);
    }

    static final class Polyline extends Overlay {
        private final List<LatLng> points;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Polyline(List<LatLng> points, int width, int color) {
            this.points = points;
            paint.setStrokeWidth(width);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        void draw(Canvas canvas, BaiduMap map) {
            for (int i = 1; i < points.size(); i++) {
                PointF from = map.toScreen(points.get(i - 1));
                PointF to = map.toScreen(points.get(i));
                canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            }
        }
    }
}
