package com.velralio.android.youfang.mvp.presentation.home;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Runs the framework's own TabHost: Robolectric's default TabHost shadow keeps the tabs in a list of
 * its own and never puts their indicator views into the TabWidget, so a screen that looks up a tab's
 * view (getTabWidget().getChildTabViewAt(i)) gets null. Use with
 * {@code @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The framework's own TabSpec, whose indicator the real TabHost builds. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
