/*
 * Hosts the home screen: it inflates the layout, binds views, initialises Account, adds a
 * HomeFragment into the content container and logs two values read from other modules. Debug
 * buttons pass an index to Config.toggleServerUrl, and the back image closes the activity.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R2;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;

public class HomeActivity extends FragmentActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.ll_debug)
    public LinearLayout llDebug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.ms_act_new_home);

        // Binding must follow setContentView, since it looks up views in the inflated layout;
        // before it, ivBack is null and the listener call below would throw.
        ButterKnife.bind(this);

        Account.init(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        HomeFragment fragment = new HomeFragment();
        transaction.add(com.velralio.android.specialhouse.customer.R.id.ll_content, fragment);
        // commit schedules the transaction to run later, so the fragment is not attached yet when
        // the log lines below run.
        transaction.commit();

        Log.d("HomeActivity", "module-constant package_name = " + IntentAction.PACKAGE_NAME);
        Log.d("HomeActivity", "module-utils is_plugin = " + YouFangUtils.isPlugin());
    }

    /**
     * The three server buttons differ only in the index they pass, 0, 1 or 2; what each index
     * selects is decided inside Config.
     */
    @OnClick(R.id.btn_server_test)
    public void onTestClick() {
        Config.toggleServerUrl(getApplicationContext(), 0);
    }

    @OnClick(R.id.btn_server_grey)
    public void onGreyClick() {
        Config.toggleServerUrl(getApplicationContext(), 1);
    }

    @OnClick(R.id.btn_server_online)
    public void onOnlineClick() {
        Config.toggleServerUrl(getApplicationContext(), 2);
    }
}
