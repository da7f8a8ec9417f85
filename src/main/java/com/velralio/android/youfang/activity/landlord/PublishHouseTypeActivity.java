/*
 * Shows a list of house resource types read from a bundled raw JSON resource and, when a row is
 * tapped, starts the location step of publishing with the chosen type. loadHouseTypes fills two
 * parallel lists, optionConfigs and houseTypeNames, in the same order, so the list position passed
 * to onItemClick indexes both. Opening the page, going back and choosing an item each send an
 * analytics event under the same page name.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.OptionConfig;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 有房极速上传房源---选择房源类型
 * 已弃用
 */
@Deprecated
public class PublishHouseTypeActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

    private ListView houseTypeList;

    /**
     * Display names in the same order as optionConfigs; this list backs the ArrayAdapter.
     */
    private ArrayList<String> houseTypeNames = new ArrayList<String>();

    private ArrayAdapter<String> houseTypeAdapter;

    /**
     * Parsed options; the entry at a row's position supplies the name reported and the value sent
     * on when that row is tapped.
     */
    private List<OptionConfig> optionConfigs = new ArrayList<OptionConfig>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReportTools.sendPageOpenEvent("youfangHouseResourceTypePage");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_publish_house_type);
        setHeader(R.string.publish_house);
        houseTypeList = (ListView) findViewById(R.id.house_type_list);
        houseTypeList.setOnItemClickListener(this);
        // Options come from a local resource, so the list is filled synchronously inside
        // initContentView, after the click listener is attached.
        loadHouseTypes();
    }

    /**
     * 尝试从本地加载房间类型的数据
     */
    private void loadHouseTypes() {
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.housetypelist);
            // The buffer is sized by available() and filled with a single read, so the whole
            // resource is assumed to arrive in one call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer); // 读取
            String houseTypeJson = new String(buffer);
            // Expects a top-level object holding an OptionConfigList array; when that key is
            // missing houseTypes is null, no adapter is set and the list stays empty.
            JSONObject houseTypeObject = JSONObject.parseObject(houseTypeJson);
            JSONArray houseTypes = houseTypeObject.getJSONArray("OptionConfigList");
            if (houseTypes != null) {
                for (int i = 0; i < houseTypes.size(); ++i) {
                    // Each array element is turned back into a JSON string and parsed into an
                    // OptionConfig.
                    OptionConfig optionConfig = JSON.parseObject(houseTypes.get(i).toString(), OptionConfig.class);
                    optionConfigs.add(optionConfig);
                    houseTypeNames.add(optionConfig.getOptionName());
                }
                houseTypeAdapter = new ArrayAdapter<String>(this, R.layout.item_array_list, houseTypeNames);
                houseTypeList.setAdapter(houseTypeAdapter);
                // 关闭读取
                inputStream.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing resource or malformed JSON, is only printed; if it
            // happens inside the loop the adapter is never attached, so nothing is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void back() {
        EventReportTools.sendPageSpotEvent("youfangHouseResourceTypePage", "back");
        super.back();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", "youfangHouseResourceTypePage");
        // position indexes optionConfigs directly, which holds because the adapter rows mirror
        // that list one to one.
        map.put("houseResource", optionConfigs.get(position).getOptionName());
        EventReportTools.sendInfoEvent("youfangHouseResourceTypePage", "", map);
        PublishHouseRequestParam requestParam = new PublishHouseRequestParam();
        // The option value is narrowed to a byte to fit ApartmentResourceType.
        requestParam.ApartmentResourceType = (byte) optionConfigs.get(position).getOptionValue();
        // The user id string is parsed to long; a non-numeric id throws NumberFormatException
        // here.
        requestParam.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
        Intent intent = new Intent(this, PublishHouseLocationActivity.class);
        // The partly filled parameter travels under the key PublishHouseRequestParam for the next
        // step to continue filling.
        intent.putExtra("PublishHouseRequestParam", requestParam);
        startActivity(intent);
    }
}
