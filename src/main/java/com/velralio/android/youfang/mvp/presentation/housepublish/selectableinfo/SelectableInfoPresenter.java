/*
 * Loads the description being edited from the launching Intent, renders it, and saves edits
 * through the house-publish interactor. initData must run first, since the other methods read
 * mEntity. On save, unchanged text just closes the screen. Otherwise a request carrying the house
 * id, the publisher and one description field is sent. Its callbacks report success, a general
 * error or a list of sensitive words back to the view.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.entity.SelectableEntity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.List;
import java.util.regex.Pattern;

public class SelectableInfoPresenter extends BasePresenter<ISelectableInfoView> {

	private HousePublishInteractor mInteractor;
	public long houseId;
	public byte houseStatus;
	SelectableEntity mEntity;

	public SelectableInfoPresenter(HousePublishInteractor mInteractor) {
		this.mInteractor = mInteractor;
	}

	public void onClickSave() {
		// Ignores a save that happens before initData has set the entity.
		if(mEntity==null){
			return;
		}
		final String content = getView().getContent();
		if (StringUtils.isSame(content,mEntity.content)) {
			getView().onNoChangesWhenSave();
			return;
		}
		getView().showLoading();

		PublishHouseRequestParam param = new PublishHouseRequestParam();
		// A status above UNFILLED's value selects updateHouse; any other status selects
		// publishHouseDetail.
		param.setHusky(houseStatus > HouseStatus.UNFILLED.getStatus() ? HousePublishAPI.updateHouse : HousePublishAPI.publishHouseDetail);
		param.Id = houseId;
		param.PublisherUid = Account.getInstance().getLongUserId();
		// The entity type picks the single description field that carries the text; a type outside
		// 0 to 4 fills none of them.
		switch (mEntity.type) {
			case 0:
				param.HouseAroundDescription = content;
				break;
			case 1:
				param.GuestDemandDescription = content;
				break;
			case 2:
				param.TrafficDescription = content;
				break;
			case 3:
				param.InnerDescription = content;
				break;
			case 4:
				param.SpecialDescription = content;
				break;
			default:
				break;
		}
		mInteractor.addOrUpdateHouseInfo(param, new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack() {
			@Override
			public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
				// Callbacks can arrive after the view has detached, so each one checks isAttached
				// before touching it.
				if (isAttached()) {
					getView().hideLoading();
					// The stored text changes only on success, so the next save compares against
					// what was last saved.
					mEntity.content = content;
					getView().onSuccess(mEntity);
				}
			}

			@Override
			public void onError(ErrorBundle error) {
				if (isAttached()) {
					getView().hideLoading();
					handleError(error);
				}
			}

			@Override
			public void onExistSensitiveWordError(List<String> sensitiveWords) {
				if (isAttached()) {
					getView().hideLoading();
					getView().renderSensitiveWords(sensitiveWords);
				}
			}
		});
	}

	public void initData(Intent intent) {
		// Missing extras default to 0 for both status and id.
		houseStatus = intent.getByteExtra("extra_key_house_status", (byte) 0);
		houseId = intent.getLongExtra("extra_key_house_id", 0);
		mEntity = intent.getParcelableExtra(SelectableInfoActivity.EXTRA_KEY_OTHER_DESC);
		getView().renderTitle(mEntity.title);
		// The label shows the title too.
		getView().renderLabel(mEntity.title);
		getView().renderContent(mEntity.content);
		getView().renderHint(mEntity.hint);
		getView().renderLeaveNum("" + mEntity.limitSize);
	}

	public SpannableString markSensitiveWords(List<String> sensitiveWords, String content) {
		SpannableString ss = new SpannableString(content);
		for (String word : sensitiveWords) {
			if (TextUtils.isEmpty(word))
				continue;
			// the word is matched literally, not as a regular expression
			String[] titles = content.split(Pattern.quote(word), -1);
			// Piece lengths give each match's offset: for content abXcdXe and word X the pieces
			// are ab, cd and e, so the spans cover 2 to 3 and 5 to 6.
			int start = titles[0].length();
			for (int i = 0; i < titles.length; i++) {
				int end = start + word.length();
				// The last piece has no match after it, so it adds no span.
				if (i != titles.length - 1) {
					ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					start = end + titles[i + 1].length();
				}
			}
		}
		return ss;
	}

	int getType() {
		return mEntity.type;
	}

	public int getLimitSize() {
		return mEntity.limitSize;
	}

	String getTemplateText() {
		return mEntity.templateText;
	}
}
