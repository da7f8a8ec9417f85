/*
 * Lets a landlord view and edit two optional text fields of a house being published, the
 * surroundings description and the guest requirement description, held in a
 * PublishHouseRequestParam received through the intent. Each list row opens
 * EditTitleOrDescActivity for a result; the returned text is written both into the request
 * parameter and into the matching row, which is then redrawn. Row position, request code and field
 * are tied together: 0 is the surroundings text, 1 the guest requirement text. Leaving the screen
 * always reports RESULT_OK with hasModification set.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.activity.EditTitleOrDescActivity;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.PublishHouseItem;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.framework.netmid.response.IResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 房东上传房源信息-可选信息列表
 */
public class PublishSelectableInformationActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener {

    private ListView infoListView;

    private BaseListAdapter<PublishHouseItem> infoAdapter;

    private List<PublishHouseItem> infoItems;

    /**
     * Changed in place by onActivityResult and passed to each editor under modifyHouseInfoKey.
     */
    private PublishHouseRequestParam requestParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Assigned before super.onCreate; loadInfoItems reads fields of requestParam, so it must
        // be set by the time initContentView runs, and a missing extra leaves it null.
        requestParam = (PublishHouseRequestParam) intent
                .getSerializableExtra("modifyHouseInfoKey");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_house_selectable_information);
        setHeader(R.string.title_selectable_information);
        infoListView = (ListView) findViewById(R.id.lv_house_selectable_information);
        loadInfoItems();
        infoListView.setOnItemClickListener(this);
    }

    private void loadInfoItems() {
        infoItems = new ArrayList<PublishHouseItem>();
        // One row per label; the code below assumes at least two labels, index 0 for the
        // surroundings text and index 1 for the guest requirement text.
        String[] labels = getResources().getStringArray(R.array.selectable_information_label);
        for (int i = 0; i < labels.length; i++) {
            PublishHouseItem item = new PublishHouseItem();
            item.label = labels[i];
            infoItems.add(item);
        }
        infoAdapter = new PublishItemAdapter(this, this, R.layout.item_publish_house);
        infoAdapter.setItems(infoItems);
        infoListView.setAdapter(infoAdapter);
        // 数据填充
        infoItems.get(0).content = requestParam.HouseAroundDescription;
        infoItems.get(1).content = requestParam.GuestDemandDescription;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
        case 0:
            openAroundEditor();
            break;
        case 1:
            openDemandEditor();
            break;
        }
    }

    private void openAroundEditor() {
        Intent intent = new Intent(this, EditTitleOrDescActivity.class);
        intent.putExtra("modifyHouseInfoKey", requestParam);
        // Field selector 3 and request code 0 pair this editor with the surroundings text;
        // onActivityResult uses the code to decide where the returned content_text goes, and 500
        // is passed as max_char_count.
        intent.putExtra("modifyHouseWhat", 3);
        intent.putExtra("content_text", requestParam.HouseAroundDescription);
        intent.putExtra("max_char_count", 500);
        startActivityForResult(intent, 0);
    }

    private void openDemandEditor() {
        Intent intent = new Intent(this, EditTitleOrDescActivity.class);
        intent.putExtra("modifyHouseInfoKey", requestParam);
        // Field selector 4 and request code 1 pair this editor with the guest requirement text,
        // routed back through case 1 in onActivityResult.
        intent.putExtra("modifyHouseWhat", 4);
        intent.putExtra("content_text", requestParam.GuestDemandDescription);
        intent.putExtra("max_char_count", 500);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit leaves both the parameter and the rows untouched; on RESULT_OK, data is
        // dereferenced and must be present.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 0:
                String around = data.getStringExtra("content_text");
                requestParam.HouseAroundDescription = around;
                // The row item is updated alongside the parameter and notifyDataSetChanged redraws
                // the list, so the new text shows without reloading the labels.
                infoAdapter.getItem(0).content = around;
                infoAdapter.notifyDataSetChanged();
                break;
            case 1:
                String demand = data.getStringExtra("content_text");
                requestParam.GuestDemandDescription = demand;
                infoAdapter.getItem(1).content = demand;
                infoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void back() {
        // The result does not depend on whether any text changed: hasModification is always true
        // here.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("hasModification", true);
        setResult(Activity.RESULT_OK, returnIntent);
        super.back();
    }
}
