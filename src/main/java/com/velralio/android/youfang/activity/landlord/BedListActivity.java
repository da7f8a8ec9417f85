/*
 * Shows the beds of one house, fetched from the server by house id, and lets the landlord add,
 * open or delete them. onTaskPost routes each reply by its getHusky API key: a getBedInfo reply
 * fills bedInfo and rebuilds the list, and a deleteHouseBed reply removes the row at
 * deletePosition. editMode is shared by the edit button, the footer and the adapter, and decides
 * whether tapping a row opens its details and whether the add footer shows. Deletes and child
 * screens set modified, which makes onResume reload the list and is handed back to the caller in
 * goBack.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.BedListAdapter;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.Bed;
import com.velralio.android.youfang.entity.response.BedInfoResponse;
import com.velralio.android.youfang.request.DeleteBedInfoReq;
import com.velralio.android.youfang.request.GetBedInfoReq;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;
import java.util.List;

/**
 * 床位列表
 *
 */
public class BedListActivity extends BaseVolleyActivity<IResponse<?>> implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView bedListView;
    private Button addButton;
    private TextView editButton;

    private LinearLayout bedListLayout;
    private LinearLayout emptyHintLayout;

    private BedListAdapter adapter;
    /**
     * Last successful getBedInfo reply, null until it arrives; its BedList is the list the adapter
     * is built from and the list a confirmed delete removes from.
     */
    private BedInfoResponse bedInfo;
    private LinearLayout footerView;
    private Button footerAddButton;

    private Long houseId;

    /**
     * 2 is kept when the caller passes no SpaceType extra, and with 2 the add footer is never
     * shown.
     */
    private byte spaceType = 2;

    private boolean editMode = false;

    /**
     * Index of the bed whose delete was last requested; a second deleteBed before the first reply
     * overwrites it, so each reply removes whichever index was set last.
     */
    private int deletePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the caller passes no houseId.
        houseId = getIntent().getLongExtra("houseId", 0);
        spaceType = getIntent().getByteExtra("SpaceType", spaceType);
        loadBedList();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.act_bed_list);

        addButton = (Button) findViewById(R.id.btn_center_bed_add);
        bedListView = (ListView) findViewById(R.id.lv_bed_list);
        editButton = (TextView) findViewById(R.id.common_edit);
        bedListLayout = (LinearLayout) findViewById(R.id.ll_bed_list);
        emptyHintLayout = (LinearLayout) findViewById(R.id.ll_empty_hint);
        footerView = (LinearLayout) View.inflate(this, R.layout.footer_bed_list,
                null);
        footerAddButton = (Button) footerView.findViewById(R.id.btn_bed_add);
        footerAddButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        bedListView.setOnItemClickListener(this);

        editButton.setVisibility(View.VISIBLE);
        setHeaderTitle(R.string.bed_info_list);
    }

    private void loadBedList() {
        GetBedInfoReq req = new GetBedInfoReq();
        req.HouseId = houseId;

        // The reply is handled in onTaskPost under the getBedInfo key.
        request(req, ApartmentAPI.getBedInfo, StringResponse.class, true);

    }

    /**
     * 展示床位列表数据
     *
     * @param list
     */
    private void showBedList(List<Bed> list) {
        // A null list leaves the screen as it was, and the edit button gets its click listener
        // only here.
        if (null != list) {
            updateEmptyState(); // 更改空页面数据展示
            editButton.setOnClickListener(this);
            // updateFooter runs before setAdapter, so the footer is in place when the adapter is
            // attached.
            updateFooter();// 控制Footer
            adapter = new BedListAdapter(this, list);
            bedListView.setAdapter(adapter);
            adapter.setBedItemListener(new BedItemListener(this));
        }
        return;
    }

    /**
     * 更改空页面的显示
     */
    private void updateEmptyState() {
        // 页面刷新，当床位为空时，展示空页面
        if (bedInfo.BedList.size() > 0) {
            emptyHintLayout.setVisibility(View.GONE);
            bedListLayout.setVisibility(View.VISIBLE);
        } else {
            emptyHintLayout.setVisibility(View.VISIBLE);
            bedListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 删除床位
     */
    private void deleteBed(Bed bed, int i) {
        // Kept for onTaskPost, which removes this index once the server confirms the delete.
        deletePosition = i;
        DeleteBedInfoReq req = new DeleteBedInfoReq();
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric.
        req.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
        req.HouseId = houseId;
        req.BedType = bed.BedType;
        req.BedId = bed.BedId;

        request(req, ApartmentAPI.deleteHouseBed, StringResponse.class, true);

    }

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> response) {
        super.onTaskPost(requestTask, response);

        JSONObject json = null;
        // A body that fastjson cannot parse becomes null, so neither branch below acts on it.
        try {
            json = JSONObject
                    .parseObject(((StringResponse) response).getContent());
        } catch (RuntimeException e) {
            json = null;
        }

        // Both branches below act only when this flag is false and json is not null.
        boolean hasError = (handleResponse(requestTask, json));

        if ((requestTask.getRequestOption().getHusky()) == ApartmentAPI.getBedInfo) {
            if (null != json && !hasError) {
                bedInfo = JSON.toJavaObject(json, BedInfoResponse.class);
                // Replaces a null conversion result so later reads of bedInfo do not hit null.
                if (bedInfo == null) {
                    bedInfo = new BedInfoResponse();
                }
                showBedList(bedInfo.BedList);
            }
        }

        if ((requestTask.getRequestOption().getHusky()) == ApartmentAPI.deleteHouseBed) {
            if (null != json && !hasError) {
                adapter.setEditMode(editMode);
                // deletePosition is an int, so this is List.remove(int) and drops by index, e.g. 2
                // removes the third bed.
                bedInfo.BedList.remove(deletePosition);
                adapter.notifyDataSetChanged();

                // Marks the list as changed so goBack reports it and the next onResume reloads.
                modified = true;

            }
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_center_bed_add: {
                Intent intent = new Intent(BedListActivity.this,
                        BedDetailsActivity.class);
                // Before the first load bedInfo is null, so the child screen gets no bed-type
                // list.
                if (bedInfo != null) {
                    intent.putExtra("BedTypeDataList",
                            (Serializable) bedInfo.BedTypeDataList);
                }
                intent.putExtra("houseId", houseId);
                intent.putExtra("SpaceType", spaceType);
                intent.putExtra("isAlter", false);
                startActivityForResult(intent, 0);
            }
            break;
            case R.id.common_edit:
                // Toggles between view and edit; the label names the mode the next tap switches
                // to.
                if (editMode) {
                    editMode = false;
                    editButton.setText("编辑");
                } else {
                    editMode = true;
                    editButton.setText("完成");
                }

                if (bedInfo.BedList != null) {
                    adapter.setEditMode(editMode);
                    updateFooter();
                    // Re-attaching the adapter after updateFooter makes the list pick up the
                    // footer change.
                    bedListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.btn_bed_add:
                Intent intent = new Intent(BedListActivity.this,
                        BedDetailsActivity.class);
                if (bedInfo != null) {
                    intent.putExtra("BedTypeDataList",
                            (Serializable) bedInfo.BedTypeDataList);
                }
                intent.putExtra("houseId", houseId);
                intent.putExtra("SpaceType", spaceType);
                intent.putExtra("isAlter", false);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 控制Foot的展示与否
     */
    private void updateFooter() {
        // Removing first means the footer is never added twice; it comes back only outside edit
        // mode and when spaceType is not 2, and false makes it not selectable as a list item.
        bedListView.removeFooterView(footerView);
        if (!editMode) {
            if (spaceType != 2) {
                bedListView.addFooterView(footerView, null, false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!editMode) { // 非编辑状态
            Intent intent = new Intent(BedListActivity.this,
                    BedDetailsActivity.class);
            // No header view is added, so position is the index into BedList.
            intent.putExtra("BedInfoParam", bedInfo.BedList.get(position));
            intent.putExtra("BedTypeDataList",
                    (Serializable) bedInfo.BedTypeDataList);
            intent.putExtra("houseId", houseId);
            intent.putExtra("SpaceType", spaceType);
            intent.putExtra("isAlter", true);
            // Request code 0 is shared by all three launches, matching the check in
            // onActivityResult.
            startActivityForResult(intent, 0);
        }

    }

    @Override
    protected void onResume() {
        // onActivityResult runs before onResume when a child screen returns, so this flag already
        // reflects the child's result. It is not cleared here, so every later resume reloads.
        if (modified) {
            // Resets the button and the flag to view mode before the list is reloaded.
            editMode = false;
            editButton.setText("编辑");
            loadBedList();
        }
        super.onResume();
    }

    private boolean modified = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // -1 is RESULT_OK. Any other result, or no data, leaves modified as it was, so an
            // earlier delete is still reported.
            if (-1 == resultCode && data != null) {
                modified = modified || data.getBooleanExtra("hasModification", false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void goBack() {
        // Always RESULT_OK; the caller reads hasModification to learn whether anything changed.
        Intent intents = new Intent();
        intents.putExtra("hasModification", modified);
        setResult(RESULT_OK, intents);
        super.goBack();
    }

}
