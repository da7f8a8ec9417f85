/*
 * Runs the landlord home screen: a tab bar of three fragments (order list, house list, message
 * list) plus a drawer opening from the end edge that holds profile, bill manager, settings,
 * feedback, help, mode switch and logout entries. initContentView builds the drawer views, then
 * the tabs, the account interactor, the side menu texts and the logout dialog, in that order.
 * onCreate and onNewIntent pick the starting tab from the KEY_HOME_TAB_INDEX extra. onResume and
 * onReceiveInfo refresh the red dots from stored flags. The shared Account singleton supplies
 * avatar, nickname, identity state and access token, and holds the landlord-or-tenant mode flag
 * this screen sets and clears.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.LogoutReq;
import com.velralio.android.specialhouse.activity.FAQDetailsActivity;
import com.velralio.android.specialhouse.activity.FeedbackActivity;
import com.velralio.android.specialhouse.activity.SettingActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.FragmentTabHost;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseReceiverMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.homepage.HomePageMyActivity;
import com.velralio.android.youfang.mvp.presentation.housemanage.houselist.HouseListFragment;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.orderlist.LandlordOrderListFragment;
import com.velralio.android.youfang.mvp.utils.LandlordUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 房东版首页<br/>
 */
public class LandlordTabHomeActivity extends BaseReceiverMvpFragmentActivity implements View.OnClickListener {

    private static final String TAG = LandlordTabHomeActivity.class.getSimpleName();

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always counts as a fresh one.
     */
    private long exitTime;

    /**
     * The three MAIN_TAB_* indexes match the positions in mFragmentArray and mTextArray, so they
     * double as tab indexes for setCurrentTab and getChildTabViewAt.
     */
    public static final int MAIN_TAB_ORDER = 0;
    public static final int MAIN_TAB_HOUSE = 1;
    public static final int MAIN_TAB_MESSAGE = 2;
    /**
     * Intent extra naming the tab to open; callers pass one of the MAIN_TAB_* values.
     */
    public static final String KEY_HOME_TAB_INDEX = "tabIndex";


    private FrameLayout mineLayout;
    private FragmentTabHost mainTabHost;
    private CircleImageView civUserPhoto;
    private TextView userNameOrlogin;
    private TextView publishRoom;
    private TextView advice;
    private TextView setting;
    private TextView logout;
    private TextView modeSwitch;
    private TextView help;
    private TextView authStateTextView;

    private ImageView helpRedDot;
    //侧边栏红点
    private ImageView mMineRedDot;
    /**
     * Root drawer; onClick, onBackPressed and the mine button all check its end-side drawer before
     * acting.
     */
    DrawerLayout mDrawerLayout;

    /**
     * Logout confirmation, built once in initContentView and shown again on every logout tap.
     */
    private ConfirmDialog dialog;

    private AccountInteractor accountInteractor;

    /**
     * Wires the interactor to the shared remote account data source; it must run before
     * requestLogout can call accountInteractor.
     */
    public void initInteractor() {
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
    }

    /**
     * Parallel to mTextArray: entry i is the fragment shown for the tab labelled mTextArray[i].
     */
    private Class mFragmentArray[] = {
            LandlordOrderListFragment.class,
            HouseListFragment.class,
            BaseMessageListFragment.class,
    };
    /**
     * These labels also serve as tab tags, because initTabHost passes each one to newTabSpec, so
     * onTabChanged receives one of them as tabId.
     */
    private String mTextArray[] = {"订单", "房源", "消息"};

    /**
     * Page name attached to the drawer-open event and to every spot event sent from the drawer
     * items.
     */
    private static final String PAGE_NAME_MY = "youfangLandlordMyPage";

    private void initTabHost() {
        mineLayout = (FrameLayout) findViewById(R.id.frameLayout_mine);
        mMineRedDot = (ImageView) findViewById(R.id.iv_mine_red_dot);

        // The mine button only opens the drawer; closing is left to item taps and the back key.
        mineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerVisible(Gravity.END)) {
                    mDrawerLayout.openDrawer(Gravity.END);
                }
            }
        });
        mainTabHost = (FragmentTabHost) findViewById(R.id.main_tabHost);
        // setup must run before any addTab; the fragments are placed into the main_real_tabContent
        // container.
        mainTabHost.setup(this, getSupportFragmentManager(), R.id.main_real_tabContent);
        mainTabHost.getTabWidget().setDividerDrawable(null);

        // Adds the tabs in array order, so tab index i holds fragment i and the indicator built by
        // getTabItemWidget(i).
        for (int i = 0; i < mFragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = mainTabHost.newTabSpec(mTextArray[i]).setIndicator(
                    getTabItemWidget(i));
            mainTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }

        mainTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Marks only the title whose label equals tabId as selected; e.g. switching to the
                // house tab gives tabId mTextArray[1], so index 1 is selected and indexes 0 and 2
                // are cleared.
                for (int i = 0; i < mTextArray.length; i++) {
                    FrameLayout frameLayout = (FrameLayout) mainTabHost.getTabWidget().getChildTabViewAt(i);
                    TextView titleTextView = (TextView) frameLayout.findViewById(R.id.tab_title_tv);

                    if (mTextArray[i].equals(tabId)) {
                        titleTextView.setSelected(true);
                    } else {
                        titleTextView.setSelected(false);
                    }
                }
                //更新未读消息数量
                MessageUtils.getInstance(getApplicationContext()).getUnreadMessageCount();

            }
        });
    }

    private void setMineRedDot() {
        // A stored value of 1 means the help page has been visited, so both the mine-button dot
        // and the help item dot are hidden; any other value shows both. helpRedDot is looked up in
        // setupDrawer, so that must have run first.
        if (LandlordUtils.getQaRedDotTips(this) == 1L) {
            mMineRedDot.setVisibility(View.GONE);
            helpRedDot.setVisibility(View.GONE);
        } else {
            mMineRedDot.setVisibility(View.VISIBLE);
            helpRedDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one tab indicator, sets its label and picks a selector icon by position; a position
     * outside the three constants keeps the label with no icon.
     */
    private View getTabItemWidget(int position) {
        FrameLayout relativeLayout = (FrameLayout) getLayoutInflater().inflate(
                R.layout.layout_landlord_main_tab_item, null);
        TextView titleTextView;
        titleTextView = (TextView) relativeLayout.findViewById(R.id.tab_title_tv);
        titleTextView.setText(mTextArray[position]);

        switch (position) {
            case MAIN_TAB_ORDER:
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                        .getDrawable(R.drawable.l_home_icon_order_selector), null, null);
                break;
            case MAIN_TAB_HOUSE:
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                        .getDrawable(R.drawable.l_home_icon_house_selector), null, null);
                break;
            case MAIN_TAB_MESSAGE:
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                        .getDrawable(R.drawable.l_home_icon_message_selector), null, null);
                break;
            default:
                break;
        }
        return relativeLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts the shared account into landlord mode before the base class runs;
        // gotoTenantHomeActivity sets the flag back to customer.
        Account.getInstance().setCurrentIsCustomer(false);
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so the extra from the launching intent is applied once and not
        // again on recreation; mainTabHost must already be built by the time super.onCreate
        // returns.
        if (savedInstanceState == null) {
            int forceIndex = getIntent().getIntExtra(KEY_HOME_TAB_INDEX, MAIN_TAB_ORDER);
            mainTabHost.setCurrentTab(forceIndex);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extra defaults to the order tab; e.g. with the house tab (1) showing, an intent
        // without the extra gives 0, which differs, so the order tab is selected.
        int index = intent.getIntExtra(KEY_HOME_TAB_INDEX, MAIN_TAB_ORDER);
        if (index != mainTabHost.getCurrentTab()) {
            mainTabHost.setCurrentTab(index);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_landlord_tab_home);

        // setupDrawer must come before setupSidemenuContent, which uses the drawer item views it
        // looks up.
        setupDrawer();

        initTabHost();

        initInteractor();

        setupSidemenuContent();

        dialog = new ConfirmDialog.Builder(this)
                .setMessage(getString(R.string.logout))
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLogout();
                    }
                }).setNegativeButton("否", null).create();

        authStateTextView = (TextView) findViewById(R.id.tv_auth_state);
        authStateTextView.setOnClickListener(this);

    }

    @Override
    protected void onReceiveInfo(Intent intent) {
        // Same check as in onResume, run when the base receiver delivers a broadcast, so the
        // message tab dot follows the stored new-message flag.
        if (PrefUtils.getIfHaveNewMessage(this)) {
            getMessageDot().setVisibility(View.VISIBLE);
        } else {
            getMessageDot().setVisibility(View.GONE);
        }
    }

    private void setupDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer finishes opening, a page-open event is reported under
                // PAGE_NAME_MY.
                EventReportTools.sendPageOpenEvent(PAGE_NAME_MY);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        userNameOrlogin = (TextView) findViewById(R.id.side_user_name);
        publishRoom = (TextView) findViewById(R.id.side_publish_room);
        advice = (TextView) findViewById(R.id.side_advice);
        setting = (TextView) findViewById(R.id.side_settings);
        logout = (TextView) findViewById(R.id.side_logout);
        help = (TextView) findViewById(R.id.side_help);
        helpRedDot = (ImageView) findViewById(R.id.iv_help_red_dot);
        modeSwitch = (TextView) findViewById(R.id.side_mode_switch);

        civUserPhoto = (CircleImageView) findViewById(R.id.side_user_photo);
        civUserPhoto.setOnClickListener(this);


        userNameOrlogin.setOnClickListener(this);
        publishRoom.setOnClickListener(this);
        advice.setOnClickListener(this);
        setting.setOnClickListener(this);
        logout.setOnClickListener(this);
        help.setOnClickListener(this);
        modeSwitch.setOnClickListener(this);

        // Looks up the same view as civUserPhoto again and sets the same listener a second time.
        findViewById(R.id.side_user_photo).setOnClickListener(this);
    }

    /**
     * 更新帮助红点提示
     */
    private void updateHelpRedDot() {
        // Stores 1 once, the first time help is opened; only the help dot is hidden here, while
        // the mine-button dot stays until the next onResume runs setMineRedDot and sees the stored
        // 1.
        if (LandlordUtils.getQaRedDotTips(this) != 1L) {
            LandlordUtils.saveQaRedDotTips(this, 1L);
            helpRedDot.setVisibility(View.GONE);
        }
    }

    private void setupSidemenuContent() {
        publishRoom.setVisibility(View.VISIBLE);
        // The publish-room slot is relabelled as the bill manager entry; onClick opens
        // AccountManagerActivity for it.
        publishRoom.setText(R.string.bill_manager);
        logout.setVisibility(View.VISIBLE);
        modeSwitch.setVisibility(View.VISIBLE);
        modeSwitch.setText(R.string.switch_to_tenant);
        help.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (PrefUtils.getIfHaveNewMessage(this)) {
            getMessageDot().setVisibility(View.VISIBLE);
        } else {
            getMessageDot().setVisibility(View.GONE);
        }

        setMineRedDot();

        // Avatar, nickname and identity state are reread from Account on every resume, so changes
        // made on other screens appear when the user returns.
        ImageUtils.displayImage(this, Account.getInstance().getAvatar(), civUserPhoto, R.drawable.default_user_photo);
        userNameOrlogin.setText(Account.getInstance().getNickName());
        String mIdentityPass = Account.getInstance().getIdentityPass();
        // Constant-first equals keeps a null state from throwing; a null or unmatched value leaves
        // the text and background as they were.
        if ("Y".equals(mIdentityPass)) {
            authStateTextView.setText("已实名认证");
            authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_pass);
        } else if ("N".equals(mIdentityPass)) {
            authStateTextView.setText("实名认证失败");
            authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_fail);
        } else if ("A".equals(mIdentityPass)) {
            authStateTextView.setText("实名认证中");
            authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_doing);
        } else if ("E".equals(mIdentityPass)) {
            authStateTextView.setText("未实名认证");
            authStateTextView.setBackgroundResource(R.drawable.bg_drawer_auth_state_undo);
        }

    }

    @Override
    protected boolean isTabHomeActivity() {
        return true;
    }

    @Override
    protected int getReceiverPriority() {
        return 100;
    }

    /**
     * Finds the dot inside the message tab's indicator by index, so it relies on the message tab
     * staying at position MAIN_TAB_MESSAGE.
     */
    private ImageView getMessageDot() {
        FrameLayout frameLayout = (FrameLayout) mainTabHost.getTabWidget().getChildTabViewAt(MAIN_TAB_MESSAGE);
        return (ImageView) frameLayout.findViewById(R.id.iv_message_red_dot);
    }

    @Override
    public void onClick(View v) {
        // Any drawer item tap closes the drawer, except the user photo, which leaves it open
        // behind the profile screen.
        if (mDrawerLayout.isDrawerVisible(Gravity.END) && v.getId() != R.id.side_user_photo) {
            mDrawerLayout.closeDrawers();
        }
        switch (v.getId()) {
            // The auth badge, photo and name all open the same profile screen.
            case R.id.tv_auth_state:
                startActivity(new Intent(this, HomePageMyActivity.class));
                break;
            case R.id.side_user_photo:
                startActivity(new Intent(this, HomePageMyActivity.class));
                break;
            case R.id.side_user_name:
                startActivity(new Intent(this, HomePageMyActivity.class));
                break;

            case R.id.side_publish_room:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "billingArrangement");
                gotoAccountManagerActivity();
                break;

            case R.id.side_settings:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "setting");
                startActivity(new Intent(LandlordTabHomeActivity.this, SettingActivity.class));
                break;

            case R.id.side_advice:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "feedback");
                startActivity(new Intent(LandlordTabHomeActivity.this, FeedbackActivity.class));
                break;

            case R.id.side_logout:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "logout");
                // Logout goes through the confirmation dialog; only its positive button calls
                // requestLogout.
                dialog.show();
                break;

            case R.id.side_help:
                // Clears the help dot before reporting the event and opening the FAQ page.
                updateHelpRedDot();
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "help");
                startActivity(new Intent(LandlordTabHomeActivity.this, FAQDetailsActivity.class));
                break;
            case R.id.side_mode_switch:
                EventReportTools.sendPageSpotEvent(PAGE_NAME_MY, "switchToLodgerMode");
                gotoTenantHomeActivity();
                break;
            default:
                break;
        }
    }

    private void gotoAccountManagerActivity() {
        Intent i = new Intent(LandlordTabHomeActivity.this, AccountManagerActivity.class);
        startActivity(i);
    }

    private void gotoTenantHomeActivity() {
        // Switches the shared account to customer mode and finishes this screen, so back from the
        // tenant home does not return here.
        Account.getInstance().setCurrentIsCustomer(true);
        Intent i = new Intent(LandlordTabHomeActivity.this, TabHomeActivity.class);
        startActivity(i);
        finish();
    }

    private void requestLogout() {

        // Without a connection nothing happens and no message is shown.
        if (hasInternet()) {
            showLoading();
            LogoutReq logoutReq = new LogoutReq();
            logoutReq.AccessToken = Account.getInstance().getAccessToken();
            accountInteractor.logout(logoutReq, new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    hideLoading();
                    // Only a successful response leaves the screen; onError just hides the loading
                    // indicator and keeps the user here.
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
     * Opens the tenant home screen and finishes this one after the server accepts the logout.
     */
    private void logout() {
        Intent intent = new Intent(this, TabHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the double-press exit
        // check run.
        if (mDrawerLayout.isDrawerVisible(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            if (exit()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Returns true only when the previous toast came at most 2000 ms ago. E.g. a press at t=10000
     * with exitTime 0 gives 10000 > 2000, so the toast shows and exitTime becomes 10000; a press
     * at 11500 gives 1500, so it returns true; a press at 12500 instead would give 2500 and show
     * the toast again.
     */
    private boolean exit() {
        boolean isExit = false;
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            isExit = true;
        }
        return isExit;
    }

    private boolean isExistActivity(Class actClass) {
        Intent intent = new Intent(this, actClass);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近的10个任务的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 该activity已作为任务的根activity存在于栈中
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
