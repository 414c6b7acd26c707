/*
 * Serializable bean holding a single softid, here an int that defaults to 0 when unset; toString
 * prints it bare, as in WeCharBeTreated{softid=0}.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import java.io.Serializable;

public class WeCharBeTreated implements Serializable {
    private int softid;

    public int getSoftid() {
        return softid;
    }

    public void setSoftid(int softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        return "WeCharBeTreated{" +
                "softid=" + softid +
                '}';
    }
}
