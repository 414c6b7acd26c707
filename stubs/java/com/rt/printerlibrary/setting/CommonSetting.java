/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls.
 */
package com.rt.printerlibrary.setting;

public class CommonSetting {

    private int escLineSpacing;

    public void setEscLineSpacing(int escLineSpacing) {
        this.escLineSpacing = escLineSpacing;
    }

    public int getEscLineSpacing() {
        return escLineSpacing;
    }
}
