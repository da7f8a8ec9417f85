/*
 * Pages through the photo paths handed in by PhotoPickerActivity, all marked selected at the
 * start, and lets a checkmark unselect or reselect the photo on the current page. selectedFlags
 * runs parallel to paths by index, and the commit button label tracks how many photos are still
 * selected. Both the commit button and back finish with RESULT_OK: commit sets iscommit true, back
 * sets it false, and each carries paths under datas for the picker to apply.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseVolleyActivity<IResponse<?>> {
    private ViewPager viewPager;
    private PhotoPreviewActivity.ImagePagerAdapter pagerAdapter;
    ArrayList<String> paths;
    ArrayList<Boolean> selectedFlags;
    int currentIndex = 0;
    private int maxCount = 0;
    private TextView commitButton;
    ImageView checkmark;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_photo_preview);
        paths = getIntent().getStringArrayListExtra("datas");
        maxCount = getIntent().getIntExtra("maxnum", 0);
        // With no paths or a maxnum of 0 the views are never set up and the screen stays blank.
        if (paths != null && maxCount != 0) {
            selectedFlags = new ArrayList<Boolean>();
            for (int i = 0; i < paths.size(); i++) {
                selectedFlags.add(true);
            }
            initViews();
        }
    }

    private void initViews() {
        // The header starts at the first page, e.g. 1/4 for four photos.
        setHeaderText("1/" + paths.size());

        commitButton = (TextView) findViewById(R.id.photo_commit);
        commitButton.setText(getResources().getString(R.string.photo_picker_commit_num, paths.size(), maxCount));
        commitButton.setEnabled(true);

        checkmark = (ImageView) findViewById(R.id.checkmark);
        checkmark.setSelected(true);
        // For a single camera shot the checkmark is hidden, so its selection cannot be changed.
        if (maxCount == 1) {
            checkmark.setVisibility(View.GONE);
        }

        viewPager = (ViewPager) findViewById(R.id.photo_view_paper);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(new PhotoPreviewPageChangeListener(this));

        commitButton.setOnClickListener(this);
        checkmark.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.photo_commit:
                finishWithResult(true);
                break;
            case R.id.checkmark:
                toggleCurrentSelection();
                break;
        }
    }

    private void toggleCurrentSelection() {
        // Acts on currentIndex, which starts at 0; the checkmark's selected state mirrors the flag
        // of that page.
        boolean selected = selectedFlags.get(currentIndex);
        selectedFlags.set(currentIndex, !selected);
        checkmark.setSelected(!selected);

        // Update button states
        updateCommitButton();
    }

    /**
     * With 4 paths and one unchecked, the label shows 3 against maxCount. With none left, the
     * button is disabled.
     */
    private void updateCommitButton() {
        ArrayList<String> selectedPaths = getSelectedPaths();
        if (selectedPaths.size() > 0) {
            commitButton.setEnabled(true);
            commitButton.setText(getResources().getString(R.string.photo_picker_commit_num,
                    selectedPaths.size(), maxCount));
        } else {
            commitButton.setEnabled(false);
            commitButton.setText(getResources().getString(R.string.photo_picker_commit));
        }
    }

    /**
     * Builds a new list, in page order, of only the paths whose flag is true.
     */
    private ArrayList<String> getSelectedPaths() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < paths.size(); i++) {
            if (selectedFlags.get(i)) {
                result.add(paths.get(i));
            }
        }
        return result;
    }

    private void finishWithResult(boolean iscommit) {
        Intent intent = new Intent();
        intent.putExtra("iscommit", iscommit);
        // A single-photo commit returns the given list whole, without filtering by flags.
        if (maxCount == 1 && iscommit) {
            intent.putStringArrayListExtra("datas", paths);
        } else {
            intent.putStringArrayListExtra("datas", getSelectedPaths());
        }
        setResult(RESULT_OK, intent);
        // Calls the parent's back rather than the override, because the override calls this method
        // and would loop.
        super.back();
    }

    @Override
    public void back() {
        // Back counts as a non-commit finish, so the caller still gets RESULT_OK with the current
        // selection.
        finishWithResult(false);
    }


    class ImagePagerAdapter extends PagerAdapter {
        private ImageLoader imageLoader;

        public ImagePagerAdapter() {
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the page key and the view are the
            // same object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(PhotoPreviewActivity.this);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (paths == null) {
                view.setImageResource(R.drawable.bg_loading_default);
            } else {
                String path = paths.get(position);
                imageLoader.displayImage("file://" + path, view);
            }
            return view;
        }

    }

}
