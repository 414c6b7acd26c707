/*
 * Holds thirteen String fields and one boolean, is_choosed, each behind a plain getter and setter,
 * plus a toString that prints all fourteen. Like bi_branch and bi_brand it does no validation,
 * keeps whatever text its setters receive, and does not implement Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/***
 * 类别 大类小类对象
 */
public class bi_cls {

    private String softid;
    private String cls_no;
    private String cls_name;
    /**
     * Kept as text only; this class does not link an instance to the bi_cls whose cls_no might
     * match, so building any parent and child grouping is up to the caller.
     */
    private String parent_no;
    private String pos_disp;
    private String cls_sort;
    private String cb_no;
    /**
     * pad_flag and wx_flag are Strings rather than booleans, so checks against them must compare
     * text, and either may be null until set.
     */
    private String pad_flag;
    private String wx_flag;
    private String cls_py;
    private String dcb_no;
    private String last_date;
    private String last_change;
    /**
     * The only non-String field and the only one with an initializer; the explicit false is Java's
     * default anyway, so every new instance starts false.
     */
    private boolean is_choosed = false;

    /**
     * The accessor name puts is before the field name, giving isIs_choosed and setIs_choosed.
     */
    public boolean isIs_choosed() {
        return is_choosed;
    }

    public void setIs_choosed(boolean is_choosed) {
        this.is_choosed = is_choosed;
    }

    public String getCb_no() {
        return cb_no;
    }

    public void setCb_no(String cb_no) {
        this.cb_no = cb_no;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    public String getCls_py() {
        return cls_py;
    }

    public void setCls_py(String cls_py) {
        this.cls_py = cls_py;
    }

    public String getCls_sort() {
        return cls_sort;
    }

    public void setCls_sort(String cls_sort) {
        this.cls_sort = cls_sort;
    }

    public String getDcb_no() {
        return dcb_no;
    }

    public void setDcb_no(String dcb_no) {
        this.dcb_no = dcb_no;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getPad_flag() {
        return pad_flag;
    }

    public void setPad_flag(String pad_flag) {
        this.pad_flag = pad_flag;
    }

    public String getParent_no() {
        return parent_no;
    }

    public void setParent_no(String parent_no) {
        this.parent_no = parent_no;
    }

    public String getPos_disp() {
        return pos_disp;
    }

    public void setPos_disp(String pos_disp) {
        this.pos_disp = pos_disp;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getWx_flag() {
        return wx_flag;
    }

    public void setWx_flag(String wx_flag) {
        this.wx_flag = wx_flag;
    }


    /**
     * Strings print quoted and the boolean unquoted, so a new instance with only cls_no set to
     * "10" gives bi_cls{softid='null', cls_no='10', ... , last_change='null', is_choosed=false}.
     */
    @Override
    public String toString() {
        return "bi_cls{" +
                "softid='" + softid + '\'' +
                ", cls_no='" + cls_no + '\'' +
                ", cls_name='" + cls_name + '\'' +
                ", parent_no='" + parent_no + '\'' +
                ", pos_disp='" + pos_disp + '\'' +
                ", cls_sort='" + cls_sort + '\'' +
                ", cb_no='" + cb_no + '\'' +
                ", pad_flag='" + pad_flag + '\'' +
                ", wx_flag='" + wx_flag + '\'' +
                ", cls_py='" + cls_py + '\'' +
                ", dcb_no='" + dcb_no + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", is_choosed=" + is_choosed +
                '}';
    }
}
