/*
 * Lazily builds one TLS SSLContext whose certificate checks come from ELX509TrustManager, and
 * returns its socket factory on every call.
 */
package com.velralio.framework.net.okhttp.support;

import com.dp.android.elong.crash.LogWriter;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class ELSSLSocketFactory {

    private static final String TAG = "ELSSLSocketFactory";

    /**
     * Set by the first successful build and reused afterwards.
     */
    private static SSLContext sslContext = null;

    private static SSLContext getSSLContext() throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, new TrustManager[]{new ELX509TrustManager()}, new SecureRandom());
        return ctx;
    }


    public static SSLSocketFactory getSSLSocketFactory() {
        if (null == sslContext) {
            try {
                sslContext = getSSLContext();
            } catch (Exception e) {
                e.printStackTrace();
                LogWriter.logException(TAG, 0, e);
            }
        }
        return sslContext.getSocketFactory();
    }

}
