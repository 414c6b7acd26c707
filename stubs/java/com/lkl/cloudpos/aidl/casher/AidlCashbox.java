/*
 * Stand-in for a device SDK (LKL cloud POS cash box AIDL): not the vendor's code, only the members
 * the project calls. Stub is the cash box itself; open records into devicestub.DeviceOutput.
 */
package com.lkl.cloudpos.aidl.casher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import devicestub.DeviceOutput;

public interface AidlCashbox extends IInterface {

    void open() throws RemoteException;

    class Stub extends Binder implements AidlCashbox {

        public static AidlCashbox asInterface(IBinder obj) {
            return obj instanceof AidlCashbox ? (AidlCashbox) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void open() throws RemoteException {
            DeviceOutput.openCashBox("lkl");
        }
    }
}
