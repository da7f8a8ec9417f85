/*
 * Helpers for the add-new-card page. One builds the list of supported banks from the cashier's
 * payment JSON. The other shows a bank grid in a full-screen popup that closes when its content is
 * tapped.
 */
package com.velralio.payment.paymethod.newbankcard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.CreditCardTypeResponse;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;

/**
 * 添加新卡页面的公共方法
 */
public class AddNewCardUtil {

	/**
	 * 从收银台的支付方式中取出银行卡支付支持的银行，银行名称按银行Id记入 bankNames
	 *
	 * @return 没有收银台数据时为null
	 */
	public static CreditCardTypeResponse getSupportBanklist(String paymentJsonStr, String flag, SparseArray<String> bankNames) {
		// Empty JSON returns null, whereas JSON with no matching entries returns a response with
		// an empty list.
		if (PaymentUtil.isEmptyString(paymentJsonStr)) {
			return null;
		}
		GetPayProdsByOrderIdV2Resp payProds = JSON.parseObject(paymentJsonStr, GetPayProdsByOrderIdV2Resp.class);
		CreditCardTypeResponse response = new CreditCardTypeResponse();
		response.CreditCardTypeList = new ArrayList<CreditCardType>();
		if (payProds != null && payProds.paymentSortInfos != null) {
			for (PaymentSortInfo info : payProds.paymentSortInfos) {
				// Keeps only entries with productCode "0" and a positive externalBankId; e.g. bank
				// id 3 named X becomes a CreditCardType with Id "3" and bankNames[3] = X.
				if (info != null && "0".equals(info.productCode) && info.externalBankId > 0) {
					CreditCardType cardType = new CreditCardType();
					cardType.Id = String.valueOf(info.externalBankId);
					cardType.Name = info.name;
					cardType.ProductCode = info.productCode;
					cardType.ProductSubCode = info.productSubCode;
					response.CreditCardTypeList.add(cardType);
					// bankNames must be non-null once any entry matches. A repeated bank id adds a
					// second list entry, but the map keeps only the later name.
					bankNames.put(info.externalBankId, info.name);
				}
			}
		}
		return response;
	}

	/**
	 * 从底部弹出支持的银行，每行 numColumns 个
	 */
	public static void popupSupportCard(Activity activity, String title, BankCardSupportNewAdapter adapter, int numColumns) {
		View contentView = View.inflate(activity, R.layout.pm_payment_support_bank_popup, null);
		final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0x66000000));
		((TextView) contentView.findViewById(R.id.payment_popup_paymethods_title)).setText(title);
		GridView gridView = (GridView) contentView.findViewById(R.id.payment_support_bank_grid);
		gridView.setNumColumns(numColumns);
		gridView.setAdapter(adapter);
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
