/*
 * Stand-in for a device SDK (xprinter Bluetooth printer SDK): not the vendor's code, only the
 * members the project calls. The service's binder "connects" to a printer at a valid Bluetooth
 * address while the adapter is on, and prints what is written to it into devicestub.DeviceOutput,
 * decoding the bytes as the printer does (GBK). Results are reported on the calling thread.
 */
package net.xprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.xprinter.xpinterface.IMyBinder;
import net.xprinter.xpinterface.ProcessData;
import net.xprinter.xpinterface.UiExecute;

import java.nio.charset.Charset;

import devicestub.DeviceOutput;

public class XprinterService extends Service {

    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static class PrinterBinder extends Binder implements IMyBinder {

        /** Address of the connected printer, null while not connected. */
        private String connected;

        @Override
        public synchronized void connectBtPort(String address, UiExecute execute) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address)) {
                connected = address;
                execute.onsucess();
            } else {
                execute.onfailed();
            }
        }

        @Override
        public synchronized void disconnectCurrentPort(UiExecute execute) {
            if (connected != null) {
                connected = null;
                execute.onsucess();
            } else {
                execute.onfailed();
            }
        }

        @Override
        public void acceptdatafromprinter(UiExecute execute) {
            // The stand-in printer sends nothing back, so there is nothing to receive.
        }

        @Override
        public synchronized void writeDataByYouself(UiExecute execute, ProcessData processData) {
            if (connected == null) {
                execute.onfailed();
                return;
            }
            for (byte[] bytes : processData.processDataBeforeSend()) {
                DeviceOutput.print("bluetooth", new String(bytes, Charset.forName("GBK")));
            }
            execute.onsucess();
        }
    }
}
