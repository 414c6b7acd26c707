/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. Address of a network printer.
 */
package com.rt.printerlibrary.bean;

public class WiFiConfigBean {

    private final String ip;
    private final int port;

    public WiFiConfigBean(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
