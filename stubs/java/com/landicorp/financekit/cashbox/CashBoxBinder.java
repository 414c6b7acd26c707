/*
 * Stand-in for a device SDK (Landi finance kit cash box binder helper): not the vendor's code,
 * only the members the project calls. It binds the cash box service by this stand-in's own
 * package and action names.
 */
package com.landicorp.financekit.cashbox;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class CashBoxBinder {

    public static final String PACKAGE = "com.landicorp.financekit";
    public static final String ACTION = "com.landicorp.financekit.cashbox.ICashBox";

    public static boolean bindService(Context context, Intent intent, ServiceConnection conn, int flags) {
        intent.setPackage(PACKAGE);
        intent.setAction(ACTION);
        return context.bindService(intent, conn, flags);
    }

    public static void unBindService(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }
}
