/*
 * Shows the cancellation rules that the caller passes in the intent. onCreate reads the rule list
 * from the CANCLE_RULES extra and hands it to the presenter through initData, and the presenter
 * displays it through renderList. The back button closes the screen.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewCancelRulesForOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消规则
 */

public class CancleRulesActivity extends BaseMvpActivity<CancelRulesPresenter>
        implements CancleRuleView {

    @BindView(R.id.cancel_list)
    ListView cancelList;
    /**
     * Extra key callers use for the rule list; the stored value must be an ArrayList of
     * PreviewCancelRulesForOrder, because it is cast to that type.
     */
    public static final String CANCLE_RULES = "cancle_rules";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.order.R.layout.act_cancle_rules);
        ButterKnife.bind(this);

        getPresenter().initData(getDataFromIntent());
    }

    @Override
    protected CancelRulesPresenter createPresenter() {
        return new CancelRulesPresenter();
    }

    @Override
    public void renderList(List<PreviewCancelRulesForOrder> lists) {
        // A new adapter is built on every call, replacing any earlier one.
        CancleRulesAdapter adapter = new CancleRulesAdapter(this, lists);
        cancelList.setAdapter(adapter);
    }

    private List<PreviewCancelRulesForOrder> getDataFromIntent() {
        // Gives null when the extra is absent, and throws ClassCastException if it holds some
        // other Serializable type.
        return (ArrayList<PreviewCancelRulesForOrder>) getIntent().getSerializableExtra(CANCLE_RULES);
    }

    @OnClick(R.id.title_back)
    void close() {
        finish();
    }
}
