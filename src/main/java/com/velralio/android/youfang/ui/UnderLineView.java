/*
 * A TextView that draws a light grey outline on its left, bottom and right edges and leaves the
 * top edge open, painting the lines over the normal text rendering.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnderLineView extends TextView {
    private Paint paint;

    public UnderLineView(Context context) {
        super(context);
        initPaint();
    }

    public UnderLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is set on every draw, although it never changes.
        paint.setColor(Color.parseColor("#d9d8dc"));

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Subtracting one keeps each line on the last visible pixel row or column; with a height
        // of 40 the bottom line lies at y = 39.
        canvas.drawLine(0, 0, 0, height - 1, paint);//left
        canvas.drawLine(0, height - 1, width - 1, height - 1, paint);//bottom
        canvas.drawLine(width - 1, height - 1, width - 1, 0, paint);//right
    }
}
