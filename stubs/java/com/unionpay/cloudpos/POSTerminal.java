/*
 * Stand-in for a device SDK (UnionPay cloud POS): not the vendor's code, only the members the
 * project calls. The terminal has one device, its built-in printer, named
 * "cloudpos.device.printer".
 */
package com.unionpay.cloudpos;

import android.content.Context;

import com.unionpay.cloudpos.printer.PrinterDevice;

public class POSTerminal {

    private static POSTerminal instance;

    private final PrinterDevice printer = new PrinterDevice();

    public static synchronized POSTerminal getInstance(Context context) {
        if (instance == null) {
            instance = new POSTerminal();
        }
        return instance;
    }

    /** The device with this name, or null when the terminal has none. */
    public Object getDevice(String name) {
        return "cloudpos.device.printer".equals(name) ? printer : null;
    }
}
