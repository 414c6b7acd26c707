/*
 * An abstract base shared by the printer backends that supplies a fixed six-line test text.
 */
package printTest.printConnector;

import java.util.ArrayList;
import java.util.List;

public abstract class PrinterControlImpl implements IPrinterControl {
    //打印测试模版
    protected List<String> generateTestText(Object printMap) {
        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        List<String> printText = new ArrayList<>();
        printText.add("打印测试1");
        printText.add("打印测试1");
        printText.add("打印测试1");
        printText.add("打印测试1");
        printText.add("打印测试1");
        printText.add("打印测试1");
        return printText;
    }
}
