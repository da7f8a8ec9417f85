/*
 * Collects a landlord's real name, ID number and ID-card photo, and submits them in one upload.
 * The photo comes from the album or the camera through onActivityResult, which stores it in the
 * inherited sourceFilePath. onClickSubmit checks the input, starts UploadHeadImageTask with a JSON
 * parameter object and shows a non-cancelable progress dialog. The task reports back through
 * UploadHandler, which dismisses the dialog and either opens AuthSuccessActivity or shows the
 * server's error.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseUploadImageActivity;
import com.velralio.android.specialhouse.task.UploadHeadImageTask;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 房东实名认证页面
 */
@NBSInstrumented
public class LandlordAuthActivity extends BaseUploadImageActivity<IResponse<?>> implements TraceFieldInterface{
    private static final String TAG = LandlordAuthActivity.class.getSimpleName();
    /**
     * Resolved once, when the class is loaded.
     */
    private static final String SERVER_URL = UploadImageApi.verifyPapers.getUrl();

    private ProgressDialog progressDialog;
    private ImageView ivCardPhoto;
    private Button btnSubmit;
    /**
     * Created with the activity; it holds only a weak reference to it.
     */
    private UploadHandler handler = new UploadHandler(this);
    private TextView etName;
    private TextView etcardNum;
    private String cardNum;
    private String realName;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_landlord_auth);
        setHeader(R.string.authentication_identity);
        // Sets the inherited directory where camera photos are saved, under external storage.
        saveDir = Environment.getExternalStorageDirectory() + "/Elong/Photo";
        ivCardPhoto = (ImageView) findViewById(R.id.iv_identity_card);
        ivCardPhoto.setOnClickListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        etName = (TextView) findViewById(R.id.et_name);
        etcardNum = (TextView) findViewById(R.id.et_card_num);
        init();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the dialog stays up until UploadHandler dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.image_uploading));


    }

    private void onUploadSuccess() {
        //跳转到审核成功页
        Intent intent = new Intent(this, AuthSuccessActivity.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_identity_card:
                // The inherited photo-source picker; its result returns through onActivityResult.
                window.show();
                break;
            case R.id.btn_submit:
                onClickSubmit();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickSubmit() {
        if (isInputOk()) {
            JSONObject param = new JSONObject();
            param.put("AccessToken", Account.getInstance().getAccessToken());
            param.put("RealName", realName);
            // CardType is sent as 1 together with the token, name and ID number, alongside the
            // chosen photo path.
            param.put("CardType", 1);
            param.put("IDNumber", cardNum);
            UploadHeadImageTask task = new UploadHeadImageTask(this, SERVER_URL, sourceFilePath,
                    param, handler);
            Void[] params = new Void[0];
            // An AsyncTask is run through the tracing wrapper; anything else is run with execute
            // directly.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
            progressDialog.show();
        }
    }


    private boolean isInputOk() {
        boolean isOk = false;
        realName = etName.getText().toString();
        cardNum = etcardNum.getText().toString();

        // Checks run in order: empty name, then an ID shorter than 18 characters, then a missing
        // photo. Only the first failure is toasted. For example, a name "A" with a 17-character ID
        // gets the ID toast. Any ID of 18 characters or more passes.
        if (TextUtils.isEmpty(realName) || cardNum.length() < 18) {
            if (TextUtils.isEmpty(realName)) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请检查您的身份证号", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (TextUtils.isEmpty(sourceFilePath)) {
                Toast.makeText(this, "选择您的身份证照片", Toast.LENGTH_SHORT).show();

            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, leaving the previous photo and path in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: // 从相册选择
                    // Album result, request code 1: shows the first selected photo and takes its
                    // path as the upload source.
                    List<String> images = (List<String>) data
                            .getSerializableExtra("selectedPhotos");
                    setUpImage(images);
                    sourceFilePath = images.get(0);
                    break;
                case 0: // 拍照
                    // Camera result, request code 0: sourceFilePath already points at the captured
                    // file, so it is only displayed.
                    ImageLoader.getInstance().displayImage("file://" + sourceFilePath, ivCardPhoto, ImageLoaderUtils.getDefaultOptions(R
                            .drawable.identity_card_img, R.drawable.identity_card_img));

                    break;
            }
        }
    }


    private void setUpImage(List<String> list) {
        // A null or empty list leaves the image view unchanged.
        if (list != null && list.size() > 0) {
            ImageLoader.getInstance().displayImage("file://" + list.get(0), ivCardPhoto, ImageLoaderUtils
                    .getDefaultOptions(R.drawable.identity_card_img, R.drawable.identity_card_img));
        }
    }

    private static class UploadHandler extends Handler {
        private WeakReference<LandlordAuthActivity> mOut;

        public UploadHandler(LandlordAuthActivity activity) {
            mOut = new WeakReference<LandlordAuthActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the result is dropped.
            LandlordAuthActivity activity = mOut.get();
            if (activity == null) {
                return;
            }
            // The dialog is dismissed first, so it closes on every outcome.
            activity.progressDialog.dismiss();
            JSONObject result = null;
            try {
                // Non-JSON output fails to parse and is reported below as an unknown error.
                result = JSONObject.parseObject(msg.obj.toString());
            } catch (RuntimeException e) {
                result = null;
            }
            if (result != null) {
                // IsError true shows ErrorMessage, or the unknown-error text if that is empty.
                // Otherwise the upload counts as successful.
                if (result.getBooleanValue("IsError")) {
                    String errorMsg = result.getString("ErrorMessage");
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = activity.getResources().getString(R.string.unknown_error);
                    }
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    activity.onUploadSuccess();
                }

            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string
                        .unknown_error), Toast.LENGTH_SHORT).show();
            }

        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override below calls a tracing hook and the superclass method.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
