/*
 * Stand-in for a device SDK (RT printer library, Wi-Fi ESC/POS printer): not the vendor's code,
 * only the members the project calls. Builds ESC/POS bytes: each get...Cmd returns one command, append collects
 * them and getAppendCmds returns all collected so far.
 */
package com.rt.printerlibrary.cmd;

import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class Cmd {

    private final ByteArrayOutputStream appended = new ByteArrayOutputStream();
    private String chartsetName = "GBK";

    public void setChartsetName(String chartsetName) {
        this.chartsetName = chartsetName;
    }

    public void append(byte[] cmd) {
        appended.write(cmd, 0, cmd.length);
    }

    public byte[] getAppendCmds() {
        return appended.toByteArray();
    }

    /** ESC @: initialise the printer. */
    public byte[] getHeaderCmd() {
        return new byte[]{0x1B, 0x40};
    }

    /** ESC 3 n: line spacing. */
    public byte[] getCommonSettingCmd(CommonSetting setting) {
        return new byte[]{0x1B, 0x33, (byte) setting.getEscLineSpacing()};
    }

    public byte[] getTextCmd(TextSetting setting, String text) throws UnsupportedEncodingException {
        return text.getBytes(chartsetName);
    }

    public byte[] getLFCRCmd() {
        return new byte[]{0x0A, 0x0D};
    }

    /** GS V 0: full cut. */
    public byte[] getAllCutCmd() {
        return new byte[]{0x1D, 0x56, 0x00};
    }
}
