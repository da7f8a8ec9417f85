package com.velralio.interfaces;

/**
 * Hears the entry picked in a selector list: the list's id, then the picked position.
 */
public interface IValueSelectorListener {

	void onValueSelected(int id, Object... values);
}
