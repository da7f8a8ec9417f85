package com.velralio.advertisement.view.insert.listener;

/**
 * Hears a tap on a picture of an insert ad, or that its pictures could not be shown.
 */
public interface OnInsertListener {
    void OnInsertClick(int position);

    void onError();
}
