package com.velralio.android.youfang;

/**
 * The attribute sets the old views read with obtainStyledAttributes, by the indexes they use.
 */
public class StyleResources {

    public static class AddSubViewStyleable {
        /** 0 checked, 1 thumb, 2 track, 3 extra compound padding. */
        public static final int[] SlipSwitchButton = R.styleable.SlipSwitchButton;
        /** 0 max, 1 min. */
        public static final int[] AddSubView = R.styleable.OlderAddSubView;
    }
}
