/*
 * Hosts the user's orders as four swipeable fragment pages with a matching row of radio tabs, and
 * switches between the order view and an empty login hint as the login state changes. initPager
 * fills the pager and stores it in the static pager field so selectTab can change pages from
 * elsewhere, while TabSyncPageListener checks the matching tab when a page is selected. Login
 * state is rechecked before each draw in onPreDraw, which calls refreshLoginState only when it
 * differs from wasLoggedIn. onDestroy clears the static pager only when it still refers to this
 * instance's view.
 */
package com.velralio.android.youfang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseFragementActivity;
import com.velralio.android.youfang.fragment.AllOrderFragment;
import com.velralio.android.youfang.fragment.FinishedOrderFragment;
import com.velralio.android.youfang.fragment.OngoingOrderFragment;
import com.velralio.android.youfang.fragment.PendingOrderFragment;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.youfang.util.TrackUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面
 * 上方标签页面，这里采用ViewPager模式
 */
public class MyOrderActivity extends BaseFragementActivity implements ViewTreeObserver.OnPreDrawListener {
   private RadioGroup tabGroup;
   private RadioButton allTab;
   private RadioButton beingTab;
   private RadioButton waitTab;
   private RadioButton finishTab;
   
   private Context context;
   private Button loginButton;
   
   private LinearLayout orderView;
   private LinearLayout emptyView;

   
   private MsgImageView messageView;
   
   /**
    * Starts false, so if the user is already logged in the first pre-draw pass switches to the
    * order view; if logged out, nothing is changed until the state flips.
    */
   private boolean wasLoggedIn;

   @Override 
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       TrackUtil.trackPage("youfangLodgerOrderPage");

       // Registered on the window's decor view before initView, so onPreDraw runs ahead of each
       // frame drawn for this window.
       getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(this);
       context = this;
       initView();
   }
   
   private void initView() {
       initPager();
       orderView =
                       (LinearLayout) findViewById(R.id.ll_my_order_view);
       
       emptyView =
                       (LinearLayout) findViewById(R.id.ll_empty_hint);
       tabGroup = (RadioGroup) findViewById(R.id.ll_order_tab_group);
       loginButton =
                       (Button) findViewById(R.id.btn_login);
       
       allTab = (RadioButton) findViewById(R.id.rb_my_order_all);
       beingTab = (RadioButton) findViewById(R.id.rb_my_order_being);
       waitTab = (RadioButton) findViewById(R.id.rb_my_order_wait);
       finishTab = (RadioButton) findViewById(R.id.rb_my_order_finish);

       findViewById(R.id.common_head_back).setVisibility(View.GONE);

       messageView = (MsgImageView) findViewById(R.id.common_message); 
       messageView.setVisibility(View.GONE);
       
       // Tab 0 is checked to match page 0, which initPager selects.
       allTab.setChecked(true);
       bindTabs();
   }
   
   /**
    * Static so selectTab can be called without an activity reference. It holds the pager of the
    * most recently created instance and is null before initPager runs and after that instance is destroyed.
    */
   static ViewPager pager;
   
   /**
    * Switches the order pager to the given page, if the pager exists.
    * @param position
    */
   public static void selectTab(int position) {
       // Does nothing while no pager is stored, e.g. before any order screen has built its pager
       // or after onDestroy has cleared it.
       if (pager != null) {
           pager.setCurrentItem(position);
       }
   }
   
   private void initPager() {
       pager = (ViewPager) findViewById(R.id.vp_my_order);
       // Page order 0 all, 1 ongoing, 2 pending, 3 finished must match the tab mapping in
       // TabSyncPageListener.
       List<Fragment> fragments = new ArrayList<Fragment>();
       final AllOrderFragment fragment1 = new AllOrderFragment();
       final OngoingOrderFragment fragment2 = new OngoingOrderFragment();
       final PendingOrderFragment fragment3 = new PendingOrderFragment();
       final FinishedOrderFragment fragment4 = new FinishedOrderFragment();
       fragments.add(fragment1);
       fragments.add(fragment2);
       fragments.add(fragment3);
       fragments.add(fragment4);
       pager.setAdapter(new OrderPagerAdapterImpl(this, getSupportFragmentManager(), fragments));
       pager.setCurrentItem(0);
       pager.a(new TabSyncPageListener());
   }
   
   /**
    * Keeps the radio tabs in step with the pager: positions 0 to 3 check the all, being, wait and
    * finish tabs, and any other position is ignored.
    */
   public class TabSyncPageListener implements ViewPager.OnPageChangeListener {
       @Override 
       public void onPageSelected(int position) { 
           switch (position) {
               case 0:
                    tabGroup.check(R.id.rb_my_order_all);
                   break;

               case 1:
                    tabGroup.check(R.id.rb_my_order_being);
                   break;
                    
               case 2:
                    tabGroup.check(R.id.rb_my_order_wait);
                   break;

               case 3:
                    tabGroup.check(R.id.rb_my_order_finish);
                   break;
                    
               default:
                   break;
           }

       }
      
       @Override 
       public void onPageScrollStateChanged(int state) {
            
       }
      
       @Override 
       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
       }
      
   }
   
   
   private void bindTabs() {
       loginButton.setOnClickListener(this);
       allTab.setOnClickListener(tabClickListener);
       beingTab.setOnClickListener(tabClickListener);
       waitTab.setOnClickListener(tabClickListener);
       finishTab.setOnClickListener(tabClickListener);
   }

   @Override 
   protected void setupContent() {
       setContentView(R.layout.act_my_order);
       setTitleText(R.string.order);
   }
   
   @Override
   protected void onDestroy() {
       // Another instance may have replaced the static pager since this one was created; comparing
       // it with this activity's own view keeps a newer instance's pager from being cleared.
       if (pager == findViewById(R.id.vp_my_order)) {
           pager = null;
       }
       super.onDestroy();
   }
   
   /**
    * Created when the activity is constructed and shared by all four tab buttons.
    */
   View.OnClickListener tabClickListener = new TabClickListener(this);
   

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      super.onClick(view);
      switch (view.getId()) {
      case R.id.btn_login:
         startActivity(new Intent(this, LoginActivity.class));
         break;
         
      default:
         break;
      }
   }
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         // The back key is reported as unhandled without calling the superclass, so the base
         // class's back handling is not run from this method.
         return false;
      }
      
      return super.onKeyDown(keyCode, event);
   }
   
   @Override
   public boolean onPreDraw() {
      if (wasLoggedIn != Account.getInstance().isLogin()) {
         wasLoggedIn = Account.getInstance().isLogin();
         refreshLoginState();
      }
      // Returns true so the pending draw goes ahead.
      return true;
   }
   
   private void refreshLoginState() {
      if (Account.getInstance().isLogin()) {
         emptyView.setVisibility(View.GONE);
         orderView.setVisibility(View.VISIBLE);
      } else {
         emptyView.setVisibility(View.VISIBLE);
         orderView.setVisibility(View.GONE);
      }
   }
   
   /**
    * Serves pages straight from the given list, keeping the caller's list reference; the page
    * count is the list size, so valid positions run from 0 to size-1.
    */
   class OrderPagerAdapter extends FragmentPagerAdapter {
       List<Fragment> fragments;
      
       public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
           super(fm);
           this.fragments = fragments;
       }
      
       @Override 
       public Fragment getItem(int position) { 
           return fragments.get(position);
       }
      
       @Override 
       public int getCount() { 
           return fragments.size();
       }
   }

}
