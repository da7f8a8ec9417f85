/*
 * Lists the preset card-issuing banks and returns the tapped one to the calling screen. loadBanks
 * builds banks from two parallel arrays in BankUtils' default map, and onItemClick indexes the
 * same list to build the result.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.bank.BankUtils;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.BankCardInfo;
import com.velralio.framework.netmid.response.IResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * 发卡行
 */
public class IssuingBankActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

    private ListView bankListView;
    ArrayList<BankCardInfo> banks;
    private BaseListAdapter<BankCardInfo> bankAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_issuing_bank);
        setHeader(R.string.title_issuing_bank);
        bankListView = (ListView) findViewById(R.id.lv_issuing_bank);
        bankListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadBanks uses bankListView, so initContentView must already have assigned it.
        loadBanks();
    }

    private void loadBanks() {
        banks = new ArrayList<BankCardInfo>();

        Map<String, ?> defaultBankcards = BankUtils.getDefaultBanks();
        // With no default map, no adapter is set and the list stays empty.
        if (defaultBankcards != null) {
            String[] bankNames = (String[]) defaultBankcards.get("defaul_bank_names");
            String[] bankIds = (String[]) defaultBankcards.get("defaul_bank_ids");
            // Names and ids are parallel arrays read at the same index. The names array sets the
            // count, so the ids array must be at least as long.
            for (int i = 0; i < bankNames.length; i++) {
                BankCardInfo bankCardInfo = new BankCardInfo();
                bankCardInfo.BankId = bankIds[i];
                bankCardInfo.BankName = bankNames[i];
                bankCardInfo.bankIconResId = BankUtils.getBankIconResId(bankNames[i]);
                banks.add(bankCardInfo);// 添加预置卡
            }
            bankAdapter = new BaseListAdapter<BankCardInfo>(this, R.layout.item_issuing_bank, banks) {

                @Override
                public void convert(ViewHolder helper, BankCardInfo item) {
                    helper.setText(R.id.info_text, item.BankName).setImageView(R.id.bank_icon, item.bankIconResId);
                }
            };
            bankListView.setAdapter(bankAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps outside the list are ignored. The chosen card is returned under bankCardInfo with
        // RESULT_OK before back() closes the screen.
        if (banks.size() > 0 && position >= 0 && position < banks.size()) {
            BankCardInfo card = banks.get(position);
            Intent result = new Intent();
            result.putExtra("bankCardInfo", card);
            setResult(Activity.RESULT_OK, result);
            this.back();
        }
    }
}
