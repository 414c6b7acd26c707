/*
 * Receives connect, disconnect and integer print-result notifications from a printer backend.
 */
package printTest.printConnector;

public interface IPrintCallBack {
    void onConnect(Object info);

    void onDisConnect(Object info);

    void onPrintResult(int status);

}
