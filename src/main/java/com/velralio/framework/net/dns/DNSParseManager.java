/*
 * Keeps a shared table mapping domains to candidate IPs and rewrites a host name to its domain's
 * best IP. The table comes from the configuration string supplied through NetConfig's DNS
 * interface, or from a built-in default when that string is empty. getInstance needs a context on
 * first use, and building the instance loads the table. startDNSResorve then starts a one-off
 * thread that ping-tests every domain, plus a daemon timer that runs each domain's HTTP test
 * periodically; the domain entries themselves hold the best result. Callers check
 * isDomainPolicyOpen before using the mapping, which needs an external switch, a fallback flag and
 * a loaded table. All state is static, so a refreshed table replaces the one every caller sees.
 */
package com.velralio.framework.net.dns;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.dns.entity.DomainIPs;
import com.velralio.framework.net.dns.entity.DomainRoot;
import com.velralio.framework.net.dns.entity.IP;
import com.velralio.framework.netmid.NetConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * DNS解析管理类，用于解析host为最优ip
 */
public class DNSParseManager {

    /**
     * 默认http状态检测时间间隔
     */
    private final static long httpTestPeriod = 30 * 1000;
    /**
     * 默认http动因检测时间
     */
    private final static long httpTestDely = 5 * 1000;
    /**
     * DNSParseManager上下文引用
     */
    private static Context mContext;
    /**
     * 单例
     */
    private static volatile DNSParseManager dnsParseManager;
    /**
     * 域名列表及其ip列表关系
     */
    private static volatile DomainRoot domains;
    /**
     * TAG
     */
    private final static String TAG = "DNSParseManager";

    /**
     * http检测定时器
     */
    private static volatile Timer httpTestTimer;
    /**
     * http 检测任务
     */
    private static TimerTask httpTestTimerTask;
    /**
     * 降级策略开关
     */
    private static boolean mDNSPolicyOpen = true;
    /**
     * DNS路由转发开关
     */
    private static boolean mDnsMvtSwitcherOpen = true;

    /**
     * 拿不到IP地址的情况发生次数记录，2次则关闭。
     */
    private static int mNetworkExceptionCount = 0;

    private final static String ELONGIPLIST = "ElongIPList";

    /**
     * 私有构造器，不容许外部实例化DNSParseManager
     */
    private DNSParseManager() {
        //加载配置文件，设置域名列表及其ip解析列表
        loadDomainList();
        //设置容许重set http[host]的命名空间
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    /**
     * 获取DNSParseManager单例
     *
     * @param context [上下文]
     * @return DNSParseManager对象实例
     */
    public static DNSParseManager getInstance(Context context) {
        // Double-checked creation. The context is checked and used only on the first call; later
        // calls ignore it, even if it is null.
        if (dnsParseManager == null) {
            synchronized (DNSParseManager.class) {
                if (dnsParseManager == null) {
                    if (context == null) {
                        throw new RuntimeException("DNSParseManager 初始化异常 context is null !");
                    }
                    // Keeps the application context rather than the one passed in, so the static
                    // field holds no short-lived component.
                    mContext = context.getApplicationContext();
                    dnsParseManager = new DNSParseManager();
                }
            }
        }
        return dnsParseManager;
    }

    /**
     * 开始DNS解析 和http ip可行性检测服务
     */
    public void startDNSResorve() {
        //DNS解析服务开始
        startDNSParse();
        //检测服务开始
        startHttpTestTimerTask();
    }

    /**
     * 执行DNS解析服务
     */
    private static void startDNSParse() {

        // Takes the table as it is now; a missing or empty table skips the ping pass, and the
        // thread keeps using this table even if it is replaced meanwhile.
        final DomainRoot ipList = getDomainRoot();
        if (ipList == null || ipList.getIPLists() == null || ipList.getIPLists().isEmpty()) {
            return;
        }

        // A new thread on every call, so repeated refreshes or network changes can run ping passes
        // at the same time.
        new Thread() {
            public void run() {
                List<DomainIPs> domains = ipList.getIPLists();
                for (DomainIPs domain : domains) {
                    //ping检测domain下的所有ip
                    domain.pingTest();
                }
            }
        }.start();
    }

    /**
     * 开启http 转发可行性检测定时器
     */
    private static synchronized void startHttpTestTimerTask() {
        // The timer is created only once; later calls do nothing, and it runs until the process
        // ends.
        if (httpTestTimer == null) {
            //设置httpTestTimer 与应用同生死
            httpTestTimer = new Timer(true);
            if (httpTestTimerTask != null) {
                httpTestTimerTask.cancel();
                httpTestTimerTask = null;
            }
            httpTestTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Reads the current table on each run, so a refreshed table is used from the
                    // next run on.
                    DomainRoot ips = getDomainRoot();
                    if (ips != null && ips.getIPLists() != null) {
                        for (DomainIPs ip : ips.getIPLists()) {
                            //选择最优ip尝试http可行性检测
                            ip.httpTest();
                        }
                    }
                }
            };
            // First run 5 seconds after start, then every 30 seconds with fixed-delay timing.
            httpTestTimer.schedule(httpTestTimerTask, httpTestDely, httpTestPeriod);
        }
    }

    public static void updateDNS(String domain, String updateIPs) {

    }

    /**
     * 开关打开记录失败次数 直到关闭 如果开关关闭 后续由网络状态变化触发
     */
    public static void degradeDomainPolicy() {
        // Counts failures only while the policy is open: the first call sets the count to 1, the
        // second to 2 and closes it. Later calls are ignored until a network change resets both
        // values.
        if (mDNSPolicyOpen) {
            mNetworkExceptionCount++;
            if (mNetworkExceptionCount >= 2) {
                mDNSPolicyOpen = false;
            }

        }
    }

    /**
     * 网络状态变化监听
     */
    public static void onNetworkChangedListener() {
        //重置开关和失败次数
        mDNSPolicyOpen = true;
        // After resetting, the ping pass runs again because reachability may differ on the new
        // network.
        mNetworkExceptionCount = 0;
        refreshDNSPingTest();
    }

    /**
     * This switch is separate from failure counting and is not reset by network changes.
     */
    public static void refreshMVTSwitcher(boolean dnsMvtSwitcherOpen) {
        mDnsMvtSwitcherOpen = dnsMvtSwitcherOpen;
    }

    /**
     * 加载本地域名、ip列表
     */
    private void loadDomainList() {
        // Without a DNS interface the table stays null, so isDomainPolicyOpen returns false and
        // parseHost2IP returns hosts unchanged.
        if (NetConfig.getDnsInterface() != null) {
            setDomainList(DNSParseManager.getDNSConfig(NetConfig.getDnsInterface().getDNSConfig()));
        }
    }

    //静态方法用于服务延后加载的接口
    public static void refreshDomainRoot() {
        // Does nothing until getInstance has built the instance.
        if (dnsParseManager != null) {
            if (NetConfig.getDnsInterface() != null) {
                dnsParseManager.refreshDomainList(NetConfig.getDnsInterface().getDNSConfig());
            }
        }
    }

    public void refreshDomainList(String configStr) {
        // An empty string loads the default table. An unparsable one gives null, which clears the
        // table and makes the ping pass a no-op.
        DomainRoot config = getDNSConfig(configStr);
        setDomainList(config);
        startDNSParse();
    }

    public static void setDomainList(DomainRoot ipList) {
        domains = ipList;
    }

    public static DomainRoot getDomainRoot() {
        return domains;
    }

    /**
     * 执行网络质量探测 DNS
     */
    public static void refreshDNSPingTest() {
        startDNSParse();
    }

    /**
     * 本函数用于本次请求是否可以使用MVT优化的判断
     */
    public static boolean isDomainPolicyOpen() {
        return mDnsMvtSwitcherOpen && mDNSPolicyOpen && getDomainRoot() != null && getDomainRoot().getIPLists() !=
                null;
    }

    /**
     * 根据域名获取最优ip
     */
    public static String parseHost2IP(String hostName) {
        // A null or empty host returns null.
        if (TextUtils.isEmpty(hostName)) {
            return null;
        }
        DomainRoot roots = getDomainRoot();
        if (null != roots && roots.getIPLists() != null && !roots.getIPLists().isEmpty()) {
            //如果是ip 则返回
            if (Tools.isIPV4(hostName)) {
                return hostName;
            }
            for (DomainIPs domain : roots.getIPLists()) {
                if (hostName.equals(domain.getDomain())) {
                    if (!TextUtils.isEmpty(domain.getBestResult())) {
                        hostName = domain.getBestResult();
                    }
                    break;
                }
            }
        }
        return hostName;
    }

    /**
     * 解析dns配置，为空时使用默认配置，解析失败返回null
     */
    private static DomainRoot getDNSConfig(String configStrID) {
        // A null or empty string selects the default table; a parse failure is logged and returns
        // null.
        if (TextUtils.isEmpty(configStrID)) {
            return getDefaultDNSConfig();
        } else {
            try {
                return JSON.parseObject(configStrID, DomainRoot.class);
            } catch (Exception e) {
                android.util.Log.e(TAG, e.getMessage());
                return null;
            }
        }
    }

    /**
     * 获取默认 dns config
     */
    private static DomainRoot getDefaultDNSConfig() {
        DomainRoot root = null;
        try {
            root = JSON.parseObject(DNSConfig.defaultDNSConfig, DomainRoot.class);
            // A run against a local server (setting "specialhouse.server.url") pings that server's
            // host, with its port, in place of the built-in IPs.
            String server = System.getProperty("specialhouse.server.url");
            if (!TextUtils.isEmpty(server)) {
                java.net.URI uri = new java.net.URI(server);
                String address = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
                for (DomainIPs domain : root.getIPLists()) {
                    for (IP ip : domain.getIPs()) {
                        ip.setIp(address);
                    }
                }
            }
            return root;
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
        }
        return root;
    }

}
