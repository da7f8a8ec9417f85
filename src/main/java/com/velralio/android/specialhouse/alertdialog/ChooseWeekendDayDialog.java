/*
 * A title-less dialog that cannot be cancelled and lists the strings of a resource array. The
 * caller attaches an item click listener and maps the clicked position back to its text with
 * getData.
 */
package com.velralio.android.specialhouse.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velralio.android.specialhouse.R;

public class ChooseWeekendDayDialog extends Dialog {

    private ListView mDayListView;
    String[] list;
    private Context context;

    public ChooseWeekendDayDialog(Context context) {
        super(context);

        this.context = context;
        list = context.getResources().getStringArray(R.array.weekendday);

        // requestWindowFeature has to run before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_weekend_list);
        mDayListView = (ListView) findViewById(R.id.weekend_list);

        initData();
    }

    private void initData() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list);
        mDayListView.setAdapter(adapter);

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mDayListView.setOnItemClickListener(listener);
    }

    /**
     * Indexes the same array the adapter shows, so a position from the click listener maps
     * straight to its text; an out-of-range index throws.
     */
    public String getData(int positon) {
        return list[positon];
    }
}
