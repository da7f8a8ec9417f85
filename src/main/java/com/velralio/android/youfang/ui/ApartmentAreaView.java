/*
 * Three linked list columns for choosing a node in a tree of ApartmentSearchChildDataInfo. The
 * left list shows the top level, the middle list the children of the selected left item, and the
 * right list the children of the selected middle item. bindData marks an earlier choice by
 * searching the tree for a matching name and parent name. If nothing matches, it selects the first
 * top item and that item's first child when the child is not a leaf. It then fills each column
 * from the first selected index at each level. Selection is kept in the data objects' select
 * flags, and each column's click listener is given this view.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.LeftCategoryAdapter;
import com.velralio.android.youfang.adapter.MidCategoryAdapter;
import com.velralio.android.youfang.adapter.RightCategoryAdapter;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInterface;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.infrastructure.entity.Group;

import java.util.ArrayList;

public class ApartmentAreaView extends LinearLayout {

    /**
     * bindData calls onNoChildData when the root data has no children.
     */
    public interface OnSelectLeafListener {

        void onLeafSelected(ApartmentSearchChildDataInfo leafChildItem);

        void onNoChildData();
    }

    private Context context;
    private ListView leftListView;
    private View rightHeaderView;

    ListView midListView;
    ListView rightListView;

    View midHeaderView;

    LeftCategoryAdapter leftAdapter;
    MidCategoryAdapter midAdapter;
    RightCategoryAdapter rightAdapter;

    ArrayList<ApartmentSearchChildDataInfo> leftItems;
    ArrayList<ApartmentSearchChildDataInfo> midItems;
    ArrayList<ApartmentSearchChildDataInfo> rightItems;
    OnSelectLeafListener leafSelectListener;


    /**
     * Set from bindData's showTop argument.
     */
    boolean hasHeader = false;

    public ApartmentAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.apartmentarea_view, this);
        this.context = context;
        initViews();
        setupListeners();
    }

    private void initViews() {
        // Inflated with no parent; they are attached only when bindData is asked for headers.
        midHeaderView =
            LayoutInflater.from(context).inflate(R.layout.apartmentareamid_header, null);
        rightHeaderView =
            LayoutInflater.from(context).inflate(R.layout.apartmentarearight_header, null);
        leftListView = (ListView) findViewById(R.id.listview_left);
        midListView = (ListView) findViewById(R.id.listview_mid);
        rightListView = (ListView) findViewById(R.id.listview_right);
        leftItems = new ArrayList<ApartmentSearchChildDataInfo>();
        midItems = new ArrayList<ApartmentSearchChildDataInfo>();
        rightItems = new ArrayList<ApartmentSearchChildDataInfo>();
        leftAdapter = new LeftCategoryAdapter(context, leftItems);
        midAdapter = new MidCategoryAdapter(context, midItems);
        rightAdapter = new RightCategoryAdapter(context, rightItems);
    }

    public void setOnSelectLeafListener(OnSelectLeafListener l) {
        this.leafSelectListener = l;
    }

    /**
     * 
     * @param showTop
     *            顶部是否有标签
     */
    public void bindData(ApartmentSearchDataInfo searchDataInfo,
            ApartmentSelectChildInfo mSelectedInfo, boolean showTop) {

        hasHeader = showTop;

        if (hasHeader) {
            // 添加头部
            midListView.addHeaderView(midHeaderView);
            rightListView.addHeaderView(rightHeaderView);
        }

        leftListView.setAdapter(leftAdapter);
        midListView.setAdapter(midAdapter);
        rightListView.setAdapter(rightAdapter);

        boolean hasFinishSelect = false;
        if (searchDataInfo.getChildDataInfos() != null
                && searchDataInfo.getChildDataInfos().size() > 0) {
            // An earlier choice is used only when its first child entry exists.
            if (mSelectedInfo != null && mSelectedInfo.getChildDataInfos() != null
                    && mSelectedInfo.getChildDataInfos().size() > 0
                    && mSelectedInfo.getChildDataInfos().get(0) != null) {

                Log.d("mSSInfo", mSelectedInfo.getChildDataInfos().get(0).getName());
                Log.d("mSSInfo",
                        mSelectedInfo.getChildDataInfos().get(0).getParentInfo()
                                .getName());
                // 递归找
                hasFinishSelect =
                        selectChildRecursive(searchDataInfo.getChildDataInfos(),
                                mSelectedInfo.getChildDataInfos().get(0));
            }
            // 列表默认选中最优先的id及对应的子集合
            if (!hasFinishSelect) {
                // 最优先的
                searchDataInfo.getChildDataInfos().get(0).setSelect(true);
                // 子集合的（没有选中任何item，默认选中第一个）
                Group<ApartmentSearchChildDataInfo> midGroup =
                        searchDataInfo.getChildDataInfos().get(0).getChildDataInfos();
                if (midGroup != null && midGroup.size() > 0 && !midGroup.get(0).isLeaf()) {
                    midGroup.get(0).setSelect(true);
                }
            }

            // 左
            leftAdapter.setData(searchDataInfo.getChildDataInfos(), true);
            // findSelectedIndex gives 0 when nothing is selected, so the columns fall back to the
            // first entries.
            int leftIndex = findSelectedIndex(searchDataInfo.getChildDataInfos());
            Group<ApartmentSearchChildDataInfo> midGroup =
                    searchDataInfo.getChildDataInfos().get(leftIndex).getChildDataInfos();
            if (midGroup != null && midGroup.size() > 0) {
                // 中
                midAdapter.setData(midGroup, true);

                int midIndex =
                        findSelectedIndex(searchDataInfo.getChildDataInfos().get(leftIndex)
                                .getChildDataInfos());
                Group<ApartmentSearchChildDataInfo> rightGroup =
                        searchDataInfo.getChildDataInfos().get(leftIndex).getChildDataInfos()
                                .get(midIndex).getChildDataInfos();
                // The right list is made visible only when the selected middle item has children.
                if (rightGroup != null && rightGroup.size() > 0) {

                    // 右
                    rightAdapter.setData(rightGroup, true);
                    rightListView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // An empty or null root list skips all columns and only notifies the listener.
            if (leafSelectListener != null) {
                leafSelectListener.onNoChildData();
            }
        }
    }

    private void setupListeners() {
        leftListView.setOnItemClickListener(new LeftItemClickListener(this));
        midListView.setOnItemClickListener(new MidItemClickListener(this));
        rightListView.setOnItemClickListener(new RightItemClickListener(this));
    }

    /**
     * 设置选中项，其余项取消选中
     */
    private void selectIndex(ArrayList<ApartmentSearchChildDataInfo> items, int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(index == i);
        }
    }

    /**
     * Depth-first search for a node with the same name and the same parent name as the earlier
     * choice; a node without a parent never matches. The first match in list order wins, and it
     * and all its ancestors are marked selected.
     */
    private boolean selectChildRecursive(Group<ApartmentSearchChildDataInfo> items,
            ApartmentSearchChildDataInfo leafSelectInfo) {
        for (ApartmentSearchChildDataInfo childItem : items) {
            ApartmentSearchDataInterface leftParent = leafSelectInfo.getParentInfo();
            boolean isLeftParentEqual = false;
            ApartmentSearchDataInterface rightParent = childItem.getParentInfo();
            if (rightParent != null) {
                isLeftParentEqual = rightParent.getName().equals(leftParent.getName());
            }
            if (childItem.getName().equals(leafSelectInfo.getName()) && isLeftParentEqual) {
                // 选中了
                childItem.setSelect(true);
                propagateSelectName(childItem, childItem.getName());
                return true;
            } else {
                if (!childItem.isLeaf()) {
                    if (selectChildRecursive(childItem.getChildDataInfos(), leafSelectInfo))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks up while the parent is a child-info node, selecting each one and storing the chosen
     * name. For leaf X under middle M under left L, both M and L become selected with child name
     * X. The walk stops at a parent of any other type.
     */
    private void propagateSelectName(ApartmentSearchChildDataInfo leftSelectedChildInfo,
            String name) {
        ApartmentSearchDataInterface parentInfo = leftSelectedChildInfo.getParentInfo();
        if (parentInfo instanceof ApartmentSearchChildDataInfo) {
            // 获得选中弹层父级对象
            ((ApartmentSearchChildDataInfo) parentInfo).setSelect(true);
            ((ApartmentSearchChildDataInfo) parentInfo).setSelectChildName(name);
            propagateSelectName((ApartmentSearchChildDataInfo) parentInfo, name);
        }

    }

    /**
     * Returns the first selected position, or 0 for a null group or one with nothing selected.
     */
    final int findSelectedIndex(Group<ApartmentSearchChildDataInfo> groups) {
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).isSelect()) {
                    return i;
                }
            }
        }
        return 0;
    }

}
