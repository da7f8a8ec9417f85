/*
 * Shows the signed-in user's saved bank cards and lets the user choose, add or delete one. The
 * list is fetched from the server on create and fetched again after a card is added or deleted.
 * renderByCardList builds the adapter on the first load and updates it on later loads. Tapping a
 * card returns it at once if its local isChecked flag is set; otherwise the server is first asked
 * to make it the main card, and the card is returned once that succeeds. Long-pressing asks for
 * confirmation and then deletes the card, and isModify lets a plain back press still report
 * RESULT_OK after a reload.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.withdraw.WithdrawCashUtil;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.money.DeleteBankCardHandler;
import com.velralio.android.youfang.mvp.data.repository.money.DeleteBankCardReq;
import com.velralio.android.youfang.mvp.data.repository.money.DeleteBankCardResponse;
import com.velralio.android.youfang.mvp.data.repository.money.GetBankCardListHandler;
import com.velralio.android.youfang.mvp.data.repository.money.GetBankCardListReq;
import com.velralio.android.youfang.mvp.data.repository.money.GetBankCardListResponse;
import com.velralio.android.youfang.mvp.data.repository.money.GetMainBankCardResponse;
import com.velralio.android.youfang.mvp.data.repository.money.SetMainBankCardHandler;
import com.velralio.android.youfang.mvp.data.repository.money.SetMainBankCardReq;
import com.velralio.android.youfang.mvp.data.repository.money.SetMainBankCardResponse;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CommonlyUsedCardActivity extends BaseMvpActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

	public static final int REQUEST_CODE_GO_ADD = 100;
	public static final String BANK_CARD_INFO = "bankCardInfo";
	private ListView lvCard;
	private ImageView ivAdd;
	/**
	 * Holds the cards of the latest list response; the adapter's convert reads its size to decide
	 * which row is last.
	 */
	private List<GetMainBankCardResponse> mDataList;
	private TextView tvAddMore;
	/**
	 * Set only when a later load replaces a list already shown, that is after an add or a delete.
	 */
	private boolean isModify = false;
	private PowerAdapter<GetMainBankCardResponse> mPowerAdapter;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@OnClick(R.id.common_head_back)
	public void onClickBack() {
		onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_commonly_used_card);
		ButterKnife.bind(this);
		((TextView) findViewById(R.id.common_head_title))
				.setText(R.string.title_commonly_used_card);
		ivAdd = (ImageView) findViewById(R.id.common_search);
		ivAdd.setImageResource(R.drawable.icon_add);
		ivAdd.setVisibility(View.VISIBLE);
		tvAddMore = (TextView) findViewById(R.id.tv_add_more);
		lvCard = (ListView) findViewById(R.id.lv_commonly_used_card);
		lvCard.setOnItemClickListener(this);
		lvCard.setOnItemLongClickListener(this);
		tvAddMore.setOnClickListener(this);
		ivAdd.setOnClickListener(this);

		mDataList = new ArrayList<>();
		// With no connection requestCardList does nothing, so the list stays empty until a reload.
		requestCardList();
	}

	private void requestCardList() {
		if (hasInternet()) {
			showLoading();
			GetBankCardListReq getBankCardListReq = new GetBankCardListReq();
			// The list request identifies the user by user id, while the set-main and delete
			// requests send the access token.
			getBankCardListReq.Uid = Account.getInstance().getUserId();
			GetBankCardListHandler handler = new GetBankCardListHandler(getBankCardListReq);
			handler.execute(new BaseCallBack<GetBankCardListResponse>() {
				@Override
				public void onSuccess(GetBankCardListResponse response) {
					hideLoading();
					renderByCardList(response);
				}

				@Override
				public void onError(Exception e) {
					hideLoading();
					CommonlyUsedCardActivity.this.handleError(e);
				}
			});
		}
	}

	private void renderByCardList(GetBankCardListResponse response) {
		// A response with a null list leaves the current rows and isModify untouched.
		if (response.BankCardList != null) {
			mDataList = response.BankCardList;
			// The first successful load builds the adapter on the response's own list; later loads
			// push the new rows into the existing adapter.
			if (mPowerAdapter == null) {
				mPowerAdapter = getPowerAdapter();
				lvCard.setAdapter(mPowerAdapter);
			} else {
				isModify = true;
				// An empty list clears the adapter instead of calling replaceAll.
				if (mDataList.size() > 0) {
					mPowerAdapter.replaceAll(mDataList);
				} else {
					mPowerAdapter.clear();
				}
			}
		}
	}

	@NonNull
	private PowerAdapter<GetMainBankCardResponse> getPowerAdapter() {
		return new PowerAdapter<GetMainBankCardResponse>(this, R.layout.item_commonly_used_card,
				mDataList) {
			@Override
			protected void convert(BaseViewHolder holder, GetMainBankCardResponse item) {
				// 除多项列表的最后一项外，都显示底部分隔线
				if (holder.getPosition() == 0
						|| holder.getPosition() != mDataList.size() - 1) {
					holder.getView(R.id.v_cut_off_line).setVisibility(View.VISIBLE);
				} else {
					holder.getView(R.id.v_cut_off_line).setVisibility(View.GONE);
				}
				holder.setText(R.id.tv_bank_name, item.BankName);
				holder.setText(R.id.tv_bank_card_num,
						WithdrawCashUtil.disposeCardNum(item.CardNumber));
				// The server's main card (IsMain 1) always shows as checked; other rows show the
				// local isChecked flag, which onItemClick and renderSetMainBankCardSucceed read
				// and write.
				if (item.IsMain == 1) {
					holder.setChecked(R.id.rb_bank, true);
				} else {
					holder.setChecked(R.id.rb_bank, item.isChecked);
				}
				int iconResId = WithdrawCashUtil.getBankIconResIdById(item.BankId);
				// An exception from setting the icon is ignored, so the row still shows its name
				// and number.
				try {
					holder.setImageResource(R.id.iv_bank_icon, iconResId);
				} catch (Exception e) {

				}
			}
		};
	}

	private void returnMainCardInfo(GetMainBankCardResponse info) {
		Intent data = new Intent();
		// The selected card is passed back whole under BANK_CARD_INFO, and finish closes the
		// screen without going through onBackPressed.
		data.putExtra(BANK_CARD_INFO, info);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_add_more:
			case R.id.common_search:
				goToAddBankCardPage();
				break;
			default:
				break;
		}
	}

	private void goToAddBankCardPage() {
		Intent intent = new Intent(this, AddBankCardActivity.class);
		startActivityForResult(intent, REQUEST_CODE_GO_ADD);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GetMainBankCardResponse item = mPowerAdapter.getItem(position);
		// The decision uses the local isChecked flag, not IsMain, so a card that is main only on
		// the server still goes through the set-main request first.
		if (item.isChecked) {
			returnMainCardInfo(item);
		} else {
			requestSetMainCard(item);
		}
	}

	private void requestSetMainCard(GetMainBankCardResponse info) {
		// Unlike the list and delete requests, this one is sent without a connectivity check or
		// loading indicator.
		SetMainBankCardReq req = new SetMainBankCardReq();
		req.AccessToken = Account.getInstance().getAccessToken();
		req.PaymentId = info.PaymentId;
		SetMainBankCardHandler handler = new SetMainBankCardHandler(req);
		handler.execute(new BaseCallBack<SetMainBankCardResponse>() {
			@Override
			public void onSuccess(SetMainBankCardResponse response) {
				renderSetMainBankCardSucceed(response);
			}

			@Override
			public void onError(Exception e) {
				CommonlyUsedCardActivity.this.handleError(e);
			}
		});
	}

	private void renderSetMainBankCardSucceed(SetMainBankCardResponse result) {
		boolean isSave = result.IsSave;
		// When IsSave is false nothing changes and the screen stays open.
		if (isSave) {
			long id = result.PaymentId;
			int size = mPowerAdapter.getCount();
			// Every row is unchecked, and the row whose PaymentId matches the response is checked;
			// the loop keeps running after the match because finish only schedules the close.
			for (int i = 0; i < size; i++) {
				GetMainBankCardResponse bankCardInfo = mPowerAdapter.getItem(i);
				if (bankCardInfo.isChecked) {
					bankCardInfo.isChecked = false;
				}
				if (bankCardInfo.PaymentId == id) {
					bankCardInfo.isChecked = true;
					mPowerAdapter.notifyDataSetChanged();
					returnMainCardInfo(bankCardInfo);
				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		ConfirmDialog dialog = new ConfirmDialog.Builder(this)
				.setMessage(getString(R.string.delete_bank_card))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The card is looked up by position when the user confirms, not when the
						// dialog opens.
						requestDeleteBankCard(mPowerAdapter.getItem(position));
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	private void requestDeleteBankCard(GetMainBankCardResponse info) {
		if (hasInternet()) {
			showLoading();
			DeleteBankCardReq req = new DeleteBankCardReq();
			req.AccessToken = Account.getInstance().getAccessToken();
			req.PaymentId = info.PaymentId;
			DeleteBankCardHandler handler = new DeleteBankCardHandler(req);
			handler.execute(new BaseCallBack<DeleteBankCardResponse>() {
				@Override
				public void onSuccess(DeleteBankCardResponse response) {
					hideLoading();
					renderDeleteBankCard(response);
				}

				@Override
				public void onError(Exception e) {
					hideLoading();
					CommonlyUsedCardActivity.this.handleError(e);
				}
			});
		}
	}

	private void renderDeleteBankCard(DeleteBankCardResponse result) {
		boolean isSave = result.IsSave;
		// On success the whole list is fetched again rather than the row being removed locally,
		// and that reload marks isModify.
		if (isSave) {
			requestCardList();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the add-card screen triggers a reload; a cancelled add
		// leaves the list as it is.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQUEST_CODE_GO_ADD:
					requestCardList();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Without a reload the default result stands; after one, RESULT_OK with no data tells the
		// caller that the card list changed.
		if (isModify) {
			setResult(RESULT_OK, null);
		}
		super.onBackPressed();
	}

}
