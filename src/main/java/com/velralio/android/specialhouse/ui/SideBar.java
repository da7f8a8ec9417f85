/*
 * A vertical strip of index labels that scrolls a bound ListView as the finger moves over it. The
 * labels are drawn at equal spacing down the view. A touch maps its y coordinate to one label and
 * shows that label in an optional hint TextView. It then asks a LetterIndexAdapter for the
 * matching list position and selects it. The adapter comes from bindListView or setListView; if
 * neither was called, the ListView's own adapter is cast and cached on the first touch. The
 * background switches to a pressed drawable while the finger is down and back when it lifts.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.infrastructure.adapter.LetterIndexAdapter;
import com.velralio.infrastructure.ui.LetterSelectedListener;

/**
 * 功能：显示字母边栏
 */
public class SideBar extends View {
	/**
     * 索引字母列表
     */
    private String[] letters;
    private TextView hintView;
    private Paint paint;
    /**
     * Stays null until bindListView or setListView is called; onTouchEvent then falls back to
     * casting the ListView's adapter and keeps the result here.
     */
    private LetterIndexAdapter adapter = null;
    private ListView listView;
    private Context context;
    private int mode = 1;
    private int textColor = 0x999999;
    /**
     * True while the last event seen was a down or a move, so callers can tell a drag on the strip
     * is in progress.
     */
    private boolean beingTouch;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideBar(Context context) {
        super(context);
        init(context);
    }
    
    private void init(Context context) {
    	this.context = context;
    	// The default labels are 29 entries: two non-letter labels, A to Z, then "#". Touch slots
    	// and drawing both divide the height by this count.
    	letters = new String[] { "当前","热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
                "X", "Y", "Z", "#" };
        paint = new Paint();
    }
    
    public void setLetterList(String[] letters) {
    	// Replacing the array changes the slot height used by both onTouchEvent and onDraw, so the
    	// strip is redrawn at once.
    	this.letters = letters;
    	invalidate();
    }

    public void bindListView(ListView listView, LetterIndexAdapter adapter) {
    	this.listView = listView;
    	this.adapter = adapter;
    }
    
    public void setListView(ListView listView, final LetterSelectedListener listener) {
        // Wraps a LetterSelectedListener in an anonymous LetterIndexAdapter that forwards each
        // label to getPositionForSection.
        bindListView(listView, new LetterIndexAdapter() {
            @Override
            public int getPositionForLetter(String letter) {
                return listener.getPositionForSection(letter);
            }
        });
    }

    public void setBeingTouch(boolean beingTouch) {
        this.beingTouch = beingTouch;
    }

    public boolean isBeingTouch() {
        return beingTouch;
    }

    /**
     * 设置点击该列表时，显示选择的字母的UI
     */
    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int y = (int) event.getY();
        // Each label owns an equal integer slot of the height. Example: height 580 with 29 labels
        // gives 20px slots, so y=65 maps to index 3, the fourth label. Java division truncates
        // toward zero, so y=-5 gives 0, while y=-25 gives -1 and is clamped.
        int index = y / (getMeasuredHeight() / letters.length);
        if (index >= letters.length) {
            index = letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        // This is evaluated on every event, so an up or cancel clears the flag.
        beingTouch = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 设置该UI的背景颜色
        	if(event.getAction() == MotionEvent.ACTION_DOWN) {
        	}
            setBackgroundResource(R.drawable.scrollbar_bg);
            // Returning false on ACTION_DOWN tells Android the gesture is not handled, so the rest
            // of that gesture is not delivered here.
            if (hintView == null) {
                return false;
            }
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(letters[index]);
            if(adapter == null) {
            	adapter  = (LetterIndexAdapter) listView.getAdapter();
            }
            int position = adapter.getPositionForLetter(letters[index]);
            // A position of -1 means no row matches the label. The hint still shows it, but the
            // list is not moved.
            if(position == -1) {
            	return true;
            }
            listView.setSelection(position);
        } else {
            // Any action other than down or move hides the hint again.
            hintView.setVisibility(View.INVISIBLE);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a finger lift restores the resting background.
            setBackgroundResource(R.drawable.bg_gray_f2f2f2_rect_with_big_corner);
        }
        return true;
    }

    /**
     * 绘制索引字母
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(context.getResources().getColor(R.color.theme_text_light));
        paint.setTextSize(com.velralio.infrastructure.utils.DensityUtils.dp2px(context, 12.0F));
        // 设置样式
        paint.setStyle(Paint.Style.FILL);
        // 设置显示居中
        paint.setTextAlign(Paint.Align.CENTER);
        // Center alignment makes x the horizontal midpoint of each label.
        float x = getMeasuredWidth() / 2;
        if (letters.length > 0) {
            // Each label's baseline sits at the bottom of its slot. With height 580 and 29 labels
            // the slot is 20, so the baselines fall at 20, 40, up to 580.
            float y = getMeasuredHeight() / letters.length;
            for (int i = 0; i < letters.length; i++) {
                canvas.drawText(String.valueOf(letters[i]), x, (i + 1) * y, paint);
            }
        }
        invalidate();
        super.onDraw(canvas);
    }
};
