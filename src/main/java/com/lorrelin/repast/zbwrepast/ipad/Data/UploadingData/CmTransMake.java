/*
 * Holds three strings, iLocalChange, sTablename and sWhere, with accessors and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class CmTransMake {
    /**
     * iLocalChange is typed as a String, so any numeric or flag meaning must be parsed by whoever
     * reads it.
     */
    private String iLocalChange;
    private String sTablename;
    private String sWhere;

    public String getiLocalChange() {
        return iLocalChange;
    }

    public void setiLocalChange(String iLocalChange) {
        this.iLocalChange = iLocalChange;
    }

    /**
     * The accessors keep the lower-case i and s prefixes, so the bean property names match the
     * field names exactly.
     */
    public String getsTablename() {
        return sTablename;
    }

    public void setsTablename(String sTablename) {
        this.sTablename = sTablename;
    }

    public String getsWhere() {
        return sWhere;
    }

    public void setsWhere(String sWhere) {
        this.sWhere = sWhere;
    }

    @Override
    public String toString() {
        return "CmTransMake{" +
                "iLocalChange='" + iLocalChange + '\'' +
                ", sTablename='" + sTablename + '\'' +
                ", sWhere='" + sWhere + '\'' +
                '}';
    }
}
