/*
 * Stand-in for a device SDK (xprinter Bluetooth printer SDK): not the vendor's code, only the
 * members the project calls. Supplies the bytes to send, one array per write.
 */
package net.xprinter.xpinterface;

import java.util.List;

public interface ProcessData {

    List<byte[]> processDataBeforeSend();
}
