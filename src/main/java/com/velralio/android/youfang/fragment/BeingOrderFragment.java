package com.velralio.android.youfang.fragment;

import android.os.Bundle;

import com.velralio.android.youfang.mvp.presentation.orderlist.OrderListContentFragment;

/**
 * The landlord's orders in the tab "进行中": the order list page for status 10.
 */
public class BeingOrderFragment extends OrderListContentFragment {

    public BeingOrderFragment() {
        Bundle args = new Bundle();
        args.putInt("orderStatus", 10);
        setArguments(args);
    }
}
