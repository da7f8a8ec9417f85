/*
 * Shows a full-screen popup with a title and a list of payment methods backed by the adapter
 * passed in. The constructor inflates the content, finds the views, and binds the title and the
 * adapter; tapping the root view dismisses the popup. Each showAtLocation hides the soft keyboard
 * and registers a layout listener that, on the first layout, caps the list container's height at a
 * fraction of the screen height. firstFlag limits this to once per showing, and dismiss clears the
 * flag and restores wrap-content height so the next showing measures again.
 */
package com.velralio.payment.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.utils.PaymentUtil;

public class PayMethodPopupWindow extends PopupWindow {

    private Context                      context;

    private LinearLayout                 rootContainer;

    private TextView                     titleView;

    private ListView                     paymethodContainer;

    private final View                   popRootView;

    private String                       titleDesc;

    private NewCashDeskPayMethodAdapter  payMethodAdapter;

    // 记录原始高度
    private int                          rootContainerHeight;

    private boolean               firstFlag;

    public PayMethodPopupWindow(Context mContext, String title, NewCashDeskPayMethodAdapter adapter) {
        super();
        this.context = mContext;
        this.titleDesc = title;
        this.payMethodAdapter = adapter;
        // Inflated with no parent, so the window's own width and height settings below decide its
        // size.
        this.popRootView = LayoutInflater.from(context).inflate(R.layout.pm_payment_popup_exchange_paymethod, null, false);
        this.setContentView(popRootView);
        this.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        this.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        this.setAnimationStyle(R.style.payment_popoutwindow_animation);
        // A ColorDrawable of colour 0 is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        initView(popRootView);
        initEvent();

    }

    private void initEvent() {
        titleView.setText(titleDesc);

        // The adapter is bound only when the list has no adapter yet.
        if (!PaymentUtil.isEmptyString(payMethodAdapter) && paymethodContainer != null && paymethodContainer.getAdapter() == null) {
            paymethodContainer.setAdapter(payMethodAdapter);
            payMethodAdapter.notifyDataSetChanged();
        }
        this.popRootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initView(View rootView) {
        rootContainer = (LinearLayout) rootView.findViewById(R.id.popup_multicheck_list_window);
        titleView = (TextView) rootView.findViewById(R.id.payment_popup_paymethods_title);
        paymethodContainer = (ListView) rootView.findViewById(R.id.payment_popup_paymethods_container);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        this.setFocusable(true);
        PaymentUtil.hideSoftKeyboard((Activity) context);
        // Called after super.showAtLocation, so the listener measures content that is already
        // attached to the window.
        limitPopWinHeight(0.40104946f); // 限制高度不超过屏幕高度的 (1 - percent)
    }

    /**
     * Caps rootContainer at the screen height times (1 - percent). With a 1000-pixel screen and
     * the value passed from showAtLocation, this gives about 598.95, which the int cast truncates
     * to 598.
     */
    private void limitPopWinHeight(final float percent) {
        ViewTreeObserver vto = rootContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Global layout fires repeatedly, including after the setLayoutParams below.
                // firstFlag keeps the height from being measured and reset more than once per
                // showing.
                if (!firstFlag) {
                    rootContainerHeight = rootContainer.getHeight();// 获取原始高度

                    float limitHeight = PaymentUtil.getScreenHeight((Activity) context) * (1 - percent);
                    LinearLayout.LayoutParams lp;
                    if (rootContainerHeight > limitHeight) {
                        lp = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
                        lp.height = (int) limitHeight;
                    } else {
                        // Content no taller than the limit gets fresh wrap-content params and
                        // keeps its natural height.
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }

                    rootContainer.setLayoutParams(lp);

                    firstFlag = true;
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag and restoring wrap-content height lets the next showing measure the
        // container's natural height again instead of the capped one.
        firstFlag = false;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootContainer.setLayoutParams(lp);
    }

}
