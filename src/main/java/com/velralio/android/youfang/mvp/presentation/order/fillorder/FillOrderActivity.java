/*
 * Drives the order-filling screen for a house booking. onCreate reads a GetProductDetailsReq from
 * the launching intent and passes it to FillOrderPresenter. The presenter then calls the
 * IFillOrderView render methods here to show house, dates, counts, contact, rules and prices. User
 * actions open other screens, and their results come back through onActivityResult, matched by
 * request code, and go to the presenter. The presenter's selected-passenger list is shared: the
 * traveller adapter reads it, and the delete dialog removes from it. A masked ID card is tracked
 * with isSecretIdCard plus two view tags until onGoToPay swaps the real number back in.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.activity.FrequentTravellerEditActivity;
import com.velralio.android.specialhouse.activity.FrequentTravellerListActivity;
import com.velralio.android.specialhouse.activity.LodgerRulesActivity;
import com.velralio.android.specialhouse.activity.PriceDetailActivity;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.DayPriceItem;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.entity.PriceDetailInfo;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.OrderRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.order.OrderStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailItem;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.domain.interactor.order.FillOrderInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.FeedBackManager;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillOrderActivity extends BaseMvpActivity<FillOrderPresenter> implements IFillOrderView {
    /**
     * Page name attached to every analytics event sent from this screen, from page open to the
     * back and pay taps.
     */
    private static final String PAGE_NAME = "youfangOrderFilledPage";  //页面名称
    /**
     * Request codes for startActivityForResult; onActivityResult compares the returned code
     * against each one to choose which presenter callback gets the result data.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 100;  //选择日期
    private static final int REQUEST_CODE_FREQUENT_TRAVELLER = 101;  //常用租客
    private static final int REQUEST_CODE_FREQUENT_TRAVELLER_EDIT = 102;  //常用租客编辑页面
    private static final int REQUEST_CODE_FREQUENT_TRAVELLER_ADD = 103;

    //房源信息
    @BindView(R.id.iv_house)
    public ImageView ivHouse; //房源图标
    @BindView(R.id.tv_house_name)
    public TextView tvHouseName;  //名称
    @BindView(R.id.tv_rental_type)
    public TextView tvRentalType;  //类型
    @BindView(R.id.tv_room_desc)
    public TextView tvRoomDesc; //房屋描述
    @BindView(R.id.tv_facility_detail)
    public TextView tvFacilityDetail; //设备详情

    //入住日期
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_total_nights)
    public TextView tvTotalNights; //共几晚
    @BindView(R.id.tv_check_in_date)
    public TextView tvCheckInDate; //入住日期
    @BindView(R.id.tv_check_in_date_desc)
    public TextView tvCheckInDateDesc; //入住日期 星期
    @BindView(R.id.tv_check_out_date)
    public TextView tvCheckOutDate; //离店日期
    @BindView(R.id.tv_check_out_date_desc)
    public TextView tvCheckOutDateDesc;  //离店日期 星期

    //预定份数
    @BindView(R.id.tv_product_num)
    public TextView tvProductNum; //预定份数
    @BindView(R.id.tv_leave_num)
    public TextView tvLeaveNum; //房源剩余份数

    //入住人数
    @BindView(R.id.tv_max_people_num_desc)
    public TextView tvMaxInPeopleNum;

    //取消规则
    @BindView(R.id.tv_cancel_rule)
    public TextView tvCancelRule;

    //常用租客
    @BindView(R.id.ll_frequent_traveller)
    public RelativeLayout llFrequentTraveller; //常用租客块容器
    @BindView(R.id.llv_frequent_traveller)
    public LimitedListView llvFrequentTraveller; //常用租客列表
    @BindView(R.id.tv_add_frequent_traveller)
    public LinearLayout tvAddTraveller; //添加常用租客
    @BindView(R.id.tv_second_add_frequent_traveller)
    public LinearLayout tvSecondAddTraveller; //第二添加常用租客
    //联系人
    @BindView(R.id.cet_contact_name)
    public ClearableEditText cetContactName; //联系人姓名
    @BindView(R.id.tv_phone_area_code)
    TextView phoneAreaCodeTextView;
    @BindView(R.id.cet_contact_phone)
    public ClearableEditText cetContactPhone; //联系人手机
    /**
     * Owns the area-code label and the phone field together; it is created in onCreate and filled
     * in renderContactInfo from the stored phone that includes the area code.
     */
    private PhoneAreaCodeEngine phoneAreaCodeEngine;
    /**
     * Click handler bound by numeric resource id; the engine exists by then because onCreate
     * creates it right after binding, before any click can be delivered.
     */
    @OnClick(2131427741)
    public void onClickPhoneAreaCode() {
        phoneAreaCodeEngine.onAreaCodeClick();
    }

    //入住人(房客)
    @BindView(R.id.cet_check_in_name)
    public ClearableEditText cetCheckinName;  //入住人名字
    @BindView(R.id.cet_check_in_idcard)
    public ClearableEditText cetCheckinIdcard;  //入住人身份证

    //优惠信息
    @BindView(R.id.rl_discount_money_info)
    public RelativeLayout rlDiscountMoneyInfo; //优惠金额信息
    @BindView(R.id.tv_discount_money_num)
    public TextView rlDiscountMoneyNum; //优惠金额

    //价格信息
    @BindView(R.id.tv_deposit_description)
    public TextView tvDepositDesc;
    @BindView(R.id.tv_price)
    public TextView tvPrice;  //线上共付 线下付

    //底部
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;  //底部容器

    //协议规则
    @BindView(R.id.tv_elong_rule_desc)
    public TextView tvElongRule;

    //整个页面
    @BindView(R.id.rlFillOrderRoot)
    public RelativeLayout rlFillOrderRoot;

    //订单规则
    @BindView(2131428000)
    public TextView tvOrderRule;

    /**
     * Passed to setResult in finish. It stays null, so the caller gets RESULT_OK with no data,
     * unless the full-house dialog sets it with refresh=1 just before finishing.
     */
    private Intent mIntent = null;

    /**
     * True while the ID field shows a masked number set by renderContactInfo; the ID input filter
     * clears it on the next edit.
     */
    private boolean isSecretIdCard = false;


    /**
     * Back-confirmation dialog, built on first use in showDialog and reused afterwards.
     */
    private ConfirmDialog mPopDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_fill_order);
        // Binding must come before the PhoneAreaCodeEngine is built, because the engine receives
        // the bound phoneAreaCodeTextView and cetContactPhone views.
        ButterKnife.bind(this);

        phoneAreaCodeEngine = new PhoneAreaCodeEngine(getContext(), phoneAreaCodeTextView, cetContactPhone, false);
        FeedBackManager.clearDetailShowRecord(getApplicationContext());
        GetProductDetailsReq getProductDetailsReq = (GetProductDetailsReq) getIntent()
          .getSerializableExtra("getProductDetailsReq");
        // Without the request extra the presenter is never initialised, so no render callbacks run
        // and the screen stays at its layout defaults.
        if (YouFangUtils.isNotNull(getProductDetailsReq)) {
            getPresenter().initData(getProductDetailsReq);
        }
        initListener();
        renderElevation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from any child screen started here counts as
        // another page open.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    private void renderElevation() {
        // View.setElevation exists only from API 21, hence the version guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            rlBottom.setElevation(5);
        }
    }

    private void initListener() {
        // Tapping a listed traveller opens the editor with status 1 and the row position. The
        // position indexes the presenter's selected list, which is the same list the adapter
        // shows, and the result comes back under REQUEST_CODE_FREQUENT_TRAVELLER_EDIT.
        llvFrequentTraveller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Passenger passenger = getPresenter().getSelectedPassengerList().get(position);
                Intent intent = new Intent(FillOrderActivity.this, FrequentTravellerEditActivity.class);
                intent.putExtra("Passenger", passenger);
                intent.putExtra("status", 1);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_CODE_FREQUENT_TRAVELLER_EDIT);
            }
        });
        // Each inserted chunk must consist entirely of characters in U+4E00–U+9FA5. Otherwise the
        // whole chunk is dropped by returning "", so pasting "张a" inserts nothing. Returning null
        // keeps the input as typed. Deletions still go through because their source is already
        // empty. The length filter caps the name at 6 characters.
        cetCheckinName.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Pattern p = Pattern.compile("[\u4e00-\u9FA5]+");
                        Matcher m = p.matcher(source.toString());
                        if (!m.matches()) return "";
                        return null;
                    }
        }, new InputFilter.LengthFilter(6)});

        // Any edit while the masked number is shown wipes the field and both tags, so onGoToPay no
        // longer finds a masked value to swap for the stored real number. Input is otherwise
        // accepted as typed, capped at 18 characters.
        cetCheckinIdcard.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (isSecretIdCard) {
                            isSecretIdCard = false;
                            cetCheckinIdcard.setText("");
                            cetCheckinIdcard.setTag(R.id.cet_check_in_name, null);
                            cetCheckinIdcard.setTag(R.id.cet_check_in_idcard, null);
                        }
                        return null;
                    }
        }, new InputFilter.LengthFilter(18)});
    }


    @Override
    protected FillOrderPresenter createPresenter() {
        OrderStoreFactory orderStoreFactory = new OrderStoreFactory(this);
        OrderRepository orderRepository = OrderRepositoryImp.getInstance(this, orderStoreFactory);
        FillOrderInteractor fillOrderInteractor = new FillOrderInteractor(orderRepository);

        ProductStoreFactory productStoreFactory = new ProductStoreFactory(this);
        ProductRepository productRepository = ProductRepositoryImp.getInstance(this, productStoreFactory);
        ProductDetailsInteractor productDetailsInteractor = new ProductDetailsInteractor(productRepository);
        return new FillOrderPresenter(this, fillOrderInteractor, productDetailsInteractor);
    }

    @Override
    public void renderHouseInfo(String imageUrl, String houseName, String rentalType, String roomDesc) {
        ImageUtils.displayImage(this, imageUrl, ivHouse);
        tvHouseName.setText(houseName);
        tvRentalType.setText(rentalType);
        tvRoomDesc.setText(roomDesc);
        // The facility-detail entry is shown only when the presenter reports facilities; tapping
        // it opens AggregateDetailActivity in onClickFacilityDetail.
        tvFacilityDetail.setVisibility(YouFangUtils.isEmpty(getPresenter().getFacilities()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderDate(String days, String inDate, String inDateDesc, String outDate, String outDateDesc) {
        tvTotalNights.setText(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_total_nights, days));
        tvCheckInDate.setText(inDate);
        // The weekday descriptions are shown in parentheses, for example "(周一)" after the check-in
        // date.
        tvCheckInDateDesc.setText("(" + inDateDesc + ")");
        tvCheckOutDate.setText(outDate);
        tvCheckOutDateDesc.setText("(" + outDateDesc + ")");
    }

    @Override
    public void renderProductNum(String productNum) {
        tvProductNum.setText(productNum);
    }

    @Override
    public void renderLeaveProductNum(String leaveProductNum) {
        tvLeaveNum.setText(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_only_leave_num, leaveProductNum));
        // The arrow is hidden when fewer than 2 units remain, matching onSelectProductNum, which
        // only opens the count picker when the maximum exceeds 1.
        ivArrow.setVisibility(getPresenter().getLeftHouse() < 2 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void renderContactInfo(String name, String oldPhoneWithAreaCode, String checkInName, String checkInIdcard) {

        MsLog.d("FillOrderActivity", "name:" + name + ";phoneWithAreaCode:" + oldPhoneWithAreaCode);
        cetContactName.setText(name);
        // Puts the cursor at the end of the prefilled name; name must be non-null here because
        // length() is called on it.
        cetContactName.setSelection(name.length());
        tvOrderRule.setText(mPresenter.getOrderRule());
        phoneAreaCodeEngine.init(oldPhoneWithAreaCode);
        cetCheckinName.setText(checkInName);
        // A stored ID is shown masked. The masked text goes under the cet_check_in_name tag and
        // the real number under the cet_check_in_idcard tag, so onGoToPay can recognise an
        // unchanged masked value and submit the real one.
        if (!TextUtils.isEmpty(checkInIdcard)) {
            String tempIdCard = handleIdCard(checkInIdcard);
            cetCheckinIdcard.setText(tempIdCard);
            cetCheckinIdcard.setTag(R.id.cet_check_in_name, tempIdCard);
            cetCheckinIdcard.setTag(R.id.cet_check_in_idcard, checkInIdcard);
            isSecretIdCard = true;
        }
    }

    /**
     * Masks the middle digits and keeps the first five and last three characters. A 15-character
     * ID gets 7 stars. Any other length uses the 18-character pattern with 10 stars:
     * "110101199001011234" becomes "11010**********234". Input that matches neither pattern is
     * returned unchanged, and empty input gives "".
     */
    private String handleIdCard(String idCard) {
        return !TextUtils.isEmpty(idCard) ? (idCard.length() == 15 ? idCard.replaceAll("(\\d{5})\\d{7}(\\w{3})", "$1*******$2") : idCard.replaceAll("(\\d{5})\\d{10}(\\w{3})", "$1**********$2")) : "";
    }

    @Override
    public void renderCancelRule(String cancelRule, boolean isCanClick) {
        // The leading "*" is the only red character (span 0..1). When clickable, "更多说明>" is
        // appended, and the span from index to index+5 covers those four characters plus ">".
        String groupCancelRule = "*退订规则\n  " + cancelRule;
        if (isCanClick) {
            groupCancelRule = groupCancelRule + "    更多说明>";
        }
        SpannableString spannable = new SpannableString(groupCancelRule);

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.red_FF5555)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if(isCanClick){
            int index = groupCancelRule.indexOf("更多说明");
            // A type 0 span opens LodgerRulesActivity via gotoElongRulePage, the same page as the
            // first link in renderElongRule.
            spannable.setSpan(new CustomClickableSpan(0),index, index+5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvCancelRule.setText(spannable);
    }

    @Override
    public void renderElongRule() {
        // The agreement text is three string resources joined in order; their lengths locate the
        // two link ranges.
        StringBuilder stringBuilder = new StringBuilder();
        String partOne = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_elong_rule_hint_one);
        String partTwo = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_elong_rule_hint_two);
        String partThree = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_elong_rule_hint_three);
        stringBuilder.append(partOne);
        stringBuilder.append(partTwo);
        stringBuilder.append(partThree);

        SpannableString spannable = new SpannableString(stringBuilder.toString());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.red_FF5555)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Part two links to rule page type 0; part three, the tail of the text, links to type 1.
        spannable.setSpan(new CustomClickableSpan(0), partOne.length(), partOne.length() + partTwo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomClickableSpan(1), stringBuilder.length() - partThree.length(), stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan taps are delivered only when the TextView uses LinkMovementMethod.
        tvElongRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvElongRule.setText(spannable);
    }

    @Override
    public void renderMaxCheckInPeopleNum(String rentalType, String num) {
        // Hidden when either the rental type or the count is empty; otherwise both fill the format
        // string and the first character is coloured red.
        if (TextUtils.isEmpty(rentalType) || TextUtils.isEmpty(num)) {
            tvMaxInPeopleNum.setVisibility(View.GONE);
        } else {
            tvMaxInPeopleNum.setVisibility(View.VISIBLE);
            String maxNum = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_max_people_num_desc, rentalType, num);
            SpannableString spannable = new SpannableString(maxNum);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.red_FF5555)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMaxInPeopleNum.setText(spannable);
        }
    }

    /**
     * Link span that opens LodgerRulesActivity with its type as the WebType extra, drawn in light
     * blue without underline.
     */
    private class CustomClickableSpan extends ClickableSpan {
        private  int type;
        CustomClickableSpan(int type) {
            this.type = type;
        }
        @Override
        public void onClick(View widget) {
            gotoElongRulePage(type);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.blue_light));
            ds.setUnderlineText(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Each matching request code passes the returned
        // intent to its presenter callback, which then re-renders through this view.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DATE_PICKER) {
                getPresenter().onSelectDateBack(data);
            }
            if (requestCode == REQUEST_CODE_FREQUENT_TRAVELLER) {
                getPresenter().onSelectFrequentTravellerBack(data);
            }
            if (requestCode == REQUEST_CODE_FREQUENT_TRAVELLER_ADD) {
                getPresenter().onAddFrequentTravellerBack(data);
            }
            if (requestCode == REQUEST_CODE_FREQUENT_TRAVELLER_EDIT) {
                getPresenter().onEditFrequentTravellerBack(data);
            }
        }
    }

    @Override
    public void renderPriceDetail(String price, String priceDesc) {
        // Price is formatted into the online-pay string; the deposit description is shown only
        // when non-empty.
        tvPrice.setText(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_online_pay, price));
        if (TextUtils.isEmpty(priceDesc)) {
            tvDepositDesc.setVisibility(View.GONE);
        } else {
            tvDepositDesc.setVisibility(View.VISIBLE);
            tvDepositDesc.setText(priceDesc);
        }
    }

    @Override
    public void renderFrequentTraveller() {
        // The traveller block is hidden when the presenter has no common user info, but the list
        // and add buttons are still refreshed.
        llFrequentTraveller.setVisibility(YouFangUtils.isNull(getPresenter().getCommonUserInfo()) ?
                View.GONE : View.VISIBLE);
        fillFrequentTraveller();
    }

    /**
     * Shows the secondary add button once at least one passenger is selected and the primary one
     * only when none are; a null list counts as empty.
     */
    private void examineSelectedPassengerList() {
        if (getPresenter().getSelectedPassengerList() != null
                && getPresenter().getSelectedPassengerList().size() > 0) {
            tvSecondAddTraveller.setVisibility(View.VISIBLE);
            tvAddTraveller.setVisibility(View.GONE);
        } else {
            tvSecondAddTraveller.setVisibility(View.GONE);
            tvAddTraveller.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter over the presenter's selected list on each call, so after a removal in
     * showDeleteDialog the rebuilt list and the add buttons reflect it.
     */
    private void fillFrequentTraveller() {
        examineSelectedPassengerList();
        PowerAdapter<Passenger> travellerAdapter = new PowerAdapter<Passenger>(this, com.velralio.android.specialhouse.customer.R.layout.frequent_traveller_item,
                getPresenter().getSelectedPassengerList()) {
            @Override
            protected void convert(BaseViewHolder holder, Passenger item) {
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_traveller_name, item.cName);
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_identity_card_num, item.idCardType + ":" + item.idCardNum);
                holder.setOnClickListener(com.velralio.android.specialhouse.customer.R.id.fl_icon_detail_calander, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // holder.getPosition() is read at click time, so the row removed is the
                        // one tapped, even after earlier rows were deleted.
                        showDeleteDialog(getPresenter().getSelectedPassengerList(), holder.getPosition());
                    }
                });
            }
        };
        llvFrequentTraveller.setAdapter(travellerAdapter);
    }

    @Override
    public void renderDiscountPriceinfo(double mTotalDiscountMoney) {
        // Shown only for a positive discount; the double is concatenated as is, so 30 shows as
        // "¥30.0".
        if (mTotalDiscountMoney > 0) {
            rlDiscountMoneyInfo.setVisibility(View.VISIBLE);
            rlDiscountMoneyNum.setText("¥" + mTotalDiscountMoney);
        } else {
            rlDiscountMoneyInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderCreateOrderError(String errorMsg, boolean showOrderBtn) {
        // Without the order button a single OK closes the dialog; with it, a second button opens
        // the order list through gotoOrderList.
        if (!showOrderBtn) {
            ConfirmDialog errorDialog = new ConfirmDialog.Builder(this).setMessage(errorMsg).
                    setPositiveButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_sure), null).create();
            errorDialog.show();
        } else {
            ConfirmDialog errorDialog = new ConfirmDialog.Builder(this).setMessage(errorMsg).
                    setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderList();
                        }
                    }).setNegativeButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_sure), null).create();
            errorDialog.show();
        }
    }

    @Override
    public void renderCreateInterimOrder() {
        String title = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_create_success);
        SpannableString ssTitle = new SpannableString(title);
        ssTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String msg = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_create_interim);
        SpannableString ssMsg = new SpannableString(msg);
        ssMsg.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.theme_text_light)), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ConfirmDialog interimOrderDialog = new ConfirmDialog.Builder(this)
                .setTitle(ssTitle)
                .setMessage(ssMsg)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_back_home), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.TabHomeActivity"));
                        startActivity(intent);
                        finish();
                    }
                })
                .create();
        interimOrderDialog.show();
    }

    @Override
    public void renderFullHouse(String errorMsg) {
        // Falls back to a default full-house message when the error text is empty.
        String msg = TextUtils.isEmpty(errorMsg) ? "预订满房，请重新选择入住日期" : errorMsg;
        String title = "提示";
        SpannableString ssTitle = new SpannableString(title);
        ssTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ssMsg = new SpannableString(msg);
        ssMsg.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.theme_text_light)), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ConfirmDialog fullHoustDialog = new ConfirmDialog.Builder(this)
                .setTitle(ssTitle)
                .setMessage(ssMsg)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting mIntent before finish means finish's setResult returns refresh=1
                        // to the caller.
                        mIntent = new Intent();
                        mIntent.putExtra("refresh", 1);
                        finish();
                    }
                })
                .create();
        fullHoustDialog.show();
    }

    private void gotoOrderList() {
        // Opens the order list by explicit component name with select_index 1.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(IntentAction. PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity"));
        intent.putExtra("select_index", 1);
        startActivity(intent);
    }

    /**
     * Removes the passenger at the position captured when the row was tapped, then rebuilds the
     * list so rows and add buttons match the shortened list.
     */
    private void  showDeleteDialog(final List<Passenger> selectedPassengerList, final int position){
        ConfirmDialog deleteDialog = new ConfirmDialog.Builder(this).setMessage("是否删除该入住人")
                .setPositiveButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedPassengerList.remove(position);
                        fillFrequentTraveller();
                    }
                }).setNegativeButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_cancel),null).create();
        deleteDialog.show();
    }
    @OnClick(2131427752)
    public void onClickFacilityDetail() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "facilitydetail");
        Intent intent = new Intent(this, AggregateDetailActivity.class);
        intent.putExtra("ProductCheckinNotes", getPresenter().getProductCheckinNotes());
        startActivity(intent);
    }

    @OnClick(2131427756)
    public void onSelectProductNum() {
        // The picker lists "1" through the remaining count. With max 3 it offers "1","2","3" with
        // current-1 preselected, and choosing index 2 stores and shows 3. With 1 or fewer left
        // nothing opens.
        int max = getPresenter().getLeftHouse();
        if (max > 1) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < max; i++) {
                list.add("" + (i + 1));
            }
            PopupWindowUtils.popupSelectProductNumList(this, list, getPresenter().getCurrProductNum() - 1, new IValueSelectorListener() {
                @Override
                public void onValueSelected(int id, Object... values) {
                    getPresenter().setCurrProductNum(id + 1);
                    renderProductNum("" + (id + 1));
                }
            });
        }
    }

    /**
     * 添加常用租客
     */
    @OnClick({2131427489, 2131427735})
    public void onClickAddFreqquentTraveller() {
        addFreqquentTraveller();
    }

    private void addFreqquentTraveller() {

        EventReportTools.sendPageSpotEvent(PAGE_NAME, "addperson");
        // With no saved and no selected passengers the editor opens directly in add mode (status
        // 0). Otherwise the list screen opens with the current selection and the minimum traveller
        // count.
        if (YouFangUtils.isEmpty(getPresenter().getPassengerList()) &&
                YouFangUtils.isEmpty(getPresenter().getSelectedPassengerList())) {
            Intent intent = new Intent(FillOrderActivity.this, FrequentTravellerEditActivity.class);
            intent.putExtra("status", 0);
            startActivityForResult(intent, REQUEST_CODE_FREQUENT_TRAVELLER_ADD);
        } else {
            Intent intent = new Intent(FillOrderActivity.this, FrequentTravellerListActivity.class);
            intent.putExtra("status", 0);
            intent.putExtra("selectedPassengerList", getPresenter().getSelectedPassengerList());
            intent.putExtra("MinTraveller", getPresenter().getMinTraveller());
            startActivityForResult(intent, REQUEST_CODE_FREQUENT_TRAVELLER);
        }

    }


    @OnClick(2131427477)
    public void onClickCancelRule() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "rules");
        BookingCancelRule rule = getPresenter().getBookingCancelRule();
        // Opens only when the rule has entries; the cast requires the list's runtime type to be
        // Serializable for putExtra.
        if(rule != null && YouFangUtils.isNotEmpty(rule.CancelRulesForOrder)){
            Intent intent = new Intent(this, CancleRulesActivity.class);
            intent.putExtra("cancle_rules", (Serializable) rule.CancelRulesForOrder);
            startActivity(intent);
        }
        
    }

    @OnClick({2131427730, 2131427417})
    public void onClickPriceDetail() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "costdetail");
        gotoPriceDetailPage();
    }

    @OnClick(2131427731)
    public void onGoToPay() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "pay", true);
        // All inputs are trimmed before submission; the area code is taken from the engine's label
        // text.
        String contactName = cetContactName.getText().toString().trim();
        String contactPhone = cetContactPhone.getText().toString().trim();
        String phoneAreaCode = phoneAreaCodeTextView.getText().toString().trim();
        String checkInName = cetCheckinName.getText().toString().trim();
        String checkInIdcard = cetCheckinIdcard.getText().toString().trim();
        // If the ID field still holds exactly the masked value stored in the tags, the real number
        // replaces it, so a number prefilled by renderContactInfo is submitted unmasked.
        if (!TextUtils.isEmpty(checkInIdcard) &&
                cetCheckinIdcard.getTag(R.id.cet_check_in_name) != null &&
                cetCheckinIdcard.getTag(R.id.cet_check_in_idcard) != null) {
            final String tempIdCard = (String) cetCheckinIdcard.getTag(R.id.cet_check_in_name);
            final String oldIdCard = (String) cetCheckinIdcard.getTag(R.id.cet_check_in_idcard);
            if (TextUtils.equals(checkInIdcard, tempIdCard)) {
                checkInIdcard = oldIdCard;
            }
        }
        getPresenter().createOrder(contactName, contactPhone, checkInName, checkInIdcard, phoneAreaCode);
    }

    @OnClick(2131427410)
    public void onBack() {
        showDialog();
    }

    @Override
    public void finish() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        setResult(RESULT_OK, mIntent);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key never finishes directly; it goes through the same confirmation dialog as
        // the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void showDialog() {
        // Acts as a toggle: a second back press while the dialog is showing dismisses it. The "确定"
        // button finishes the screen, and "继续填写" just closes the dialog.
        if (mPopDialog != null && mPopDialog.isShowing()) {
            mPopDialog.dismiss();
        } else {
            if (mPopDialog == null) {
                mPopDialog = new ConfirmDialog.Builder(this).setMessage(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_back_tips)).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("继续填写", null).create();
            }
            mPopDialog.show();
        }
    }

    private void gotoPriceDetailPage() {
        PriceDetailsResp data = getPresenter().getPriceDetailsResp();
        // Does nothing until the presenter has a price response.
        if (data != null) {
            int bookingNum = getPresenter().getCurrProductNum();

            PriceDetailInfo info = new PriceDetailInfo();
            info.DiscountDescription = data.DiscountDescription;
            info.DiscountRate = data.DiscountRate;
            info.OnlineDepositAmount = data.OnlineDepositAmount;
            info.OnlineDepositDescription = data.OnlineDepositDescription;
            info.OfflineDepositAmount = data.OfflineDepositAmount;
            info.OfflineDepositDescription = data.OfflineDepositDescription;
            // The online total is the per-booking amount times the booking count, rounded to 2
            // decimals: 299.5 × 3 gives 898.5.
            info.OnlinePayTotalHousePrice = MathUtils.roudingDouble(data.OnlinePayAmount * bookingNum,
                    2);
            info.OnlinePayDescription = data.OnlinePayDescription;
            info.DetailDescription = data.DetailDescription;
            List<PriceDetailItem> list = data.PriceDetail;
            if (list != null && list.size() > 0) {
                info.DayPriceList = new ArrayList<DayPriceItem>();
                // Each day row copies the date and the original price and carries the booking
                // count; the discount is parsed only when non-empty, and Double.valueOf throws on
                // non-numeric text.
                for (int i = 0; i < list.size(); i++) {
                    DayPriceItem item = new DayPriceItem();
                    item.Date = list.get(i).Date;
                    item.Price = list.get(i).OriginalPrice;
                    item.BookingNum = bookingNum;
                    if (!TextUtils.isEmpty(list.get(i).DiscountMoney)) {
                        item.DiscountMoney = Double.valueOf(list.get(i).DiscountMoney);
                    }

                    info.DayPriceList.add(item);
                }
            }
            Intent intent = new Intent(this, PriceDetailActivity.class);
            intent.putExtra("PriceDetails", info);
            // Launched through Router with a slide-up transition instead of a plain startActivity.
            Router.startActivitySlideUpIn(this, intent);
        }
    }

    private void gotoElongRulePage(int type) {
        // The type selects which rules content LodgerRulesActivity shows; the spans here pass 0 or
        // 1.
        Intent intent = new Intent(this, LodgerRulesActivity.class);
        intent.putExtra("WebType", type);
        startActivity(intent);
    }
}
