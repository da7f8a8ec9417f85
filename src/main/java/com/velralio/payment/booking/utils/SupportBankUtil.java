/*
 * Helpers around the list of supported bank card types. They send the request for the list through
 * the activity's HTTP layer and parse the JSON reply, returning null instead of throwing. They
 * also cache the list in a file and read it back on a background thread, find an entry by id, and
 * load bank icons from a URL with a default image. Saving and loading share the path cacheDir +
 * "/SupportBankPayment" + versionName, so a list cached under one app version is not read under
 * another.
 */
package com.velralio.payment.booking.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.BtnMessageInfo;
import com.velralio.payment.entity.GetBankCardTypeListResp;
import com.velralio.payment.entity.PayResp;
import com.velralio.payment.entity.request.GetBankCardTypeListReq;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SupportBankUtil
{
	private static final String TAG = "SupportBankUtil";

	/**
	 * Only sends the request; the reply is not returned here but reaches the activity through its
	 * response handling.
	 */
	public static void getSupportBankCardReq(BaseNetActivity baseActivity)
	{
		GetBankCardTypeListReq bankCardTypeListReq = new GetBankCardTypeListReq();
		baseActivity.requestHttp(bankCardTypeListReq,
				PaymentApi.getBankCardTypeList, StringResponse.class, true);

	}

	/**
	 * Returns bankCardTypeList only when the JSON parses and IsError is false. A null result, a
	 * set error flag and a parse exception all give null, and the exception is logged.
	 */
	public static List<BankCardTypeInfo> processSupportBankCardResp(
			JSONObject result)
	{
		if (result != null)
		{

			try
			{
				// Goes through the JSON text so fastjson can map the fields onto the typed
				// response class.
				GetBankCardTypeListResp getBankCardTypeListResp = JSONObject
						.parseObject(result.toString(),
								GetBankCardTypeListResp.class);
				if (getBankCardTypeListResp != null
						&& !getBankCardTypeListResp.IsError)
				{
					return getBankCardTypeListResp.bankCardTypeList;
				}
			}
			catch (Exception e)
			{
				PaymentLogWriter.logException(TAG, "", e);
			}
		}
		return null;
	}

	/**
	 * Returns the button list only when the parsed response exists and its list is non-empty, so
	 * an empty list and a failure both give null.
	 */
	public static List<BtnMessageInfo> processPayBtnList(JSONObject result)
	{

		if (result != null)
		{
			try
			{
				PayResp payResp = JSONObject.parseObject(result.toString(),
						PayResp.class);
				if (!PaymentUtil.isEmptyString(payResp)
						&& !PaymentUtil.isListEmpty(payResp.getBtnList()))
				{
					return payResp.getBtnList();
				}
			}
			catch (Exception e)
			{
				PaymentLogWriter.logException(TAG, "", e);
			}
		}
		return null;
	}

	/**
	 * Reads the cached list off the main thread and passes whatever restoreObject returned to the
	 * callback in onPostExecute, on the main thread. If the package lookup throws, no task is
	 * started and the callback is never called.
	 */
	@SuppressLint("StaticFieldLeak")
	public static void getSupportBankFromLocal(
			BaseNetActivity activity,
			final OnSupprotBankCallbackListener bankCallbackListener)
	{
		try
		{
			String version = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
			// Adding the version name gives each app version its own cache file.
			final String path = activity.getCacheDir()
					+ "/SupportBankPayment" + version;

			new AsyncTask<Void, Void, List<BankCardTypeInfo>>()
			{
				@Override
				protected List<BankCardTypeInfo> doInBackground(Void... params)
				{

					return (List<BankCardTypeInfo>) PaymentUtil
							.restoreObject(path);

				}

				@Override
				protected void onPostExecute(List<BankCardTypeInfo> result)
				{
					if (bankCallbackListener != null)
					{
						bankCallbackListener.supportBankCallBack(result);
					}
				}
			}.execute();

		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Writes the list on a background thread. A null or empty list is not written, so any file
	 * already at that path stays as it was.
	 */
	@SuppressLint("StaticFieldLeak")
	public static void saveSupportBank(final BaseNetActivity activity,
			final List<BankCardTypeInfo> bankCardTypeInfos)
	{
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... voids)
			{
				// If the lookup fails, the version stays empty and the file is written to the bare
				// "/SupportBankPayment" name.
				String version = "";
				try
				{
					version = activity.getPackageManager().getPackageInfo(
							activity.getPackageName(), 0).versionName;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}
				String path = activity.getCacheDir()
						+ "/SupportBankPayment" + version;
				if (bankCardTypeInfos != null && bankCardTypeInfos.size() > 0)
				{

					PaymentUtil.saveObject(path, bankCardTypeInfos);
				}
				return null;
			}
		}

		.execute();
	}

	/**
	 * Receives the result of getSupportBankFromLocal, which may be null.
	 */
	public interface OnSupprotBankCallbackListener
	{
		public void supportBankCallBack(
				List<BankCardTypeInfo> bankCardTypeInfos);

	}

	/**
	 * 根据银行Id在<code>BankCardTypeInfo</code> 中查询对应的信息
	 * 
	 * @param bankId
	 *            银行的Id
	 */
	public static BankCardTypeInfo searchBankcardById(String bankId,
			List<BankCardTypeInfo> bankCardTypeInfos)
	{
		// Scans the list and returns the first non-null entry whose id equals bankId. A null or
		// empty bankId never matches, so the result is null.
		if (bankCardTypeInfos != null && bankCardTypeInfos.size() > 0)
		{
			for (BankCardTypeInfo info : bankCardTypeInfos)
			{
				if (info != null && !TextUtils.isEmpty(bankId)
						&& bankId.equals(info.id))
				{
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * 加載圖標
	 */
	public static void setBankIconByUrl(ImageView imageView,
			BankCardTypeInfo bankCardTypeInfo)
	{
		// A null card info leaves the ImageView unchanged.
		if (bankCardTypeInfo != null)
		{
			try
			{
				// The default bank image shows while loading, for an empty URI and on failure.
				// resetViewBeforeLoading clears a previous image from a reused view, and results
				// are cached in memory and on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.payment_ci_defaultbank)
						.resetViewBeforeLoading(true)
						.showImageOnLoading(R.drawable.payment_ci_defaultbank)
						.showImageOnFail(R.drawable.payment_ci_defaultbank)
						.cacheOnDisk(true).cacheInMemory(true).build();
				ImageLoader
						.getInstance()
						.displayImage(bankCardTypeInfo.imgUrl, imageView, options);
			}
			catch (Exception e)
			{
				// If starting the load throws, the default bank image is set directly.
				imageView
						.setImageResource(R.drawable.payment_ci_defaultbank);
			}
		}
	}
	
	/**
	 * 加載圖標
	 */
	public static void setBankIconByUrl(ImageView imageView,String imgUrl){
		// Uses the same options as the overload above but takes the URL directly, with no null
		// check on it.
		try
		{
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.payment_ci_defaultbank)
					.resetViewBeforeLoading(true)
					.showImageOnLoading(R.drawable.payment_ci_defaultbank)
					.showImageOnFail(R.drawable.payment_ci_defaultbank)
					.cacheOnDisk(true).cacheInMemory(true).build();
			ImageLoader
					.getInstance()
					.displayImage(imgUrl, imageView, options);
		}
		catch (Exception e)
		{
			imageView
					.setImageResource(R.drawable.payment_ci_defaultbank);
		}
	}
}
