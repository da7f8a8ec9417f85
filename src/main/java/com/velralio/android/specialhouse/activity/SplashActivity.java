/*
 * Splash screen that asks for any missing storage, location and phone-state permissions, then
 * opens either the customer or the landlord home screen. onCreate gathers only the permission
 * groups not yet held, with one combined prompt, and either requests them or goes straight to
 * goNext. Results reach ElongPermissions through onRequestPermissionsResult, and it calls back
 * onPermissionsGranted or onPermissionsDenied. goNext registers a listener on the shared
 * CheckLoginState singleton and then starts the check. The listener posts a two-second delayed
 * launch, which onDestroy cancels along with the listener.
 */
package com.velralio.android.specialhouse.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.velralio.android.specialhouse.CheckLoginState;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.apkonly.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.AppActiveHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:黄屏页面<br>
 * <p/>
 */
public class SplashActivity extends BaseMvpActivity implements ElongPermissions.PermissionCallbacks {
    public final static String TAG = SplashActivity.class.getSimpleName();
    private static final int REQ_CODE_PERMISSION = 123;
    /**
     * Created with the activity so the delayed navigation can be posted from the login callback
     * and removed in onDestroy.
     */
    private Handler handler = new Handler();
    private final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private final String[] PERMISSION_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Holds only the permissions found missing in onCreate, so later checks ask about exactly the
     * set that was requested.
     */
    private String[] neededPermissionArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.act_splash);

        // One prompt sentence and one permission group are appended per missing group; if only
        // location is missing, the prompt holds one sentence and the list holds two permissions.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> neededPermissionList = new ArrayList<>();
        if (!ElongPermissions.hasPermissions(this, PERMISSION_STORAGE)) {
            stringBuilder.append("允许程猫民宿访问您设备上的照片、媒体内容和文件吗？");
            neededPermissionList.addAll(Arrays.asList(PERMISSION_STORAGE));
        }
        if (!ElongPermissions.hasPermissions(this, PERMISSION_LOCATION)) {
            stringBuilder.append("允许程猫民宿获取此设备的位置信息吗？");
            neededPermissionList.addAll(Arrays.asList(PERMISSION_LOCATION));
        }
        if (!ElongPermissions.hasPermissions(this, PERMISSION_PHONE_STATE)) {
            stringBuilder.append("允许程猫民宿拨打电话和管理通话吗？");
            neededPermissionList.addAll(Arrays.asList(PERMISSION_PHONE_STATE));
        }
        // With nothing missing this is an empty array, so isNotEmpty fails and the flow skips the
        // request and calls goNext directly.
        neededPermissionArray = neededPermissionList.toArray(new String[0]);
        if (CollectionUtil.isNotEmpty(neededPermissionArray)) {
            ElongPermissions.requestPermissions(this, stringBuilder.toString(), REQ_CODE_PERMISSION, neededPermissionArray);
        } else {
            goNext();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to ElongPermissions, which reports back through
        // onPermissionsGranted or onPermissionsDenied on this activity.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        MsLog.d(TAG, "onPermissionsGranted" + Arrays.toString(perms.toArray()));
        // perms may be only part of the request, so navigation waits until every permission in
        // neededPermissionArray is held.
        if (ElongPermissions.hasPermissions(this, neededPermissionArray)) {
            goNext();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        MsLog.d(TAG, "onPermissionsDenied" + Arrays.toString(perms.toArray()));
        // A denial does not block startup; the app moves on without the refused permissions.
        goNext();
    }

    private void goNext() {
        if (isNewVersion()) {
            requestAppActive();
            Intent intent = new Intent(SplashActivity.this, ProductTourActivity.class);
            intent.putExtra("isCustomer", true);
            startActivity(intent);
            // Saves the running version code under "versionCode" in the "minsu_common_sp_data"
            // preferences.
            PreferencesUtil.getInstance(SplashActivity.this, "minsu_common_sp_data").putInt("versionCode", YouFangUtils.getVersionCode(this));
            finish();
        } else {
            // The listener is installed before check() is called, so a result delivered during the
            // check still has a receiver.
            CheckLoginState.getInstance().setListener(new CheckLoginState.LoginStateListener() {
                // Stays true when the login state is invalid, so a user who is not logged in is
                // sent to the customer home.
                boolean isCustomer = true;

                @Override
                public void onLoginState(boolean isValid) {
                    if (isValid) {
                        isCustomer = Account.getInstance().currentIsCustomer();
                    }
                    // Keeps the splash visible for 2000 ms before leaving; onDestroy removes this
                    // runnable if the activity goes away first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The target activity is chosen by class name and resolved with
                            // IntentAction.PACKAGE_NAME through an explicit ComponentName.
                            String className = isCustomer ? "com.velralio.android.specialhouse.activity.TabHomeActivity"
                                    : "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity";
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, className));
                            startActivity(intent);
                            finish();
                        }
                    }, 2000);
                }
            });
            CheckLoginState.getInstance().check();
        }
    }

    protected void initStatusBar() {
        // From API 19 the status bar is made translucent; older versions hide it with full-screen
        // mode.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private boolean isNewVersion() {
        return false;
    }

    private void requestAppActive() {
        new AppActiveHandler().execute();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed launch and detaches this activity from the singleton before
        // teardown, so neither can start a screen from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        CheckLoginState.getInstance().setListener(null);
        super.onDestroy();
    }
}
