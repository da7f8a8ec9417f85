/*
 * Lets the user pick a province and then a city, and returns both to the calling activity. The
 * province-to-cities data comes from a JSON text file read once in onCreate. Its keys become the
 * sorted province list on the left, and the selected province's array fills the city list on the
 * right. lastPosition is the state both lists share: it records which province the city list
 * currently shows. Tapping a city ends the activity with RESULT_OK and both names as extras under
 * KEY_CITY and KEY_PROVINCE.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BankCitySelectActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {

    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    @BindView(R.id.llv_bank_province)
    ListView llvProvince;
    @BindView(R.id.lv_bank_city)
    ListView lvCity;
    private List<String> provinces;
    private JSONObject datas;
    private PowerAdapter<String> mCityAdapter;
    /**
     * Index into provinces of the province whose cities are shown; it starts at 0 to match the
     * first province that setupProvince checks.
     */
    private int lastPosition = 0;
    private static final String BANK_CITY_FILE_NAME = "bank_city.txt";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_city_select);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.bank_city_select_title);
        llvProvince.setOnItemClickListener(this);
        lvCity.setOnItemClickListener(this);
        // The data load must run first, because both setup methods read provinces and datas;
        // setupCity also expects at least one province, since it reads index lastPosition.
        getDataFromAsset();
        setupProvince();
        setupCity();
    }

    private void setupProvince() {
        PowerAdapter<String> mProvinceAdapter = new PowerAdapter<String>(this, R.layout.item_bank_procince, provinces) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_province, item);
            }
        };
        llvProvince.setAdapter(mProvinceAdapter);
        //默认选中第一个省份
        llvProvince.setSelection(0);
        // Checking the row keeps the first province highlighted, so it matches the cities that
        // setupCity shows for lastPosition 0.
        llvProvince.setItemChecked(0, true);
    }

    private void setupCity() {
        String province = provinces.get(lastPosition);
        // Each province key maps to a JSON array of city names, which is parsed here into strings.
        List<String> cities = JSONArray.parseArray(datas.getString(province), String.class);
        mCityAdapter = new PowerAdapter<String>(this, R.layout.item_bank_procince, cities) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_province, item);
            }
        };
        lvCity.setAdapter(mCityAdapter);
    }

    private void getDataFromAsset() {
        // Collator orders strings by Chinese locale rules rather than by raw character codes, so
        // province names sort as a reader of that locale expects.
        Comparator c = Collator.getInstance(Locale.CHINA);
        String jsonData = FileUtils.getCitiesData(this, BANK_CITY_FILE_NAME);
        datas = JSONObject.parseObject(jsonData);
        provinces = new ArrayList<>(datas.keySet());
        //省份排序
        Collections.sort(provinces, c);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == llvProvince) {
            // Tapping the province already shown again skips re-parsing and keeps the city list as
            // it is.
            if (position != lastPosition) {
                lastPosition = position;
                String province = provinces.get(position);
                List<String> cities = JSONArray.parseArray(datas.getString(province), String.class);
                mCityAdapter.replaceAll(cities);
            }
        } else {
            String city = mCityAdapter.getItem(position);
            // The province comes from lastPosition, not from the clicked view, because the city
            // list always belongs to the last province picked.
            String province = provinces.get(lastPosition);
            Intent intent = new Intent();
            intent.putExtra(KEY_CITY, city);
            intent.putExtra(KEY_PROVINCE, province);
            setResult(RESULT_OK, intent);
            // Goes straight to the inherited back handling to close the screen; the result is set
            // first so the caller receives it.
            BankCitySelectActivity.super.onBackPressed();
        }
    }

}
