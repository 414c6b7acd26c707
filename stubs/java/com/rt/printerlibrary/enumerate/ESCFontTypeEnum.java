/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. The project only ever passes null (the printer's default font), so no font is listed.
 */
package com.rt.printerlibrary.enumerate;

public enum ESCFontTypeEnum {
}
