package com.velralio.android.youfang.fragment;

import android.os.Bundle;

import com.velralio.android.youfang.mvp.presentation.orderlist.OrderListContentFragment;

/**
 * The landlord's orders in the tab "已完成": the order list page for status 3.
 */
public class FinishOrderFragment extends OrderListContentFragment {

    public FinishOrderFragment() {
        Bundle args = new Bundle();
        args.putInt("orderStatus", 3);
        setArguments(args);
    }
}
