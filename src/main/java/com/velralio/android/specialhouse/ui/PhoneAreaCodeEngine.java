/*
 * Keeps an area-code label and a phone field in step with one of four fixed regions, indexed the
 * same way in AREA_CODES and AREA_DESCS. The constructors start on index 0 and may load a stored
 * number, which init splits back into region and local part. onAreaCodeClick opens a list whose
 * choice updates the label, and toastWhenPhoneNoWrong picks the message for an invalid number.
 */
package com.velralio.android.specialhouse.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.R;

/**
 * Area code choice of a phone field: the area view shows the chosen code ("+86") or, with
 * showDesc, the region's name, and a tap on it offers the four regions.
 */
public class PhoneAreaCodeEngine {

    /**
     * The index order must match AREA_DESCS; index 0 is the mainland, whose full number carries no
     * prefix.
     */
    private static final String[] AREA_CODES = {"+86", "+852", "+853", "+886"};
    private static final int[] AREA_DESCS = {R.string.area_desc_mainland, R.string.area_desc_hongkong,
            R.string.area_desc_macao, R.string.area_desc_taiwan};

    private final Context mContext;
    private final TextView mAreaCodeView;
    private final EditText mPhoneEditText;
    private final boolean mShowDesc;

    public PhoneAreaCodeEngine(Context context, TextView areaCodeView, EditText phoneEditText, boolean showDesc) {
        mContext = context;
        mAreaCodeView = areaCodeView;
        mPhoneEditText = phoneEditText;
        mShowDesc = showDesc;
        showArea(0);
    }

    public PhoneAreaCodeEngine(Context context, String phoneWithAreaCode, TextView areaCodeView, EditText phoneEditText,
                               boolean showDesc) {
        this(context, areaCodeView, phoneEditText, showDesc);
        init(phoneWithAreaCode);
    }

    /**
     * Splits a full number (see {@link Validator#getPhoneNumber}) into area and local number.
     */
    public void init(String phoneWithAreaCode) {
        if (phoneWithAreaCode == null) {
            return;
        }
        int area = 0;
        // The loop starts at 1 because mainland numbers have no prefix, and no code is a prefix of
        // another, so at most one matches. E.g. "+85312345678" gives area 2 and local number
        // "12345678", while "13800000000" stays area 0 and is kept whole.
        for (int i = 1; i < AREA_CODES.length; i++) {
            if (phoneWithAreaCode.startsWith(AREA_CODES[i])) {
                area = i;
            }
        }
        showArea(area);
        String number = area == 0 ? phoneWithAreaCode : phoneWithAreaCode.substring(AREA_CODES[area].length());
        mPhoneEditText.setText(number);
        mPhoneEditText.setSelection(number.length());
    }

    public void onAreaCodeClick() {
        String[] items = new String[AREA_CODES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = mContext.getString(AREA_DESCS[i]) + " " + AREA_CODES[i];
        }
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, and the rows were built in the same order as
                        // AREA_CODES, so it serves directly as the index.
                        showArea(which);
                    }
                })
                .show();
    }

    public void onModifyPhoneNoAreaCodeClick() {
        onAreaCodeClick();
    }

    private void showArea(int index) {
        if (mShowDesc) {
            // setText with a resource id loads the region's name, so the label shows the name
            // rather than the code.
            mAreaCodeView.setText(AREA_DESCS[index]);
        } else {
            mAreaCodeView.setText(AREA_CODES[index]);
        }
    }

    public static void toastWhenPhoneNoWrong(String areaCode, Context context) {
        // Only "+86" gets the message asking for 11 digits; any other code, null included, gets
        // the general message.
        if (Validator.AREA_CODE_MAINLAND.equals(areaCode)) {
            Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
}
