package com.velralio.android.youfang.mvp.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Input of a bed length or width in metres: up to two whole digits and one decimal, e.g. "1.8".
 * A keystroke that would leave anything else is refused, with a hint.
 */
public class BedInputFilter implements InputFilter {

    private final Context mContext;

    public BedInputFilter(Context context) {
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.matches("\\d{0,2}(\\.\\d?)?")) {
            return null;
        }
        Toast.makeText(mContext, "请输入正确的尺寸，最多一位小数", Toast.LENGTH_SHORT).show();
        return "";
    }
}
