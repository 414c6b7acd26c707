/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. A printer drives whichever PrinterInterface it was given.
 */
package com.rt.printerlibrary.printer;

import com.rt.printerlibrary.connect.PrinterInterface;

public class RTPrinter {

    private PrinterInterface printerInterface;

    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    public PrinterInterface getPrinterInterface() {
        return printerInterface;
    }

    public void connect(Object config) throws Exception {
        printerInterface.connect(config);
    }

    public void disConnect() {
        printerInterface.disConnect();
    }

    public void writeMsgAsync(byte[] msg) {
        printerInterface.writeMsgAsync(msg);
    }
}
