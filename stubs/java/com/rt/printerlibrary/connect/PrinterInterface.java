/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. A connection to one printer; writes are queued behind the connect.
 */
package com.rt.printerlibrary.connect;

public interface PrinterInterface {

    void setConfigObject(Object config);

    void connect(Object config) throws Exception;

    void disConnect();

    void writeMsgAsync(byte[] msg);
}
