/*
 * A plain View that only serves as a colored block. Each draw pass resizes it to the full display
 * width and to the height stored by setHeightTitle, then paints its background with the stored
 * color. setHeightTitle updates both values and schedules a redraw, so changes take effect on the
 * next onDraw.
 */
package com.velralio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ElongLineaLayout extends View {

    public Context context;
    public int height_title = 0;
    /**
     * White until setHeightTitle supplies another color.
     */
    public int color = Color.parseColor("#FFFFFF");

    public ElongLineaLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ElongLineaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ElongLineaLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setHeightTitle(int height,int color) {
        this.height_title = height;
        this.color = color;
        // postInvalidate may be called from any thread, so setHeightTitle does not have to run on
        // the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height_title;
        // Setting new layout params requests a layout pass, so the new size is applied after the
        // current draw.
        setLayoutParams(params);
        setBackgroundColor(color);
    }
}
