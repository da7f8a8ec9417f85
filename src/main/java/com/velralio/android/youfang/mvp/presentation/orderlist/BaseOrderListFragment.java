/*
 * Hosts a tabbed list of orders made of a row of four radio buttons and a ViewPager. The pager has
 * one OrderListContentFragment for each status code in STATUS_IDS, and a subclass fills those
 * codes in initStatus. Checking a tab moves the pager, swiping the pager checks the matching tab,
 * and the checked tab is drawn in bold. On resume, on a visibility change, on logout and on each
 * login result, refreshUI shows either the list or a login hint, based on the account state. In
 * plugin mode it also logs in through YouFangLoginManager with the host user's card number and
 * binds the push service when the view is created.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.order.R2;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.myelong.usermanager.User;

public abstract class BaseOrderListFragment extends BaseMvpFragment <BasePresenter>  {

    /**
     * Status codes, one per page, set by the subclass in initStatus. They must be filled before
     * initView because the adapter's getCount reads their length. There must be no more of them
     * than TAB_IDS, because onPageSelected indexes TAB_IDS by page position.
     */
    protected int[] STATUS_IDS;
    private int[] TAB_IDS = {R.id.rb_order_1, R.id.rb_order_2, R.id.rb_order_3, R.id.rb_order_4};
    /**
     * Starting tab position, 0 unless the arguments give "select_index". It indexes TAB_IDS, so it
     * must be 0 to 3.
     */
    private int index = 0;
    @BindView(R2.id.vp_order_list)            ViewPager viewPager;
    @BindView(R2.id.ll_order_tab_group)       RadioGroup rgOrderTabGroup;
    @BindView(R2.id.rb_order_1)               RadioButton rbOrder1;
    @BindView(R2.id.rb_order_2)               RadioButton rbOrder2;
    @BindView(R2.id.rb_order_3)               RadioButton rbOrder3;
    @BindView(R2.id.rb_order_4)               RadioButton rbOrder4;
    @BindView(R2.id.ll_order_view)            LinearLayout llOrderView;
    @BindView(R2.id.ll_empty_hint)            LinearLayout llEmptyHint;
    private YouFangLoginManager youFangLoginManager ;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_container,container,false);
        ButterKnife.bind(this,view);
        // pluginDo sets youFangLoginManager, which login2YouFang and bindingPushService need, so
        // it must run before either of them.
        pluginDo();
        if (getArguments() != null) {
            index = (Integer) getArguments().get("select_index");
        }
        // initStatus must come before initView, because building the adapter reads STATUS_IDS.
        initStatus();
        initView();
        initTab(view);
        return view;
    }

    private void initView() {
        BaseOrderListFragment.ViewPagerAdapter adapter = new BaseOrderListFragment.ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps up to three pages on each side alive, so with four tabs every page
        // stays loaded while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step when the user swipes between pages.
                rgOrderTabGroup.check(TAB_IDS[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTab(View view) {
        rgOrderTabGroup.check(TAB_IDS[index]);
        RadioButton rb = (RadioButton) ButterKnife.findById(view, TAB_IDS[index]);
        // The listener below is not attached yet, so the starting tab's bold style is set here by
        // hand.
        rb.setTypeface(Typeface.DEFAULT_BOLD);
        rgOrderTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Walks all four tab ids. The checked one moves the pager to its position and
                // turns bold, and every other one goes back to the normal typeface. For example,
                // checking rb_order_3 moves the pager to page 2.
                for (int j = 0; j < TAB_IDS.length; j++) {
                    RadioButton rb = (RadioButton) ButterKnife.findById(getActivity(), TAB_IDS[j]);
                    if (TAB_IDS[j] == checkedId) {
                        viewPager.setCurrentItem(j);
                        rb.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        rb.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        });
    }

    @OnClick(R2.id.btn_login)
    void onLoginClick() {
        // In plugin mode the login goes through YouFangLoginManager directly. Otherwise the
        // login/register selection screen is started by explicit class name.
        if(YouFangUtils.isPlugin()){
            login2YouFang();
        }else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshUI();
    }

    public void onLogout() {
        refreshUI();
    }

    /**
     * When logged in, shows the order pages. When logged out, shows the empty hint with its login
     * button and rebuilds the pager with a new adapter.
     */
    private void refreshUI() {
        if (Account.getInstance().isLogin()) {
            llEmptyHint.setVisibility(View.GONE);
            llOrderView.setVisibility(View.VISIBLE);
        } else {
            llEmptyHint.setVisibility(View.VISIBLE);
            llOrderView.setVisibility(View.GONE);
            initView();
        }
    }

    private void pluginDo() {
        if(YouFangUtils.isPlugin()) {
            youFangLoginManager = YouFangLoginManager.getInstance(getActivity());
            // Both success and failure refresh the screen, so the list or the hint matches
            // whatever account state results.
            youFangLoginManager.setListener(new YouFangLoginManager.YouFangLoginListener() {
                @Override
                public void onLoginSuccess() {
                    refreshUI();
                }

                @Override
                public void onLoginFailed() {
                    refreshUI();
                }});
                login2YouFang();
                bindingPushService();
            }
    }

    protected void login2YouFang() {
        // Uses the host user's card number when that user is logged in. Otherwise the local
        // account is logged out and stored preferences are cleared. Requires pluginDo to have set
        // youFangLoginManager.
        if (User.getInstance().isLogin()) {
            youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(getActivity());
        }
    }

    protected void bindingPushService() {
        // Binds only once: it is skipped when not logged in or when preferences record the push
        // service as already bound.
        if(Account.getInstance().isLogin()&&!PrefUtils.getIsBindingPushService(getActivity())) {
            youFangLoginManager.youfangBindUidCid();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the login manager's onDestroy in every mode, not only in plugin mode.
        YouFangLoginManager.getInstance(getActivity()).onDestroy();
    }

    public abstract void initStatus();

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per status code.
            return STATUS_IDS.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
            // child FragmentManager. Each new page learns which orders to show from its
            // "orderStatus" argument.
            OrderListContentFragment page = new OrderListContentFragment();
            Bundle args = new Bundle();
            args.putInt("orderStatus",STATUS_IDS[position]);
            page.setArguments(args);
            return page;

        }
    }

}
