/*
 * Pairs a softid string with a pos_master object, storing whatever the setters are given without
 * checks. toString prints both and calls the master's own toString, so a null master prints as the
 * word null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;

public class GetPosSale {
    private String  softid;
    private pos_master master;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public pos_master getMaster() {
        return master;
    }

    public void setMaster(pos_master master) {
        this.master = master;
    }

    @Override
    public String toString() {
        return "GetPosSale{" +
                "softid='" + softid + '\'' +
                ", master=" + master +
                '}';
    }
}
