/*
 * Shows the confirmation screen after a real-name submission, with an image and text chosen by the
 * purpose extra, and has no presenter. The header back button, the confirm button and the system
 * back key all branch on the same extra. For house publishing they open the landlord home at tab
 * index 1, and for a normal authentication they fall back to the default back behavior. A missing
 * extra is treated as house publishing.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class RealNameAuthResultActivity extends BaseMvpActivity {
    @BindView(R.id.common_head_title)
    TextView titleTextView;
    @BindView(R.id.tv_right_menu)
    TextView tvNext;
    @BindView(R.id.iv_from_type)
    ImageView fromTypeImageView;
    @BindView(R.id.iv_content)
    TextView contentImageView;

    /**
     * These are the values of the REAL_NAME_AUTH_FOR_WHAT extra. Any other value leaves the
     * layout's default content in onCreate and makes the back and confirm actions do nothing.
     */
    public static final int FOR_PUBLISH_HOUSE = 1;
    public static final int FOR_NORMAL_AUTH = 2;
    public static final String REAL_NAME_AUTH_FOR_WHAT = "real_name_auth_for_what";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_name_auth_result);
        ButterKnife.bind(this);
        // The shared header's right menu is hidden on this screen.
        tvNext.setVisibility(View.GONE);
        titleTextView.setText("实名认证");

        int fromWhere = getIntent().getIntExtra(REAL_NAME_AUTH_FOR_WHAT, FOR_PUBLISH_HOUSE);
        switch (fromWhere) {
            case FOR_PUBLISH_HOUSE:
                fromTypeImageView.setImageResource(R.drawable.real_name_auth_commit_landlord);
                contentImageView.setText("2个工作日内完成身份审核\n通过审核即可发布房源");
                break;
            case FOR_NORMAL_AUTH:
                fromTypeImageView.setImageResource(R.drawable.real_name_auth_commit);
                contentImageView.setText("实名认证已提交\n通过审核即可发布房源");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        int fromWhere = getIntent().getIntExtra(REAL_NAME_AUTH_FOR_WHAT, FOR_PUBLISH_HOUSE);
        switch (fromWhere) {
            case FOR_PUBLISH_HOUSE:
                // This opens the landlord home on tab index 1 without calling super or finish, so
                // this activity stays on the stack.
                Intent in = new Intent(this, LandlordTabHomeActivity.class);
                in.putExtra("tabIndex", 1);
                startActivity(in);
                break;
            case FOR_NORMAL_AUTH:
                super.onBackPressed();

                break;
        }
    }

    @OnClick(R.id.common_head_back)
    void onClickBack() {
        int fromWhere = getIntent().getIntExtra(REAL_NAME_AUTH_FOR_WHAT, FOR_PUBLISH_HOUSE);
        switch (fromWhere) {
            case FOR_PUBLISH_HOUSE:
                Intent in = new Intent(this, LandlordTabHomeActivity.class);
                in.putExtra("tabIndex", 1);
                startActivity(in);
                break;
            case FOR_NORMAL_AUTH:
                // This calls the superclass onBackPressed directly, which skips this class's own
                // override and its house-publishing branch.
                super.onBackPressed();

                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    void onClickConfirm() {
        int fromWhere = getIntent().getIntExtra(REAL_NAME_AUTH_FOR_WHAT, FOR_PUBLISH_HOUSE);
        switch (fromWhere) {
            case FOR_PUBLISH_HOUSE:
                Intent in = new Intent(this, LandlordTabHomeActivity.class);
                in.putExtra("tabIndex", 1);
                startActivity(in);
                break;
            case FOR_NORMAL_AUTH:
                super.onBackPressed();

                break;
        }
    }
}
