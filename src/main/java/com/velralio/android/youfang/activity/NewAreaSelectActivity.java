/*
 * Builds an area tree from the list that ActivityUtil.getLocationList returns and shows it in
 * ApartmentAreaView for picking. initContentView reads the earlier selected node from the intent,
 * builds and binds the tree, then registers AreaLeafSelectListener. Under the root, one branch
 * holds each District item with its Commercial items as children, and a whole-city branch holds
 * one fixed child. Commercial items whose ParentId matches no district go under a single "其他" node
 * that is created only when first needed.
 */
package com.velralio.android.youfang.activity;

import android.text.TextUtils;
import android.view.View;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.entity.LocationListItem;
import com.velralio.android.youfang.ui.ApartmentAreaView;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.velralio.android.youfang.utils.KeywordConverter;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.infrastructure.entity.Group;

import java.util.List;

public class NewAreaSelectActivity extends BaseVolleyActivity<IResponse<?>> {
    ApartmentAreaView areaView;
    private ApartmentSelectChildInfo selectedNode;
    private List<LocationListItem> locationItems;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_new_area_select);
        setHeader(R.string.area_select_header);
        areaView = (ApartmentAreaView) findViewById(R.id.treeView);
        // Null when the intent has no selectedNode extra; it is handed to bindData as the current
        // selection.
        selectedNode = (ApartmentSelectChildInfo) this.getIntent()
                .getSerializableExtra("selectedNode");
        locationItems = ActivityUtil.getLocationList(this);
        showAreaTree(locationItems);
        areaView.setOnSelectLeafListener(new AreaLeafSelectListener(this));
    }

    private void showAreaTree(List<LocationListItem> locationItems) {
        ApartmentSearchDataInfo dataInfo = buildAreaTree(locationItems);
        // A null tree, from a null list, or one with no children hides the view instead of binding
        // it.
        if (dataInfo == null || dataInfo.getChildDataInfos().size() < 1) {
            areaView.setVisibility(View.GONE);
        } else {
            // The children are prepared by KeywordConverter before the view receives the tree.
            KeywordConverter.prepareChildDataInfos(dataInfo.getChildDataInfos());
            areaView.bindData(dataInfo, selectedNode, false);
        }
    }

    /**
     * 生成区域选择
     */
    private ApartmentSearchDataInfo buildAreaTree(
            List<LocationListItem> locationItems) {
        // A null list returns null. Any exception during building is printed, and the partly built
        // tree is returned.
        ApartmentSearchDataInfo searchDataInfo = null;
        if (locationItems == null) {
            return searchDataInfo;
        }
        try {
            searchDataInfo = new ApartmentSearchDataInfo();
            searchDataInfo.setName("区域位置");
            searchDataInfo.setSelect(true);
            Group<ApartmentSearchChildDataInfo> level0 = new Group<>();
            searchDataInfo.setChildDataInfos(level0);

            // "行政区" holds the district nodes, collected in level1_root.
            ApartmentSearchChildDataInfo info0 = new ApartmentSearchChildDataInfo(
                    "行政区", false, searchDataInfo.getName(), searchDataInfo);
            level0.add(info0);
            Group<ApartmentSearchChildDataInfo> level1_root = new Group<>();
            info0.setChildDataInfos(level1_root);
            // The "全城" branch gets one child, also named "全城", and no location items are added to
            // it.
            ApartmentSearchChildDataInfo info1 = new ApartmentSearchChildDataInfo(
                    "全城", false, searchDataInfo.getName(), searchDataInfo);
            level0.add(info1);
            Group<ApartmentSearchChildDataInfo> level1_1 = new Group<>();
            info1.setChildDataInfos(level1_1);
            ApartmentSearchChildDataInfo all = new ApartmentSearchChildDataInfo(
                    "全城", true, info1.getName(), info1);
            level1_1.add(all);
            int length = locationItems.size();
            // The first pass adds only District items. It must run first because the second pass
            // looks up each commercial item's parent among the districts by id.
            for (int i = 0; i < length; i++) {
                LocationListItem locationListItem = locationItems
                        .get(i);
                String typeId = locationListItem.TypeID;
                if (!TextUtils.isEmpty(typeId) && typeId.equals("District")) {
                    ApartmentSearchChildDataInfo level1Tmp = new ApartmentSearchChildDataInfo(
                            locationListItem.DataName, false,
                            info0.getName(), info0);
                    level1Tmp.setId(locationListItem.DataID);
                    Group<ApartmentSearchChildDataInfo> level2All = new Group<>();
                    level1Tmp.setChildDataInfos(level2All);
                    // Each district starts with a "全部" child whose parent id is the district's
                    // DataID, so its commercial items are listed after it.
                    ApartmentSearchChildDataInfo info2 = new ApartmentSearchChildDataInfo(
                            "全部", true, level1Tmp.getName(), level1Tmp);
                    info2.setParentId(level1Tmp.getId());
                    level2All.add(info2);
                    level1_root.add(level1Tmp);
                }
            }
            ApartmentSearchChildDataInfo other = null;
            // The second pass adds Commercial items; items with any other TypeID are ignored in
            // both passes.
            for (int i = 0; i < length; i++) {
                LocationListItem locationListItem = locationItems
                        .get(i);
                String typeId = locationListItem.TypeID;
                if (!TextUtils.isEmpty(typeId) && typeId.equals("Commercial")) {
                    String parentId = locationListItem.ParentId;
                    boolean isSet = false;
                    // The search does not stop at the first match, so if two districts share the
                    // parent's id the item is added under each of them.
                    for (ApartmentSearchChildDataInfo info : level1_root) {
                        if (info.getId() != null && info.getId().equals(parentId)) {
                            isSet = true;
                            ApartmentSearchChildDataInfo last = new ApartmentSearchChildDataInfo();

                            last.setParentInfo(info);
                            last.setLeaf(true);
                            last.setName(locationListItem.DataName);
                            last.setId(locationListItem.DataID);
                            last.setParentName(info.getName());
                            last.setParentId(parentId);
                            last.setLatitude(locationListItem.Lat);
                            last.setLongitude(locationListItem.Lng);
                            info.getChildDataInfos().add(last);
                        }
                    }


                    // 找不到所属行政区的商圈归入"其他"
                    if (!isSet) {
                        // "其他" is created once and appended after all districts, so it is listed
                        // last among them.
                        if (other == null) {
                            Group<ApartmentSearchChildDataInfo> infos = new Group<>();
                            other = new ApartmentSearchChildDataInfo("其他", false, info0.getName(), info0);
                            other.setChildDataInfos(infos);
                            level1_root.add(other);
                        }
                        ApartmentSearchChildDataInfo last = new ApartmentSearchChildDataInfo();
                        // Leaves under "其他" get a parent name but, unlike district leaves, no
                        // parent id.
                        last.setParentInfo(other);
                        last.setLeaf(true);
                        last.setName(locationListItem.DataName);
                        last.setId(locationListItem.DataID);
                        last.setParentName(other.getName());
                        last.setLatitude(locationListItem.Lat);
                        last.setLongitude(locationListItem.Lng);
                        other.getChildDataInfos().add(last);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchDataInfo;
    }

}
