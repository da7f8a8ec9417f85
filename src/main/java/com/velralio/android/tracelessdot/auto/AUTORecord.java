/*
 * Maps a tapped view to a preset tracking event and records it. getDoOrder looks for the config
 * entry whose key matches the view's class path, path and id. doOrder splits the matched value and
 * forwards it to the shared Savior instance.
 */
package com.velralio.android.tracelessdot.auto;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.Utils;

import java.util.HashMap;
import java.util.Map;

public class AUTORecord{
    /**
     * Values have the form action||business||page||number, and doOrder acts only on
     * recordShowEvent3: the first entry yields recordShowEvent("train", "orderCreatedPage", 10).
     */
    public static Map<String,String> config = new HashMap<String,String>();
    static{
        config.put("com.velralio.android.railway||ImageView||iv_reserve_12306","recordShowEvent3||train||orderCreatedPage||10");
        config.put("com.velralio.android.railway||ImageView||iv_reserve_elong","recordShowEvent3||train||orderCreatedPage||10");
    }


    public static void doOrder(Utils.ViewProperty vp){
        String echo = getDoOrder(vp);
        if(echo!=null){
            String [] ech = echo.split("\\|\\|");
            // An empty echo splits to one empty element, so a null field or no match fails this
            // check and nothing is recorded.
            if(ech[0].equals("recordShowEvent3") && Savior.getInstance()!=null){
                Savior.getInstance().recordShowEvent(ech[1],ech[2],Integer.valueOf(ech[3]));
            }
        }
    }

    public static String getDoOrder(Utils.ViewProperty vp){
        if(vp==null || vp.id==null || vp.classPath==null || vp.path == null)
            return "";
        String ecl = "";
        String so;
        String s;
        // keys are "classPathPrefix||viewPathSuffix||viewId"
        for (String k : config.keySet()) {
            so = k;
            s = config.get(k);
            String[] msta = so.split("\\|\\|");
            // Entries are checked in HashMap order and the first match is returned.
            if(vp.classPath.startsWith(msta[0]) && vp.path.endsWith(msta[1]) && vp.id.equals(msta[2]))
                return s;
        }
        return ecl;
    }
}
