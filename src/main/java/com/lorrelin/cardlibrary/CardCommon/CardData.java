package com.lorrelin.cardlibrary.CardCommon;

/**
 * 读卡器连接参数
 */
public class CardData {
    // 串口设备名，如 /dev/ttyS1
    private String port;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
