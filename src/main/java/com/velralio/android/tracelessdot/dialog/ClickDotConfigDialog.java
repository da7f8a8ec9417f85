/*
 * Lets a user attach tracking parameters to a view. show opens a white full-screen popup with a
 * snapshot of the view, one labelled text field per key, and cancel and submit buttons. Submit
 * reads the fields back through the em map, joins cspot and biz with a space, and passes them with
 * the given id to ConfigDotCenter.addDotConfig. Cancel just closes the popup.
 */
package com.velralio.android.tracelessdot.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.tracelessdot.Utils;
import com.velralio.android.tracelessdot.configdot.ConfigDotCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.Map;

public class ClickDotConfigDialog{
    /**
     * The order here sets the row order on screen. Each key becomes both the row label, shown with
     * a trailing colon, and the em key.
     */
    private final String[] keys = new String[]{"pt","cspot","biz","ch","et","etinf"};
    /**
     * Filled by show and read by the submit handler. A second show on the same instance replaces
     * the entries, so submit reads the latest fields.
     */
    private final Map<String,EditText> em = new HashMap<String,EditText>();

    public void show(View view,final String idd){
        View DecorView = Utils.getDecorView(view);
        final PopupWindow window;
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout blayout = new LinearLayout(view.getContext().getApplicationContext());
        blayout.setOrientation(LinearLayout.VERTICAL);
        blayout.setGravity(Gravity.CENTER);
        blayout.setLayoutParams(blp);

        ImageView imageView = new ImageView(view.getContext().getApplicationContext());
        LinearLayout.LayoutParams imgbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(imgbl);
        // Enables the view's drawing cache and shows its cached bitmap above the fields as a
        // snapshot of the element being configured.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        imageView.setImageBitmap(bitmap);
        blayout.addView(imageView);

        for (String item : keys) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(view.getContext().getApplicationContext());
            layout.setLayoutParams(lp);

            // Each label gets a fixed 100dp width converted to pixels, so all six fields start at
            // the same x position. The EditText's weight of 1 gives it the rest of the row.
            int txtdp = 100;
            int txtpc = dip2px(view.getContext().getApplicationContext(), txtdp);
            TextView txv = new TextView(view.getContext().getApplicationContext());
            LinearLayout.LayoutParams txvbl = new LinearLayout.LayoutParams(txtpc, LinearLayout.LayoutParams.WRAP_CONTENT);
            txv.setLayoutParams(txvbl);
            txv.setText(item + ":");
            txv.setTextColor(Color.BLACK);
            layout.addView(txv);

            EditText edit = new EditText(view.getContext().getApplicationContext());
            LinearLayout.LayoutParams editbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            editbl.weight = 1;
            edit.setLayoutParams(editbl);
            layout.addView(edit);
            blayout.addView(layout);
            em.put(item,edit);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(view.getContext().getApplicationContext());
        layout.setLayoutParams(lp);
        Button cancel = new Button(view.getContext().getApplicationContext());
        LinearLayout.LayoutParams cancelbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        cancel.setLayoutParams(cancelbl);
        cancel.setText("取消");
        layout.addView(cancel);
        Button submit = new Button(view.getContext().getApplicationContext());
        LinearLayout.LayoutParams submitbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        submit.setLayoutParams(submitbl);
        submit.setText("提交");
        layout.addView(submit);
        blayout.addView(layout);
        window = new PopupWindow(blayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        // An opaque white background hides the page under the full-screen form.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.showAtLocation(DecorView, Gravity.CENTER, 0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Map<String,String> result = new HashMap<String, String>();
                // Text of every field is collected, but only the cspot and biz entries are used
                // below.
                for (String item : em.keySet()) {
                    EditText et = em.get(item);
                    try{
                        result.put(item,et.getText().toString());
                    }catch (Exception e){

                    }
                }
                // Example: cspot "home_top" and biz "hotel" give params "home_top hotel". An empty
                // field contributes an empty string, so two blank fields give a single space.
                String params = result.get("cspot")+" "+result.get("biz");
                // Uses idd captured from show, so the config is stored under the id the dialog was
                // opened for, before the popup closes.
                ConfigDotCenter.addDotConfig(idd,params);
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before
     * truncating. At density 3.0, 100dp gives 300.5, stored as 300; at 1.5 it gives 150.5, stored
     * as 150.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
