/*
 * Shows a promotional web page in a WebView, taken from the "url" intent extra, and turns certain
 * links the page opens into native screens or a share dialog. initData sets up the WebView, fills
 * in share defaults, keeps the launch URL's ifId as a fallback, tags the URL with version and
 * channel, and loads it. shouldOverrideUrlLoading parses each link into mMapRequest, and the jump,
 * detail, list and setIf methods then read that shared map, so they only run after it is set. The
 * back key steps through web history first, and onDestroy clears cookies and tears the WebView
 * down.
 */
package com.velralio.android.specialhouse.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.share.ShareBuilder;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.HomeActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class AdsActivity extends BaseMvpActivity {

    /**
     * Values of a jump link's page_name parameter that toActivity maps to screens; any other value
     * is ignored.
     */
    public static final String PAGE_NAME_FOR_HOME = "eroomHome";

    public static final String PAGE_NAME_FOR_LIST = "eroomList";

    public static final String PAGE_NAME_FOR_DETAIL = "eroomDetail";

    public static final String PAGE_NAME_FOR_ORDER_LIST = "eroomTOrderList";

    public static final String PAGE_NAME_FOR_ORDER_DETAIL = "eroomTOrderDetail";

    public static final String PAGE_NAME_FOR_LANDLORD_ORDER_DETAIL = "eroomToLandlordOrderDetail";

    @BindView(R.color.material_grey_850)
    RelativeLayout actionBarLayout;

    private String TAG = "AdsActivity";

    /**
     * True until the first onPageStarted, so the loading indicator is shown once, not again on
     * later page loads.
     */
    private boolean isStartLoad = true;

    @BindView(R.color.cmbkb_sbc_header_text)
    TextView titleTextView;

    @BindView(R.color.cmbkb_category_text_color)
    WebView mWebView;

    @BindView(R.color.cmbkb_category_vertival_line)
    ProgressBar mProgressbar;

    /**
     * Share data used when a share link lacks any of its four parameters; initAdImageInfo fills it
     * in.
     */
    private AdImageInfo mAdImageInfo;

    /**
     * Query parameters of the most recently intercepted link, parsed after URL decoding; null
     * until the first interception.
     */
    private Map<String, String> mMapRequest;

    /**
     * ifId from the launch URL, used by setIf when a link carries no ifId of its own.
     */
    private String globalIf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_ads_activity);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The WebView is set up before anything is loaded, so clients and settings apply to the
        // first page.
        initWebView();
        // 加载活动地址
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded, and mAdImageInfo and globalIf stay null.
        if (!TextUtils.isEmpty(url)) {
            initAdImageInfo(url);
            initIf(url);
            // The separator depends on an existing query, so "/promo?id=5" becomes
            // "/promo?id=5&versionName=..." while "/promo" becomes "/promo?versionName=...". The
            // channel value depends on YouFangUtils.isPlugin().
            url = url + (url.contains("?") ? "&" : "?") + "versionName=" + YouFangUtils.getVersionName(this) + "&channel="
                    + (YouFangUtils.isPlugin() ? "elongtrunk" : "eroom");
            mWebView.loadUrl(url);
        }


    }

    private void initIf(String url) {
        // Reads ifId from the raw launch URL; if the parameter is absent, globalIf stays null.
        Map<String, String> maps = YouFangUtils.parseUrlRequest(url);
        globalIf = maps.get("ifId");
    }

    private void initWebView() {
        setSupportLocalStorage();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        // Downloads are not handled in the page; the link is handed to whatever app takes an
        // ACTION_VIEW intent for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    private void setSupportZoom(boolean is) {
        // Guarded because page callbacks may arrive while mWebView is null.
        if (mWebView != null)
            mWebView.getSettings().setSupportZoom(is);
    }

    private void setSupportLocalStorage() {
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode only exists from API 21, so older versions keep their default.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void initAdImageInfo(String url) {
        // A passed AdImageInfo is used as given; only its empty title, url or description are then
        // filled with defaults. imageUrl gets no default.
        mAdImageInfo = (AdImageInfo) getIntent().getSerializableExtra("AdImageInfo");
        // 若Intent中未传递title或descripton，添加默认的值
        if (mAdImageInfo == null) {
            mAdImageInfo = new AdImageInfo();
            mAdImageInfo.title = getString(com.velralio.android.specialhouse.customer.R.string.app_name);
            mAdImageInfo.url = url;
            mAdImageInfo.description = getString(com.velralio.android.specialhouse.customer.R.string.default_share_content);
        }
        if (TextUtils.isEmpty(mAdImageInfo.title)) {
            mAdImageInfo.title = getString(com.velralio.android.specialhouse.customer.R.string.app_name);
        }
        if (TextUtils.isEmpty(mAdImageInfo.url)) {
            mAdImageInfo.url = url;
        }
        if (TextUtils.isEmpty(mAdImageInfo.description)) {
            mAdImageInfo.description = getString(com.velralio.android.specialhouse.customer.R.string.default_share_content);
        }
    }

    @OnClick(2131427410)
    void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(2131427577)
    void share() {
        // Posting runs the JavaScript call on the WebView's own thread; the page's
        // initAppShareText function receives it.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:initAppShareText()");
            }
        });
    }

    private void share(final String title, final String contentText, final String url, final String imgUrl) {
        // Email and SMS targets are turned off; the moments listener returns a JSON object with
        // imgId, title, link, desc and imageUrl built from the same four arguments.
        new ShareBuilder(this).setTitle(title).setContent(contentText).setUrl(url).setImageUrl(imgUrl)
                .setSupportShareToEmail(false).setSupportShareToSms(false)
                .setSharedContentListener(new ShareBuilder.SharedToMomentsUseURLContentListener() {
                    @Override
                    public String getSharedContent() {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imgId", com.velralio.android.specialhouse.customer.R.drawable.icon_share_weixin_lancher);
                        jsonObject.put("title", title);
                        jsonObject.put("link", url);
                        jsonObject.put("desc", contentText);
                        jsonObject.put("imageUrl", imgUrl);
                        return jsonObject.toJSONString();
                    }
                }).show();
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The indicator is hidden when progress reports 60; onPageFinished and onReceivedError
            // hide it as well.
            if (newProgress == 60) {
                hideLoading();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The header title follows the title of each loaded page.
            titleTextView.setText(title);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every handled link returns true, so the WebView does not load it on its own; only
            // the decode-failure path returns the default result.
            boolean result = true;
            String originalUrl = url;
            try {
                // Decoding comes first so that encoded links match the checks below and give plain
                // parameter values; an invalid percent-escape throws IllegalArgumentException.
                url = URLDecoder.decode(url, "UTF-8");
                url = url.trim();
                // Stored in the shared field because toActivity, toDetailActivity and setIf read
                // it after this method chooses a branch.
                mMapRequest = YouFangUtils.parseUrlRequest(url);
                // The checks run in order and the first matching substring wins.
                if (url.contains("m.velralio.com/hotel/detail")) {// m.elong.com详情页
                    toDetailActivity();
                } else if (url.contains("m.velralio.com/hotel/0101/nlist")
                        || url.contains("m.velralio.com/hotel/goback")) {// 返回键
                    AdsActivity.super.onBackPressed();
                } else if (url.contains("eroomh5://eroom.velralio.com/share/share")) {// 分享
                    String title = mMapRequest.get("title");
                    String content = mMapRequest.get("content");
                    String toUrl = mMapRequest.get("url");
                    String imageUrl = mMapRequest.get("imageUrl");
                    // If any one of the four parameters is missing, the whole share uses the
                    // mAdImageInfo values, not a mix of the two.
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(toUrl)
                            || TextUtils.isEmpty(imageUrl)) {
                        share(mAdImageInfo.title, mAdImageInfo.description, mAdImageInfo.url, mAdImageInfo.imageUrl);
                    } else {
                        share(title, content, toUrl, imageUrl);
                    }
                } else if (url.contains("eroomh5://eroom.velralio.com/page_jump/jump")) {
                    toActivity();
                } else {
                    // Unmatched links are loaded in this WebView using the undecoded form, so
                    // their encoding is kept.
                    view.loadUrl(originalUrl);
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                // The default result is computed with the url value reached before the exception.
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Zoom is off while a page loads and back on after onPageFinished.
            setSupportZoom(false);
            if (isStartLoad) {
                showLoading();
                isStartLoad = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            super.onPageFinished(view, url);
            setSupportZoom(true);
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Failures from hiding the indicator are only printed, so error handling can't crash
            // the page.
            try {
                hideLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void toActivity() {
        // Does nothing when no link has been parsed yet or page_name is missing or empty; this
        // check also keeps the target methods from seeing a null map.
        if (mMapRequest != null && mMapRequest.containsKey("page_name")
                && !TextUtils.isEmpty(mMapRequest.get("page_name"))) {
            String pageName = mMapRequest.get("page_name");
            switch (pageName) {
                case PAGE_NAME_FOR_HOME:
                    toHomeActivity();
                    break;
                case PAGE_NAME_FOR_LIST:
                    toProductListActivity();
                    break;
                case PAGE_NAME_FOR_DETAIL:
                    toDetailActivity();
                    break;
                case PAGE_NAME_FOR_ORDER_LIST:
                    toOrderListActivity();
                    break;
                case PAGE_NAME_FOR_ORDER_DETAIL:
                    toOrderDetailActivity();
                    break;
                case PAGE_NAME_FOR_LANDLORD_ORDER_DETAIL:
                    toLandlordOrderDetailActivity();
                    break;
                default:
                    break;
            }
        }
    }

    private void toOrderDetailActivity() {
        // The target is named by class inside IntentAction.PACKAGE_NAME, not by a class reference.
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity");
        Intent orderDetailIntent = new Intent();
        orderDetailIntent.setComponent(cn);

        // Without a non-empty GorderId nothing is started; the value is passed under the extra key
        // "mGorderId".
        if (mMapRequest.containsKey("GorderId") && !TextUtils.isEmpty(mMapRequest.get("GorderId"))) {
            String GorderId = mMapRequest.get("GorderId");
            orderDetailIntent.putExtra("mGorderId", GorderId);
            startActivity(orderDetailIntent);
        }
    }

    private void toOrderListActivity() {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity");
        Intent orderListIntent = new Intent();
        orderListIntent.setComponent(cn);
        startActivity(orderListIntent);
    }

    private void toDetailActivity() {
        try {
            // Any parse failure is caught below, so a bad id such as "12a" makes Long.parseLong
            // throw and no screen opens.
            if (mMapRequest != null ) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                // With no id the detail screen gets HouseId 0.
                Long houseId = 0L;
                String id = mMapRequest.get("id");
                if(!TextUtils.isEmpty(id)){
                    houseId = Long.parseLong(id);
                }
                intent.putExtra("HouseId", houseId);
                String mHotelId = "-1";
                String isAggregation = mMapRequest.get("isAggregation");
                // isAggregation "1" sends MHotelId "" and any other value sends "-1"; the id "123"
                // becomes HouseId 123L.
                if(!TextUtils.isEmpty(isAggregation) && isAggregation.equals("1")){
                    mHotelId = "";
                }
                intent.putExtra("MHotelId", mHotelId);
                setIf();
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toProductListActivity() {
        // This jump reads "city_name", unlike toHomeActivity, which reads "cityName".
        String CityId = "";
        String CityName = "";
        if (mMapRequest.containsKey("city_name") && !TextUtils.isEmpty(mMapRequest.get("city_name"))) {
            CityName = mMapRequest.get("city_name");
        }
        if (mMapRequest.containsKey("cityId") && !TextUtils.isEmpty(mMapRequest.get("cityId"))) {
            CityId = mMapRequest.get("cityId");
        }
        // 若城市信息为空，不做跳转
        if (TextUtils.isEmpty(CityId) || TextUtils.isEmpty(CityName)) {
            // Returns before setIf, so a list jump missing a city records no ifId.
            return;
        }
        setIf();
        // The city is saved as the last chosen city before the list opens with the same values.
        CustomerUtils.saveLastCityToSP(this, new CachedCity(CityId, CityName));
        Intent listIntent = new Intent(this, ProductListActivity.class);
        listIntent.putExtra("CityId", CityId);
        listIntent.putExtra("CityName", CityName);
        startActivity(listIntent);
    }

    private void setIf() {
        // The link's own ifId takes precedence, and globalIf is used only when it is empty; if
        // both are empty nothing is reported.
        String ifId = mMapRequest.get("ifId");
        if (!TextUtils.isEmpty(ifId)) {
            EventReportTools.setIf(ifId);
        } else if (!TextUtils.isEmpty(globalIf)) {
            EventReportTools.setIf(globalIf);
        }
    }

    private void toHomeActivity() {
        Intent homeIntent;
        // In plugin mode HomeActivity is opened directly; otherwise the tab home screen is opened
        // by its component name.
        if (YouFangUtils.isPlugin()) {
            homeIntent = new Intent(this, HomeActivity.class);
        } else {
            homeIntent = new Intent();
            homeIntent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.TabHomeActivity"));
        }

        String cityId = "";
        String cityName = "";
        if (mMapRequest.containsKey("cityName")) {
            cityName = mMapRequest.get("cityName");
        }

        if (mMapRequest.containsKey("cityId")) {
            cityId = mMapRequest.get("cityId");
        }

        // The city is saved only when both values are present, but the home screen opens either
        // way.
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
            CustomerUtils.saveLastCityToSP(this, new CachedCity(cityId, cityName));
        }
        startActivity(homeIntent);

    }

    private void toLandlordOrderDetailActivity() {
        ComponentName cn = new ComponentName(IntentAction.PACKAGE_NAME,
                "com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity");
        Intent orderDetailIntent = new Intent();
        orderDetailIntent.setComponent(cn);

        // Same rule as toOrderDetailActivity: with no GorderId the screen does not open.
        if (mMapRequest.containsKey("GorderId") && !TextUtils.isEmpty(mMapRequest.get("GorderId"))) {
            String GorderId = mMapRequest.get("GorderId");
            orderDetailIntent.putExtra("mGorderId", GorderId);
            startActivity(orderDetailIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks web history first, and repeated key events while held are passed on,
        // so a held key does not keep stepping back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack() && event.getRepeatCount() == 0) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cookies are cleared first, so sessions from the page do not carry over to later
        // WebViews.
        clearCookie();
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            ViewParent parent = mWebView.getParent();
            // The WebView is detached from its parent before stopLoading and destroy, and destroy
            // comes last because the WebView can't be used after it.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.destroy();
        }

        super.onDestroy();
    }

    private void clearCookie() {
        try {
            // The sync manager instance is created before CookieManager is used.
            CookieSyncManager.createInstance(getApplicationContext());
            if (CookieManager.getInstance() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop the async removeAllCookies is used with no callback; older
                    // versions use the removeAllCookie call.
                    CookieManager.getInstance().removeAllCookies(null);
                } else {
                    CookieManager.getInstance().removeAllCookie();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The page has no presenter, so the base activity receives null.
        return null;
    }
}
