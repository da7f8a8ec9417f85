/*
 * Base for controllers that show one of three pay-state views (pay method list, history card, new
 * card) for the collect-info screen, holding the activity and the shared CIDataBus.
 * switchPaytateView first lets the subclass adjust container visibility, then calls the matching
 * show method. The constructor calls parsePaymentProduct(null) before any subclass field
 * initializers run, so overrides see null and unset fields at that point.
 */
package com.velralio.payment.collectinfo;

import android.view.View;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.entity.CIDataBus;

public abstract class CIBaseViewController{
	protected static final String TAG = "BaseViewController";

	/** 当前需要去收集信息的界面模式 {@link PayStateType} */
	public static enum PayStateType {
		/** 支付方式 , 历史卡 , 新卡 */
		PAYMETHOD, HISTORYCARD, NEWCARD;
	}

	protected BaseActivity paymentActivity;
	protected CIDataBus dataBus;

	public CIBaseViewController(BaseActivity activity,CIDataBus dataBus) {
		this.paymentActivity = activity;
		this.dataBus = dataBus;
		parsePaymentProduct(null);
	}

	/** 切换支付模式 */
	public void switchPaytateView(PayStateType payStateType) {
		// Container visibility is set before every state's show method runs.
		setPayContainerVisibleAtt(payStateType);
		switch (payStateType) {
		case PAYMETHOD:
			showPayMehtodList();
			break;
		case HISTORYCARD:
			showHistoryCardView();
			break;
		case NEWCARD:
			showNewCardView();
			break;
		default:
			break;
		}
	}

	/** 根据支付模式设置容器的可见性 */
	protected void setPayContainerVisibleAtt(PayStateType payStateType) {
		// 子类去操作容器VISIBLE
	}

	public abstract void parsePaymentProduct(Object obj);

	/** 数据处理后的界面逻辑 */
	protected abstract void processTask(ElongRequest request,
			IResponse<?> response);

	/** 支付方式列表 */
	protected abstract void showPayMehtodList();

	/** 历史卡界面 */
	protected abstract void showHistoryCardView();

	/** 新卡界面 */
	protected abstract void showNewCardView();

	/** 为确认按钮注册事件 */
	public void setConfirmButton(View confirmButton) {
	};

	/** 释放数据做处理 */
	public void releaseControllerData() {
		// The base release only passes the activity to CollectInfoUtil.releaseActivity.
		CollectInfoUtil.releaseActivity(paymentActivity);
	};
}
