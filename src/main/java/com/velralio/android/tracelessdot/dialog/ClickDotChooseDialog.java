/*
 * Shows a full-screen popup with two centered buttons over the given view's window and hands the
 * choice to subclass hooks. The first button calls dot() and the second calls gogogo(), and each
 * then closes the popup. Subclasses supply only those two hooks.
 */
package com.velralio.android.tracelessdot.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velralio.android.tracelessdot.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class ClickDotChooseDialog {

    /**
     * The layout is fully built before the window is created and shown. The listeners are attached
     * after showAtLocation, which works because they capture the final window reference.
     */
    public void show(View view,String packageName){
        View DecorView = Utils.getDecorView(view);
        final PopupWindow window;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(view.getContext().getApplicationContext());
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(lp);
        Button dot = new Button(view.getContext().getApplicationContext());
        LinearLayout.LayoutParams dotbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        dotbl.gravity = Gravity.CENTER;
        dot.setLayoutParams(dotbl);
        dot.setText("打点");
        layout.addView(dot);
        Button gogogo = new Button(view.getContext().getApplicationContext());
        LinearLayout.LayoutParams gogogobl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        gogogobl.gravity = Gravity.CENTER;
        gogogo.setLayoutParams(gogogobl);
        gogogo.setText("继续");
        layout.addView(gogogo);
        // The true argument makes the popup focusable, so it takes input instead of the screen
        // beneath, and the MATCH_PARENT sizes cover the whole window.
        window = new PopupWindow(layout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        // A transparent background lets the underlying screen show around the buttons.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(DecorView, Gravity.CENTER, 0, 0);
        dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The hook runs before dismiss, so it still runs while the popup is open. The
                // trace engine's enter and exit calls bracket the whole handler.
                dot();
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        gogogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                gogogo();
                window.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public abstract void dot();
    public abstract void gogogo();

}
