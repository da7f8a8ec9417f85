package com.velralio.android.youfang.activity;

import com.velralio.android.youfang.ui.RangeSeekBar;

/**
 * Shows the price range of ApartmentFilterActivity's bar as it moves; the bar counts in tens.
 */
public class PriceRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    private final ApartmentFilterActivity activity;

    public PriceRangeChangeListener(ApartmentFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        activity.priceRangeText.setText(activity.formatPriceRange(minValue * 10, maxValue * 10));
    }
}
