/*
 * Shows the signed-in user's saved houses in a paged pull-to-refresh list, lets the user remove a
 * saved house, and prompts for login when there is no account session. onCreate sets up the header
 * and then either starts the plugin login path, whose success callback calls refreshUI, or calls
 * refreshUI directly. refreshUI resets state and requests page 1. Each page response goes to
 * showListDataByPage, which appends or replaces rows and advances the page index, and load-more
 * asks for another page only while fewer rows are held than the server's total. Rows are kept both
 * in the adapter and in mCollectionListEntities, and every add, remove and clear is applied to
 * both so their positions match.
 */
package com.velralio.android.specialhouse.activity;

import android.content.ComponentName;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.collections.DeleteCollectionHandler;
import com.velralio.android.youfang.mvp.data.repository.collections.DeleteCollectionReq;
import com.velralio.android.youfang.mvp.data.repository.collections.DeleteCollectionResponse;
import com.velralio.android.youfang.mvp.data.repository.collections.GetHouseCollectionHandler;
import com.velralio.android.youfang.mvp.data.repository.collections.GetHouseCollectionReq;
import com.velralio.android.youfang.mvp.data.repository.collections.GetHouseCollectionResponse;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyCollectionActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener{

    private static final String PAGE_NAME = "youfangCollectionPage";
    /**
     * Each request asks for at most 10 rows; with a total of 25, load-more fetches pages 1, 2 and
     * 3 and stops once 25 rows are held.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Mirror of the adapter rows, used for the load-more count check and to find an item's current
     * index after a delete.
     */
    private List<HouseItemList> mCollectionListEntities = new ArrayList<HouseItemList>();
    private PowerAdapter<HouseItemList> mCollectionListAdapter;
    /**
     * Total reported by the last page response; decremented locally on each successful removal.
     */
    private int mTotalHouseCount = 0;
    /**
     * 1-based page to request next; showListDataByPage increments it after each response, so once
     * page 1 has arrived it holds 2.
     */
    private int mCurrentPageIndex = 1;
    /**
     * Set from the account in refreshUI before each page-1 request and sent with every page
     * request.
     */
    private long mUserId;
    @BindView(R.id.ll_empty_hint) LinearLayout llEmptyHint;
    @BindView(R.id.lv_collection) SuperListView lvCollection;
    @BindView(R.id.btn_login) Button btnLogin;
    /**
     * Login state at the last check; onResume compares it with the account to notice a login or
     * logout that happened on another screen.
     */
    private boolean isLogin;
    /**
     * Assigned only in plugin mode by pluginDo; login2YouFang and bindingPushService call through
     * it.
     */
    private YouFangLoginManager youFangLoginManager;

    /**
     * Bound by ButterKnife to a view id. In plugin mode this retries the plugin login; otherwise
     * it opens the host app's login/register screen by explicit component name, and onResume picks
     * up the changed login state on return.
     */
    @OnClick(2131427429) public void onClickLogin() {
        if (YouFangUtils.isPlugin()) {
            login2YouFang();
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
            startActivity(intent);
        }
    }
    @OnClick(2131427573) public void onClickBack() {
        finish();
    }

    /**
     * No presenter: the activity calls the request handlers directly.
     */
    @Override protected BasePresenter createPresenter() {
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_my_collection);
        ButterKnife.bind(this);

        Account.init(this);

        // When started with fromUserCenter set to true, the common header is hidden; otherwise the
        // header's title is set.
        boolean isFromUserCenter = getIntent().getBooleanExtra("fromUserCenter", false);
        if (isFromUserCenter) {
            findViewById(com.velralio.android.specialhouse.customer.R.id.common_head_container).setVisibility(View.GONE);
        } else {
            ((TextView)findViewById(com.velralio.android.specialhouse.customer.R.id.common_head_title)).setText(com.velralio.android.specialhouse.customer.R.string.my_collection);
        }

        // Taken as the baseline that onResume compares against.
        isLogin = Account.getInstance().isLogin();

        // Runs before setupListView, so a refreshUI call made from here finds the adapter still
        // null and skips its reset; the fresh fields already point at page 1.
        pluginDo();

        setupListView();

        setListener();
    }

    /**
     * In plugin mode, registers the login callbacks, logs in with the host user's card number and
     * binds push if needed; the list then loads from onLoginSuccess. Otherwise it loads at once.
     */
    private void pluginDo() {
        if(YouFangUtils.isPlugin()){
            Account.init(this);
            youFangLoginManager = YouFangLoginManager.getInstance(this);
            youFangLoginManager.setListener(
                new YouFangLoginManager.YouFangLoginListener() {
                    @Override public void onLoginSuccess() {
                        refreshUI();
                    }

                    // A failed plugin login shows the empty hint with the login button and hides
                    // the list.
                    @Override public void onLoginFailed() {
                        llEmptyHint.setVisibility(View.VISIBLE);
                        btnLogin.setVisibility(View.VISIBLE);
                        lvCollection.setVisibility(View.GONE);
                    }
                });
            login2YouFang();
            bindingPushService();
        } else {
            refreshUI();
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Only in non-plugin mode, since plugin mode reloads through the login listener. Example:
        // a logged-out user taps login and comes back logged in, so isLogin false differs from
        // true and the list reloads.
        if (!YouFangUtils.isPlugin() && isLogin != Account.getInstance().isLogin()) {
            isLogin = Account.getInstance().isLogin();
            refreshUI();
        }

        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    /***********
     * 获取收藏列表请求接口
     *
     */
    private void requestCollectionHouseList(boolean isShowDialog) {
        // Requests page mCurrentPageIndex of size 10 for mUserId. Success goes to
        // showListDataByPage; an error only ends the list's refresh and load-more indicators and
        // leaves the page index as it was, so the same page is asked for next time.
        GetHouseCollectionReq mGetHouseCollectionReq = new GetHouseCollectionReq();
        mGetHouseCollectionReq.UserId = mUserId;
        mGetHouseCollectionReq.PageIndex = mCurrentPageIndex;
        mGetHouseCollectionReq.PageSize = DEFAULT_PAGE_SIZE;
        new GetHouseCollectionHandler(mGetHouseCollectionReq).execute(new BaseCallBack<GetHouseCollectionResponse>(){
            @Override public void onSuccess(GetHouseCollectionResponse response) {
                showListDataByPage(response);
            }
            @Override public void onError(Exception e) {
                lvCollection.onLoadMoreComplete();
                lvCollection.onRefreshComplete();
            }
        });
    }

    /*************
     * 设置事件监听
     */
    private void setListener() {

        // 列表点击监听
        lvCollection.setOnItemClickListener(this);

        // 下拉刷新页面
        lvCollection.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showListDataByPage replace the rows instead of
                // appending.
                mCurrentPageIndex = 1;
                requestCollectionHouseList(false);
            }
        });

        // 加载下一页数据
        lvCollection.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 10 rows held and a total of 25, page 2 is requested; with 25 held,
                // only the load-more indicator is stopped.
                if (mCollectionListEntities.size() < mTotalHouseCount) {
                    requestCollectionHouseList(false);
                } else {
                    lvCollection.onLoadMoreComplete();
                }
            }
        });

    }


    /***********
     * 初始化我的收藏列表
     */
    private void setupListView() {
        // The adapter gets its own list: the rows below are kept in both the adapter and
        // mCollectionListEntities, so sharing one list would hold every row twice.
        mCollectionListAdapter = new PowerAdapter<HouseItemList>(this, com.velralio.android.specialhouse.customer.R.layout.item_home_list, new ArrayList<HouseItemList>()) {
            @Override
            protected void convert(final BaseViewHolder holder, final HouseItemList item) {
                setupApartmentTextInfo(holder, item);
                holder.setImageUrl(com.velralio.android.specialhouse.customer.R.id.iv_landlord_pic_url, item.LandlordPicUrl, com.velralio.android.specialhouse.customer.R.drawable.default_user_photo);
                holder.setImageUrl(com.velralio.android.specialhouse.customer.R.id.iv_apartment_image, item.RoomPicUrl, com.velralio.android.specialhouse.customer.R.drawable.bg_loading_default);
                // Every row here is a saved house, so the collect icon is always shown selected.
                holder.setImageResource(com.velralio.android.specialhouse.customer.R.id.iv_collection, com.velralio.android.specialhouse.customer.R.drawable.icon_collect_selected);
                holder.setVisible(com.velralio.android.specialhouse.customer.R.id.iv_offline, item.IsOffline);
                holder.setOnClickListener(com.velralio.android.specialhouse.customer.R.id.iv_collection, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the collect icon removes this house from the current account's
                        // saved list.
                        DeleteCollectionReq req = new DeleteCollectionReq();
                        req.UserId = Account.getInstance().getUserId();
                        req.HouseId = item.HouseId;
                        // The row position goes with the request; on success the item's current
                        // position is looked up again, since rows may have moved meanwhile.
                        req.Index = holder.getPosition();
                        new DeleteCollectionHandler(req).execute(new BaseCallBack<DeleteCollectionResponse>(){
                            @Override public void onSuccess(DeleteCollectionResponse response) {
                                // indexOf returns -1 when the item is no longer held, for example
                                // after a refresh has cleared the list; onDeleteSuccess then only
                                // shows its toast.
                                response.Index = mCollectionListEntities.indexOf(item);
                                onDeleteSuccess(response);
                            }
                            @Override public void onError(Exception e) {
                                // Shows a failure toast, then passes the error to the base class
                                // handling.
                                showToast(com.velralio.android.specialhouse.customer.R.string.cancel_collection_failed);
                                handleError(e);
                            }
                        });
                    }
                });
            }

        };
        lvCollection.setAdapter(mCollectionListAdapter);
    }

    /***********
     * 设置公寓头部显示信息
     *
     * @param holder
     * @param item
     */
    private void setupApartmentTextInfo(BaseViewHolder holder, HouseItemList item) {

        holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_apartment_name, item.HouseName);
        // The price is shown as "￥" + rounded price + "/晚". The spans cover index 1 up to length -
        // 2, so only the number is styled: "￥128/晚" has length 7, and [1, 5) is "128" at 22sp in
        // the theme yellow.
        String price = StringUtils.toRoundInt(item.DailyPrice + "");
        SpannableString dailyPrice = new SpannableString("￥" + price + "/晚");
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        dailyPrice.setSpan(new AbsoluteSizeSpan(textSize, false), 1, dailyPrice.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dailyPrice.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.theme_yellow)), 1, dailyPrice.length() - 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_daily_price, dailyPrice);
        holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_daily_price, false);
        holder.setVisible(com.velralio.android.specialhouse.customer.R.id.iv_is_confirm, false);
        // Shows the business area, falling back to the district name when the area is empty.
        holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_address, TextUtils.isEmpty(item.BusinessAreaName) ? item.DistrictName : item.BusinessAreaName);

        // Type 0 shows the room-and-lobby text and types 1 and 2 show fixed strings; any other
        // value sets no text here.
        switch (item.RentalType) {
            case 0: // 整租
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_rental_type, item.RoomAndLobby);
                break;
            case 1: // 单间
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_rental_type, getString(com.velralio.android.specialhouse.customer.R.string.oneroom));
                break;
            case 2: // 床位
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_rental_type, getString(com.velralio.android.specialhouse.customer.R.string.bedonly));
                break;
        }
    }

    /**********
     * 取消收藏成功
     *
     */
    private void onDeleteSuccess(DeleteCollectionResponse result) {
        // Removes the row from both the adapter and the entity list so the load-more count stays
        // in step with the rows shown. If the server still reports houses beyond the rows shown,
        // the list reloads from page 1. Otherwise the empty hint shows without the
        // login button.
        Toast.makeText(this, com.velralio.android.specialhouse.customer.R.string.cancel_collection_success, Toast.LENGTH_SHORT).show();
        int index = result.Index;
        // A negative index means the row was not found, so nothing is removed.
        if (index < 0) {
            return;
        }
        mCollectionListAdapter.remove(index);
        mCollectionListEntities.remove(index);
        // Example: with a total of 11 and 10 rows held, a removal leaves 9 held against a total of
        // 10, so the list reloads from page 1 to bring in the row from the next page; with 1 held
        // and a total of 1, both reach 0 and the empty hint shows.
        mTotalHouseCount--;
        if (mCollectionListEntities.isEmpty() && mTotalHouseCount == 0) {
            llEmptyHint.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        } else if (mCollectionListEntities.size() < mTotalHouseCount) {
            refreshUI();
        }
    }

    /**********
     * 显示公寓列表数据
     *
     */
    private void showListDataByPage(GetHouseCollectionResponse result) {
        // 没有收藏房源，显示列表为空的界面
        mTotalHouseCount = result.Total;
        if (mTotalHouseCount > 0) {
            llEmptyHint.setVisibility(View.GONE);
            List<HouseItemList> houseList = result.houseList;
            if (houseList != null && houseList.size() > 0) {
                // Later pages are appended to both lists; page 1 replaces both. A null or empty
                // houseList leaves the rows unchanged.
                if (mCurrentPageIndex > 1) {
                    mCollectionListAdapter.addAll(houseList);
                    mCollectionListEntities.addAll(houseList);
                } else {
                    mCollectionListAdapter.replaceAll(houseList);
                    mCollectionListEntities.clear();
                    mCollectionListEntities.addAll(houseList);
                }
            }
        } else {
            // A total of 0 clears the rows only on page 1; on later pages nothing changes.
            if (mCurrentPageIndex == 1) {
                mCollectionListAdapter.clear();
                mCollectionListEntities.clear();
                llEmptyHint.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);
            }
        }
        // 更新当前页数
        mCurrentPageIndex++;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not treated as an item, so positions are shifted down by one: position 3
        // maps to adapter item 2.
        if (position > 0) {
            HouseItemList item = mCollectionListAdapter.getItem(position - 1);
            // Offline houses do not open a detail screen.
            if (!item.IsOffline) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                HouseInfoRequestParam param = new HouseInfoRequestParam();
                param.houseId = item.HouseId;
                intent.putExtra("ApartmentInfoRequestParam", param);
                startActivity(intent);
            }
        }
    }

    /***********
     * 刷新列表信息
     *
     */
    public void refreshUI() {
        // Null when called during onCreate before setupListView; otherwise rows and paging are
        // reset so the next response replaces everything.
        if (mCollectionListAdapter != null) {
            mCollectionListEntities.clear();
            mCollectionListAdapter.clear();
            mCurrentPageIndex = 1;
        }

        // When logged in, this records the user id, requests page 1 and shows the list; otherwise
        // it shows the empty hint with the login button.
        if (Account.getInstance().isLogin()) {
            mUserId = Account.getInstance().getLongUserId();
            requestCollectionHouseList(true);
            lvCollection.setVisibility(View.VISIBLE);
            llEmptyHint.setVisibility(View.GONE);
        } else {
            lvCollection.setVisibility(View.GONE);
            llEmptyHint.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the login manager obtained through getInstance(this).
        YouFangLoginManager.getInstance(this).onDestroy();
    }

    protected void login2YouFang(){
        // Uses the host user's card number for the plugin login; when the host user is not logged
        // in, the local account is logged out and stored preferences are cleared.
        if(User.getInstance().isLogin()){
            youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(MyCollectionActivity.this);
        }
    }

    protected void bindingPushService(){
        // Binds push only when logged in and the preferences do not already record a binding.
        if(Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(MyCollectionActivity.this)){
            youFangLoginManager.youfangBindUidCid();
        }
    }
}
