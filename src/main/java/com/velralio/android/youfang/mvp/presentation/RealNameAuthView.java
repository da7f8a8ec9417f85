/*
 * Screen contract for real-name submission: the screen supplies the entered name, ID number, card
 * type and image ids, and receives upload and commit results.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.io.File;

public interface RealNameAuthView extends BaseView {

  void onCommitSuccess();

  void renderFail(int uploadType, String error);

  void renderUploading(int uploadType, File file);

  String getRealName();

  String getIdCard();

  int getFrontId();

  int getBackId();

  int getHostHandlerId();

  String getCardType();

}
