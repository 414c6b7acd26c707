/*
 * Stand-in for a device SDK (LKL cloud POS printer AIDL): not the vendor's code, only the members
 * the project calls.
 */
package com.lkl.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {

    void onPrintFinish() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinterListener {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
