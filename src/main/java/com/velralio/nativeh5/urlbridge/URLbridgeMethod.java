/*
 * Collects navigation entry points that each take an Activity, with most also taking a Bundle and
 * some a request code. They cover two invoice pages, three methods that open H5 pages, and six
 * used alongside H5 pages. Only the three H5-opening methods return early, on a null Activity or
 * Bundle. The other bodies use their arguments only in condition checks, so no call changes state.
 */
package com.velralio.nativeh5.urlbridge;

import android.app.Activity;
import android.os.Bundle;

/**
 * 原生跳转页面桥
 *
 */
public class URLbridgeMethod {
    /**
     * 前往“增票资质提交页”
     */
    public void gotoInvoiceTitlePage(Activity activity, Bundle bundle,
                                     int requestcode) {
    }

    /**
     * 前往“发票地址页”
     */
    public void gotoInvoiceAddressPage(Activity activity, Bundle bundle,
                                       int requestcode) {
    }
    ///////////////////////////////以下用于呼起H5页面///////////////////////////////////////////

    /**
     * 前往酒店H5
     */
    public void gotoHotelWriteCommonActivity(Activity activity, Bundle bundle) {
        if (activity == null || bundle == null) {
            return;
        }
    }

    /**
     * 前往酒店H5
     *
     * @param activity
     * @param bundle
     * @param requestcode
     */
    public void gotoHotelWriteCommonActivity(Activity activity, Bundle bundle,
                                             int requestcode) {
        // Unlike the two-argument overload, this one also returns early on a request code of 0.
        // Callers expecting a result must pass a nonzero code.
        if (activity == null || bundle == null || requestcode == 0) {
            return;
        }
    }

    /**
     * 原生跳h5
     */
    public void gotoHotelHomeActivity(Activity activity, Bundle bundle) {
        if (activity == null || bundle == null) {
            return;
        }
    }
    ///////////////////////////////以上用于呼起H5页面///////////////////////////////////////////


    ///////////////////////////////以下用于配合H5页面使用///////////////////////////////////////////

    /**
     * 前往“支付方式选择页”
     */
    public void gotoHTDChoosePayment(Activity activity, Bundle bundle,
                                     int requestcode) {
        if (activity == null || bundle == null || requestcode == 0) {
        }
    }

    /**
     * 前往“会员中心
     *
     * @param activity
     */
    public void gotoCenter(Activity activity, int requestcode) {
        if (activity == null || requestcode == 0) {
        }
    }

    /**
     * 前往“WebView
     *
     * @param activity
     */
    public void gotoHotelWebview(Activity activity, Bundle bundle,
                                 int requestcode) {
        if (activity == null || bundle == null || requestcode == 0) {
        }
    }

    /**
     * 前往“酒店主页
     *
     * @param activity
     */
    public void gotoHotelALL(Activity activity, Bundle bundle) {
        if (activity == null || bundle == null) {
        }

    }

    /**
     * 前往“我的”页面
     *
     * @param activity
     * @param bundle
     */
    public void gotoMyHOME(Activity activity, Bundle bundle) {
        if (activity == null || bundle == null) {
        }
    }

    /**
     * 跳到国际酒店
     *
     * @param activity
     * @param bundle
     */
    public void gotoGlobalHotel(Activity activity, Bundle bundle) {
        if (activity == null || bundle == null) {
        }
    }
    ///////////////////////////////以上用于配合H5页面使用///////////////////////////////////////////
}
