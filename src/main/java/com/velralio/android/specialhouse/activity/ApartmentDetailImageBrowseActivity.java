/*
 * Full-screen image browser: it takes a list of house images and a starting index from the
 * launching intent and shows them in a ViewPager through ImageBrowseAdapter. A counter, a title
 * and a description above the pager track the page shown. initData fills them for the starting
 * image, and the page-change listener refreshes them on each swipe. A tap on the root layout, on
 * the close icon or through the adapter's own click callback leaves the screen the way Back does.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.adapter.ImageBrowseAdapter;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;

public class ApartmentDetailImageBrowseActivity extends BaseMvpActivity {

	@BindView(R.id.fl_root)
	FrameLayout flRoot;
	@BindView(R.id.tv_pic_num)
	TextView tvPageNum;
	@BindView(R.id.tv_title)
	TextView tvPageTitle;
	@BindView(R.id.tv_pic_desc)
	TextView tvPicDesc;
	@BindView(R.id.iv_close)
	ImageView ivCancel;
	@BindView(R.id.view_pager)
	ViewPager viewPager;

	private List<DetailHouseImage> mImageList;
	/**
	 * Index of the first image to show. It is 0 when the intent carries no DefaultPosition extra,
	 * and it must be a valid index into mImageList.
	 */
	private int mDefaultPosition;
	private ImageBrowseAdapter mImageViewAdapter;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.velralio.android.specialhouse.customer.R.layout.act_apartment_detail_image_browse);
		ButterKnife.bind(this);
		// 取出传递过来的图片列表和当前图片位置
		mImageList = (List<DetailHouseImage>) getIntent().getSerializableExtra("HouseImages");
		mDefaultPosition = getIntent().getIntExtra("DefaultPosition", 0);
		initData();
	}

	private void initData() {
		// With no image list, the pager gets no adapter and no click or page listeners are
		// attached.
		if (mImageList != null) {
			if (mImageList.get(mDefaultPosition) != null) {
				tvPageNum.setText("(" + getNumDesc(mDefaultPosition) + ")  ");
				tvPageTitle.setText(mImageList.get(mDefaultPosition).typeName);
				tvPicDesc.setText(mImageList.get(mDefaultPosition).ImageDesc);
			}
			// The adapter must exist before setListener runs, because setListener registers the
			// adapter's click callback.
			mImageViewAdapter = new ImageBrowseAdapter(this, mImageList, null);
			viewPager.setAdapter(mImageViewAdapter);
			viewPager.setCurrentItem(mDefaultPosition);
			setListener();
		}

	}

	private void setListener() {
		flRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApartmentDetailImageBrowseActivity.super.onBackPressed();
			}
		});

		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApartmentDetailImageBrowseActivity.super.onBackPressed();
			}
		});
		mImageViewAdapter.setsubClickListener(new ImageBrowseAdapter.SubClickListener() {

			@Override
			public void OntopicClickListener() {
				ApartmentDetailImageBrowseActivity.super.onBackPressed();
			}
		});
		// Sets the same texts as initData, but for the newly selected page, so the header matches
		// the visible image.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				tvPageNum.setText("(" + getNumDesc(position) + ")  ");
				tvPageTitle.setText(mImageList.get(position).typeName);
				tvPicDesc.setText(mImageList.get(position).ImageDesc);
			}
		});
	}

	/**
	 * 返回第几张的描述
	 */
	private String getNumDesc(int position) {
		// Uses the image's own numDescription when it is present; otherwise it builds a one-based
		// counter. For example, position 2 of 5 images gives "3/5", because position + 1 is added
		// as ints before the string join.
		return TextUtils.isEmpty(mImageList.get(position).numDescription) ? position + 1 + "/" + mImageList.size()
				: mImageList.get(position).numDescription;
	}

}
