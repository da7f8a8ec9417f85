/*
 * Static helpers shared by the payment pages. Dialogs go through PaymentDialogUtil, amounts
 * through MathUtils, encryption through AESUtils and file caching through ObjectFileUtil. The rest
 * works directly on views, the soft keyboard and activity transitions. No state is kept apart from
 * the fixed id-type table.
 */
package com.velralio.payment.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velralio.android.payment.R;
import com.velralio.android.specialhouse.utils.AESUtils;
import com.velralio.common.utils.ObjectFileUtil;
import com.velralio.payment.dialogutil.BookingPaymentDetailDialog;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.dialogutil.PaymentDialogUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 支付模块的公共方法：判空、提示框、金额格式、加解密、键盘与页面动画等
 */
public class PaymentUtil {

	/** 证件类型索引，用于调用各种接口，参数使用时必须传[存储配置文件序号]，而非[用来界面交互的UI控件序号] */
	public final static int[] IDTYPE_INDEX4CREDITCARD = { 0, 4, 6 };

	/**
	 * 单选列表的选中回调
	 */
	public interface IValueSelectorListener {
		void onValueSelected(int id, Object... values);
	}

	/**
	 * null、空白字符串为空；其他对象只要不为null就不为空
	 */
	public static boolean isEmptyString(Object obj) {
		// Only text is tested for blankness. "  " is empty, while an Integer 0 or any other
		// non-null object is not.
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return obj.toString().trim().length() == 0;
		}
		return false;
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	// **********************提示框************************//

	public static void showInfo(Context context, String message) {
		PaymentDialogUtil.ShowConfirm(context, null, message, null);
	}

	public static void showInfo(Context context, String message, IHttpErrorConfirmListener listener) {
		PaymentDialogUtil.ShowConfirm(context, null, message, listener);
	}

	/**
	 * @param withCancel 为true时另有“取消”按钮，点击回调 onHttpContinue
	 */
	public static void showInfo(Context context, String message, IHttpErrorConfirmListener listener, boolean withCancel) {
		// The positive text is fixed, and the negative text is null when withCancel is false.
		PaymentDialogUtil.ShowConfirmEx(context, null, null, message, "确定", withCancel ? "取消" : null, listener);
	}

	public static void showInfo(Context context, String message, String positiveText, String negativeText,
			IHttpErrorConfirmListener listener) {
		PaymentDialogUtil.ShowConfirmEx(context, null, null, message, positiveText, negativeText, listener);
	}

	/**
	 * 带“确定”“取消”两个按钮的提示框
	 */
	public static void showDialog(Context context, String message, IHttpErrorConfirmListener listener) {
		PaymentDialogUtil.ShowConfirmEx(context, null, null, message, "确定", "取消", listener);
	}

	/**
	 * 带标题、只有确认按钮的提示框
	 */
	public static void showDialog(Context context, String title, String message, int iconResId,
			IHttpErrorConfirmListener listener) {
		PaymentDialogUtil.ShowConfirmEx(context, null, title, message, "确定", null, listener);
	}

	public static void showToast(Context context, String message, boolean isLong) {
		// Must run on a thread with a Looper, as Toast requires.
		Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId, boolean isLong) {
		// The string resource is resolved first, so resId must be a valid string id.
		showToast(context, context.getString(resId), isLong);
	}

	/**
	 * 有效期、验证码、持卡人姓名的说明：100 验证码，101 有效期，102 持卡人姓名
	 */
	public static void showPopupDetailGuidance(Activity activity, int type) {
		int dialogType;
		// Maps 100 to dialog type 1 and 101 to 0. Every other value, 102 included, gets 4.
		switch (type) {
		case 100:
			dialogType = 1;
			break;
		case 101:
			dialogType = 0;
			break;
		default:
			dialogType = 4;
			break;
		}
		new BookingPaymentDetailDialog(activity, dialogType).show();
	}

	/**
	 * 单选列表，选中后以列表位置回调 listener.onValueSelected(id, position)
	 */
	public static void popupValueSingleCheckList(Activity activity, final int id, String title, ListAdapter adapter,
			int selectedIndex, final IValueSelectorListener listener) {
		new AlertDialog.Builder(activity).setTitle(title)
				.setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is dismissed before the callback, and also when there is no
						// listener. which is the tapped row's position.
						dialog.dismiss();
						if (listener != null) {
							listener.onValueSelected(id, which);
						}
					}
				}).show();
	}

	// **********************数值与文字************************//

	public static String doubleFormat(double value) {
		return MathUtils.doubleFormat(value);
	}

	public static double doubleFormatReturnDouble(double value) {
		return MathUtils.doubleFormatReturnDouble(value);
	}

	public static int convertToInt(Object value, int defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		// Numbers are truncated, so 3.9 gives 3. Text is trimmed and parsed, so " 42 " gives 42
		// and "4.2" gives defaultValue.
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * 11位、以1开头的手机号
	 */
	public static boolean isPhoneNo(String phone) {
		// Requires exactly 11 digits starting with 1. "13800000000" passes, while "+8613800000000"
		// fails.
		return phone != null && phone.matches("^1\\d{10}$");
	}

	/**
	 * 卡号每4位后加一个空格
	 */
	public static String showMarkStr(String srcStr) {
		if (isEmptyString(srcStr)) {
			return srcStr;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < srcStr.length(); i++) {
			sb.append(srcStr.charAt(i));
			// A space follows every full group of four, the last one included, so "12345678"
			// becomes "1234 5678 ". Blank or null input is returned as is.
			if ((i + 1) % 4 == 0) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	/**
	 * 卡号、证件号等敏感信息加密后提交
	 */
	public static String encryptAndEncoding(String plain) {
		return AESUtils.encryptAndEncoding(plain);
	}

	public static String decodingAndDecrypt(String cipher) {
		return AESUtils.decodingAndDecrypt(cipher);
	}

	/**
	 * 把界面上的证件类型序号转为存储的证件类型：不在 IDTYPE_INDEX4CREDITCARD 中时为0
	 */
	public static int getIdTypeIndex4Creditcard(int certificateType) {
		// Returns the position of the stored value. 4 gives 1, 6 gives 2, and a value not in the
		// table, such as 5, gives 0, the same as 0.
		for (int i = 0; i < IDTYPE_INDEX4CREDITCARD.length; i++) {
			if (IDTYPE_INDEX4CREDITCARD[i] == certificateType) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 第三方支付完成后跳回的地址，由服务端按渠道处理，客户端不指定
	 */
	public static String getReturnUrl(int paymentProviderId) {
		return "";
	}

	public static String getExtCode(int paymentProviderId) {
		return "";
	}

	public static Calendar getCalendarInstance() {
		// Fixed to GMT+8 and the Chinese locale, whatever the device settings are.
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
	}

	/**
	 * 没有单独的银行图标时用默认银行图标
	 */
	public static void setBankIcon(ImageView imageView, String bankName) {
		imageView.setImageResource(R.drawable.payment_ci_defaultbank);
	}

	// **********************文件缓存************************//

	public static void saveObject(String path, Object object) {
		ObjectFileUtil.saveObject(path, object);
	}

	public static Object restoreObject(String path) {
		return ObjectFileUtil.restoreObject(path);
	}

	// **********************界面************************//

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel. 10dp at density 2.75 is 27.5,
		// which gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static void hideSoftKeyboard(Activity activity) {
		// With nothing focused there is no window token, so the call does nothing.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * 延迟 delayMillis 毫秒后给 editText 弹出软键盘
	 */
	public static void showInputKeyboard(final Context context, final EditText editText, long delayMillis) {
		// Posted to the main looper, so it may be called from any thread. The view is focused
		// first so the keyboard attaches to it.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}, delayMillis);
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		setListViewHeightBasedOnChildren(listView, 0);
	}

	/**
	 * 按子项高度设置列表高度；maxCount 大于0时最多按 maxCount 项计算
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int maxCount) {
		ListAdapter adapter = listView.getAdapter();
		// Without an adapter the height is left unchanged.
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		if (maxCount > 0 && count > maxCount) {
			count = maxCount;
		}
		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			// Measured with unspecified width and height, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three 40px rows with a 1px divider give 122, or 81 with maxCount 2. The list must
		// already have layout params.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0);
		listView.setLayoutParams(params);
	}

	/**
	 * Call right after startActivity or finish, since the transition applies only to the one that
	 * follows.
	 */
	public static void startAnimation(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
	}

	public static void backAnimation(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
	}

	public static void startFadeInAnimation(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void backFadeOutAnimation(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 各状态、门面在释放时调用，不持有页面引用，无需处理
	 */
	public static void releaseActivity(Activity activity) {
	}
}
