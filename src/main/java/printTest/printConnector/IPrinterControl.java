/*
 * The common control surface for printer backends: binding and unbinding, printing lines, opening
 * a cash drawer and connecting over Bluetooth.
 */
package printTest.printConnector;

import java.util.List;

public interface IPrinterControl {

    void connectPrinter();

    void disConnectPrinter();

    void printTest(List<String> info);

    //钱箱
    void openMoneyBox();
    //蓝牙连接
    void blueConnect(String bluetoothAddress);
    //停止蓝牙连接
    void disBlueConnect();
}
