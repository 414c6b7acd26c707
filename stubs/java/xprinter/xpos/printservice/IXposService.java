/*
 * Stand-in for a device SDK (xprinter xpos print service AIDL): not the vendor's code, only the
 * members the project calls. Stub is the printer service itself, run in-process: hand a new Stub()
 * to the ServiceConnection as its IBinder, and it prints into devicestub.DeviceOutput.
 */
package xprinter.xpos.printservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import devicestub.DeviceOutput;

public interface IXposService extends IInterface {

    void printerInit(ICallback callback) throws RemoteException;

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    void lineWrap(int n, ICallback callback) throws RemoteException;

    class Stub extends Binder implements IXposService {

        public static IXposService asInterface(IBinder obj) {
            return obj instanceof IXposService ? (IXposService) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void printerInit(ICallback callback) throws RemoteException {
            done(callback);
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) throws RemoteException {
            done(callback);
        }

        @Override
        public void printText(String text, ICallback callback) throws RemoteException {
            DeviceOutput.print("xprinter", text);
            done(callback);
        }

        @Override
        public void lineWrap(int n, ICallback callback) throws RemoteException {
            done(callback);
        }

        private static void done(ICallback callback) throws RemoteException {
            if (callback != null) {
                callback.onRunResult(true);
            }
        }
    }
}
