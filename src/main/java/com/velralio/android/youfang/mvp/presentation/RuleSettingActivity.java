/*
 * Lets the user edit a listing's booking rules and send them to the server: stay length, check-in
 * hours, how far ahead guests can book, and optional cancellation terms. onCreate binds views and
 * reads the launch intent's BookingNoticeInfo to prefill the form. Pickers write plain numbers
 * back into the text views, and save parses those numbers, turning hours into seconds (×3600). The
 * request is sent through BaseRespHandler; on success the saved values go back to the caller under
 * EXTRA_KEY_RULE_INFO.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.BookNoticeReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.BookingNoticeInfo;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.customview.WheelView;
import com.velralio.android.youfang.mvp.presentation.customview.backgroundblurpopupwindow.BackgroundBlurPopupWindow;

import java.util.ArrayList;
import java.util.Collections;

/**
 * No presenter is used: the activity reads its views and runs the save request itself, so the base
 * class gets null from createPresenter.
 */
public class RuleSettingActivity extends BaseMvpActivity {
    /**
     * 免责取消，有偿取消，不可取消等页面对应的时分选择范围
     */
    private ArrayList<String> mTimeData;
    /**
     * 免责取消天数
     */
    private ArrayList<String> mFreeCancelDayData;
    /**
     * 免责取消时刻
     */
    private ArrayList<String> mFreeCancelTimeData;
    /**
     * 当前页面跳转参数key
     */
    public static final String EXTRA_KEY_RULE_INFO = "extra_key_rule_info";
    @BindView(R.id.switch_is_allowed_cancel)
    SwitchCompat switchAllowedCancel;
    @BindView(R.id.et_min_day)
    EditText etMinDay;
    @BindView(R.id.et_max_day)
    EditText etMaxDay;
    @BindView(R.id.et_advance_days)
    EditText etAdvanceDay;
    @BindView(R.id.tv_booked_begin_time)
    TextView tvBookedBeginTime;
    @BindView(R.id.tv_booked_end_time)
    TextView tvBookedEndTime;
    @BindView(R.id.tv_cancel_time_free_day)
    TextView tvCancelFreeDay;
    @BindView(R.id.tv_cancel_time_free_time)
    TextView tvCancelFreeTime;
    @BindView(R.id.tv_charge_percent)
    TextView tvChargePercent;
    @BindView(R.id.tv_cancel_time_charge_time)
    TextView tvCancelChargeTime;
    @BindView(R.id.tv_not_allowed_cancel_time)
    TextView tvNoCancelTime;
    /**
     * 该房源对应的预订信息
     */
    private BookingNoticeInfo mBookNoticeInfo;
    /**
     * 天数、时刻、扣费比例的数组
     */
    private String[] dayList, timeList, chargePercentList;

    /**
     * 当前弹框选中项,单选列表
     */
    private int mCurrSelectedPosition;
    public static final String TAG = RuleSettingActivity.class.getSimpleName();
    /**
     * 1个小时 = 3600 s
     */
    private static final int SECOND = 3600;
    @BindView(R.id.layout_cancel_rules)
    LinearLayout llCancelRules;
    @BindView(R.id.fl_save)
    FrameLayout flSave;

    /**
     * Taken from the account singleton in onCreate and sent as PublisherUid.
     */
    private Long mPublishUid;
    /**
     * 取消方式，是否可以取消
     */
    private Byte mCancelType;
    /**
     * 允许取消
     */
    private static final byte YES_CANCEL = 1;
    /**
     * 不允许取消
     */
    private static final byte NO_CANCEL = 0;


    //是否可取消
    @BindView(R.id.ctv_is_can_cancel)
    CheckedTextView ctvCancelState;
    /**
     * 页面名称
     */
    private static final String PAGE_NAME = "youfangBookNoticePage";


    /**
     * The header arrow and the system back key both go through back(), so each exit is reported
     * before finishing.
     */
    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Also used after a successful save, so a save also reports a "back" spot event.
     */
    private void back() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must come before findViewsById and setCancelState,
        // which use bound views. The string arrays must load before any picker opens.
        // initBookNoticeInfo runs after findViewsById so the prefilled switch state wins over the
        // default "allowed" state.
        super.onCreate(savedInstanceState);
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_rule_setting);
        ButterKnife.bind(this);
        TextView tvHeaderTitle = (TextView) findViewById(com.velralio.android.specialhouse.landlord.R.id.common_head_title);
        tvHeaderTitle.setText(com.velralio.android.specialhouse.landlord.R.string.rule_setting_label_title);
        findViewsById();
        dayList = getResources().getStringArray(com.velralio.android.specialhouse.landlord.R.array.day_list);
        timeList = getResources().getStringArray(com.velralio.android.specialhouse.landlord.R.array.time_list);
        chargePercentList = getResources().getStringArray(com.velralio.android.specialhouse.landlord.R.array.charge_percent_list);
        mPublishUid = Account.getInstance().getLongUserId();
        //默认可取消
        setCancelState(true);
        // May be null, or may carry a null Id. In either case initBookNoticeInfo leaves the
        // default empty form.
        mBookNoticeInfo = (BookingNoticeInfo) getIntent().getSerializableExtra(EXTRA_KEY_RULE_INFO);
        initBookNoticeInfo(mBookNoticeInfo);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Index i gives the label for i days, for i = 0 to 7. The free-cancel day wheel returns
        // that index, so index 3 saves as 3 days.
        mFreeCancelDayData = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            mFreeCancelDayData.add("前" + i + "天");
        }
        mFreeCancelTimeData = new ArrayList<>();
        // Hours 0 to 24 inclusive, 25 entries. Wheel index 10 is shown and saved as hour 10, which
        // is 36000 seconds.
        for (int i = 0; i < 25; i++) {
            mFreeCancelTimeData.add(i + "点前");
        }
    }

    /**
     * 初始化控件状态及输入限制
     */
    private void findViewsById() {
        // The switch is checked before its listener is attached, so no callback fires here. That
        // is why setCancelState is called directly.
        switchAllowedCancel.setChecked(true);
        setCancelState(true);
        //是否允许取消
        switchAllowedCancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean checkState) {
                setCancelState(checkState);
            }
        });
        //设置编辑框输入数字区间
        InputFilterUtils.setNumberRegion(etMaxDay, 180, 1);
        InputFilterUtils.setNumberRegion(etMinDay, 180, 1);
        InputFilterUtils.setNumberRegion(etAdvanceDay, 180, 0);
    }

    /**
     * 设置是否允许取消
     *
     * @param checkState 是否允许取消
     */
    private void setCancelState(boolean checkState) {
        // Keeps the cancel flag, the checked text view and the visibility of the cancel-rule block
        // in step. Hiding the block also makes save skip the cancellation fields.
        mCancelType = checkState ? YES_CANCEL : NO_CANCEL;
        ctvCancelState.setChecked(checkState);
        ctvCancelState.setText(checkState ? "允许取消" : "不允许取消");
        llCancelRules.setVisibility(checkState ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据已有预订信息初始化页面数据
     *
     * @param bookNoticeInfo 已有预订信息
     */
    private void initBookNoticeInfo(BookingNoticeInfo bookNoticeInfo) {
        // An Id marks an existing rule set. Without it the defaults stay, and save still reads
        // HouseId from the object.
        if (bookNoticeInfo != null && bookNoticeInfo.Id != null) {
            etMinDay.setText("" + bookNoticeInfo.MinStayDays);
            etMaxDay.setText("" + bookNoticeInfo.MaxStayDays);
            // Stored times are seconds from midnight and are shown as whole hours. Integer
            // division drops any leftover minutes, so 52200 shows "14".
            tvBookedBeginTime.setText("" + bookNoticeInfo.CheckInTimeStart / SECOND);
            tvBookedEndTime.setText("" + bookNoticeInfo.CheckInTimeEnd / SECOND);
            etAdvanceDay.setText("" + bookNoticeInfo.AdvanceBookingDays);
            // A null CancelType, or any value other than 1, counts as "not allowed." Calling
            // setChecked alone would not fire the listener if the switch were already unchecked,
            // so setCancelState is called explicitly as well.
            if (bookNoticeInfo.CancelType == null || bookNoticeInfo.CancelType != YES_CANCEL) {
                switchAllowedCancel.setChecked(false);
                setCancelState(false);
            } else {
                switchAllowedCancel.setChecked(true);
                setCancelState(true);
                tvCancelFreeDay.setText("" + bookNoticeInfo.AdvanceCancelDays);
                tvCancelFreeTime.setText("" + bookNoticeInfo.AdvanceCancelDaysTime / SECOND);
                // Both the paid-cancel hour and the no-cancel hour are filled from
                // CheckInDayCancelTimeEnd. On save, only tvNoCancelTime is read back into that
                // field.
                tvCancelChargeTime.setText("" + bookNoticeInfo.CheckInDayCancelTimeEnd / SECOND);
                tvNoCancelTime.setText("" + bookNoticeInfo.CheckInDayCancelTimeEnd / SECOND);
                tvChargePercent.setText("" + bookNoticeInfo.CancelCharge);
            }
        }
    }

    @OnClick(R.id.ll_service_time)
    public void onClickServiceTime() {
        // ensure() must come before the call because mTimeData is passed as an argument and would
        // otherwise still be null.
        ensure();
        showDoubleListDialog("可接待时间", mTimeData,
                mTimeData, getServiceStartTime(), getServiceEndTime(), tvBookedBeginTime, tvBookedEndTime);
    }

    @OnClick(R.id.ll_free_cancel)
    public void onClickFreeCancel() {
        // Needs no ensure(): both day and hour lists come from initData, which ran in onCreate.
        showDoubleListDialog("免责取消", mFreeCancelDayData,
                mFreeCancelTimeData, getFreeCancelDays(), getFreeCancelTime(), tvCancelFreeDay, tvCancelFreeTime);
    }

    @OnClick(R.id.ll_charge_cancel_time)
    public void onClickCancelTime() {
        ensure();
        showSingleListDialog("有偿取消", getChargeCancelTime(), mTimeData, tvCancelChargeTime);
    }

    @OnClick(R.id.ll_charge_cancel_money)
    public void onClickCancelMoney() {
        // The list is a fresh copy of chargePercentList. The click handler indexes that same
        // array, so positions line up.
        showSingleListDialog("有偿取消", getChargeCancelPercentPosition(), getChargePercentData(),
                tvChargePercent);
    }

    @OnClick(R.id.ll_cannot_cancel)
    public void onClickCannotCancel() {
        ensure();
        showSingleListDialog("不可取消", getCannotCancelTime(), mTimeData, tvNoCancelTime);
    }

    @OnClick(R.id.fl_save)
    public void onClickSave() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "save");
        saveBookNoticeInfo();
    }


    /**
     * 确保时分列表数据存在
     */
    private void ensure() {
        if (mTimeData == null) {
            mTimeData = getTimeData();
        }
    }

    /**
     * 保存修改的预订说明
     */
    private void saveBookNoticeInfo() {
        // Every field is read as text. The edit texts are limited by their number filters, and the
        // pickers only write digits, so parseInt is applied only after the empty checks.
        String minStayDays = etMinDay.getText().toString();
        String maxStayDays = etMaxDay.getText().toString();
        String checkInTimeStart = tvBookedBeginTime.getText().toString();
        String checkInTimeEnd = tvBookedEndTime.getText().toString();
        String advanceBookingDays = etAdvanceDay.getText().toString();
        // Any empty field stops the save with a toast before a request is built. Cancellation
        // fields are checked separately, and only when cancelling is allowed.
        if (StringUtils.isEmpty(minStayDays)
                || StringUtils.isEmpty(maxStayDays)
                || StringUtils.isEmpty(checkInTimeStart)
                || StringUtils.isEmpty(checkInTimeEnd)
                || StringUtils.isEmpty(advanceBookingDays)) {
            Toast.makeText(this, getString(com.velralio.android.specialhouse.landlord.R.string.book_rule_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        final BookNoticeReq mBookNoticeReq = new BookNoticeReq();
        mBookNoticeReq.HouseId = mBookNoticeInfo.HouseId;
        mBookNoticeReq.PublisherUid = mPublishUid;
        mBookNoticeReq.MinStayDays = Integer.parseInt(minStayDays);
        mBookNoticeReq.MaxStayDays = Integer.parseInt(maxStayDays);
        // Hours entered by the user become seconds for the server. For example, check-in from "14"
        // to "22" becomes 50400 and 79200.
        mBookNoticeReq.CheckInTimeStart = Integer.parseInt(checkInTimeStart) * SECOND;
        mBookNoticeReq.CheckInTimeEnd = Integer.parseInt(checkInTimeEnd) * SECOND;
        mBookNoticeReq.AdvanceBookingDays = Integer.parseInt(advanceBookingDays);
        mBookNoticeReq.CancelType = mCancelType;
        // Unboxes the Byte; the value is set in onCreate, so it is never null here. When
        // cancelling is not allowed, the four cancellation fields keep whatever default
        // BookNoticeReq gives them.
        if (mCancelType == YES_CANCEL) {
            String advanceCancelDays = tvCancelFreeDay.getText().toString();
            String advanceCancelTime = tvCancelFreeTime.getText().toString();
            String cancelCharge = tvChargePercent.getText().toString();
            String checkInDayCancelTimeEnd = tvNoCancelTime.getText().toString();

            if (StringUtils.isEmpty(advanceCancelDays)
                    || StringUtils.isEmpty(advanceCancelTime)
                    || StringUtils.isEmpty(cancelCharge)
                    || StringUtils.isEmpty(checkInDayCancelTimeEnd)) {
                Toast.makeText(this, getString(com.velralio.android.specialhouse.landlord.R.string.cancel_rule_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            mBookNoticeReq.AdvanceCancelDays = Integer.parseInt(advanceCancelDays);
            // The free-cancel day count is sent as is. The free-cancel hour and no-cancel hour go
            // in as seconds, so hour 18 becomes 64800. The charge is the bare percent number, such
            // as 30.
            mBookNoticeReq.AdvanceCancelDaysTime = Integer.parseInt(advanceCancelTime) * SECOND;
            mBookNoticeReq.CancelCharge = Integer.parseInt(cancelCharge);
            mBookNoticeReq.CheckInDayCancelTimeEnd = Integer.parseInt(checkInDayCancelTimeEnd) * SECOND;
        }
            // Success is ignored if the activity is already finishing, so no result is set on a
            // closing screen. Errors go to the base class's handleError.
            new BaseRespHandler<>(mBookNoticeReq).execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    if (!isFinishing()) {
                        onSaveSucceed(mBookNoticeReq);
                    }
                }

                @Override
                public void onError(Exception e) {
                    handleError(e);
                }
            });


    }


    /**
     * 保存预订说明成功后返回结果
     */
    private void onSaveSucceed(BookNoticeReq mBookNoticeReq) {
        // Only the fields listed below are copied; Id and HouseId stay unset on the returned
        // object. The cancellation fields are filled only when CancelType equals YES_CANCEL,
        // matching what the request carried.
        Intent data = new Intent();
        BookingNoticeInfo bookingNoticeInfo = new BookingNoticeInfo();
        bookingNoticeInfo.MinStayDays = mBookNoticeReq.MinStayDays;
        bookingNoticeInfo.MaxStayDays = mBookNoticeReq.MaxStayDays;
        bookingNoticeInfo.CheckInTimeStart = mBookNoticeReq.CheckInTimeStart;
        bookingNoticeInfo.CheckInTimeEnd = mBookNoticeReq.CheckInTimeEnd;
        bookingNoticeInfo.AdvanceBookingDays = mBookNoticeReq.AdvanceBookingDays;
        bookingNoticeInfo.CancelType = mBookNoticeReq.CancelType;
        if (bookingNoticeInfo.CancelType == YES_CANCEL) {
            bookingNoticeInfo.AdvanceCancelDays = mBookNoticeReq.AdvanceCancelDays;
            bookingNoticeInfo.AdvanceCancelDaysTime = mBookNoticeReq.AdvanceCancelDaysTime;
            bookingNoticeInfo.CancelCharge = mBookNoticeReq.CancelCharge;
            bookingNoticeInfo.CheckInDayCancelTimeEnd = mBookNoticeReq.CheckInDayCancelTimeEnd;
        }
        data.putExtra(EXTRA_KEY_RULE_INFO, bookingNoticeInfo);
        // Sets RESULT_OK before finishing, so the caller sees the new rules as soon as this
        // activity closes.
        setResult(RESULT_OK, data);
        back();
    }


    /**
     * 创建单列表PopupWindow，如：有偿取消，不可取消
     *
     * @param label                用于展示弹框标识
     * @param currSelectedPosition 当前项的选中位置
     * @param data                 列表数据
     * @param textView             用于显示选中结果的控件
     */
    private void showSingleListDialog(String label, int currSelectedPosition,
                                      final ArrayList<String> data,
                                      final TextView textView) {
        // Hides the keyboard first so an edit text's soft input does not sit over the popup.
        hideInputMethod();
        mCurrSelectedPosition = currSelectedPosition;
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(com.velralio.android.specialhouse.landlord.R.layout.popup_single_list, null);
        TextView tv = (TextView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_label);
        tv.setText(label);
        final PopupWindow popupWindow = new BackgroundBlurPopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                this,
                false);
        // Any touch on the popup's root view dismisses it. Returning false lets the touch carry on
        // to child views.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        ListView lv = (ListView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.lv);
        PowerAdapter<String> mTypeAdapter = new PowerAdapter<String>(this, com.velralio.android.specialhouse.landlord.R.layout.item_popup_single_list, data) {
            @Override
            protected void convert(final BaseViewHolder holder, String item) {
                // convert runs for every bound row, so after notifyDataSetChanged only the row at
                // mCurrSelectedPosition shows as checked.
                holder.setChecked(com.velralio.android.specialhouse.landlord.R.id.ctv_item, mCurrSelectedPosition == holder.getPosition());
                holder.setText(com.velralio.android.specialhouse.landlord.R.id.ctv_item, item);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrSelectedPosition = holder.getPosition();
                        notifyDataSetChanged();
                        // The charge percent view gets the entry text with its suffix removed. An
                        // entry "30%的底价房费" becomes "30", which getChargeCancelPercentPosition maps
                        // back to row 1. Every other target gets the row index as text: for
                        // mTimeData, row 8 is saved as 8 × 3600 = 28800 seconds.
                        if (textView.getId() == com.velralio.android.specialhouse.landlord.R.id.tv_charge_percent) {
                            String chargePercent = chargePercentList[holder.getPosition()].replace("%的底价房费", "");
                            textView.setText(chargePercent);
                        } else {
                            textView.setText(String.valueOf(holder.getPosition()));
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        };
        lv.setAdapter(mTypeAdapter);
        // Scrolls the list so the current choice is in view when the popup opens.
        lv.setSelection(currSelectedPosition);
        popupWindow.setAnimationStyle(com.velralio.android.specialhouse.landlord.R.style.popoutwindow_animation);
        popupWindow.setFocusable(true);
        // A translucent dark background lies behind the full-screen content. Together with
        // setFocusable(true), the popup takes focus away from the activity while it is shown.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x22000000));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 创建双滚轮PopupWindow，如：可接待时间，免责取消
     *
     * @param label             用于展示弹框标识
     * @param dataLeft          数据源左
     * @param dataRight         数据源右
     * @param currSelectedLeft  当前选中左
     * @param currSelectedRight 当前选中右
     * @param tvLeft            左边显示控件
     * @param tvRight           右边显示控件
     */
    private void showDoubleListDialog(String label, ArrayList<String> dataLeft,
                                      ArrayList<String> dataRight,
                                      int currSelectedLeft,
                                      int currSelectedRight, final TextView tvLeft, final TextView tvRight) {
        // Unlike the single list, nothing is written on a tap. Values change only when confirm is
        // pressed, and cancel or a background touch leave both views as they were.
        hideInputMethod();
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(com.velralio.android.specialhouse.landlord.R.layout.popup_double_list, null);
        TextView tv = (TextView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_label);
        tv.setText(label);
        final PopupWindow popupWindow = new BackgroundBlurPopupWindow(v,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                this,
                false);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        final WheelView wvLeft = (WheelView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.wv_left);
        wvLeft.setItems(dataLeft);
        // The starting positions come from the current view text, or from the getter defaults when
        // the text is empty, such as 0 and 24 for service time.
        wvLeft.setSelection(currSelectedLeft);
        final WheelView wvRight = (WheelView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.wv_right);
        wvRight.setItems(dataRight);
        wvRight.setSelection(currSelectedRight);
        TextView tvCancel = (TextView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView tvConfirm = (TextView) v.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Both wheel indexes, not the labels, are written to the views. For free cancel,
                // left index 1 and right index 10 show as "1" and "10", and save turns these into
                // 1 day and 36000 seconds.
                int leftSelected = wvLeft.getSelectedIndex();
                tvLeft.setText(String.valueOf(leftSelected));
                int rightSelected = wvRight.getSelectedIndex();
                tvRight.setText(String.valueOf(rightSelected));
            }
        });
        popupWindow.setAnimationStyle(com.velralio.android.specialhouse.landlord.R.style.popoutwindow_animation);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x22000000));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 隐藏键盘
     */
    private void hideInputMethod() {
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so whichever field holds focus loses its keyboard.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Returns a new list on each call, so the adapter never shares storage with the resource
     * array.
     */
    public ArrayList<String> getChargePercentData() {

        ArrayList<String> mData = new ArrayList<>();
        Collections.addAll(mData, chargePercentList);
        return mData;

    }

    public ArrayList<String> getDaysData() {

        ArrayList<String> mData = new ArrayList<>();
        Collections.addAll(mData, dayList);
        return mData;

    }

    public ArrayList<String> getTimeData() {
        ArrayList<String> mData = new ArrayList<>();
        Collections.addAll(mData, timeList);
        return mData;

    }

    /**
     * Returns the hour shown in the view, or 0 when the text is empty or not a number. This value
     * becomes the left wheel's starting index.
     */
    public int getServiceStartTime() {
        int i = 0;
        try {
            String beginTime = tvBookedBeginTime.getText().toString();
            i = Integer.parseInt(beginTime);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Falls back to 24 when the end view is empty, so a new form opens the right wheel at index
     * 24.
     */
    public int getServiceEndTime() {
        int i = 24;
        try {
            String endTime = tvBookedEndTime.getText().toString();
            i = Integer.parseInt(endTime);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Defaults to 1 day when the view has no number. This is the starting index of the day wheel.
     */
    public int getFreeCancelDays() {
        int i = 1;
        try {
            String freeCancelDay = tvCancelFreeDay.getText().toString();
            i = Integer.parseInt(freeCancelDay);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Defaults to hour 10 when the view is empty or not a number.
     */
    public int getFreeCancelTime() {
        int i = 10;
        try {
            String freeCancelTime = tvCancelFreeTime.getText().toString();
            i = Integer.parseInt(freeCancelTime);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Defaults to row 8 for the paid-cancel hour list when nothing valid is shown.
     */
    public int getChargeCancelTime() {

        int i = 8;
        try {
            String chargeCancelTime = tvCancelChargeTime.getText().toString();
            i = Integer.parseInt(chargeCancelTime);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Adds "%" to the shown number and matches it against five fixed values. For example, "70"
     * becomes "70%" and gives row 3. Empty or unknown text becomes row 2, the same row as 50%.
     */
    public int getChargeCancelPercentPosition() {

        int i = 2;
        String percent = tvChargePercent.getText().toString() + "%";
        if ("20%".equals(percent)) {
            i = 0;
        } else if ("30%".equals(percent)) {
            i = 1;
        } else if ("50%".equals(percent)) {
            i = 2;
        } else if ("70%".equals(percent)) {
            i = 3;
        } else if ("100%".equals(percent)) {
            i = 4;
        }
        return i;
    }

    /**
     * Defaults to row 8 for the no-cancel hour list when the view holds no number.
     */
    public int getCannotCancelTime() {
        int i = 8;
        try {
            String noCancelTime = tvNoCancelTime.getText().toString();
            i = Integer.parseInt(noCancelTime);
        } catch (Exception e) {
        }
        return i;
    }

}
