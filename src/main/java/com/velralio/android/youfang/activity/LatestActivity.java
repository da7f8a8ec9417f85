/*
 * Shows a titled page that loads a fixed web address in a WebView. JavaScript is enabled, cached
 * content is preferred over the network, and the page's own web and chrome clients are attached.
 */
package com.velralio.android.youfang.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;

public class LatestActivity extends BaseVolleyActivity<IResponse<?>> {
    private WebView webView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_latest_activity);
        setHeader("最新活动");
        webView = (WebView) findViewById(R.id.webView_latest_act);
        String httpUrl = "http://www.travel-site.example";
        webView.loadUrl(httpUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when none exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new LatestWebViewClient(this));
        webView.setWebChromeClient(new LatestWebChromeClient(this));
    }

}
