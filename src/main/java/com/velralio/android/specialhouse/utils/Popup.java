package com.velralio.android.specialhouse.utils;

import android.app.Activity;
import android.widget.ListAdapter;

import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;

/**
 * Selector popups; see {@link PopupWindowUtils}.
 */
public class Popup {

    public static void popupValueSingleCheckListAutoSelect(Activity activity, int id, String title, ListAdapter adapter,
                                                           int selectedIndex, IValueSelectorListener listener) {
        PopupWindowUtils.popupValueSingleCheckListAutoSelect(activity, id, title, adapter, selectedIndex, listener);
    }
}
