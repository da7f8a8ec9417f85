/*
 * Runs the basic-info page of the house-publish flow: area, maximum guests, simultaneous guests,
 * rate plan, bedding, bathroom and exclusive-space values. The activity acts as the view for
 * BaseInfoPresenter. The presenter pushes values in through the render methods, and reads them
 * back through the trimmed-text getters when Save is tapped. The three numeric EditTexts share one
 * pattern, kept in step by the focus-change handlers and onKeyboardHide: the unit label shows only
 * when the field is not being edited and holds text, and the hint shows only when the field is
 * empty or focused. Picker rows open popups that store the chosen position in the presenter and
 * render the chosen label.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.KeyInputDetectActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.BasicInfoEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.RatePlanEntity;
import com.velralio.android.youfang.mvp.ui.LandlordPopUtils;

public class BaseInfoActivity extends KeyInputDetectActivity<BaseInfoPresenter> implements IBaseInfoView {

    private static final String TAG = "BaseInfoActivity";

    @BindView(R.id.ll_rate_plan)
    LinearLayout houseTypeLayout;//套房
    @BindView(R.id.ll_exclusive)
    LinearLayout exclusiveLayout;//独立空间

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * 面积
     */
    @BindView(R.id.et_area)
    public EditText etArea;
    @BindView(R.id.tv_area_unit)
    public TextView areaUnit;
    /**
     * 可住人数
     */
    @BindView(R.id.et_max_in)
    public EditText etMaxIn;
    @BindView(R.id.tv_max_in_unit)
    public TextView tvMaxInUnit;
    /**
     * 同时接待人数
     */
    @BindView(R.id.et_same_house)
    public EditText etSameHouse;
    @BindView(R.id.tv_same_house)
    public TextView tvSameHouseUnit;
    /**
     * 房源类型
     */
    @BindView(R.id.tv_rate_plan)
    public TextView tvRatePlan;
    @BindView(R.id.tv_coverlet)
    public TextView tvCovertlet;
    /**
     * 卫生间
     */
    @BindView(R.id.tv_bathroom)
    public TextView tvBathroom;
    /**
     * 独立空间
     */
    @BindView(R.id.tv_exclusive)
    public TextView tvExclusive;

    /**
     * Written by each numeric field's focus handler when it gains focus; read by onKeyboardHide to
     * decide which field to restore and unfocus. It is never reset, so it keeps the last focused
     * field.
     */
    private View currentFocusView;//保存当前有焦点的view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind so the ids resolve. Binding must precede
        // initData so that any render calls the presenter makes find non-null fields.
        super.onCreate(savedInstanceState);
        MsLog.d(TAG, "onCreate-savedInstanceState:" + savedInstanceState);
        setContentView(R.layout.act_house_publish_base_info);
        ButterKnife.bind(this);
        getPresenter().initData(getIntent());
    }

    @OnClick(R.id.fl_save)
    protected void onClickSave() {
        getPresenter().onSave();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives Activity.RESULT_CANCELED and no
        // extra; only onSaveSuccess returns data.
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected BaseInfoPresenter createPresenter() {
        return new BaseInfoPresenter(getHousePublishInteractor());
    }

    /**
     * Wires store factory, then the repository obtained through
     * HousePublishRepositoryImpl.getInstance, then the interactor. It is protected, so a subclass
     * can supply a different interactor.
     */
    protected HousePublishInteractor getHousePublishInteractor() {
        HousePublishStoreFactory factory = new HousePublishStoreFactory(this);
        IHousePublishRepository repository = HousePublishRepositoryImpl.getInstance(this, factory);
        return new HousePublishInteractor(repository);
    }

    /**
     * Created with the activity, so it posts to the looper of the thread that constructs it. The
     * focus handlers use it to apply hints after the current focus callback returns.
     */
    Handler handler = new Handler();

    @Override
    public void renderPageTitle() {
        tvTitle.setText(getString(R.string.house_base_info_title));
    }

    @Override
    public void renderArea(float area) {
        // Zero is treated as "not entered": the field is blanked, the hint is shown and the unit
        // is hidden. Example: 35.5f becomes "35.5" with the cursor at index 4. Note that
        // String.valueOf turns 35f into "35.0".
        if(0f == area){
            etArea.setText(null);
            etArea.setHint(R.string.house_base_info_hint_input);
            areaUnit.setVisibility(View.GONE);
        }else{
            String areaStr = String.valueOf(area);
            etArea.setText(areaStr);
            etArea.setSelection(areaStr.length());
            areaUnit.setVisibility(View.VISIBLE);
        }
    }

    @OnFocusChange(R.id.et_area)
    public void onAreaFocusChanged(View v, boolean hasFocus) {
        // On gaining focus, the unit is hidden while the field holds text, and the hint is set
        // through the handler rather than directly. On losing focus, a non-empty field shows its
        // unit with no hint, and an empty field shows only the hint.
        if (hasFocus) {
            currentFocusView = v;
            if (!TextUtils.isEmpty(etArea.getText().toString().trim())) {
                areaUnit.setVisibility(View.GONE);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    etArea.setHint(R.string.house_base_info_hint_input);
                }
            });
        } else {
            if (!TextUtils.isEmpty(etArea.getText().toString().trim())) {
                areaUnit.setVisibility(View.VISIBLE);
                etArea.setHint(null);
            } else {
                etArea.setHint(R.string.house_base_info_hint_input);
            }
        }
    }

    @OnClick(R.id.ll_area)
    public void onClickArea() {
        String area = getArea();
        if (!TextUtils.isEmpty(area)) {
            etArea.setSelection(area.length());
        }
        etArea.requestFocus();
        showSoftInput(etArea);
    }

    @Override
    public void renderMaxIn(int num) {
        // Same zero-means-unset rule as renderArea. No cursor positioning is done here.
        if(num == 0){
            etMaxIn.setText(null);
            etMaxIn.setHint(R.string.house_base_info_hint_input);
            tvMaxInUnit.setVisibility(View.GONE);
        }else{
            etMaxIn.setText(String.valueOf(num));
            tvMaxInUnit.setVisibility(View.VISIBLE);
        }
    }

    @OnFocusChange(R.id.et_max_in)
    public void onMaxInFocusChanged(View v, boolean hasFocus) {
        // Mirrors onAreaFocusChanged for the maximum-guests field and its unit label.
        if (hasFocus) {
            currentFocusView = v;
            if (!TextUtils.isEmpty(etMaxIn.getText().toString().trim())) {
                tvMaxInUnit.setVisibility(View.GONE);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    etMaxIn.setHint(R.string.house_base_info_hint_input);
                }
            });
        } else {
            if (!TextUtils.isEmpty(etMaxIn.getText().toString().trim())) {
                tvMaxInUnit.setVisibility(View.VISIBLE);
                etMaxIn.setHint(null);
            } else {
                etMaxIn.setHint(R.string.house_base_info_hint_input);
            }
        }
    }

    @OnClick(R.id.ll_max_in)
    public void onClickMaxIn() {
        String maxStr = getMaxPeople();
        if (!TextUtils.isEmpty(maxStr)) {
            etMaxIn.setSelection(maxStr.length());
        }
        etMaxIn.requestFocus();
        showSoftInput(etMaxIn);
    }

    @Override
    public void renderSameHouse(int sameHouse, String unit) {
        // Zero blanks the field and hides the unit. Otherwise the unit label text is replaced with
        // the supplied unit as well as made visible.
        if(sameHouse == 0){
            etSameHouse.setText(null);
            etSameHouse.setHint(R.string.house_base_info_hint_input);
            tvSameHouseUnit.setVisibility(View.GONE);
        }else{
            etSameHouse.setText(String.valueOf(sameHouse));
            tvSameHouseUnit.setVisibility(View.VISIBLE);
            tvSameHouseUnit.setText(unit);
        }
    }

    @OnFocusChange(R.id.et_same_house)
    public void onSameHouseFocusChanged(View v, boolean hasFocus) {
        // Mirrors onAreaFocusChanged for the simultaneous-guests field and its unit label.
        if (hasFocus) {
            currentFocusView = v;
            if (!TextUtils.isEmpty(etSameHouse.getText().toString().trim())) {
                tvSameHouseUnit.setVisibility(View.GONE);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    etSameHouse.setHint(R.string.house_base_info_hint_input);
                }
            });
        } else {
            if (!TextUtils.isEmpty(etSameHouse.getText().toString().trim())) {
                tvSameHouseUnit.setVisibility(View.VISIBLE);
                etSameHouse.setHint(null);
            } else {
                etSameHouse.setHint(R.string.house_base_info_hint_input);
            }
        }
    }

    @OnClick(R.id.ll_same_house)
    public void onClickSameHouse() {
        String sameHouseStr = getSameHouse();
        if (!TextUtils.isEmpty(sameHouseStr)) {
            etSameHouse.setSelection(sameHouseStr.length());
        }
        etSameHouse.requestFocus();
        showSoftInput(etSameHouse);
    }

    @Override
    public void renderRatePlan(byte spaceType, String rp) {
        // Space type 0 only sets the rate-plan label, leaving the row's visibility untouched.
        // Types 1 and 2 hide the rate-plan row. Any other value changes nothing.
        switch (spaceType) {
            case 0:
                tvRatePlan.setText(rp);
                break;
            case 1:
                houseTypeLayout.setVisibility(View.GONE);
                break;
            case 2:
                houseTypeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void renderCoverlet(String text) {
        tvCovertlet.setText(text);
    }

    @Override
    public void renderBathroom(String text) {
        tvBathroom.setText(text);
    }

    @Override
    public void renderExclusive(String text) {
        tvExclusive.setText(text);
    }

    @Override
    public void renderExclusive(byte spaceType, String text) {
        // Inverse of renderRatePlan's row handling: type 0 hides the exclusive-space row, and
        // types 1 and 2 show it. The label text is set for every type, including unmatched ones.
        switch (spaceType) {
            case 0:
                exclusiveLayout.setVisibility(View.GONE);
                break;
            case 1:
                exclusiveLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                exclusiveLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        tvExclusive.setText(text);
    }

    @Override
    public void onSaveSuccess(BasicInfoEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_house_static_info", entity);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getArea() {
        return etArea != null ? etArea.getText().toString().trim() : null;
    }

    @Override
    public String getMaxPeople() {
        return etMaxIn != null ? etMaxIn.getText().toString().trim() : null;
    }

    @Override
    public String getRatePlan() {
        return tvRatePlan != null ? tvRatePlan.getText().toString().trim() : null;
    }

    @Override
    public String getSameHouse() {
        return etSameHouse != null ? etSameHouse.getText().toString().trim() : null;
    }

    @Override
    public String getCoverlet() {
        return tvCovertlet != null ? tvCovertlet.getText().toString().trim() : null;
    }

    @Override
    public String getBathroom() {
        return tvBathroom != null ? tvBathroom.getText().toString().trim() : null;
    }

    @Override
    public String getExclusive() {
        return tvExclusive != null ? tvExclusive.getText().toString().trim() : null;
    }

    @OnClick(R.id.ll_rate_plan)
    public void onClickRatePlan() {
        // The keyboard is hidden before each popup so it does not cover the selector. The chosen
        // entity is handed only to the presenter; no render call is made here.
        hideInputMethod();
        LandlordPopUtils.popupRatePlanSelect(this, getPresenter().getRatePlanEntity(), new ISelectRatePlanCallBack() {
            @Override
            public void onSelectRatePlan(RatePlanEntity entity) {
                getPresenter().setRatePlanEntity(entity);
            }
        });
    }

    @OnClick(R.id.ll_coverlet)
    public void onClickCoverLet() {
        hideInputMethod();
        // The presenter's current position preselects the popup. On selection, the position is
        // stored in the presenter and values[0] is cast to String as the label to show.
        LandlordPopUtils.popupCoverletSelect(this, getPresenter().getCurrSelectedCoverlet(), new IValueSelectorListener() {
            @Override
            public void onValueSelected(int position, Object... values) {
                getPresenter().setCurrSelectedCoverlet(position);
                renderCoverlet((String) values[0]);
            }
        });
    }

    @OnClick(R.id.ll_bathroom)
    public void onClickBathroom() {
        hideInputMethod();
        // Same flow as onClickCoverLet for the bathroom selector.
        LandlordPopUtils.popupBathroomSelect(this, getPresenter().getCurrSelectedBathroom(), new IValueSelectorListener() {
            @Override
            public void onValueSelected(int position, Object... values) {
                getPresenter().setCurrSelectedBathroom(position);
                renderBathroom((String) values[0]);
            }
        });
    }

    @OnClick(R.id.ll_exclusive)
    public void onClickExclusive() {
        hideInputMethod();
        // The presenter's space type is passed along with the current position, and the selection
        // is stored and rendered like the other pickers. This calls the single-argument
        // renderExclusive, so the row's visibility is left as is.
        LandlordPopUtils.popupExclusiveSelect(this, getPresenter().getSpaceType(), getPresenter().getCurrSelectedExclusive(), new IValueSelectorListener() {
            @Override
            public void onValueSelected(int position, Object... values) {
                getPresenter().setCurrSelectedExclusive(position);
                renderExclusive((String) values[0]);
            }
        });
    }

    /**
     * 点击空白隐藏软键盘
     */
    @OnClick(R.id.rl_root)
    public void onClickRoot() {
        hideInputMethod();
    }

    private void hideInputMethod() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showSoftInput(final EditText editText) {
        // A null EditText is ignored. SHOW_IMPLICIT asks for the keyboard without forcing it.
        if (editText != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onKeyboardShow(int keyHeight) {

    }

    @Override
    protected void onKeyboardHide() {
        MsLog.d(TAG, "onKeyboardHide");
        // Keyboard dismissal does not remove focus by itself. This restores the same unit and hint
        // state as the focus-loss branch for whichever field was last focused, then clears its
        // focus. Clearing focus also fires that field's focus handler with hasFocus false.
        if (currentFocusView == etArea) {
            if (!TextUtils.isEmpty(etArea.getText().toString().trim())) {
                areaUnit.setVisibility(View.VISIBLE);
                etArea.setHint(null);
            }else{
                etArea.setHint(R.string.house_base_info_hint_input);
            }
            etArea.clearFocus();
        } else if (currentFocusView == etMaxIn) {
            if (!TextUtils.isEmpty(etMaxIn.getText().toString().trim())) {
                tvMaxInUnit.setVisibility(View.VISIBLE);
                etMaxIn.setHint(null);
            }else{
                etMaxIn.setHint(R.string.house_base_info_hint_input);
            }
            etMaxIn.clearFocus();
        } else if (currentFocusView == etSameHouse) {
            if (!TextUtils.isEmpty(etSameHouse.getText().toString().trim())) {
                tvSameHouseUnit.setVisibility(View.VISIBLE);
                etSameHouse.setHint(null);
            }else{
                etSameHouse.setHint(R.string.house_base_info_hint_input);
            }
            etSameHouse.clearFocus();
        }
    }

}
