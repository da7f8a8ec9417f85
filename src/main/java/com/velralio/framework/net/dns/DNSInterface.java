package com.velralio.framework.net.dns;

/**
 * Supplies the HTTP-DNS config (JSON of DomainRoot), e.g. from the cloud config.
 */
public interface DNSInterface {
    String getDNSConfig();
}
