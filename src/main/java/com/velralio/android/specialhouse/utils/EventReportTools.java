/*
 * Holds process-wide analytics state and forwards page-view, click and info events to MVTTools.
 * The static ActivityId, OF, IF and CH values are shared by every caller and start from the
 * *_DEFAULT constants at class load. setIf mirrors IF into MVTTools.IF. The event methods pass
 * their arguments straight to MVTTools and never read these fields.
 */
package com.velralio.android.specialhouse.utils;

import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

import java.util.Map;

public class EventReportTools {
	private static int ActivityId=0;

	public static void resetActivityId() {
		ActivityId = 0;
	}

	/**
	 * Clears OF to an empty string rather than back to OF_DEFAULT, so getOF returns "" until OF is
	 * assigned again.
	 */
	public static void resetOFId() {
		OF = "";
	}

	public static int getActivityId() {
		return ActivityId;
	}

	public static void setActivityId(int activityId) {
		ActivityId = activityId;
	}

	public static String getOF() {
		return OF;
	}

	public static String getIF() {
		return IF;
	}

	public static String getCH() {
		return CH;
	}

	public static final String OF_DEFAULT="20000";
	public static final String IF_DEFAULT="10000";
	public static final String CH_DEFAULT="youfang";
	public static String OF=OF_DEFAULT;//来源编码
	public static String IF=IF_DEFAULT;//来源名称
    public static String CH=CH_DEFAULT;//渠道

    /**
     * 记录一个页面打开事件
     *
     * @param page 页面名称
     */
    public static final void sendPageOpenEvent(String page) {
        MVTTools.recordShowEvent(page);
    }

    /**
     * 记录某个页面点击的某个热点
     *
     * @param page      页面名称
     * @param clickSpot 热点名称
     */
    public static final void sendPageSpotEvent(String page, String clickSpot) {
        MVTTools.recordClickEvent(page, clickSpot);
    }

    /**
     * 记录某个页面点击的某个热点，isSendImmediately参数不起作用
     *
     * @param page                页面名称
     * @param clickSpot           热点名称
     * @param isSendImmediately   未使用
     */
    public static final void sendPageSpotEvent(String page, String clickSpot, boolean isSendImmediately) {
        MVTTools.recordClickEvent(page, clickSpot);
    }

    /**
     * 记录Info事件的方法
     *
     * @param page  页面名称
     * @param tri   关键事件key
     * @param event 事件描述，以key value形式表示，转换为InfoEvent后上报
     */
    @Deprecated
    public static final void sendInfoEvent(String page, String tri, Map<String, Object> event) {
        // Copies each map entry into a fresh InfoEvent; when YouFangUtils.isNotEmpty rejects the
        // map, an empty InfoEvent is still reported.
        InfoEvent infoEvent = new InfoEvent();
        if (YouFangUtils.isNotEmpty(event))
            for (String key : event.keySet()) {
                infoEvent.put(key, event.get(key));
            }

        MVTTools.recordInfoEvent(page, tri, infoEvent);
    }

    /**
     * 记录info事件的方法
     *
     * @param page  .
     * @param tri   .
     * @param event .
     */
    public static void recordInfoEvent(String page, String tri, InfoEvent event) {
        MVTTools.recordInfoEvent(page, tri, event);
    }

    /**
     * 记录click&info事件的方法
     *
     * @param page  .
     * @param tri   .
     * @param event .
     */
    public static void recordClickAndInfoEvent(String page, String tri, InfoEvent event) {
        // The click is recorded before the info event, with tri serving both as the click spot and
        // as the info key.
        MVTTools.recordClickEvent(page, tri);
        MVTTools.recordInfoEvent(page, tri, event);
    }



    /**
     * Writing both copies keeps MVTTools.IF in step with getIF; assigning the public IF field
     * directly changes only this class.
     */
    public static void setIf(String IF) {
		EventReportTools.IF = IF;
		MVTTools.IF=IF;
	}

}
