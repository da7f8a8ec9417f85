/*
 * Pages through house images passed in the intent as a serialized list, showing a "1/N" counter
 * and the first image's description. initView binds the views. loadImages, called from onCreate,
 * builds the pager adapter and attaches click and page listeners only when the list is present.
 */
package com.velralio.android.youfang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.HouseImagePagerAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.DetalsHouseImage;
import com.velralio.framework.netmid.response.IResponse;

import java.util.List;

/**
 * Function：整租房间图片浏览
 *
 */
public class ApartmentDetailImageBrowseActivity extends BaseVolleyActivity<IResponse<?>> {
    private HouseImagePagerAdapter adapter;
    private FrameLayout rootLayout;
    private ViewPager viewPager;
    TextView pageNumText;
    TextView picDescText;
    List<DetalsHouseImage> houseImages;

    @Override
    protected void initView() {
        setContentView(R.layout.act_apartment_detail_image_browse);
        houseImages = (List<DetalsHouseImage>) getIntent().getSerializableExtra("HouseImages");

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageNumText = (TextView) findViewById(R.id.tv_page_num);
        picDescText = (TextView) findViewById(R.id.tv_pic_desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs viewPager and the text views already bound by initView.
        loadImages();
    }

    @SuppressWarnings("unchecked")
    private void loadImages() {
        houseImages = (List<DetalsHouseImage>) getIntent().getSerializableExtra("HouseImages");
        // Without the extra, nothing is shown and no listeners are attached. A non-null list must
        // hold at least one image, because index 0 is read.
        if (houseImages != null) {
            adapter = new HouseImagePagerAdapter(this, houseImages, false);
            viewPager.setAdapter(adapter);
            pageNumText.setText("1/" + houseImages.size());
            picDescText.setText(houseImages.get(0).ImageDesc);
            bindListeners();
        }
    }

    private void bindListeners() {
        rootLayout.setOnClickListener(new ImageClickListener(this));
        viewPager.a(new ImagePageChangeListener(this));
    }
}
