package com.velralio.android.youfang.fragment;

import android.os.Bundle;

import com.velralio.android.youfang.mvp.presentation.orderlist.OrderListContentFragment;

/**
 * The landlord's orders in the tab "全部": the order list page for status 7.
 */
public class AllOrdersFragment extends OrderListContentFragment {

    public AllOrdersFragment() {
        Bundle args = new Bundle();
        args.putInt("orderStatus", 7);
        setArguments(args);
    }
}
