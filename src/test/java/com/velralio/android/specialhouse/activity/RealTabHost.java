package com.velralio.android.specialhouse.activity;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators into the TabHost, not its TabWidget, so
 * the homes' getTabWidget().getChildTabViewAt(i) finds nothing. With these two shadows
 * (@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})) the framework's code runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
