/*
 * Password login screen: it collects an area code, phone number and password from bound views and
 * hands them to a presenter, which validates them, calls the account interactor and reports back
 * through the PwdLoginView callbacks. createView must run first, because it binds the views and
 * builds the PhoneAreaCodeEngine that receivePhoneNumber and the area-code click rely on. A failed
 * login for an unregistered number shows a confirm dialog that opens RegisterNewActivity with that
 * number. A successful login finishes the host activity and starts LoginRegisterSelectActivity.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;

public class PwdLoginFragment extends BaseMvpFragment<PwdLoginPresenter> implements PwdLoginView {

    /**
     * Lets a caller prefill the phone field from outside. Empty or null input is ignored, so the
     * engine keeps its current number. This needs createView to have built phoneAreaCodeEngine
     * first.
     */
    public void receivePhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneAreaCodeEngine.init(phoneNumber);
        }
    }

    /**
     * Wires the presenter to the remote account data source through the repository and interactor.
     * The data source and repository come from getInstance, while a new interactor is made for
     * each presenter.
     */
    @Override
    protected PwdLoginPresenter createPresenter() {
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new PwdLoginPresenter(accountInteractor);
    }

    /**
     * The presenter reads the fields back through the PwdLoginView getters, so this handler only
     * forwards the click.
     */
    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        mPresenter.onClickLogin();
    }

    /**
     * Built on first need and then reused for later not-registered results.
     */
    AlertDialog alertDialog;
    /**
     * The confirm listener reads this when it is clicked, so a reused dialog passes the most
     * recent number rather than the one it was built with.
     */
    private String pendingPhoneNumberWithAreaCode;

    /**
     * This only records the number and creates the dialog if it is absent. Showing the dialog is
     * left to onUserHasNotRegister.
     */
    private void ensureUserHasRegisteredDialog(final String phoneNumberWithAreaCode) {
        pendingPhoneNumberWithAreaCode = phoneNumberWithAreaCode;
        if (null == alertDialog) {
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage("此手机号未注册，去注册")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=new Intent(getActivity(),RegisterNewActivity.class);
                            // This is the same key that createView reads from arguments, so the
                            // number can be handed between the login and register screens.
                            intent.putExtra("transfer_phone_number",pendingPhoneNumberWithAreaCode);
                            startActivity(intent);
                        }
                    }).create();
        }
    }

    private PhoneAreaCodeEngine phoneAreaCodeEngine;
    View rootView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pwd_login, container, false);
        ButterKnife.bind(this, rootView);
        // The default is the stored previous phone. An explicit "transfer_phone_number" argument
        // takes priority, even when its value is null.
        String oldPhoneWithAreaCode = Account.getInstance().getOldPhone(getContext());
        if (null != getArguments() && getArguments().containsKey("transfer_phone_number")) {
            oldPhoneWithAreaCode = getArguments().getString("transfer_phone_number");
        }

        // The engine needs the bound area-code and phone views, so it must be created after
        // ButterKnife.bind.
        phoneAreaCodeEngine = new PhoneAreaCodeEngine(getActivity(), oldPhoneWithAreaCode, phoneAreaCodeTextView, phoneEditText,
                false);
        return rootView;
    }

    @BindView(R.id.tv_phone_area_code)
    TextView phoneAreaCodeTextView;

    /**
     * Toggles between showing and masking the password. The image's selected state is the only
     * record of which mode is active, and selected means the text is visible.
     */
    @OnClick(R.id.iv_switch_password)
    public void onClickPasswordSwitch() {
        switchPasswordImageView.setSelected(!switchPasswordImageView.isSelected());
        if (switchPasswordImageView.isSelected()) {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor at the trimmed text length so it sits after the typed characters once
        // the transformation changes.
        passwordEditText.setSelection(passwordEditText.getText().toString().trim().length());
    }

    @OnClick(R.id.tv_phone_area_code)
    public void onClickPhoneAreaCode() {
        phoneAreaCodeEngine.onAreaCodeClick();
    }

    @BindView(R.id.etv_phone_no)
    ClearableEditText phoneEditText;
    @BindView(R.id.etv_password)
    ClearableEditText passwordEditText;
    @BindView(R.id.btn_login)
    public Button loginBtn;
    @BindView(R.id.iv_switch_password)
    ImageView switchPasswordImageView;

    /**
     * Each of the three getters trims its input and returns null when its view is not bound, for
     * example after unbind has cleared the fields.
     */
    @Override
    public String getAreaCode() {
        return null != phoneAreaCodeTextView ? phoneAreaCodeTextView.getText().toString().trim() : null;
    }

    @Override
    public String getPhoneNumber() {
        return null != phoneEditText ? phoneEditText.getText().toString().trim() : null;
    }

    /**
     * Joins area code and number the same way the presenter does before it validates them.
     */
    public String getEntirePhoneNumber() {
        String phoneNumber = getPhoneNumber();
        String areaCode = getAreaCode();
        return Validator.getPhoneNumber(areaCode, phoneNumber);
    }

    @Override
    public String getPassword() {
        return null != passwordEditText ? passwordEditText.getText().toString().trim() : null;
    }

    @Override
    public void onUserHasNotRegister(String phoneNumberWithAreaCode) {
        ensureUserHasRegisteredDialog(phoneNumberWithAreaCode);
        alertDialog.show();
    }


    @Override
    public void onLoginSuccess() {
        getActivity().finish();
        getContext().startActivity(new Intent(getContext(), LoginRegisterSelectActivity.class));
    }
}
