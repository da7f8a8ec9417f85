/*
 * Shrinks a TextView's font in whole sp steps until its text fits the view's width, and switches
 * to single-line mode once the size falls to MIN_TEXTSIZE. onDraw asks adjustTextSize for a size
 * in sp and applies it before the normal draw.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoAdjustTextView extends TextView {
    private float m_originalTextSize = getTextSize();
    public final static int MIN_TEXTSIZE = 15;

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super(), so the stored value is the size from the
        // attributes in px. Dividing it by scaledDensity gives sp, the unit that adjustTextSize
        // and setTextSize(float) work in.
        m_originalTextSize = m_originalTextSize / context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float adjustSixe = adjustTextSize(canvas);
        if (adjustSixe <= MIN_TEXTSIZE) {
            setSingleLine();
        }
        setTextSize(adjustSixe);
        super.onDraw(canvas);
    }

    public float adjustTextSize(Canvas canvas) {

        if (getText() == null)
            return m_originalTextSize;

        String text = getText().toString();
        if (TextUtils.isEmpty(text))
            return m_originalTextSize;

        int availableWidth = getWidth();

        // Example: 18sp at scaledDensity 2 is measured at 36px. If that is wider than the view,
        // 17sp (34px) is tried next, and so on.
        int text_px = (int) m_originalTextSize;
        float scale = getResources().getDisplayMetrics().scaledDensity;

        Paint paint = new Paint();
        paint.setTextSize(text_px * scale);
        float adjustWidth = paint.measureText(text);

        // shrink the text size until it fits the width or reaches the minimum
        while (availableWidth < adjustWidth) {

            text_px--;
            // The loop stops at MIN_TEXTSIZE even if the text still overflows and returns that
            // value, which makes onDraw force a single line.
            if (text_px <= MIN_TEXTSIZE) {
                break;
            }
            paint.setTextSize(text_px * scale);
            adjustWidth = paint.measureText(text);
        }
        return text_px;
    }
}
