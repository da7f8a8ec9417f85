/*
 * Shared state for the card-input flow. It holds order fields, the current card and pay state, the
 * pay-method list and adapter, and the new-card container view, so screens can restore UI state.
 * Two getters create a default on first read instead of returning null. releaseData is the
 * teardown step, which resets fields and detaches the views held in the container.
 */
package com.velralio.payment.entity;

import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.velralio.payment.collectinfo.CIBaseViewController;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.method.PayMethodBaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 组件内部  共享数据。   页面跳转的过程中，可以保留当前页面的 UI 状态（如相应组件被添加到了哪个布局的容器中）
 * 
 */
public class CIDataBus implements Serializable {

	private int bizType;
	private String orderId;
	private String prodDescription;
	private double totalPrice;
	private String notifyUrl;
	private String supportPayModeInfo;
	private boolean canBack;

	private CurrentPayCard currentPayCard;

	private PayMethodBaseAdapter paymethodAdapter;
	private ListView paymethod_container;

	private SparseArray<PayMethodBean> orderlyPayMenthods;

	private ScrollView newcardContainer;

	private CIBaseViewController.PayStateType currentPayStateType;

	/**
	 * Stored as passed in, not copied, so releaseData's clear reaches the caller's list.
	 */
	private List<com.velralio.payment.collectinfo.citool.CreditCard> supportBankList;

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProdDescription() {
		return prodDescription;
	}

	public void setProdDescription(String prodDescription) {
		this.prodDescription = prodDescription;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getSupportPayModeInfo() {
		return supportPayModeInfo;
	}

	public void setSupportPayModeInfo(String supportPayModeInfo) {
		this.supportPayModeInfo = supportPayModeInfo;
	}

	public boolean isCanBack() {
		return canBack;
	}

	public void setCanBack(boolean canBack) {
		this.canBack = canBack;
	}

	public ListView getPaymethod_container() {
		return paymethod_container;
	}

	public void setPaymethod_container(ListView paymethod_container) {
		this.paymethod_container = paymethod_container;
	}

	public PayMethodBaseAdapter getPaymethodAdapter() {
		return paymethodAdapter;
	}

	public void setPaymethodAdapter(PayMethodBaseAdapter paymethodAdapter) {
		this.paymethodAdapter = paymethodAdapter;
	}

	/**
	 * Never returns null, because the first read stores a new empty SparseArray. Later reads and
	 * writes share that instance until releaseData drops it.
	 */
	public SparseArray<PayMethodBean> getOrderlyPayMenthods() {
		if (orderlyPayMenthods == null)
			setOrderlyPayMenthods(new SparseArray<PayMethodBean>());
		return orderlyPayMenthods;
	}

	public void setOrderlyPayMenthods(SparseArray<PayMethodBean> orderlyPayMenthods) {
		this.orderlyPayMenthods = orderlyPayMenthods;
	}

	public ScrollView getNewcardContainer() {
		return newcardContainer;
	}

	public void setNewcardContainer(ScrollView newcardContainer) {
		this.newcardContainer = newcardContainer;
	}

	/**
	 * A null state, including one left by releaseData, reads as PAYMETHOD, and that default is
	 * stored.
	 */
	public CIBaseViewController.PayStateType getCurrentPayStateType() {
		if (null == currentPayStateType)
			setCurrentPayStateType(CIBaseViewController.PayStateType.PAYMETHOD);
		return currentPayStateType;
	}

	public void setCurrentPayStateType(CIBaseViewController.PayStateType currentPayStateType) {
		this.currentPayStateType = currentPayStateType;
	}

	public List<com.velralio.payment.collectinfo.citool.CreditCard> getSupportBankList() {
		return supportBankList;
	}

	public void setSupportBankList(List<com.velralio.payment.collectinfo.citool.CreditCard> supportBankList) {
		this.supportBankList = supportBankList;
	}

	public CurrentPayCard getCurrentPayCard() {
		return currentPayCard;
	}

	public void setCurrentPayCard(CurrentPayCard currentPayCard) {
		this.currentPayCard = currentPayCard;
	}

	/**
	 * Scalars are reset to fixed values, so bizType becomes -1, the strings become empty and the
	 * price 0. canBack is left unchanged.
	 */
	public void releaseData() {

		this.bizType = -1;
		this.orderId = "";
		this.prodDescription = "";
		this.totalPrice = 0;
		this.notifyUrl = "";
		this.supportPayModeInfo = "";

		// Both are null afterwards, and the next getCurrentPayStateType read restores PAYMETHOD.
		currentPayStateType = null;
		currentPayCard = null;

		this.paymethodAdapter = null;
		this.paymethod_container = null;

		if (orderlyPayMenthods != null) {
			// clear empties the very SparseArray and list held here, so any other holder of those
			// objects sees them empty too.
			orderlyPayMenthods.clear();
			orderlyPayMenthods = null;
		}
		if (supportBankList != null) {
			supportBankList.clear();
			supportBankList = null;
		}
		// Only a LinearLayout first child is emptied, so children of any other first-child type
		// stay attached. The ScrollView itself stays in its parent.
		if (newcardContainer != null) {
			// 释放 newcardContainer 上面的所有控件
			if (newcardContainer.getChildAt(0) instanceof LinearLayout) {
				((LinearLayout) newcardContainer.getChildAt(0)).removeAllViews();
			}

			newcardContainer = null;
		}
	}

}
