/*
 * Stand-in for a device SDK (LKL cloud POS printer AIDL): not the vendor's code, only the members
 * the project calls. One line to print; the stand-in printer keeps its text only, not its style.
 */
package com.lkl.cloudpos.aidl.printer;

public class PrintItemObj {

    public enum ALIGN {
        CENTER
    }

    final String text;

    public PrintItemObj(String text) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, boolean isBold, ALIGN align) {
        this.text = text;
    }
}
