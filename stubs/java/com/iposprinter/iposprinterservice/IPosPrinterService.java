/*
 * Stand-in for a device SDK (iposprinter print service AIDL): not the vendor's code, only the
 * members the project calls. Stub is the printer service itself, run in-process: hand a new Stub()
 * to the ServiceConnection as its IBinder. Text is held until printerPerformPrint, which prints it
 * into devicestub.DeviceOutput.
 */
package com.iposprinter.iposprinterservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import devicestub.DeviceOutput;

public interface IPosPrinterService extends IInterface {

    void printSpecifiedTypeText(String text, String typeface, int fontsize, IPosPrinterCallback callback)
            throws RemoteException;

    void printerPerformPrint(int feedlines, IPosPrinterCallback callback) throws RemoteException;

    class Stub extends Binder implements IPosPrinterService {

        private final List<String> pending = new ArrayList<>();

        public static IPosPrinterService asInterface(IBinder obj) {
            return obj instanceof IPosPrinterService ? (IPosPrinterService) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public synchronized void printSpecifiedTypeText(String text, String typeface, int fontsize,
                                                        IPosPrinterCallback callback) throws RemoteException {
            pending.add(text);
            done(callback);
        }

        @Override
        public synchronized void printerPerformPrint(int feedlines, IPosPrinterCallback callback)
                throws RemoteException {
            for (String text : pending) {
                DeviceOutput.print("iposprinter", text);
            }
            pending.clear();
            done(callback);
        }

        private static void done(IPosPrinterCallback callback) throws RemoteException {
            if (callback != null) {
                callback.onRunResult(true);
            }
        }
    }
}
