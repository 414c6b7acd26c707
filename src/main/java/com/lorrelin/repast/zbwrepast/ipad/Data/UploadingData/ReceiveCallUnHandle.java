/*
 * Serializable bean holding an int id with oper_id and dr_no strings, set and read through plain
 * accessors.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import java.io.Serializable;

public class ReceiveCallUnHandle implements Serializable {
    /**
     * Defaults to 0 when never set, so this class alone cannot tell a 0 id from an unset one.
     */
    private int id;
    private String oper_id;
    private String dr_no;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    @Override
    public String toString() {
        return "ReceiveCallUnHandle{" +
                "id=" + id +
                ", oper_id='" + oper_id + '\'' +
                ", dr_no='" + dr_no + '\'' +
                '}';
    }
}
