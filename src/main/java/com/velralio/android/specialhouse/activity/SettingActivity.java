/*
 * Settings screen: it shows or hides account-only rows by login state, mirrors the push and sound
 * preferences in two switches, checks the server for a newer app version, clears the image cache,
 * opens related screens and shares a download link. Switch toggles go to setPushServiceOnOrOff,
 * which sends a code of 0, 1 or 2 and, on success, writes the push and sound preferences. On
 * failure or with no network, renderPushSwitchWithLocal redraws the switches from those
 * preferences while mRenderingSwitch mutes the listeners. A manual check that finds a newer
 * version starts a permission chain, storage first and then package install, and isInstall records
 * which step is pending.
 */
package com.velralio.android.specialhouse.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.share.ShareBuilder;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PopupWindowUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.activity.ContactUsActivity;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.main.entity.GetMapiVersionInfoResp;
import com.velralio.android.youfang.mvp.data.repository.main.entity.SetPushServiceOnOrOff;
import com.velralio.android.youfang.mvp.data.repository.main.remote.GetMapiVersionHandler;
import com.velralio.android.youfang.mvp.data.repository.main.remote.PushSwitchHandler;
import com.velralio.android.youfang.mvp.presentation.ModifyPasswordActivity;
import com.velralio.android.youfang.mvp.presentation.ModifyPhoneNoActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends BaseMvpActivity implements ElongPermissions.PermissionCallbacks {
    private static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * Request code for both the storage and the install requests; the callbacks tell the two steps
     * apart by isInstall, not by this code.
     */
    private static final int REQ_CODE_PERMISSION = 333;
    /**
     * Request code used when showMsgDialog opens the system screen for installing from unknown
     * sources.
     */
    private static final int REQ_UNKNOWN_APP_SOURCES = 666;
    /**
     * Permissions asked for in the latest applyPermission call. It is reset to null at the start
     * of that call and then set to an array that may be empty; onPermissionsGranted checks it
     * again.
     */
    private String[] mNeedPermissionArray;
    private final String[] PERMISSION_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String[] PERMISSION_INSTALL_PACKAGES = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
    @BindView(R.id.switch_button)
    Switch pushSwitchButton;
    @BindView(R.id.sound_switch_button)
    Switch soundSwitchButton;
    @BindView(R.id.tv_clear_image_cache)
    TextView tvClearCache;
    @BindView(R.id.iv_new_version)
    ImageView ivNewVersion;
    @BindView(R.id.pb_clear_cache)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_modify_phone_no)
    TextView tv_modify_phone_no;
    @BindView(R.id.tv_modify_word)
    TextView tv_modify_word;
    /**
     * Main-thread handler that ends the cache-clear feedback after a delay; onDestroy empties its
     * queue.
     */
    private Handler handler = new Handler();
    /**
     * True only while renderPushSwitchWithLocal sets switch states, so the checked-change
     * listeners don't send those changes made in code to the server.
     */
    private boolean mRenderingSwitch;
    @BindView(R.id.ll_push_switch_bar)
    RelativeLayout llPushSwitch;
    @BindView(R.id.ll_sound_switch_bar)
    RelativeLayout llSoundSwitch;

    @OnClick(R.id.common_head_back)
    public void onClickBack(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        // Must run before the code below, which reads the bound view fields.
        ButterKnife.bind(SettingActivity.this);
        TextView tvTitle = (TextView) findViewById(R.id.common_head_title);
        tvTitle.setText(R.string.title_setting);
        // The phone and password rows apply only to a signed-in account.
        if(Account.getInstance().isLogin()){
            tv_modify_phone_no.setVisibility(View.VISIBLE);
            tv_modify_word.setVisibility(View.VISIBLE);
        }else {
            tv_modify_phone_no.setVisibility(View.GONE);
            tv_modify_word.setVisibility(View.GONE);
        }

        // Listeners are attached before renderPushSwitchWithLocal, but they ignore state changes
        // made while rendering. Checked sends 1 (push and sound on),
        // unchecked sends 0 (push off).
        pushSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mRenderingSwitch){
                    return;
                }
                // 开接收推送
                if(isChecked){
                    setPushServiceOnOrOff((byte)1);
                }else {
                    setPushServiceOnOrOff((byte)0);
                }
            }
        });
        // Checked sends 1 (push on, sound on) and unchecked sends 2 (push on, sound off). This
        // switch never sends 0, so it can't turn push off.
        soundSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mRenderingSwitch){
                    return;
                }
                if(isChecked){
                    setPushServiceOnOrOff((byte)1);
                }else {
                    setPushServiceOnOrOff((byte)2);
                }
            }
        });
        // Automatic check: no loading view, popup or toast. Only the new-version badge changes.
        checkVersion(true);
        // 渲染推送开关 选中状态和消息提醒开关
        renderPushSwitchWithLocal();
    }
    /**
     * Does nothing without network. Only a manual check (auto false) shows the loading view, but
     * both callbacks call hideLoading either way.
     */
    private void checkVersion(final boolean auto) {
        if (hasInternet()) {
            if(!auto){
                showLoading();
            }
            new GetMapiVersionHandler().execute(new BaseCallBack<GetMapiVersionInfoResp>() {
                @Override
                public void onSuccess(GetMapiVersionInfoResp response) {
                    hideLoading();
                    checkNewVersion(auto, response);
                }

                @Override
                public void onError(Exception e) {
                    hideLoading();
                }
            });
        }
    }
    /**
     * If the response has no version payload, nothing happens and the badge keeps its state.
     * Otherwise the check time is stored and an update counts only when the installed name, the
     * server version and the download URL are all non-empty and YouFangUtils.checkVersion(server,
     * installed) returns a positive value.
     */
    private void checkNewVersion(boolean auto, GetMapiVersionInfoResp versionInfo) {
        if(versionInfo.getMapiVersionInfoResp != null){
            // 保存检查版本的时间
            PreferencesUtil.getInstance(getApplicationContext(), "minsu_common_sp_data").putInt("checkVersionInfo", DateTimeUtils.getCurrentTs());
            String currentVersionName = YouFangUtils.getVersionName(YouFangApplication.getContext());
            final String versionName = versionInfo.getMapiVersionInfoResp.currentVersion;
            final String serverUrl = versionInfo.getMapiVersionInfoResp.downloadUrl;
            if ((!TextUtils.isEmpty(currentVersionName) && !TextUtils.isEmpty(versionName) &&
                    !TextUtils.isEmpty(serverUrl)) && YouFangUtils.checkVersion(versionName, currentVersionName) > 0) {
                List<String> whatNewArray = versionInfo.getMapiVersionInfoResp.whatsNews;
                StringBuffer sbWhatNew = new StringBuffer();
                if (whatNewArray != null) {
                    int length = whatNewArray.size();
                    // Entries are joined with no separator, e.g. ["Fix A", "Fix B"] becomes "Fix
                    // AFix B".
                    for (int i = 0; i < length; i++) {
                        sbWhatNew.append(whatNewArray.get(i));
                    }
                }
                final String whatsNew = sbWhatNew.toString();
                // Only a manual check shows the popup and starts the permission chain; the badge
                // is shown in both cases.
                if (!auto) {
                    PopupWindowUtils.popUpdateVersion(this, versionName, whatsNew, serverUrl);
                    // Starts the storage-then-install permission chain right after the popup is
                    // shown.
                    applyStoragePermission();
                }
                ivNewVersion.setVisibility(View.VISIBLE);
            } else {
                ivNewVersion.setVisibility(View.GONE);

                // Automatic checks stay silent when no update is found.
                if (!auto) {
                    showToast(R.string.update_not_need);
                }
            }
        }


    }
    /**
     * Sets both switches from PrefUtils while the listeners are muted. Signed out: both rows are
     * hidden and the switch states are not touched. Signed in with push off: the sound row is
     * hidden and push is unchecked. Signed in with push on: the sound row is shown and the sound
     * switch follows the sound preference.
     */
    private void renderPushSwitchWithLocal(){
        mRenderingSwitch = true;
        if(Account.getInstance().isLogin()){
            llPushSwitch.setVisibility(View.VISIBLE);
            // 开接收推送
            if(PrefUtils.getIsRecievePush(this)){
                llSoundSwitch.setVisibility(View.VISIBLE);
                pushSwitchButton.setChecked(true);
                // 开打开声音
                if(PrefUtils.getIsOpenSound(this)){
                    soundSwitchButton.setChecked(true);
                }else {
                    soundSwitchButton.setChecked(false);
                }
            }else {
                llSoundSwitch.setVisibility(View.GONE);
                pushSwitchButton.setChecked(false);
            }
        }else {
            // 未登录，隐藏推送开关和消息提醒开关
            llPushSwitch.setVisibility(View.GONE);
            llSoundSwitch.setVisibility(View.GONE);
        }
        // Cleared at the end so later user toggles reach the server again.
        mRenderingSwitch = false;

    }

    /**
     *设置推送服务开开关
     * @param isOnOff ( 0：关闭推送，不接收推送消息  ； 1：打开推送，打开声音 ；2：打开推送，关闭声音  ; )
     */
    private void setPushServiceOnOrOff(final byte isOnOff){
        // With no network nothing is sent, and the switches return to the stored preferences,
        // which undoes the user's toggle.
        if(hasInternet()){
            final SetPushServiceOnOrOff req = new SetPushServiceOnOrOff();
            req.uid = Account.getInstance().getUserId();
            req.isoff = isOnOff;
            new PushSwitchHandler(req).execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    // Code 0 stores push off but resets sound to on, so push turned back on later
                    // starts with sound enabled.
                    if(req.isoff == 0){
                        PrefUtils.setIsReceivePush(getApplicationContext(),false);
                        PrefUtils.setIsOpenSound(getApplicationContext(), true);
                        llSoundSwitch.setVisibility(View.GONE);
                    }else if(req.isoff == 1){
                        PrefUtils.setIsReceivePush(getApplicationContext() , true);
                        PrefUtils.setIsOpenSound(getApplicationContext(), true);
                        llSoundSwitch.setVisibility(View.VISIBLE);
                        // Code 1 also means sound on, so the sound switch is checked to match.
                        soundSwitchButton.setChecked(true);
                    }else if(req.isoff == 2){
                        PrefUtils.setIsReceivePush(getApplicationContext() , true);
                        PrefUtils.setIsOpenSound(getApplicationContext(), false);
                        llSoundSwitch.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onError(Exception exception) {
                    // 开关失败
                    Toast.makeText(getApplicationContext(), "开关失败", Toast.LENGTH_SHORT).show();
                    // 重置开关
                    renderPushSwitchWithLocal();
                }
            });
        }else {
            // 重置开关
            renderPushSwitchWithLocal();
        }
    }

    /**
     * 点击开启接收通知
     */
    @OnClick(R.id.ll_push_switch_bar)
    void clickPushSwitchBar(){
        // Toggling the switch fires its checked-change listener, so a tap on the row sends the
        // same request as a tap on the switch.
        pushSwitchButton.setChecked(!pushSwitchButton.isChecked());
    }

    /**
     * 点击开启接收声音
     */
    @OnClick(R.id.ll_sound_switch_bar)
    void clickSoundSwitchBar(){
        soundSwitchButton.setChecked(!soundSwitchButton.isChecked());
    }

    /**
     * 点击分享
     */
    @OnClick(R.id.tv_recommend_to_friends)
    void clickShare(){
        onClickShareBtn();

    }

    /**
     * 点击清除缓存
     */
    @OnClick(R.id.tv_clear_image_cache)
    void clickClear(){
        // The row stays disabled and the spinner stays visible for a fixed 1000 ms, counted from
        // when ImageUtils.clearCache returns. The delay then re-enables the row and shows a
        // success toast.
        tvClearCache.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        ImageUtils.clearCache(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                tvClearCache.setEnabled(true);
                Toast.makeText(SettingActivity.this, "清除缓存成功", Toast.LENGTH_SHORT).show();
            }
        }, 1000);

    }

    /**
     * 点击检查更新
     */
    @OnClick(R.id.ll_update)
    void clickUpdate(){
        // Manual check: shows loading, then either the update popup or a "no update needed" toast.
        checkVersion(false);
    }

    @OnClick(R.id.tv_about)
    void clickAbout(){
        startActivity(new Intent(this, AboutAppActivity.class));
    }
    /**
     * 点击联系我们
     */
    @OnClick(R.id.tv_contact_us)
    void clickContact(){
        startActivity(new Intent(this, ContactUsActivity.class));
    }

    /**
     * 点击修改手机号
     */
    @OnClick(R.id.tv_modify_phone_no)
    void clickModifyPhone(){
        Intent intent = new Intent(getApplicationContext() , ModifyPhoneNoActivity.class);
        // 标示修改手机号
        intent.putExtra("bundle_key_phone_no_type" , true);
        startActivity(intent);
    }

    /**
     * 点击修改密码
     */
    @OnClick(R.id.tv_modify_word)
    void clickModifyWord(){
        Intent intent = new Intent(getApplicationContext() , ModifyPasswordActivity.class);
        String realPhoneNumber = Account.getInstance().getRealPhoneNumber();
        intent.putExtra("transfer_phone_number",  realPhoneNumber);
        startActivity(intent);
    }
    /**
     * 点击加入用户交流群
     */
    @OnClick(R.id.tv_join_group)
    void clickJoinGroup(){

    }

    /**
     * Opens a share sheet with the share_content text and the download URL. For moments the
     * listener supplies a JSON string with an image resource id, title, link and description; the
     * title and description are both share_content.
     */
    private void onClickShareBtn(){
        String url="https://promotion.example/apartment/h5activity/down/down.html";
        new ShareBuilder(this)
                .setContent(getString(R.string.share_content))
                .setUrl(url)
                .setSharedContentListener(new ShareBuilder.SharedToMomentsUseURLContentListener() {
                    @Override
                    public String getSharedContent() {
                        JSONObject contentObject=new JSONObject();
                        contentObject.put("imgId", R.drawable.icon_share_weixin_lancher);
                        contentObject.put("title", getString(R.string.share_content));
                        contentObject.put("link", "https://promotion.example/apartment/h5activity/down/down.html");
                        contentObject.put("desc", getString(R.string.share_content));
                        return contentObject.toJSONString();
                    }
                })
                .show();
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending cache-clear callback so it can't touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Dialog from showMsgDialog, kept so its buttons can dismiss it.
     */
    private Dialog mDialog;
    /**
     * Set by applyPermission: true when the pending request is for install permission, false for
     * storage. Both permission callbacks branch on it.
     */
    private boolean isInstall;

    /**
     * 检查是否有读写权限
     */
    private boolean checkStoragePermission() {
        return ElongPermissions.hasPermissions(this, PERMISSION_EXTERNAL_STORAGE);
    }

    /**
     * 检查是否有安装权限
     */
    private boolean checkInstallPermission() {
        // Below Android O (API 26) there is no per-app install check here, so this returns true
        // and the install step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    /**
     * 申请读写权限
     */
    private void applyStoragePermission() {
        // First step of the chain: request storage if it is missing; if it is held, go straight to
        // the install step.
        if (!checkStoragePermission()) {
            applyPermission(false);
        } else {
            applyInstallApkPermission();
        }
    }

    /**
     * 申请安装权限 , 如果 8.0 手机
     */
    private void applyInstallApkPermission() {
        // Asks only when canRequestPackageInstalls is false, which this method allows only on
        // Android O and later.
        if (!checkInstallPermission()) {
            applyPermission(true);
        }
    }

    /**
     * 申请权限
     */
    private void applyPermission(boolean isInstall) {
        // Stored before the request so the callbacks know which step answered.
        this.isInstall = isInstall;
        mNeedPermissionArray = null;
        StringBuilder stringBuilder = new StringBuilder();
        List<String> neededPermissionList = new ArrayList<>();
        if (isInstall) {
            if (!ElongPermissions.hasPermissions(this, PERMISSION_INSTALL_PACKAGES)) {
                stringBuilder.append("允许程猫民宿安装更新升级包吗？");
                neededPermissionList.addAll(Arrays.asList(PERMISSION_INSTALL_PACKAGES));
            }
        } else {
            if (!ElongPermissions.hasPermissions(this, PERMISSION_EXTERNAL_STORAGE)) {
                stringBuilder.append("允许程猫民宿访问您设备上的文件吗？");
                neededPermissionList.addAll(Arrays.asList(PERMISSION_EXTERNAL_STORAGE));
            }
        }
        // If the permissions are already held, the array is empty, no request is made and neither
        // callback runs, so the chain ends here.
        mNeedPermissionArray = neededPermissionList.toArray(new String[0]);
        if (CollectionUtil.isNotEmpty(mNeedPermissionArray)) {
            // The rationale text is the single question appended above.
            ElongPermissions.requestPermissions(this, stringBuilder.toString(), REQ_CODE_PERMISSION, mNeedPermissionArray);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity to ElongPermissions as the receiver of onPermissionsGranted and
        // onPermissionsDenied.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        MsLog.e(TAG, "onPermissionsGranted: " + requestCode + " " + Arrays.toString(perms.toArray()));
        // Only logged: the next step depends on isInstall, not on this result.
        boolean isGranted = ElongPermissions.hasPermissions(this, mNeedPermissionArray);
        MsLog.e(TAG, "onPermissionsGranted: 是否授权：" + isGranted);
        // After the storage step the chain goes on to install permission; onPermissionsDenied does
        // the same when storage is refused.
        if (!isInstall) {
            // 继续申请安装权限
            applyInstallApkPermission();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        MsLog.e(TAG, "onPermissionsDenied: " + requestCode + " " + Arrays.toString(perms.toArray()));
        // A refused install request on Android O or later offers a dialog that can open the system
        // settings screen.
        if (isInstall && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showMsgDialog("安装权限申请", "允许程猫民宿开启安装更新包权限吗？");
        }
        if (!isInstall) {
            // 继续申请安装权限
            applyInstallApkPermission();
        }
    }

    private void showMsgDialog(String title, String msg) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle(title);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // That settings action exists only from Android O, so on older versions
                        // the button just closes the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Toast.makeText(SettingActivity.this, "请开启程猫民宿安装应用权限", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            startActivityForResult(intent, REQ_UNKNOWN_APP_SOURCES);
                        }
                        // mDialog is set from show() below before any button can be pressed.
                        mDialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        mDialog = normalDialog.show();

    }

}
