/*
 * Holds a single String result value with a getter, setter and toString, and is Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape, and any change
 * to its members alters that id.
 */
public class IOSAndroidRequestResult implements Serializable {


    /**
     * IOSAndroidRequestResult : 1
     */

    private String IOSAndroidRequestResult;

    public String getIOSAndroidRequestResult() {
        return IOSAndroidRequestResult;
    }

    public void setIOSAndroidRequestResult(String IOSAndroidRequestResult) {
        this.IOSAndroidRequestResult = IOSAndroidRequestResult;
    }

    @Override
    public String toString() {
        return "IOSAndroidRequestResult{" +
                "IOSAndroidRequestResult='" + IOSAndroidRequestResult + '\'' +
                '}';
    }
}
