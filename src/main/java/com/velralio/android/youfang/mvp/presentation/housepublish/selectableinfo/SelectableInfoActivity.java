/*
 * Screen for editing one free-text description of a house. onCreate inflates the layout, binds the
 * views, then hands the launching Intent to the presenter, which pushes title, label, hint, text
 * and limit back through the render methods. Save is delegated to the presenter. On success the
 * updated entity goes back to the caller under EXTRA_KEY_OTHER_DESC with RESULT_OK, while
 * unchanged text just closes the screen. Each edit recomputes the remaining count from the
 * presenter's limit.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.entity.SelectableEntity;
import com.velralio.android.youfang.mvp.ui.LandlordPopUtils;

import java.util.List;

public class SelectableInfoActivity extends BaseMvpActivity<SelectableInfoPresenter> implements ISelectableInfoView {
	public static final String EXTRA_KEY_OTHER_DESC = "extra_key_other_desc"; // 其它描述

	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_label)
	public TextView tvLabel;
	@BindView(R.id.cet_content)
	public ClearableEditText cetContent;
	@BindView(R.id.tv_leave_num)
	public TextView tvLeaveNum;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_house_publish_selectable_info);
		// Binding must come before initData, since the presenter's render calls write into the
		// bound views.
		ButterKnife.bind(this);
		getPresenter().initData(getIntent());
	}

	@Override
	public void onSuccess(SelectableEntity entity) {
		// The caller reads the edited entity from this extra; its content already holds the saved
		// text.
		Intent intent = new Intent();
		intent.putExtra(EXTRA_KEY_OTHER_DESC, entity);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onNoChangesWhenSave() {
		finish();
	}

	@OnClick(R.id.iv_back)
	public void back() {
		finish();
	}

	/**
	 * Closes without setting a result, so the caller gets no entity back.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}


	@OnClick(R.id.fl_save)
	public void onClickSave() {
		mPresenter.onClickSave();
	}

	/**
	 * Chains the store factory into the repository singleton and that repository into the
	 * interactor the presenter uses.
	 */
	private HousePublishInteractor getHousePublishInteractor() {
		HousePublishStoreFactory housePublishStoreFactory = new HousePublishStoreFactory(this);
		IHousePublishRepository housePublishRepository =
				HousePublishRepositoryImpl.getInstance(this, housePublishStoreFactory);
		HousePublishInteractor housePublishInteractor = new HousePublishInteractor(housePublishRepository);
		return housePublishInteractor;
	}



	@Override
	protected SelectableInfoPresenter createPresenter() {
		return new SelectableInfoPresenter(getHousePublishInteractor());
	}

	@Override
	public void renderTitle(String text) {
		tvTitle.setText(text);
	}

	@Override
	public void renderLabel(String text) {
		tvLabel.setText(text);
	}

	@Override
	public void renderHint(String text) {
		cetContent.setHint(text);
	}

	@Override
	public void renderContent(String content) {
		cetContent.setText(content);
		// Puts the cursor at the length of the trimmed text, which never exceeds the full text
		// length.
		cetContent.setSelection(cetContent.getText().toString().trim().length());
	}

	@Override
	public void renderLeaveNum(String text) {
		tvLeaveNum.setText(text);
	}

	@Override
	public void renderSensitiveWords(List<String> sensitiveWords) {
		showToast(getString(R.string.house_intro_tips_has_sensitive_words));
		String s = cetContent.getText().toString().trim();
		if (!TextUtils.isEmpty(s)) {
			// Replaces the text with a copy in which each sensitive word is coloured; because the
			// text was trimmed first, leading and trailing spaces are dropped.
			cetContent.setText(mPresenter.markSensitiveWords(sensitiveWords, s));
			cetContent.setSelection(cetContent.getText().toString().trim().length());
		}
	}

	@Override
	public String getContent() {
		// Returns null once bindings are cleared; otherwise the text without surrounding
		// whitespace.
		return cetContent == null ? null : cetContent.getText().toString().trim();
	}

	@OnClick(R.id.tv_label)
	public void onClickTemplate() {
		LandlordPopUtils.popupHouseIntroTemplate(this, getPresenter().getTemplateText());
	}

	@OnTextChanged(value = R.id.cet_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void afterContentTextChanged(Editable s) {
		// Counts untrimmed characters: with a limit of 200 and 150 typed characters, the label
		// shows 50.
		int leaveNum = getPresenter().getLimitSize() - s.toString().length();
		renderLeaveNum("" + leaveNum);
	}
}
