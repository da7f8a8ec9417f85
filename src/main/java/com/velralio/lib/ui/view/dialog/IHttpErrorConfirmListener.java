package com.velralio.lib.ui.view.dialog;

import com.velralio.framework.netmid.ElongRequest;

/**
 * Hears the choice made on a request's error or timeout dialog: give up, or send it again.
 */
public interface IHttpErrorConfirmListener {

	void onHttpErrorConfirm(ElongRequest request);

	void onHttpContinue(ElongRequest request);
}
