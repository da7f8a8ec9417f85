/*
 * Callbacks that report each image upload's result by sequence number, a delete by position, and a
 * finished publish.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface UploadView extends BaseView {
    void onUploadSuccess(int sequence, long imageId);

    void onUploadFail(int sequence, String errMsg);

    void deleteSuccess(int position);

    void publishSuccess();
}
