/*
 * Makes six text boxes act as one input: typing into a box moves focus to the next one, emptying a
 * box moves focus back, and getText joins all six into one string. Each box's TextWatcher reports
 * to an optional InputPwdInterface listener. Boxes 1 to 5 call fail() on every change, and box 6
 * calls success() when it holds text or fail() when it is emptied. Touches on the layout are
 * intercepted and sent to the box after the last filled one, and the soft keyboard is opened
 * there. A host handling delete keys calls onKeyDownSelf to clear and refocus boxes, and clearText
 * resets all six boxes and returns focus to the first.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 自定义输入布局
 */
public class EditInputLayout extends RelativeLayout {

    // 第一个输入的editTextView
    private EditText            editText1;
    private EditText            editText2;
    private EditText            editText3;
    private EditText            editText4;
    private EditText            editText5;
    private EditText            editText6;

    /**
     * Optional listener; every watcher checks it for null, so input works even when no listener is
     * set.
     */
    private InputPwdInterface   inputPWdInterface;

    private Context             context;

    /**
     * Every constructor ends in init, so the six boxes and their watchers are wired however the
     * view is created.
     */
    public EditInputLayout(Context context) {
        super(context);
        init(context);
    }

    public EditInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returning true consumes every touch before the child boxes see it, so a tap never lands in
     * the box that was tapped; setEditTextFocuse chooses the box instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        setEditTextFocuse();
        return true;
    }

    public void setInputPWdInterface(InputPwdInterface inputPWdInterface) {
        this.inputPWdInterface = inputPWdInterface;
    }

    /**
     * Inflates the layout with this view as parent and looks up the six boxes by id. The watchers
     * are field initializers, which run before the constructor body calls init, so they already
     * exist when they are added here.
     */
    protected void init(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.pm_edit_input_layout, this);
        editText1 = (EditText) v.findViewById(R.id.input_edt1);
        editText2 = (EditText) v.findViewById(R.id.input_edt2);
        editText3 = (EditText) v.findViewById(R.id.input_edt3);
        editText4 = (EditText) v.findViewById(R.id.input_edt4);
        editText5 = (EditText) v.findViewById(R.id.input_edt5);
        editText6 = (EditText) v.findViewById(R.id.input_edt6);
        editText1.addTextChangedListener(textWatcher1);
        editText2.addTextChangedListener(textWatcher2);
        editText3.addTextChangedListener(textWatcher3);
        editText4.addTextChangedListener(textWatcher4);
        editText5.addTextChangedListener(textWatcher5);
        editText6.addTextChangedListener(textWatcher6);
    }

    /**
     * 设置第一个文本框接受焦点并弹出键盘
     */
    public void setFocseBle() {
        editText1.setFocusable(true);
        editText1.setFocusableInTouchMode(true);
        editText1.requestFocus();
        PaymentUtil.showInputKeyboard(context, editText1, 500);
    }

    /**
     * Box 1 has no box before it, so it only moves forward: any non-empty text sends focus to box
     * 2. fail() is reported first on every edit.
     */
    TextWatcher textWatcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputPWdInterface != null) {
                inputPWdInterface.fail();
            }
            String content = editText1.getText().toString();
            int size = content.length();
            if (size > 0) {
                editText2.setFocusable(true);
                editText2.setFocusableInTouchMode(true);
                editText2.requestFocus();
            }
        }
    };

    /**
     * Boxes 2 to 5 follow one pattern: after any change, fail() is reported, then focus moves to
     * the next box if this one now holds text, or back to the previous box if it was emptied. For
     * example, deleting the character in box 3 moves focus to box 2.
     */
    TextWatcher textWatcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputPWdInterface != null) {
                inputPWdInterface.fail();
            }
            String content = editText2.getText().toString();
            int size = content.length();
            if (size > 0) {
                editText3.setFocusable(true);
                editText3.setFocusableInTouchMode(true);
                editText3.requestFocus();
            } else {
                editText1.setFocusable(true);
                editText1.setFocusableInTouchMode(true);
                editText1.requestFocus();
            }
        }
    };

    TextWatcher textWatcher3 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputPWdInterface != null) {
                inputPWdInterface.fail();
            }
            String content = editText3.getText().toString();
            int size = content.length();
            if (size > 0) {
                editText4.setFocusable(true);
                editText4.setFocusableInTouchMode(true);
                editText4.requestFocus();
            } else {
                editText2.setFocusable(true);
                editText2.setFocusableInTouchMode(true);
                editText2.requestFocus();
            }
        }
    };

    TextWatcher textWatcher4 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputPWdInterface != null) {
                inputPWdInterface.fail();
            }
            String content = editText4.getText().toString();
            int size = content.length();
            if (size > 0) {
                editText5.setFocusable(true);
                editText5.setFocusableInTouchMode(true);
                editText5.requestFocus();
            } else {
                editText3.setFocusable(true);
                editText3.setFocusableInTouchMode(true);
                editText3.requestFocus();
            }
        }
    };

    TextWatcher textWatcher5 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputPWdInterface != null) {
                inputPWdInterface.fail();
            }
            String content = editText5.getText().toString();
            int size = content.length();
            if (size > 0) {
                editText6.setFocusable(true);
                editText6.setFocusableInTouchMode(true);
                editText6.requestFocus();
            } else {
                editText4.setFocusable(true);
                editText4.setFocusableInTouchMode(true);
                editText4.requestFocus();
            }
        }
    };

    /**
     * Box 6 is the only box that can report success, and it checks only its own text. Any
     * non-empty content calls success(), while emptying it calls fail() and moves focus back to
     * box 5.
     */
    TextWatcher textWatcher6 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content6 = editText6.getText().toString();
            int size = content6.length();
            if (size == 0) {
                editText5.setFocusable(true);
                editText5.setFocusableInTouchMode(true);
                editText5.requestFocus();
                if (inputPWdInterface != null) {
                    inputPWdInterface.fail();
                }
            } else {
                if (inputPWdInterface != null) {
                    inputPWdInterface.success();
                }
            }
        }
    };

    /**
     * 获取输入的字段
     */
    public String getText() {
        // Joins the boxes in order 1 to 6, and empty boxes add nothing. With boxes 1 to 3 holding
        // 1, 2 and 3 and the rest empty, the result is 123.
        return getTextToString(editText1) + getTextToString(editText2) + getTextToString(editText3) + getTextToString(editText4)
                + getTextToString(editText5) + getTextToString(editText6);
    }

    public String getTextToString(EditText edit) {
        return edit.getText().toString();
    }

    /**
     * 点击事件焦点定位到需要输入的文本框位置
     */
    public void setEditTextFocuse() {
        // Scans from box 6 down to box 1 and focuses the box after the highest filled one, opening
        // the keyboard there. With boxes 1 to 3 filled, box 3 is the first non-empty box found, so
        // box 4 gets focus. If box 6 or box 5 holds text, box 6 is focused because no box follows
        // it; if all are empty, box 1 is focused.
        int size = 0;
        String content6 = editText6.getText().toString();
        size = content6.length();
        if (size > 0) {
            editText6.setFocusable(true);
            editText6.setFocusableInTouchMode(true);
            editText6.requestFocus();
            PaymentUtil.showInputKeyboard(context, editText6, 500);
            return;
        } else {
            String content5 = editText5.getText().toString();
            size = content5.length();
            if (size > 0) {
                editText6.setFocusable(true);
                editText6.setFocusableInTouchMode(true);
                editText6.requestFocus();
                PaymentUtil.showInputKeyboard(context, editText6, 500);
                return;
            } else {
                String content4 = editText4.getText().toString();
                size = content4.length();
                if (size > 0) {
                    editText5.setFocusable(true);
                    editText5.setFocusableInTouchMode(true);
                    editText5.requestFocus();
                    PaymentUtil.showInputKeyboard(context, editText5, 500);
                    return;
                } else {
                    String content3 = editText3.getText().toString();
                    size = content3.length();
                    if (size > 0) {
                        editText4.setFocusable(true);
                        editText4.setFocusableInTouchMode(true);
                        editText4.requestFocus();
                        PaymentUtil.showInputKeyboard(context, editText4, 500);
                        return;
                    } else {
                        String content2 = editText2.getText().toString();
                        size = content2.length();
                        if (size > 0) {
                            editText3.setFocusable(true);
                            editText3.setFocusableInTouchMode(true);
                            editText3.requestFocus();
                            PaymentUtil.showInputKeyboard(context, editText3, 500);
                            return;
                        } else {
                            String content1 = editText1.getText().toString();
                            size = content1.length();
                            if (size > 0) {

                                editText2.setFocusable(true);
                                editText2.setFocusableInTouchMode(true);
                                editText2.requestFocus();
                                PaymentUtil.showInputKeyboard(context, editText2, 500);
                                return;
                            } else {
                                editText1.setFocusable(true);
                                editText1.setFocusableInTouchMode(true);
                                editText1.requestFocus();
                                PaymentUtil.showInputKeyboard(context, editText1, 500);

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * 通知键盘删除
     */
    public boolean onKeyDownSelf() {
        // Handles a delete: clears the box chosen by getTextPrevious, focuses it and returns true
        // to show the key was consumed. Returns false when PaymentUtil.isEmptyString is true for
        // the result of getFocuseText, which leaves the key to the caller.
        if (!PaymentUtil.isEmptyString(getFocuseText())) {
            TextView tv = getTextPrevious();
            tv.setText("");
            // setText fires that box's watcher, which for boxes 2 to 6 moves focus one box further
            // back. Requesting focus again here returns it to the box that was just cleared.
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
            tv.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取获取焦点的控件
     */
    protected TextView getFocuseText() {
        // Checks the boxes in order and returns the first one that has focus, or null when focus
        // is outside all six.
        if (editText1.isFocused()) {
            return editText1;
        } else if (editText2.isFocused()) {
            return editText2;
        } else if (editText3.isFocused()) {
            return editText3;
        } else if (editText4.isFocused()) {
            return editText4;
        } else if (editText5.isFocused()) {
            return editText5;
        } else if (editText6.isFocused()) {
            return editText6;
        } else {
            return null;
        }
    }

    /**
     * 获取上一个输入框
     */
    protected TextView getTextPrevious() {
        // Maps the focused box to the box a delete should clear. Box n gives box n-1 for n from 2
        // to 5, and box 1 gives itself. Box 6 gives itself when it holds text and box 5 otherwise,
        // and the result is null when no box is focused.
        int size = 0;
        if (editText1.isFocused()) {
            return editText1;
        } else if (editText2.isFocused()) {
            return editText1;
        } else if (editText3.isFocused()) {
            return editText2;
        } else if (editText4.isFocused()) {
            return editText3;
        } else if (editText5.isFocused()) {
            return editText4;
        } else if (editText6.isFocused()) {
            String content6 = editText6.getText().toString();
            size = content6.length();
            if (size > 0) {
                return editText6;
            } else {
                return editText5;
            }
        } else {
            return null;
        }
    }

    /**
     * 清空文本
     */
    public void clearText() {
        // Each setText fires that box's watcher, which calls fail() and may move focus back a box.
        // The requestFocus calls that follow run last, so box 1 ends up focused.
        editText1.setText("");
        editText2.setText("");
        editText3.setText("");
        editText4.setText("");
        editText5.setText("");
        editText6.setText("");
        editText1.setFocusable(true);
        editText1.setFocusableInTouchMode(true);
        editText1.requestFocus();
    }

    /**
     * Listener for the six boxes: success() fires when box 6 receives text, and fail() fires on
     * the other changes.
     */
    public interface InputPwdInterface {

        public void success();

        public void fail();
    }
}
