package com.velralio.infrastructure.net;

/**
 * The active network: type (ConnectivityManager.TYPE_*, -1 none), mobile subtype and WAP proxy.
 */
public class NetworkEntity {
    public boolean isWap;
    public int networkType = -1;
    public int networkSubType = -1;
    public String wapProxyServer;
}
