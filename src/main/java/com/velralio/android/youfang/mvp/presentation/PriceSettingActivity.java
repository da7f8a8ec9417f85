/*
 * Edits a house's daily price, an optional weekend price with its weekend days, and a list of
 * stay-length discounts, then saves them in one request. onCreate reads a WeekPrice from the
 * intent, or starts a blank one, and fillPrice copies it into the fields and adds one
 * EditDiscountView row per rebate. The switch, the weekend-day dialog and the discount rows all
 * edit the shared mWeekPrice, mWeekendTime and the children of mDiscountListView. On save,
 * publishHouse validates the fields, collects the finished rows, checks them with checkDiscounts
 * and sends a GetPriceRequest. On success it returns the updated WeekPrice to the caller.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.mvp.data.entity.housemanage.GetPriceRequest;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceRebate;
import com.velralio.android.youfang.mvp.data.entity.housepublish.WeekPrice;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.KeyInputDetectActivity;
import com.velralio.android.youfang.mvp.ui.ChooseWeekendDayDialog;
import com.velralio.android.youfang.mvp.ui.EditDiscountView;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 价格设置
 */
@SuppressLint("NewApi")
public class PriceSettingActivity extends KeyInputDetectActivity implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "PriceSettingActivity";
    public final static String EXTRA_KEY_PRICE_INFO = "extra_key_price_info";
    /**
     * Read from the intent in onCreate and sent as HouseId in the save request.
     */
    public long houseId;
    public byte houseStatus;
    private EditText mNormalEdit;
    private EditText mWeekendPriceEdit;
    private TextView mTvWeekendPrice;
    private TextView mWeekendDayTv;
    private LinearLayout mDiscountListView;
    private LinearLayout mWeekendDiscountLayout;
    private SwitchCompat mWeekendDiscountOnOff;
    private TextView mTvDailyPriceUnit;
    private TextView mTvWeekendPriceUnit;
    private WeekPrice mWeekPrice;
    private String mWeekendTime;
    private ArrayList<PriceRebate> mDiscounts = new ArrayList<PriceRebate>();
    /**
     * True when no WeekPrice came in the intent; publishHouse then uses the insert API instead of
     * the update API.
     */
    private boolean insertOrUpdate = true;
    private ConfirmDialog mDeleteDialog;
    /**
     * Both the dialog position and the stored WeekendTime map through this array. Dialog item i
     * and weekendday resource entry i must line up with entry i here.
     */
    private static final String[] weekends = {"6,7","5,6"};
    /**
     * Set only when one of the two price fields gains focus; onKeyboardHide uses it to decide
     * which field to tidy up.
     */
    private View currentFocusView;
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread after
     * the current event.
     */
    Handler handler = new Handler();

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED, so nothing is saved
        // from here.
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * By now publishHouse has written the daily price, weekend fields and PriceRebates into
     * mWeekPrice, so the whole object goes back to the caller.
     */
    private void onSavePriceSuccess() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_PRICE_INFO, mWeekPrice);
        // The caller reads the updated WeekPrice under EXTRA_KEY_PRICE_INFO.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; publishHouse makes the network call directly.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_price_setting);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.setting_price);
        mNormalEdit = (EditText) findViewById(R.id.normal_price_edit);
        // Must run after mNormalEdit is found, because it sets that field's hint.
        initDailyPriceHint();
        mWeekendPriceEdit = (EditText) findViewById(R.id.specail_price_edit);
        mTvWeekendPrice = (TextView) findViewById(R.id.tv_price_weekend);
        mWeekendDayTv = (TextView) findViewById(R.id.weekend_date_textview);
        mDiscountListView = (LinearLayout) findViewById(R.id.more_discont_list);
        mWeekendDiscountLayout = (LinearLayout) findViewById(R.id.layout_weeked_price);
        mWeekendDiscountOnOff = (SwitchCompat) findViewById(R.id.btn_switch);
        mWeekendDiscountOnOff.setOnCheckedChangeListener(this);
        InputFilterUtils.setNumberRegion(mNormalEdit, 20000, 0);
        InputFilterUtils.setNumberRegion(mWeekendPriceEdit, 20000, 0);
        mTvDailyPriceUnit = (TextView) findViewById(R.id.tv_daily_price_unit);
        mTvWeekendPriceUnit = (TextView) findViewById(R.id.tv_weekend_price_unit);
        // Both extras fall back to 0 when absent.
        houseStatus = getIntent().getByteExtra("extra_key_house_status", (byte) 0);
        houseId = getIntent().getLongExtra("extra_key_house_id", 0);
        mWeekPrice = (WeekPrice) getIntent().getSerializableExtra(EXTRA_KEY_PRICE_INFO);
        // A missing WeekPrice means nothing is priced yet, so this screen inserts; an existing one
        // is updated.
        if (mWeekPrice == null) {
            insertOrUpdate = true;
            mWeekPrice = new WeekPrice();
        } else {
            insertOrUpdate = false;
        }
        // Default weekend days, so turning the switch on without opening the dialog still sends a
        // WeekendTime.
        mWeekendTime = weekends[0];
		// ExistWeekendPrice is treated as 1 for a weekend price being on and 2 for off; an unset 0
		// is turned into off.
		if(mWeekPrice.ExistWeekendPrice == 0) {
			mWeekPrice.ExistWeekendPrice = 2;
		}
        // Runs after the switch listener is attached, so checking the switch here also runs
        // onCheckedChanged and shows the weekend layout.
        fillPrice(mWeekPrice);
    }


    @OnFocusChange(R.id.normal_price_edit)
    public void onNormalFocusChanged(View v, boolean hasFocus) {
        // On focus: hide the unit label beside a filled field; on losing focus: show it again, or
        // restore the hint if the field is empty.
        if (hasFocus) {
            currentFocusView = v;
            if (!TextUtils.isEmpty(mNormalEdit.getText().toString().trim())) {
                mTvDailyPriceUnit.setVisibility(View.GONE);
            }
            // Posted to the main-thread queue, so the hint is reset after the current focus event
            // is handled. setHint with a resource id gives the plain string, dropping the
            // smaller-size span from initDailyPriceHint.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mNormalEdit.setHint(R.string.price_setting_label_price_hint);
                }
            });
        } else {
            if (!TextUtils.isEmpty(mNormalEdit.getText().toString().trim())) {
                mTvDailyPriceUnit.setVisibility(View.VISIBLE);
                mNormalEdit.setHint(null);
            } else {
                mNormalEdit.setHint(R.string.price_setting_label_price_hint);
            }
        }
    }

    @OnFocusChange(R.id.specail_price_edit)
    public void onWeekendFocusChanged(View v, boolean hasFocus) {
        // Same focus handling as the daily field, applied to the weekend price field and its unit
        // label.
        if (hasFocus) {
            currentFocusView = v;
            if (!TextUtils.isEmpty(mWeekendPriceEdit.getText().toString().trim())) {
                mTvWeekendPriceUnit.setVisibility(View.GONE);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWeekendPriceEdit.setHint(R.string.price_setting_label_hint_please_input);
                }
            });
        } else {
            if (!TextUtils.isEmpty(mWeekendPriceEdit.getText().toString().trim())) {
                mTvWeekendPriceUnit.setVisibility(View.VISIBLE);
                mWeekendPriceEdit.setHint(null);
            } else {
                mWeekendPriceEdit.setHint(R.string.price_setting_label_hint_please_input);
            }
        }
    }

    private void initDailyPriceHint() {
        String hint = getString(R.string.price_setting_label_price_hint);
        SpannableString ss = new SpannableString(hint);//定义hint的值
        // Shrinks to 12sp the hint's characters from index 3 up to the one before the last. For a
        // 10-character hint, characters 3 to 8 are smaller.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 12)), 3, hint.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        mNormalEdit.setHint(ss);
    }

    @OnClick(R.id.btn_add_more_discount)
    public void onClickAddMoreDiscount() {
        // A null rebate adds an empty row.
        addDiscountView(null);
    }

    @OnClick(R.id.fl_save)
    public void onClickSave() {
        publishHouse();
    }

    @OnClick(R.id.weekend_date_textview)
    public void onClickDate() {
        // The chosen position indexes weekends, so the dialog must list its items in the same
        // order as that array.
        final ChooseWeekendDayDialog dialog = new ChooseWeekendDayDialog(this);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                mWeekendDayTv.setText(dialog.getData(arg2));
                mWeekendTime = weekends[arg2];
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteDiscount(final EditDiscountView discountView) {
        // The dialog is built once and reused; the positive button is replaced on each call so it
        // acts on the row just tapped.
        if (mDeleteDialog == null) {
            mDeleteDialog = new ConfirmDialog.Builder(this)
                    .setMessage(getString(R.string.discount_delete_tip))
                    .setNegativeButton("否", null).create();
        }
        mDeleteDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The last remaining row is cleared rather than removed, so the list always keeps
                // at least one row to type into.
                if (mDiscountListView.getChildCount() == 1) {
                    discountView.clearData();
                } else {
                    // Rows are removed by their stored index, so every remaining row is renumbered
                    // to match its new position for the next delete.
                    mDiscountListView.removeViewAt(discountView.getIndex());
                    for (int i = 0; i < mDiscountListView.getChildCount(); i++) {
                        EditDiscountView discountview = (EditDiscountView) mDiscountListView.getChildAt(i);
                        discountview.setIndex(i);
                    }
                }
                // After a delete, a lone unfinished first row may need its delete button hidden
                // again.
                updateFirstDiscountView();
            }
        });
        mDeleteDialog.show();
    }

    private void publishHouse() {
        String price = mNormalEdit.getText().toString();
        // Validation stops at the first failure with a toast. Empty and zero daily prices are
        // rejected before anything is written to mWeekPrice.
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(this, getString(R.string.set_price_tip), Toast.LENGTH_LONG).show();
            return;
        } else if (Integer.parseInt(price) == 0) {
            Toast.makeText(this, getString(R.string.set_price_no_zero_tip), Toast.LENGTH_LONG).show();
            return;
        }

        if (mWeekPrice != null) {
            mWeekPrice.DailyPrice = Double.parseDouble(price);
            // The weekend price is checked only when the switch is on; with it off, the weekend
            // price and days are cleared.
            if (mWeekPrice.ExistWeekendPrice == 1) {
                String weekendPrice = mWeekendPriceEdit.getText().toString();
                if (TextUtils.isEmpty(weekendPrice)) {
                    Toast.makeText(this, getString(R.string.set_weekendprice_tip), Toast.LENGTH_LONG).show();
                    return;
                } else if (Integer.parseInt(weekendPrice) == 0) {
                    Toast.makeText(this, getString(R.string.set_weekendprice_no_zero_tip), Toast.LENGTH_LONG).show();
                    return;
                }
                mWeekPrice.WeekendPrice = Double.parseDouble(weekendPrice);
                mWeekPrice.WeekendTime = mWeekendTime;
            } else {
                mWeekPrice.WeekendPrice = 0.0;
                mWeekPrice.WeekendTime = null;
            }
        }

        // The list is rebuilt from the rows on each save. Rows that are not finished are skipped
        // without a message; finished rows with a wrong discount stop the save.
        mDiscounts.clear();
        for (int i = 0; i < mDiscountListView.getChildCount(); i++) {
            EditDiscountView discountview = (EditDiscountView) mDiscountListView.getChildAt(i);
            if (discountview.isEditFinish()) {
                if (!discountview.isDiscountRight()) {
                    Toast.makeText(this, getString(R.string.discount_tip), Toast.LENGTH_LONG).show();
                    return;
                }
                PriceRebate item = discountview.getDiscountInfo();
                mDiscounts.add(item);
            }
        }

        // May sort mDiscounts and drop exact duplicates in place, so the sent list can be shorter
        // and ordered differently from the rows on screen.
        if (!checkDiscounts(mDiscounts)) {
            Toast.makeText(this, getString(R.string.discount_complete_tip), Toast.LENGTH_LONG).show();
            return;
        }
        if (mWeekPrice == null) {
            return;
        }
        showLoading();
        mWeekPrice.PriceRebates = mDiscounts;
        GetPriceRequest getPriceRequest = new GetPriceRequest();
        getPriceRequest.HouseId = houseId;
        getPriceRequest.OperateUid = Account.getInstance().getLongUserId();
        getPriceRequest.DailyPrice = mWeekPrice.DailyPrice;
        // The request carries weekend fields only when the flag is 1; otherwise it sends 2 and
        // leaves WeekendPrice and WeekendTime unset.
        if (1 == mWeekPrice.ExistWeekendPrice) {
            getPriceRequest.ExistWeekendPrice = (byte) 1;
            getPriceRequest.WeekendPrice = mWeekPrice.WeekendPrice;
            getPriceRequest.WeekendTime = mWeekPrice.WeekendTime;
        } else {
            getPriceRequest.ExistWeekendPrice = (byte) 2;
        }
        getPriceRequest.PriceRebates = mWeekPrice.PriceRebates;
        // The insert or update endpoint is chosen by whether a WeekPrice arrived in the intent.
        getPriceRequest.setHusky(insertOrUpdate ? HousePublishAPI.publishInsertPrice : HousePublishAPI.publishUpdatePrice);
        new BaseRespHandler<BaseResp>(getPriceRequest).execute(new BaseCallBack<BaseResp>() {

            @Override
            public void onSuccess(BaseResp response) {
                // The callback can arrive after the user has left; the isFinishing check keeps it
                // from touching the UI or setting a result on a closing activity.
                if (!isFinishing()) {
                    hideLoading();
                    onSavePriceSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                if (!isFinishing()) {
                    hideLoading();
                    handleError(e);
                }
            }
        });
    }

    /**
     * Returns false when the rebates break the rule that a longer stay must have a strictly lower
     * Discount value. For example, (3 days, 9) and (7 days, 8.5) pass, while (3 days, 9) and (7
     * days, 9.5) fail, as do (3 days, 9) and (3 days, 8). Lists of zero or one rebate always pass.
     */
    private boolean checkDiscounts(ArrayList<PriceRebate> mDiscounts) {
        int size = mDiscounts.size();
        if (size > 1) {
            //按天数顺序排序
            Collections.sort(mDiscounts, new Comparator<PriceRebate>() {
                @Override
                public int compare(PriceRebate lhs, PriceRebate rhs) {
                    // Sorts by DayNum in ascending order, so only neighbouring pairs need
                    // comparing.
                    return lhs.DayNum > rhs.DayNum ? 1 : -1;
                }
            });
            //排序后逐个比较相邻项：天数相同而折扣不同，或天数更多而折扣不更低，判定为错误；完全相同的去重
            PriceRebate lhs;
            PriceRebate rhs;
            for (int i = 0; i < size - 1; i++) {
                lhs = mDiscounts.get(i);
                // Each Discount is text and must be numeric, since Double.parseDouble throws
                // NumberFormatException otherwise.
                Double lDiscount = Double.parseDouble(lhs.Discount);
                int lDayNum = lhs.DayNum;
                rhs = mDiscounts.get(i + 1);
                Double rlDiscount = Double.parseDouble(rhs.Discount);
                int rDayNum = rhs.DayNum;
                if (((lDayNum == rDayNum) && (lDiscount.compareTo(rlDiscount) != 0)) || ((lDayNum < rDayNum) && (lDiscount.compareTo(rlDiscount) <= 0))) {
                    return false;
                } else if ((lDayNum == rDayNum) && (lDiscount.compareTo(rlDiscount) == 0)) {
                    // An exact duplicate such as two (3 days, 9) entries is dropped, and the same
                    // index is compared again with the next item.
                    mDiscounts.remove(i + 1);
                    // Keeps the loop bound and index in step with the shortened list.
                    size--;
                    i--;
                }
            }
        }
        return true;
    }

    private void fillPrice(WeekPrice weekPrice) {
        if (weekPrice != null) {
            // A zero daily price shows an empty field, so the hint appears instead of "0".
            if (0.0 == weekPrice.DailyPrice) {
                mNormalEdit.setText(null);
            } else {
                mNormalEdit.setText(String.valueOf(StringUtils.formatPrice(weekPrice.DailyPrice)));
            }
            // Puts the cursor after any filled-in text.
            mNormalEdit.setSelection(mNormalEdit.getText().length());
            if (weekPrice.ExistWeekendPrice == 1) {
                // Checking the switch fires onCheckedChanged, which shows the layout and keeps
                // ExistWeekendPrice at 1.
                mWeekendDiscountOnOff.setChecked(true);
                mWeekendDiscountLayout.setVisibility(View.VISIBLE);
                mWeekendPriceEdit.setText("" + StringUtils.formatPrice(weekPrice.WeekendPrice));
                mWeekendTime = weekPrice.WeekendTime;
                String[] list = getResources().getStringArray(R.array.weekendday);
                // Finds the label for the stored days by matching WeekendTime against weekends; if
                // nothing matches, the label keeps its layout text.
                for (int index = 0; index < weekends.length; index++) {
                    if (mWeekendTime.equals(weekends[index])){
                        mWeekendDayTv.setText(list[index]);
                        break;
                    }
                }
            }
            if (weekPrice.PriceRebates != null) {
                int count = weekPrice.PriceRebates.size();
                for (int i = 0; i < count; i++) {
                    addDiscountView(weekPrice.PriceRebates.get(i));
                }
            }
        }
        // Ensures at least one row exists, even when there are no saved rebates.
        if (mDiscountListView.getChildCount() < 1) {
            addDiscountView(null);
        }
    }

    private void addDiscountView(PriceRebate priceRebate) {
        // The new row's index is the current child count, which equals its position once it is
        // added.
        final EditDiscountView discountview = new EditDiscountView(mDiscountListView.getContext(), mDiscountListView.getChildCount());
        if (priceRebate != null) {
            discountview.setData(priceRebate);
        }
        discountview.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDiscount(discountview);
            }
        });
        mDiscountListView.addView(discountview);
        updateFirstDiscountView();
    }

    /**
     * Only a single first row that is not yet finished hides its delete button and gets a text
     * watcher; in any other case the button shows and the watcher is removed.
     */
    private void updateFirstDiscountView() {
        int totalDiscount = mDiscountListView.getChildCount();
        if (totalDiscount == 0) {
            return;
        }
        EditDiscountView v = (EditDiscountView) mDiscountListView.getChildAt(0);
        if ((totalDiscount == 1) && (!v.isEditFinish())) {
            v.setDeleteVisibility(false);
            v.addTextWatchListener();
        } else {
            v.setDeleteVisibility(true);
            v.deleteTextWatchListener();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps mWeekPrice.ExistWeekendPrice in step with the switch, since publishHouse reads the
        // flag rather than the switch.
        if (isChecked) {
            mTvWeekendPrice.setTextColor(getResources().getColor(R.color.theme_text_dark));
            mWeekendDiscountLayout.setVisibility(View.VISIBLE);
			if(mWeekPrice != null) {
				mWeekPrice.ExistWeekendPrice = 1;
			}
        } else {
            mTvWeekendPrice.setTextColor(getResources().getColor(R.color.theme_text_light));
            mWeekendDiscountLayout.setVisibility(View.GONE);
			if(mWeekPrice != null) {
				mWeekPrice.ExistWeekendPrice = 2;
			}
        }
    }

    @Override
    protected void onKeyboardShow(int keyboardHeight) {

    }

    @Override
    protected void onKeyboardHide() {
        // Does the same tidy-up as losing focus for whichever price field last gained it.
        // clearFocus then also fires that field's focus listener with hasFocus false.
        MsLog.d(TAG, "onKeyboardHide：currentFocusView:" + currentFocusView);
        if (currentFocusView == mNormalEdit) {
            if (!TextUtils.isEmpty(mNormalEdit.getText().toString().trim())) {
                mTvDailyPriceUnit.setVisibility(View.VISIBLE);
                mNormalEdit.setHint(null);
            } else {
                mNormalEdit.setHint(R.string.price_setting_label_price_hint);
            }
            mNormalEdit.clearFocus();
        } else if (currentFocusView == mWeekendPriceEdit) {
            if (!TextUtils.isEmpty(mWeekendPriceEdit.getText().toString().trim())) {
                mTvWeekendPriceUnit.setVisibility(View.VISIBLE);
                mWeekendPriceEdit.setHint(null);
            } else {
                mWeekendPriceEdit.setHint(R.string.price_setting_label_hint_please_input);
            }
            mWeekendPriceEdit.clearFocus();
        }
    }
}
