/*
 * Stand-in for a device SDK (woyou print service AIDL): not the vendor's code, only the members
 * the project calls. Stub is the printer service itself, run in-process: hand a new Stub() to the
 * ServiceConnection as its IBinder, and it prints into devicestub.DeviceOutput.
 */
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import devicestub.DeviceOutput;

public interface IWoyouService extends IInterface {

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontsize, ICallback callback)
            throws RemoteException;

    void lineWrap(int n, ICallback callback) throws RemoteException;

    void cutPaper(ICallback callback) throws RemoteException;

    void openDrawer(ICallback callback) throws RemoteException;

    class Stub extends Binder implements IWoyouService {

        public static IWoyouService asInterface(IBinder obj) {
            return obj instanceof IWoyouService ? (IWoyouService) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) throws RemoteException {
            done(callback);
        }

        @Override
        public void printTextWithFont(String text, String typeface, float fontsize, ICallback callback)
                throws RemoteException {
            DeviceOutput.print("woyou", text);
            done(callback);
        }

        @Override
        public void lineWrap(int n, ICallback callback) throws RemoteException {
            done(callback);
        }

        @Override
        public void cutPaper(ICallback callback) throws RemoteException {
            done(callback);
        }

        @Override
        public void openDrawer(ICallback callback) throws RemoteException {
            DeviceOutput.openCashBox("woyou");
            done(callback);
        }

        private static void done(ICallback callback) throws RemoteException {
            if (callback != null) {
                callback.onRunResult(true, 0, "");
            }
        }
    }
}
