/*
 * Stand-in for a device SDK (LKL cloud POS device service AIDL): not the vendor's code, only the
 * members the project calls. Stub is the device service itself, run in-process: hand a new Stub()
 * to the ServiceConnection as its IBinder; it serves one printer and one casher stand-in.
 */
package com.lkl.cloudpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.lkl.cloudpos.aidl.casher.AidlCasher;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;

public interface AidlDeviceService extends IInterface {

    IBinder getPrinter() throws RemoteException;

    IBinder getCasher() throws RemoteException;

    class Stub extends Binder implements AidlDeviceService {

        private final AidlPrinter.Stub printer = new AidlPrinter.Stub();
        private final AidlCasher.Stub casher = new AidlCasher.Stub();

        public static AidlDeviceService asInterface(IBinder obj) {
            return obj instanceof AidlDeviceService ? (AidlDeviceService) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IBinder getPrinter() throws RemoteException {
            return printer;
        }

        @Override
        public IBinder getCasher() throws RemoteException {
            return casher;
        }
    }
}
