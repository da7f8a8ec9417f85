/*
 * Hosts the tenant-side home screen: a three-tab host (home, messages, orders) plus an end-side
 * drawer with account, publishing, settings, help, mode-switch and debug entries. initContentView
 * builds the drawer first, then the tabs, sets the server URL, creates the account interactor, may
 * run a throttled version check and builds the logout confirmation dialog. onResume and broadcasts
 * re-read the Account singleton to redraw the drawer and the message red dot. Drawer clicks all
 * route through the shared onClick switch, and logout success refreshes the views and notifies the
 * message and order fragments by their tab tags.
 */
package com.velralio.android.specialhouse.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.LogoutReq;
import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.specialhouse.activity.landlord.WithdrawCashDetailActivity;
import com.velralio.android.specialhouse.activity.landlord.WithdrawCashSuccessActivity;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.payment.PaymentHelper;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.FragmentTabHost;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PopupWindowUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.data.repository.main.entity.GetMapiVersionInfoResp;
import com.velralio.android.youfang.mvp.data.repository.main.remote.GetMapiVersionHandler;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseReceiverMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.chat.recommend.ChatRecommendListActivity;
import com.velralio.android.youfang.mvp.presentation.collection.CollectionListActivity;
import com.velralio.android.youfang.mvp.presentation.home.HomeFragment;
import com.velralio.android.youfang.mvp.presentation.homepage.HomePageMyActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.spacetype.SpaceTypeActivity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.orderlist.CustomerOrderListFragment;

import java.util.Calendar;
import java.util.List;

public class TabHomeActivity extends BaseReceiverMvpFragmentActivity implements View.OnClickListener {

    private static final String TAG = TabHomeActivity.class.getSimpleName();

    /**
     * Page name reported when the drawer opens and passed with every drawer-item spot event.
     */
    private static final String PAGE_NAME_MY = "youfangLodgerMyPage";

    /**
     * Intent extra read in onCreate (first creation only) and onNewIntent; a missing extra means
     * tab 0.
     */
    public static final String KEY_HOME_TAB_INDEX = "tabIndex";

    /**
     * Intent extra read only by isExit; the activity finishes only when it is present and true.
     */
    public static final String KEY_HOME_TAB_FINISH_FLAG = "tabHomeFinish";

    /**
     * Tab indices; they index mFragmentArray and mTextArray and pick the icon in getTabItemWidget.
     */
    public static final int MAIN_TAB_HOME = 0;
    public static final int MAIN_TAB_MESSAGE = 1;
    public static final int MAIN_TAB_ORDER = 2;

    private FragmentManager mFragmentManager;
    private FragmentTabHost mainTabHost;

    private Button debugTestPageButton;

    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    /**
     * Parallel to mTextArray: entry i is the fragment class for tab i, and the title mTextArray[i]
     * is that tab's id and fragment tag, so both arrays must keep the same order and length.
     */
    private Class[] mFragmentArray = {HomeFragment.class, BaseMessageListFragment.class, CustomerOrderListFragment.class};
    private String[] mTextArray = {"首页", "消息", "订单"};

    DrawerLayout mDrawerLayout;

    private CircleImageView civUserPhoto;
    private TextView userNameOrlogin;
    private FrameLayout mineLayout;

    private TextView publishRoom;
    private TextView advice;
    private TextView setting;
    private TextView logout;
    private TextView help;
    private TextView modeSwitch;
    private TextView authStateTextView;
    private TextView myCollection;

    private AccountInteractor accountInteractor;

    /**
     * Builds the interactor over the shared remote data source and repository; requestLogout
     * depends on this having run.
     */
    public void initInteractor() {
        AccountRemoteDataSource dataSource = AccountRemoteDataSource.getInstance();
        accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(dataSource));
    }

    private void initTabHost() {
        // Tapping the "mine" area opens the end drawer only if it is not already visible.
        mineLayout = (FrameLayout) findViewById(R.id.frameLayout_mine);
        mineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerVisible(Gravity.END)) {
                    mDrawerLayout.openDrawer(Gravity.END);
                }
            }
        });
        mainTabHost = (FragmentTabHost) findViewById(R.id.main_tabHost);
        // Tab content is placed into main_real_tabContent through the support fragment manager,
        // which is also what logout() searches by tag.
        mainTabHost.setup(this, getSupportFragmentManager(), R.id.main_real_tabContent);
        mainTabHost.getTabWidget().setDividerDrawable(null);
        mainTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                if (mTextArray[0].equals(tabId)) {
                }
                // The debug button is hidden on every tab change, and this listener reads
                // debugTestPageButton, so setupDrawer must assign it before initTabHost runs.
                debugTestPageButton.setVisibility(View.GONE);
                // Tab ids are the titles, so the title view whose text equals tabId is marked
                // selected and the others cleared; null child views are skipped.
                for (int i = 0; i < mTextArray.length; i++) {
                    FrameLayout relativeLayout = (FrameLayout) mainTabHost.getTabWidget().getChildTabViewAt(i);
                    if (relativeLayout != null) {
                        TextView selectedTextView = (TextView) relativeLayout.findViewById(R.id.tab_title_tv);
                        if (mTextArray[i].equals(tabId)) {
                            selectedTextView.setSelected(true);
                        } else {
                            selectedTextView.setSelected(false);
                        }
                    }
                }
                // Each tab switch also asks MessageUtils for the unread count.
                MessageUtils.getInstance(getApplicationContext()).getUnreadMessageCount();
            }
        });

        // The loop runs over mFragmentArray and indexes mTextArray with the same i; only the
        // message tab (index 1) gets a bundle with isShowInTab true, the others get null
        // arguments.
        for (int i = 0; i < mFragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = mainTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemWidget(i));
            if (i == 1) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowInTab", true);
                mainTabHost.addTab(tabSpec, mFragmentArray[i], bundle);
            } else {
                mainTabHost.addTab(tabSpec, mFragmentArray[i], null);
            }
        }
    }

    /**
     * Inflates one tab indicator with no parent and puts the title text and a top icon selector on
     * its title view; an index outside 0 to 2 gets a title but no icon.
     */
    private View getTabItemWidget(int index) {
        FrameLayout relativeLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_main_tab_item, null);
        TextView selectedTextView = (TextView) relativeLayout.findViewById(R.id.tab_title_tv);
        selectedTextView.setText(mTextArray[index]);
        switch (index) {
            case MAIN_TAB_HOME:
                selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.home_icon_home_selector), null, null);
                break;
            case MAIN_TAB_MESSAGE:
                selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.home_icon_message_selector), null, null);
                break;
            case MAIN_TAB_ORDER:
                selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.home_icon_order_selector), null, null);
                break;
            default:
                break;
        }

        return relativeLayout;
    }

    /**
     * Without a network nothing happens and no message is shown. On success the loading view is
     * hidden and logout() redraws local state; on error only the loading view is hidden, so the
     * drawer still shows the logged-in state.
     */
    private void requestLogout() {
        if (hasInternet()) {
            showLoading();
            LogoutReq logoutReq = new LogoutReq();
            logoutReq.AccessToken = Account.getInstance().getAccessToken();
            accountInteractor.logout(logoutReq, new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    hideLoading();
                    logout();
                }

                @Override
                public void onError(Exception e) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Throttles the version request: the stored seconds timestamp (0 when never stored) is turned
     * into a Calendar and compared with now, and the request is sent only when
     * DateTimeUtils.bIsAfterA(now, stored) is true. Errors are ignored and leave the timestamp
     * untouched, so a later launch tries again.
     */
    private void checkVersion() {
        if (hasInternet()) {
            PreferencesUtil sp = PreferencesUtil.getInstance(this, "minsu_common_sp_data");
            int lastDate = sp.getInt("checkVersionInfo", 0);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(DateTimeUtils.getMillsFromSeconds(lastDate));

            Calendar curCal = Calendar.getInstance();

            if (DateTimeUtils.bIsAfterA(curCal, cal)) {
                new GetMapiVersionHandler().execute(new BaseCallBack<GetMapiVersionInfoResp>() {
                    @Override
                    public void onSuccess(GetMapiVersionInfoResp response) {
                        checkNewVersion(response);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        }
    }

    /**
     * The check timestamp is saved only when the response body is present, whether or not a popup
     * follows. The popup needs a non-empty installed version, latest version and download URL, and
     * a positive result from YouFangUtils.checkVersion(latest, installed).
     */
    private void checkNewVersion(GetMapiVersionInfoResp resp) {
        if (resp.getMapiVersionInfoResp != null) {

            PreferencesUtil sp = PreferencesUtil.getInstance(getApplicationContext(), "minsu_common_sp_data");
            sp.putInt("checkVersionInfo", DateTimeUtils.getCurrentTs());

            //get installed version and latest version
            String versionName = YouFangUtils.getVersionName(YouFangApplication.getContext());
            String latestRawVersion = resp.getMapiVersionInfoResp.currentVersion;
            String downloadUrl = resp.getMapiVersionInfoResp.downloadUrl;

            if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(latestRawVersion) && !TextUtils.isEmpty(downloadUrl)) {
                int verCompareTo = YouFangUtils.checkVersion(latestRawVersion, versionName);
                if (verCompareTo > 0) {
                    //get what's new info
                    List<String> whatNewArray = resp.getMapiVersionInfoResp.whatsNews;
                    StringBuffer sbWhatNew = new StringBuffer();
                    if (whatNewArray != null) {
                        int length = whatNewArray.size();
                        // What's-new lines are concatenated with no separator, e.g. ["a", "b"]
                        // becomes "ab"; a null list gives an empty string.
                        for (int i = 0; i < length; ++i) {
                            sbWhatNew.append(whatNewArray.get(i));
                        }
                    }

                    String whatNewString = sbWhatNew.toString();

                    PopupWindowUtils.popUpdateVersion(this, latestRawVersion, whatNewString, downloadUrl);
                }
            }
        }
    }

    private void setupDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Shadow and drawer both use Gravity.END, matching the isDrawerVisible(Gravity.END) checks
        // elsewhere.
        mDrawerLayout.setDrawerShadow(R.color.side_menu_drawer_shadow, Gravity.END);

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                EventReportTools.sendPageOpenEvent(PAGE_NAME_MY);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Every drawer item, the avatar, the debug button and the auth label share this activity's
        // onClick, which dispatches on view id.
        userNameOrlogin = (TextView) findViewById(R.id.side_user_name);
        publishRoom = (TextView) findViewById(R.id.side_publish_room);
        advice = (TextView) findViewById(R.id.side_advice);
        setting = (TextView) findViewById(R.id.side_settings);
        logout = (TextView) findViewById(R.id.side_logout);
        help = (TextView) findViewById(R.id.side_help);
        modeSwitch = (TextView) findViewById(R.id.side_mode_switch);
        myCollection = (TextView) findViewById(R.id.side_collection);
        myCollection.setOnClickListener(this);
        userNameOrlogin.setOnClickListener(this);
        publishRoom.setOnClickListener(this);
        advice.setOnClickListener(this);
        setting.setOnClickListener(this);
        logout.setOnClickListener(this);
        help.setOnClickListener(this);
        modeSwitch.setOnClickListener(this);

        civUserPhoto = (CircleImageView) findViewById(R.id.side_user_photo);
        civUserPhoto.setOnClickListener(this);

        debugTestPageButton = (Button) findViewById(R.id.home_debug_test_page);
        debugTestPageButton.setOnClickListener(this);

        authStateTextView = (TextView) findViewById(R.id.tv_auth_state);
        authStateTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click closes a visible drawer except the avatar, so tapping the photo opens the
        // profile or login screen with the drawer left open.
        if (mDrawerLayout.isDrawerVisible(Gravity.END) && v.getId() != R.id.side_user_photo) {
            mDrawerLayout.closeDrawers();
        }

        switch (v.getId()) {
            // Auth label, avatar and user name all go to login when logged out, or to the personal
            // home page when logged in.
            case R.id.tv_auth_state:
                onUserNameOrLoginClick();
                break;
            case R.id.side_user_photo:
                onUserNameOrLoginClick();
                break;
            case R.id.side_user_name:
                onUserNameOrLoginClick();
                break;
            case R.id.side_publish_room:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "publishHouse");
                onPublishRoomClick();
                break;
            case R.id.side_settings:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "setting");
                Intent it = new Intent(TabHomeActivity.this, SettingActivity.class);
                startActivity(it);
                break;
            case R.id.side_advice:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "feedback");
                startActivity(new Intent(TabHomeActivity.this, FeedbackActivity.class));
                break;
            case R.id.side_logout:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "logout");
                // Only shows the confirmation; the actual request is sent from the dialog's
                // positive button via requestLogout.
                dialog.show();
                break;
            case R.id.side_help:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "help");
                Intent itFAQ = new Intent(TabHomeActivity.this, FAQActivity.class);
                startActivity(itFAQ);
                break;
            case R.id.side_mode_switch:
                onModeSwitchClick();
                break;
            case R.id.home_debug_test_page:
                showTestEnterDialog();
                break;
            case R.id.side_collection:
                startActivity(new Intent(TabHomeActivity.this, CollectionListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Indices 0 and 1 open further dialogs and leave intent null, so nothing is started; 2, 3 and
     * 4 open WithdrawCashDetailActivity, ChatRecommendListActivity and
     * WithdrawCashSuccessActivity. For example which = 3 starts the recommend list.
     */
    private void showTestEnterDialog() {
        final String[] items = new String[]{"切换服务器", "虚拟位置", "提现详情页", "房源推荐列表", "进入测试Activity页"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("调试入口");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                switch (which) {
                    case 0:
                        popupDebugServerSelectWindow();
                        break;
                    case 1:
                        showVirtualLocationDialog();
                        break;
                    case 2:
                        intent = new Intent(TabHomeActivity.this, WithdrawCashDetailActivity.class);
                        break;
                    case 3:
                        intent = new Intent(TabHomeActivity.this, ChatRecommendListActivity.class);
                        break;
                    case 4:
                        intent = new Intent(TabHomeActivity.this, WithdrawCashSuccessActivity.class);
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                }

            }
        });
        listDialog.show();
    }

    /**
     * Redraws the drawer from the Account singleton. Logged in: nickname, avatar with a 1px
     * border, and logout, help, mode switch and auth label shown. Logged out: default photo, no
     * border, logout and auth label hidden, and the mode-switch text becomes the login prompt
     * while its visibility is left as it was.
     */
    private void chooseMode() {
        if (Account.getInstance().isLogin()) {
            userNameOrlogin.setText(Account.getInstance().getNickName());
            civUserPhoto.setBorderWidth(1);
            ImageUtils.displayImage(this, Account.getInstance().getAvatar(), civUserPhoto, R.drawable.default_user_photo);
            logout.setVisibility(View.VISIBLE);
            help.setVisibility(View.VISIBLE);
            modeSwitch.setVisibility(View.VISIBLE);
            modeSwitch.setText(R.string.switch_to_landlord);
            authStateTextView.setVisibility(View.VISIBLE);

            // Only the codes Y, N, A and E change the auth label; any other value, including null,
            // keeps the previous text and background.
            String mIdentityPass = Account.getInstance().getIdentityPass();
            if("Y".equals(mIdentityPass)) {
                authStateTextView.setText("已实名认证");
                authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_pass);
            } else if("N".equals(mIdentityPass)) {
                authStateTextView.setText("实名认证失败");
                authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_fail);
            } else if("A".equals(mIdentityPass)) {
                authStateTextView.setText("实名认证中");
                authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_doing);
            } else if("E".equals(mIdentityPass)) {
                authStateTextView.setText("未实名认证");
                authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_undo);
            }
        } else {
            userNameOrlogin.setText("登录/注册");
            civUserPhoto.setBorderWidth(0);
            civUserPhoto.setImageResource(R.drawable.default_user_photo);
            logout.setVisibility(View.GONE);

            modeSwitch.setText(R.string.login_or_register);
            help.setVisibility(View.VISIBLE);
            authStateTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fragments are looked up by their tab title tags; a null result means that fragment is not in
     * the manager and it is skipped.
     */
    private void logout() {
        chooseMode();
        showDotOrNot();
        BaseMessageListFragment messageListFragment = (BaseMessageListFragment) mFragmentManager.findFragmentByTag(mTextArray[MAIN_TAB_MESSAGE]);
        if (messageListFragment != null) {
            messageListFragment.onLogout();
        }
        CustomerOrderListFragment orderListFragment = (CustomerOrderListFragment) mFragmentManager.findFragmentByTag(mTextArray[MAIN_TAB_ORDER]);
        if (orderListFragment != null) {
            orderListFragment.onLogout();
        }
    }

    private void onUserNameOrLoginClick() {
        if (!Account.getInstance().isLogin()) {
            startActivity(new Intent(TabHomeActivity.this, LoginRegisterSelectActivity.class));
        } else {
            startActivity(new Intent(TabHomeActivity.this, HomePageMyActivity.class));
        }
    }

    /**
     * Publishing requires login; logged-out users are sent to the login choice screen instead.
     */
    private void onPublishRoomClick() {
        if (!Account.getInstance().isLogin()) {
            onUserNameOrLoginClick();
        } else {
            startActivity(new Intent(TabHomeActivity.this, SpaceTypeActivity.class));
        }
    }

    /**
     * Logged in: records the switch, marks the account as not in customer mode, opens the landlord
     * home and finishes this activity so back does not return to it.
     */
    private void onModeSwitchClick() {
        if (!Account.getInstance().isLogin()) {
            onUserNameOrLoginClick();
        } else {
            EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "switchToLandlordMode");
            Account.getInstance().setCurrentIsCustomer(false);
            Intent intent = new Intent(TabHomeActivity.this, LandlordTabHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected boolean isTabHomeActivity() {
        return true;
    }

    /**
     * Logout confirmation built in initContentView; onPause dismisses it, so it assumes
     * initContentView has already run.
     */
    private ConfirmDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Login state may change in other screens, so the drawer and dot are redrawn on every
        // resume.
        chooseMode();
        showDotOrNot();
    }

    /**
     * Needs the message tab's indicator view, so it may be called only after initTabHost has added
     * the tabs.
     */
    private ImageView getMessageDot() {
        FrameLayout tabLayout = (FrameLayout) mainTabHost.getTabWidget().getChildTabViewAt(MAIN_TAB_MESSAGE);
        return (ImageView) tabLayout.findViewById(R.id.iv_message_red_dot);
    }

    /**
     * The dot shows only when logged in and the stored new-message flag is set; logging out
     * therefore hides it.
     */
    private void showDotOrNot() {
        if (Account.getInstance().isLogin() && PrefUtils.getIfHaveNewMessage(this)) {
            getMessageDot().setVisibility(View.VISIBLE);
        } else {
            getMessageDot().setVisibility(View.GONE);
        }
    }

    @Override
    protected int getReceiverPriority() {
        return 100;
    }

    /**
     * Any received broadcast just redraws the message dot from the stored flag.
     */
    @Override
    protected void onReceiveInfo(Intent intent) {
        showDotOrNot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Customer mode is set before super.onCreate; mainTabHost is assigned only in initTabHost,
        // called from initContentView, so it must have run before super.onCreate returns for the
        // next lines to work.
        Account.getInstance().setCurrentIsCustomer(true);
        super.onCreate(savedInstanceState);
        // Select the tab requested by the launching intent
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the saved state keeps the current tab.
            int forceIndex = getIntent().getIntExtra(KEY_HOME_TAB_INDEX, 0);
            mainTabHost.setCurrentTab(forceIndex);
        }

    }

    @Override
    protected void initContentView() {
        // setupDrawer must precede initTabHost because the tab listener uses debugTestPageButton
        // and the mine area opens mDrawerLayout; the server URL is set before the interactor is
        // built and before checkVersion may send a request.
        setContentView(R.layout.ms_act_tab_home);
        mFragmentManager = getSupportFragmentManager();
        setupDrawer();
        initTabHost();
        Config.initServerUrl(getApplicationContext());
        initInteractor();
        checkVersion();
        dialog = new ConfirmDialog.Builder(this)
                .setMessage(getString(R.string.logout))
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLogout();
                    }
                })
                .setNegativeButton("否", null)
                .create();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent without the extra selects tab 0, the home tab; the tab is changed only if
        // it differs from the current one.
        int index = intent.getIntExtra(KEY_HOME_TAB_INDEX, 0);

        if (index != mainTabHost.getCurrentTab()) {
            mainTabHost.setCurrentTab(index);
        }
    }

    /**
     * true 退出app
     * @param intent
     */
    private void isExit(Intent intent) {
        if (intent != null && intent.hasExtra(KEY_HOME_TAB_FINISH_FLAG)) {
            boolean isFinish = intent.getBooleanExtra(KEY_HOME_TAB_FINISH_FLAG, false);
            if (isFinish) {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the logout confirmation whenever the screen leaves the foreground.
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise the app exits only on a confirmed second
        // press.
        if (mDrawerLayout.isDrawerVisible(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            if (exit()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Returns true only when the previous toast was at most 2000 ms ago. With exitTime 0, a press
     * at t = 10000 shows the toast and stores 10000; a press at 11500 (gap 1500) exits; a press at
     * 12600 instead (gap 2600) shows the toast again and restarts the window.
     */
    private boolean exit() {
        boolean exit = false;
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exit = true;
        }
        return exit;
    }

    private void popupDebugServerSelectWindow() {
        final String[] servers = {"测试环境", "灰度环境", "生产环境"};
        ArrayAdapter<String> serverAdapter = new ArrayAdapter<String>(
                this, R.layout.checklist_item, R.id.checklist_item_text, servers);
        // The saved server index defaults to 2, the third entry, and is the row preselected in the
        // list.
        int serverIndex = PreferencesUtil.getInstance(getApplicationContext(), "minsu_common_sp_data").getInt("apartment_server_txt_index", 2);
        PopupWindowUtils.popupValueSingleCheckListAutoSelect(this, 0, getString(R.string.debug_server),
                serverAdapter, serverIndex, new IValueSelectorListener() {

                    @Override
                    public void onValueSelected(int id, Object... values) {
                        // The first value is converted to an int with 0 as fallback, the server
                        // URL is switched to that index, and PaymentHelper then gets
                        // Config.PAYMENT_URL as it stands after that call.
                        int selectedIndex = YouFangUtils.convertToInt(values[0], 0);
                        Config.toggleServerUrl(getApplicationContext(), selectedIndex);
                        PaymentHelper.updateServerURL(Config.PAYMENT_URL);
                    }
                });
    }

    private void showVirtualLocationDialog() {
        // Only shows a short toast; no location setting is read or written here.
        Toast.makeText(this, "虚拟位置", Toast.LENGTH_SHORT).show();
    }

}
