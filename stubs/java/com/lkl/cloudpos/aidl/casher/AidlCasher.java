/*
 * Stand-in for a device SDK (LKL cloud POS casher AIDL): not the vendor's code, only the members
 * the project calls. Stub is the casher itself, holding one cash box stand-in.
 */
package com.lkl.cloudpos.aidl.casher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlCasher extends IInterface {

    IBinder getCashbox() throws RemoteException;

    void autoCutPaper() throws RemoteException;

    class Stub extends Binder implements AidlCasher {

        private final AidlCashbox.Stub cashbox = new AidlCashbox.Stub();

        public static AidlCasher asInterface(IBinder obj) {
            return obj instanceof AidlCasher ? (AidlCasher) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IBinder getCashbox() throws RemoteException {
            return cashbox;
        }

        @Override
        public void autoCutPaper() throws RemoteException {
            // 切纸：纸上没有文字，记录里也不留。
        }
    }
}
