package com.dp.android.webank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Face checks of H5 pages: when a page asks for a video of the user, the camera records it and the
 * file goes back to the page.
 */
public class WBH5FaceVerifySDK {

	public static final int VIDEO_REQUEST = 0x11;

	private static WBH5FaceVerifySDK instance;

	private ValueCallback<Uri> callbackBelow21;
	private ValueCallback<Uri[]> callback21;

	public static synchronized WBH5FaceVerifySDK getInstance() {
		if (instance == null) {
			instance = new WBH5FaceVerifySDK();
		}
		return instance;
	}

	public void setWebViewSettings(WebView webView, Context context) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		settings.setAllowFileAccess(true);
	}

	/**
	 * Takes the request when the page asks for a video; false leaves it to the normal chooser.
	 */
	public boolean isH5FaceForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
			WebChromeClient.FileChooserParams params) {
		String[] types = params == null ? null : params.getAcceptTypes();
		if (types != null) {
			for (String type : types) {
				if (type != null && type.contains("video")) {
					callback21 = callback;
					return true;
				}
			}
		}
		return false;
	}

	public boolean recordVideoForApiBelow21(ValueCallback<Uri> callback, String acceptType,
			Activity activity) {
		if (acceptType != null && acceptType.contains("video")) {
			callbackBelow21 = callback;
			recordVideo(activity);
			return true;
		}
		return false;
	}

	/**
	 * Records a short video with the front camera.
	 */
	public void recordVideo(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
		activity.startActivityForResult(intent, VIDEO_REQUEST);
	}

	/**
	 * Hands the recorded video (or nothing, when cancelled) to the page; false for other results.
	 */
	public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != VIDEO_REQUEST) {
			return false;
		}
		Uri uri = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
		if (callback21 != null) {
			callback21.onReceiveValue(uri == null ? null : new Uri[] {uri});
			callback21 = null;
		}
		if (callbackBelow21 != null) {
			callbackBelow21.onReceiveValue(uri);
			callbackBelow21 = null;
		}
		return true;
	}
}
