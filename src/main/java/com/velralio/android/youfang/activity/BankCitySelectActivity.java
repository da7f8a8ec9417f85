/*
 * Lets the user pick a bank city from two linked lists: provinces on one side and the cities of
 * the chosen province on the other. The data comes from a JSON asset that maps each province name
 * to a JSON array of city names, and the province keys are sorted with Chinese collation. Tapping
 * a province swaps the city list, and tapping a city returns both names to the caller.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.utils.AssetFileReader;
import com.velralio.framework.netmid.response.IResponse;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BankCitySelectActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener {
    private ListView lvProvince, lvCity;
    private List<String> provinces;
    private JSONObject city;
    private BaseListAdapter<String> cityAdapter;
    /**
     * Index into the sorted provinces list; it starts at 0, so the first province is checked and
     * its cities are shown on open.
     */
    private int currentProvinceIndex = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_bank_city_select);
        setTitleRes(R.string.bank_city_select_title);
        lvProvince = (ListView) findViewById(R.id.llv_bank_province);
        lvCity = (ListView) findViewById(R.id.lv_bank_city);
        lvProvince.setOnItemClickListener(this);
        lvCity.setOnItemClickListener(this);
        // initData must run first, because both list setups read provinces and city.
        initData();
        initializeWhenLoad();
        initCityListView();
    }

    // 刷新省列表
    private void initializeWhenLoad() {
        ProvinceAdapter adapter = new ProvinceAdapter(this, this, R.layout.item_bank_procince,
                provinces);
        lvProvince.setAdapter(adapter);
        lvProvince.setSelection(0);
        lvProvince.setItemChecked(0, true);
    }

    private void initCityListView() {
        String procince = provinces.get(currentProvinceIndex);
        // The province name is the key whose value is a JSON array string of that province's
        // cities.
        List<String> curretnCity = JSONArray.parseArray(city.getString(procince), String.class);
        cityAdapter = new CityAdapter(this, this, R.layout.item_bank_procince, curretnCity);
        lvCity.setAdapter(cityAdapter);
    }

    private void initData() {
        // A Collator for the China locale orders the names by Chinese collation rules rather than
        // by raw character codes.
        Collator collator = Collator.getInstance(Locale.CHINA);
        city = JSONObject.parseObject(AssetFileReader.read(this, "bank_city.txt"));
        provinces = new ArrayList<>(city.keySet());
        Collections.sort(provinces, collator);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == lvProvince) {
            // Tapping the province already shown is ignored; any other one replaces the city
            // adapter's data in place.
            if (position != currentProvinceIndex) {
                currentProvinceIndex = position;
                String procince = provinces.get(position);
                List<String> curretnCity = JSONArray.parseArray(city.getString(procince),
                        String.class);
                cityAdapter.replaceData(curretnCity);
            }
        } else {
            // The city comes from the adapter's current data, and the province from the remembered
            // index, so the pair always matches.
            String selectCity = cityAdapter.getItem(position);
            String prn = provinces.get(currentProvinceIndex);
            Intent data = new Intent();
            data.putExtra("city", selectCity);
            // The result extra keys "city" and "procince" are what the caller reads back.
            data.putExtra("procince", prn);
            setResult(Activity.RESULT_OK, data);
            back();
        }
    }

}
