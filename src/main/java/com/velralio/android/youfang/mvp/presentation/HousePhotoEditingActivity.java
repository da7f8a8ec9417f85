/*
 * Edits one house photo's description and cover flag, or deletes the photo, and reports the
 * outcome through the activity result. initData reads the photo index and ImageInfoVo from the
 * Intent and closes at once if the object is absent; a photo whose audit failed is shown read-only
 * with its rejection reason and no save button. Saving sends the trimmed description and cover
 * flag, then returns them with the index; deleting asks for confirmation, calls the delete
 * endpoint and returns the index with a delete flag. Both requests show a loading indicator and
 * ignore their callbacks once the activity is finishing.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.data.entity.housemanage.DeleteImageReq;
import com.velralio.android.youfang.mvp.data.entity.housemanage.DeleteImageResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.EditImageInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.utils.HouseImageStatus;

public class HousePhotoEditingActivity extends BaseMvpActivity {
    /**
     * PHOTO_INDEX is read from the launching Intent and written back into every result, so the
     * caller can tell which photo changed.
     */
    public static final String PHOTO_INDEX = "photo_index";
    public static final String PHOTO_DESC = "photo_intro";
    public static final String IS_COVER_PHOTO = "is_cover_photo";
    public static final String PHOTO_OBJECT = "photo_object";
    public static final String EXTRA_KEY_DELETE_SUCCESS = "extra_key_delete_success";

    /**
     * Used only as the limit shown in the counter text; nothing in this class cuts the description
     * to this length.
     */
    public static final int MAX_IMAGE_DESC_NUM = 50;

    @BindView(R.id.et_edit_info)
    EditText etPhotoDesc;
    @BindView(R.id.rb_set_cover)
    RadioButton rbSetCover;
    @BindView(R.id.tv_current_word_num)
    TextView tvCurrWordNum;
    @BindView(R.id.iv_house_photo)
    ImageView houseImageView;
    @BindView(R.id.tv_check_info)
    TextView checkInfoTextView;

    @BindView(R.id.common_reset)
    TextView deleteTextView;
    @BindView(R.id.tv_save)
    TextView saveTextView;

    /**
     * Photo passed in by the caller; initData closes the screen when it is missing, so later
     * handlers can use it.
     */
    private ImageInfoVo mImageInfoVo;
    private int mPhotoIndex;

    @OnClick({R.id.common_head_back})
    public void onClickBack() {
        finish();
    }

    /**
     * A delete result carries only the index and the delete flag, with no description or cover
     * value.
     */
    private void onBackWhenDeleteSuccess() {
        Intent intent = new Intent();
        intent.putExtra(PHOTO_INDEX, mPhotoIndex);
        intent.putExtra(EXTRA_KEY_DELETE_SUCCESS, true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_photo);
        ButterKnife.bind(this);

        TextView title = findViewById(R.id.common_head_title);
        title.setText(R.string.label_photo_desc);
        // The shared header reset view serves as the delete button, with a delete icon drawn on
        // its right.
        deleteTextView.setVisibility(View.VISIBLE);
        deleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search_history_delete, 0);
        // initData runs before setListener, so filling the editor there does not go through the
        // watcher, and the counter is set directly instead.
        initData();
        setListener();
    }

    private void setListener() {
        etPhotoDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters of the whole current text, so typing "abc" shows 3 against the
                // limit of 50.
                tvCurrWordNum.setText(getResources().getString(R.string.current_photo_desc_num, s.toString().length(), MAX_IMAGE_DESC_NUM));
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        mPhotoIndex = intent.getIntExtra(PHOTO_INDEX, 0);
        mImageInfoVo = intent.getParcelableExtra(PHOTO_OBJECT);
        // finish does not stop onCreate, which still calls setListener after this return.
        if (mImageInfoVo == null) {
            finish();
            return;
        }

        // The photo at index 0 is treated as the cover, so the radio starts checked only for the
        // first photo.
        rbSetCover.setChecked(mPhotoIndex == 0);
        // A failed audit hides the cover choice and the save button and shows the rejection reason
        // built by join.
        if (mImageInfoVo.AuditStatus == HouseImageStatus.FAIL.getStatus()) {
            rbSetCover.setVisibility(View.INVISIBLE);
            checkInfoTextView.setText(join(mImageInfoVo.Message));
            saveTextView.setVisibility(View.GONE);

            // An empty description hides the editor and counter; a non-empty one stays visible but
            // disabled.
            if (TextUtils.isEmpty(mImageInfoVo.Description)) {
                etPhotoDesc.setVisibility(View.GONE);
                tvCurrWordNum.setVisibility(View.GONE);
            } else {
                etPhotoDesc.setEnabled(false);
            }
        }

        ImageUtils.displayImage(this, mImageInfoVo.ImageUrl, houseImageView);
        if (!TextUtils.isEmpty(mImageInfoVo.Description)) {
            etPhotoDesc.setText(mImageInfoVo.Description);
            // Places the cursor at the end of the existing text.
            etPhotoDesc.setSelection(mImageInfoVo.Description.length());
            tvCurrWordNum.setText(getString(R.string.current_photo_desc_num,
                    mImageInfoVo.Description.length(),
                    MAX_IMAGE_DESC_NUM));
        } else {
            tvCurrWordNum.setText(getString(R.string.current_photo_desc_num, 0, MAX_IMAGE_DESC_NUM));
        }
    }

    /**
     * Builds a fixed line asking to delete and re-upload, a newline, a reason prefix, then the
     * server message; a null message is appended as the text "null".
     */
    private String join(String message) {
        StringBuilder builder = new StringBuilder()
                .append("审核未通过，请删除后重新上传")
                .append("\n")
                .append("原因：")
                .append(message);
        return builder.toString();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.common_reset})
    public void onClickDelete() {
        ConfirmDialog deleteConfirmDialog = new ConfirmDialog.Builder(this)
                .setMessage("确定删除")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the delete request.
                        confirmDelete();
                    }
                })
                .create();
        deleteConfirmDialog.show();
    }

    /**
     * Loading stays visible until the response arrives. On error the loading is hidden, the error
     * is handled and the screen stays open.
     */
    private void confirmDelete() {
        // Loading is shown before the request and hidden in both callbacks.
        showLoading();
        final DeleteImageReq req = new DeleteImageReq();
        req.ImageId = mImageInfoVo.Id;

        // The anonymous handler supplies the request object and the response class that
        // BaseHandler needs.
        new BaseHandler<DeleteImageReq, DeleteImageResponse>() {

            @Override
            @NonNull
            public DeleteImageReq getRequestOption() {
                return req;
            }

            @Override
            @NonNull
            public Class<DeleteImageResponse> getResponseClazz() {
                return DeleteImageResponse.class;
            }
        }.execute(new BaseCallBack<DeleteImageResponse>() {
            @Override
            public void onSuccess(DeleteImageResponse response) {
                // Skips the UI work when the screen is already closing, for example after the user
                // left during the request.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                onBackWhenDeleteSuccess();
            }

            @Override
            public void onError(Exception e) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                handleError(e);
            }
        });
    }

    @OnClick({R.id.tv_save})
    public void onClickSave() {
        requestSaveImageInfo();
    }


    private void requestSaveImageInfo() {

        // Failed-audit photos are never saved, matching the hidden save button set in initData.
        if (mImageInfoVo.AuditStatus == HouseImageStatus.FAIL.getStatus()) {
            return;
        }

        showLoading();
        EditImageInfoReq mEditImageInfoReq = new EditImageInfoReq();
        mEditImageInfoReq.AccessToken = Account.getInstance().getAccessToken();
        mEditImageInfoReq.ImageId = mImageInfoVo.Id;
        // The server gets 1 for cover and 0 otherwise; the result extra uses the same encoding.
        mEditImageInfoReq.IsCover = rbSetCover.isChecked() ? 1 : 0;
        // The request sends trimmed text. The result extra below carries the same trimmed text.
        mEditImageInfoReq.Description = etPhotoDesc.getText().toString().trim();

        new BaseRespHandler<EditImageInfoReq>(mEditImageInfoReq).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra(PHOTO_INDEX, mPhotoIndex);
                // The text is read again here, when the response arrives, not taken from the
                // request object.
                intent.putExtra(PHOTO_DESC, etPhotoDesc.getText().toString().trim());
                intent.putExtra(IS_COVER_PHOTO, rbSetCover.isChecked() ? 1 : 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Exception e) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                handleError(e);
            }
        });
    }
}
