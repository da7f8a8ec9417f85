/*
 * Displays the account's real-name authentication state, passed in as a serialized response extra,
 * with the name and ID number masked. onCreate sets the status image, text and edit button from
 * the IdentityPass code: "A" is under review with no edit button, "Y" is passed with an edit
 * button, and "N" is failed with the reason and a retry button. Editing a passed record needs the
 * 30-day check and connectivity, then asks the presenter for the account amount. The presenter
 * answers through hasMuchMoney or goRealNameAuth.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import java.util.Calendar;

/**
 * 账户实名认证
 * 如果通过 就显示实名的认证结果,通过,不通过
 */
public class RealNameAuthStateActivity extends BaseMvpActivity<RealNameAuthStatePresenter> implements RealNameAuthStateView {

    /**
     * This intent extra key holds the GetAuthStateResponse, and onCreate reads it before anything
     * else.
     */
    public static final String EXTRA_AUTH_STATE = "extra_auth_state";

    @BindView(R.id.tv_real_name)
    TextView realNameTextView;

    @BindView(R.id.tv_id_card)
    TextView idCardTextView;

    @BindView(R.id.iv_auth_state)
    ImageView authStateImageView;

    @BindView(R.id.tv_auth_state)
    TextView authStateTextView;

    @BindView(R.id.tv_reason)
    TextView reasonTextView;

    @BindView(R.id.tv_right_menu)
    TextView editTextView;

    @BindView(R.id.common_head_title)
    TextView titleTextView;

    /**
     * This is the response taken from the extra. onClickEdit reads it again for the state and the
     * last authentication time.
     */
    GetAuthStateResponse getAuthStateResponse;

    @OnClick(2131427573)
    void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(2131427610)
    void onClickEdit() {
        // Only "Y" goes through the 30-day check. Any other state opens the form directly, and "A"
        // never gets here because its button is hidden.
        String authState = getAuthStateResponse.IdentityPass;
        if ("Y".equals(authState)) {
            long lastAuthTime = getAuthStateResponse.IdentityTime;
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTimeInMillis(lastAuthTime);
            // This compares the current time with the last authentication time using a 30-day
            // window. When the check fails, the toast says changes are limited to once in 30 days.
            if (DateTimeUtils.bIsAfterXDaysOfA(Calendar.getInstance(), oldCalendar, 30)) {
                if (hasInternet()) {
                    mPresenter.getAmount();
                }
            } else {
                showToast("30日内只可修改一次实名认证信息");
            }
        } else {
            goRealNameAuth();
        }
    }

    /**
     * The presenter calls this when the account still holds a balance, and the change is refused
     * with a toast.
     */
    @Override
    public void hasMuchMoney() {
        showToast("账户内有余额不可修改实名认证信息");
    }

    @Override
    public void goRealNameAuth() {
        Intent intent = new Intent(getApplicationContext(), RealNameAuthActivity.class);
        // This passes FOR_NORMAL_AUTH under the result screen's purpose key.
        intent.putExtra(RealNameAuthResultActivity.REAL_NAME_AUTH_FOR_WHAT, RealNameAuthResultActivity.FOR_NORMAL_AUTH);
        startActivity(intent);
        // This screen is finished, so it is not left in the stack under the form.
        finish();
    }

    @Override
    protected RealNameAuthStatePresenter createPresenter() {
        // Builds the presenter's dependencies in order: remote data source, repository, then
        // interactor.
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new RealNameAuthStatePresenter(accountInteractor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_name_auth_state);
        ButterKnife.bind(this);
        getAuthStateResponse = (GetAuthStateResponse) getIntent().getSerializableExtra(EXTRA_AUTH_STATE);
        String authState = getAuthStateResponse.IdentityPass;
        // Any other code leaves the status image, text and edit button as the layout defines them.
        if ("A".equals(authState)) {
            authStateImageView.setImageResource(R.drawable.real_name_auth_doing);
            authStateTextView.setText("审核中");
            editTextView.setVisibility(View.GONE);
        } else if ("Y".equals(authState)) {
            authStateImageView.setImageResource(R.drawable.real_name_auth_passed);
            authStateTextView.setText("已完成实名认证");
            editTextView.setVisibility(View.VISIBLE);
            editTextView.setText("修改");

        } else if ("N".equals(authState)) {
            authStateImageView.setImageResource(R.drawable.real_name_auth_fail);
            authStateTextView.setText("认证未通过");
            reasonTextView.setText("原因：" + getAuthStateResponse.Message);
            editTextView.setVisibility(View.VISIBLE);
            editTextView.setText("重新认证");
        }
        titleTextView.setText("账户实名认证");
        // The name is masked to its first character plus one asterisk per remaining character. For
        // example, a three-character name shows its first character and two asterisks.
        String realName = getAuthStateResponse.RealName;
        if (!TextUtils.isEmpty(realName)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(realName.charAt(0));
            int size = realName.length();
            int count = size - 1;
            for (int i = 0; i < count; i++) {
                stringBuilder.append("*");
            }
            realNameTextView.setText(stringBuilder.toString());
        }
        // The ID number keeps its first three characters, and each remaining character becomes an
        // asterisk. For example, an 18-character number shows 3 characters and 15 asterisks.
        String cardName = getAuthStateResponse.IdNumber;
        if (!TextUtils.isEmpty(cardName)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(cardName.substring(0, 3));
            int size = cardName.length();
            int count = size - 3;
            for (int i = 0; i < count; i++) {
                stringBuilder.append("*");
            }
            idCardTextView.setText(stringBuilder.toString());
        }
    }
}
