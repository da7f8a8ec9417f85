/*
 * Built-in DNS configuration JSON, used when no configuration string is supplied: one domain with
 * two IP entries and their switch statuses.
 */
package com.velralio.framework.net.dns;

/**
 * 默认DNSConfig
 * 在程序启动初始化DNS的时候、加载url中域名列表及其ip列表使用
 */
public class DNSConfig {
    public static final String defaultDNSConfig = "{\"IPLists\":[{\"Domain\":\"mobile-api.example\",\"IPS\":[{\"IP\":\"203.0" +
            ".113.135\",\"SwitchStatus\":601},{\"IP\":\"203.0.113.1\",\"SwitchStatus\":602}]}]}";

}
