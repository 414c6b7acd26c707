/*
 * Stand-in for a device SDK (UnionPay cloud POS printer): not the vendor's code, only the members
 * the project calls. The stand-in printer prints text only, so the style parameters are accepted
 * and not kept.
 */
package com.unionpay.cloudpos.printer;

public class Format {

    public void setParameter(String key, String value) {
    }
}
