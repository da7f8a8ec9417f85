/*
 * Shows a pager of local photo paths passed in the launching intent, lets the user toggle each
 * photo on or off, and returns the chosen paths as the activity result. onCreate reads the path
 * list and the maximum count, then seeds a parallel list of Boolean flags with true for every
 * photo. initView wires the pager, and its page listener keeps curPosition matched to the visible
 * page so the check mark toggles the right flag. The commit button and back navigation both end in
 * returnDatas, which sends a different commit flag for each.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseMvpActivity {
    /**
     * Intent extra for the maximum photo count; when it is absent it defaults to 0, which stops
     * onCreate before any view setup.
     */
    public static final String KEY_MAXNUM = "maxnum";
    public static final String KEY_DATAS = "datas";
    /**
     * Result extra that is true when the user pressed commit and false when leaving by back.
     */
    public static final String KEY_IS_COMMIT = "iscommit";
    @BindView(R.id.photo_view_paper)
    ViewPager photoViewPager;
    @BindView(R.id.photo_commit)
    TextView tvCommit;
    @BindView(R.id.checkmark)
    ImageView ivCheckMark;
    @BindView(R.id.common_head_title)
    TextView headView;

    ViewPaperAdapter mAdapter;

    private ArrayList<String> mPhotoList; //需要显示的照片列表
    /**
     * Parallel to mPhotoList, so index i holds whether photo i is selected; it stays null when
     * onCreate returns early.
     */
    private ArrayList<Boolean> mPhotoSelectedMap; //照片选中的map
    /**
     * Index of the visible page, written by the page listener and read by selectedPhoto; it starts
     * at 0 to match the pager's first page.
     */
    private int curPosition = 0;
    private int max_num = 0;

    @OnClick(R.id.photo_commit)
    void onClickCommit() {
        returnDatas(true);
    }

    @OnClick(R.id.checkmark)
    void onClickCheckMark() {
        selectedPhoto();
    }

    @OnClick(R.id.common_head_back)
    void onClickBack() {
        // Calls the superclass directly, so the header arrow bypasses this class's onBackPressed
        // and returnDatas does not run.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_preview);
        ButterKnife.bind(this);
        mPhotoList = getIntent().getStringArrayListExtra(KEY_DATAS);
        max_num = getIntent().getIntExtra(KEY_MAXNUM, 0);
        // Without a path list or a nonzero maximum the views stay bound but empty, the pager gets
        // no adapter, and the flag list stays null.
        if (mPhotoList == null || max_num == 0) {
            return;
        }
        mPhotoSelectedMap = new ArrayList<Boolean>();
        // Every photo starts selected, so the first commit count equals the list size.
        for (int i = 0; i < mPhotoList.size(); i++) {
            mPhotoSelectedMap.add(true);
        }
        initView();
    }


    private void initView() {
        headView.setText("1/" + mPhotoList.size());
        tvCommit.setText(getResources().getString(R.string.photo_picker_commit_num, mPhotoList.size(), max_num));
        tvCommit.setEnabled(true);
        ivCheckMark.setSelected(true);
        // With a maximum of one the check mark is hidden, so no flag can change.
        if (max_num == 1) {
            ivCheckMark.setVisibility(View.GONE);
        }
        photoViewPager = (ViewPager) findViewById(R.id.photo_view_paper);
        mAdapter = new ViewPaperAdapter();
        photoViewPager.setAdapter(mAdapter);
        photoViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                curPosition = position;
                // position is 0-based, so the third of five pages shows 3/5.
                headView.setText(position + 1 + "/" + mPhotoList.size());
                ivCheckMark.setSelected(mPhotoSelectedMap.get(position));
            }
        });
    }

    private void selectedPhoto() {
        boolean isSelected = mPhotoSelectedMap.get(curPosition);
        mPhotoSelectedMap.set(curPosition, !isSelected);
        ivCheckMark.setSelected(!isSelected);
        setCommitBtnText();
    }

    private void setCommitBtnText() {
        ArrayList<String> resultList = getSelectedPhotoList();
        // With at least one selected, e.g. 3 with a maximum of 9, commit is enabled and shows both
        // numbers; with none selected it is disabled and shows the plain label.
        if (resultList.size() > 0) {
            tvCommit.setEnabled(true);
            tvCommit.setText(getResources().getString(R.string.photo_picker_commit_num, resultList.size(), max_num));
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setText(getResources().getString(R.string.photo_picker_commit));
        }
    }

    private ArrayList<String> getSelectedPhotoList() {
        ArrayList<String> resultList = new ArrayList<>();
        // Covers the early return in onCreate, where back still reaches here and gets an empty
        // list.
        if (mPhotoList == null || mPhotoSelectedMap == null) {
            return resultList;
        }
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (mPhotoSelectedMap.get(i)) {
                resultList.add(mPhotoList.get(i));
            }
        }
        return resultList;
    }

    private void returnDatas(boolean isCommit) {
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_COMMIT, isCommit);
        ArrayList<String> resultList;
        // When the maximum is one, commit returns the whole incoming list regardless of flags;
        // back always returns only the flagged paths.
        if (max_num == 1 && isCommit) {
            resultList = mPhotoList;
        } else {
            resultList = getSelectedPhotoList();
        }
        intent.putStringArrayListExtra(KEY_DATAS, resultList);
        // RESULT_OK is set on both paths; callers tell commit from back by KEY_IS_COMMIT.
        setResult(Activity.RESULT_OK, intent);
        // Uses the superclass because this class's onBackPressed leads back into returnDatas and
        // would recurse.
        super.onBackPressed();
    }


    public void back() {
        returnDatas(false);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Creates one full-size ImageView per path on demand; the view itself is the page key, which
     * is why isViewFromObject compares identity and destroyItem removes it.
     */
    class ViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotoList == null ? 0 : mPhotoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPreviewActivity.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (mPhotoList == null) {
                imageView.setImageResource(R.drawable.bg_loading_default);
            } else {
                String path = mPhotoList.get(position);
                // Each path is wrapped with the FILE scheme before loading.
                ImageUtils.displayImage(PhotoPreviewActivity.this, ImageScheme.FILE.wrap(path), imageView);
            }
            return imageView;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
