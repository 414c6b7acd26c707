/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. Every registered observer hears every connection's state changes.
 */
package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PrinterInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterObserverManager {

    private static final PrinterObserverManager instance = new PrinterObserverManager();

    private final List<PrinterObserver> observers = new CopyOnWriteArrayList<>();

    public static PrinterObserverManager getInstance() {
        return instance;
    }

    public void add(PrinterObserver observer) {
        observers.add(observer);
    }

    public void remove(PrinterObserver observer) {
        observers.remove(observer);
    }

    /** Called by the connections; one observer failing does not keep the news from the others. */
    public void notifyState(PrinterInterface printerInterface, int state) {
        for (PrinterObserver observer : observers) {
            try {
                observer.printerObserverCallback(printerInterface, state);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
