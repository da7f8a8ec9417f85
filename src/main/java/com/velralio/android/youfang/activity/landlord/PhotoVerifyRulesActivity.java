/*
 * Shows the photo rules as swipeable pages, each built from an image, a title and a description
 * taken from three parallel resource arrays. onCreate runs initViews, initData and initListeners
 * in that order. Data setup needs the views that were found, and the listeners need the pager to
 * already have its adapter. The inner adapter reads the activity's rules list, so that list is
 * filled before the adapter is set. Both the close text and the back key lead to closePage.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ImageRuleItem;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.infrastructure.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片验证规则说明
 */
public class PhotoVerifyRulesActivity extends BaseVolleyActivity<IResponse<?>> {
    private ViewPager viewPager;
    private TextView closeText;

    private List<ImageRuleItem> rules;
    private ImageRulePagerAdapter adapter;
    /**
     * Package-private, like the cursor fields below, so other classes in this package can read
     * them; it is set in initData from DensityUtils.dip2px with 30.
     */
    int marginPx;
    TextView cursorText;
    int cursorStartMargin;
    ViewGroup.MarginLayoutParams cursorLayoutParams;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.act_image_verify_rules);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        cursorText = (TextView) findViewById(R.id.tv_cursor);
        closeText = (TextView) findViewById(R.id.tv_close);
    }

    private void initData() {
        rules = new ArrayList<ImageRuleItem>();

        // The three arrays are matched by index. titles and descs need at least as many entries as
        // the id array, or titles[i] throws ArrayIndexOutOfBoundsException. Extra title or desc
        // entries are ignored.
        TypedArray idArray = getResources().obtainTypedArray(R.array.image_rule_id);
        int length = idArray.length();
        String[] titles = getResources().getStringArray(R.array.image_rule_title);
        String[] descs = getResources().getStringArray(R.array.image_rule_desc);
        for (int i = 0; i < length; i++) {
            ImageRuleItem item = new ImageRuleItem();
            // An entry that is not a resource reference yields 0, the default passed here.
            item.imageRuleId = idArray.getResourceId(i, 0);
            item.imageRuleTitle = titles[i];
            item.imageRuleDesc = descs[i];
            rules.add(item);
        }
        // Recycled only after the loop, because a TypedArray must not be read once it is recycled.
        idArray.recycle();

        adapter = new ImageRulePagerAdapter();
        viewPager.setAdapter(adapter);

        marginPx = DensityUtils.dip2px(this, 30.0F);
        cursorLayoutParams = (ViewGroup.MarginLayoutParams) cursorText.getLayoutParams();
        // Read once, before anything changes the cursor's layout params, so cursorStartMargin
        // keeps the left margin that came from the layout file.
        cursorStartMargin = cursorLayoutParams.leftMargin;
    }

    private void initListeners() {
        closeText.setOnClickListener(this);
        viewPager.a(new PhotoPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_close:
                closePage();
                break;
        }
    }

    class ImageRulePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return rules == null ? 0 : rules.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough here and destroyItem can cast the key back to a View.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand below. Every call
            // builds a fresh view, and destroyItem removes it again, so page views are not reused.
            LinearLayout root = (LinearLayout) View.inflate(PhotoVerifyRulesActivity.this, R.layout.item_photo_rule,
                    null);
            ImageView img = (ImageView) root.findViewById(R.id.iv_photo_rule);
            TextView title = (TextView) root.findViewById(R.id.tv_pic_title);
            TextView subtitle = (TextView) root.findViewById(R.id.tv_pic_desc);

            img.setImageResource(rules.get(position).imageRuleId);
            title.setText(rules.get(position).imageRuleTitle);
            subtitle.setText(rules.get(position).imageRuleDesc);
            container.addView(root);
            return root;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the superclass's default handling is skipped
        // and back does nothing but closePage.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
