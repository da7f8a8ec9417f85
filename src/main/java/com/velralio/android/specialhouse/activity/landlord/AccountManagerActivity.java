/*
 * Shows a two-page bill screen: a ViewPager holds an income fragment and a record fragment, and
 * above it sit a row of text labels and a sliding cursor image. Tapping a label calls
 * setCurrentItem, and the page-change listener then does three things: it animates the cursor from
 * the old page's slot to the new one, stores the new index in mCurrIndex and recolors the labels.
 * initView builds the cursor before the pager, because the listener moves the cursor by mOffset
 * and mOffset is computed during cursor setup.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.fragment.IncomeFragment;
import com.velralio.android.specialhouse.fragment.RecordFragment;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

// 账单页
public class AccountManagerActivity extends BaseMvpFragmentActivity implements View.OnClickListener {
    public static final String TAG = AccountManagerActivity.class.getSimpleName();


    /**
     * Number of tabs; the screen width is divided by it to size the cursor and its per-tab step.
     */
    private static final int mCount = 2;

    /**
     * Created in initView with this activity as parent and given the saved instance state through
     * dispatchCreate.
     */
    private LocalActivityManager manager = null;
    private TextView tvBillsAll, tvBillTobe;

    /**
     * Horizontal distance in pixels between two tab slots, equal to screen width / mCount; the
     * cursor for tab i sits at mOffset * i.
     */
    private int mOffset = 0;
    /**
     * Index of the selected page. It starts at 0 to match the first page and is overwritten in
     * onPageSelected only after the cursor animation has started from the old value.
     */
    private int mCurrIndex = 0;

    private LinearLayout llTab;
    private ImageView ivCursor;
    private ViewPager vpBills;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bills_manager);
        // Sets up the cursor and the pager; the labels looked up again below then only need their
        // click listeners.
        initView(savedInstanceState);

        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.my_bills); // 我的账单
        findViewById(R.id.common_head_back).setOnClickListener(this);

        tvBillsAll = (TextView) findViewById(R.id.tv_bills_all);
        tvBillTobe = (TextView) findViewById(R.id.tv_to_be_withdraw_cash);

        tvBillsAll.setOnClickListener(this);
        tvBillTobe.setOnClickListener(this);
    }

    private void initView(Bundle savedInstanceState) {
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        tvBillsAll = (TextView) findViewById(R.id.tv_bills_all);
        tvBillTobe = (TextView) findViewById(R.id.tv_to_be_withdraw_cash);
        llTab = (LinearLayout) findViewById(R.id.ll_tab);

        initImageView();
        // 初始化ViewPaper
        initPagerView();
    }

    // 初始化ViewPager
    private void initPagerView() {
        vpBills = (ViewPager) findViewById(R.id.vp_bills);

        List<Fragment> list = new ArrayList<>();

        IncomeFragment actIncome = (IncomeFragment) Fragment.instantiate(this, IncomeFragment.class.getName(), null);
        RecordFragment recordFragment = (RecordFragment) Fragment.instantiate(this, RecordFragment.class.getName(), null);

        list.add(actIncome);
        list.add(recordFragment);

        vpBills.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // Page 0 is selected before the listener is attached, so onPageSelected does not fire for
        // it and the label colors are applied directly on the next line.
        vpBills.setCurrentItem(0);
        changeSelectedTabStyle();
        vpBills.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    // 初始化头标
    private void initImageView() {
        ivCursor = (ImageView) findViewById(R.id.iv_cursor);
        // 获取手机屏幕的宽
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // Example: on a 1080 px wide screen the cursor becomes 540 px wide, exactly one tab's
        // width.
        lp.width = screenW / mCount;
        ivCursor.setLayoutParams(lp);
        ivCursor.requestLayout();

        mOffset = screenW / mCount;
        // mCurrIndex is still 0 here, so this animates from 0 to 0 and just parks the cursor under
        // the first tab.
        Animation animation = createTranslationAnimation(0, mOffset * mCurrIndex, 0, 0);
        ivCursor.startAnimation(animation);
    }

    // 定义Animation动画对象
    private Animation createTranslationAnimation(int startPositionX, int endPositionX, int startPositionY,
                                                 int endPositionY) {
        Animation animation = new TranslateAnimation(startPositionX, endPositionX, startPositionY, endPositionY);
        // Keeps the cursor drawn at the end position after the animation; without it the cursor
        // would snap back to its laid-out left edge.
        animation.setFillAfter(true);
        animation.setDuration(300);// 设置动画持续时间
        return animation;
    }

    private void changeSelectedTabStyle() {
        // Colors the label at the selected index orange and every other TextView child dark. The
        // index counts all children, so a non-TextView child in the row still takes up a position.
        int childCount = llTab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = llTab.getChildAt(i);
            if (view instanceof TextView) {
                if (i == mCurrIndex) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.landlord_theme_orange_FF7647));
                } else {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.theme_text_dark));
                }
            }
        }
    }

    public void refreshData() {
        switch (mCurrIndex) {
            case 0: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_back: // 返回
                super.onBackPressed();
                break;
            case R.id.tv_bills_all:
                // Changing the item makes the pager call onPageSelected, which moves the cursor
                // and recolors the labels; nothing is updated directly here.
                vpBills.setCurrentItem(0);
                break;
            case R.id.tv_to_be_withdraw_cash:
                vpBills.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    // 监听ViewPaper事件
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int selectedIndex) {
            // Starts from the old slot because mCurrIndex still holds the previous page; e.g.
            // going from page 0 to 1 with a 540 px offset slides from 0 to 540. Updating
            // mCurrIndex first would make start equal end, and the cursor would jump instead of
            // slide.
            Animation animation = createTranslationAnimation(mOffset * mCurrIndex, mOffset * selectedIndex, 0, 0);
            ivCursor.startAnimation(animation);// 开启动画
            mCurrIndex = selectedIndex;
            changeSelectedTabStyle();
            refreshData();
        }
    }

    /**
     * Serves the fragments in list order, so page 0 is the income fragment and page 1 the record
     * fragment; getCount follows the list size.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
