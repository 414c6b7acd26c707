/*
 * Stand-in for a device SDK (Landi print service AIDL): not the vendor's code, only the members
 * the project calls. Stub is the printer service itself, run in-process: hand a new Stub() to the
 * ServiceConnection as its IBinder. Text sent between enterPrinterBuffer and
 * exitPrinterBufferWithCallback(true, ...) is printed into devicestub.DeviceOutput at the exit;
 * outside the buffer it prints at once.
 */
package com.landi.print.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import devicestub.DeviceOutput;

/**
 * Print service run in-process where alignment, font, size, line wraps and cuts are ignored, and
 * every callback is told success with code 0 and an empty message.
 */
public interface IPrintService extends IInterface {

    void printerInit() throws RemoteException;

    void enterPrinterBuffer(boolean clean) throws RemoteException;

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontsize, ICallback callback)
            throws RemoteException;

    void lineWrap(int n, ICallback callback) throws RemoteException;

    void cutPaper(ICallback callback) throws RemoteException;

    void exitPrinterBufferWithCallback(boolean commit, ICallback callback) throws RemoteException;

    class Stub extends Binder implements IPrintService {

        private final List<String> buffer = new ArrayList<>();
        private boolean buffering;

        public static IPrintService asInterface(IBinder obj) {
            // Unlike AIDL-generated asInterface, which wraps a binder from another process in a
            // proxy, this stub gives null for any binder that is not itself an IPrintService.
            return obj instanceof IPrintService ? (IPrintService) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public synchronized void printerInit() throws RemoteException {
            buffering = false;
            buffer.clear();
        }

        @Override
        public synchronized void enterPrinterBuffer(boolean clean) throws RemoteException {
            if (clean) {
                buffer.clear();
            }
            buffering = true;
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) throws RemoteException {
            done(callback);
        }

        @Override
        public synchronized void printTextWithFont(String text, String typeface, float fontsize,
                                                   ICallback callback) throws RemoteException {
            if (buffering) {
                buffer.add(text);
            } else {
                DeviceOutput.print("landi", text);
            }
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
        public synchronized void exitPrinterBufferWithCallback(boolean commit, ICallback callback)
                throws RemoteException {
            if (commit) {
                for (String text : buffer) {
                    DeviceOutput.print("landi", text);
                }
            }
            buffer.clear();
            buffering = false;
            done(callback);
        }

        private static void done(ICallback callback) throws RemoteException {
            if (callback != null) {
                callback.onPrintResult(true, 0, "");
            }
        }
    }
}
