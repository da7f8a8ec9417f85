/*
 * Receives named calls from web pages, parks each JavaScript callback under a generated key, and
 * forwards the key together with the raw JSON parameter string to a WebViewJsInteraction that does
 * the native work. When that work finishes, the interaction reports back through onCallBack with
 * the same key. onCallBack removes the stored callback and hands it the result. Permission results
 * and activity results are passed straight on to the same interaction. The interaction can be
 * swapped at any time, and each replacement gets this object registered as its hybrid callback so
 * that results keep routing here.
 */
package com.dp.android.web;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dp.android.hybridge.ElongAppJSInterface;
import com.dp.android.hybridge.ElongCallBackFunction;
import com.dp.android.hybridge.IHybridCallBack;
import com.dp.android.plugin.PluginUiHelper;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView JS接口具体实现
 *
 */
public class ElongAppJSInterfaceImpl implements ElongAppJSInterface, IHybridCallBack, ElongPermissions.PermissionCallbacks {
    private final static String TAG = "ElongAppJSInterfaceImpl";
    /**
     * 回调的ID（支持多回调,详情见：{@link ElongAppJSInterfaceImpl#getUUId()}）的前缀
     */
    public final static String keyPrefix = "elmk_";

    /**
     * App 与 webView 交互的 接口对象
     */
    private WebViewJsInteraction interaction;

    /**
     * Counter behind the callback keys. It is pre-incremented, so the first key is "elmk_1", the
     * next "elmk_2", and so on for the life of this object.
     */
    private long idIndex;

    /**
     * Pending callbacks by key. An entry exists from the moment a bridge method stores it until
     * onCallBack removes it for the matching result.
     */
    private ConcurrentHashMap<String, ElongCallBackFunction> callbackMap = new ConcurrentHashMap<String, ElongCallBackFunction>();

    /**
     * The interaction starts with no WebView bound. It is never null afterwards, because
     * setWebViewJsInteraction ignores null, so the null checks in the bridge methods below always
     * pass.
     */
    public ElongAppJSInterfaceImpl(Context ctx) {
        // 默认交互对象，不绑定具体的WebView
        interaction = new WebViewJsInteraction(null, ctx, new WebViewClientImpl(ctx, null, null));
        // Without this registration, results produced by the interaction would never reach
        // onCallBack, and stored callbacks would never run.
        interaction.setHybridCallback(ElongAppJSInterfaceImpl.this);
    }

    /**
     * The helper is handed to whichever interaction is current. A later setWebViewJsInteraction
     * does not carry it over, so set the helper after swapping interactions.
     */
    public void setPluginUIHelper(PluginUiHelper uihelper) {
        if (interaction != null) {
            interaction.setPluginUIHelper(uihelper);
        }
    }

    /**
     * Replaces the interaction when the given one is not null
     *
     * @param interaction
     */
    public void setWebViewJsInteraction(WebViewJsInteraction interaction) {
        // A null argument keeps the previous interaction rather than clearing it.
        if (interaction != null) {
            this.interaction = interaction;
            // The new interaction must report to this object, since only this object holds the
            // callbacks that its keys refer to.
            this.interaction.setHybridCallback(ElongAppJSInterfaceImpl.this);
        }
    }

    /**
     * Returns true for any key carrying keyPrefix, even when no callback is stored under it. For
     * example, a second result for "elmk_3" is claimed but runs nothing. False means the key was
     * not issued here and the caller may route it elsewhere.
     */
    @Override
    public boolean onCallBack(String key, String result) {
        boolean hasCallback = false;
        if (key != null && key.startsWith(keyPrefix)) {
            hasCallback = true;
            // Pop rather than get, so that each stored callback runs at most once.
            ElongCallBackFunction callBack = popCallBackFunction(key);
            if (callBack != null) {
                callBack.onCallBack(result);
            }
        }
        return hasCallback;
    }

    /**
     * Builds keys such as "elmk_7" from keyPrefix and the incremented idIndex. These keys are
     * unique per instance, not across instances.
     */
    private String getUUId() {// 自增序号生成回调ID
        idIndex ++;
        return keyPrefix + idIndex;
    }

    /**
     * A key is consumed even when callback is null. Nothing is stored in that case, so a later
     * result with that key is claimed by onCallBack but delivered nowhere.
     */
    public String putCallBackFunction(ElongCallBackFunction callback) {
        String key = getUUId();
        putCallBackFunction(key, callback);
        return key;
    }

    /**
     * A null key or a null callback is ignored. Reusing a key replaces the earlier callback, which
     * is then never invoked.
     */
    public void putCallBackFunction(String key, ElongCallBackFunction callBack) {
        if (key != null && callBack != null) {
            callbackMap.put(key, callBack);
        }
    }

    /**
     * Returns null for a null key, or for a key that is absent or already delivered.
     */
    public ElongCallBackFunction popCallBackFunction(String key) {
        ElongCallBackFunction callback = null;
        if (key != null) {
            callback = callbackMap.remove(key);
        }
        return callback;
    }

    //----------------------------------------permission callback start---------------------------
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        if (interaction != null) {
            // The requestCode identifies which pending interaction request these permissions
            // belong to. Matching it is left to the interaction.
            interaction.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (interaction != null) {
            // Denials follow the same route as grants, so the interaction can answer the waiting
            // page.
            interaction.onPermissionsDenied(requestCode, perms);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is logged and forwarded, whatever its requestCode. Filtering is
        // left to the interaction.
        Log.d(TAG, "onActivityResult requestCode=" + requestCode);
        if (interaction != null) {
            // Activity results started by the interaction, such as pickers, return here and are
            // passed back to it.
            interaction.onActivityResult(requestCode, resultCode, data);
        }
    }

    //----------------------------------------permission callback end---------------------------

    /*
    顶层方法实现列表
     */

    @Override
    public void accountLogin(final ElongCallBackFunction success, String valueInfoJson) {
        // The account, location, share and navbar methods store the callback before the null
        // check. Only the generated key, never the callback object, crosses to the interaction.
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.accountLogin(callbackID, valueInfoJson);
    }

    @Override
    public void accountLogout(final ElongCallBackFunction success, String valueInfoJson) {
        // Same pattern as accountLogin: the key stands in for the callback until the interaction
        // answers through onCallBack.
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.accountLogout(callbackID, valueInfoJson);
    }

    @Override
    public void accountGet(final ElongCallBackFunction success, String valueInfoJson) {
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.accountGet(callbackID, valueInfoJson);
    }

    @Override
    public void locationGet(final ElongCallBackFunction success, String valueInfoJson) {
        // The JSON parameter string is passed on unparsed. Its validation belongs to the
        // interaction.
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.locationGet(callbackID, valueInfoJson);
    }

    @Override
    public void shareWx(final ElongCallBackFunction success, String valueInfoJson) {
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.shareWx(callbackID, valueInfoJson);
    }

    @Override
    public void share(final ElongCallBackFunction success, String valueInfoJson) {
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.share(callbackID, valueInfoJson);
    }

    /**
     * 通用登陆入口
     */
    @Override
    public void loadNeedLoginURL(final ElongCallBackFunction success, String valueInfoJson) {
        // The result of the login flow returns to the page through onCallBack under callbackID.
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.loadNeedLoginURL(callbackID, valueInfoJson);
    }

    /**
     * native最顶层显示Y，隐藏N
     */
    @Override
    public void setNavbar(final ElongCallBackFunction success, String valueInfoJson) {
        // The visibility flag travels inside valueInfoJson, not as a separate argument.
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.setNavbar(callbackID, valueInfoJson);
    }

    @Override
    public void weixinOuthor(final ElongCallBackFunction success, String valueInfoJson) {
        // Same store-then-dispatch sequence as the other top-level methods.
        String callbackID = putCallBackFunction(success);
        if (interaction != null)
            interaction.weixinOuthor(callbackID, valueInfoJson);
    }


    @Override
    public void shareAll(final ElongCallBackFunction success, String params) {
        // From here on, the callback is stored inside the null check. With interaction never null,
        // both orderings behave the same.
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.shareAll(key, params);
        }
    }

    /**
     * 分享（BP方式）
     *
     * @param success
     * @param params
     */
    @Override
    public void shareAllUseBP(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // This is the same sequence as shareAll, but dispatched to the BP share path of the
            // interaction.
            String key = putCallBackFunction(success);
            interaction.shareAllUseBP(key, params);
        }
    }

    @Override
    public void naviBarHidden(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // Hiding and showing the navigation bar each allocate their own key, even if the page
            // ignores the reply.
            String key = putCallBackFunction(success);
            interaction.naviBarHidden(key, params);
        }
    }

    /**
     * 显示native导航条
     *
     * @param success
     * @param params
     */
    @Override
    public void naviBarShow(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.naviBarShow(key, params);
        }
    }

    @Override
    public void showHead(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // Header visibility calls go through the same keyed round trip as every other bridge
            // method.
            String key = putCallBackFunction(success);
            interaction.showHead(key, params);
        }
    }

    @Override
    public void hideHead(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.hideHead(key, params);
        }
    }

    /*
     * 参数分别为左侧title和右侧title
     */
    @Override
    public void showCloseBtn(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // Both titles arrive packed in params. Splitting them is done by the interaction.
            String key = putCallBackFunction(success);
            interaction.showCloseBtn(key, params);
        }
    }

    /*
     * 显示标题右侧(收藏按钮后添加返回按钮)
     *
     * @param success
     * @param params
     */
    @Override
    public void showCollectBtn(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.showCollectBtn(key, params);
        }
    }

    @Override
    public void showBtn(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.showBtn(key, params);
        }
    }

    /**
     * 支付接口，对支付方式进行挑选
     */
    @Override
    public void pay(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // The payment outcome arrives later through onCallBack. The page waits on the callback
            // stored under this key.
            String key = putCallBackFunction(success);
            interaction.pay(key, params);
        }
    }

    /**
     * 统一payservice支付
     *
     * @param success
     * @param params
     */
    @Override
    public void commonPay(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.commonPay(key, params);
        }
    }


    /**
     * 列车预定专用支付流程
     */
    @Override
    public void trainPay(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // The train payment flow still uses the common key mechanism, so its result is
            // delivered like any other.
            String key = putCallBackFunction(success);
            interaction.trainPay(key, params);
        }
    }

    /**
     * 获取系统的通讯录
     */
    @Override
    public void getTelephone(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // Contact picking completes through onActivityResult, which reaches the interaction.
            // The interaction then answers with this key.
            String key = putCallBackFunction(success);
            interaction.getTelephone(key, params);
        }
    }

    /**
     * @param success
     * @param params
     */
    @Override
    public void sendMessage(final ElongCallBackFunction success, String params) {
        // Message
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.sendMessage(key, params);
        }
    }


    /**
     * 调用电话。
     */
    @Override
    public void telephoneCall(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.telephoneCall(key, params);
        }
    }

    /**
     * storage
     */
    @Override
    public void storagePut(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // The storage operations differ only in which interaction method receives the key and
            // params.
            String key = putCallBackFunction(success);
            interaction.storagePut(key, params);
        }
    }

    @Override
    public void storageGet(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.storageGet(key, params);
        }
    }

    /**
     * 一次获得所有的
     *
     * @param success
     * @param params
     */
    @Override
    public void storageGetDict(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.storageGetDict(key, params);
        }
    }

    @Override
    public void storageRemove(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.storageRemove(key, params);
        }
    }

    /**
     * 网络请求
     *
     * @param success
     * @param params
     */
    @Override
    public void request(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // A network reply may come back long after the call. The callback stays in callbackMap
            // until then.
            String key = putCallBackFunction(success);
            interaction.request(key, params);
        }
    }


    /*
     * (non-Javadoc)
     * @see com.dp.android.hybridge.ElongAppJSInterface#selectDate(com.dp.android.hybridge.ElongCallBackFunction, java.lang.String)
     * 选择日期
     */
    @Override
    public void selectDate(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.selectDate(key, params);
        }
    }

    @Override
    public void selectCity(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.selectCity(key, params);
        }
    }

    @Override
    public void getABTest(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.getABTest(key, params);
        }
    }

    /*
     * (non-Javadoc)获取图片信息
     * @see com.dp.android.hybridge.ElongAppJSInterface#getImage(com.dp.android.hybridge.ElongCallBackFunction, java.lang.String)
     */
    @Override
    public void getImage(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // The image result is returned through the callback key, like all other results.
            String key = putCallBackFunction(success);
            interaction.getImage(key, params);
        }
    }

    /**
     * 测试一个新增的JS接口的Demo
     */
    @Override
    public void test(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.test(key, params);
        }
    }

    /**
     * 关闭当前的HYBRID_WEBVIEW
     */
    @Override
    public void closeH5Page(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            // Closing the page still stores a callback, which runs only if the interaction reports
            // back before teardown.
            String key = putCallBackFunction(success);
            interaction.closeH5Page(key, params);
        }
    }

    /**
     * 关闭当前WebView
     */
    @Override
    public void closeWebView(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.closeWebView(key, params);
        }
    }

    @Override
    public void getDeviceInfo(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.getDeviceInfo(key, params);
        }
    }

    @Override
    public void dismiss(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.dismiss(key, params);
        }
    }


    /*
     * (non-Javadoc)
     * @see com.dp.android.hybridge.ElongAppJSInterface#showPhoto(com.dp.android.hybridge.ElongCallBackFunction, java.lang.String)
     */
    @Override
    public void showPhoto(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.showPhoto(key, params);
        }
    }

    /*
     * backHome事件处理接口
     * (non-Javadoc)
     * @see com.dp.android.hybridge.ElongAppJSInterface#backHome(com.dp.android.hybridge.ElongCallBackFunction, java.lang.String)
     */
    @Override
    public void backHome(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.backHome(key, params);
        }
    }

    @Override
    public void getPublicAttris(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.getPublicAttris(key, params);
        }
    }

    @Override
    public void getMapScreenshot(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.getMapScreenshot(key, params);
        }
    }

    @Override
    public void takeMeTo(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.takeMeTo(key, params);
        }
    }

    @Override
    public void closePage(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.closePage(key, params);
        }
    }

    @Override
    public void showToast(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.showToast(key, params);
        }
    }

    @Override
    public void showAlert(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.showAlert(key, params);
        }
    }

    @Override
    public void startLoading(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.startLoading(key, params);
        }
    }

    @Override
    public void stopLoading(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.stopLoading(key, params);
        }
    }

    @Override
    public void getMemberInfo(final ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.getMemberInfo(key, params);
        }
    }


    /**
     * Not part of the interface. It is an alias that delegates to appPage, so it allocates one key
     * and does one dispatch, the same as calling appPage directly.
     */
    public void openNewWebView(final ElongCallBackFunction success, String params) {
        appPage(success, params);
    }

    @Override
    public void getAppLocation(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.getAppLocation(key, params);
        }
    }

    @Override
    public void appPage(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            // The page-opening request and its key go to the interaction. Any reply comes back
            // through onCallBack.
            interaction.appPage(key, params);
        }
    }

    @Override
    public void switchUser(ElongCallBackFunction success, String params) {
        if (interaction != null) {
            String key = putCallBackFunction(success);
            interaction.switchUser(key, params);
        }
    }
}
