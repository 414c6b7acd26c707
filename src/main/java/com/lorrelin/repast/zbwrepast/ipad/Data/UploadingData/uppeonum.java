/*
 * Holds one order header's table and sheet identifiers, guest counts and order time, all as
 * strings. Callers build it through setters and read it back through getters. No logic links the
 * fields: each setter stores its argument as given, and every field stays null until set.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class uppeonum {
    private String softid;  //更新单头
    private String  branch_jg;//2. String 门店编号 BranchNo   ---单位
    private String  sheet_no; //3. String 单号
    private String  dr_no;    //4. String 台桌编号
    private String  woman_nums;//5. String 女宾
    private String  man_nums;  //6. String 男宾
    /**
     * The women, men and children counts are kept as text, so a caller doing arithmetic must parse
     * them and handle null or non-numeric values itself.
     */
    private String  child_nums;//7. String 儿童
    /**
     * Nothing in this class adds up the three counts above into people_nums, so the caller must
     * set it, and it can disagree with them.
     */
    private String  people_nums;//8. String 人数

    /**
     * These accessors sit above the sign_time field they use, which is fine because Java resolves
     * fields across the whole class body.
     */
    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    private String  sign_time ;//29. String 下单时间


    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and looks the
        // same as the literal text null.
        return "uppeonum{" +
                "softid='" + softid + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", woman_nums='" + woman_nums + '\'' +
                ", man_nums='" + man_nums + '\'' +
                ", child_nums='" + child_nums + '\'' +
                ", people_nums='" + people_nums + '\'' +
                ", sign_time='" + sign_time + '\'' +
                '}';
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getWoman_nums() {
        return woman_nums;
    }

    public void setWoman_nums(String woman_nums) {
        this.woman_nums = woman_nums;
    }

    public String getMan_nums() {
        return man_nums;
    }

    public void setMan_nums(String man_nums) {
        this.man_nums = man_nums;
    }

    public String getChild_nums() {
        return child_nums;
    }

    public void setChild_nums(String child_nums) {
        this.child_nums = child_nums;
    }

    public String getPeople_nums() {
        return people_nums;
    }

    public void setPeople_nums(String people_nums) {
        this.people_nums = people_nums;
    }
}
