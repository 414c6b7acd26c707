/*
 * Stand-in for a device SDK (LKL cloud POS printer AIDL): not the vendor's code, only the members
 * the project calls. Stub is the printer itself: each item prints as one line into
 * devicestub.DeviceOutput, then the listener hears onPrintFinish.
 */
package com.lkl.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import devicestub.DeviceOutput;

public interface AidlPrinter extends IInterface {

    void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException;

    class Stub extends Binder implements AidlPrinter {

        public static AidlPrinter asInterface(IBinder obj) {
            return obj instanceof AidlPrinter ? (AidlPrinter) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            for (PrintItemObj item : items) {
                DeviceOutput.print("lkl", item.text + "\n");
            }
            listener.onPrintFinish();
        }
    }
}
