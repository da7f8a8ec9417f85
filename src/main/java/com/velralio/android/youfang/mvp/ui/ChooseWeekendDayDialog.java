/*
 * Shows an untitled dialog listing the strings of the weekendday array resource, closing on back
 * press or outside touch. Callers attach an item-click listener and turn the clicked position back
 * into its string through getData.
 */
package com.velralio.android.youfang.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velralio.android.specialhouse.landlord.R;

public class ChooseWeekendDayDialog extends Dialog {
    private ListView mDayListView;
    String[] list;
    private Context context;

    public ChooseWeekendDayDialog(Context context) {
        super(context);
        this.context = context;
        Resources res = context.getResources();
        list = res.getStringArray(R.array.weekendday);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_weekend_list);
        mDayListView = (ListView) this.findViewById(R.id.weekend_list);
        initData();
    }

    private void initData() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list
        );
        mDayListView.setAdapter(adapter);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mDayListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The adapter is built from this same array, so a position from the click listener maps
     * straight to its entry; any other index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getData(int positon) {
        return list[positon];
    }
}
