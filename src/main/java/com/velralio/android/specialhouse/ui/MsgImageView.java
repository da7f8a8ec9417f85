/*
 * Image view that can paint a filled red circle badge near its top-right corner, with an optional
 * short white text centred on it. init reads the badge's radius, offsets, text size and visibility
 * from XML and builds the two paints. onDraw draws the image first and then the badge on top. The
 * setters change visibility, text and text size, and invalidate only when the value actually
 * changes.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.velralio.android.specialhouse.message.R;

public class MsgImageView extends ImageView {

    /**
     * Only RED_TIP_VISIBLE draws the badge. onDraw treats INVISIBLE and GONE the same way, and
     * neither affects layout.
     */
    public static final int RED_TIP_INVISIBLE = 0x00;
    public static final int RED_TIP_VISIBLE = 0x01;
    public static final int RED_TIP_GONE = 0x02;

    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Rect mTextBounds;

    private String text;

    private int tipVisibility = RED_TIP_VISIBLE;

    /**
     * The offsets run from the padded top-right corner to the circle's centre. The radius stays 0
     * unless XML sets it.
     */
    private float radius = 0F;
    private float redTipTextSize = 20F;
    private float redTipPaddingTop = 0F;
    private float redTipPaddingRight = 0F;

    public MsgImageView(Context context) {
        super(context);
        init(null);
    }

    public MsgImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init(attr);
    }

    public MsgImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(attr);
    }

    /**
     * Attributes must be read before the paints are built, because generateTextPaint copies
     * redTipTextSize. getDimension already returns pixels, whereas setRedTipTextSize takes sp.
     */
    private void init(AttributeSet attr) {
        if (attr != null) {
            TypedArray array = getContext().obtainStyledAttributes(attr,
                    R.styleable.MsgImageView);

            tipVisibility = array.getInt(
                    R.styleable.MsgImageView_redTipVisibility, RED_TIP_VISIBLE);
            radius = array.getDimension(
                    R.styleable.MsgImageView_redTipRaduis, 0);
            redTipPaddingRight = array.getDimension(
                    R.styleable.MsgImageView_redTipPaddingRight, 0);
            redTipPaddingTop = array.getDimension(
                    R.styleable.MsgImageView_redTipPaddingTop, 0);
            redTipTextSize = array.getDimension(
                    R.styleable.MsgImageView_redTipTextSize, 20F);

            array.recycle();
        }
        mTextBounds = new Rect();
        mTextPaint = generateTextPaint();
        mCirclePaint = generateCirclePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (RED_TIP_VISIBLE == tipVisibility) {
            int width = getWidth();
            int rightPadding = getPaddingRight();
            int topPadding = getPaddingTop();
            // Example: width 100, right padding 10 and redTipPaddingRight 8 give cx 82.
            // redTipPaddingTop 6 with top padding 4 gives cy 10.
            float cx = width - redTipPaddingRight - rightPadding;
            float cy = redTipPaddingTop + topPadding;
            canvas.drawCircle(cx, cy, radius, mCirclePaint);

            if (!TextUtils.isEmpty(text)) {
                mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
                float tw = mTextBounds.width();
                float th = mTextBounds.height();
                // The paint centres the text horizontally on cx. Adding half the measured text
                // height to the baseline puts the glyphs roughly centred on cy.
                canvas.drawText(text, cx, cy + (th / 2F), mTextPaint);
            }
        }
    }

    private Paint generateCirclePaint() {
        Paint redPaint = new Paint();
        int circleColor = getResources().getColor(R.color.sea_red);
        redPaint.setColor(circleColor);

        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        return redPaint;
    }

    private Paint generateTextPaint() {
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        int color = getResources().getColor(R.color.white);
        textPaint.setColor(color);
        textPaint.setTextSize(redTipTextSize);
        return textPaint;
    }

    public void setRedTipVisible(int visibility) {
        if (this.tipVisibility != visibility) {
            this.tipVisibility = visibility;
            invalidate();
        }
    }
    
    public void setRedTipText(String text) {
        // Null or empty text is ignored, so once text is set it can only be replaced by another
        // non-empty string.
        if (!TextUtils.isEmpty(text) && !text.equals(this.text)) {
            this.text = text;
            invalidate();
        }
    }

    /**
     * @param size The size in scaled pixels (sp).
     */
    public void setRedTipTextSize(float size) {
        Context c = getContext();
        Resources r;

        // Without a Context, the system resources and their display metrics are used for the
        // conversion.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        // Example: 10sp at scaledDensity 3 becomes 30px. Only the paint's size changes;
        // redTipTextSize keeps its XML value.
        float sizepx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                size, r.getDisplayMetrics());

        if (sizepx != mTextPaint.getTextSize()) {
            mTextPaint.setTextSize(sizepx);
            invalidate();
        }

    }

}
