/*
 * Chooses the IProcess for a request. When the URL is empty or NetUtils.isA rejects it, the
 * ReqType decides the class; otherwise every type gets ProcessPostBody.
 */
package com.velralio.framework.netmid.process;

import android.text.TextUtils;

import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.api.ReqType;

public class ProcessManager {
    public static IProcess getProcess(ReqType type, String url) {
        IProcess process = null;
        if (TextUtils.isEmpty(url) || !NetUtils.isA(url)) {
            switch (type) {
                case JAVA_GET:
                    process = new ProcessGet(ReqType.JAVA_GET.getMethod());
                    break;
                case JAVA_PUT:
                    process = new ProcessPut(ReqType.JAVA_PUT.getMethod());
                    break;
                case DOTNET_POST:
                    // DOTNET_POST gets its own process class but the JAVA_POST_BODY method code.
                    process = new ProcessDotNetPost(ReqType.JAVA_POST_BODY.getMethod());
                    break;
                case JAVA_POST_URL:
                // Both post variants share ProcessPostBody.
                case JAVA_POST_BODY:
                    process = new ProcessPostBody(ReqType.JAVA_POST_BODY.getMethod());
                    break;
                case JAVA_DELETE:
                    process = new ProcessDelete(ReqType.JAVA_DELETE.getMethod());
                    break;
                // Types not listed leave process null, and null is returned.
                default:
                    break;
            }
            return process;
        } else {
            process = new ProcessPostBody(ReqType.JAVA_POST_BODY.getMethod());
        }
        return process;
    }
}
