/*
 * Stand-in for a device SDK (xprinter Bluetooth printer SDK): not the vendor's code, only the
 * members the project calls. The binder XprinterService returns from onBind.
 */
package net.xprinter.xpinterface;

public interface IMyBinder {

    void connectBtPort(String address, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void acceptdatafromprinter(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
