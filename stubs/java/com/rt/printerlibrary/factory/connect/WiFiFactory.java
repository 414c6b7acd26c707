/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. The Wi-Fi connection is a TCP socket to the WiFiConfigBean's ip and
 * port; connect, writes and disconnect run in order on one background thread, and the bytes
 * written also go to devicestub.DeviceOutput (decoded as UTF-8). Connection states (1 connected,
 * 0 disconnected) go to PrinterObserverManager.
 */
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.observer.PrinterObserverManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import devicestub.DeviceOutput;

public class WiFiFactory {

    public PrinterInterface create() {
        return new WiFiPrinterInterface();
    }

    private static class WiFiPrinterInterface implements PrinterInterface {

        private static final int CONNECT_TIMEOUT_MS = 5000;

        private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "wifi-printer");
            thread.setDaemon(true);
            return thread;
        });
        private WiFiConfigBean config;
        private Socket socket;

        @Override
        public void setConfigObject(Object config) {
            this.config = (WiFiConfigBean) config;
        }

        @Override
        public void connect(Object config) {
            setConfigObject(config);
            worker.execute(() -> {
                try {
                    Socket s = new Socket();
                    s.connect(new InetSocketAddress(this.config.getIp(), this.config.getPort()), CONNECT_TIMEOUT_MS);
                    socket = s;
                    PrinterObserverManager.getInstance().notifyState(this, 1);
                } catch (Exception e) {
                    System.err.println("wifi printer: cannot connect to " + this.config.getIp() + ":"
                            + this.config.getPort() + ": " + e);
                }
            });
        }

        @Override
        public void disConnect() {
            worker.execute(() -> {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    socket = null;
                    PrinterObserverManager.getInstance().notifyState(this, 0);
                }
            });
        }

        @Override
        public void writeMsgAsync(byte[] msg) {
            worker.execute(() -> {
                if (socket == null) {
                    System.err.println("wifi printer: not connected, " + msg.length + " bytes dropped");
                    return;
                }
                try {
                    socket.getOutputStream().write(msg);
                    socket.getOutputStream().flush();
                    DeviceOutput.print("wifi", new String(msg, Charset.forName("UTF-8")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
