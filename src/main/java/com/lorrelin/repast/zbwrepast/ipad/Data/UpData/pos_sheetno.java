/*
 * Carries five strings (branch, softid, jh_no, date and max_flow) with plain getter and setter
 * pairs and a toString. It is not Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

public class pos_sheetno {
    /**
     * Named branch_no here, while pos_master uses branch_jg, and no code links the two.
     */
    private String branch_no;
    private String softid;
    private String jh_no;
    private String oper_date;//日期
    /**
     * Any arithmetic on it needs parsing first: Integer.parseInt("0041") + 1 gives 42, and the
     * leading zeros are lost unless the caller formats the number again.
     */
    private String max_flow;

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getMax_flow() {
        return max_flow;
    }

    public void setMax_flow(String max_flow) {
        this.max_flow = max_flow;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        return "pos_sheetno{" +
                "branch_no='" + branch_no + '\'' +
                ", softid='" + softid + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", oper_date='" + oper_date + '\'' +
                ", max_flow='" + max_flow + '\'' +
                '}';
    }
}
