package com.velralio.android.specialhouse.interfaces;

/**
 * Receives the value picked in a selector popup; id tells the selector apart.
 */
public interface IValueSelectorListener {

    void onValueSelected(int id, Object... values);
}
