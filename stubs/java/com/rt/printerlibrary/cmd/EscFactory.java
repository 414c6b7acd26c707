/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls.
 */
package com.rt.printerlibrary.cmd;

public class EscFactory {

    public Cmd create() {
        return new Cmd();
    }
}
