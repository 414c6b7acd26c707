/*
 * Stand-in for a device SDK (Landi finance kit cash box AIDL): not the vendor's code, only the
 * members the project calls. Stub is the cash box service itself, run in-process: hand a new
 * Stub() to the ServiceConnection as its IBinder; openBox records into devicestub.DeviceOutput.
 */
package com.landicorp.financekit.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import devicestub.DeviceOutput;

public interface ICashBox extends IInterface {

    void openBox() throws RemoteException;

    class Stub extends Binder implements ICashBox {

        public static ICashBox asInterface(IBinder obj) {
            return obj instanceof ICashBox ? (ICashBox) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void openBox() throws RemoteException {
            DeviceOutput.openCashBox("landi");
        }
    }
}
