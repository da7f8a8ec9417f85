/*
 * Builds and shows two order dialogs from layouts. The first reads five reason checkboxes and a
 * free-text remark and hands both to a listener. The second only explains settlement and closes on
 * its button. Both methods call show before returning, so callers get a dialog that is already
 * visible and can keep it to dismiss later.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velralio.android.specialhouse.order.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单相关弹窗：拒单原因、结算说明
 */
public class OrderPopupWindowUtils {

    public interface OnClickRefuseListener {
        /**
         * @param reason 勾选的原因编号（1-5）
         * @param remark 填写的备注，未填时为空串
         */
        void confirm(List<Integer> reason, String remark);
    }

    /**
     * Checkbox ids in display order. The box at index i is reported as reason number i + 1, so
     * reordering this array renumbers the reasons.
     */
    private static final int[] REASON_IDS = {R.id.cb_refuse_reason1, R.id.cb_refuse_reason2,
            R.id.cb_refuse_reason3, R.id.cb_refuse_reason4, R.id.cb_refuse_reason5};

    public static Dialog popupRefuseReasonDialog(Activity activity, final OnClickRefuseListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_order_refuse_reason);
        final View root = dialog.getWindow().getDecorView();
        // Closing with this button dismisses the dialog without calling the listener.
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked boxes are collected in array order: boxes 2 and 5 checked give [2, 5].
                // With nothing checked, an empty list is still passed on.
                List<Integer> reason = new ArrayList<>();
                for (int i = 0; i < REASON_IDS.length; i++) {
                    if (((CheckBox) root.findViewById(REASON_IDS[i])).isChecked()) {
                        reason.add(i + 1);
                    }
                }
                // Trimmed, so a remark of only spaces arrives as an empty string.
                String remark = ((EditText) root.findViewById(R.id.et_input_reason)).getText().toString().trim();
                // All input is read before the dismiss. The listener is called without a null
                // check, so it must be non-null by the time confirm is tapped.
                dialog.dismiss();
                listener.confirm(reason, remark);
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog popupBalanceDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_order_balance_dialog);
        dialog.getWindow().getDecorView().findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
