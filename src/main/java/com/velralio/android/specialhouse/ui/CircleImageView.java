/*
 * Draws the image view's content clipped to the largest circle centred in the view, optionally
 * inside a white stroked ring. setBorderWidth converts dp to pixels and redraws; onDraw clips,
 * lets ImageView draw, then strokes the ring.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its picture in a circle, with a white ring of the border width around it.
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    /**
     * Width in dp; 0 shows no ring.
     */
    public void setBorderWidth(int borderWidth) {
        // The cast truncates, e.g. 2dp at density 2.75 gives 5 px.
        mBorderWidth = (int) (borderWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the circular clip to the image drawing only, so the ring and later
        // drawing on this canvas are not clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke straddles its path, so shrinking the radius by half the width keeps the
            // ring inside the clipped circle: a 4 px ring on radius 40 is drawn at 38 and covers
            // 36 to 40.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
