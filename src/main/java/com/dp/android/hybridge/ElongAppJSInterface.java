/*
 * Declares host operations, one method per operation, all with the same shape: an
 * ElongCallBackFunction plus the raw String data, with a void return. Because no method returns a
 * value, any reply has to go back through the callback.
 */
package com.dp.android.hybridge;

/**
 * Implementers must supply every method, since the interface declares no defaults.
 */
public interface ElongAppJSInterface {

    /**
     * data arrives as an unparsed String, and each implementation decides how to read it.
     */
    void test(ElongCallBackFunction callback, String data);

    void storagePut(ElongCallBackFunction callback, String data);

    void storageGet(ElongCallBackFunction callback, String data);

    void storageRemove(ElongCallBackFunction callback, String data);

    void selectCity(ElongCallBackFunction callback, String data);

    void selectDate(ElongCallBackFunction callback, String data);

    void showAlert(ElongCallBackFunction callback, String data);

    /**
     * 获取公共属性
     */
    void getPublicAttris(ElongCallBackFunction callback, String data);

    void dismiss(ElongCallBackFunction callback, String data);

    void storageGetDict(ElongCallBackFunction callback, String data);

    /**
     * 显示消息
     */
    void showToast(ElongCallBackFunction callback, String data);

    void appPage(ElongCallBackFunction callback, String data);

    void takeMeTo(ElongCallBackFunction callback, String data);

    void backHome(ElongCallBackFunction callback, String data);

    void accountLogin(ElongCallBackFunction callback, String data);

    void accountLogout(ElongCallBackFunction callback, String data);

    /*
    显示等待层
     */
    void startLoading(ElongCallBackFunction callback, String data);

    /*
     关闭等待层
    */
    void stopLoading(ElongCallBackFunction callback, String data);

    void shareAll(ElongCallBackFunction callback, String data);

    void shareAllUseBP(ElongCallBackFunction callback, String data);

    void switchUser(ElongCallBackFunction callback, String data);

    void request(ElongCallBackFunction callback, String data);

    void getTelephone(ElongCallBackFunction callback, String data);

    void loadNeedLoginURL(ElongCallBackFunction callback, String data);

    void getDeviceInfo(ElongCallBackFunction callback, String data);

    void sendMessage(ElongCallBackFunction callback, String data);

    void getImage(ElongCallBackFunction callback, String data);

    /**
     * 关闭WebView
     */
    void closeWebView(ElongCallBackFunction callback, String data);

    /**
     * 隐藏导航条
     */
    void naviBarHidden(ElongCallBackFunction callback, String data);

    /**
     * 显示导航条
     */
    void naviBarShow(ElongCallBackFunction callback, String data);

    /**
     * 关闭H5页面
     */
    void closeH5Page(ElongCallBackFunction callback, String data);

    /**
     * 微信授权
     */
    void weixinOuthor(ElongCallBackFunction callback, String data);


    void share(ElongCallBackFunction callback, String data);

    void getABTest(ElongCallBackFunction callback, String data);

    void showPhoto(ElongCallBackFunction callback, String data);

    void setNavbar(ElongCallBackFunction callback, String data);

    void showCloseBtn(ElongCallBackFunction callback, String data);

    void showBtn(ElongCallBackFunction callback, String data);

    void hideHead(ElongCallBackFunction callback, String data);

    void showHead(ElongCallBackFunction callback, String data);

    void showCollectBtn(ElongCallBackFunction callback, String data);

    void shareWx(ElongCallBackFunction callback, String data);

    void telephoneCall(ElongCallBackFunction callback, String data);

    void locationGet(ElongCallBackFunction callback, String data);

    void trainPay(ElongCallBackFunction callback, String data);

    void getAppLocation(ElongCallBackFunction callback, String data);

    void pay(ElongCallBackFunction callback, String data);

    void commonPay(ElongCallBackFunction callback, String data);

    void getMemberInfo(ElongCallBackFunction callback, String data);

    void closePage(ElongCallBackFunction callback, String data);

    void getMapScreenshot(ElongCallBackFunction callback, String data);

    void accountGet(ElongCallBackFunction callback, String data);


}
