/*
 * Shows swipeable photo-rule pages, each an image, title and description taken from three parallel
 * resource arrays. A cursor view slides horizontally as the pager scrolls. initData builds the
 * list, attaches the adapter and records the cursor's starting margin, and setListener then moves
 * the cursor on every scroll callback. No presenter is created, and cancel only finishes the
 * activity.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageRuleItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证 照片规则展示
 */

public class PhotoVerifyRulesActivity extends BaseMvpActivity {

    @BindView(R.id.vp_photo_rule)
    ViewPager viewPager;
    @BindView(R.id.tv_cursor)
    TextView tvCursor;

    /**
     * Filled once in initData; the adapter reads it by page position.
     */
    private List<ImageRuleItem> mListDatas;
    //用于计算偏移移动距离
    private int mInitLeftMargin;
    /**
     * Distance the cursor moves per page, in pixels, converted from 30dp by DensityUtil.dip2px.
     */
    private int mOffset;
    /**
     * The cursor's own params object, changed in place and reapplied on each scroll.
     */
    private ViewGroup.MarginLayoutParams mLayoutParams;

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {  finish();  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_image_verify_rules);
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    private void initData() {
        mListDatas = new ArrayList<>();
        TypedArray typedArray = getResources().obtainTypedArray(com.velralio.android.specialhouse.landlord.R.array.image_rule_id);
        // The page count comes from the id array. The title and description arrays are indexed
        // with the same i, so each must have at least that many entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        int len = typedArray.length();
        String[] titleArray = getResources().getStringArray(com.velralio.android.specialhouse.landlord.R.array.image_rule_title);
        String[] descArray = getResources().getStringArray(com.velralio.android.specialhouse.landlord.R.array.image_rule_desc);
        for(int i = 0;i<len;i++){
            ImageRuleItem item = new ImageRuleItem();
            item.imageRuleId = typedArray.getResourceId(i, 0);
            item.imageRuleTitle = titleArray[i];
            item.imageRuleDesc = descArray[i];
            mListDatas.add(item);
        }
        // Recycled after the loop, once every resource id has been copied into an item.
        typedArray.recycle();
        viewPager.setAdapter(new ImageAdapter());

        //初始化横线移动的额外处理
        mOffset = DensityUtil.dip2px(this, 30.0F);
        mLayoutParams = (ViewGroup.MarginLayoutParams) tvCursor.getLayoutParams();
        // This margin is the cursor's position at page 0, and each scroll offset is added to it.
        mInitLeftMargin = mLayoutParams.leftMargin;
    }

    private void setListener() {
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int currPosition;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Worked example with mOffset 60 and initial margin 10. At position 1 with
                // positionOffset 0.5, currOffset is 30 and currPosition is 70, so leftMargin
                // becomes 70 + 30 + 1 = 101. The cursor moves linearly between pages and always
                // sits one pixel right of the computed spot.
                int currOffset = (int) (mOffset * positionOffset);
                currPosition = mInitLeftMargin + (mOffset) * position;
                mLayoutParams.leftMargin = currPosition + currOffset + 1;
                tvCursor.setLayoutParams(mLayoutParams);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return null == mListDatas ? 0 : mListDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is identified by its root view, which instantiateItem returns as the key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without a parent, filled from the item at its position, and
            // then added to the container. destroyItem removes that same view.
            LinearLayout ll = (LinearLayout) View.inflate(PhotoVerifyRulesActivity.this, com.velralio.android.specialhouse.landlord.R.layout.item_photo_rule, null);
            ImageView ivPhoto = (ImageView) ll.findViewById(com.velralio.android.specialhouse.landlord.R.id.iv_photo_rule);
            TextView tvPicTitle = (TextView) ll.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_pic_title);
            TextView tvPicDesc = (TextView) ll.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_pic_desc);
            ivPhoto.setImageResource(mListDatas.get(position).imageRuleId);
            tvPicTitle.setText(mListDatas.get(position).imageRuleTitle);
            tvPicDesc.setText(mListDatas.get(position). imageRuleDesc);
            container.addView(ll);
            return ll;
        }
    }
}
