/*
 * Lets the user pick a bank for a new quick-pay card, split into a credit tab and a debit tab that
 * share one list view. The bank list is built locally from the paymentJsonStr extra:
 * getCreditCardBanks walks its tags, types and products and keeps product codes "1000" and "1001",
 * and initCreditCardData splits them by code into the two lists. initViewByLocalData reads
 * paymentJsonStr, so it depends on initLocalData having run first. A row tap calls selectBank,
 * which opens AddCardActivity; that screen's result then either closes this one or keeps it open,
 * depending on the RESULT_BACK extra.
 */
package com.velralio.payment.paymethod.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a.a_2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.CreditCardTypeResponse;
import com.velralio.payment.entity.PaymentEntity;
import com.velralio.payment.entity.PaymentProduct;
import com.velralio.payment.entity.PaymentTag;
import com.velralio.payment.entity.PaymentType;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */
public class BankSelectActivity extends BaseActivity
{
    /**
     * Request code for AddCardActivity, matched in onActivityResult.
     */
    private static final int ACTIVITY_RESULT_BACK = 1;

    private TextView tabCreditCard, tabDebitCard;

    private TextView tips;

    private View tipsCon;

    private ListView creditcardListView;

    /**
     * The intent that started this screen; selectBank reuses it, so its extras, paymentJsonStr
     * among them, are passed on to AddCardActivity.
     */
    private Intent intent;

    private String noCreditCardTips, noDebitCardTips;

    private String paymentJsonStr;

    private CardAdapter creditAdatper;

    private CardAdapter debitAdapter;

    /**
     * Both lists stay null when no card types are found, and the tab handlers treat null as empty.
     */
    private List<CreditCardType> creditCardBankList;

    private List<CreditCardType> debitBankCardList;

    private final int CreditLabel = 0;

    private final int DebitLabel = 1;

    /**
     * 0 while the credit tab is shown and 1 for debit; viewBindData picks the first tab from it,
     * and onClick uses it to skip reselecting the current tab.
     */
    private int currentLabel = 0;

    /**
     * Maps each kept product's category id to its product id; getCreditCardBanks fills it and
     * selectBank reads it, and a repeated category id keeps the last product id.
     */
    private final SparseIntArray productIds = new SparseIntArray();

    @Override
    protected void initContentView()
    {
        setContentView(a_2.g.payment_quick_pay_select_bank);
    }

    @Override
    protected void initLocalData(Bundle savedInstanceState)
    {
        super.initLocalData(savedInstanceState);
        intent = getIntent();
        // This extra is the screen's only data source, since requestServerData does nothing.
        paymentJsonStr = intent.getStringExtra("paymentJsonStr");
    }

    @Override
    protected void initViewByLocalData()
    {
        super.initViewByLocalData();
        initView();
        // Order matters: the views must exist before initCreditCardData can show a tip, and the
        // lists must be built before viewBindData fills the list view.
        initCreditCardData();
        viewBindData();
    }

    private void initView()
    {
        setHeader(getString(a_2.h.payment_quick_pay_add_creditcard));
        tabCreditCard = (TextView) findViewById(a_2.f.tab_creditcard);
        tabDebitCard = (TextView) findViewById(a_2.f.tab_unicard);
        creditcardListView = (ListView) findViewById(a_2.f.list_creditcard);
        tipsCon = findViewById(a_2.f.tips_con);
        tips = (TextView) findViewById(a_2.f.tips);

        tabCreditCard.setOnClickListener(this);
        tabDebitCard.setOnClickListener(this);

        noCreditCardTips = getString(a_2.h.payment_quick_pay_creditcard_unsupport_tips);
        noDebitCardTips = getString(a_2.h.payment_quick_pay_debitcard_unsupport_tips);
    }

    private void initCreditCardData()
    {
        CreditCardTypeResponse bankCardsData = getCreditCardBanks();
        // With no card types the credit tip is shown and both lists stay null, so either tab later
        // shows its own unsupported tip.
        if (bankCardsData == null || bankCardsData.CreditCardTypeList == null || bankCardsData.CreditCardTypeList.size() < 1)
        {
            setTips(true, noCreditCardTips);
            return;
        }

        creditCardBankList = new ArrayList<CreditCardType>();
        debitBankCardList = new ArrayList<CreditCardType>();

        for (CreditCardType cardType : bankCardsData.CreditCardTypeList)
        {
            // 信用卡
            if ("1000".equals(cardType.ProductCode))
            {
                creditCardBankList.add(cardType);
            }
            // 储蓄卡
            else if ("1001".equals(cardType.ProductCode))
            {
                debitBankCardList.add(cardType);
            }
        }
    }

    /**
     * 绑定控件数据
     */
    private void viewBindData()
    {
        if (currentLabel == 0)
        {
            onClickCreditCardLabel();
        }
        else if (currentLabel == 1)
        {
            onClickDebitCardLabel();
        }
    }

    /**
     * 信用卡标签选择响应
     * 
     * OnClick
     */
    private void onClickCreditCardLabel()
    {
        // 获取可以添加的信用卡信息
        setCurrentTabStatus(true);
        // Each tab's adapter is created once and reused on later switches, because the shared list
        // view only swaps adapters.
        if (creditCardBankList != null && creditCardBankList.size() > 0)
        {
            setTips(false, null);
            if (creditAdatper == null)
            {
                creditAdatper = new CardAdapter(this, creditCardBankList);
            }

            creditcardListView.setAdapter(creditAdatper);
        }
        else
        {
            setTips(true, noCreditCardTips);
        }

        currentLabel = 0;
    }

    /**
     * 储蓄卡标签选择响应
     * 
     * OnClick
     */
    private void onClickDebitCardLabel()
    {
        setCurrentTabStatus(false);
        // 获取可以添加的储蓄卡信息
        if (debitBankCardList != null && debitBankCardList.size() > 0)
        {
            setTips(false, null);
            if (debitAdapter == null)
            {
                debitAdapter = new CardAdapter(this, debitBankCardList);
            }
            creditcardListView.setAdapter(debitAdapter);
        }
        else
        {
            setTips(true, noDebitCardTips);
        }

        currentLabel = 1;
    }

    /**
     * 设置tab选中状态
     * 
     * @param creditTabActive
     */
    private void setCurrentTabStatus(boolean creditTabActive)
    {
        if (creditTabActive)
        {
            tabCreditCard.setBackgroundResource(a_2.e.payment_hotel_city_tab_left_select);
            tabCreditCard.setTextColor(getResources().getColor(a_2.d.payment_common_white));
            // selectBank also reads this selected flag to tell AddCardActivity whether a credit
            // card is being added.
            tabCreditCard.setSelected(true);
            tabDebitCard.setBackgroundResource(a_2.e.payment_hotel_city_tab_right_def);
            tabDebitCard.setTextColor(getResources().getColor(a_2.d.payment_sea_red));
            tabDebitCard.setSelected(false);
        }
        else
        {
            tabDebitCard.setBackgroundResource(a_2.e.payment_hotel_city_tab_right_select);
            tabDebitCard.setTextColor(getResources().getColor(a_2.d.payment_common_white));
            tabDebitCard.setSelected(true);
            tabCreditCard.setBackgroundResource(a_2.e.payment_hotel_city_tab_left_def);
            tabCreditCard.setTextColor(getResources().getColor(a_2.d.payment_sea_red));
            tabCreditCard.setSelected(false);
        }
    }

    /**
     * Left empty: the bank list comes entirely from the intent extra.
     */
    @Override
    protected void requestServerData()
    {
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // 避免在快速点击时，有多个事件响应
        if (isWindowLocked())
        {
            return;
        }

        if (v.getId() == a_2.f.tab_creditcard)
        {
            // The click is reported even when the tab is already active, but the tab is rebuilt
            // only on a real switch.
            PaymentCountlyUtils.sendClickSpot("quickpaymentselectbank", "credicard");
            if (currentLabel != 0)
            {
                onClickCreditCardLabel();
            }
        }
        else if (v.getId() == a_2.f.tab_unicard)
        {
            PaymentCountlyUtils.sendClickSpot("quickpaymentselectbank", "depositcard");
            if (currentLabel != 1)
            {
                onClickDebitCardLabel();
            }
        }
        // The base class still gets the click after the tab handling.
        super.onClick(v);
    }

    private CreditCardTypeResponse getCreditCardBanks()
    {
        if (PaymentUtil.isEmptyString(paymentJsonStr))
        {
            return null;
        }
        // Any level that isEmptyString rejects (the string, the parsed entity, the tag list) makes
        // this return null, which initCreditCardData treats as no cards.
        PaymentEntity entity = JSON.parseObject(paymentJsonStr, PaymentEntity.class);
        if (PaymentUtil.isEmptyString(entity))
        {
            return null;
        }
        List<PaymentTag> paymentTags = entity.getPaymentTags();
        if (PaymentUtil.isEmptyString(paymentTags) || paymentTags.size() < 1)
        {
            return null;
        }
        JSONObject returnJson = new JSONObject();
        JSONArray CreditCardTypeList = new JSONArray();
        // Tags, types and products are walked in order; empty type or product lists are skipped,
        // and only product codes "1000" and "1001" become entries.
        for (int i = 0, len = paymentTags.size(); i < len; i++)
        {
            PaymentTag paymentTag = paymentTags.get(i);
            List<PaymentType> paymentTypes = paymentTag.getPaymentTypes();
            if (PaymentUtil.isEmptyString(paymentTypes) || paymentTypes.size() < 1)
            {
                continue;
            }
            for (int j = 0, lenj = paymentTypes.size(); j < lenj; j++)
            {
                PaymentType paymentType = paymentTypes.get(j);
                List<PaymentProduct> paymentProducts = paymentType.getPaymentProducts();
                if (PaymentUtil.isEmptyString(paymentProducts) || paymentProducts.size() < 1)
                {
                    continue;
                }
                for (int k = 0, lenk = paymentProducts.size(); k < lenk; k++)
                {
                    PaymentProduct paymentProduct = paymentProducts.get(k);
                    String paymentProductCode = paymentProduct.getProductCode();
                    if (("1000".equals(paymentProductCode))
                            || ("1001".equals(paymentProductCode)))
                    {
                        JSONObject creditCardJson = new JSONObject();
                        // Id is stored as a string, so selectBank converts it back with
                        // Integer.valueOf to look up productIds; Cvv is always 1, and IdentityCard
                        // is 1 only when a certificate number is needed.
                        creditCardJson.put("Id", paymentProduct.getCategoryId() + "");
                        creditCardJson.put("Cvv", 1);
                        creditCardJson.put("IdentityCard", paymentProduct.getNeedCertificateNo() ? 1 : 0);
                        creditCardJson.put("Name", paymentProduct.getProductNameCN());
                        creditCardJson.put("ProductCode", paymentProductCode);
                        creditCardJson.put("ProductSubCode", paymentProduct.getProductSubCode());
                        CreditCardTypeList.add(creditCardJson);

                        productIds.put(paymentProduct.getCategoryId(), paymentProduct.getProductId());
                    }
                }
            }
        }
        returnJson.put("CreditCardTypeList", CreditCardTypeList);
        // fastjson maps the keys built above by name onto CreditCardTypeResponse and its
        // CreditCardType entries.
        return JSON.toJavaObject(returnJson, CreditCardTypeResponse.class);
    }

    public void selectBank(CreditCardType cardType)
    {
        // The original intent is redirected rather than replaced, so it keeps its extras and adds
        // the chosen bank's details.
        intent.setClass(this, AddCardActivity.class);
        intent.putExtra("isCreditCard", tabCreditCard.isSelected());
        intent.putExtra("bankName", cardType.Name);
        intent.putExtra("productCode", cardType.ProductCode);
        intent.putExtra("productSubCode", cardType.ProductSubCode);
        intent.putExtra("categoryId", cardType.Id);
        // SparseIntArray.get returns 0 for a category id that was never recorded.
        intent.putExtra("productId", productIds.get(Integer.valueOf(cardType.Id)));
        startActivityForResult(intent, ACTIVITY_RESULT_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == ACTIVITY_RESULT_BACK)
        {
            // A return carrying RESULT_BACK true keeps the user here to choose another bank; any
            // other return, including one with no data, passes resultCode up and finishes.
            if (data == null || !data.getBooleanExtra("RESULT_BACK", false))
            {
                setResult(resultCode);
                finish();
            }
        }
    }

    @Override
    public void back()
    {
        PaymentCountlyUtils.sendPageBack("quickpaymentselectbank");
        // RESULT_BACK marks a plain back press; it is the same flag onActivityResult checks, so a
        // caller that follows this rule stays open.
        Intent intent = new Intent();
        intent.putExtra("RESULT_BACK", true);
        setResult(Activity.RESULT_CANCELED, intent);
        super.back();
    }

    private void setTips(boolean show, String tipText)
    {
        if (show)
        {
            // Showing a tip hides the list, and hiding the tip shows the list, so only one of them
            // is visible at a time.
            creditcardListView.setVisibility(View.GONE);
            tipsCon.setVisibility(View.VISIBLE);

            // A tip text that isEmptyString rejects is shown as blank.
            if (PaymentUtil.isEmptyString(tipText))
            {
                tipText = "";
            }
            tips.setText(tipText);
        }
        else
        {
            creditcardListView.setVisibility(View.VISIBLE);
            tipsCon.setVisibility(View.GONE);
        }
    }
}
