/*
 * Carries the list of buttons the server returns with a failed payment.
 */
package com.velralio.payment.entity;

import java.util.List;

/**
 * 支付失败时服务端给出的按钮
 */
public class PayResp {
	private List<BtnMessageInfo> btnList;

	public List<BtnMessageInfo> getBtnList() {
		return btnList;
	}

	public void setBtnList(List<BtnMessageInfo> btnList) {
		this.btnList = btnList;
	}
}
