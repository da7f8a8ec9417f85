/*
 * Feeds a list of card types to BankSelectActivity's list view, showing each bank's name and icon
 * and passing taps back to the activity. getView reuses a recycled row when it carries a
 * CardHolder tag and inflates a new one otherwise; setDataToView then fills the row and sets its
 * click handler.
 */
package com.velralio.payment.paymethod.quickpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a_2;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.utils.PaymentUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class CardAdapter extends BaseAdapter
{
    final BankSelectActivity activity;

    public CardAdapter(BankSelectActivity activty, List<CreditCardType> cardType)
    {
        this.activity = activty;
        this.creditCardTypeList = cardType;
    }

    private final List<CreditCardType> creditCardTypeList;

    @Override
    public int getCount()
    {
        // A null list gives no rows.
        return creditCardTypeList == null ? 0 : creditCardTypeList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Rows read the list directly by position, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CardHolder holder = null;
        // A recycled row without a tag is treated like a missing row and inflated again, so every
        // row ends up with a holder.
        if (convertView == null || convertView.getTag() == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(a_2.g.payment_quick_pay_card_item, null);
            holder = new CardHolder();
            holder.bankIcon = (ImageView) convertView.findViewById(a_2.f.bank_icon);
            holder.bankName = (TextView) convertView.findViewById(a_2.f.bank_name);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CardHolder) convertView.getTag();
        }

        setDataToView(holder, position, convertView);
        // 返回View
        return convertView;
    }

    private void setDataToView(CardHolder holder, final int orderInArray, View convertView)
    {
        final CreditCardType cardType = creditCardTypeList.get(orderInArray);
        holder.bankName.setText(cardType.Name);

        // PaymentUtil chooses the icon from the bank name.
        PaymentUtil.setBankIcon(holder.bankIcon, cardType.Name);

        // The listener is replaced on every bind, so a recycled row selects the card now at its
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View v)
            {
                NBSEventTrace.onClickEvent(v);
                activity.selectBank(cardType);
            }
        });
    }

    class CardHolder
    {
        private ImageView bankIcon;
        private TextView bankName;
    }
}
