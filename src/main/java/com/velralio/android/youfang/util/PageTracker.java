package com.velralio.android.youfang.util;

import com.velralio.android.specialhouse.utils.EventReportTools;

/**
 * Page and click tracking of the old screens, sent through the app's event reporter.
 */
public class PageTracker {

    public static void trackPage(String page) {
        EventReportTools.sendPageOpenEvent(page);
    }

    public static void trackEvent(String page, String event) {
        EventReportTools.sendPageSpotEvent(page, event);
    }
}
