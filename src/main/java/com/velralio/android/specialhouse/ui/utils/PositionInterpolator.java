package com.velralio.android.specialhouse.ui.utils;

/**
 * Decides per adapter position whether LinearLayoutColorDivider gives an item its divider.
 */
public interface PositionInterpolator {

    boolean drawOrNot(int position);
}
