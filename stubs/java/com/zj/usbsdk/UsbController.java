/*
 * Stand-in for a device SDK (zj USB printer SDK): not the vendor's code, only the members the
 * project calls. Devices and permissions come from the system UsbManager; text sent to a device
 * the app has permission for prints into devicestub.DeviceOutput.
 */
package com.zj.usbsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.UnsupportedEncodingException;

import devicestub.DeviceOutput;

public class UsbController {

    private static final String ACTION_USB_PERMISSION = "com.zj.usbsdk.USB_PERMISSION";

    private final Activity activity;
    private final UsbManager usbManager;

    public UsbController(Activity activity, Handler handler) {
        this.activity = activity;
        this.usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
    }

    /** The attached device with this vendor and product id, or null. */
    public UsbDevice getDev(int vid, int pid) {
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == vid && device.getProductId() == pid) {
                return device;
            }
        }
        return null;
    }

    public boolean isHasPermission(UsbDevice dev) {
        return usbManager.hasPermission(dev);
    }

    public void getPermission(UsbDevice dev) {
        usbManager.requestPermission(dev,
                PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_USB_PERMISSION), 0));
    }

    /** Printer commands (print mode etc.): the stand-in keeps no print mode, so nothing shows. */
    public void sendByte(byte[] bytes, UsbDevice dev) {
    }

    public void sendMsg(String msg, String charset, UsbDevice dev) {
        if (dev == null || !usbManager.hasPermission(dev)) {
            return;
        }
        try {
            DeviceOutput.print("usb", new String(msg.getBytes(charset), charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
