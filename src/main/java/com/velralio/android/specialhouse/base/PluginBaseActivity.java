/*
 * Sets up a common activity: onCreate loads the saved or launch Bundle, lets the subclass set its
 * layout, wires the shared back and message views, and optionally registers a broadcast receiver.
 * Subclasses choose whether to register by overriding getReceiverPriority. The back view and the
 * back key both go through back(), which finishes the activity. The soft keyboard is hidden on
 * resume and on pause. Launches through startActivity and startActivityForResult are stamped with
 * the launch time, and isWindowLocked debounces clicks within 500 ms.
 */
package com.velralio.android.specialhouse.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class PluginBaseActivity extends Activity implements View.OnClickListener, CustomDialogBuilder.Observer {

	public static final String TAG = "PluginBaseActivity";
	protected ImageView messageView;
	/**
	 * Last accepted click time in elapsedRealtime milliseconds, updated only by isWindowLocked.
	 */
	protected long mLastOnClickTime = 0;
	/**
	 * Never null after onCreate; it holds saved state, launch extras or an empty Bundle.
	 */
	protected Bundle myBundle;
	protected long mLastOnTouchTime = 0;
	/** 刷新时是否压缩我的商圈及首页数据 */
	protected boolean m_refreshCompressData;
	/** 刷新是否完成（用于刷新时，点击不响应事件，刷新完毕手指滑动才响应事件） */
	protected boolean m_refreshFinished;
	/** 是否有未读消息 */
	protected boolean isHaveNewMessage;
	private static final int DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER = -1;// 服务器通知广播默认级别，-1代表不注册广播

	private Receiver receiver;
	/**
	 * Stays -1 unless getReceiverPriority is overridden. It decides both the receiver registration
	 * and the message refresh in onResume.
	 */
	private int receiverPriority = DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: myBundle is ready before initContentView, and findViewById in
		// initViewByLocalData works only after the subclass has set its content view.
		super.onCreate(savedInstanceState);
		// 初始化本地保存数据
		initLocalData(savedInstanceState);
		// Here requires Sub-Class to init content view
		initContentView();// 初始化视图层
		// 初始化视图数据
		initViewByLocalData();
		receiverPriority = getReceiverPriority();
		// Any priority of 0 or above registers the receiver; for example 0 registers it, while the
		// default -1 does not.
		if (receiverPriority > -1) {
			registerReceiver(receiverPriority);
		}
	}

	private void initViewByLocalData(){
		View backButton = findViewById(R.id.common_head_back);
		messageView = (ImageView) findViewById(R.id.common_message);
		// Both views are optional, so layouts without the common header still work.
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		if (messageView != null) {
			messageView.setOnClickListener(this);
		}
	}

	/**
	 * 初始化本地数据
	 */
	private void initLocalData(Bundle savedInstanceState) {
		// Saved state wins over the intent's extras; with neither, an empty Bundle is used.
		myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
		if (myBundle == null) {
			myBundle = new Bundle();
		}
		m_refreshFinished = false;
		m_refreshCompressData = true;
	}

	/**
	 * 当前页面是否可用
	 * 
	 * @return
	 */
	@Override
	public boolean isAlive() {
		// Reports the page as usable until finish() has been called or the activity is finishing.
		return !isFinishing();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 返回按钮
		if (v.getId() == R.id.common_head_back) {
			back();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MsLog.d(TAG, "BaseActivity onKeyDown()");
		// The back key is consumed and routed through back(), so the framework's default back
		// handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	protected  void initStatusBar(){
	    // On KitKat and later the status bar turns translucent; on older versions the window goes
	    // full screen instead.
	    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
	        Window window = getWindow();
	        window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
	    }else{
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
    }

	/**
	 * Sub-Class should Implement this method to initialize its own view
	 */
	protected abstract void initContentView();

	public void back() {
		finish();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
	}

	@Override
	public void finish() {

		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 全局隐藏软键盘
		YouFangUtils.hidenputKeyboard(this, getWindow().getDecorView());
		if (receiverPriority > -1) {
			if (messageView != null) {
				setNewMessage();// 重新设置消息提示
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Also hides the keyboard when the page leaves the foreground.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/***
	 * 设置头部标题
	 * @param strResId
     */
	public void setHeader(int strResId) {
		// -1 clears the title; any other value is used as a string resource id.
		if (strResId == -1) {
			setHeader(null);
		} else {
			setHeader(getString(strResId));
		}
	}

	/**
	 * 隐藏标题栏
     */
	protected void hideTitle(){
		// The layout must contain common_head_container, or this call throws a
		// NullPointerException.
		findViewById(R.id.common_head_container).setVisibility(View.GONE);
	}

	/***
	 * 设置头部标题
	 * @param title
     */
	protected void setHeader(String title) {
		// 页面标题
		TextView titleView = (TextView) findViewById(R.id.common_head_title);
		// Throws a NullPointerException if the layout has no common_head_title view.
		titleView.setText(title);
	}

	/**
	 * Restore the saved Bundle into myBundle
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A null state leaves the current myBundle in place.
		if (savedInstanceState != null) {
			myBundle = savedInstanceState;
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void startActivity(Class<? extends Activity> targetClass, Bundle values) {
		Intent mIntent = new Intent();
		if (values != null) {
			mIntent.putExtras(values);
		}
		mIntent.setClass(this, targetClass);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
		// Goes through the startActivity(Intent) override below, so this launch also gets the time
		// stamp.
		startActivity(mIntent);
	}

	@Override
	public void startActivity(Intent mIntent) {
		long mcurrentTimeMillis = System.currentTimeMillis();
		// Adds the launch wall-clock time under the extra "mcurrentTimeMillis".
		mIntent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		super.startActivity(mIntent);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
	}

	/**
	 * 新页面动画向上滑动进入
	 * 
	 * @param mIntent
	 */
	public void startActivitySlideUpIn(Intent mIntent) {
		// Calls the superclass directly, so this launch carries no time stamp.
		super.startActivity(mIntent);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
	}

	@Override
	public void startActivityForResult(Intent mIntent, int requestCode) {
		long mcurrentTimeMillis = System.currentTimeMillis();
		mIntent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		super.startActivityForResult(mIntent, requestCode);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
	}

	/**
	 * 是否窗口锁定
	 * 
	 * @return true 防止重新点击
	 */
	public boolean isWindowLocked() {
		boolean islocked = false;
		// 每次triggerEvent,先记录当前触发时间，随系统启动一生俱来，单位是毫秒（millisecond）
		long current = SystemClock.elapsedRealtime();
		MsLog.d("time", "current - mLastOnClickTime: " + (current - mLastOnClickTime) + ",current: " + current
				+ ",mLastOnClickTime: " + mLastOnClickTime);
		// With mLastOnClickTime at 1000, a call at 1300 gives a gap of 300, so it is locked and
		// the time is not updated; a call at 1600 gives 600, is accepted and stores 1600. Locked
		// calls therefore never extend the window, and the first call passes once the device has
		// been up for more than 500 ms.
		if (current - mLastOnClickTime > 500) {
			// 只要两次触发时间超过0.5秒，就认为是合法的
			mLastOnClickTime = current;
		} else {
			islocked = true;
		}
		return islocked;
	}

	/**
	 * 返回,缩放动画
	 */
	public void backZoomOut() {
		finish();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
	}

	/**
	 * 返回,向下滑动动画
	 */
	public void backSlideDownOut() {
		finish();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
		}
	}

	protected boolean isTabHomeActivity() {
		return false;
	}

	/**
	 * 设置消息提示
	 */
	protected void setNewMessage() {
		if (messageView == null) {
			return;
		}
	}

	/**
	 * Called for each broadcast the receiver gets; empty by default.
	 */
	protected void onReceive(Intent intent) {

	}

	/** 获取服务器通知广播优先级,若返回值为-1(DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER)时则不注册广播 */
	protected int getReceiverPriority() {
		return DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;
	}

	private class Receiver extends BroadcastReceiver {
		private final Handler handler;

		public Receiver(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows a short toast for every broadcast received, then hands the intent to the
			// activity's onReceive hook.
			Toast.makeText(context, "来消息了", Toast.LENGTH_SHORT).show();
			PluginBaseActivity.this.onReceive(intent);
		}
	}

	private void registerReceiver(int priority) {
		receiver = new Receiver(new Handler());
		// Listens for BaseFragementActivity.ACTION_GET_MESSAGE with the given priority.
		IntentFilter filter = new IntentFilter(BaseFragementActivity.ACTION_GET_MESSAGE);
		filter.setPriority(priority);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters only when a receiver was registered, because unregistering an unknown
		// receiver throws IllegalArgumentException.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

}
