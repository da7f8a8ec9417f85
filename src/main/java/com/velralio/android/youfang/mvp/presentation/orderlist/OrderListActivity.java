/*
 * Hosts the guest order list on its own screen. The back icon closes the activity. On first
 * creation it adds a CustomerOrderListFragment and passes on the "select_index" extra, which
 * defaults to 0, as the fragment's argument.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.os.Bundle;
import android.view.View;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * The guest's order list on its own page; the "select_index" extra picks the starting tab.
 */
public class OrderListActivity extends BaseMvpFragmentActivity {

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means the activity has no presenter of its own. The work is done by the
        // fragment's presenters.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            CustomerOrderListFragment fragment = new CustomerOrderListFragment();
            Bundle args = new Bundle();
            args.putInt("select_index", getIntent().getIntExtra("select_index", 0));
            fragment.setArguments(args);
            // The fragment goes into the content_view container of act_order_list.
            getSupportFragmentManager().beginTransaction().add(R.id.content_view, fragment).commit();
        }
    }
}
