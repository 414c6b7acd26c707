/*
 * Stand-in support for the device SDKs (printers, cash boxes): not part of any vendor SDK.
 * Every printer and cash-box stand-in under stubs/java records here what the device did, so a
 * run shows it on System.out and a test can read it back.
 */
package devicestub;

import java.util.ArrayList;
import java.util.List;

public final class DeviceOutput {

    /** One entry per piece of text a printer received, in order. */
    private static final List<String> printed = new ArrayList<>();
    /** One entry per cash box opened: the name of the device that opened it. */
    private static final List<String> cashBoxOpened = new ArrayList<>();

    private DeviceOutput() {
    }

    /** A printer named {@code device} printed {@code text}. */
    public static synchronized void print(String device, String text) {
        printed.add(text);
        System.out.println("[" + device + " printer] " + text);
    }

    /** The cash box driven by {@code device} was opened. */
    public static synchronized void openCashBox(String device) {
        cashBoxOpened.add(device);
        System.out.println("[" + device + " cash box] opened");
    }

    public static synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }

    /** Everything printed so far, joined in order. */
    public static synchronized String printedText() {
        StringBuilder text = new StringBuilder();
        for (String piece : printed) {
            text.append(piece);
        }
        return text.toString();
    }

    public static synchronized List<String> cashBoxOpened() {
        return new ArrayList<>(cashBoxOpened);
    }

    public static synchronized void clear() {
        printed.clear();
        cashBoxOpened.clear();
    }
}
