/*
 * Shows a rules or agreement page in a WebView, choosing the title and the page address from the
 * integer "WebType" extra; the back button closes the screen.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class LodgerRulesActivity extends BaseMvpActivity {

    @BindView(R.id.webview_rules)
    WebView webviewRules;
    @BindView(R.id.common_head_title)
    TextView headView;
    private int WebType;

    @OnClick(R.id.common_head_back)
    void onClickBack() {
        super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Code for the service-agreement page; the other recognised codes (1, 2 and 1000) are written
     * inline below.
     */
    final static int ELONG_SERVICE_AGREE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lodger_rules);
        ButterKnife.bind(this);
        // The lodger-rules title is set first, so a missing or unknown WebType keeps this title
        // while the WebView loads nothing.
        headView.setText(R.string.lodger_rules);
        // Defaults to -1 when the extra is missing, which matches none of the branches below.
        WebType = getIntent().getIntExtra("WebType", -1);
        // The checks are separate ifs, but a single value can match at most one of them.
        if (WebType == ELONG_SERVICE_AGREE) {
            headView.setText(R.string.elong_service_agreement);
            webviewRules.loadUrl("https://cdn.example/promotions/apartment/2016/doc/new/eroom_server_protocol.html");
        }
        if (WebType == 1) {
            headView.setText(R.string.lodger_rules);
            webviewRules.loadUrl("https://cdn.example/promotions/apartment/2016/doc/new/rule_tenant.html");
        }
        if (WebType == 2) {
            headView.setText(R.string.landlord_rules);
            webviewRules.loadUrl("https://cdn.example/promotions/apartment/2016/doc/new/rule_landlord.html");
        }
        if (WebType == 1000) {
            // This title is a literal string rather than a resource, unlike the other branches.
            headView.setText("房东群");
            webviewRules.loadUrl("https://campaign.example/apartment/h5activity/landlord.html");
        }
    }
}
