/*
 * Sends text and web-page cards to WeChat through the WeChat Open SDK, and checks whether the
 * WeChat client is present. Every share builds a WXMediaMessage and wraps it in a
 * SendMessageToWX.Req. The request gets a transaction id from buildTransaction and a scene, either
 * chat session or timeline. It is then handed to an IWXAPI on a new background thread, so callers
 * return at once and get no result. Web-page shares take title, desc and link from a JSON string
 * and may attach a 150-pixel PNG thumbnail made by bmpToByteArray. The static api field is shared
 * state that each call overwrites with a freshly created instance.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.entity.myelong.ShareUrlText;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class MyElongWeiXinShareUtil {

	/**
	 * Thumbnails are scaled to exactly this width and height, so a non-square image is stretched
	 * to 150 x 150 rather than cropped.
	 */
	private static final int THUMB_SIZE = 150;
	/**
	 * Lowest value of getWXAppSupportAPI() at which shareTextToWeiXin will send to the timeline;
	 * below it a toast is shown instead.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;
	/**
	 * App id used both to create each IWXAPI and to register the app in shareTextToWX.
	 */
	private static final String appId = AppConstants.WEIXIN_APPID;
	/**
	 * Holds the last IWXAPI created by any method here; each share or check assigns it before use,
	 * including from background threads.
	 */
	private static IWXAPI api;

	/**
	 * Encodes the bitmap as PNG and returns the bytes used as WXMediaMessage.thumbData. With
	 * needRecycle true the bitmap is recycled once compressed, so the caller must not draw it
	 * afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		// Closing a ByteArrayOutputStream has no effect; the bytes were already copied into
		// result.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Checks whether the WeChat client is installed.
	 */
	public static boolean isInstallWeiXinApp(Context context) {
		// Scans every installed package for the WeChat package name and stops at the first match;
		// returns false when none matches, unlike isWeiXinAppInstalled, which asks the SDK
		// instead.
		boolean installInfo = false;
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		for (PackageInfo packageInfo : packageInfos) {
			if ("com.tencent.mm".equals(packageInfo.packageName)) {
				installInfo = true;
				break;
			}
		}
		return installInfo;
	}

	/**
	 * Makes a transaction id from the type prefix and the current time in milliseconds, e.g. type
	 * "text" at 1234 ms gives "text1234", and a null type gives just "1234". Two calls in the same
	 * millisecond with the same type get the same id.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static void shareTextToWeiXin(Context context, String text,
			int scene) {

		// Without WeChat installed nothing is sent and a short toast is shown on the caller's
		// thread, so this method must be called from a thread that can show toasts.
		if (isInstallWeiXinApp(context)) {
			api = WXAPIFactory.createWXAPI(context, appId);
			// The supported API level of the installed client decides whether a timeline share is
			// allowed; it is read synchronously before any background work starts.
			int wxSdkVersion = api.getWXAppSupportAPI();
			if (scene == SendMessageToWX.Req.WXSceneTimeline) {
				if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
					shareTextToWX(context, text,
							SendMessageToWX.Req.WXSceneTimeline);
				} else {
					Toast.makeText(context,
							"您的微信版本过低，不支持分享到朋友圈!",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Any scene other than the timeline, including unknown values, is sent as a
				// chat-session share.
				shareTextToWX(context, text, SendMessageToWX.Req.WXSceneSession);
			}
		} else {
			Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static boolean isComeFromeHongBaoShare = false;
	public static boolean isComeFromSendBounds = false;

	private static void shareTextToWX(final Context context,
			final String text, final int scene) {

		// The request is built and sent on a new thread; exceptions are only printed, so a failed
		// share gives the caller no signal.
		new Thread() {
			@Override
			public void run() {
				try {
					// A new IWXAPI is created and registered with the app id on this thread; of
					// the send paths, only this text path calls registerApp.
					api = WXAPIFactory.createWXAPI(context, appId);
					api.registerApp(appId);
					WXTextObject textObj = new WXTextObject();
					textObj.text = text;
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = textObj;
					// For a text message the description is set to the same string as the text.
					msg.description = text;

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// Only when shared from this activity is a fixed transaction id used instead of
					// a timestamped one.
					if ("com.velralio.myelong.activity.order.MyElongNotTravelOrderActivity"
							.equals(context.getClass().getName())) {
						req.transaction = "weixin_share_addexp";
					} else {
						req.transaction = buildTransaction("text");
					}
					req.message = msg;
					req.scene = scene;

					api.sendReq(req);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();

	}

	/** 分享至朋友圈. */
	public static void shareHongbaoToWeiXinFriendCircle(final Context context,
			final Bitmap bm, final String jsString) {
		// Posts a web-page card to the WeChat timeline on a new thread. This path parses with
		// org.json, whose getString throws when a key is missing, so the JSON must carry title,
		// desc and link or the share ends silently.
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject JsonObject = new JSONObject(jsString);
					final String title = JsonObject.getString("title");
					final String description = JsonObject.getString("desc");
					final String pageurl = JsonObject.getString("link");
					api = WXAPIFactory.createWXAPI(context, appId);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = pageurl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = description;
					// A given bitmap is scaled to the thumbnail size and then recycled, so the
					// caller hands it over and must not use it after the call. A null bitmap sends
					// the card without a thumbnail.
					if (bm != null) {
						Bitmap thumb = Bitmap.createScaledBitmap(bm,
								THUMB_SIZE, THUMB_SIZE, true);
						bm.recycle();
						msg.thumbData = bmpToByteArray(thumb, true);
					}

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					api.sendReq(req);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();

	}

	/*** 分享至微信好友 */
	public static void shareHongbaoToWeixinFriend(final Context context,
			final Bitmap bm, final String jsString) {

		new Thread() {
			@Override
			public void run() {
				try {
					// Same flow as the timeline variant but sent to a chat session. Parsing uses
					// fastjson, whose getString returns null for a missing key instead of
					// throwing, so a missing key leaves that field null rather than aborting the
					// parse.
					com.alibaba.fastjson.JSONObject JsonObject = com.alibaba.fastjson.JSONObject
							.parseObject(jsString);
					final String title = JsonObject.getString("title");
					final String description = JsonObject.getString("desc");
					final String pageurl = JsonObject.getString("link");
					api = WXAPIFactory.createWXAPI(context, appId);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = pageurl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = description;
					if (bm != null) {
						Bitmap thumb = Bitmap.createScaledBitmap(bm,
								THUMB_SIZE, THUMB_SIZE, true);
						bm.recycle();
						msg.thumbData = bmpToByteArray(thumb, true);
					}

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();
	}

	/** 分享文本及图片到微信朋友圈. */
	public static void shareUrlTextToWeixinFriend(final Context context,
			String jsString) {
		new Thread() {
			@Override
			public void run() {
				try {
					com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject
							.parseObject(jsString);
					// The JSON is mapped onto ShareUrlText, whose link, title, desc and imgId
					// fields fill the card; imgId must name a drawable resource of this app.
					ShareUrlText shareUrlText = JSON.toJavaObject(jsonObj,
							ShareUrlText.class);
					api = WXAPIFactory.createWXAPI(context, appId);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = shareUrlText.link;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = shareUrlText.title;
					msg.description = shareUrlText.desc;

					Resources res = context.getResources();
					// If the resource cannot be decoded, bmp is null, the scaling call throws, and
					// the catch ends the share without sending.
					Bitmap bmp = BitmapFactory.decodeResource(res,
							shareUrlText.imgId);
					Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
							THUMB_SIZE, true);

					msg.thumbData = bmpToByteArray(thumb, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// Sent to the timeline scene, not to a chat session.
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					api.sendReq(req);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();
	}

	/**
	 * Asks the SDK rather than the package list. Returns true only when the client reports itself
	 * installed and its supported API level is above zero; any exception counts as not installed.
	 */
	public static boolean isWeiXinAppInstalled(Context context) {
		boolean installed = false;
		api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
		try {
			if (api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0) {
				installed = true;
			}
		} catch (Exception e) {

		}

		return installed;
	}

	/** 分享至微信好友. */
	public static void shareInviteFillInfoToWeixinFriend(final Context context,
			final String jsString) {
		new Thread() {
			@Override
			public void run() {
				try {
					com.alibaba.fastjson.JSONObject JsonObject = com.alibaba.fastjson.JSONObject
							.parseObject(jsString);
					final String title = JsonObject.getString("title");
					final String description = JsonObject.getString("desc");
					final String pageurl = JsonObject.getString("link");
					api = WXAPIFactory.createWXAPI(context, appId);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = pageurl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = description;
					// The thumbnail always comes from the bundled need_shared_icon drawable; if it
					// fails to decode, the card goes out without a thumbnail.
					Bitmap bm = BitmapFactory.decodeResource(context
							.getApplicationContext().getResources(),
							R.drawable.need_shared_icon);
					if (bm != null) {
						Bitmap thumb = Bitmap.createScaledBitmap(bm,
								THUMB_SIZE, THUMB_SIZE, true);
						bm.recycle();
						msg.thumbData = bmpToByteArray(thumb, true);
					}

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// Always targets a chat session.
					req.scene = SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();
	}

	/** 分享至微信.
	 * 
	 * @param context
	 * @param shareInfo
	 * @param shareType
	 *            分享到好友还是朋友圈 SendMessageToWX.Req.WXSceneSession 微信好友
	 *            SendMessageToWX.Req.WXSceneTimeline 微信朋友圈 */
	public static void shareToWeixin(final Context context,
			final String shareInfo, final int shareType) {
		// Shares a web-page card to the scene given by shareType, which is copied into the request
		// unchecked. Besides title, desc and link, the JSON may carry imgUrl for the thumbnail.
		new Thread() {
			@Override
			public void run() {
				try {
					com.alibaba.fastjson.JSONObject JsonObject = com.alibaba.fastjson.JSONObject
							.parseObject(shareInfo);
					final String title = JsonObject.getString("title");
					final String description = JsonObject.getString("desc");
					final String pageUrl = JsonObject.getString("link");
					final String imageUrl = JsonObject.getString("imgUrl");
					api = WXAPIFactory.createWXAPI(context, appId);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = pageUrl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = description;
					Bitmap bm = null;
					// A non-empty imgUrl is downloaded on this background thread. A network
					// failure throws into the catch and nothing is sent, while an undecodable
					// image gives a null bitmap and a card without a thumbnail.
					if (!Utils.isEmptyString(imageUrl)) {
						InputStream in = new URL(imageUrl).openStream();
						try {
							bm = BitmapFactory.decodeStream(in);
						} finally {
							// Closed in finally so the stream is released even when decoding
							// throws.
							in.close();
						}
					} else {
						// An empty or missing imgUrl falls back to the bundled need_shared_icon
						// drawable.
						bm = BitmapFactory.decodeResource(context
								.getApplicationContext().getResources(),
								R.drawable.need_shared_icon);
					}
					if (bm != null) {
						Bitmap thumb = Bitmap.createScaledBitmap(bm,
								THUMB_SIZE, THUMB_SIZE, true);
						bm.recycle();
						msg.thumbData = bmpToByteArray(thumb, true);
					}
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = shareType;
					api.sendReq(req);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();
	}
}
