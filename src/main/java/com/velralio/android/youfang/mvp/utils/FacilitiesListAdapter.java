/*
 * Shows a flat list of OptionConfig entries where typeId 0 marks a group header row and any other
 * typeId is a selectable facility row. Selection is kept as a set of adapter positions: callers
 * toggle it with modifyFacilityStatus, preset it from saved NewFacilityItem entries with
 * setSelectList, and read it back as option values or as NewFacilityItem objects. Because
 * positions index straight into mFacilities, the list must keep the same order and contents
 * between choosing and reading a selection.
 */
package com.velralio.android.youfang.mvp.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.GetFacilityDrawable;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.OptionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FacilitiesListAdapter extends BaseAdapter {

    public static final String TAG = FacilitiesListAdapter.class.getSimpleName();
    private List<OptionConfig> mFacilities;
    private Context mContext;

    //Set数据结构用于判断是否选中
    private Set<Integer> selectedList = new HashSet<Integer>();

    public FacilitiesListAdapter(Context c, List<OptionConfig> facilities) {
        mFacilities = facilities;
        mContext = c;
    }

    @Override
    public int getCount() {
        return mFacilities.size();
    }

    @Override
    public Object getItem(int position) {
        return mFacilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is not reused; every call inflates a new header or content view, so no state
        // carries over from a row shown earlier.
        OptionConfig item = mFacilities.get(position);
        if (item.getTypeId() == 0) {
            view = View.inflate(mContext, R.layout.item_facilities_list_head_2, null);
            TextView tv_group = (TextView) view.findViewById(R.id.tv_facility_head_name);
            tv_group.setText(item.getOptionName());
        } else {
            view = View.inflate(mContext, R.layout.item_facilities_list_content_2, null);
            TextView tv_facility_name = (TextView) view.findViewById(R.id.tv_facility_name);
            tv_facility_name.setText(item.getOptionName());
            ImageView img_facility_icon = (ImageView) view.findViewById(R.id.img_facility_icon);
            // The icon resource is looked up by the option value converted to text, then tinted
            // gray; SRC_IN keeps the icon's shape and replaces its colour.
            int resId = GetFacilityDrawable.getResIdNew(mContext, String.valueOf(item.getOptionValue()));
            img_facility_icon.setImageResource(resId);
            PorterDuffColorFilter filter =
                    new PorterDuffColorFilter(mContext.getResources().getColor(R.color.gray_B2B2B2), PorterDuff.Mode.SRC_IN);
            img_facility_icon.setColorFilter(filter);
            CheckBox cb_facility_select = (CheckBox) view.findViewById(R.id.cb_facility_selected);
            // The checkbox carries its row position as a tag, and its checked state is rebuilt
            // from the selection set each time because the view is newly inflated.
            cb_facility_select.setTag(position);
            if (isSelected(position)) {
                cb_facility_select.setChecked(true);
            } else {
                cb_facility_select.setChecked(false);
            }
            // Hides the divider when the previous row is a header; for rows header, Wifi, TV, Wifi
            // at position 1 gets no line and TV at position 2 does. Position 0 is skipped because
            // it has no previous row.
            if (position > 0) {
                OptionConfig preItem = mFacilities.get(position - 1);
                view.findViewById(R.id.v_line).setVisibility(preItem.getTypeId() == 0 ? View.GONE : View.VISIBLE);
            }

        }
        return view;
    }

    public boolean isSelected(int position) {
        return selectedList.contains(position);
    }

    /**
     * 更改 facility的选中状态
     *
     * @param position
     */
    public void modifyFacilityStatus(int position) {
        // Toggles membership, so two calls for the same position leave it as it was; views are not
        // refreshed here, so callers redraw to show the change.
        if (isSelected(position)) {
            // On a Set, remove takes an Object, so the int is boxed and the position is removed by
            // value, not by index.
            selectedList.remove(position);
        } else {
            selectedList.add(position);
        }
    }

    /**
     * 获取所有选中的
     *
     * @return
     */
    public List<Integer> getSelectedList() {
        // Maps each selected position to that entry's option value.
        List<Integer> list = new ArrayList<Integer>();
        for (int i : selectedList) {
            OptionConfig optionConfig = mFacilities.get(i);
            list.add(optionConfig.getOptionValue());
        }
        return list;
    }

    /**
     * 获取所有选中的
     *
     * @return
     */
    public ArrayList<NewFacilityItem> getSelectedFacilities() {
        ArrayList<NewFacilityItem> list = new ArrayList<>();
        for (Integer i : selectedList) {
            NewFacilityItem item = new NewFacilityItem();
            OptionConfig optionConfig = mFacilities.get(i);
            // Ids are turned into strings by concatenation, so optionValue 12 under typeId 3 gives
            // FacilityId "12" and ParentId "3".
            item.FacilityId = optionConfig.getOptionValue() + "";
            item.FacilityName = optionConfig.getOptionName();
            item.ParentId = optionConfig.getTypeId() + "";
            list.add(item);
        }
        return list;
    }


    /**
     * Appends a comma only when the builder already has text, so joined values get separators
     * between them and none before the first.
     */
    private void addComma(StringBuilder str) {
        if (!TextUtils.isEmpty(str.toString())) {
            str.append(",");
        }
    }

    public void setSelectList(List<NewFacilityItem> list) {
        // A null or empty list leaves the selection untouched; existing selections are never
        // cleared here, only added to.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            NewFacilityItem item = list.get(j);
            // A null entry ends the whole loop, so entries after it are not matched.
            if (item == null) {
                return;
            }

            // Matches on both ParentId against typeId and FacilityId against option value,
            // compared as strings, and selects only the first matching position; ParentId "3" with
            // FacilityId "12" selects the first row with typeId 3 and value 12.
            for (int i = 0; i < mFacilities.size(); i++) {
                OptionConfig optionConfig = mFacilities.get(i);
                if (item.ParentId.equals(optionConfig.getTypeId() + "")) {
                    if (item.FacilityId.equals(optionConfig.getOptionValue() + "")) {
                        selectedList.add(i);
                        break;
                    }
                }
            }
        }
    }

}
