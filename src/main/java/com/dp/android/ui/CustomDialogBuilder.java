/*
 * Builds a single Dialog around a layout that is inflated once, with its parts located through an
 * array of ids, so callers can fill in the title, message, content view and buttons before showing
 * it. After inflation, reset hides every part, so only the parts given a value through a setter
 * become visible. A click on the positive, negative or close view passes through an optional
 * Validator, then the matching listener, and then dismiss. show and dismiss do nothing when an
 * Observer reports that it is no longer alive, and show sets the window width according to the
 * width type first.
 */
package com.dp.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.config.BaseConstants;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.lib.ui.view.R;

/**
 * 自定义Dialog
 * 
 */
public class CustomDialogBuilder implements ICustomDialog,View.OnClickListener {
	public static final int[] LOADINGDYNAMICTIPS=new int[]{
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10};
	
	
    private static final String TAG = "CustomDialogBuilder";

    /**
     * Order matters: index 0 is the layout and indexes 1 to 6 are the title container, title,
     * message, content, positive and negative views, matching ID_MAINVIEW through
     * ID_NEGATIVEBUTTON.
     */
    public static final int[] DIALOG_IDS = new int[] { R.layout.view_custom_dialog, R.id.dialog_title_container,
            R.id.dialog_title, R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button,
            R.id.dialog_negative_button };
    /**
     * Codes passed to Validator.validate; they differ from the DialogInterface button constants
     * given to listeners.
     */
    public static final int BUTTON_NEGATIVE = 1;
    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_CLOSE = 2;
    public static final int ID_COLSE_BUTTON = 7;
    public static final int ID_CONTENTVIEW = 4;
    public static final int ID_MAINVIEW = 0;
    public static final int ID_MESSAGE = 3;
    public static final int ID_NEGATIVEBUTTON = 6;
    public static final int ID_POSITIVEBUTTON = 5;
    public static final int ID_TITLE = 2;
    public static final int ID_TITLE_CONTAINER = 1;
    /**
     * Width types read by show: FILLPARENT uses the full display width, FIXED uses the display
     * width minus 40 pixels, and WRAPCONTENT leaves the window attributes as they are.
     */
    public static final int WIDTH_FILLPARENT = 1;
    
    public static final int ID_ELONGLOGOANIM = 7;
    /**
     * Same order as DIALOG_IDS, plus a close view at index 7, which init looks up only when the
     * array has more than seven entries.
     */
    public static final int[] LOADING_DIALOG_IDS = new int[] { R.layout.view_dialog_loading, R.id.dialog_title_container,
			R.id.dialog_title, R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button,
			R.id.dialog_negative_button, R.id.dialog_close_button};

    public static final int WIDTH_FIXED = 0;
    public static final int WIDTH_WRAPCONTENT = 2;

    private Context m_context;

    /**
     * Created once in init and reused for every show and dismiss of this builder.
     */
    private Dialog m_dialog;
    private View m_mainView;
    private View m_titleContainer;
    private TextView m_title;
    private TextView m_message;
    private ViewGroup m_contentView;
    private DialogInterface.OnClickListener m_negativeButtonListener;
    private View m_negativeButton;
    private DialogInterface.OnClickListener m_positiveButtonListener;
    private View m_positiveButton;
    private DialogInterface.OnClickListener m_closeButtonListener;
    private View m_closeButton;
    private Validator m_validator;
    /**
     * The width type given to the constructor, until setWidthType is called.
     */
    private int m_widthType;
    private Observer m_observer;

    /**
     * Lets the owner block show and dismiss once isAlive returns false.
     */
    public interface Observer {
        public boolean isAlive();
    }

    /**
     * Returning false from validate leaves the dialog open and skips that button's listener.
     */
    public interface Validator {
        boolean validate(int button);
    }

    /**
     * auto generate view every time
     */
    public CustomDialogBuilder(Context context, int[] compoentIds,int widthType) {
        // init must run first, because reset works on the views that init looks up.
        init(context, compoentIds,widthType);
        reset();
    }

    private void init(Context context, int[] compoentIds,int widthType) {
        m_context = context;
        m_widthType = widthType;
        Log.v(TAG, "CustomDialogBuilder==init");
        m_dialog = new Dialog(m_context);
        // Window features have to be requested before setContentView, which follows below.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window=m_dialog.getWindow();
        // The transparent window background leaves the inflated layout to draw the dialog's
        // visible shape.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
        
        LayoutInflater inflater = LayoutInflater.from(m_context);
        // Inflated with no parent, so the width is set on the window in show instead.
        m_mainView = inflater.inflate(compoentIds[0], null);
        m_dialog.setContentView(m_mainView);
        
        // Any of these lookups returns null when the layout lacks that id. reset and setMessage
        // check for this, but setTitle, setContentView and the button setters expect their views
        // to exist.
        m_titleContainer = m_mainView.findViewById(compoentIds[1]);
        m_title = (TextView) m_mainView.findViewById(compoentIds[2]);
        m_message = (TextView) m_mainView.findViewById(compoentIds[3]);
        if (m_message != null) {
            m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        m_contentView = (ViewGroup) m_mainView.findViewById(compoentIds[4]);
        m_positiveButton = m_mainView.findViewById(compoentIds[5]);
        if (m_positiveButton != null) {
            m_positiveButton.setOnClickListener(this);
        }
        m_negativeButton = m_mainView.findViewById(compoentIds[6]);
        if (m_negativeButton != null) {
            m_negativeButton.setOnClickListener(this);
        }
        if (compoentIds.length > 7) {
            m_closeButton = m_mainView.findViewById(compoentIds[7]);
            if (m_closeButton != null) {
                m_closeButton.setOnClickListener(this);
            }
        }

        // consume the search key so it does not reach the dialog
        m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }

        });
    }

    /**
     * Hides every part and clears the positive and negative listeners. The close view and its
     * listener are left as they are.
     */
    private void reset() {
        if (m_titleContainer != null) {
            m_titleContainer.setVisibility(View.GONE);
        }
        if (m_title != null) {
            m_title.setVisibility(View.GONE);
            m_title.setText(null);
        }
        if (m_message != null) {
            m_message.setVisibility(View.GONE);
            m_message.setText(null);
        }
        if (m_contentView != null) {
            m_contentView.setVisibility(View.GONE);
        }
        if (m_positiveButton != null) {
            m_positiveButton.setVisibility(View.GONE);
        }
        if (m_negativeButton != null) {
            m_negativeButton.setVisibility(View.GONE);
        }
        m_negativeButtonListener = null;
        m_positiveButtonListener = null;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * @param title
     */
    public void setTitle(String title) {
        // A null title is ignored, so the title stays hidden.
        if (title != null) {
            m_titleContainer.setVisibility(View.VISIBLE);
            m_title.setVisibility(View.VISIBLE);
            m_title.setText(title);
        }
    }

    /**
     * @param title
     */
    public void setTitle(int title) {
        setTitle(m_context.getString(title));
    }

    /**
     * @param message
     */
    public void setMessage(String message) {
        if (message != null && m_message != null) {
            m_message.setVisibility(View.VISIBLE);
			if (BaseConstants.appDebugMode)
				m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            m_message.setText(message);
        }
    }

    /**
     * @param message
     */
    @Override
	public void setMessage(int message) {
        setMessage(m_context.getString(message));
    }

    /**
     * @param contentView
     */
    public void setContentView(View contentView) {
        // Replaces any view added earlier; a null view leaves the container unchanged.
        if (contentView != null) {
            m_contentView.setVisibility(View.VISIBLE);
            m_contentView.removeAllViews();
            m_contentView.addView(contentView);
        }
    }

    public ViewGroup getContentContainer() {
        return m_contentView;
    }

    /**
     * @param text
     * @param onClickListener
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        // The positive view must be a TextView or subclass, or this cast throws.
        m_positiveButton.setVisibility(View.VISIBLE);
        ((TextView) m_positiveButton).setText(text);
        m_positiveButtonListener = onClickListener;
    }

    /**
     * @param text
     * @param onClickListener
     */
    @Override
	public void setPositiveButton(int text, DialogInterface.OnClickListener onClickListener) {
        setPositiveButton(m_context.getString(text), onClickListener);
    }

    /**
     * @param text
     * @param onClickListener
     */
    public void setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        m_negativeButton.setVisibility(View.VISIBLE);
        ((TextView) m_negativeButton).setText(text);
        m_negativeButtonListener = onClickListener;
    }

	@Override
	public void setCloseButton(DialogInterface.OnClickListener onClickListener){
    	// Only stores the listener; the close view's visibility is set by the layout alone.
    	m_closeButtonListener = onClickListener;
	}
    /**
     * @param text
     * @param onClickListener
     */
    @Override
	public void setNegativeButton(int text, DialogInterface.OnClickListener onClickListener) {
        setNegativeButton(m_context.getString(text), onClickListener);
    }

    /**
     * @param observer
     */
    public void setObserver(Observer observer) {
        m_observer = observer;
    }

    @Override
    public Dialog getDialog() {
        return m_dialog;
    }

    public void setWidthType(int widthType){
    	// Takes effect at the next show, which reads it.
    	m_widthType=widthType;
    }
    /**
     * @param button
     * @return
     */
    public View getButton(int button) {
        // Returns null for BUTTON_CLOSE and for any unknown code.
        View result = null;
        switch (button) {
            case BUTTON_NEGATIVE:
                result = m_negativeButton;
                break;
            case BUTTON_POSITIVE:
                result = m_positiveButton;
                break;
            default:
                break;
        }
        return result;
    }
    /**
     * @param gravity
     */
    public void setGravity(int gravity) {
        m_dialog.getWindow().setGravity(gravity);	
    }

	@Override
	public void show() {
		// Returns early when the owner is gone or the dialog is already showing, so repeated calls
		// never show it twice.
		if (m_observer != null && !m_observer.isAlive()) {
			return;
		}
		if (m_dialog.isShowing()) {
			return;
		}
		
        Window window=m_dialog.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
		int width=WindowManager.LayoutParams.WRAP_CONTENT;
		switch (m_widthType) {
		case WIDTH_FILLPARENT:
		case WIDTH_FIXED:
	        window=m_dialog.getWindow();
	        params=window.getAttributes();
			// Example: on a display 1080 pixels wide, WIDTH_FIXED gives 1040 and WIDTH_FILLPARENT
			// gives 1080; WIDTH_WRAPCONTENT keeps whatever width the window already has.
			width=window.getWindowManager().getDefaultDisplay().getWidth()-(m_widthType==WIDTH_FIXED?40:0);
	        params.width = width;
	        window.setAttributes(params); 
			break;
		case WIDTH_WRAPCONTENT:
			break;
		default:
			break;
		}
		
		try {
            // Exceptions from Dialog.show are logged through LogWriter rather than thrown to the
            // caller.
            m_dialog.show();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
	}

	@Override
	public void dismiss() {
		if (m_observer != null && !m_observer.isAlive()) {
			return;
		}
		if (!m_dialog.isShowing()) {
			return;
		}
		// A dialog is not dismissed while its Activity is finishing.
		if (m_context instanceof Activity) {
			if (((Activity) m_context).isFinishing()) {
				return;
			}
		}
		try {
            m_dialog.dismiss();
        } catch (Exception e) {
            LogWriter.logException(TAG, -1, e);
        }
	}
    /**
     * auto dismiss dialog, you can add your logic in onClick(View v)
     * 
     */
    @Override
	public void onClick(View v) {
        // Handles only this builder's own button views: a false from the validator returns before
        // dismiss, so the dialog stays open.
        if (v == m_positiveButton) {
            if (m_validator != null && !m_validator.validate(BUTTON_POSITIVE)) {
                return;
            }
            if (m_positiveButtonListener != null) {
                m_positiveButtonListener.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);

            }
        } else if (v == m_negativeButton) {
            if (m_validator != null && !m_validator.validate(BUTTON_NEGATIVE)) {
                return;
            }
            if (m_negativeButtonListener != null) {
                m_negativeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        } else if (v == m_closeButton) {
            if (m_validator != null && !m_validator.validate(BUTTON_CLOSE)) {
                return;
            }
            if (m_closeButtonListener != null) {
            	m_closeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }
        
        // Reached for any click that passes validation, whether or not a listener is set, so each
        // button closes the dialog.
        dismiss();

    }

    /**
     * @param validator
     */
    public void setValidator(Validator validator) {
        m_validator = validator;

    }

	@Override
	public void setCancelable(boolean flag) {
        // Sets whether the back key can cancel the dialog.
        if (m_dialog != null) {
        	m_dialog.setCancelable(flag);
        }
	}

	@Override
	public boolean isShowing() {
	    
		return m_dialog.isShowing();
	}
}
