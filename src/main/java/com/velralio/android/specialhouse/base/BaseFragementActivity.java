/*
 * A base activity that runs a fixed startup sequence, wires the common header, and handles back
 * navigation, launch transitions and optional push broadcasts. onCreate reads local data, builds
 * the two dialogs, lets the subclass set its layout, then hooks the header back and message
 * buttons. A subclass opts into broadcasts by returning a priority above -1 from
 * getReceiverPriority. A receiver is then registered in onCreate and unregistered in onDestroy,
 * and matching intents are posted to the overridable onReceive. Every launch method stamps the
 * launch time into the intent, and both the back key and the header back button finish with a
 * slide-out animation.
 */
package com.velralio.android.specialhouse.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * ACTIVITY基类
 */
@NBSInstrumented
public abstract class BaseFragementActivity extends FragmentActivity implements View.OnClickListener,
		CustomDialogBuilder.Observer {

	/**
	 * Forwards intents through a Handler so the subclass's onReceive runs on the thread that
	 * registered it, not inside the broadcast callback.
	 */
	private class Receiver extends BroadcastReceiver {

		private final Handler handler;

		public Receiver(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			MsLog.i(TAG, "onReceive  " + action);
            // A CID-success intent is always forwarded, whatever the priority.
            if (action.equals(ACTION_GET_CID_SUCCESS)) {
            	handler.post(new Runnable() {
					@Override
					public void run() {
						BaseFragementActivity.this.onReceive(intent);
					}
				});
			}else if (ACTION_GET_MESSAGE.equals(action)) {
				// For example, priority 200 forwards the intent and stops lower-priority receivers
				// of an ordered broadcast, while priority 50 only records the new-message flag and
				// forwards the intent on the home activity.
				if (receiverPriority > 100) {// 优先级高于100时拦截广播
					handler.post(new Runnable() {
						@Override
						public void run() {
							BaseFragementActivity.this.onReceive(intent);
						}
					});
					abortBroadcast();
				} else {
					// The flag is written to preferences, so screens that do not forward the
					// intent can still read it.
					PrefUtils.setIfHaveNewMessage(context, true);
					if (messageView != null) {
					}
					if (isTabHomeActivity()) {// 首页
						handler.post(new Runnable() {
							@Override
							public void run() {
								BaseFragementActivity.this.onReceive(intent);
							}
						});
					}
				}
			}else {
				// ACTION_REFRESH_MSG_COUNT is the only other action in the filter, so it lands
				// here.
				setNewMessage();
				if (isTabHomeActivity()) {// 首页
					handler.post(new Runnable() {
						@Override
						public void run() {
							BaseFragementActivity.this.onReceive(intent);
						}
					});
				}
			}
		}
	}

	public static final String TAG = BaseFragementActivity.class.getSimpleName();
	public static final String ACTION_GET_CID_SUCCESS = "com.velralio.android.youfang.push.getcid";
	public static final String ACTION_GET_MESSAGE = "com.velralio.android.youfang.push.getmessage";
	public static final String ACTION_REFRESH_MSG_COUNT = "com.velralio.android.youfang.action.refresh_msg_count";
	/**
	 * Sentinel priority meaning that no receiver is registered.
	 */
	private static final int DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER = -1;

	protected Bundle myBundle;// 本地缓存数据
	protected boolean isHaveNewMessage;
	protected ImageView messageView;
	private CustomDialogBuilder loadingDialog;
	private CustomDialogBuilder timeoutDialog;

	/**
	 * Read once in onCreate, then used by the Receiver and by onResume.
	 */
	private int receiverPriority = DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;

	private Receiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData
		initLocalData(savedInstanceState);
		// initView
		initContentView();
		// This runs after initContentView because it looks up header views in the layout.
		// initLocalData runs before it because requestWindowFeature must precede setContentView.
		initViewByLocalData();
		receiverPriority = getReceiverPriority();
		if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER) {
			registerReceiver(receiverPriority);
		}
	}

	/**
	 * A resid of -1 clears the title by passing null text.
	 */
	public void setHeader(int resid) {
		if (resid == -1) {
			setHeader((String) null);
		} else {
			setHeader(getString(resid));
		}
	}

	protected void setHeader(String text) {
		// Layouts without the common header title are skipped silently.
		TextView head_tiltle = (TextView) findViewById(R.id.common_head_title);
		if (head_tiltle != null) {
			head_tiltle.setText(text);
		}
	}

	/**
	 * 控制getmessage广播接收的优先级 默认值为-1不接收广播
	 * 
	 * @return
	 */
	protected int getReceiverPriority() {
		return DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;
	}

	/**
	 * 是否是首页activity
	 * 
	 * @return
	 */
	protected boolean isTabHomeActivity() {
		return false;
	}

	/**
	 * 接收广播
	 * 
	 * @param intent
	 */
	protected void onReceive(Intent intent) {
	}

	private void registerReceiver(int priority) {
		// new Handler() binds to the calling thread's looper, the main thread when called from
		// onCreate.
		receiver = new Receiver(new Handler());
		final IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_GET_MESSAGE);
		filter.addAction(ACTION_GET_CID_SUCCESS);
		filter.addAction(ACTION_REFRESH_MSG_COUNT);
        // Priority decides delivery order, and whether aborting is possible, only for ordered
        // broadcasts.
        filter.setPriority(priority);
		registerReceiver(receiver, filter);
	}

	private void initViewByLocalData() {
		// 返回按钮
		View back = findViewById(R.id.common_head_back);
		if (back != null) {
			back.setOnClickListener(this);
		}
		// 头部消息按钮
		messageView = (ImageView) findViewById(R.id.common_message);
		if (messageView != null) {
			messageView.setOnClickListener(this);
		}

	}

	// ########## LOCAL DATA ##########

	private void initLocalData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			myBundle = getIntent().getExtras();
		} else {
			myBundle = savedInstanceState;
		}
		if (myBundle == null) {
			myBundle = new Bundle();
		}
		// 初始化对话框,不可取消
		loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
		loadingDialog.setCancelable(false);
		loadingDialog.setObserver(this);

		timeoutDialog = new CustomDialogBuilder(this, CustomDialogBuilder.DIALOG_IDS, 1);
		timeoutDialog.setMessage(R.string.network_timeout_prompt);
		timeoutDialog.setCancelable(false);
		timeoutDialog.setObserver(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean isAlive() {
		// Reports the activity as alive to the dialog observers until it starts finishing.
		return !isFinishing();
	}

	@Override
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.common_head_back) {
			back();
		}
		NBSEventTraceEngine.onClickEventExit();
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YouFangUtils.hidenputKeyboard(this, getWindow().getDecorView());
		// Refreshes the message indicator on every resume, but only for activities with a
		// registered receiver and a message view.
		if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER && messageView != null) {
			setNewMessage();
		}
		
	}

	/**
	 * 设置消息图标红点
	 */
	protected void setNewMessage() {

		if (messageView == null) {
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 返回
	 */
	private void back() {
		finish();

		// overridePendingTransition exists from API 5, hence the SDK_INT > 4 check.
		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT).intValue() > 4) {
			overridePendingTransition(0, R.anim.push_right_out);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		long mcurrentTimeMillis = System.currentTimeMillis();
		// Puts the launch time under the key mcurrentTimeMillis; each call overwrites it.
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		super.startActivity(intent);
		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT).intValue() > 4) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * 切换到某页面，无动画效果
	 * 
	 * @param intent
	 */
	public void startActivityWithNoAnim(Intent intent) {
		long mcurrentTimeMillis = System.currentTimeMillis();
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		// Calls super directly to bypass this class's startActivity and its slide animation; 0, 0
		// then suppresses the default transition.
		super.startActivity(intent);
		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT).intValue() > 4) {
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		long mcurrentTimeMillis = System.currentTimeMillis();
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		super.startActivityForResult(intent, requestCode);
		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT).intValue() > 4) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MsLog.d(TAG, "BaseActivity onKeyDown()");
		// The back key is consumed and routed through back() for the slide-out animation; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



	/*** 初始化ContentView的方法 */
	protected abstract void initContentView();

	@Override
	protected void onDestroy() {
		// The receiver exists only if onCreate registered one, so unregistering is guarded.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}
}
