/*
 * Lets a user rate and review a stay. The apartment name, stay dates and cover photo come from
 * intent extras, and the user enters a star rating and text. Submit validates the input, then
 * sends a PublishEvaluationReq filled from further extras and the current account. On success the
 * screen opens EvaluationSucceedActivity and finishes. In plugin mode, server error 1099 shows a
 * dialog instead, offering to bind a phone number in another app or to give up. In plugin mode
 * onCreate also initialises Account and matches its login to the host User before any submit.
 */
package com.velralio.android.specialhouse.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.PublishEvaluationReq;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EVerifyString;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.myelong.usermanager.User;

/**
 * 发表评价
 */
public class PublishEvaluationActivity extends BaseMvpActivity {

    public static final String ORDERDETAIL = "order_detail";
    /**
     * The limit applies to the trimmed text. 500 characters pass and 501 are rejected.
     */
    private static final int EVALUATION_MAX_COUNT = 500;

    @BindView(R.id.apartment_name)
    TextView tvApartmentName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb_rating)
    FlexibleRatingBar ratingBar;
    @BindView(R.id.evaluation_content)
    EditText etContent;
    @BindView(R.id.tv_publish_evaluation)
    TextView tvSubmit;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_activity_title)
    TextView headView;
    private PublishEvaluationReq mRequest;
    /**
     * Written by validate and read by requestPublishEvaluation, so validate must run first.
     */
    private String mContent;
    /**
     * Built on first use and reused for later 1099 errors.
     */
    private ConfirmDialog bindPhoneDialog;

    @OnClick(R.id.iv_back)
    void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_publish_evaluation)
    void onClickSubmit() {
        if (validate()) {
            requestPublishEvaluation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_publish_evaluation);
        // Binding must follow setContentView, or the annotated views could not be found.
        ButterKnife.bind(this);

        headView.setText(com.velralio.android.specialhouse.customer.R.string.title_publish_evaluation);
        initData();
        pluginDo();
    }

    private void pluginDo() {
        if (YouFangUtils.isPlugin()) {
            Account.init(this);

            login2YouFang();
        }
    }

    private void login2YouFang() {
        // A logged-in host user is logged in here with their card number. Otherwise the local
        // account is logged out and the preferences are cleared.
        if(User.getInstance().isLogin()){
            YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
        }else {
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    private void initData() {
        String apartmentName = getIntent().getStringExtra("apartmentName");
        tvApartmentName.setText(apartmentName);
        String checkinTime = getIntent().getStringExtra("checkinDateTime");
        String checkoutTime = getIntent().getStringExtra("checkoutDateTime");
        // Both stay dates are reformatted and joined with "-".
        tvTime.setText(DateTimeUtils.changeDateFormat(checkinTime) + "-" + DateTimeUtils.changeDateFormat(checkoutTime));
        String imageUrl = getIntent().getStringExtra("houseCoverUrl");
        // A null or empty URL leaves the photo view unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.displayImage(this, imageUrl, ivPhoto);
        }
    }

    private boolean validate() {
        // Trimming makes text of only spaces count as empty.
        mContent = etContent.getText().toString().trim();

        // Checks run in this order: rating, empty text, limited words, length. Only the first
        // failure shows a toast. A rating of 0 or 0.5 fails here.
        if (ratingBar.getRating() < 1) {
            Toast.makeText(this, com.velralio.android.specialhouse.customer.R.string.rate_can_not_be_null,
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(this, com.velralio.android.specialhouse.customer.R.string.evaluation_can_not_be_null,
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (EVerifyString.containsLimitedWords(mContent)) {
            Toast.makeText(this, com.velralio.android.specialhouse.customer.R.string.evaluation_limited, Toast.LENGTH_LONG).show();
            return false;
        } else if (mContent.length() > EVALUATION_MAX_COUNT) {
            Toast.makeText(this, com.velralio.android.specialhouse.customer.R.string.evaluation_too_long,
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void requestPublishEvaluation() {
        if (!hasInternet())
            return;

        // Shown only after the network check passes. Both callbacks hide it.
        showLoading();

        mRequest = new PublishEvaluationReq();
        // A missing houseId is sent as 0.
        mRequest.HouseId = getIntent().getLongExtra("houseId", 0);
        mRequest.OrderId = getIntent().getStringExtra("orderId");
        mRequest.GorderId = getIntent().getStringExtra("gorderId");
        mRequest.CheckinDate = getIntent().getStringExtra("checkinDateTime");
        // The cast truncates, so a 4.5 rating is sent as 4.
        mRequest.Star = (int) ratingBar.getRating();
        mRequest.Content = mContent;
        mRequest.SenderId = Account.getInstance().getLongUserId();
        BaseRespHandler<BaseResp> handler = new BaseRespHandler<>(mRequest);
        handler.execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                hideLoading();
                goToPublishSucceedPage();
            }

            @Override
            public void onError(Exception exception) {
                hideLoading();
                // Error 1099 in plugin mode: the account has no bound phone number
                if(YouFangUtils.isPlugin() && exception instanceof ServerException && ((ServerException) exception).getErrorCode() == 1099) {
                    showBindPhoneDialog();
                }else {
                    // Other errors, and 1099 outside plugin mode, go to the generic handler.
                    handleError(exception);
                }
            }
        });
    }

    private void showBindPhoneDialog(){
        if(bindPhoneDialog == null) {
            bindPhoneDialog = new ConfirmDialog.Builder(this).setTitle("实名认证通知").setMessage("应国家互联网信息办公室相关法案要求，在示例平台发布内容时，需要进行实名制认证。").setNegativeButton("放弃发布", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Giving up closes the form and drops the typed review.
                    finish();
                }
            }).setPositiveButton("绑定手机号", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gotoModifyPhoneActivity();
                }
            }).create();
        }
        bindPhoneDialog.show();
    }

    private void gotoModifyPhoneActivity(){
        // Opens a screen in another package by explicit component. The "isBindPage" extra is
        // passed to that screen.
        ComponentName cn = new ComponentName("com.dp.android.elong", "com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("isBindPage", true);
        startActivity(intent);
    }

    private void goToPublishSucceedPage() {
        Intent intent = new Intent(this, EvaluationSucceedActivity.class);
        startActivity(intent);
        // Finishing means Back from the success page skips this form.
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The form uses no presenter, so none is created.
        return null;
    }
}
