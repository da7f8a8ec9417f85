/*
 * Shows the signed-in user's saved houses in a paged list and lets them open a house or remove it.
 * reload chooses between the list and the empty hint from the account state and, when the user is
 * signed in, requests the page held in pageIndex. onTaskPost parses each reply, passes collection
 * pages to onCollectionLoaded and applies delete results as an in-place removal. houseItems and
 * the adapter are updated together so they hold the same rows, while pageIndex and total carry
 * paging state between calls. onResume runs reload again whenever the login state has changed.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.mvp.data.repository.collections.GetHouseCollectionReq;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.util.TrackUtil;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */
public class MyCollectionActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {
   private LinearLayout emptyHintView;
   private Button loginButton;
   SuperListView collectionList;
   private MsgImageView messageImage;
   
   private com.velralio.android.youfang.adapter.base.BaseListAdapter<HouseItemList> adapter;
                    
   /**
    * Mirror of the adapter's rows; each add, replace, clear and removal below is applied to both,
    * so an index taken from the adapter also fits this list.
    */
   List<HouseItemList> houseItems = new ArrayList<HouseItemList>();
   
   /**
    * Item count from the last page reply, lowered by one per deleted item; with houseItems it
    * decides between showing the empty hint and reloading after a delete.
    */
   int total = 0;
   /**
    * Page number for the next collection request; reload resets it to 1 and each successful page
    * reply raises it by one, so the first load asks for page 1 and the next for page 2.
    */
   int pageIndex = 1;
   
   private GetHouseCollectionReq request;
                            
   private long userId;
   
   /**
    * Login state seen at the last check; onResume compares it with the account to notice a sign-in
    * or sign-out that happened while the screen was hidden.
    */
   private boolean loggedIn;
   
   @Override 
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       TrackUtil.trackPage("youfangCollectionPage");
   }
   
   @Override 
   protected void initContentView() {
       setContentView(R.layout.act_my_collection);
       
       setHeaderTitle(R.string.my_collection); 
       messageImage = (MsgImageView) findViewById(R.id.common_message); 
       messageImage.setVisibility(View.VISIBLE);
       
       emptyHintView =
                       (LinearLayout) findViewById(R.id.ll_empty_hint);
       
       loginButton =
                       (Button) findViewById(R.id.btn_login);
       
       collectionList = (SuperListView) findViewById(R.id.lv_collection);
       
       loggedIn = Account.getInstance().isLogin();
                        
       // reload runs before initAdapter, so adapter is still null here and reload skips its
       // clearing step; pageIndex is already 1 from its initializer.
       reload();
       
       initAdapter();
       bindListeners();
   }
   
   @Override 
   protected void onResume() {
       super.onResume();
       // Only a change of login state triggers a reload, so coming back with the same state keeps
       // the rows already loaded.
       if (loggedIn != Account.getInstance().isLogin()) {
           loggedIn = Account.getInstance().isLogin();
           reload();
       }
        
   }
   
   private void bindListeners() {
       collectionList.setOnItemClickListener(this);
       collectionList.setOnRefreshListener(new RefreshListener3(this));
       collectionList.setOnLoadMoreListener(new LoadMoreListener(this));
       loginButton.setOnClickListener(this);
   }
   
   private void initAdapter() {
       adapter =
                       new CollectionAdapter(this, this, R.layout.item_home_list, houseItems);
       collectionList.setAdapter(adapter);
   }
   
   private void bindItemView(com.velralio.android.youfang.adapter.base.ItemHolder vh, HouseItemList item) {
       vh.setText(R.id.tv_apartment_name, item.HouseName);
        
       String dailyPrice = com.velralio.android.youfang.util.StringUtil.formatPrice(item.DailyPrice + "");
       // The text is a one-character currency sign, the price and a two-character suffix; the
       // spans below run from index 1 to length-2 and so cover only the price, e.g. price 199
       // gives a text of length 6 and spans over indexes 1 to 4.
       SpannableString priceText = new SpannableString("\uFFE5" + dailyPrice + "/晚");
       // 22sp converted to pixels for the current screen, because the AbsoluteSizeSpan below is
       // created with dip set to false and expects pixels.
       int priceSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
       priceText.setSpan(new AbsoluteSizeSpan(priceSize, false), 1, priceText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
       priceText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_yellow)), 1, priceText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
       vh.setText(R.id.tv_daily_price, priceText);
       vh.setVisible(R.id.tv_daily_price, false);
       vh.setVisible(R.id.iv_is_confirm, false);
       // Shows the business area, falling back to the district name when the area is null or
       // empty.
       vh.setText(R.id.tv_address, !TextUtils.isEmpty(item.BusinessAreaName) ? item.BusinessAreaName : item.DistrictName);
        
       // RentalType 0 shows the item's room-and-lobby text and 1 and 2 show fixed strings; any
       // other value leaves the field as it was.
       switch (item.RentalType) {
           case 0:
                vh.setText(R.id.tv_rental_type, item.RoomAndLobby);
               break;
                            
           case 1:
                vh.setText(R.id.tv_rental_type, getString(R.string.oneroom));
               break;
                            
           case 2:
                vh.setText(R.id.tv_rental_type, getString(R.string.bedonly));
               break;
               
           default:
               break;
       }
        
   }
   
   @Override
   public void onTaskPost(RequestTask requestTask, IResponse<?> response) {
      super.onTaskPost(requestTask, response);
      JSONObject jsonResponse = null;
      try {
        // The reply is cast to StringResponse; content that fastjson cannot parse leaves
        // jsonResponse null, and that null is what handleResponse receives.
        jsonResponse = JSONObject.parseObject(((StringResponse) response).getContent());
      } catch (RuntimeException e) {
        jsonResponse = null;
      }
      boolean isError = handleResponse(requestTask, jsonResponse);     
      // The list's refresh and load-more indicators are stopped for every collection reply, failed
      // or not, before its result is handled.
      if ((ApartmentAPI) requestTask.getRequest().getHusky() == ApartmentAPI.getCollectionInfo){
        collectionList.stopRefresh();
        collectionList.stopLoadMore();
      }

      if (!isError) {
          switch ((ApartmentAPI)requestTask.getRequest().getHusky()) {
          case getCollectionInfo:
             onCollectionLoaded(jsonResponse);
             break;

          case deleteCollectionInfo:
             Toast.makeText(this, R.string.cancel_collection_success, Toast.LENGTH_SHORT).show();
             
          	// The delete reply carries the position of the removed row as Index, which is removed
          	// from the adapter and from houseItems alike.
          	if (jsonResponse.containsKey("Index")) {
             	int index = jsonResponse.getIntValue("Index");
             	adapter.removeItem(index);
             	houseItems.remove(index);
             	total--;
             	// When the last shown row is gone, a total of 0 means nothing is left and the
             	// empty hint appears; a positive total means more items exist on the server, so
             	// reload fetches page 1 again.
             	if (houseItems.isEmpty()) {
                    if (total == 0) {
                        emptyHintView.setVisibility(View.VISIBLE);
                        loginButton.setVisibility(View.GONE);
                    } else {
                        reload();
                    }
                }
             }
             break;
             
          default:
             break;
             }
      }else {
          if ((ApartmentAPI) requestTask.getRequest().getHusky() == ApartmentAPI.deleteCollectionInfo){
              Toast.makeText(this, R.string.cancel_collection_failed, Toast.LENGTH_SHORT).show();
          }
      }

   }
   
   private void onCollectionLoaded(JSONObject jsonResponse) {
       // A reply without Total counts as zero items.
       total = jsonResponse.containsKey("Total") ? jsonResponse.getIntValue("Total") : 0;
       if (total > 0) {
           emptyHintView.setVisibility(View.GONE);
           List<HouseItemList> nextItems =
                           JSONArray.parseArray(jsonResponse.getString("HouseItems"), HouseItemList.class);
           if (nextItems != null && nextItems.size() > 0) {
               // Page 1 replaces the rows and later pages append, e.g. a Total of 25 arrives as
               // pages of 10, 10 and 5 at pageIndex 1, 2 and 3.
               if (pageIndex > 1) {
                   adapter.addItems(nextItems);
                   houseItems.addAll(nextItems);
               } else {
                   adapter.setItems(nextItems);
                   houseItems.clear();
                   houseItems.addAll(nextItems);
               }
           }
       } else if (pageIndex == 1) {
           adapter.clear();
           houseItems.clear();
           emptyHintView.setVisibility(View.VISIBLE);
           loginButton.setVisibility(View.GONE);
       }
       // Advances even when the reply had no items, so the next request asks for the following
       // page.
       pageIndex++;
   }
   
   @Override 
   public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
       // Position 0 is skipped and the rest are shifted down by one, so list position i maps to
       // adapter row i-1.
       if (position > 0) {
           HouseItemList item = adapter.getItem(position - 1);
           if (!item.IsOffline) { // 下线房源不允许被单击
                Intent intent = new Intent(this, ApartmentDetailsActivity.class);
                HouseInfoRequestParam param = new HouseInfoRequestParam();
                param.houseId = item.HouseId;
                // The detail screen receives the house id inside a HouseInfoRequestParam under the
                // key ApartmentInfoRequestParam.
                intent.putExtra("ApartmentInfoRequestParam", param);
                startActivity(intent);
           }
          
       }
   }
          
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
   
   public void reload() {
       // Clearing rows and resetting paging happens only once the adapter exists; on the first
       // call from initContentView both are already empty and at page 1.
       if (adapter != null) {
           houseItems.clear();
           adapter.clear();
           pageIndex = 1;
       }
        
       if (Account.getInstance().isLogin()) {
           // The account's user id string is parsed as a long, so a non-numeric id throws
           // NumberFormatException here.
           userId = Long.parseLong(Account.getInstance().getUserId());
           // Page 1 or the current page is requested with a progress indicator, while the list is
           // made visible and the empty hint hidden.
           requestCollections(true);
           collectionList.setVisibility(View.VISIBLE);
           emptyHintView.setVisibility(View.GONE);
       } else {
           collectionList.setVisibility(View.GONE);
           emptyHintView.setVisibility(View.VISIBLE);
           loginButton.setVisibility(View.VISIBLE);
       }
   }

    @Override
    protected int getRequestCode() {
        return 100;
    }
    private void requestCollections(boolean showProgress) {
        request = new GetHouseCollectionReq();
        request.UserId = userId;
        request.PageIndex = pageIndex;
        // Pages hold 10 items, and the page number is read from pageIndex at the moment of the
        // call.
        request.PageSize = 10;
        request(request, ApartmentAPI.getCollectionInfo, StringResponse.class, showProgress);
     }
   
}
