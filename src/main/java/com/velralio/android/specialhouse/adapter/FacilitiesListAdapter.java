/*
 * Lists facility options in one flat list and tracks which ones are chosen: entries of type 0 act
 * as group headings and the others as checkable facilities. The selection is a set of list
 * positions, toggled by modifyFacilityStatus and read in getView to tick each box. setSelectList
 * fills it from earlier choices by matching heading type and option value. getSelectedList and
 * getSelectedFacilities turn the stored positions back into option values or NewFacilityItem
 * records, so the option list must keep its order while a selection exists.
 */
package com.velralio.android.specialhouse.adapter;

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

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.response.OptionConfig;
import com.velralio.android.specialhouse.utils.GetFacilityDrawable;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FacilitiesListAdapter extends BaseAdapter {

    public static final String TAG = "FacilitiesListAdapter";
    private Context mContext;
    private List<OptionConfig> mFacilities;
    /**
     * Holds positions, not option values. Duplicates collapse because it is a set.
     */
    private Set<Integer> selectedList = new HashSet<Integer>();


    public FacilitiesListAdapter(Context mContext,
                                 List<OptionConfig> mFacilities) {
        super();
        this.mFacilities = mFacilities;
        this.mContext = mContext;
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

    /**
     * 类型为0的项显示为分组标题，其余显示为可选设施
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a new heading or facility row.
        View contentView = null;
        View contentHeadView = null;
        ImageView img_facility_icon = null;
        TextView tv_facility_name = null;
        TextView tv_facility_head_name = null;
        OptionConfig facilityItem = mFacilities.get(position);
        if (facilityItem.getTypeId() == 0) {
            contentHeadView = View.inflate(mContext, R.layout.item_facilities_list_head_2, null);
            tv_facility_head_name = (TextView) contentHeadView.findViewById(R.id.tv_facility_head_name);
            tv_facility_head_name.setText(facilityItem.getOptionName());
            return contentHeadView;
        } else {
            contentView = View.inflate(mContext, R.layout.item_facilities_list_content_2, null);
            tv_facility_name = (TextView) contentView.findViewById(R.id.tv_facility_name);
            tv_facility_name.setText(facilityItem.getOptionName());
            img_facility_icon = (ImageView) contentView.findViewById(R.id.img_facility_icon);
            // The icon is chosen from the option value as text, then tinted gray with SRC_IN so
            // only its opaque pixels take the colour.
            int resid = GetFacilityDrawable.getResIdNew(mContext,String.valueOf(facilityItem.getOptionValue()));
            img_facility_icon.setImageResource(resid);
            int yellowRes = mContext.getResources()
                    .getColor(R.color.gray_B2B2B2);
            PorterDuffColorFilter yellowFilter = new PorterDuffColorFilter(yellowRes,
                    PorterDuff.Mode.SRC_IN);
            img_facility_icon.setColorFilter(yellowFilter);
            CheckBox cb = (CheckBox) (contentView
                    .findViewById(R.id.cb_facility_selected));
            // The box carries its row position in its tag, and its checked state is always set
            // from the selection set.
            cb.setTag(Integer.valueOf(position));
            if (isSelected(position)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            // The divider is hidden when the previous row is a heading. The position check avoids
            // reading index -1, which leaves row 0 with the layout's own divider setting.
            if (position > 0) {
                OptionConfig optionFrefix = mFacilities.get(position - 1);
                View lineView = contentView.findViewById(R.id.v_line);
                lineView.setVisibility(optionFrefix.getTypeId() == 0 ? View.GONE : View.VISIBLE);
            }
            return contentView;
        }
    }

    public boolean isSelected(int position) {
        return selectedList.contains(position);
    }

    /**
     * Toggles, so calling it twice with the same position leaves the selection as it was.
     */
    public void modifyFacilityStatus(int position) {
        if (isSelected(position)) {
            selectedList.remove(position);
        } else {
            selectedList.add(position);
        }
    }

    public List<Integer> getSelectedList() {
        List<Integer> resultList = new ArrayList<>();
        // Iterates a HashSet, so the results do not follow list order.
        for (int i : selectedList) {
            OptionConfig item = mFacilities.get(i);

            resultList.add(Integer.valueOf(item.getOptionValue()));
        }

        return resultList;
    }

    public ArrayList<NewFacilityItem> getSelectedFacilities() {
        ArrayList<NewFacilityItem> selecteds = new ArrayList<>();
        for (int i : selectedList) {
            NewFacilityItem item = new NewFacilityItem();
            OptionConfig temp = mFacilities.get(i);
            // Ids are turned into text by concatenation, matching the string comparison
            // setSelectList uses to restore them.
            item.FacilityId = "" + temp.getOptionValue();
            item.FacilityName = temp.getOptionName();
            item.ParentId = "" + temp.getTypeId();
            selecteds.add(item);
        }

        return selecteds;
    }

    private void addComma(StringBuilder sb) {
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append(",");
        }
    }


    /**
     * Adds to the current selection without clearing it. A null or empty list changes nothing.
     */
    public void setSelectList(List<NewFacilityItem> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            NewFacilityItem itemDes = list.get(j);
            // A null entry ends the whole call, so entries after it are not applied.
            if (itemDes == null) {
                return;
            } else {
                for (int i = 0; i < mFacilities.size(); i++) {
                    OptionConfig source = mFacilities.get(i);
                    // An entry matches the first option with the same type and option value as
                    // text. Unmatched entries are ignored.
                    if (itemDes.ParentId.equals("" + source.getTypeId()) && itemDes.FacilityId.equals("" + source.getOptionValue())) {
                        selectedList.add(i);
                        break;
                    }
                }
            }
        }
    }

}
