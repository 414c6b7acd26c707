/*
 * Stand-in for a device SDK (Landi print service AIDL): not the vendor's code, only the members
 * the project calls.
 */
package com.landi.print.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

    void onPrintResult(boolean isSuccess, int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
