/*
 * Holds one parameter entry as plain mutable fields, each with a getter and setter that store and
 * return the value as given, with no checks. A new instance has every String field null and
 * is_disp false until a setter runs.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/*
系统参数
 */
public class sys_systemParam {
    private String softid;

    private String branchNo;
    private boolean is_disp;
    private String sys_default;    //默认值
    private String sys_value;      //设定的值
    private String sys_name;
    private String sys_id;


    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    /**
     * The accessor uses the boolean "is" prefix, so under JavaBeans naming the property is read as
     * is_disp.
     */
    public boolean isIs_disp() {
        return is_disp;
    }

    public void setIs_disp(boolean is_disp) {
        this.is_disp = is_disp;
    }

    public String getSys_default() {
        return sys_default;
    }

    public void setSys_default(String sys_default) {
        this.sys_default = sys_default;
    }

    public String getSys_value() {
        return sys_value;
    }

    public void setSys_value(String sys_value) {
        this.sys_value = sys_value;
    }

    public String getSys_name() {
        return sys_name;
    }

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    @Override
    public String toString() {
        // Prints softid last even though it is declared first. The quotes are literal characters,
        // so an unset String shows as 'null', for example sys_value='null'. is_disp is printed
        // without quotes.
        return "sys_systemParam{" +
                "branchNo='" + branchNo + '\'' +
                ", is_disp=" + is_disp +
                ", sys_default='" + sys_default + '\'' +
                ", sys_value='" + sys_value + '\'' +
                ", sys_name='" + sys_name + '\'' +
                ", sys_id='" + sys_id + '\'' +
                ", softid='" + softid + '\'' +
                '}';
    }
}
