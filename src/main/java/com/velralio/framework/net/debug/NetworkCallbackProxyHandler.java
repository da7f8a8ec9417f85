/*
 * Dynamic-proxy handler placed in front of a network callback. Each call first goes through
 * record, which turns replies, errors and cancels into DebugReqInfo rows through DebugReqManager.
 * The call is then forwarded to the wrapped target with the same arguments. Exceptions thrown
 * while recording are printed and swallowed, so a logging failure does not stop the real callback
 * from being called.
 */
package com.velralio.framework.net.debug;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.NetConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands between a driver and its INetworkCallback while debug is on: each reply, error and
 * cancel is written to the request log, then passed on.
 */
public class NetworkCallbackProxyHandler implements InvocationHandler {

    private final Object target;

    public NetworkCallbackProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            record(method.getName(), args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reflection wraps the target's own exception in InvocationTargetException. Rethrowing
            // its cause lets callers see the original exception type.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private void record(String name, Object[] args) {
        // Only calls whose first argument is an IRequest with a request option go on. onReady and
        // onDoing pass this check but match no branch below, so nothing is written for them.
        if (args == null || args.length == 0 || !(args[0] instanceof IRequest)) {
            return;
        }
        IRequest request = (IRequest) args[0];
        if (request.getReqOption() == null) {
            return;
        }
        DebugReqInfo info = null;
        if ("onPost".equals(name) && args.length > 1 && args[1] instanceof byte[]) {
            info = DebugReqManager.createDebugReqInfo(request.getReqOption(), (byte[]) args[1]);
        } else if ("onError".equals(name) && args.length > 1 && args[1] instanceof NetFrameworkError) {
            info = DebugReqManager.createDebugReqInfo(request.getReqOption(), (NetFrameworkError) args[1]);
        } else if ("onCancel".equals(name)) {
            // A cancel carries no payload, so the fixed text "Cancel" is recorded in its place.
            info = DebugReqManager.createDebugReqInfo(request.getReqOption(), "Cancel");
        }
        if (info != null) {
            DebugReqManager.getInstance(NetConfig.getContext()).recordReqDebugInfo(info);
        }
    }
}
