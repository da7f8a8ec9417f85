/*
 * Makes the list stop intercepting a touch gesture once its summed sideways movement exceeds its
 * vertical movement, so a child can keep horizontal drags.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FlexibleListView extends SuperListView {
    private float downX;
    private float verticalMove;
    private float downY;
    private float horizontalMove;
    public FlexibleListView(Context context) {
        super(context);
    }

    public FlexibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                verticalMove = 0;
                horizontalMove = 0;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float tempX = event.getX();
                float tempY = event.getY();
                // Each move event adds its absolute distance from the down point, not from the
                // previous event. Down at (100,100) then a move to (130,110) gives 30 against 10,
                // so interception is declined.
                horizontalMove += Math.abs(tempX - downX);
                verticalMove += Math.abs(tempY - downY);
                if(horizontalMove > verticalMove) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

}
