/*
 * Shows the signed-in user's profile and lets them open the edit page. onCreate finds the views
 * and sizes the photo. Only with a network connection does it start two independent requests.
 * Member info fills memberInfo and drives bindMemberInfo. The authentication state shows or hides
 * the verified line. bindMemberInfo runs again with whatever the edit page hands back, and the
 * header bar is animated by scroll direction.
 */
package com.velralio.android.youfang.mvp.presentation.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.ui.CompatScrollView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.GetAuthStateHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.remote.GetMemberInfoHandler;
import com.velralio.android.youfang.mvp.presentation.PerfectAccountInfoActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 我的个人主页: the signed-in user's photo, name, sex, birthday, real-name state and intro, with an
 * edit entry. The page shows once the member info has loaded; scrolling up hides the header bar
 * and scrolling down brings it back.
 */
public class HomePageMyActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * onActivityResult matches this code to pick out the edit page's result.
     */
    private static final int REQUEST_CODE_EDIT = 99;

    private CompatScrollView scrollView;
    private View headContainer;
    private ImageView photoView;
    private TextView nameView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView authStateView;
    private TextView introView;
    private TextView defaultIntroView;

    /** 个人信息 */
    private GetMemberInfoResp memberInfo = null;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the requests below are made directly from the activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_page_my);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.home_page);
        findViewById(R.id.common_head_back).setOnClickListener(this);
        // 右上角编辑
        TextView editView = (TextView) findViewById(R.id.common_reset);
        editView.setOnClickListener(this);

        headContainer = findViewById(R.id.common_head_container);
        // 初始化不显示，等加载完基本信息后在显示
        scrollView = (CompatScrollView) findViewById(R.id.observable_scrollview);
        scrollView.setVisibility(View.INVISIBLE);
        scrollView.setScrollViewListener(new CompatScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy) {
                // The new vertical offset is compared with the old one. A growing y hides the
                // header, a shrinking y shows it, and an unchanged y does nothing.
                if (y > oldy) {
                    hideHeader();
                } else if (y < oldy) {
                    showHeader();
                }
            }
        });

        // The photo is a square as wide as the screen.
        photoView = (ImageView) findViewById(R.id.iv_mypage_photo);
        photoView.getLayoutParams().width = YouFangUtils.getScreenWidth(this);
        photoView.getLayoutParams().height = YouFangUtils.getScreenWidth(this);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameView = (TextView) findViewById(R.id.tv_mypage_name);
        sexView = (TextView) findViewById(R.id.tv_mypage_sex);
        birthdayView = (TextView) findViewById(R.id.tv_mypage_birthday);
        authStateView = (TextView) findViewById(R.id.tv_mypage_authstate);
        introView = (TextView) findViewById(R.id.tv_mypage_intro);
        defaultIntroView = (TextView) findViewById(R.id.tv_default_intro);

        // Without internet nothing loads. The scroll view stays invisible, and edit does nothing
        // because memberInfo stays null.
        if (hasInternet()) {
            loadMemberInfo();
            loadAuthState();
        }
    }

    /**
     * 加载个人基本信息
     */
    private void loadMemberInfo() {
        showLoading();
        new GetMemberInfoHandler().execute(new BaseCallBack<GetMemberInfoResp>() {
            @Override
            public void onSuccess(GetMemberInfoResp response) {
                hideLoading();
                memberInfo = response;
                // The scroll view becomes visible only on a successful load, and the header starts
                // hidden.
                scrollView.setVisibility(View.VISIBLE);
                hideHeader();
                bindMemberInfo();
            }

            @Override
            public void onError(Exception e) {
                // On failure the scroll view stays invisible and memberInfo stays null.
                hideLoading();
                handleError(e);
            }
        });
    }

    /**
     * 加载认证信息
     */
    private void loadAuthState() {
        GetAuthStateReq req = new GetAuthStateReq();
        // The request is built for the current account's user id.
        req.Uid = Account.getInstance().getLongUserId();
        new GetAuthStateHandler(req).execute(new BaseCallBack<GetAuthStateResponse>() {
            @Override
            public void onSuccess(GetAuthStateResponse response) {
                // Only "Y" shows the verified text.
                if ("Y".equals(response.IdentityPass)) {
                    authStateView.setVisibility(View.VISIBLE);
                    authStateView.setText("身份证已验证");
                } else {
                    authStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 绑定个人信息
     */
    private void bindMemberInfo() {
        // An empty Avatar shows the default photo directly; otherwise ImageUtils is also given the
        // default drawable.
        if (TextUtils.isEmpty(memberInfo.Avatar)) {
            photoView.setImageResource(R.drawable.default_user_photo);
        } else {
            ImageUtils.displayImage(this, memberInfo.Avatar, photoView, R.drawable.default_user_photo);
        }
        nameView.setText(memberInfo.NickName);
        // Any Sex value other than 1 shows as female, including 0.
        sexView.setText(memberInfo.Sex == 1 ? R.string.male : R.string.female);
        // An empty Birth shows the default birthday text.
        if (TextUtils.isEmpty(memberInfo.Birth)) {
            birthdayView.setText(R.string.birthday_default);
        } else {
            // Birth is stored as year_month_day, e.g. 1990_05_01 shows as 1990年05月01日.
            birthdayView.setText(DateTimeUtils.changeDateFormat(memberInfo.Birth, "yyyy_MM_dd", "yyyy年MM月dd日"));
        }
        // Exactly one of the two intro views is visible: the default text when Intro is empty, the
        // real intro otherwise.
        if (TextUtils.isEmpty(memberInfo.Intro)) {
            defaultIntroView.setVisibility(View.VISIBLE);
            introView.setVisibility(View.GONE);
        } else {
            defaultIntroView.setVisibility(View.GONE);
            introView.setVisibility(View.VISIBLE);
            // The leading spaces indent the first line of the intro.
            introView.setText("        " + memberInfo.Intro);
        }
    }

    @Override
    public void onClick(View v) {
        // Edit waits until member info has loaded, because the edit page is handed memberInfo.
        if (v.getId() == R.id.common_head_back) {
            finish();
        } else if (v.getId() == R.id.common_reset && memberInfo != null) {
            // 跳转到编辑资料页面
            Intent intent = new Intent(this, PerfectAccountInfoActivity.class);
            // The info goes under the extra key GetMemberInfoResp, the same key onActivityResult
            // reads back.
            intent.putExtra("GetMemberInfoResp", memberInfo);
            startActivityForResult(intent, REQUEST_CODE_EDIT);
        }
    }

    /**
     * The edit page hands back the saved info, which is shown at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit request that carries data replaces memberInfo; a cancel
        // keeps what is shown.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK && data != null) {
            GetMemberInfoResp saved = (GetMemberInfoResp) data.getSerializableExtra("GetMemberInfoResp");
            if (saved != null) {
                memberInfo = saved;
                bindMemberInfo();
            }
        }
    }

    /**
     * 显示导航栏
     */
    private void showHeader() {
        // Two separate 500 ms animations restore full opacity and move the header back to its
        // resting place.
        ViewPropertyAnimator.animate(headContainer).setDuration(500).alpha(1.0f).start();
        ViewPropertyAnimator.animate(headContainer).setDuration(500).translationY(0).start();
    }

    /**
     * 隐藏导航栏
     */
    private void hideHeader() {
        // Fades the header and slides it up by its own height. getHeight is 0 before layout, so an
        // unlaid header only fades.
        ViewPropertyAnimator.animate(headContainer).setDuration(500).alpha(0f).start();
        ViewPropertyAnimator.animate(headContainer).setDuration(500)
                .translationY(-headContainer.getHeight()).start();
    }
}
