/*
 * Draws solid-color dividers between RecyclerView items laid out in a single row or column, and
 * reserves matching gaps for them. The constructors convert the thickness and optional cross-axis
 * insets from dp to pixels once. showDivider takes a bitmask that picks the leading, between-item
 * and trailing dividers, and an optional PositionInterpolator can veto single adapter positions.
 * getItemOffsets and onDraw apply the same position tests, so each strip drawn lands in the space
 * the offsets opened.
 */
package com.velralio.android.specialhouse.ui.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {

    /**
     * Bit flags for showDivider that combine with |. CENTER draws after every item but the last,
     * TOP draws before position 0, and BOTTOM draws after the last item. For example, TOP | BOTTOM
     * is 6 and draws only the two outer dividers.
     */
    public static final int CENTER = 1;
    public static final int TOP = 1 << 1;
    public static final int BOTTOM = 1 << 2;

    private final Drawable mDivider;
    private final int mSize;
    /**
     * Insets in pixels at the start and end of the cross axis: top and bottom for a horizontal
     * list, left and right for a vertical one.
     */
    private final int mSecondOffset;
    private final int mFirstOffset;
    private final int mOrientation;

    PositionInterpolator positionInterpolator;

    /**
     * Defaults to CENTER, so only between-item dividers show until showDivider is called.
     */
    private int dividerShow = CENTER;

    public LinearLayoutColorDivider(Resources resources, @ColorInt int color, float width,
                                    @LinearLayoutCompat.OrientationMode int orientation) {
        mDivider = new ColorDrawable(color);
        // Converts dp to pixels and truncates; for example, 1 dp at density 1.5 gives 1.5, which
        // the cast turns into 1 px.
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                resources.getDisplayMetrics());
        mOrientation = orientation;
        mSecondOffset = 0;
        mFirstOffset = 0;
    }

    public LinearLayoutColorDivider(Resources resources, @ColorInt int color, float width, int tempOffset,
                                    @LinearLayoutCompat.OrientationMode int orientation) {
        mDivider = new ColorDrawable(color);
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                resources.getDisplayMetrics());
        mOrientation = orientation;
        // A single offset, used for both ends of the cross axis.
        mSecondOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tempOffset,
                resources.getDisplayMetrics());
        mFirstOffset = mSecondOffset;
    }

    public LinearLayoutColorDivider(Resources resources, @ColorInt int color, float width, int firstOffset, int secondOffset,
                                    @LinearLayoutCompat.OrientationMode int orientation) {
        mDivider = new ColorDrawable(color);
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                resources.getDisplayMetrics());
        mOrientation = orientation;
        mFirstOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstOffset,
                resources.getDisplayMetrics());
        mSecondOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, secondOffset,
                resources.getDisplayMetrics());
    }

    public void setPositionInterpolator(PositionInterpolator interpolator) {
        positionInterpolator = interpolator;
    }

    /**
     * Replaces the whole flag set rather than adding to it.
     */
    public void showDivider(int flag) {
        dividerShow = flag;
    }

    private boolean isShowTop() {
        // Example: dividerShow 5 (CENTER | BOTTOM) & TOP (2) is 0, so no leading divider is drawn.
        return (dividerShow & TOP) > 0;
    }

    private boolean isShowMiddle() {
        return (dividerShow & CENTER) > 0;
    }

    private boolean isShowBottom() {
        return (dividerShow & BOTTOM) > 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A horizontal list gets vertical strips spanning the padded height minus the offsets. The
        // else branch mirrors this for a vertical list, with horizontal strips.
        if (mOrientation == LinearLayoutCompat.HORIZONTAL) {
            int size = mSize;
            int top = parent.getPaddingTop()+mFirstOffset;
            int bottom = parent.getHeight() - parent.getPaddingBottom()-mSecondOffset;
            int childCount = parent.getChildCount();
            // Only attached children are visited, so dividers are drawn for laid-out items only;
            // each child's adapter position decides which strips it gets.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int currentPosition = parent.getChildPosition(child);
                // Needs an adapter to be set. getItemCount() - 1 is the last adapter position, so
                // a child counts as last only at the true end of the data, not merely as the last
                // visible child.
                int bottomPosition = parent.getAdapter().getItemCount() - 1;

                if (positionInterpolator != null) {
                    // A vetoed position gets no strip here, which matches the zero offsets it gets
                    // from getItemOffsets.
                    if (!positionInterpolator.drawOrNot(currentPosition)) continue;
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int left;
                int right;

                // Position 0 can get a leading strip and also a trailing one, because the check
                // below is separate; a one-item list with TOP | BOTTOM draws both.
                if (currentPosition == 0) {
                    if (isShowTop()) {
                        // The strip fills the size pixels just left of the child's left margin
                        // edge, which is the gap that outRect.left opened.
                        left = child.getLeft() - params.leftMargin;
                        right = left - size;
                        mDivider.setBounds(right, top, left, bottom);
                        mDivider.draw(c);
                    }
                }

                if (currentPosition == bottomPosition) {
                    if (isShowBottom()) {
                        // A trailing strip starts right after the child's right margin, inside the
                        // gap set by outRect.right.
                        left = child.getRight() + params.rightMargin;
                        right = left + size;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                } else {
                    if (isShowMiddle()) {
                        left = child.getRight() + params.rightMargin;
                        right = left + size;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }

            }
        } else {
            int size = mSize;
            int left = parent.getPaddingLeft()+mFirstOffset;
            int right = parent.getWidth() - parent.getPaddingRight()-mSecondOffset;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int currentPosition = parent.getChildPosition(child);
                int bottomPosition = parent.getAdapter().getItemCount() - 1;

                if (positionInterpolator != null) {
                    if (!positionInterpolator.drawOrNot(currentPosition)) continue;
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top;
                int bottom;
                if (currentPosition == 0) {
                    if (isShowTop()) {
                        // 第一个
                        bottom = child.getTop() - params.topMargin;
                        top = bottom - size;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                if (currentPosition == bottomPosition) {
                    if (isShowBottom()) {
                        // 最后一个
                        top = child.getBottom() + params.bottomMargin;
                        bottom = top + size;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                } else {
                    if (isShowMiddle()) {
                        top = child.getBottom() + params.bottomMargin;
                        bottom = top + size;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int currentPosition = parent.getChildPosition(view);
        int bottomPosition = parent.getAdapter().getItemCount() - 1;

        if (positionInterpolator != null) {
            // RecyclerView hands each decoration a zeroed outRect, so a vetoed position returns
            // with no extra space on any side.
            if (!positionInterpolator.drawOrNot(currentPosition)) return;
        }

        // Example for a vertical list of 3 items with CENTER only: positions 0 and 1 get bottom =
        // mSize and position 2 gets nothing. With TOP added, position 0 also gets top = mSize.
        if (mOrientation == LinearLayoutCompat.HORIZONTAL) {
            if (currentPosition == 0) {
                if (isShowTop()) {
                    outRect.left = mSize;
                }
            }
            if (currentPosition == bottomPosition) {
                if (isShowBottom()) {
                    outRect.right = mSize;
                }
            } else {
                if (isShowMiddle()) {
                    outRect.right = mSize;
                }
            }
        } else {
            if (currentPosition == 0) {
                if (isShowTop()) {
                    outRect.top = mSize;
                }
            }

            if (currentPosition == bottomPosition) {
                if (isShowBottom()) {
                    outRect.bottom = mSize;
                }
            } else {
                if (isShowMiddle()) {
                    outRect.bottom = mSize;
                }
            }
        }
    }
}
