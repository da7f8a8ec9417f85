package com.velralio.framework.rsasupport;

import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * Attaches the negotiated AES session to the requests whose action the server's negotiation
 * config (white/black list) names. The first request starts the negotiation; a request that needs
 * a session while none is valid starts it again and goes out plain.
 */
public class RsaSupportManager {

    private static volatile RsaSupportManager instance;

    private RsaSupportService service;

    private String baseUrl;

    private boolean negotiationStarted;

    public static RsaSupportManager getInstance() {
        if (instance == null) {
            synchronized (RsaSupportManager.class) {
                if (instance == null) {
                    instance = new RsaSupportManager();
                }
            }
        }
        return instance;
    }

    private RsaSupportManager() {
    }

    /**
     * Server the negotiation requests (commu/a, commu/b) go to.
     */
    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        if (service != null) {
            service.setBASE_URL(baseUrl);
        }
    }

    /**
     * Null until NetConfig.init has given a context.
     */
    public synchronized RsaSupportService getService() {
        if (service == null && NetConfig.getContext() != null) {
            service = new RsaSupportService();
            if (baseUrl != null) {
                service.setBASE_URL(baseUrl);
            }
        }
        return service;
    }

    public void setRsaSupportOption(RequestOption option) {
        option.setAesSession(null);
        RsaSupportService rsaService = getService();
        if (rsaService == null) {
            return;
        }
        RsaSupportService.AesSession session = rsaService.getAesSession();
        boolean sessionValid = session != null && RsaSupportService.AesSession.isAesSessionAvailable(session);
        if (!negotiationStarted) {
            negotiationStarted = true;
            rsaService.updateAesSessionKey();
        }
        if (option.isAesNecessary() && rsaService.isNeedAesSession(option.getAction())) {
            if (sessionValid) {
                option.setAesSession(session);
            } else {
                rsaService.updateAesSessionKey();
            }
        }
    }

    /**
     * Requests with a session carry its key id in the "sessionkey" header.
     */
    public static void setRsaSupportHeader(BaseRequestOption option, Map<String, String> header) {
        RsaSupportService.AesSession session = option.getAesSession();
        if (session != null && header != null) {
            header.put("sessionkey", session.getSessionKey());
        }
    }

    /**
     * The AES key of the request's session, or null for a plain request.
     */
    public static String getAesKey(BaseRequestOption option) {
        RsaSupportService.AesSession session = option.getAesSession();
        return session != null ? session.getAesKey() : null;
    }
}
