/*
 * Builds a modal dialog from a fixed layout with an optional title and up to four text buttons:
 * center, apply, positive and close. builder() must run first, because it inflates the layout,
 * creates the Dialog and fills the view fields that every setter and show() dereference. Each
 * setter stores text or a listener and raises a show flag but leaves the view hidden. show() runs
 * setLayout(), which turns the flags into visibility, and then displays the dialog. Setters return
 * this so calls can be chained.
 */
package com.dp.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dp.android.elong.R;

public class CustomeAlertDialog
{
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_cancel_order_bg;
    private TextView dialog_title, dialog_center_button, dialog_apply_button, dialog_positive_button,
            dialog_close_button;
    
    /**
     * Default display of the constructor's context; builder() reads its width to size the dialog
     * background.
     */
    private Display display;
    
    /**
     * Each flag is raised by its matching setter and read only in setLayout(). None is ever reset
     * to false, so a part once requested stays visible on later show() calls.
     */
    private boolean showTitle = false, showApply = false, showPositive = false, showClose = false,
            showCenterBtn = false;
    
    /**
     * Only captures the context and display; no views or Dialog exist until builder() runs.
     */
    public CustomeAlertDialog(Context context)
    {
        this.context = context;
        WindowManager windowManager =
                (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    
    public CustomeAlertDialog builder()
    {
	    // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_cancel_order, null);
        lLayout_cancel_order_bg =
                (LinearLayout) view.findViewById(R.id.lLayout_cancel_order_bg);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        // Every part starts hidden; setLayout() later reveals only those whose setter was called.
        dialog_title.setVisibility(View.GONE);
        dialog_center_button = (TextView) view.findViewById(R.id.dialog_center_button);
        dialog_center_button.setVisibility(View.GONE);
        dialog_apply_button = (TextView) view.findViewById(R.id.dialog_apply_button);
        dialog_apply_button.setVisibility(View.GONE);
        dialog_positive_button =
                (TextView) view.findViewById(R.id.dialog_positive_button);
        dialog_positive_button.setVisibility(View.GONE);
        dialog_close_button =
                (TextView) view.findViewById(R.id.dialog_close_button);
        dialog_close_button.setVisibility(View.GONE);
        
        dialog =
                new Dialog(context,
                        R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Not cancelable by default; calling setCancelable(true) after builder() overrides this.
        dialog.setCancelable(false);
        
        // set dynamic SIZE
        lLayout_cancel_order_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.0d), LinearLayout.LayoutParams.WRAP_CONTENT));
        
        return this;
    }
    
    public CustomeAlertDialog setTitle(String title)
    {
        // The flag is raised even for an empty title, so the title row still becomes visible,
        // showing no text.
        showTitle = true;
        if ("".equals(title))
        {
            dialog_title.setText("");
        }
        else
        {
            dialog_title.setText(title);
        }
        
        return this;
    }
    
    public CustomeAlertDialog setCancelable(boolean cancel)
    {
        dialog.setCancelable(cancel);
        return this;
    }
    
    public CustomeAlertDialog setCenterButton(String text, final View.OnClickListener listener)
    {
        showCenterBtn = true;
        if ("".equals(text))
        {
            dialog_center_button.setText("");
        }
        else
        {
            dialog_center_button.setText(text);
        }
        // The listener passed in must be non-null: on click it runs first and the dialog is then
        // dismissed, so it cannot keep the dialog open. The apply, positive and close setters work
        // the same way.
        dialog_center_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        
        return this;
    }
    
    public CustomeAlertDialog setApplyButton(String text, final View.OnClickListener listener)
    {
        showApply = true;
        
        if ("".equals(text))
        {
            dialog_apply_button.setText("");
        }
        else
        {
            dialog_apply_button.setText(text);
        }
        dialog_apply_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        
        return this;
    }
    
    public CustomeAlertDialog setPositiveButton(String text, final View.OnClickListener listener)
    {
        showPositive = true;
        if ("".equals(text))
        {
            dialog_positive_button.setText("");
        }
        else
        {
            dialog_positive_button.setText(text);
        }
        dialog_positive_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        
        return this;
    }
    
    public CustomeAlertDialog setCloseButton(String text, final View.OnClickListener listener)
    {
        showClose = true;
        if ("".equals(text))
        {
            dialog_close_button.setText("");
        }
        else
        {
            dialog_close_button.setText(text);
        }
        dialog_close_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        
        return this;
    }
    
    public CustomeAlertDialog setApplyButtonColor(String color)
    {
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any string it does not recognize.
        dialog_apply_button.setTextColor(Color.parseColor(color));
        return this;
    }
    
    public CustomeAlertDialog setPositiveButtonColor(String color)
    {
        dialog_positive_button.setTextColor(Color.parseColor(color));
        return this;
    }
    
    public CustomeAlertDialog setCloseButtonColor(String color)
    {
        dialog_close_button.setTextColor(Color.parseColor(color));
        return this;
    }
    
    public CustomeAlertDialog setCenterButtonColor(String color)
    {
        dialog_center_button.setTextColor(Color.parseColor(color));
        return this;
    }
    
    private void setLayout()
    {
        if (showTitle)
        {
            dialog_title.setVisibility(View.VISIBLE);
        }
        
        // Fallback when no button was requested. The positive button is shown with a fixed label
        // and a listener that only dismisses, so the dialog, which is not cancelable by default,
        // can still be closed.
        if (!(showCenterBtn || showApply || showPositive || showClose))
        {
            dialog_positive_button.setText("确定");
            dialog_positive_button.setVisibility(View.VISIBLE);
            dialog_positive_button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }
        
        // Visibility is only ever switched on here, never back to GONE, so the shown parts are the
        // union of everything requested so far.
        if (showApply)
        {
            dialog_apply_button.setVisibility(View.VISIBLE);
        }
        
        if (showPositive)
        {
            dialog_positive_button.setVisibility(View.VISIBLE);
        }
        
        if (showClose)
        {
            dialog_close_button.setVisibility(View.VISIBLE);
        }
        
        if (showCenterBtn)
        {
            dialog_center_button.setVisibility(View.VISIBLE);
        }
    }
    
    public void show()
    {
        // Layout is recomputed on every show, so setters called after an earlier show take effect
        // the next time.
        setLayout();
        dialog.show();
    }
}
