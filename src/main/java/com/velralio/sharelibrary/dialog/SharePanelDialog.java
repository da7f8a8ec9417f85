/*
 * Share panel dialog anchored at the bottom, built from a list of share entries. getShowView
 * inflates the panel, plays the share_pop_in animation and lays the entries out three per row
 * through ShareAdapter. It wires three ways to close: picking an entry, tapping the close icon, or
 * tapping the panel root. Picking an entry dismisses the dialog first, then passes the entry's
 * position to the DialogInterface listener as its second argument, with null as the dialog.
 */
package com.velralio.sharelibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velralio.lib.ui.view.base.ElongBaseDialog;
import com.velralio.sharelibrary.R;
import com.velralio.sharelibrary.adapter.ShareAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 分享面板基类 - SharePanelDialog
 */

public class SharePanelDialog extends ElongBaseDialog {

    private Context mContext;

    private List<HashMap<String, Object>> listMap;

    /**
     * Optional: when it is null, picking an entry only closes the panel.
     */
    private DialogInterface.OnClickListener listener = null;

    public SharePanelDialog(Context context, List<HashMap<String, Object>> listMap, DialogInterface.OnClickListener listener) {
        super(context, Gravity.BOTTOM);
        this.mContext = context;
        this.listMap = listMap;
        this.listener = listener;
    }


    @Override
    protected View getShowView(Context context) {

        View mPanelList = null;

        mPanelList = LayoutInflater.from(context).inflate(R.layout.elongshare_popup_list, null);

        mPanelList.startAnimation(AnimationUtils.loadAnimation(context, R.anim.share_pop_in));

        RecyclerView mPanelListView = (RecyclerView) mPanelList.findViewById(R.id.popup_multicheck_list);

        ShareAdapter simpleAdapter = new ShareAdapter(listMap);
        // Three columns, so six entries fill two rows, and seven spill one entry into a third row.
        mPanelListView.setLayoutManager(new GridLayoutManager(context, 3));
        mPanelListView.setAdapter(simpleAdapter);
        simpleAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same listMap given to the constructor, so position 2 is
                // the third entry.
                dismiss();
                if (listener != null) {
                    // The dialog argument is always null here, so a listener can rely only on the
                    // position.
                    listener.onClick(null, position);
                }
            }
        });

        ImageView close = (ImageView) mPanelList.findViewById(R.id.base_share_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A tap on the root that no clickable child handles closes the panel.
        mPanelList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return mPanelList;
    }


}
