/*
 * Decides, from two static lists, whether a view should get no tracking agent, and whether a click
 * should open the configuration tool's view screen instead of being handled. dontNeedInject checks
 * the current page name from PageData first, then the view's String tag. gotoConfigTools acts only
 * in debug mode, with a registered ConfigToolsSupport whose event switch is open.
 */
package com.velralio.android.tracelessdot.support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.PageData;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点注入，过滤
 *
 */
public class InjectFilter {
    /**
     * 按钮不注入
     */
    private static List<String> filterButtonTag;
    /**
     * activity不注入
     */
    private static List<String> filterActivityName;

    static {

        // Tags of the tool's own buttons; List.contains needs a tag to equal one of these exactly.
        filterButtonTag = new ArrayList<String>();
        filterButtonTag.add("____savior_config_button_open");
        filterButtonTag.add("____savior_config_button_close");
        filterButtonTag.add("____savior_config_button_show");
        filterButtonTag.add("____savior_config_home_button_switch");

        // Fully qualified class names of the tool's screens, compared with PageData.pageName,
        // which the lifecycle callback sets from activity.getClass().getName().
        filterActivityName = new ArrayList<String>();
        filterActivityName.add("com.velralio.android.saviorconfig.ui.SaviorConfigShowToolActivity");
        filterActivityName.add("com.velralio.android.saviorconfig.ui.SaviorConfigViewToolActivity");

    }

    private static boolean inButtonFilter(String btnTag) {
        return filterButtonTag.contains(btnTag);
    }

    private static boolean inActivityFilter(String activityName) {
        return filterActivityName.contains(activityName);
    }

    /**
     * 定义不注入的需求，如sdk中需拦截的button 或activity
     * @param view
     * @return
     */
    public static boolean dontNeedInject(View view) {
        boolean notInsert = false;
        try {
            // A null or empty page name skips the activity check, so only the tag can exclude the
            // view.
            if (!TextUtils.isEmpty(PageData.pageName)) {
                notInsert = inActivityFilter(PageData.pageName);
            }
            if (!notInsert) {
                Object tagObj = view.getTag();
                // A null tag or a tag that is not a String leaves the result false.
                if (tagObj instanceof String) {
                    String tag = (String) tagObj;
                    notInsert = inButtonFilter(tag);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null view, falls back to injecting.
            notInsert = false;
        }
        return notInsert;
    }

    /**
     * 调试模式下事件开关打开时，跳转到配置工具的view配置页
     * @param view
     * @param savior
     * @return 是否已跳转
     */
    public static boolean gotoConfigTools(View view, NodeSavior savior) {
        if (Savior.getInstance().isDebugModel() && Savior.getInstance().getConfigToolsSupport() != null && Savior.getInstance().getConfigToolsSupport().isEventOpen()) {
            Activity activity;
            // If the view's context is not an Activity, the last resumed activity is used;
            // PageData.activity is set only in debug mode and cleared on pause, so it can be null
            // here.
            if (view.getContext() instanceof Activity) {
                activity = (Activity) view.getContext();
            } else {
                activity = PageData.activity;
            }
            Savior.getInstance().getConfigToolsSupport().toViewConfigActivity(activity,view,savior);
            return true;
        } else {
            return false;
        }
    }

}
