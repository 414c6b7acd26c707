/*
 * Stand-in for a device SDK (xprinter xpos print service AIDL): not the vendor's code, only the
 * members the project calls.
 */
package xprinter.xpos.printservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

    void onRaiseException(int code, String msg) throws RemoteException;

    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
