/*
 * Shows a web page in an activity. The title and URL arrive as intent extras, and if the network
 * is up the WebView is configured and the URL loaded. Page start and finish toggle a progress
 * container, which the user can dismiss with its close icon or the back key. That cancel flag then
 * keeps the container hidden for later loads. Otherwise the back key walks the WebView history
 * before falling back to the activity's default.
 */
package com.velralio.payment.dialogutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;

@SuppressLint("SetJavaScriptEnabled")
public class PaymentWebViewActivity extends BaseNetActivity<IResponse<?>> {
	private ImageView go_back_but;
	private TextView title_text;
	private String title;
	private String url;
	private Intent intent;
	private WebView webview_content;
	private LinearLayout ll_progressbar_container;
	private ImageView close_progressbar;
	/** 是否取消了加载 */
	private boolean isCancle = false;
	@Override
	protected void initContentView() {
		setContentView(R.layout.pm_payment_webview_activity);
	}
	@Override
	protected void initViewByLocalData() {
		// getIntentData also looks up the views, so it must run before initWebView and
		// showWebContent touch webview_content.
		getIntentData();
		// Without network nothing is configured or loaded, though the header title is already set.
		if (checkNetworkAvaialbe()) {
			initWebView();
			showWebContent();
		}
	}

	private void getIntentData() {
		intent=getIntent();
		title=intent.getStringExtra("title");
		url=intent.getStringExtra("url");
		go_back_but = (ImageView) findViewById(R.id.common_head_back);
		// The activity itself handles clicks, and onClick tells the two views apart by id.
		go_back_but.setOnClickListener(this);
		title_text=(TextView)findViewById(R.id.payment_head_title);
		title_text.setText(title);
		webview_content=(WebView)findViewById(R.id.webview_content);
		ll_progressbar_container=(LinearLayout)findViewById(R.id.ll_progressbar_container);
		close_progressbar=(ImageView)findViewById(R.id.close_progressbar);
		close_progressbar.setOnClickListener(this);
	}

	@SuppressLint("NewApi") public void initWebView(){
		try {
			WebSettings settings = webview_content.getSettings();
			settings.setAllowFileAccess(false);

			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);

			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

			settings.setSavePassword(false);
			settings.setJavaScriptEnabled(true);
			settings.setDefaultTextEncodingName("utf-8");

			webview_content.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					// Every link is loaded in this same WebView, and returning true keeps the
					// system from handing it to another app.
					return true;
				}

				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					switchProgressBar(true);
				};

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					switchProgressBar(false);
				};
			});
			webview_content.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					// Page progress runs 0 to 100 and the window progress scale 0 to 10000, so 45
					// becomes 4500.
					getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);
					super.onProgressChanged(view, progress);
				};
			});
		} catch (Exception e) {
			// Any setup failure is only printed, and the settings and clients after the failing
			// call stay unset.
			e.printStackTrace();
		}
	}

	public void showWebContent() {
		// A null or empty URL loads nothing.
		if (!TextUtils.isEmpty(url))
			webview_content.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// While the bar is showing, back only sets the cancel flag and hides the bar, and the
		// activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && ll_progressbar_container.getVisibility() == View.VISIBLE) {
			// 取消加载网页
			isCancle = true;
			switchProgressBar(false);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && webview_content.canGoBack()) {
			webview_content.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==R.id.common_head_back) {
			back();
		}else if(id==R.id.close_progressbar){
			isCancle = true;
			switchProgressBar(false);
		}

	}

	public void switchProgressBar(boolean flag) {
		if (flag) {
			if (!isCancle) {
				ll_progressbar_container.setVisibility(View.VISIBLE);
			}
		} else {
			// INVISIBLE keeps the container's space in the layout.
			ll_progressbar_container.setVisibility(View.INVISIBLE);
		}
	}

}
