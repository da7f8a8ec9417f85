package com.velralio.android.youfang.fragment;

import android.os.Bundle;

import com.velralio.android.youfang.mvp.presentation.orderlist.OrderListContentFragment;

/**
 * The landlord's orders in the tab "待接单": the order list page for status 8.
 */
public class WaitOrderFragment extends OrderListContentFragment {

    public WaitOrderFragment() {
        Bundle args = new Bundle();
        args.putInt("orderStatus", 8);
        setArguments(args);
    }
}
