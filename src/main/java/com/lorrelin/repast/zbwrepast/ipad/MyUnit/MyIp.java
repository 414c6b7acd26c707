/*
 * Finds a local IPv4 address, first from the Wi-Fi manager and then by scanning network
 * interfaces.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机IP地址
 */
public class MyIp {

    /**
     * The Wi-Fi address, else the first IPv4 address of any other interface (e.g. Ethernet) that
     * is not loopback, else "".
     */
    public static String Get_Ip(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            // Zero means no address is assigned over Wi-Fi, so the interface scan runs instead.
            if (ip != 0) {
                // The int holds the address low byte first, e.g. 0x0101A8C0 becomes 192.168.1.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            // Interfaces come in system order and the first match wins; a null interface list
            // throws inside Collections.list and is caught, giving "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            MyLog.e("获取IP失败：" + e.toString());
        }
        return "";
    }
}
