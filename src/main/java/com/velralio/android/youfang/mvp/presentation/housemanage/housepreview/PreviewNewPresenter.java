/*
 * Declares no members and extends BasePresenter as a raw type with no view type argument.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class PreviewNewPresenter extends BasePresenter {
}
