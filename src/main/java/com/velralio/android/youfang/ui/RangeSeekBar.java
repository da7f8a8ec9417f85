/*
 * Each thumb is held as a fraction in [0,1] of the span between the absolute bounds. Setters,
 * touches and drawing all work on these fractions, and a value is turned back into the bounds'
 * Number type only when it is read or reported. The down event decides which thumb a gesture
 * moves, and that choice is kept until the next down event. Pixel positions depend on getWidth, so
 * a touch before layout maps to the minimum.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range between an absolute minimum and maximum. A touch moves
 * the nearer thumb; the listener hears the new range when the touch ends, or while dragging if
 * asked to.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * The caller's bounds. The runtime class of absoluteMinValue decides the type valueOf returns,
     * and both bounds are also kept as doubles for the arithmetic.
     */
    private final T absoluteMinValue;
    private final T absoluteMaxValue;
    private final double absoluteMin;
    private final double absoluteMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * Fractions of the span, kept with 0 <= normalizedMin <= normalizedMax <= 1 by the setters and
     * by moveTo.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /**
     * Set on ACTION_DOWN and reused by every later move and up event of the same gesture.
     */
    private boolean draggingMin;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        absoluteMin = absoluteMinValue.doubleValue();
        absoluteMax = absoluteMaxValue.doubleValue();
        // 12dp in pixels, for example 18px at density 1.5. The minimum height leaves room for
        // three radii.
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (thumbRadius * 3));
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return valueOf(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return valueOf(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // Clamped to [0, normalizedMax], so a value past the current maximum parks the min thumb
        // on it instead of crossing it.
        normalizedMin = Math.max(0d, Math.min(normalize(value), normalizedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Clamped to [normalizedMin, 1], the mirror of setSelectedMinValue.
        normalizedMax = Math.min(1d, Math.max(normalize(value), normalizedMin));
        invalidate();
    }

    private double normalize(T value) {
        // With equal bounds every value maps to 0. Example: with bounds 100 to 500, the value 200
        // gives 0.25.
        return absoluteMax == absoluteMin ? 0d : (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double normalized) {
        double v = absoluteMin + normalized * (absoluteMax - absoluteMin);
        // Integer and Long round to the nearest whole number: bounds 0 to 100 and fraction 0.333
        // give 33.3, then 33. Any type other than these three gets a Double.
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(v));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) v);
        }
        return (T) Double.valueOf(v);
    }

    private float toX(double normalized) {
        // The track is inset by one radius at each end so that whole thumbs stay visible. With
        // width 200 and radius 12, the fraction 0.5 lands at x = 100.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalized(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // The inverse of toX, clamped so that drags past either end pin to 0 or 1. Before layout
        // the track width is not positive, so any touch maps to 0.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0xffcccccc);
        paint.setStrokeWidth(thumbRadius / 3);
        // The grey full track is drawn first so that the orange selected segment and thumbs paint
        // over it.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(0xffff6600);
        canvas.drawLine(toX(normalizedMin), y, toX(normalizedMax), y, paint);
        canvas.drawCircle(toX(normalizedMin), y, thumbRadius, paint);
        canvas.drawCircle(toX(normalizedMax), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double at = toNormalized(event.getX());
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The nearer thumb wins. On a tie, for example both thumbs at 0.4, a touch left of
            // them moves the min and any other touch moves the max, so stacked thumbs can still be
            // pulled apart.
            draggingMin = Math.abs(at - normalizedMin) < Math.abs(at - normalizedMax)
                    || (at < normalizedMin);
            moveTo(at);
            return true;
        case MotionEvent.ACTION_MOVE:
            moveTo(at);
            if (notifyWhileDragging) {
                notifyListener();
            }
            return true;
        case MotionEvent.ACTION_UP:
            // The listener always hears the final range on release. Other actions, such as cancel,
            // go to View and move no thumb.
            moveTo(at);
            notifyListener();
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    private void moveTo(double at) {
        if (draggingMin) {
            // A thumb dragged past the other stops on it, which keeps min <= max.
            normalizedMin = Math.min(at, normalizedMax);
        } else {
            normalizedMax = Math.max(at, normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
