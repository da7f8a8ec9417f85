/*
 * Binds the logged-in user's id and the stored push client id on the server, and records in
 * preferences when the server accepts the binding. bindingUid2PushService builds the request and
 * passes it to requestHttp, which hands it to RequestExecutor with this object as the callback.
 * onTaskPost then parses the JSON reply and sets the binding flag only when IsError is false and
 * the reply belongs to the binding call. The other callback methods do nothing.
 */
package com.velralio.android.specialhouse.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.request.BindingUserId2PushService;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

public class PushBindingManager implements IResponseCallback {

    private static PushBindingManager mInstance;
    private static final String TAG = PushBindingManager.class.getSimpleName();

    /**
     * Creates the single shared instance on first use; the second null check inside the lock stops
     * two threads that both saw null from each creating one.
     */
    public static PushBindingManager getInstance() {
        if (mInstance == null) {
            synchronized (PushBindingManager.class) {
                if (mInstance == null) {
                    mInstance = new PushBindingManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 绑定用户id和cid到push service
     */
    public void bindingUid2PushService(Context context) {
        // The server needs both a user id and a client id, so without a login or a stored client
        // id the method returns quietly and the binding flag stays as it was.
        if (!Account.getInstance().isLogin()) {
            return;
        }
        String currentCid = PrefUtils.getClientId(context);
        if (TextUtils.isEmpty(currentCid)) {
            return;
        }
        BindingUserId2PushService req = new BindingUserId2PushService();
        req.uid = Account.getInstance().getUserId();
        req.cid = PrefUtils.getClientId(context);
        req.deviceType = 2;
        // isoff carries the user's receive-push preference as a byte: 1 when pushes are wanted, 0
        // otherwise.
        req.isoff = PrefUtils.getIsRecievePush(context) ? (byte) 1 : (byte) 0;
        requestHttp(req, ApartmentAPI.bindingUserId2PushService);

        MsLog.e(TAG, "bindingUid2PushService:currentCid:" + currentCid);
    }

    /**
     * The reply is requested as a raw StringResponse so that onTaskPost can parse the JSON itself;
     * a null husky leaves the option's husky unchanged. An exception while starting the request is
     * printed and swallowed, and null is returned.
     */
    private ElongRequest requestHttp(RequestOption option, IHusky husky) {
        option.setBeanClass(StringResponse.class);
        if (husky != null)
            option.setHusky(husky);

        ElongRequest request = null;
        try {
            request = RequestExecutor.executeRequest(option, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public void onTaskReady(ElongRequest request) {
    }

    public void onTaskDoing(ElongRequest request) {
    }

    public void onTaskPost(ElongRequest eElongRequest, IResponse<?> response) {
        // requestHttp stores the husky on the request option, and reading it back tells which API
        // this reply answers. Because of the cast, every request sent with this callback must use
        // an ApartmentAPI husky.
        ApartmentAPI action = (ApartmentAPI) eElongRequest.getRequestOption().getHusky();
        JSONObject jsonObject = null;
        Log.d("response", ((StringResponse) response).getContent());
        // If the content cannot be parsed, jsonObject stays null and the reply is ignored, so the
        // binding flag is not set.
        try {
            jsonObject = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null)
            return;

        // getBooleanValue yields false when IsError is missing, so a reply without that key counts
        // as success.
        boolean isError = jsonObject.getBooleanValue("IsError");
        if (!isError) {
            if (action == ApartmentAPI.bindingUserId2PushService) {
                PrefUtils.setIsBindingPushService(YouFangApplication.getContext(), true);
            }
        }
    }

    public void onTaskCancel(ElongRequest request) {

    }

    public void onTaskTimeoutMessage(ElongRequest request) {

    }

    public void onTaskError(ElongRequest requestElongExce, NetFrameworkError ex) {
    }
}
