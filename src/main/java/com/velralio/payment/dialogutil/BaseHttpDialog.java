/*
 * A payment-side dialog base built on the framework dialog of the same simple name, which also
 * acts as its own click listener.
 */
package com.velralio.payment.dialogutil;

import android.content.Context;
import android.view.View;

/**
 * 支付模块的http对话框基类：沿用框架的对话框，按钮点击交给子类处理。
 */
public abstract class BaseHttpDialog extends com.velralio.lib.ui.view.dialog.BaseHttpDialog implements View.OnClickListener {

	protected BaseHttpDialog(Context context) {
		super(context);
	}

	/**
	 * This default does nothing, so a subclass overrides it only when it handles buttons.
	 */
	@Override
	public void onClick(View v) {
	}
}
