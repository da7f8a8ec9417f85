/*
 * Shows a hotel's position on a map page that is bundled in the app assets and loaded into a
 * WebView. The hotel name and coordinates come from Intent extras and are exposed to the page's
 * scripts through an object named "android". The observer callbacks show a loading dialog while
 * the page loads, hide it when loading finishes or fails, and toggle an error view. Once the page
 * has finished, the page's centerAt function is called with the coordinates.
 */
package com.velralio.activity.hotel.global;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;
import com.dp.android.ui.CustomDialogBuilder;
import com.dp.android.web.WebViewClientImpl;
import com.dp.android.web.WebViewObserver;
import com.velralio.utils.NetUtils;

public class GlobalHotelDetailMapActivity extends BaseActivity implements WebViewObserver {

	/**
	 * Becomes true on the first finished page; it decides whether cancelling the loading dialog
	 * also leaves the screen.
	 */
	private boolean m_hasPage;
	private double m_longitute = 0;
	private double m_latitude = 0;
	private String m_hotelName = null;

	private final String TAG = "WebViewActivity";

	WebView m_webwiew;

	CustomDialogBuilder m_loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_hasPage = false;

		Intent intent = getIntent();

		m_hotelName = intent.getStringExtra("hotel_name");
		// A missing coordinate defaults to 0.
		m_longitute = intent.getDoubleExtra("longitude", 0);
		m_latitude = intent.getDoubleExtra("latitude", 0);

		setHeader(m_hotelName);

		m_webwiew = (WebView) findViewById(R.id.webview_view);

		if (NetUtils.isWap()) {
			m_webwiew.setHttpAuthUsernamePassword(NetUtils.getWapProxyIP(), "", "", "");
		}


		WebSettings setting = m_webwiew.getSettings();
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setJavaScriptEnabled(true);
		setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Uses cached content when it is available and goes to the network only otherwise.
		setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		m_webwiew.requestFocusFromTouch();

		WebViewClientImpl wc = new WebViewClientImpl(this, this, m_webwiew);

		m_webwiew.setWebChromeClient(new WebChromeClient());

		m_webwiew.setWebViewClient(wc);

		m_loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
		// The index runs from 0 to 9, so LOADINGDYNAMICTIPS needs at least ten entries.
		m_loadingDialog.setMessage(CustomDialogBuilder.LOADINGDYNAMICTIPS[(int) (Math.random() * 10)]);

		m_loadingDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				m_webwiew.stopLoading();
				// If the user cancels before any page has finished, the screen is closed instead
				// of being left blank.
				if (!m_hasPage) {
					back();
				}
			}
		});

		// The interface is added before loadUrl so the page can reach "android" from its first
		// load.
		m_webwiew.addJavascriptInterface(new JavaScriptInterface(), "android");
		m_webwiew.loadUrl("file:///android_asset/googlemap.html");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.need_webview);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		m_hasPage = true;

		if (m_loadingDialog != null && m_loadingDialog.isShowing()) {
			m_loadingDialog.dismiss();
		}


		if (!isFinishing() && m_webwiew != null) {
			// The latitude is passed first and the longitude second, both as quoted strings, and
			// the call is skipped when the activity is finishing.
			m_webwiew.loadUrl("javascript:centerAt(+'" + m_latitude + "','" + m_longitute + "')");
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (m_loadingDialog != null) {
			m_loadingDialog.show();
		}

		// A new load hides any error view left from an earlier failure.
		findViewById(R.id.webview_error).setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (m_loadingDialog != null && m_loadingDialog.isShowing()) {
			m_loadingDialog.dismiss();
		}


		findViewById(R.id.webview_error).setVisibility(View.VISIBLE);

	}

	private class JavaScriptInterface {

		@JavascriptInterface
		public double getLatitude() {
			return m_latitude;
		}

		@JavascriptInterface
		public double getLongitude() {
			return m_longitute;
		}

		@JavascriptInterface
		public String getHotelName() {
			return m_hotelName;
		}
	}
}
