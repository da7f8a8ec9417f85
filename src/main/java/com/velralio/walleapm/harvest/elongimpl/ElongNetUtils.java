/*
 * Finds the device's IPv4 address by walking each network interface and its addresses in the order
 * the platform reports them.
 */
package com.velralio.walleapm.harvest.elongimpl;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class ElongNetUtils {

    public static String getLocalHostIp() {
        String ipaddress = "";
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) en.nextElement();
                Enumeration inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = (InetAddress) inet.nextElement();
                    // Returns the first non-loopback IPv4 address found. An empty string comes
                    // back when there is none, or when a SocketException is thrown, whose stack
                    // trace is printed.
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipaddress;
    }

}
