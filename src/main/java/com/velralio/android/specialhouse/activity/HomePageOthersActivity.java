/*
 * Shows another user's public profile: a header with photo, name, sex, birthday, ID-verification
 * label and introduction, above a list of that user's houses. On creation it reads the landlord id
 * and name from the intent, then sends the auth-state and member-info requests together. The
 * house-list request goes out only after member info succeeds, so the header is attached and its
 * houses section hidden before any houses arrive. Auth state is kept in fields and applied by
 * setAuthState from both callbacks, so the label is right whichever reply lands last. Scroll
 * callbacks toggle a back-to-top button and slide the title bar; clicks open chat (or login) and
 * house details.
 */
package com.velralio.android.specialhouse.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.GetAuthStateHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordHouseListHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordHouseListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordHouseListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoListHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoListResponse;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 他人主页
 */
public class HomePageOthersActivity extends BaseMvpActivity implements ObservableScrollViewCallbacks,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Only page 0 is ever requested (mCurrentPageIndex stays 0), so this size caps how many houses
     * the list can ask for.
     */
    private static final int PAGE_SIZE = 100;
    private static final int MALE = 1;
    private static final int FEMALE = 2;

    private Long mLandlordId;
    private String mLandlordName;
    private ImageView ivPhoto;
    private int mScreenWidth, mScreenHeight;

    /**
     * Stays null until member info arrives and the map holds an entry for mLandlordId;
     * inflateBaseInfo checks it before any setter reads it.
     */
    private GetMemberInfoResp mGetMemberInfoResp = null;
    private PowerAdapter<HouseItemList> mAdapter;

    private List<HouseItemList> mDataList;
    private int mTotalNumber;

    private TextView tvAuthState;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvDefaultSynopsis;
    private TextView tvSynopsis;
    private TextView tvContacts;


    private LinearLayout llOtherHouseHeader;
    private int defaultValue;

    /**
     * Filled only by the auth-state reply; null until then, which setAuthState treats as not
     * verified.
     */
    private String mIdentityPass;
    private String mIdentityPassDesc;

    @BindView(R.id.lv_other_house)
    ObservableListView lvOtherHouse;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.lyt_common_head)
    RelativeLayout lytCommonHead;

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_page_others);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.home_page);

        llOtherHouseHeader = (LinearLayout) View.inflate(this, R.layout.item_home_page_others_head, null);
        ivPhoto = (ImageView) llOtherHouseHeader.findViewById(R.id.iv_photo);
        tvName = (TextView) llOtherHouseHeader.findViewById(R.id.tv_name);
        tvSex = (TextView) llOtherHouseHeader.findViewById(R.id.tv_sex);
        tvBirthday = (TextView) llOtherHouseHeader.findViewById(R.id.tv_birthday);
        tvAuthState = (TextView) llOtherHouseHeader.findViewById(R.id.tv_auth_state);
        tvContacts = (TextView) llOtherHouseHeader.findViewById(R.id.tv_contact_he);
        tvDefaultSynopsis = (TextView) llOtherHouseHeader.findViewById(R.id.tv_default_synopsis);
        tvSynopsis = (TextView) llOtherHouseHeader.findViewById(R.id.tv_synopsis);

        setListener();
        initData();
    }

    private void setListener() {
        tvContacts.setOnClickListener(this);
        ivBackTop.setOnClickListener(this);
        lvOtherHouse.setOnItemClickListener(this);
        lvOtherHouse.addScrollViewCallbacks(this);
    }

    /**
     * No presenter is used; this screen sends its requests directly through the handler classes.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private int mCurrentPageIndex = 0;

    private void initData() {
        mScreenHeight = YouFangUtils.getScreenHeight(this);
        mScreenWidth = YouFangUtils.getScreenWidth(this);

        // The id arrives as a string extra; Long.valueOf throws NumberFormatException if the extra
        // is missing or not a number, so callers must always supply it.
        mLandlordId = Long.valueOf(getIntent().getStringExtra("landlordId"));
        mLandlordName = getIntent().getStringExtra("landlordName");

        defaultValue = new Random().nextInt(2);

        // Both requests run at once; neither waits for the other.
        requestAuthState();
        requestBaseInfo();
    }

    private void requestAuthState() {
        GetAuthStateReq req = new GetAuthStateReq();
        req.Uid = mLandlordId;

        new GetAuthStateHandler(req).execute(new BaseCallBack<GetAuthStateResponse>() {
            @Override
            public void onSuccess(GetAuthStateResponse response) {
                // Both fields are stored before setAuthState reads them; if member info has not
                // been shown yet, inflateBaseInfo calls setAuthState again and picks them up.
                mIdentityPass = response.IdentityPass;
                mIdentityPassDesc = response.IdentityPassDecription;

                setAuthState();
            }

            // Failures are ignored, so the verification label keeps its hidden state.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void requestBaseInfo() {
        GetMemberInfoListReq req = new GetMemberInfoListReq();
        req.UidList = new ArrayList<>();
        // Comparing the boxed id with 0 unboxes it; an id of 0 sends an empty uid list rather than
        // asking for user 0.
        if(mLandlordId != 0){
            req.UidList.add(mLandlordId);
        }
        req.TagType = 0;

        new GetMemberInfoListHandler(req).execute(new BaseCallBack<GetMemberInfoListResponse>() {
            @Override
            public void onSuccess(GetMemberInfoListResponse response) {
                onGetMemberInfoSuccess(response);

                // Chained here so the header (with its houses section hidden) exists before the
                // list reply can show that section.
                requestHouseList();
            }

            // On failure the house list is never requested and the page stays empty.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void requestHouseList() {
        GetLandlordHouseListReq req = new GetLandlordHouseListReq();
        req.LandlordId = mLandlordId;
        // Always 0 here, so only the first page is fetched.
        req.PageIndex = mCurrentPageIndex;
        req.PageSize = PAGE_SIZE;

        new GetLandlordHouseListHandler(req).execute(new BaseCallBack<GetLandlordHouseListResponse>() {
            @Override
            public void onSuccess(GetLandlordHouseListResponse response) {
                onGetLandlordHousesListSuccess(response);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_contact_he) {
            gotoChatPage();
        } else if (v.getId() == R.id.iv_back_top) {
            toListTop();
        }
    }


    private void onGetMemberInfoSuccess(GetMemberInfoListResponse result) {
        Map<Long, GetMemberInfoResp> memberInfo = result.MemberInfoList;
        // An empty or null map skips everything below: no header, no adapter, and no header row to
        // offset in onItemClick.
        if ((memberInfo != null && !memberInfo.isEmpty())) {
            // memberInfo key用的是长型的landlordId
            mGetMemberInfoResp = memberInfo.get(mLandlordId);

            //组装数据（头像，姓名，性别等）
            inflateBaseInfo();

            // The header is added before setAdapter; older ListView versions reject addHeaderView
            // once an adapter is set.
            lvOtherHouse.addHeaderView(llOtherHouseHeader);
            // This adapter is not stored in mAdapter and is built over mDataList, which is still
            // null at this point, so the first house reply builds and sets a new one.
            lvOtherHouse.setAdapter(getPowerAdapter());
            lvOtherHouse.setDividerHeight(0);
        }
    }

    private void onGetLandlordHousesListSuccess(GetLandlordHouseListResponse result) {
        // 获取总数量
        mTotalNumber = result.HouseCount;
        mDataList = result.HouseItemList;
        // Only a non-empty list reveals the houses section and hides the title; an empty or null
        // list leaves the page as it was.
        if (mDataList != null && mDataList.size() >= 1) {
            // 有数据来了再显示
            showHisHouse();

            // The first reply replaces the placeholder adapter set with the header; later replies
            // only notify the existing adapter.
            if (mAdapter == null) {
                mAdapter = getPowerAdapter();
                lvOtherHouse.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            // 列表显示之后，隐藏标题
            hideTitleView();
        }
    }

    private void hideHisHouse() {
        llOtherHouseHeader.findViewById(R.id.rl_his_house).setVisibility(View.GONE);
    }

    private void showHisHouse() {
        llOtherHouseHeader.findViewById(R.id.rl_his_house).setVisibility(View.VISIBLE);
        TextView tvLabelHisProfile = (TextView) llOtherHouseHeader.findViewById(R.id.tv_label_his_house);
        tvLabelHisProfile.getPaint().setFakeBoldText(true);
    }

    private PowerAdapter<HouseItemList> getPowerAdapter() {
        // Each row shows picture, house name, city and an address taken from the business area,
        // falling back to the district when that is empty (e.g. empty area and district "Chaoyang"
        // shows "Chaoyang").
        return new PowerAdapter<HouseItemList>(this, R.layout.item_home_page_house_list, mDataList) {
            @Override
            protected void convert(BaseViewHolder holder, HouseItemList item) {
                // 图片
                holder.setImageUrl(R.id.iv_apartment_image, item.RoomPicUrl, R.drawable.bg_loading_default);
                holder.setText(R.id.tv_desc, item.HouseName);
                holder.setText(R.id.tv_city, item.CityName);
                String info = TextUtils.isEmpty(item.BusinessAreaName) ? item.DistrictName : item.BusinessAreaName;
                holder.setText(R.id.tv_address, info);
            }
        };
    }

    private void inflateBaseInfo() {
        // Returns when the member map held no entry for this landlord; the header is still added,
        // but its fields keep their layout defaults.
        if (mGetMemberInfoResp == null) return;

        setPhoto();
        setName();
        setSex();
        setBirthday();
        // Applied here too because the auth reply may have arrived before this header was filled.
        setAuthState();

        setSynopsis();

        // Hidden until onGetLandlordHousesListSuccess confirms there is at least one house.
        hideHisHouse();
    }

    private void setName() {
        if (TextUtils.isEmpty(mGetMemberInfoResp.NickName)) {
            // An empty nickname hides the view instead of showing a blank line.
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(mGetMemberInfoResp.NickName);
            tvName.getPaint().setFakeBoldText(true);
        }
    }

    private void setSex() {
        // Any value other than MALE, including 0 or an unset value, shows the female label.
        tvSex.setText(mGetMemberInfoResp.Sex == MALE ? "男" : "女");
    }

    private void setBirthday() {
        // Empty birth date shows the default string; otherwise the value is reformatted from the
        // "yyyy_MM_dd" pattern to the year-month-day display pattern.
        if(TextUtils.isEmpty(mGetMemberInfoResp.Birth)) {
            tvBirthday.setText(R.string.birthday_default);
        } else {
            String birthday = DateTimeUtils.changeDateFormat(mGetMemberInfoResp.Birth, "yyyy_MM_dd", "yyyy年MM月dd日");
            tvBirthday.setText(birthday);
        }
    }

    private void setPhoto() {
        // Passing the screen width as the height makes the photo square, e.g. a 1080 px wide
        // screen gives a 1080 × 1080 photo.
        setPhotoHeight(mScreenWidth);

        // With no avatar URL nothing is loaded, and the view keeps whatever the layout sets.
        if (!TextUtils.isEmpty(mGetMemberInfoResp.Avatar)) {
            ImageUtils.displayImage(this, mGetMemberInfoResp.Avatar, ivPhoto, R.drawable.default_user_photo);
        }
    }

    private void setPhotoHeight(int height) {
        ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
        params.width = YouFangUtils.getScreenWidth(this);
        params.height = height;
        ivPhoto.setLayoutParams(params);
    }

    private void setSynopsis() {
        TextView tvLabelHisProfile = (TextView) llOtherHouseHeader.findViewById(R.id.tv_label_his_profile);
        tvLabelHisProfile.getPaint().setFakeBoldText(true);

        if (TextUtils.isEmpty(mGetMemberInfoResp.Intro)) {
            tvDefaultSynopsis.setVisibility(View.VISIBLE);
            tvSynopsis.setVisibility(View.GONE);
        } else {
            tvDefaultSynopsis.setVisibility(View.GONE);
            tvSynopsis.setVisibility(View.VISIBLE);
            // Four leading spaces indent the first line of the introduction.
            tvSynopsis.setText("    " + mGetMemberInfoResp.Intro);
        }
    }

    private void setAuthState() {
        // Only the exact string "Y" shows the label; null or any other value hides it.
        if ("Y".equals(mIdentityPass)) {
            tvAuthState.setVisibility(View.VISIBLE);
            tvAuthState.setText("身份证已验证");
        } else {
            tvAuthState.setVisibility(View.GONE);
        }
    }

    private void toListTop() {
        // setSelection jumps straight to the header, and the smooth scroll with offset 0 settles
        // it flush at the top.
        lvOtherHouse.setSelection(0);
        lvOtherHouse.smoothScrollToPosition(0, 0);
        ivBackTop.setVisibility(View.GONE);

        // 回到顶部后显示标题
        showTitleView();
    }

    private void gotoChatPage() {
        // Logged-out users are sent to the login screen, named by class string inside the app
        // package, instead of to chat.
        if (!Account.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                            "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
            startActivity(intent);
        } else {
            // Chat only opens for a positive landlord id; the chat screen is picked by the
            // viewer's current role, customer or landlord.
            if (!TextUtils.isEmpty(mLandlordId + "") && mLandlordId > 0) {
                boolean isCustomer = Account.getInstance().currentIsCustomer();
                Intent intent = new Intent(this, isCustomer ? CustomerChatActivity.class : LandlordChatActivity.class);
                intent.putExtra("friendId", mLandlordId);
                intent.putExtra("friendName", mLandlordName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so house rows start at 1 and map to adapter index position
        // - 1 (tapping row 3 opens item 2).
        if (position > 0) {// 头部占一行，因此position要减掉
            gotoDetailPage(position);
        }
    }

    private void gotoDetailPage(int position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        long houseId = mAdapter.getItem(position - 1).HouseId;
        intent.putExtra("HouseId", houseId);
        startActivity(intent);
    }


    // **************************************滚动栏调用*********************************************

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The back-to-top button appears once the list has scrolled more than one screen height,
        // e.g. scrollY 2000 on a 1920 px screen shows it and 1500 hides it.
        ivBackTop.setVisibility(Math.abs(scrollY) > mScreenHeight ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Finger moving content up hides the title bar and moving it down shows it; any other
        // state leaves it unchanged.
        if (scrollState == ScrollState.UP) {
            hideTitleView();
        } else if (scrollState == ScrollState.DOWN) {
            showTitleView();
        }
    }

    /**
     * Both animations share the 500 ms duration; the shown title is fully opaque (alpha 1.0).
     */
    private void showTitleView() {
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).alpha(1.0f).start();
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).translationY(0).start();
    }

    private void hideTitleView() {
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).alpha(0.0f).start();
        // Moving up by the bar's own height puts it entirely above its normal place while it fades
        // out.
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).translationY(-lytCommonHead.getHeight()).start();
    }
}
