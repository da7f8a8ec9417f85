/*
 * Shows one certificate image full screen. The image address arrives as the "linkUrl" intent extra
 * and is loaded into the image view once the views are bound. The cancel icon closes the screen
 * through the normal back handling.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.adapter.ImageBrowseAdapter;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;

public class CertificationImageActivity extends BaseMvpActivity {

    private List<DetailHouseImage> mImageList;
    private ImageBrowseAdapter mImageViewAdapter;
    private int mDefaultPosition;

    @BindView(R.id.iv_img)
    ImageView ivImage;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this screen loads no data through one.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_act_certification_image);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The "linkUrl" key matches the extra set by the landlord header's qualification button.
        // When the extra is missing or empty, nothing is loaded and the image view keeps what the
        // layout gives it.
        String linkUrl = getIntent().getStringExtra("linkUrl");
        if (!TextUtils.isEmpty(linkUrl)) {
            ImageUtils.displayImage(CertificationImageActivity.this, linkUrl, ivImage);
        }

        setListener();
    }

    private void setListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through onBackPressed makes the cancel icon act the same as the system
                // back key.
                onBackPressed();
            }
        });
    }
}
