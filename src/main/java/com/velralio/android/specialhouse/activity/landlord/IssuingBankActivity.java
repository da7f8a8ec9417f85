/*
 * Lists a fixed set of banks, each with an icon and a name, and returns the tapped bank to the
 * caller. initData builds one BankInfo per entry from two parallel arrays of names and ids, taken
 * from a map that WithdrawCashUtil supplies, and binds them to the list. A tap puts the chosen
 * BankInfo under BANK_INFO with RESULT_OK and closes the screen.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.withdraw.WithdrawCashUtil;
import com.velralio.android.youfang.mvp.data.repository.money.BankInfo;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

public class IssuingBankActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {

	public static final String BANK_INFO = "BankInfo";
	@BindView(R.id.lv_issuing_bank)
	ListView lvBank;
	private ArrayList<BankInfo> mDataList;
	private PowerAdapter<BankInfo> mPowerAdapter;

	@OnClick(R.id.common_head_back)
	public void onClickBack() {
		super.onBackPressed();
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_issuing_bank);
		ButterKnife.bind(this);
		((TextView) findViewById(R.id.common_head_title)).setText(R.string.title_issuing_bank);
		lvBank.setOnItemClickListener(this);

		initData();
	}

	private void initData() {
		mDataList = new ArrayList<>();
		Map<String, String[]> bankNamesAndIdsMap = WithdrawCashUtil.getDefaultBankNamesAndIds();
		// If the map is null, no adapter is set and the list stays blank; mDataList also stays
		// empty, so clicks are ignored.
		if (bankNamesAndIdsMap != null) {
			String[] bankNames = bankNamesAndIdsMap
					.get("defaul_bank_names");
			String[] bankIds = bankNamesAndIdsMap
					.get("defaul_bank_ids");
			// Both arrays are read by the same index, so entry i pairs name i with id i, and the
			// ids array must be at least as long as the names array.
			for (int i = 0; i < bankNames.length; i++) {
				BankInfo item = new BankInfo();
				item.BankId = bankIds[i];
				item.BankName = bankNames[i];
				// The icon is looked up from the bank name, not from the id.
				item.bankIconResId = WithdrawCashUtil.getBankResIdByName(bankNames[i]);
				mDataList.add(item);
			}

			mPowerAdapter = new PowerAdapter<BankInfo>(this, R.layout.item_issuing_bank, mDataList) {
				@Override
				protected void convert(BaseViewHolder holder, BankInfo item) {
					// Every row but the last of several shows the divider. For 4 banks, positions
					// 0 to 2 show it and 3 hides it; a lone row at position 0 keeps it.
					if (holder.getPosition() == 0
							|| holder.getPosition() != mDataList.size() - 1) {
						holder.getView(R.id.v_cut_off_line).setVisibility(View.VISIBLE);
					} else {
						holder.getView(R.id.v_cut_off_line).setVisibility(View.GONE);
					}
					holder.setImageResource(R.id.iv_bank_icon, item.bankIconResId);
					holder.setText(R.id.tv_bank_name, item.BankName);
				}
			};
			lvBank.setAdapter(mPowerAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The range check ignores positions outside the built list, including any click when the
		// list was never filled.
		if (mDataList.size() > 0 && position >= 0 && position < mDataList.size()) {
			BankInfo item = mDataList.get(position);
			Intent intent = new Intent();
			intent.putExtra(BANK_INFO, item);
			setResult(RESULT_OK, intent);
			// The result is set before closing, so the caller receives the chosen bank.
			super.onBackPressed();
		}
	}

}
