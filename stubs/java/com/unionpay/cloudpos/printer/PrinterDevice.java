/*
 * Stand-in for a device SDK (UnionPay cloud POS printer): not the vendor's code, only the members
 * the project calls. The printer must be opened before use; it always has paper, and each line
 * prints into devicestub.DeviceOutput.
 */
package com.unionpay.cloudpos.printer;

import com.unionpay.cloudpos.DeviceException;

import devicestub.DeviceOutput;

public class PrinterDevice {

    /** queryStatus: 0 缺纸, 1 正常 */
    private static final int STATUS_PAPER_EXIST = 1;

    private boolean opened;

    public synchronized void open() throws DeviceException {
        if (opened) {
            throw new DeviceException("printer already open");
        }
        opened = true;
    }

    public synchronized void close() throws DeviceException {
        checkOpened();
        opened = false;
    }

    public synchronized int queryStatus() throws DeviceException {
        checkOpened();
        return STATUS_PAPER_EXIST;
    }

    public synchronized void printlnText(Format format, String text) throws DeviceException {
        checkOpened();
        DeviceOutput.print("unionpay", text + "\n");
    }

    private void checkOpened() throws DeviceException {
        if (!opened) {
            throw new DeviceException("printer not open");
        }
    }
}
