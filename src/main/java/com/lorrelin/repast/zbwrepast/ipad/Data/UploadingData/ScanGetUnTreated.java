/*
 * Serializable bean whose only content is the softid string; toString wraps it as
 * ScanGetUnTreated{softid='...'}.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import java.io.Serializable;

public class ScanGetUnTreated implements Serializable {
    private String softid;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        // An unset softid prints as softid='null'.
        return "ScanGetUnTreated{" +
                "softid='" + softid + '\'' +
                '}';
    }
}
