/*
 * Publishes a star rating and text review for a finished stay. The intent supplies what is shown,
 * such as the apartment name, stay dates and cover photo, and also the ids that are sent, namely
 * houseId, orderId and gorderId. Submitting runs validateInput, then buildRequest, then
 * submitEvaluation, in that order, because validateInput stores the trimmed content that
 * buildRequest copies. A successful reply opens EvaluationSucceedActivity and closes this page.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.request.PublishEvaluationReq;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.android.youfang.util.ContentLimitChecker;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.ImageOptions;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 发表评论
 * 
 */
public class PublishEvaluationActivity extends BaseVolleyActivity<IResponse<?>> {

    private TextView submitButton;
    private FlexibleRatingBar ratingBar;
    private EditText contentEdit;
    private String content;
    private PublishEvaluationReq request;
    // 显示标题，房源封面及使用起始时间
    private TextView titleView;
    private TextView timeView;
    private ImageView photoView;

	@Override
	protected void initContentView() {

		setContentView(R.layout.act_publish_evaluation);
		setHeaderTitle(R.string.title_publish_evaluation);

		ratingBar = (FlexibleRatingBar) findViewById(R.id.rating_bar);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		contentEdit = (EditText) findViewById(R.id.et_evaluation_content);
		titleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This reads the views found in initContentView, so it has to run after super.onCreate.
		loadIntentData();
	}

	/** 加载前页面数据信息 */
    private void loadIntentData() {
        String title = getIntent().getStringExtra("apartmentName");
        titleView.setText(title);

        String checkinDateStr = getIntent().getStringExtra("checkinDateTime");
        String checkouDateStr = getIntent().getStringExtra("checkoutDateTime");
        // The stay is shown as check-in date, a dash, then check-out date, each passed through
        // DateUtils.formatDate.
        timeView.setText(DateUtils.formatDate(checkinDateStr) + "-" + DateUtils.formatDate(checkouDateStr));

        String photoUrl = getIntent().getStringExtra("houseCoverUrl");
        // Without a cover URL the image view keeps whatever its layout sets.
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.getInstance().displayImage(photoUrl, photoView, ImageOptions.defaultOptions());
        }
    }

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
	    
	    super.onClick(v);
	    switch (v.getId()) {
        case R.id.tv_submit://提交事件
            if (validateInput()) {// 验证数据有效性
                buildRequest();// 构建请求
                submitEvaluation();
            }
            break;

        default:
            break;
        }
    }

	/** 验证用户输入是否有效 */
    private boolean validateInput() {
        boolean validateFlag = false;
        content = contentEdit.getText().toString().trim();
        // The checks run in order and only the first failure is shown: a rating below 1, empty
        // text, the ContentLimitChecker test, then more than 500 characters after trimming.
        if (ratingBar.getRating() < 1) {
            ToastUtils.showToast(this, R.string.rate_can_not_be_null);
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, R.string.evaluation_can_not_be_null);
        } else if (ContentLimitChecker.isOverLimit(content)) {
            ToastUtils.showToast(this, R.string.evaluation_limited);
        } else if (content.length() > 500) {
            ToastUtils.showToast(this, R.string.evaluation_too_long);
        } else {
            validateFlag = true;
        }
        return validateFlag;
    }

    /** 提交评论 */
    private void submitEvaluation() {
		request(request, ApartmentAPI.publishEvaluation, StringResponse.class, true);
    }

    /** 构建请求内容 */
    private void buildRequest() {
        request = new PublishEvaluationReq();
        // A missing houseId extra is sent as 0.
        request.HouseId = getIntent().getLongExtra("houseId", 0L);
        request.OrderId = getIntent().getStringExtra("orderId");
        request.GorderId = getIntent().getStringExtra("gorderId");
        // Casting the rating drops the fraction, so 3.5 stars is sent as 3.
        int star = (int) ratingBar.getRating();
        request.Star = star;
        request.Content = content;
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric.
        request.SenderId = Long.parseLong(Account.getInstance().getUserId());
    }

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {

		super.onTaskPost(task, response);

		ApartmentAPI husky = (ApartmentAPI) task.getOption().getHusky();
		JSONObject resultObject = null;
		try {
			// A response that cannot be parsed, or whose content parses to null, shows the server
			// error toast and stops.
			resultObject = JSON.parseObject(((StringResponse) response).getContent());
		} catch (RuntimeException e) {
			resultObject = null;
		}
		if (resultObject == null) {
			ToastUtils.showToast(this, R.string.server_error);
			return;
		}

		boolean handled = handleResponse(task, resultObject);
		if (handled) {
			return;
		}

		switch (husky) {
		case publishEvaluation:
			// finish is called right after starting the success page, so going back from it does
			// not return to this form.
			openSucceedPage();
			break;
		default:
			break;
		}

	}

    /** 打开评论成功页面 */
	private void openSucceedPage() {
        startActivity(new Intent(this, EvaluationSucceedActivity.class));
        finish();
	}
}
