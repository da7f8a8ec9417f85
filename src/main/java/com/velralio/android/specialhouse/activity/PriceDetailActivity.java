/*
 * Reads a PriceDetailInfo from the extra and fills the price sheet: one row per night from
 * DayPriceList, then the online total, the deposit and four description texts. Without the extra
 * only the close button is wired, and the rest of the layout stays as inflated. Texts that arrive
 * empty are hidden through setText.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.DayPriceItem;
import com.velralio.android.specialhouse.entity.PriceDetailInfo;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * The price of the stay being booked, night by night, with what is paid online and the deposit
 * (extra "PriceDetails").
 */
public class PriceDetailActivity extends BaseMvpActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_price_detail);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PriceDetailInfo info = (PriceDetailInfo) getIntent().getSerializableExtra("PriceDetails");
        // Returns after the close button is wired, so the screen can still be dismissed without
        // data.
        if (info == null) {
            return;
        }
        LimitedListView nights = (LimitedListView) findViewById(R.id.llv_price_detail);
        nights.setAdapter(new PowerAdapter<DayPriceItem>(this, R.layout.price_detail_item, info.DayPriceList) {
            @Override
            protected void convert(BaseViewHolder holder, DayPriceItem item) {
                // An empty price counts as 0. A non-numeric one makes Double.parseDouble throw
                // NumberFormatException.
                double price = TextUtils.isEmpty(item.Price) ? 0 : Double.parseDouble(item.Price);
                holder.setText(R.id.tv_date, item.Date);
                holder.setText(R.id.tv_unit_price, "¥" + item.Price + " x " + item.BookingNum);
                // Subtotal is (price − discount) × rooms. For example, Price "300", DiscountMoney
                // 20 and BookingNum 2 give 600 − 40 = 560 before rounding, which money prints as
                // "560".
                holder.setText(R.id.tv_subtotal, "¥" + money(MathUtils.roudingDouble(price * item.BookingNum - item.DiscountMoney * item.BookingNum, 2)));
            }
        });
        ((TextView) findViewById(R.id.tv_pay_amount)).setText("¥" + money(info.OnlinePayTotalHousePrice));
        setText(R.id.tv_pay_description, info.OnlinePayDescription);
        // A deposit of 0 or less passes null, which hides the amount view.
        setText(R.id.tv_deposit_amount, info.OfflineDepositAmount > 0 ? "¥" + money(info.OfflineDepositAmount) : null);
        setText(R.id.tv_deposit_description, info.OfflineDepositDescription);
        setText(R.id.tv_discount_description, info.DiscountDescription);
        setText(R.id.tv_detail_description, info.DetailDescription);
    }

    /**
     * Empty text hides its view.
     */
    private void setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        // Hides the view for both null and "", so a missing description takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static String money(double value) {
        // Whole amounts print without decimals: 560.0 becomes "560", while 99.5 stays "99.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
