/*
 * Draws a rating bar as a row of equal stars or polygons, each with its own outline color. The
 * fill comes from a bitmap shader split at the rating's share of the view width, so a fractional
 * rating fills part of a star. onMeasure derives the size of one star and, when the stroke width
 * is negative, an automatic stroke width. onDraw rebuilds one shared path each frame, optionally
 * scales and rotates it, and moves it into each star's slot. The setters only change fields read
 * by the next measure or draw.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RatingBar;


public class FlexibleRatingBar extends RatingBar {
    private final float density;

    private int outlineOnColor = Color.rgb(17, 17, 17);
    private int outlineOffColor = Color.rgb(97, 97, 97);
    private int outlinePressedColor = Color.rgb(255, 183, 77);

    private int fillOnColor = Color.rgb(255, 152, 0);
    private int fillOffColor = Color.TRANSPARENT;
    private int fillPressedOnColor = Color.rgb(255, 183, 77);
    private int fillPressedOffColor = Color.TRANSPARENT;

    private int polygonVertices = 5;
    private int polygonRotation = 0;
    private int strokeWidth = 0;

    private final Paint fillPaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private Path starPath = new Path();
    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();

    /**
     * Divides the outer radius to give the inner radius of a star's notches; 2.2 puts inner
     * vertices at about 0.45 of the outer radius.
     */
    private float interiorAngleModifier = 2.2f;

    /**
     * Side in pixels of one star's square box, set in onMeasure after subtracting the stroke
     * width.
     */
    private float starSize;
    private Bitmap shaderBitmap;

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        readAttributes(context, attrs);
        initPaints();
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests 50 dp per star; for example, 5 stars at density 2 ask for 500 pixels.
        final int requestedWidthSize = (int) (50 * density * getNumStars());

        // Measured width from the width spec and mode
        final int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMeasureSpecMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                widthMeasureSpecSize = Math.min(requestedWidthSize,
                        widthMeasureSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpecSize = requestedWidthSize;
                break;
        }

        // Measured height from the height spec and mode
        final int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMeasureSpecMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // Without an exact height, the height becomes one slot width, so each star gets a
                // square box.
                heightMeasureSpecSize = Math.min(heightMeasureSpecSize,
                        widthMeasureSpecSize / getNumStars());
                break;
            case MeasureSpec.UNSPECIFIED:
                heightMeasureSpecSize = widthMeasureSpecSize / getNumStars();
                break;
        }

        // Takes the smaller of the height and one slot width. With width 500, 5 stars and an
        // unspecified height this gives 100, an automatic stroke of 6 and a starSize of 94.
        starSize = Math.min(heightMeasureSpecSize, widthMeasureSpecSize / getNumStars());
        // A negative stroke width, which is the attribute default, means derive it from the star
        // size. The computed value is stored, so later measures keep it.
        if (strokeWidth < 0) {
            strokeWidth = (int) (starSize / 15f);
        }

        starSize -= strokeWidth;
        setMeasuredDimension(widthMeasureSpecSize, heightMeasureSpecSize);
    }
    /**
     * Appends to starPath without resetting it, so the caller must rewind it first. With zero
     * vertices, a circle whose diameter is radius is added instead of a star.
     */
    private Path buildStarPath(float radius, int vertices) {
        if (vertices == 0) {
            starPath.addOval(new RectF(0, 0, radius, radius), Path.Direction.CW);
            starPath.close();
            return starPath;
        }

        float polyRadius = radius / 2;
        float innerRadius = polyRadius / interiorAngleModifier;
        float section = (float) Math.toRadians(360f / vertices);

        float polyInnerRadians = section / 2f;

        starPath.setFillType(Path.FillType.EVEN_ODD);
        starPath.moveTo(polyRadius, 0);

        // Alternate outer and inner vertices around the circle.
        for (double angle = 0; angle < (float) (Math.PI * 2); angle += section) {
            starPath.lineTo((float) (polyRadius - polyRadius * Math.sin(angle)),
                    (float) (polyRadius - polyRadius * Math.cos(angle)));
            starPath.lineTo((float) (polyRadius - innerRadius * Math.sin(angle + polyInnerRadians)),
                    (float) (polyRadius - innerRadius * Math.cos(angle + polyInnerRadians)));
        }
        starPath.close();

        return starPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BitmapShader fillShader = createShader(fillOnColor, fillOffColor);
        BitmapShader fillPressedShader = createShader(fillPressedOnColor,
                fillPressedOffColor);

        // Both shaders are rebuilt each frame from the current rating and size, and the pressed
        // state picks which one is used.
        fillPaint.setShader(!isPressed() ? fillShader : fillPressedShader);
        outlinePaint.setStrokeWidth(strokeWidth);

        // Clears the previous frame's points, which buildStarPath would otherwise add to.
        starPath.rewind();
        starPath = buildStarPath(starSize, polygonVertices);

        // Scale and rotate the path
        if (polygonRotation != 0) {
            starPath.computeBounds(bounds, true);
            float radius = Math.max(bounds.height(), bounds.width());
            // Points are rotated about the path origin by polygonRotation degrees, then scaled so
            // the larger side becomes starSize / 1.15. The loop below re-centres them.
            matrix.setScale(starSize / (radius * 1.15f),
                    starSize / (radius * 1.15f));
            matrix.preRotate(polygonRotation);
            starPath.transform(matrix);
        }

        for (int i = 0; i < getNumStars(); i++) {

            // Pressed state sets the same outline color for every star. Otherwise a star is on
            // when its index is below the rating, so a rating of 2.5 lights stars 0, 1 and 2.
            int color = (isPressed() ? outlinePressedColor
                    : (i < getRating() ? outlineOnColor : outlineOffColor));
            outlinePaint.setColor(color);

            // offset is relative to where the path now sits, so bounds are recomputed each pass.
            // This moves the path from the previous slot to the centre of slot i, at x = (i + 0.5)
            // * width / numStars.
            starPath.computeBounds(bounds, true);
            starPath.offset(((i + .5f) * getWidth())
                            / getNumStars() - bounds.centerX(),
                    (getHeight() / 2) - bounds.centerY());
            // The shader is in view coordinates, so each star shows the part of the split bitmap
            // beneath it. With width 500, 5 stars and rating 2.5, the split is at x 250, the
            // middle of the third star.
            canvas.drawPath(starPath, fillPaint);
            canvas.drawPath(starPath, outlinePaint);
        }
    }



    private BitmapShader createShader(int onColor, int offColor) {
        // Rating times slot width, truncated to whole pixels.
        int barWidth = (int) ((getRating() * getWidth()) / getNumStars());

        // A fill of zero or less gives a bitmap wholly in the off color, and one reaching the full
        // width gives a bitmap wholly in the on color. Only values between these join two bitmaps.
        if (barWidth <= 0 || getWidth() - barWidth <= 0) {
            shaderBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            shaderBitmap.eraseColor(barWidth > 0 ? onColor : offColor);
        } else {
            Bitmap left = Bitmap.createBitmap(barWidth, getHeight(),
                    Bitmap.Config.ARGB_8888);
            left.eraseColor(onColor);

            Bitmap right = Bitmap.createBitmap(getWidth() - barWidth,
                    getHeight(), Bitmap.Config.ARGB_8888);
            right.eraseColor(offColor);

            shaderBitmap = concatBitmaps(left, right);
        }

        // CLAMP extends the edge colors to any point outside the bitmap.
        return new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
    }

    /**
     * Draws left at x 0 and right directly after it into a new bitmap as tall as left. The result
     * also replaces shaderBitmap.
     */
    private Bitmap concatBitmaps(Bitmap left, Bitmap right) {
        shaderBitmap = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
                left.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaderBitmap);

        canvas.drawBitmap(left, 0, 0, null);
        canvas.drawBitmap(right, left.getWidth(), 0, null);

        return shaderBitmap;
    }

    private void readAttributes(Context ctx, AttributeSet attrs) {
        final TypedArray attrArray = ctx.getTheme().obtainStyledAttributes(
                attrs, com.velralio.android.specialhouse.customview.R.styleable.FlexibleRatingBar, 0, 0);
        try {
            outlineOnColor = attrArray.getInteger(0,
                    Color.rgb(17, 17, 17));
            outlineOffColor = attrArray.getInteger(1,
                    Color.rgb(97, 97, 97));
            outlinePressedColor = attrArray.getInteger(2,
                    Color.rgb(255, 183, 77));
            fillOnColor = attrArray.getInteger(3,
                    Color.rgb(255, 152, 0));
            fillOffColor = attrArray.getInteger(4, Color.TRANSPARENT);
            fillPressedOnColor = attrArray.getInteger(5,
                    Color.rgb(255, 183, 77));
            fillPressedOffColor = attrArray.getInteger(6,
                    Color.TRANSPARENT);
            polygonVertices = attrArray.getInteger(7, 5);
            polygonRotation = attrArray.getInteger(8, 0);
            // A default of -1 leaves strokeWidth negative, which onMeasure treats as a request for
            // an automatic width.
            strokeWidth = (int) attrArray.getDimension(9, -1);
        } finally {
            // Runs in finally so the typed array is returned even when reading an attribute
            // throws.
            attrArray.recycle();
        }
    }

    public void setColorOutlineOn(final int colorOutlineOn) {
        this.outlineOnColor = colorOutlineOn;
    }

    public void setColorOutlineOff(final int colorOutlineOff) {
        this.outlineOffColor = colorOutlineOff;
    }

    public void setColorOutlinePressed(final int colorOutlinePressed) {
        this.outlinePressedColor = colorOutlinePressed;
    }

    public void setColorFillOn(final int colorFillOn) {
        this.fillOnColor = colorFillOn;
    }

    public void setColorFillOff(final int colorFillOff) {
        this.fillOffColor = colorFillOff;
    }

    public void setColorFillPressedOn(final int colorFillPressedOn) {
        this.fillPressedOnColor = colorFillPressedOn;
    }

    public void setColorFillPressedOff(final int colorFillPressedOff) {
        this.fillPressedOffColor = colorFillPressedOff;
    }

    /**
     * A negative value makes the next measure compute the width from the star size.
     */
    public void setStrokeWidth(final int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Zero draws circles instead of stars.
     */
    public void setPolygonVertices(final int vertices) {
        this.polygonVertices = vertices;
    }

    public void setPolygonRotation(final int rotation) {
        this.polygonRotation = rotation;
    }

    public void setInteriorAngleModifier(final float modifier) {
        this.interiorAngleModifier = modifier;
    }
}
