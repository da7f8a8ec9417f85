/*
 * Tracks which activities and fragments the user visits and exposes the recent path as JSON. The
 * create, resume, pause and destroy methods keep a stack of live activities with the current one
 * on top, and append page names to a track capped at 20 entries. setMethod writes only to the
 * entry appended most recently, so lifecycle and click events attach to the latest page. While the
 * tab home activity is resumed its own host pages are skipped, and a tab home entry is recorded
 * under the last selected home fragment's name. All state is static and shared.
 */
package com.dp.android.elong.crash.trace;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedList;
import java.util.Stack;

/**
 * The Fragment overloads use the deprecated android.app.Fragment class; this silences those
 * warnings.
 */
@SuppressWarnings("deprecation")
public class PageTrackUtils {

    private static final String TAG = "PageTrackUtils";

    /**
     * Maximum entries kept in s_pageTrackList; the oldest ones are dropped first.
     */
    private static final int STACK_SIZE = 20;

    /**
     * True from a create or resume of the tab home activity until its next pause; enables the skip
     * rule in createActivity and resumeActivity.
     */
    private static boolean s_isTabHomeOnResume;
    private static final String REVISION_HOME_ACTIVITY = "com.velralio.android.home.RevisionHomeActivity";
    private static final String REVISION_HOTEL_FRAGMENT = "com.velralio.fragment.DiscoveryHotelFragment";
    private static final String HOME_CUSTOMER_SERVICES = "com.velralio.fragment.NewElongCustomerServicesFragment";
    private static final String MY_ELONG_FRAGMENT = "com.velralio.fragment.MyElongFragment";

    // activity堆栈
    public static Stack<Activity> s_activitiesStack = new Stack<Activity>();
    /**
     * Visited pages, oldest first; consecutive equal entries are collapsed by pushPageTrack.
     */
    private static LinkedList<PageInfo> s_pageTrackList = new LinkedList<PageInfo>();

    /**
     * Entry most recently appended to the track; setMethod only writes to this one.
     */
    private static PageInfo topPageInfo;

    /**
     * Name stored in place of the tab home activity's name; it changes whenever a home fragment is
     * pushed.
     */
    private static String selectHomeFragment = REVISION_HOME_ACTIVITY;

    public static void setTabHomeActivityResume(boolean isOnResume) {
        s_isTabHomeOnResume = isOnResume;
    }

    public static void createActivity(Activity activity) {
        try {
            String className = getClassName(activity);
            // The flag is set before the skip check, and the tab home activity is not in the skip
            // list, so it is still recorded.
            if (isHomeActivity(className)) {
                setTabHomeActivityResume(true);
            }
            // 首页tab显示时，不记录首页自身的页面
            if (s_isTabHomeOnResume
                    && (className == null || REVISION_HOME_ACTIVITY.equals(className)
                    || "com.velralio.android.rn.MainActivity".equals(className)
                    || "com.velralio.myelong.activity.UserCenterActivity".equals(className)))
                return;
            // Skipped pages never enter the stack, so getTopActivity cannot return them.
            if (s_activitiesStack != null) {
                s_activitiesStack.push(activity);
            }
            pushPageTrack(activity);
            // Runs after pushPageTrack, so the method lands on the entry just added or on the
            // equal last entry.
            setMethod(className, "onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resumeActivity(Activity activity) {
        try {
            String className = getClassName(activity);
            if (isHomeActivity(className)) {
                setTabHomeActivityResume(true);
            }
            // 首页tab显示时，不记录首页自身的页面
            if (s_isTabHomeOnResume
                    && (className == null || REVISION_HOME_ACTIVITY.equals(className)
                    || "com.velralio.android.rn.MainActivity".equals(className)
                    || "com.velralio.myelong.activity.UserCenterActivity".equals(className)))
                return;
            // Moves an already tracked activity to the top, or pushes a new one; if the stack is
            // empty, the resumed activity is not added at all.
            if (!s_activitiesStack.isEmpty()) {
                Activity pkActivity = s_activitiesStack.peek();
                if (pkActivity != null && (activity != null) && (activity != pkActivity)) {
                    s_activitiesStack.remove(activity);
                    s_activitiesStack.push(activity);
                }
            }
            // When the last entry equals the new one nothing is appended, and onResume is recorded
            // on the existing top entry.
            pushPageTrack(activity);
            setMethod(className, "onResume");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pauseActivity(Activity activity) {
        try {
            String className = getClassName(activity);
            if (isHomeActivity(className)) {
                // A pause only clears the home flag; the stack and the track stay as they are.
                setTabHomeActivityResume(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroyActivity(Activity activity) {
        try {

            // Also runs for pages the skip rule kept out; Stack.remove simply returns false for
            // them.
            if (!s_activitiesStack.isEmpty() && activity != null) {

                s_activitiesStack.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getTabHomeActivityFragment(String curActivityClass) {
        String ret = curActivityClass;
        // Example: after REVISION_HOTEL_FRAGMENT's class is pushed as a fragment, a
        // TabHomeActivity page is recorded under that fragment's name.
        if ("com.velralio.activity.others.TabHomeActivity".equals(curActivityClass)
                && selectHomeFragment != null)
            ret = selectHomeFragment;
        return ret;
    }

    private static boolean isHomeActivity(String curActivityClass) {
        return ("com.velralio.activity.others.TabHomeActivity".equals(curActivityClass));
    }

    public static final Activity getTopActivity() {
        Activity result = null;
        // Null when no activity is tracked.
        if (!s_activitiesStack.isEmpty())
            result = s_activitiesStack.peek();
        return result;
    }

    public static String peekLastPageName() {
        String result = null;
        if (s_pageTrackList != null) {
            PageInfo pkPage = s_pageTrackList.peekLast();
            if (pkPage != null)
                result = pkPage.getName();
        }
        return result;
    }

    public static void pushPageTrack(Activity activity) {
        if (activity != null) {
            String className = getClassName(activity);
            pushPageTrack(className);
        }
    }

    public static void pushPageTrack(Fragment fragment) {
        if (fragment != null) {
            String fragmentName = fragment.getClass().getName();
            // Remembers the home fragment so that later tab home activity entries carry its name.
            if (isHomeFragment(fragmentName)) {
                selectHomeFragment = fragmentName;
            }
            pushPageTrack(fragmentName);
        }
    }

    private static boolean isHomeFragment(String fragmentName) {
        return REVISION_HOME_ACTIVITY.equals(fragmentName) || REVISION_HOTEL_FRAGMENT.equals(fragmentName) || HOME_CUSTOMER_SERVICES.equals(fragmentName) || MY_ELONG_FRAGMENT.equals(fragmentName);
    }

    public static void pushPageTrack(String className) {
        className = getTabHomeActivityFragment(className);
        PageInfo pageInfo = new PageInfo(className);
        // Null names are ignored and the PageInfo built above is dropped.
        if (className != null && s_pageTrackList != null) {

            PageInfo last = s_pageTrackList.peekLast();
            // Collapses consecutive duplicates: pushes A, A, B give [A, B], while A, B, A keeps
            // all three.
            if (last == null || !last.equals(pageInfo)) {
                // With 20 entries already held, the oldest is removed before the new one is
                // appended, so the track never exceeds STACK_SIZE.
                if (s_pageTrackList.size() >= STACK_SIZE) {
                    s_pageTrackList.poll();
                }
                topPageInfo = pageInfo;
                s_pageTrackList.offer(pageInfo);
            }
        }
    }

    /**
     * 获取当前的跟踪路径，字符串形式。
     */
    public static String getPageTrackListAsString() {
        try {
            JSONArray pageTrackList = new JSONArray();
            if (s_pageTrackList != null && s_pageTrackList.size() > 0) {
                // Copying to an array makes the loop run over a snapshot, not the live list.
                PageInfo points[] = new PageInfo[s_pageTrackList.size()];
                s_pageTrackList.toArray(points);
                for (PageInfo point : points) {
                    // Adds the PageInfo objects themselves and leaves their JSON form to
                    // fastjson's serialization in toString.
                    pageTrackList.add(point);
                }
                return pageTrackList.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty track or a failure gives null, not an empty array string.
        return null;
    }

    /**
     * 获取当前的跟踪路径，JSONArray形式。
     */
    public static JSONArray getPageTrackListAsJSONArray() {
        try {
            JSONArray pageTrackList = new JSONArray();
            if (s_pageTrackList != null && s_pageTrackList.size() > 0) {
                PageInfo points[] = new PageInfo[s_pageTrackList.size()];
                s_pageTrackList.toArray(points);
                for (PageInfo point : points) {
                    // Unlike the string form, each entry is converted through PageInfo.toJsonObj.
                    pageTrackList.add(point.toJsonObj());
                }
            } else {
                // An empty track gives null, not an empty array.
                return null;
            }
            return pageTrackList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 记录所有点击事件。
     */
    public static void setClickEvent(Activity activity, View clickview) {
        if (activity == null || clickview == null)
            return;
        try {
            int clickid = clickview.getId();
            String className = activity.getClass().getName();
            // Recorded as, for example, "clickid:-1" for a view with no id (View.NO_ID).
            setMethod(className, "clickid:" + clickid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setClickEvent(Fragment fragment, View clickview) {
        if (fragment == null || clickview == null)
            return;
        try {
            int clickid = clickview.getId();
            String className = fragment.getClass().getName();
            setMethod(className, "clickid:" + clickid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMethod(Activity activity, String method) {
        if (activity != null) {
            try {
                String className = activity.getClass().getName();
                setMethod(className, method);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setMethod(Fragment fragment, String method) {
        // Unlike the activity overload, this one also filters out a null method.
        if (fragment != null && method != null) {
            try {
                String className = fragment.getClass().getName();
                setMethod(className, method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void setMethod(String className, String method) {
        try {
            // Matches only when the class name equals the latest entry's name; events for any
            // other page, including a tab home activity stored under a fragment name, are dropped.
            if (topPageInfo != null && className != null && className.equals(topPageInfo.getName())) {
                topPageInfo.setMethod(method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getClassName(Context context) {
        String className = null;
        try {
            if (context != null) {
                className = context.getClass().getName();
                // 处理baseActivity
                if ("com.velralio.mobile.plugin.baseactivity".equals(className)
                        && context.getClass().getSuperclass() != null) {
                    className = context.getClass().getSuperclass().getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null, which pushPageTrack ignores.
            className = null;
        }
        return className;
    }

    public static void closeAllActivity() {
        if (s_activitiesStack != null) {
            try {
                while (true) {
                    // Pops and finishes activities from the top down; the loop ends on a null
                    // entry or when pop on the empty stack throws EmptyStackException, which the
                    // catch absorbs.
                    Activity activity = s_activitiesStack.pop();
                    if (activity == null) {
                        break;
                    }
                    activity.finish();
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }
    }
}
