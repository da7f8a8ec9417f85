package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that is cut to a few lines until expanded. After laying the text out it tells the listener
 * whether an expand control is needed (the text is longer than the collapsed lines) or not.
 */
public class ExpandTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    public interface ExpandUiListener {
        void onNeedHide();

        void onNeedShow();
    }

    private ExpandUiListener expandUiListener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandUiListener(ExpandUiListener listener) {
        expandUiListener = listener;
    }

    public void setExpandText(CharSequence text, final boolean expanded) {
        setMaxLines(Integer.MAX_VALUE);
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                boolean needExpand = getLineCount() > COLLAPSED_LINES;
                if (!expanded) {
                    setMaxLines(COLLAPSED_LINES);
                }
                if (expandUiListener != null) {
                    if (needExpand) {
                        expandUiListener.onNeedShow();
                    } else {
                        expandUiListener.onNeedHide();
                    }
                }
            }
        });
    }
}
