/*
 * Stand-in for a device SDK (Landi print service binder helper): not the vendor's code, only the
 * members the project calls. It binds the print service by this stand-in's own package and
 * action names.
 */
package com.landi.print.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class PrintBinder {

    public static final String PACKAGE = "com.landi.print.service";
    public static final String ACTION = "com.landi.print.service.IPrintService";

    public static boolean bindPrintService(Context context, Intent intent, ServiceConnection conn, int flags) {
        intent.setPackage(PACKAGE);
        intent.setAction(ACTION);
        return context.bindService(intent, conn, flags);
    }
}
