/*
 * Base activity for payment screens that runs a fixed onCreate order of overridable hooks:
 * initLocalData, then initContentView, then initViewByLocalData, then requestServerData. It sends
 * both the back key and the header back button through back(), and wraps each activity launch and
 * exit with a PaymentUtil transition animation. It also holds the header title helpers, two 500 ms
 * debounce timers, and helpers that format prices by currency code.
 */
package com.velralio.payment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.utils.PaymentNetworkUtil;
import com.velralio.payment.utils.PaymentUtil;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	// 货币类型
	public static final String CURRENCY_HKD = "HKD";
	public static final String CURRENCY_RMB = "RMB";
	// 人民币符号(String表示)
	public static final String RMB = "￥";
	// 港币符号
	public static final String PRICESYMBOL_HKD = "HK$";
	public static final String TAG = "BaseActivity";
	/**
	 * Time of the last unlocked isWindowLocked call, taken from SystemClock.elapsedRealtime(); 0
	 * lets the first call pass.
	 */
	protected long mLastOnClickTime = 0;
	/**
	 * Separate timestamp for isWindowTouchLocked, so touch debouncing and click debouncing do not
	 * block each other.
	 */
	protected long mLastOnTouchTime = 0;

	public BaseActivity() {
	}

	@Override
	public Resources getResources() {
		// Resolves against the application context; getPluginResources below uses the base context
		// instead, so the two may return different Resources objects.
		return getApplicationContext().getResources();
	}

	public Resources getPluginResources() {
		return getBaseContext().getResources();
	}

	@Override
	public void onClick(View v) {
		// Only the shared header back button is handled here; a subclass that overrides onClick
		// must call super to keep header back navigation.
		if (v.getId() == R.id.common_head_back) {
			back();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true), so the default Activity handling does not run
		// on top of back().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 隐藏软键盘并关闭页面，播放返回动画
	 */
	public void back() {
		// The keyboard is hidden while the window still exists, then the activity finishes, then
		// the exit animation helper runs.
		PaymentUtil.hideSoftKeyboard(this);
		this.finish();
		PaymentUtil.backAnimation(this);
	}

	/**
	 * 隐藏软键盘并关闭页面，播放淡出动画
	 */
	public void backFadeOut() {
		PaymentUtil.hideSoftKeyboard(this);
		this.finish();
		PaymentUtil.backFadeOutAnimation(this);
	}

	public void startActivityFadeIn(Intent intent) {
		// Calls super directly so the overridden startActivity below does not also apply the
		// default start animation on top of the fade-in.
		super.startActivity(intent);
		PaymentUtil.startFadeInAnimation(this);
	}

	public void startActivityForResultFadeIn(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		PaymentUtil.startFadeInAnimation(this);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		PaymentUtil.startAnimation(this);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		PaymentUtil.startAnimation(this);
	}

	/**
	 * Activity onCreate 生命周期. 作用： 控制页面一些生命周期的基础方法，执行顺序：initLocalData，initContentView，initViewByLocalData，requestServerData。
	 * 包括：initLocalData加载页面需要的本地数据， initContentView初始化页面内容，即页面的控件，requestServerData请求服务端的数据， initViewByLocalData刷新某些UI等。
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		disableAutoFill();
		super.onCreate(savedInstanceState);
		// The result is ignored here; without a network only a toast is shown and onCreate carries
		// on.
		checkNetworkAvaialbe();
		initLocalData(savedInstanceState);
		// initContentView must set the layout before the lookup below; otherwise the back view is
		// not found and gets no listener.
		initContentView();

		// 设置返回按钮事件
		View commonHeaderView = findViewById(R.id.common_head_back);
		if (commonHeaderView != null) {
			commonHeaderView.setOnClickListener(this);
		}

		initViewByLocalData();
		requestServerData();

	}

	private void disableAutoFill() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On API 26 and later this excludes the whole window view tree from autofill.
			getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}
	}

	/**
	 * 通过本地数据初始化页面显示。
	 */
	protected void initViewByLocalData() {

	}

	/**
	 * 加载页面需要的本地数据。
	 * 
	 * @param savedInstanceState
	 *            要处理的bundle参数
	 */
	protected void initLocalData(Bundle savedInstanceState) {

	}

	/**
	 * 初始化页面内容，即页面的控件。
	 */
	protected void initContentView() {

	}

	/**
	 * 请求服务端的数据。
	 */
	protected void requestServerData() {

	}

	/**
	 * 设置头部标题
	 * 
	 * @param text
	 */
	protected void setHeader(String text) {
		View titleView = findViewById(R.id.payment_head_title);
		if (titleView instanceof TextView) {
			TextView tv = (TextView) titleView;
			tv.setText(text);
		}
	}

	/**
	 * 设置头部标题，-1时设为空
	 * 
	 * @param resHeaderId
	 */
	protected void setHeader(int resHeaderId) {
		View title = findViewById(R.id.payment_head_title);
		if (title != null) {
			// -1 is a sentinel that clears the title; if the layout has no title view, nothing
			// happens.
			if (resHeaderId == -1) {
				setHeader("");
			} else {
				setHeader(getString(resHeaderId));
			}
		}
	}

	/**
	 * 获取头部标题
	 * 
	 * @return 头部标题
	 */
	protected String getHeader() {
		View titleView = findViewById(R.id.payment_head_title);
		if (titleView instanceof TextView) {
			TextView tv = (TextView) titleView;
			// The header text is returned trimmed; a missing title view or a non-TextView title
			// gives "".
			return tv.getText().toString().trim();
		}
		return "";
	}

	/**
	 * 提供一个锁定窗口的方法，锁定时间为500ms，避免按钮多次点击。 使用方法： if (!isWindowLocked()){ xxxxx }
	 * 
	 * @return True如果窗口被锁定，False如果过去500ms之前去锁定过窗口。
	 */
	public boolean isWindowLocked() {
		long current = SystemClock.elapsedRealtime();
		// Example: calls at 1000 ms and then 1300 ms; the difference of 300 is not > 500, so the
		// second call returns true and the timestamp stays 1000. A call at 1600 ms (600 > 500)
		// returns false and stores 1600. Locked calls never extend the window.
		if (current - mLastOnClickTime > 500) {
			mLastOnClickTime = current;
			return false;
		} else {
			return true;
		}
	}

	protected boolean isWindowTouchLocked() {
		long current = SystemClock.elapsedRealtime();
		if (current - mLastOnTouchTime > 500) {
			mLastOnTouchTime = current;
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 按货币单位格式化价格，默认使用人民币格式
	 * 
	 * @return
	 */
	public String getPriceString(int loucharge, Object... args) {
		if (args.length > 0) {
			String priceSymble = (String) args[0];
			// HKD is matched case-sensitively, while the RMB check ignores case. Example: ("USD")
			// gives "USD 12"; ("rmb") falls through to the localized pattern, as does a call with
			// no argument.
			if (CURRENCY_HKD.equals(priceSymble)) {
				return PRICESYMBOL_HKD + " " + loucharge;
			} else if (!CURRENCY_RMB.equals(priceSymble.toUpperCase())) {
				// 不是默认则按货币单位拼接实际数字
				return priceSymble + " " + loucharge;
			}
		}

		String patter = getString(R.string.payment_price_pattern);
		return String.format(patter, loucharge);
	}

	/**
	 * 根据传入的priceSymble获取如HKD返回HK$
	 * 
	 * @param priceSymble
	 * @return
	 */
	public String getPriceSymble(String priceSymble) {
		if (CURRENCY_HKD.equals(priceSymble)) {
			return PRICESYMBOL_HKD;
		} else if (CURRENCY_RMB.equals(priceSymble.toUpperCase())) {
			// 人民币
			return getString(R.string.payment_price_symbol);
		}
		// Codes other than HKD and RMB are returned unchanged as their own symbol.
		return priceSymble;
	}

	/**
	 * 货币单位和货币符号
	 * 
	 * @return
	 */
	public String getPriceString(String loucharge, Object... args) {
		if (args.length > 0) {
			String priceSymble = (String) args[0];
			if (CURRENCY_HKD.equals(priceSymble)) {
				return PRICESYMBOL_HKD + " " + loucharge;
			} else if (!CURRENCY_RMB.equals(priceSymble.toUpperCase())) {
				// 不是默认则按货币单位拼接实际数字
				return priceSymble + " " + loucharge;
			}
		}
		// Same currency rules as the int overload, but it uses the string-typed format resource.
		String patter = getString(R.string.payment_price_pattern_str);
		return String.format(patter, loucharge);
	}

	/**
	 * 启动时检查网络
	 * */
	protected boolean checkNetworkAvaialbe() {
		if (!PaymentNetworkUtil.isNetworkAvaiable(this)) {
			PaymentUtil.showToast(this, R.string.payment_network_error, true);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
