/*
 * Runs a three-page swipeable product tour with one enter button laid over the pager. The
 * "isCustomer" intent extra decides which home screen that button opens, using an explicit
 * component, and the tour then finishes. On pages 0 and 1 the button is a skip control. On the
 * last page it becomes a blank, transparent area the full width of the screen and half its height,
 * so a tap anywhere in that area enters the app. The button's original layout params and
 * background are saved in onCreate, so swiping back can restore the skip look.
 */
package com.velralio.android.specialhouse.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.apkonly.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class ProductTourActivity extends BaseMvpFragmentActivity {

    private Button btnEnter;

    /**
     * Saved before any page change so the skip styling can be put back when leaving the last page.
     */
    private ViewGroup.LayoutParams btnEnterParams;

    private Drawable btnEnterBackground;

    private PagerAdapter mPageAdapter;

    private ViewPager viewPager;

    private final static int PAGE_NUM = 3;

    /**
     * Defaults to the customer home. It is replaced by the intent extra when an intent is present.
     */
    boolean isCustomer = true;

    @Override
    protected BasePresenter createPresenter() {
        // The tour has no presenter logic, so none is created.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

            Window window = getWindow();
        // Set before super.onCreate and setContentView, so the layout is drawn under a translucent
        // status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // A missing extra keeps the default of true.
            isCustomer = getIntent().getBooleanExtra("isCustomer", true);
        }
        setContentView(R.layout.act_product_tour);
        viewPager = (ViewPager) findViewById(R.id.pager);
        btnEnter = (Button) findViewById(R.id.btn_enter);
        // Both captures must happen before onPageSelected first changes the button, or the
        // last-page values would be saved instead.
        btnEnterParams = btnEnter.getLayoutParams();
        btnEnterBackground = btnEnter.getBackground();
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true opens TabHomeActivity and false opens LandlordTabHomeActivity, both inside
                // IntentAction.PACKAGE_NAME.
                String className = isCustomer ? "com.velralio.android.specialhouse.activity.TabHomeActivity" : "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity";

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, className));
                startActivity(intent);
                // Finishing removes the tour from the back stack, so Back from the home screen
                // does not show it again.
                ProductTourActivity.this.finish();
            }
        });
        initViewPage();
    }

    private void initViewPage() {
        // Instantiate a PagerAdapter and attach it to the ViewPager.

        mPageAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(final int i) {
                // Index 2 is the last page, since getCount returns PAGE_NUM = 3.
                if (i == 2) {
                    btnEnter.setText("");
                    btnEnter.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The height must be set before setLayoutY, which reads it back from the view.
                    // With a screen height of 1920 the height is 960 and the top offset is 1920 -
                    // 960 = 960. With 1921 the height is 960 and the offset is 961.
                    btnEnter.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, YouFangUtils.getScreenHeight(ProductTourActivity.this) / 2));
                    setLayoutY(btnEnter, YouFangUtils.getScreenHeight(ProductTourActivity.this) - YouFangUtils.getScreenHeight(ProductTourActivity.this) / 2);
                } else {
                    // Leaving the last page puts back the text, background and original params
                    // saved in onCreate.
                    btnEnter.setText(R.string.skip);
                    btnEnter.setBackgroundDrawable(btnEnterBackground);
                    btnEnter.setLayoutParams(btnEnterParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(viewPager != null) {
        }

    }

    /**
     * Copies the view's current params, keeping their width and height. It sets the top margin to
     * y and the bottom margin to y plus that height, then applies the result as RelativeLayout
     * params. This means the view's parent is expected to be a RelativeLayout.
     */
    public static void setLayoutY(View view,int y) {
        ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(margin.leftMargin, y, margin.rightMargin, y+margin.height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            // Only positions 0 to 2 occur because getCount bounds them. Any other position would
            // leave frag null.
            switch (position) {
                case 0:
                    frag = ProductTourFragment.newInstance(R.layout.frag_product_tour_1);
                    break;
                case 1:
                    frag = ProductTourFragment.newInstance(R.layout.frag_product_tour_2);
                    break;
                case 2:
                    frag = ProductTourFragment.newInstance(R.layout.frag_product_tour_3);
                    break;
            }
            return frag;
        }

        @Override
        public int getCount() {
            return PAGE_NUM;
        }
    }
}
