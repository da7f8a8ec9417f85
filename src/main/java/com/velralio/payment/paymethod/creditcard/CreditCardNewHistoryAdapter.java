/*
 * Shows a user's saved credit cards as list rows and sends row events back to the
 * CreditCardPayDefaultActivity held in cardImpl. getView creates or reuses a cached ViewHolder,
 * and bindData fills the bank name, the icon and the masked card number with the holder name.
 * bindData then picks a layout from availableType: in mode 0 only the row at selectedPosition
 * expands to show the last-four and optional CVV inputs, and other modes draw collapsed, disabled
 * rows with an arrow. Each time the selected row is bound, its EditTexts are written into
 * cardImpl.etFourNo and cardImpl.etCvv, so the activity always reads the fields of the most
 * recently bound selected row. Clicks open the card editor through cardImpl.cardListMap or pass
 * the tapped position to cardImpl.refreshUI.
 */
package com.velralio.payment.paymethod.creditcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.a_2;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.utils.PaymentUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Vector;

/**
 * @Description: 信用卡历史纪录项Adapter
 */
public class CreditCardNewHistoryAdapter extends BaseAdapter {
    /**
     * Display mode: 0 is the selectable history list, and any other value draws disabled rows;
     * only 1 and 2 make a row tap open the editor.
     */
    final int availableType;
    private final Context ctx;
    /**
     * Stored as given, so getCount and getItem read the caller's Vector directly.
     */
    final Vector<CreditCardInfo> cardInfoList;
    /**
     * Index of the row that expands in mode 0; it is not range-checked, so a value outside
     * 0..getCount()-1 expands no row.
     */
    public int selectedPosition = 0;
    // 卡model
    public CreditCardPayDefaultActivity cardImpl;

    /**
     * Nothing is copied or validated here; null arguments only fail later, when rows are bound or
     * clicked.
     */
    public CreditCardNewHistoryAdapter(Context ctx, int type,
            Vector<CreditCardInfo> mCreditCardInfoList, int selectedPosition,
            CreditCardPayDefaultActivity cardPayDefaultActivity) {
        this.ctx = ctx;
        this.availableType = type;
        this.cardInfoList = mCreditCardInfoList;
        this.selectedPosition = selectedPosition;
        this.cardImpl = cardPayDefaultActivity;
    }

    @Override
    public int getCount() {
        return cardInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated once and all child lookups are cached in its tag; a recycled row
        // reads them back, so setTag must run before any reuse or bindData would get a null
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View
                    .inflate(ctx, a_2.g.payment_creditcard_history_new_item, null);
            viewHolder.bankIcon = (ImageView) convertView
                    .findViewById(a_2.f.iv_bank_icon);
            viewHolder.bankName = (TextView) convertView
                    .findViewById(a_2.f.tv_bankname);
            viewHolder.cardNumber = (TextView) convertView
                    .findViewById(a_2.f.tv_cardnumber);
            viewHolder.iv_card_edit = (ImageView) convertView
                    .findViewById(a_2.f.iv_card_edit);
            // Kept as a plain View because it only receives a click listener.
            viewHolder.iv_detail = convertView
                    .findViewById(a_2.f.iv_detail);
            viewHolder.ll_four_number_layout = (LinearLayout) convertView
                    .findViewById(a_2.f.ll_four_number_layout);
            viewHolder.ll_verifycode_layout = (LinearLayout) convertView
                    .findViewById(a_2.f.ll_verifycode_layout);
            viewHolder.v_four_number_line = convertView
                    .findViewById(a_2.f.v_four_number_line);
            viewHolder.v_cvv_line = convertView
                    .findViewById(a_2.f.v_cvv_line);
            viewHolder.v_cardinfo_line = convertView
                    .findViewById(a_2.f.v_cardinfo_line);
            viewHolder.et_last_four_number = (EditText) convertView
                    .findViewById(a_2.f.et_last_four_number);
            viewHolder.et_cvv = (EditText) convertView.findViewById(a_2.f.et_cvv);
            viewHolder.ll_blankinfo = (LinearLayout) convertView
                    .findViewById(a_2.f.ll_blankinfo);
            viewHolder.history_split_view = convertView
                    .findViewById(a_2.f.creditcard_history_split_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bindData returns the same view it was given, after filling it.
        convertView = bindData(convertView, viewHolder, position);
        return convertView;
    }

    private View bindData(View convertView, ViewHolder viewHolder,
            final int position) {
        // A null entry skips all binding and listener setup and returns the row as it stands.
        final CreditCardInfo info = cardInfoList.get(position);
        if (null != info) {
            String mCreditCardTypeName = info.CreditCardType.Name;
            String mCreditCardTypeNumber = info.CreditCardNumber;
            String mCardNumberByAdd = "";
            String mCardHolderText = "";
            // 卡的类型和卡的图标
            if (!PaymentUtil.isEmptyString(mCreditCardTypeName)) {
                // Name and icon are set only when the type name is non-empty.
                viewHolder.bankName.setText(mCreditCardTypeName);
                // 设置卡的图标
                CreditCardPayUtil.setBankIcon(viewHolder.bankIcon,
                        mCreditCardTypeName);
            }
            // 显示卡号
            if (!PaymentUtil.isEmptyString(mCreditCardTypeNumber)) {
                // The stored number is decrypted and then masked; the row text is the masked
                // number, three spaces and the holder name.
                mCardNumberByAdd = PaymentUtil.showMarkStr(PaymentUtil
                        .decodingAndDecrypt(mCreditCardTypeNumber));
                mCardHolderText = mCardNumberByAdd + "   " + info.HolderName;
                viewHolder.cardNumber.setText(mCardHolderText);
            }
            // Runs before the mode branches: it disables the row, recolours its background and
            // hides the edit icon, but the else branch below makes the icon visible again with the
            // arrow image.
            if (availableType != 0) {
                setViewDisable(convertView, false,
                            viewHolder.iv_card_edit);
            }
            // 历史记录显示
            if (availableType == 0) {
                // The first row has no separator above it; every later row shows one.
                if (position == 0) {
                    viewHolder.history_split_view.setVisibility(View.GONE);
                } else {
                    viewHolder.history_split_view.setVisibility(View.VISIBLE);
                }
                viewHolder.v_cardinfo_line.setVisibility(View.VISIBLE);
                // Only one row expands; for example, with selectedPosition 2, row 2 shows the
                // last-four input and rows 0, 1 and 3 stay collapsed.
                if (position == selectedPosition) {
                    viewHolder.ll_four_number_layout.setVisibility(View.VISIBLE);
                    viewHolder.v_four_number_line.setVisibility(View.VISIBLE);
                    // Cvv 1 shows the CVV input and 0 hides it; any other value leaves whatever
                    // visibility the recycled view had.
                    if (info.CreditCardType.Cvv == 1) {
                        viewHolder.ll_verifycode_layout
                                .setVisibility(View.VISIBLE);
                        viewHolder.v_cvv_line.setVisibility(View.VISIBLE);
                    } else if (info.CreditCardType.Cvv == 0) {
                        viewHolder.ll_verifycode_layout.setVisibility(View.GONE);
                        viewHolder.v_cvv_line.setVisibility(View.GONE);
                    }
                    // 获取后四位数和cvv
                    cardImpl.etFourNo = viewHolder.et_last_four_number;
                    // The activity reads user input through these references, so they must be
                    // replaced whenever the selected row is rebound.
                    cardImpl.etCvv = viewHolder.et_cvv;
                    // 设置hint字体颜色
                    int green = ctx.getResources().getColor(
                            a_2.d.payment_creditcard_edit_hint_color);
                    // The hint colour comes from a colour resource and is applied to both inputs.
                    cardImpl.etFourNo.setHintTextColor(green);
                    cardImpl.etCvv.setHintTextColor(green);

                    viewHolder.iv_card_edit.setVisibility(View.VISIBLE);
                    viewHolder.iv_card_edit
                            .setBackgroundResource(a_2.e.payment_edit_card_pic);
                } else {
                    viewHolder.ll_four_number_layout.setVisibility(View.GONE);
                    viewHolder.ll_verifycode_layout.setVisibility(View.GONE);
                    viewHolder.v_four_number_line.setVisibility(View.GONE);
                    viewHolder.v_cvv_line.setVisibility(View.GONE);

                    // INVISIBLE rather than GONE keeps the icon's space, so collapsed and expanded
                    // rows stay aligned.
                    viewHolder.iv_card_edit.setVisibility(View.INVISIBLE);
                }
            } else {
                // In non-zero modes every expandable part and separator is collapsed, whatever
                // selectedPosition is.
                viewHolder.history_split_view.setVisibility(View.GONE);

                viewHolder.ll_four_number_layout.setVisibility(View.GONE);
                viewHolder.ll_verifycode_layout.setVisibility(View.GONE);
                viewHolder.v_cardinfo_line.setVisibility(View.GONE);
                viewHolder.v_four_number_line.setVisibility(View.GONE);
                viewHolder.v_cvv_line.setVisibility(View.GONE);

                viewHolder.iv_card_edit.setVisibility(View.VISIBLE);
                viewHolder.iv_card_edit
                        .setBackgroundResource(a_2.e.payment_arrow_button_right_light);
            }
            // Listeners are recreated on every bind so that they capture this row's info and
            // position rather than those of an earlier use of the recycled view.
            viewHolder.iv_card_edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);

                    // The editor opens only when cardListMap is present and holds this
                    // CreditCardInfo as a key; otherwise the tap does nothing.
                    if (cardImpl.cardListMap != null
                            && cardImpl.cardListMap.containsKey(info)) {
                        cardImpl.showEditCreditCardActivity(cardImpl.cardListMap
                                .get(info));
                    }

                }
            });

            viewHolder.ll_blankinfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // The same tap means select in mode 0, edit in modes 1 and 2, and nothing in
                    // any other mode.
                    switch (availableType) {
                    case 0:
                    	// Hands the whole list and the tapped index to the activity, which owns
                    	// any change of selection.
                    	cardImpl.refreshUI(cardInfoList, position);
                        break;
                    case 1:
                    case 2:
                        if (cardImpl.cardListMap != null
                                && cardImpl.cardListMap.containsKey(info)) {
                            cardImpl.showEditCreditCardActivity(cardImpl.cardListMap
                                    .get(info));
                        }
                        break;

                    default:
                        break;
                    }

                }
            });
            viewHolder.iv_detail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);

                    // Opens the detail guidance popup with cardImpl as its host.
                    PaymentUtil.showPopupDetailGuidance(cardImpl, 100);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches child views per row so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        ImageView bankIcon;
        TextView bankName;
        TextView cardNumber;
        ImageView iv_card_edit;

        LinearLayout ll_four_number_layout;
        LinearLayout ll_verifycode_layout;

        View v_four_number_line;
        View v_cvv_line;
        View v_cardinfo_line;
        View iv_detail;

        EditText et_last_four_number;
        EditText et_cvv;
        LinearLayout ll_blankinfo;

        View history_split_view;
    }

    /**
     * Only false is passed here; passing true restores the flags but not the background or the
     * icon.
     */
    private void setViewDisable(View view, boolean status, ImageView ivEdit) {
        view.setEnabled(status);
        view.setClickable(status);
        view.setFocusable(status);
        if (!status) {
            // 禁止交互样式
            view.setBackgroundColor(ctx.getResources().getColor(
                    a_2.d.payment_quickpay_card_background_color));
            // 隐藏箭头
            ivEdit.setVisibility(View.GONE);
        }
    }
}
