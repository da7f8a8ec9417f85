/*
 * A dialog built in code: a vertical LinearLayout with a message view, hidden until setMessage is
 * called, above one centered TextView per choice. A tap on a choice dismisses the dialog and then
 * passes the choice's position to the listener. The second constructor supplies two choices from
 * string resources and calls the handler only for the first one.
 */
package com.velralio.android.youfang.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;

import java.util.Arrays;
import java.util.List;

/**
 * A message over a column of choices. A tap on a choice closes the dialog and tells the listener
 * the choice's index.
 */
public class ConfirmDialog extends Dialog {

    private final TextView messageView;

    public ConfirmDialog(Context context, List<String> items, final DialogInterface.OnClickListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. density 2.0 gives 32 px of padding on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView = new TextView(context);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        // With a null list, the dialog holds only the message view.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // A final copy of the loop index, so each listener reports its own position.
                final int which = i;
                TextView item = new TextView(context);
                item.setText(items.get(i));
                item.setGravity(Gravity.CENTER);
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, so the dialog is already closing when the listener
                        // runs.
                        dismiss();
                        if (listener != null) {
                            listener.onClick(ConfirmDialog.this, which);
                        }
                    }
                });
                root.addView(item);
            }
        }
        setContentView(root);
    }

    /** Runs when the confirm choice is tapped. */
    public interface EventHandler {
        void OnClickEvent();
    }

    /**
     * A confirm choice that runs the handler, and a cancel choice.
     */
    public ConfirmDialog(Context context, final EventHandler handler) {
        this(context, Arrays.asList(context.getString(R.string.older_landlord_confirm),
                context.getString(R.string.older_landlord_cancel)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 is the confirm choice; the cancel choice only closes the dialog.
                if (which == 0 && handler != null) {
                    handler.OnClickEvent();
                }
            }
        });
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setMessage(int messageId) {
        // The message view is shown only once it has text.
        messageView.setText(messageId);
        messageView.setVisibility(View.VISIBLE);
    }
}
