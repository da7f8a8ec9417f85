/*
 * Shows a web page passed in the "url" extra inside a full-screen WebView, with JavaScript on,
 * caching off and a JavaScript bridge named "ElongApp". When an AdImageInfo extra is present, a
 * share button is added to the header. initContentView sets the layout and share button, and
 * onCreate then configures the WebView, which it finds in that layout. The back key steps back
 * through the page history before it leaves the screen. On destroy the WebView is torn down and
 * every cookie is removed.
 */
package com.velralio.android.youfang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.youfang.share.ShareDialogBuilder;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.web.JavaScriptInterface;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;

import java.util.HashMap;
import java.util.Map;

/**
 *            广告页面，加载可跳转的普通页面
 */
public class AdsActivity extends BaseVolleyActivity<IResponse<?>> {
	/**
	 * destroyWebView compares TAG with the runtime simple class name, so the teardown only runs
	 * while this value equals that name.
	 */
	String TAG = "AdsActivity";
	
	private String url;
	private WebView webView;
	Map<String, String> urlParams;
	private Animation backAnimation = null;

	
	boolean active = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			backAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		}catch ( Exception e){
			Log.d(TAG, "Exception to get push_right_out Animation : " + e.toString());
		}
		initWebView();
	}

	/**
	 * Set once onDestroy has passed the base class teardown.
	 */
	boolean destroyed;

	
	private void initWebView(){
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			url = "";
		} else {
			url = url + (url.contains("?") ? "&" : "?") + "versionName=" + CityIdResolver.getVersionName((Context) this) + "&channel=eroom";
		}
		
		webView = (WebView) findViewById(R.id.webView_ads);
		webView.loadUrl(url);
		
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setDownloadListener(new AdsDownloadListener(this));
		JavaScriptInterface myJavaScriptInterface = new JavaScriptInterface(webView,this);
		// Scripts in the loaded page reach JavaScriptInterface under the name "ElongApp".
		webView.addJavascriptInterface(myJavaScriptInterface, "ElongApp");
	}

	private WebViewClient webViewClient = new AdsWebViewClient(AdsActivity.this);
	
	@Override
	protected void initContentView() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_ads_activity);
		loadAdInfo();
	}
	
	private void loadAdInfo(){
		Intent intent = getIntent();
		AdImageInfo adImageInfo = (AdImageInfo) intent.getSerializableExtra("AdImageInfo");

		// Empty fields are replaced with "" so the header title and the share dialog get text
		// rather than null.
		if(CityIdResolver.isNull(adImageInfo) == false){
			if(TextUtils.isEmpty(adImageInfo.title))
				adImageInfo.title = "";
			if(TextUtils.isEmpty(adImageInfo.url))
				adImageInfo.url = "";
			if(TextUtils.isEmpty(adImageInfo.description))
				adImageInfo.description = "";
			setHeaderTitle(adImageInfo.title);
			ImageView share = (ImageView)findViewById(R.id.common_search);
			share.setImageResource(R.drawable.icon_btn_share);
			share.setVisibility(View.VISIBLE);
			share.setOnClickListener(new AdsInfoClickListener(this, adImageInfo));
		}
	}

	private void showShareDialog(AdImageInfo adImageInfo) {
		ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(this);
		shareDialogBuilder.setTitle(adImageInfo.title).setDescription(adImageInfo.description).setUrl(adImageInfo.url)
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.setOnShareListener(new AdsShareCallback(this, adImageInfo)).show();
	}
	


	/**
	 * parse url?key=value&...
	 */
	public  Map<String, String> parseUrlParams(String urlRequest) {
		Map<String, String> urlParams = new HashMap<String,String>();
		String getParams = extractQuery(urlRequest);
		if(getParams != null){
			String[] subParam = getParams.split("[&]");
			int i = 0;
			for (String urlParam : subParam) {
				String[] kv = urlParam.split("[=]");
				if (kv.length > 1) {
					Log.d(TAG, "urlRequest key[" + i + "] = " + kv[0]
							+ ", value = " + kv[1]);
					urlParams.put(kv[0], kv[1]);
					i++;
				}else if(!"".equals(kv[0])){
					urlParams.put(kv[0], "");
					Log.d(TAG, "urlRequest key[" + i + "] = " + kv[0]
							+ ", value = ");
					i++;
				}
			}
		}
		
		return urlParams;
	}

	private String extractQuery(String urlRequest) {
		String value = urlRequest.trim();

		// Returns the text after the first '?' up to any second '?'. A URL with no '?' gives null,
		// and so does "p?", because split drops the trailing empty piece.
		String[] kv = value.split("[?]");
		if (value.length() > 1 && kv.length > 1 && kv[1] != null) {
			return kv[1];
		}
		return null;
	}
	
	@Override
	public void back() {
		dismissDialogs();
		super.back();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean go = true;
		// Only the first press of the back key while the page has history is handled here: it goes
		// back one page, plays the slide-out animation if it loaded, and consumes the key. Any
		// other key goes to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && event.getRepeatCount() == 0) {
			webView.goBack();
			if (backAnimation != null)
				webView.setAnimation(backAnimation);
			go = true;
		}else{
			go =  super.onKeyDown(keyCode, event);
		}
		return go;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			// Request code 8 reopens apartment details, but only for an OK result and only when
			// the user is now logged in.
			case 8:
				if (User.getInstance().isLogin()) {
					gotoApartmentDetails();
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		releaseResources();
		webView = null;
	}
	
	final void gotoApartmentDetails() {
		// Nothing opens while urlParams is null.
		if(urlParams != null){
			Intent i = new Intent(this, ApartmentDetailsActivity.class);
			// houseId stays 0 when "id" is missing, empty or not a number. For example, "12a"
			// throws NumberFormatException, which is logged, and 0 is sent as "ApartmentId".
			Long houseId = 0L;
			if (urlParams.containsKey("id") && !TextUtils.isEmpty(urlParams.get("id"))) {
				try {
					houseId = Long.parseLong(urlParams.get("id"));
				} catch (Exception e) {
					Log.d(TAG, "gotoApartmentDetailsActivity e : " + e.toString());
				}
			}
			Log.d(TAG, "shouldOverrideUrlLoading houseId = " + houseId);
			i.putExtra("ApartmentId", houseId);
			startActivity(i);
		}
	}
	
	private void releaseResources () {
		destroyWebView();		
	}
	

	private void destroyWebView () {
		String now = getClass().getSimpleName().toString();
	    // A subclass whose simple name differs from TAG skips this teardown. Child views and
	    // history are cleared before destroy() is called.
	    if (webView != null && TAG.equals(now)) {
	        webView.removeAllViews();
	        webView.clearHistory();

	        clearCookies(this);

	        webView.destroy();
	    }		
	}

	private void clearCookies(Context context) {
	    if (context != null) {
	        // The sync manager is created for this context before the cookie store is touched.
	        CookieSyncManager.createInstance(context);
	        if (CookieManager.getInstance() != null) {
	            // removeAllCookie empties the app-wide cookie store, not only the cookies of this
	            // page.
	            CookieManager.getInstance().removeAllCookie();
	        }
	    }
	}
	
}
