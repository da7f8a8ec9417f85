/*
 * The constructor inflates the layout and hides the title and both buttons. setTitle and the
 * button setters reveal them, and updateLine shows the divider only while both buttons are
 * visible. The Builder collects values, and create applies them to a new dialog. It binds a button
 * only when that button's text is not null and makes outside touches cancel only if the dialog is
 * cancelable. create does not show the dialog.
 */
package com.velralio.android.specialhouse.dialog.mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.dialog.R;

/**
 * Message dialog with an optional title and up to two buttons. A button whose text is not set
 * stays hidden; either button closes the dialog after its listener ran.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Views of the dialog_confirm layout, found once in the constructor.
     */
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mPositiveView;
    private TextView mNegativeView;
    /**
     * Divider between the two buttons.
     */
    private View mVerticalLine;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialog);
        setContentView(R.layout.dialog_confirm);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mContentView = (TextView) findViewById(R.id.tv_content);
        mPositiveView = (TextView) findViewById(R.id.tv_positive);
        mNegativeView = (TextView) findViewById(R.id.tv_negative);
        mVerticalLine = findViewById(R.id.vertical_line);
        // Hidden until set, so a dialog with nothing set shows only its message.
        mTitleView.setVisibility(View.GONE);
        mPositiveView.setVisibility(View.GONE);
        mNegativeView.setVisibility(View.GONE);
        // No button is visible yet, so this hides the divider.
        updateLine();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        // A null or empty title hides the title view instead of leaving a blank row.
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        // The message view keeps its own visibility, even for empty text.
        mContentView.setText(message);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(mPositiveView, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(mNegativeView, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void bindButton(TextView button, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        // The button is shown whatever the text, even empty; the null check lives in the Builder.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, with BUTTON_POSITIVE or BUTTON_NEGATIVE as
                    // which.
                    listener.onClick(ConfirmDialog.this, which);
                }
                dismiss();
            }
        });
        // Checked again after each button is shown, since the divider depends on both.
        updateLine();
    }

    private void updateLine() {
        boolean both = mPositiveView.getVisibility() == View.VISIBLE && mNegativeView.getVisibility() == View.VISIBLE;
        mVerticalLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the positive button in bold, as the suggested choice.
     */
    void setPositiveRecommend(boolean recommend) {
        mPositiveView.setTypeface(recommend ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Shows the negative button in bold, as the suggested choice.
     */
    void setNegativeRecommend(boolean recommend) {
        mNegativeView.setTypeface(recommend ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Collects dialog settings; nothing is built until create.
     */
    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        private boolean mPositiveRecommend;
        private boolean mNegativeRecommend;
        /**
         * Both cancel settings default to true.
         */
        private boolean mCancelable = true;
        private boolean mCancelableOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveRecommend(boolean recommend) {
            mPositiveRecommend = recommend;
            return this;
        }

        public Builder setNegativeRecommend(boolean recommend) {
            mNegativeRecommend = recommend;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            // Null text leaves the button hidden, while an empty string shows an empty button.
            if (mPositiveText != null) {
                dialog.setPositiveButton(mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setNegativeButton(mNegativeText, mNegativeListener);
            }
            // Always applied, so false sets the plain typeface again.
            dialog.setPositiveRecommend(mPositiveRecommend);
            dialog.setNegativeRecommend(mNegativeRecommend);
            dialog.setCancelable(mCancelable);
            // Outside touches cancel only if the dialog is cancelable. For example,
            // setCancelable(false) with outside touch left true gives false.
            dialog.setCanceledOnTouchOutside(mCancelable && mCancelableOnTouchOutside);
            // The caller must call show() on the returned dialog.
            return dialog;
        }
    }
}
