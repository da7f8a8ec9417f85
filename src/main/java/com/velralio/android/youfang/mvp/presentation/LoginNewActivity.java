/*
 * Hosts phone login in two modes, SMS code and password, as the two pages of a ViewPager that
 * cannot be swiped, with the SMS page at position 0 and the password page at position 1. The
 * toggle label switches pages. Each page change copies the phone number typed on the page being
 * left into the page now shown, then updates the title, the toggle label and the forgot-password
 * link. Both fragments start with the same phone number, taken from the launching intent or else
 * from the account's stored old phone. Other labels open the terms page, registration and password
 * reset.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.LodgerRulesActivity;
import com.velralio.android.specialhouse.ui.AutoHeightViewPager;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class LoginNewActivity extends BaseMvpFragmentActivity{

    @BindView(R.id.common_head_title)
    TextView titleTextView;

    @BindView(R.id.vp_login_type_container)
    AutoHeightViewPager loginViewPager;

    @BindView(R.id.tv_login_type)
    TextView loginTypeTextView;

    @BindView(R.id.tv_forget_password)
    TextView forgetPasswordTextView;

    @BindView(R.id.tv_service_policy)
    TextView servicePolicyTextView;

    /**
     * These fields point at the fragments the pager actually shows; instantiateItem keeps them
     * current, and the transfer and forgot-password handlers read them.
     */
    private SmsLoginFragment smsLoginFragment;
    private PwdLoginFragment pwdLoginFragment;
    FragmentPagerAdapter fragmentAdapter;

    /**
     * Intent extra key for the phone number to prefill; it is also used as the key in both
     * fragments' arguments.
     */
    public static final String TRANSFER_PHONE_NUMBER = "transfer_phone_number";

    /**
     * Sets the header title; onPageSelected calls it so that the title names the mode on screen.
     */
    public void setText(String text){
        titleTextView.setText(text);
    }


    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_service_policy)
    public void onClickServicePolicy(){
        Intent intent = new Intent(this, LodgerRulesActivity.class);
        intent.putExtra("WebType", 0);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login_type)
    public void onClickLoginTypeChange(){
        // Flips between the two pages, 0 to 1 and 1 to 0. Because swiping is turned off, this is
        // how pages change, and the page listener then does the number transfer and label updates.
        if(loginViewPager.getCurrentItem() == 0){
            loginViewPager.setCurrentItem(1);
        } else {
            loginViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister(){
        startActivity(new Intent(getApplicationContext(),RegisterNewActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    public void onClickForgetPassword(){
        Intent intent = new Intent(getApplicationContext(), ModifyPasswordActivity.class);
        // The number is passed only when it is non-empty, so an empty password-page field opens
        // ModifyPasswordActivity with no extra, and that screen builds its phone field without a
        // number.
        if(pwdLoginFragment != null && !TextUtils.isEmpty(pwdLoginFragment.getEntirePhoneNumber())){
            intent.putExtra(ModifyPasswordActivity.TRANSFER_PHONE_NUMBER,pwdLoginFragment.getEntirePhoneNumber());
        }
        startActivity(intent);
    }


    /**
     * Builds the SMS page with a "from_where" value of 1 and an initial phone number: the
     * launching intent's extra when present, otherwise what Account returns from getOldPhone.
     */
    public SmsLoginFragment initSmsLoginFragment(){
        SmsLoginFragment smsLoginFragment = new SmsLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from_where",1);
        if(getIntent() != null && getIntent().hasExtra(TRANSFER_PHONE_NUMBER)){
            bundle.putString(TRANSFER_PHONE_NUMBER,getIntent().getStringExtra(TRANSFER_PHONE_NUMBER));
        } else {
            bundle.putString(TRANSFER_PHONE_NUMBER,Account.getInstance().getOldPhone(getApplicationContext()));
        }
        smsLoginFragment.setArguments(bundle);
        return smsLoginFragment;
    }

    /**
     * Uses the same number choice as initSmsLoginFragment, but sets no "from_where" value.
     */
    public PwdLoginFragment initPwdLoginFragment(){
        PwdLoginFragment pwdLoginFragment = new PwdLoginFragment();
        Bundle bundle = new Bundle();
        if(getIntent() != null && getIntent().hasExtra(TRANSFER_PHONE_NUMBER)){
            bundle.putString(TRANSFER_PHONE_NUMBER,getIntent().getStringExtra(TRANSFER_PHONE_NUMBER));
        } else {
            bundle.putString(TRANSFER_PHONE_NUMBER,Account.getInstance().getOldPhone(getApplicationContext()));
        }
        pwdLoginFragment.setArguments(bundle);
        return pwdLoginFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_new);
        ButterKnife.bind(this);
        // Both fragments must exist before the adapter is set, because getItem hands out these
        // instances.
        smsLoginFragment = initSmsLoginFragment();
        pwdLoginFragment = initPwdLoginFragment();
        fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 occur, since getCount is 2.
                return position == 0 ? smsLoginFragment : 1 == position ? pwdLoginFragment : null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the activity is recreated, the FragmentManager may return restored
                // fragments instead of calling getItem. The fields are therefore re-pointed at
                // whatever is attached; otherwise the number transfer would talk to detached
                // instances.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if(position == 0){
                    smsLoginFragment = (SmsLoginFragment) fragment;
                } else if(position == 1){
                    pwdLoginFragment = (PwdLoginFragment) fragment;
                }
                return fragment;
            }
        };
        // Swiping is disabled so that pages change only through onClickLoginTypeChange.
        loginViewPager.setScrollable(false);
        loginViewPager.setAdapter(fragmentAdapter);
        loginViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toggle label always names the other mode. On page 0 the title reads the
                // code-login text and the label offers password login; on page 1 the two swap and
                // the forgot-password link appears.
                if(position == 0){
                    transferFromPwdToSms();
                    loginTypeTextView.setText(R.string.login_use_password);
                    setText(getString(R.string.verify_code_login));
                    forgetPasswordTextView.setVisibility(View.GONE);
                } else {
                    transferFromSmsToPwd();
                    loginTypeTextView.setText(R.string.verify_code_login);
                    setText(getString(R.string.login_use_password));
                    forgetPasswordTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        renderServicePolicy();

        // setAdapter does not fire onPageSelected for the starting page, so the page-0 state is
        // applied by hand here.
        setText(getString(R.string.verify_code_login));
        loginTypeTextView.setText(R.string.login_use_password);
        forgetPasswordTextView.setVisibility(View.GONE);
    }

    /***
     * sms--->pwd
     * */
    public void transferFromSmsToPwd(){
        // Does nothing until both fragments are present.
        if(smsLoginFragment == null || pwdLoginFragment == null){
            return;
        }
        MsLog.d("LoginNewActivity","transferFromSmsToPwd-no:" + smsLoginFragment.getEntirePhoneNumber());
        // Copies the whole number from the SMS page to the password page as the password page is
        // selected.
        pwdLoginFragment.receivePhoneNumber(smsLoginFragment.getEntirePhoneNumber());
    }

    /**
     * pwd--->sms*/
    public void transferFromPwdToSms(){
        if(smsLoginFragment == null || pwdLoginFragment == null){
            return;
        }
        MsLog.d("LoginNewActivity","transferFromPwdToSms-no：" + pwdLoginFragment.getEntirePhoneNumber());
        // Mirror of transferFromSmsToPwd, used on the move back to page 0.
        smsLoginFragment.receivePhoneNumber(pwdLoginFragment.getEntirePhoneNumber());
    }

    /**
     * Joins the two policy strings and tints only the second one.
     */
    public void renderServicePolicy() {
        StringBuilder stringBuilder = new StringBuilder();
        String part1 = getString(R.string.login_register_service_policy);
        String part2 = getString(R.string.fill_order_elong_rule_hint_two);
        stringBuilder.append(part1);
        stringBuilder.append(part2);
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        // The span runs from the end of part1 to the end of the text. With a 10-character part1
        // and a 6-character part2 it covers indices 10 to 16, so only the second part is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#19A2A5")), part1.length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        servicePolicyTextView.setText(spannableString);
    }
}
