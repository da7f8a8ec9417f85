/*
 * Edits a house listing's title and description plus five optional text sections, leaves the
 * decisions to HouseIntroPresenter, and returns the results through the activity result. Each
 * section opens SelectableInfoActivity for a result. A returned section is passed to the presenter
 * and flagged, so the three result paths attach the presenter's updated sections. Back and save
 * both go to the presenter, which calls onHasChangesWhenBack, onRealBack, onNoChangesWhenSave or
 * onSuccess to confirm, finish, or return the edited text. Counters under the two inputs show how
 * many characters remain.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseintro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseOtherDesc;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.SelectableInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.entity.SelectableEntity;
import com.velralio.android.youfang.mvp.ui.LandlordPopUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class HouseIntroActivity extends BaseMvpActivity<HouseIntroPresenter> implements IHouseIntroView {

    /**
     * Request code for the section editor. onActivityResult acts only on this code.
     */
    public static final int REQ_CODE_GO_DETAIL = 0xD0;

    public static final String EXTRA_KEY_TITLE = "extra_key_title";
    public static final String EXTRA_KEY_DESCRIPTION = "extra_key_description";
    public static final String EXTRA_KEY_OTHER_DESC = "extra_key_other_desc";


    private ConfirmDialog mDialog;
    /**
     * Set once a section editor returns an entity. From then on, finishing with a result also
     * carries the presenter's houseOtherDesc.
     */
    private boolean HouseOtherDescHasUpdated = false;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.cet_house_title)
    public ClearableEditText cetHouseTitle;
    @BindView(R.id.cet_house_desc)
    public ClearableEditText cetHouseDesc;
    @BindView(R.id.tv_house_title_leave_num)
    public TextView tvTitleLeaveNum;
    @BindView(R.id.tv_house_desc_leave_num)
    public TextView tvDescLeaveNum;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.ll_selectable_info)
    public LinearLayout llSelectableInfo;

    @BindView(R.id.tv_around_environment)
    public TextView tvAroundEnvironment;
    @BindView(R.id.tv_tenant_ask)
    public TextView tvTenantAsk;
    @BindView(R.id.tv_public_transportation)
    public TextView tvPublicTransportation;
    @BindView(R.id.tv_inner_desc)
    public TextView tvInnerDesc;
    @BindView(R.id.tv_special_desc)
    public TextView tvSpecialDesc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_house_publish_house_intro);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        renderPageTitle();

        // Runs after bind, so the bound views exist if the presenter renders into them now.
        getPresenter().initData(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, which leaves the sections
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_CODE_GO_DETAIL:
                    if (data.hasExtra(EXTRA_KEY_OTHER_DESC)) {
                        // The editor sends back the same entity type it was started with, under
                        // the same key.
                        SelectableEntity mEntity = data.getParcelableExtra(EXTRA_KEY_OTHER_DESC);
                        if (mEntity != null) {
                            HouseOtherDescHasUpdated = true;
                            mPresenter.updateHouseOtherDesc(mEntity);
                        }
                    }
                    break;

                default:
                    break;


            }
        }
    }

    /**
     * System back also goes to the presenter and never finishes directly. The presenter chooses
     * between onHasChangesWhenBack and onRealBack.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBack();
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        mPresenter.onBack();
    }

    @Override
    public void onHasChangesWhenBack() {
        showConfirmDialog();
    }

    /**
     * Returns RESULT_OK even though the text is not returned, attaching only the updated sections,
     * if there are any.
     */
    @Override
    public void onRealBack() {
        Intent intent = new Intent();
        if (HouseOtherDescHasUpdated) {
            intent.putExtra(EXTRA_KEY_OTHER_DESC, mPresenter.houseOtherDesc);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNoChangesWhenSave() {
        Intent intent = new Intent();
        if (HouseOtherDescHasUpdated) {
            intent.putExtra(EXTRA_KEY_OTHER_DESC, mPresenter.houseOtherDesc);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Called when saving succeeds. EXTRA_KEY_TITLE and EXTRA_KEY_DESCRIPTION are set only on this
     * path.
     */
    @Override
    public void onSuccess(String title, String description) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_DESCRIPTION, description);
        if (HouseOtherDescHasUpdated) {
            intent.putExtra(EXTRA_KEY_OTHER_DESC, mPresenter.houseOtherDesc);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @OnClick(R.id.fl_save)
    protected void onClickSave() {
        getPresenter().onSave();
    }


    protected HousePublishInteractor getHousePublishInteractor() {
        HousePublishStoreFactory factory = new HousePublishStoreFactory(this);
        IHousePublishRepository repository = HousePublishRepositoryImpl.getInstance(this, factory);
        return new HousePublishInteractor(repository);
    }

    @Override
    protected HouseIntroPresenter createPresenter() {
        return new HouseIntroPresenter(getHousePublishInteractor());
    }


    @Override
    public String getHouseTitle() {
        // Returns the trimmed text, or null while the field is not bound.
        return cetHouseTitle != null ? cetHouseTitle.getText().toString().trim() : null;
    }

    @Override
    public String getHouseDescription() {
        return cetHouseDesc != null ? cetHouseDesc.getText().toString().trim() : null;
    }

    @Override
    public void renderPageTitle() {
        tvTitle.setText(getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_title));
    }

    @Override
    public void renderViews(String title, String description) {
        cetHouseTitle.setText(title);
        // Puts the cursor at the trimmed length, so with trailing whitespace it stops early: for
        // "ab " the cursor lands at 2.
        cetHouseTitle.setSelection(cetHouseTitle.getText().toString().trim().length());
        cetHouseDesc.setText(description);
        cetHouseDesc.setSelection(cetHouseDesc.getText().toString().trim().length());
    }

    @Override
    public void renderHouseOtherDesc(HouseOtherDesc houseOtherDesc) {
        if (houseOtherDesc != null) {
            tvAroundEnvironment.setText(houseOtherDesc.HouseAroundDescription);
            tvTenantAsk.setText(houseOtherDesc.GuestDemandDescription);
            tvInnerDesc.setText(houseOtherDesc.HouseInnerDescription);
            tvPublicTransportation.setText(houseOtherDesc.HouseTrafficDescription);
            tvSpecialDesc.setText(houseOtherDesc.SpecialDescription);
        }
    }

    /**
     * Shows a toast, then marks the words in both inputs. The marked text itself comes from the
     * presenter.
     */
    @Override
    public void renderSensitiveWords(List<String> words) {
        showToast(getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_tips_has_sensitive_words));
        markSensitiveWords(words, cetHouseTitle);
        markSensitiveWords(words, cetHouseDesc);
    }

    private void markSensitiveWords(List<String> words, ClearableEditText editText) {
        String content = editText.getText().toString().trim();

        // Empty or blank fields are left untouched.
        if (!TextUtils.isEmpty(content)) {

            // The field is replaced by the marked form of the trimmed text, so leading and
            // trailing whitespace is dropped.
            editText.setText(mPresenter.markSensitiveWords(words, content));
            editText.setSelection(editText.getText().toString().trim().length());

        }
    }


    @OnTextChanged(value = R.id.cet_house_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterHouseTitleTextChanged(Editable s) {
        // Remaining characters against a 32-character title, counted on the untrimmed text. For
        // example, "abc" gives 29, and the count goes negative past 32.
        String leaveNum = "" + (32 - s.toString().length());
        tvTitleLeaveNum.setText(leaveNum);
    }

    @OnTextChanged(value = R.id.cet_house_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterHouseDescTextChanged(Editable s) {
        // Same count against a 500-character description. For example, 120 characters leave 380.
        String leaveNum = "" + (500 - s.toString().length());
        tvDescLeaveNum.setText(leaveNum);
    }

    @OnClick(R.id.tv_label_house_title)
    public void onClickHouseTitleTemplate() {
        LandlordPopUtils.popupHouseIntroTemplate(this, getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_house_title_template));
    }

    @OnClick(R.id.tv_label_house_desc)
    public void onClickHouseDescTemplate() {
        LandlordPopUtils.popupHouseIntroTemplate(this, getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_house_desc_template));
    }


    @OnClick(R.id.fl_selectable_info)
    public void onClickSelectableInfo() {
        // The presenter's flag is toggled first, and both the arrow and the list read the new
        // value. The arrow turns to 180 degrees when open and back to 0 when closed over 200 ms,
        // and the section list is shown to match.
        getPresenter().setShowing(!getPresenter().isShowing());
        ObjectAnimator.ofFloat(ivArrow, "rotation", getPresenter().isShowing() ? 180f : 0f).setDuration(200).start();
        llSelectableInfo.setVisibility(getPresenter().isShowing() ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.fl_around_environment)
    public void onClickAroundEnvironment() {
        // The editor receives the section's title, hint, template and current text, so it starts
        // from what is shown here. type tells the sections apart, 0 to 4.
        SelectableEntity entity = new SelectableEntity();

        entity.title = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_around_environment);
        entity.hint = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_around_environment_hint);
        entity.templateText = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_around_environment_template);

        entity.content = tvAroundEnvironment.getText().toString();
        entity.type = 0;
        jumpSubPage(entity);
    }

    @OnClick(R.id.fl_tenant_ask)
    public void onClickTenantAsk() {
        SelectableEntity entity = new SelectableEntity();

        entity.title = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_tenant_ask);
        entity.hint = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_tenant_ask_hint);
        entity.templateText = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_tenant_ask_template);

        entity.content = tvTenantAsk.getText().toString();
        // type 1 marks the tenant-request section.
        entity.type = 1;
        jumpSubPage(entity);
    }

    @OnClick(R.id.fl_public_transportation)
    public void onClickPublicTransportation() {
        SelectableEntity entity = new SelectableEntity();

        entity.title = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_public_transportation);
        entity.hint = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_public_transportation_hint);
        entity.templateText = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_public_transportation_template);

        entity.content = tvPublicTransportation.getText().toString();
        // type 2 marks the public-transport section.
        entity.type = 2;
        jumpSubPage(entity);
    }

    @OnClick(R.id.fl_inner_desc)
    public void onClickInnerDesc() {
        SelectableEntity entity = new SelectableEntity();

        entity.title = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_inner_desc);
        entity.hint = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_inner_desc_hint);
        entity.templateText = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_inner_desc_template);

        entity.content = tvInnerDesc.getText().toString();
        // type 3 marks the interior section.
        entity.type = 3;
        jumpSubPage(entity);
    }


    @OnClick(R.id.fl_special_desc)
    public void onClickSpecialDesc() {
        SelectableEntity entity = new SelectableEntity();

        entity.title = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_special_desc);
        entity.hint = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_special_desc_hint);
        entity.templateText = getString(com.velralio.android.specialhouse.landlord.R.string.house_intro_special_desc_template);

        entity.content = tvSpecialDesc.getText().toString();
        // type 4 marks the special-notes section.
        entity.type = 4;
        jumpSubPage(entity);
    }

    /**
     * Adds the presenter's house status and id to the entity. The editor's answer comes back
     * through onActivityResult under REQ_CODE_GO_DETAIL.
     */
    private void jumpSubPage(SelectableEntity entity) {
        Intent intent = new Intent(this, SelectableInfoActivity.class);
        intent.putExtra("extra_key_house_status", mPresenter.houseStatus);
        intent.putExtra("extra_key_house_id", mPresenter.houseId);
        intent.putExtra(EXTRA_KEY_OTHER_DESC, entity);

        startActivityForResult(intent, REQ_CODE_GO_DETAIL);
    }


    /**
     * The dialog is built once and reused. "Don't save" finishes without setting a result, so the
     * caller gets RESULT_CANCELED and no updated sections. "Keep editing" only closes the dialog.
     */
    private void showConfirmDialog() {
        if (mDialog == null) {
            mDialog = new ConfirmDialog.Builder(getContext())
                    .setMessage("您填写的信息尚未保存，是否放弃编辑？")
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setPositiveButton("继续编辑", null)
                    .create();
        }

        mDialog.show();
    }
}
