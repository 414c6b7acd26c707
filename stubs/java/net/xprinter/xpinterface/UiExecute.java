/*
 * Stand-in for a device SDK (xprinter Bluetooth printer SDK): not the vendor's code, only the
 * members the project calls. Result of one port operation.
 */
package net.xprinter.xpinterface;

public interface UiExecute {

    void onsucess();

    void onfailed();
}
