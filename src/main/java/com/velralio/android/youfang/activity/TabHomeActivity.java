/*
 * Hosts the tenant home screen. A bottom radio bar uses its first three buttons to swap between
 * home, message and order fragments, which are created lazily inside one frame. Its fourth button
 * opens a side drawer of account actions. Login state is copied from the Account singleton into
 * loggedIn and loginState. The drawer is rebuilt from that state in onPreDraw, which does its work
 * once and is re-armed by onResume when login or avatar state changes. Logout and push binding
 * requests go through the base class request method and come back in onTaskPost, which applies
 * their effects. A debug menu switches the server environment through onDataResult and
 * applyServerConfig.
 */
package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.logging.util.core.ExceptionLogger;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.youfang.activity.landlord.PublishHouseSpaceTypeActivity;
import com.velralio.android.youfang.base.BaseVolleyFragmentActivity;
import com.velralio.android.youfang.ApiConfig;
import com.velralio.android.youfang.fragment.HomePageFragment;
import com.velralio.android.youfang.fragment.MessageFragment;
import com.velralio.android.youfang.fragment.OrderFragment;
import com.velralio.android.youfang.listener.OnDataResultListener;
import com.velralio.android.youfang.payment.PaymentConfig;
import com.velralio.android.specialhouse.request.BindingUserId2PushService;
import com.velralio.android.youfang.ui.CircleImageView;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.youfang.util.ActivityUtil;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.ImageOptions;
import com.velralio.android.youfang.util.Logger;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The activity is its own listener for clicks, tab check changes, pre-draw passes and
 * single-choice dialog results, so all of these come back to this one instance.
 */
public class TabHomeActivity extends BaseVolleyFragmentActivity<IResponse<?>>
        implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener,
        CompoundButton.OnCheckedChangeListener,OnDataResultListener {

    /**
     * Set at the start of onCreate and used by showVirtualLocationDialog as the dialog context; it
     * keeps pointing at the most recently created instance.
     */
    public static TabHomeActivity instance;

    private static final String TAG = TabHomeActivity.class.getSimpleName();

    public HomePageFragment homeFragment;
    private MessageFragment messageFragment;
    private OrderFragment orderFragment;

    /**
     * 手机后退键监听计时
     */
    private long lastBackPressTime;
    /**
     * UI是否已更新
     * 在响应onPreDraw()中，首次draw()之前初始化各项控件。
     */
    private boolean needsRefresh;

    /**
     * Request code for the landlord home; a RESULT_OK reply under this code ends the process in
     * onActivityResult.
     */
    public static final int LANDLORD_MODE_REQUEST = 0;

    // 侧边菜单视图
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    FrameLayout drawerView;
    private TextView userNameView;
    private TextView publishRoomView;
    private TextView adviceView;
    private TextView settingsView;
    private TextView logoutView;
    private TextView modeSwitchView;
    private TextView helpView;
    private TextView collectionView;
    private CircleImageView userPhoto;
    private Button debugTestButton;

    // 底部导航视图
    private RadioGroup tabRadioGroup;
    /**
     * Indexes 0 to 2 select fragments; index 3 opens the drawer instead.
     */
    RadioButton[] tabButtons;
    ColorStateList checkedTabColor;
    ColorStateList uncheckedTabColor;

    private ImageView messageRedDot;

    //头像显示选项
    DisplayImageOptions userPhotoOptions;
    /**
     * 退出登录确认对话框
     */
    ConfirmDialog logoutDialog;

    /**
     * fragment  管理器
     */
    private FragmentManager fragmentManager;
    /**
     * 登录状态：0 未登录，1 已登录
     */
    private int loginState = 0;



    /**
     * Mirrors Account.isLogin(); onResume compares the two to detect a login or logout made on
     * another screen.
     */
    public boolean loggedIn = false;
    /**
     * Index of the fragment tab being shown; onCheckedChanged never sets it to the drawer button's
     * index.
     */
    int currentTab = 0;
    /**
     * Position preselected in the server dialog and updated from its result.
     */
    private int serverIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the account as being in tenant mode before the base class runs its own onCreate.
        Account.getInstance().setCurrentIsCustomer(true);
        instance = this;
        super.onCreate(savedInstanceState);
        PageTracker.trackPage("youfangHomePage");
        //默认隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //视图onDraw()监听，
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(TabHomeActivity.this);
        //当前选中的导航选项
        currentTab = getIntent().getIntExtra("tabIndex", 0);
        //头像显示选项
        userPhotoOptions = ImageOptions.avatarOptions();
        // Login state is read here, after super.onCreate; onPreDraw recomputes it from Account
        // before the first frame anyway.
        loggedIn = Account.getInstance().isLogin();
        loginState = loggedIn ? 1 : 0;

        fragmentManager = getSupportFragmentManager();
        // initTabs checks button 0, which fires onCheckedChanged and shows the home fragment; the
        // lines below then apply the requested tab.
        initTabs();
        // Re-read because the checked-change callback fired inside initTabs reset currentTab to 0.
        currentTab = getIntent().getIntExtra("tabIndex", 0);
        // Checking this button fires onCheckedChanged, which calls selectTab for tabs 0 to 2 or
        // opens the drawer for tab 3.
        tabButtons[currentTab].setChecked(true);
        // On recreation the saved tab overrides the one from the intent. For example, intent tab 0
        // and saved tab 2 end with the order fragment shown and button 2 checked.
        if (null != savedInstanceState) {
            int tabIndex = savedInstanceState.getInt("tab");
            selectTab(tabIndex);
            for (int i = 0; i < tabButtons.length; i++) {
                if (i == tabIndex) {
                    tabButtons[i].setChecked(true);
                }
            }
        }
        // Runs selectTab once more with the final currentTab; fragments already added are only
        // shown, so no duplicates are added.
        selectTab(currentTab);

        // The confirm action of the dialog is handled by LogoutListener, which receives this
        // activity.
        logoutDialog = new ConfirmDialog(this, new LogoutListener(this));
        logoutDialog.setMessage(R.string.logout);
        Log.e(TAG, "手机型号: " + android.os.Build.MODEL + ",\nSDK版本:"
                + android.os.Build.VERSION.SDK + ",\n系统版本:" + android.os.Build.VERSION.RELEASE);
    }

    /**
     * 用户退出登录
     */
    final void requestLogout() {
        //退出登录
        RequestOption requestOption = new RequestOption();
        // The local account is cleared only when the server answers, because onTaskPost sends the
        // logout reply to doLogout.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("AccessToken", Account.getInstance().getAccessToken());
        requestOption.setJsonParam(jsonParam);
        request(requestOption, ApartmentAPI.logout, StringResponse.class, true);
    }

    /**
     * 导航
     */
    private void initTabs() {
        tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
        // Buttons are found by the tags radio_button0 to radio_button3, so the layout must carry
        // exactly these four tags; a missing tag yields null here.
        tabButtons = new RadioButton[4];
        for (int i = 0; i < 4; i++) {
            String radioButtonName = "radio_button" + i;
            tabButtons[i] = (RadioButton) tabRadioGroup.findViewWithTag(radioButtonName);
            tabButtons[i].setOnCheckedChangeListener(this);
        }
        checkedTabColor = getResources().getColorStateList(R.color.tab_checked);
        uncheckedTabColor = getResources().getColorStateList(R.color.white);
        // Checking button 0 fires onCheckedChanged, which already selects the home tab.
        tabButtons[0].setChecked(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the fragment state the support FragmentActivity saves under this key. On
        // recreation no old fragments are restored, and selectTab creates fresh ones into the null
        // fields.
        outState.putParcelable("android:fragments", null);
        outState.putInt("tab", currentTab);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_tab_home);
        /**
         * 初始侧边
         */
        initSideMenu();
        /**
         * 更新侧边
         */
        updateSideMenu(loginState);
        initContent();
        messageRedDot = (ImageView) findViewById(R.id.iv_message_red_dot);
    }


    private void initContent() {
    }

    private void initSideMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = (FrameLayout) findViewById(R.id.drawer_view);
        drawerLayout.setDrawerShadow(R.color.side_menu_drawer_shadow, GravityCompat.START);

        // Registered as the drawer listener below, so open and close events reach it.
        drawerToggle = new DrawerToggle(this, this, drawerLayout,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        userNameView = (TextView) findViewById(R.id.side_user_name);
        publishRoomView = (TextView) findViewById(R.id.side_publish_room);
        adviceView = (TextView) findViewById(R.id.side_advice);
        settingsView = (TextView) findViewById(R.id.side_settings);
        logoutView = (TextView) findViewById(R.id.side_logout);
        helpView = (TextView) findViewById(R.id.side_help);
        modeSwitchView = (TextView) findViewById(R.id.side_mode_switch);
        collectionView = (TextView) findViewById(R.id.side_collection);
        collectionView.setOnClickListener(this);

        userNameView.setOnClickListener(this);
        publishRoomView.setOnClickListener(this);
        adviceView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        modeSwitchView.setOnClickListener(this);

        userPhoto = (CircleImageView) findViewById(R.id.side_user_photo);
        userPhoto.setOnClickListener(this);

        // Button that opens the debug menu.
        debugTestButton = (Button) findViewById(R.id.home_debug_test_page);
        debugTestButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button drives the update; the uncheck callback of the old button
        // is ignored, and the loop recolours every button instead.
        if (isChecked) {
            for (int i = tabButtons.length-1; i >= 0; i--) {
                RadioButton thisButton = tabButtons[i];
                if (thisButton == buttonView) {
                    // The last button is a drawer trigger. It opens the END drawer and leaves
                    // currentTab unchanged, so the tab that was showing is selected again below.
                    if (i == tabButtons.length - 1) {
                        drawerLayout.openDrawer(GravityCompat.END);
                    } else {
                        currentTab = i;
                    }
                    thisButton.setTextColor(checkedTabColor);
                    if (currentTab < tabButtons.length - 1) {
                        selectTab(currentTab);
                    }
                }else {
                    thisButton.setTextColor(uncheckedTabColor);
                }
            }
        }
    }

    /**
     * 根据选择的标签加载相应的Fragment
     */
    private void selectTab(int tab) {
        // One transaction hides every created fragment, then adds or shows only the chosen one, so
        // at most one is visible after commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        currentTab = tab;
        hideFragments(transaction);
        switch (tab) {
            case 0:
                PageTracker.trackPage("homePage");

                // A fragment is created on its first visit and reused afterwards; its null field
                // decides between add and show.
                if (homeFragment == null) {
                    homeFragment = new HomePageFragment();
                    transaction.add(R.id.frame_tab_fragment, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                PageTracker.trackPage("messagePage");
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.frame_tab_fragment, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                // Opening the message tab while logged in counts as reading: the stored
                // new-message flag and count are reset and the dot is hidden.
                if (loggedIn) {
                    ActivityUtil.setHasNewMessage(this, false);
                    ActivityUtil.setNewMessageCount(this, 0);
                    messageRedDot.setVisibility(View.GONE);
                }
                break;
            case 2:
                PageTracker.trackPage("orderPage");
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.frame_tab_fragment, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            // Any other index, such as 3, leaves all fragments hidden.
            default:
                break;
        }


        // commit throws once the activity state has been saved; the error is logged and that tab
        // change is dropped.
        try {
            transaction.commit();
        } catch (Exception e) {
            Logger.error(TAG, "setCurrentItem e = " + e.toString());
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every click closes an open drawer except a click on the avatar, which itself opens a
        // profile or login screen.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            if (v.getId() != R.id.side_user_photo) {
                drawerLayout.closeDrawers();
            }
        }
        switch (v.getId()) {
            case R.id.home_debug_test_page:
                showDebugMenu();
                break;
            case R.id.side_user_photo:
                openUserProfile();
                break;
            case R.id.side_publish_room:
                PageTracker.trackEvent("youfangLodgerMyPage", "publishHouse");
                openPublishRoom();
                break;
            case R.id.side_settings:
                PageTracker.trackEvent("youfangLodgerMyPage", "setting");
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.side_advice:
                PageTracker.trackEvent("youfangLodgerMyPage", "feedback");
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.side_logout:
                PageTracker.trackEvent("youfangLodgerMyPage", "logout");
                logoutDialog.show();
                break;

            case R.id.side_help:
                PageTracker.trackEvent("youfangLodgerMyPage", "help");
                startActivity(new Intent(this, FAQActivity.class));
                break;
            case R.id.side_mode_switch:
                switchToLandlordMode();
                break;
            case R.id.side_collection:
                startActivity(new Intent(this, MyCollectionActivity.class));
                break;
            default:
                break;
        }
    }

    private void showDebugMenu() {

        // Item order matters because DebugMenuListener receives the chosen position.
        final String[] items = new String[]{"切换服务器", "虚拟位置", "提现详情页"};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("调试入口");
        dialogBuilder.setItems(items, new DebugMenuListener(this));
        dialogBuilder.show();

    }

    /**
     * 根据用户登录状态更新侧边栏
     */
    private void updateSideMenu(int loginStatus) {
        // The status is stored first; values other than 0 and 1 change no view.
        loginState = loginStatus;
        switch (loginStatus) {
            case 0: // 用户未登录
                userNameView.setText("登录/注册");
                userPhoto.setDrawBorder(false);
                userPhoto.setImageResource(R.drawable.unlogin_user_photo);
                publishRoomView.setVisibility(View.VISIBLE);
                logoutView.setVisibility(View.GONE);
                // When logged out, the mode-switch entry reads as login or register, and
                // switchToLandlordMode sends such taps to LoginActivity.
                modeSwitchView.setText(R.string.login_or_register);
                helpView.setVisibility(View.VISIBLE);
                break;
            case 1: // 一般登录
                userNameView.setText(Account.getInstance().getNickName());
                userPhoto.setDrawBorder(true);
                ImageLoader.getInstance().displayImage(Account.getInstance().getAvatar(), userPhoto, userPhotoOptions);
                publishRoomView.setVisibility(View.VISIBLE);
                logoutView.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.VISIBLE);
                modeSwitchView.setVisibility(View.VISIBLE);
                modeSwitchView.setText(R.string.switch_to_landlord);
                break;
        }
    }

    private void doLogout() {
        // Clears the local account, then rebuilds the drawer in its logged-out form and clears the
        // stored push state through ActivityUtil.
        Account.getInstance().logout();
        // loggedIn is re-read rather than set to false, so it matches what Account now reports and
        // onResume's comparison does not force an extra refresh.
        loggedIn = Account.getInstance().isLogin();
        loginState = 0;
        updateSideMenu(loginState);
        ActivityUtil.clearUserPushState(TabHomeActivity.this);
    }

    private void openUserProfile() {
        if (loginState == 0) {
            startActivity(new Intent(this, LoginActivity.class));

        } else if (loginState == 1) {
            // Request code 99 is matched in onActivityResult to refresh the name and avatar.
            startActivityForResult(new Intent(this, HomePageMyActivity.class), 99);
        }
    }

    private void openPublishRoom() {
        // Two separate ifs are used, and openUserProfile does not change loginState. A logged-out
        // tap therefore only opens login, and a logged-in tap only opens publishing.
        if (loginState == 0) {
            openUserProfile();
        }
        if (loginState == 1) {
            startActivity(new Intent(this, PublishHouseSpaceTypeActivity.class));
        }
    }

    private void switchToLandlordMode() {
        if (loginState == 0) {
            openUserProfile();
        }
        if (loginState == 1) {
            PageTracker.trackEvent("youfangLodgerMyPage", "switchToLandlordMode");
            startActivityForResult(new Intent(this, LandlordTabHomeActivity.class), LANDLORD_MODE_REQUEST);
        }
    }

    /**
     * 在视图绘制之前，更新侧边栏并绑定推送
     */
    @Override
    public boolean onPreDraw() {
        // needsRefresh is true once the work has run, so this block runs once per arming even
        // though the listener stays registered and is called before every frame. onResume sets it
        // back to false to run it again.
        if (!needsRefresh) {
            needsRefresh = true;
            updateSideMenu(Account.getInstance().isLogin() ? 1 : 0);
            String cid = ActivityUtil.getPushClientId(this);
            // Binding is tried only when logged in, not yet bound and a push client id is known;
            // onTaskPost marks it bound on success, so later passes skip it.
            if (Account.getInstance().isLogin() && !ActivityUtil.isPushBound(this) && !TextUtils.isEmpty(cid)) {
                // 绑定用户到推送服务
                Log.e(TAG, "binding");
                bindPushClientId(cid);
            }

            // avatarModified is read but not reset here, so onResume re-arms this block each time
            // while it stays true.
            if (LandlordTabHomeActivity.avatarModified) {
                String avatarUrl = Account.getInstance().getAvatar();
                ImageLoader.getInstance().displayImage(avatarUrl, userPhoto, userPhotoOptions);
            }
        }

        // Returning true lets the pending draw go ahead.
        return true;

    }

    private void bindPushClientId(String clientId) {
        BindingUserId2PushService request = new BindingUserId2PushService();
        // Binding user id to push client.
        request.uid = Account.getInstance().getUserId();
        request.cid = clientId;
        request.deviceType = 2;
        // isoff is 1 when push is turned off in local settings, otherwise 0.
        request.isoff = ActivityUtil.isPushOff(this) ? (byte) 1 : 0;
        request(request, ApartmentAPI.bindingUserId2PushService, StringResponse.class);
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response) {
        super.onTaskPost(task, response);

        JSONObject body = null;
        try {
            // Every reply is cast to StringResponse and parsed as a JSON object; unparsable
            // content is logged and nothing else happens.
            body = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            ExceptionLogger.log(TAG, "", e);
            return;
        }

        // handleResponse from the base class gets first claim on the reply; when it returns true,
        // the effects below are skipped.
        if (handleResponse(task, body)) {
            return;
        }

        // The request option carries the API enum it was sent with, and that enum selects the
        // effect.
        switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
            case bindingUserId2PushService:
                ActivityUtil.setPushBound(TabHomeActivity.this, true);
                ActivityUtil.setUserIdBound(TabHomeActivity.this, true);
                break;
            case logout:
                doLogout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 刷新登录状态
        if (loggedIn != Account.getInstance().isLogin()) {
            // A login or logout made elsewhere re-arms onPreDraw, so the drawer is rebuilt before
            // the next frame.
            loggedIn = Account.getInstance().isLogin();
            needsRefresh = false;
        }
        if (LandlordTabHomeActivity.avatarModified) {
            needsRefresh = false;
        }
        // 更新推送消息提醒
        if (loggedIn && ActivityUtil.hasNewMessage(this)) {
            // The red dot shows only when logged in and a new-message flag is stored; logged-out
            // users always see it hidden.
            messageRedDot.setVisibility(View.VISIBLE);
        } else {
            messageRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isReceiveMessage() {
        // Through the base class this activity takes part in message broadcasts, at priority 100;
        // received messages arrive in onMessageReceived.
        return true;
    }

    @Override
    protected int getReceiverPriority() {
        return 100;
    }

    @Override
    protected void onMessageReceived(Intent intent) {
        // Messages are ignored when logged out. On the message tab a message counts as seen at
        // once; on any other tab the flag is stored and the dot stays visible until tab 1 is
        // opened.
        if (loggedIn) {
            if (currentTab == 1) {
                ActivityUtil.setHasNewMessage(this, false);
                ActivityUtil.setNewMessageCount(this, 0);
                messageRedDot.setVisibility(View.GONE);
            } else {
                ActivityUtil.setHasNewMessage(this, true);
                messageRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra means tab 0; when the tab is unchanged, nothing runs again.
        int tabIndex = intent.getIntExtra("tabIndex", 0);
        if (tabIndex != currentTab) {
            selectTab(tabIndex);
            // Checking the button also fires onCheckedChanged, which recolours the buttons and
            // selects the tab again.
            tabButtons[tabIndex].setChecked(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the logout confirmation so it is not left showing while the activity is paused.
        logoutDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches the base class: it closes an open drawer or goes through the
            // two-press exit, and returns false in both cases.
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawers();
            } else {
                exitApp();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // RESULT_OK from the landlord home finishes this activity and then ends the whole
            // process.
            case LANDLORD_MODE_REQUEST:
                if (resultCode == RESULT_OK) {
                    finish();
                    System.exit(0);
                }
                break;

            case 99: // HomePageMyActivity request code
                if (resultCode == RESULT_OK) {
                    // These extra keys must match the ones HomePageMyActivity puts in its result.
                    boolean isAccountInfoModified =
                            data.getBooleanExtra("isAccoutInfoModified", false);
                    boolean isUserPhotoModified =
                            data.getBooleanExtra("isPhotoModified", false);
                    String localPhotoPath =
                            data.getStringExtra("localPath");

                    if (userNameView != null && isAccountInfoModified) {

                        userNameView.setText(Account.getInstance().getNickName());
                    }

                    if (isUserPhotoModified) {

                        ImageLoader.getInstance().displayImage(
                                "file://" + localPhotoPath, userPhoto, userPhotoOptions);
                    }

                }
                break;
        }
    }

    private void exitApp() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            // A second press within 2000 ms exits. For example, with lastBackPressTime at 0, a
            // press at 10000 shows this toast and stores 10000. A press at 11500 is 1500 ms later
            // and exits; one at 12500 would show the toast again.
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 弹出【服务器切换】对话框
     */
    final void showServerDebugDialog() {
        // The order maps to the indexes in applyServerConfig: 0 test, 1 gray, 2 online.
        String[] servers = new String[]{"测试环境", "灰度环境", "生产环境"};
        ArrayAdapter<String> data = new ArrayAdapter<String>(this, R.layout.checklist_item,
                R.id.checklist_item_text, servers);
        // serverIndex is preselected, and this activity is the result listener, so the choice
        // comes back through onDataResult.
        CityIdResolver.showSingleChoiceDialog(this, 0, getString(R.string.debug_server), data, serverIndex, this);
    }

    /**
     * 弹出【虚拟位置】对话框
     */
    @SuppressLint("InflateParams")
    final void showVirtualLocationDialog() {
        // Inflated without a parent; the same root is handed to VirtualLocationListener along with
        // this activity.
        View root = LayoutInflater.from(this).inflate(R.layout.pop_virtual_location, null);
        CityIdResolver.showCustomDialog(
                TabHomeActivity.instance,
                getString(R.string.string_virtual_location_button),
                null,
                R.string.string_virtual_location_set,
                R.string.string_virtual_location_canel,
                root,
                false,
                new VirtualLocationListener(this, root));
    }

    /**
     * 切换环境
     */
    @Override
    public void onDataResult(int requestCode, Object... parameters) {
        // The first parameter is the chosen position, converted by CityIdResolver.toInt with 0 as
        // the fallback.
        serverIndex = CityIdResolver.toInt(parameters[0], 0);
        applyServerConfig(serverIndex);
    }

    @SuppressWarnings("ResourceType")
    private void applyServerConfig(int configIndex) {
        // Indexes 0 to 2 each pick a raw server config and a base URL; only index 0 asks ApiConfig
        // for the URL with true.
        int resId = -1;
        String baseUrl = "";
        switch (configIndex) {
            case 0:
                resId = R.raw.server_test;
                baseUrl = ApiConfig.getServerUrl(this, true);
                break;
            case 1:
                resId = R.raw.server_gray;
                baseUrl = ApiConfig.getServerUrl(this, false);
                break;
            case 2:
                resId = R.raw.server_online;
                baseUrl = ApiConfig.getServerUrl(this, false);
                break;
            default:
                break;
        }
        // The raw config is loaded before PaymentConfig.init reads ApiConfig.serverEnv, and
        // NetConfig takes the new base URL.
        ApiConfig.loadServerConfig(this, resId);
        NetConfig.setBaseUrl(baseUrl);
        PaymentConfig.init(ApiConfig.serverEnv);
    }
}
