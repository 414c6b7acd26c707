/*
 * Stand-in for a device SDK (UnionPay cloud POS): not the vendor's code, only the members the
 * project calls.
 */
package com.unionpay.cloudpos;

public class DeviceException extends Exception {

    public DeviceException(String message) {
        super(message);
    }
}
