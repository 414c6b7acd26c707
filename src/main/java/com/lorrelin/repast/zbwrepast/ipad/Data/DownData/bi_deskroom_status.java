/*
 * Carries one desk/room status record between screens, across Android processes and through Java
 * object streams. Most values are raw Strings, including counts, amounts and times, so callers
 * parse them. Only isNew, desk_qty, earnest_amt and IsDeskReserve are primitives. An instance can
 * hold further instances in deskInfos and a pos_master in master, and both go with it whenever it
 * is parceled, serialized, cloned or printed. The Parcel constructor and writeToParcel form a
 * single contract, and CREATOR is the hook Android uses to call that constructor.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets it go through Java object streams, Parcelable lets it go into an Intent or
 * Bundle, and Cloneable lets clone() use Object.clone.
 */
public class bi_deskroom_status  implements Serializable, Parcelable,Cloneable {
    /**
     * Fixed stream version for Java serialization. Changing it makes streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7779316573314825957L;
    private String softid;  //品牌标识
    private String desk_date;  //td_pos_master>>crt_date
    private String branch_jg;
    private String sect_no;
    private String sect_name;
    private String dr_no;
    private String dr_name;
    private String desk_status;  //1-空闲，2就餐，3预订，4-待结账，5-暖台
    /**
     * The guest counts here and people_nums are separate strings. Nothing in this class parses
     * them or checks that they add up.
     */
    private String woman_nums;
    private String child_nums;
    private String man_nums;
    /**
     * The order amount is text, unlike earnest_amt, which is a double, so sums mixing the two need
     * a parse first.
     */
    private String order_amt;
    private String oper_id;
    private String people_nums;
    private String open_time;
    private String come_time;
    private String dr_memo; //主单房型备注信息
    private String sheet_no;
    private String maindr_no;
    private String mainsheet_no;
    private String dr_lock;
    private String drtype_no;
    private String oper_txt;
    private String jh_no; //td_desk_branch 编号
    private String search;
    private String main_flag;
    private String detailList;//单据细项
    private String master1;//主单信息
    private String dr_nos;//关联房型号
    private String bizType;//nb 新建换房
    private String iPageIndex;//页码
    private String iPageSize;//页大小
    /**
     * Starts false. It crosses a Parcel as one byte, 1 or 0.
     */
    private boolean isNew ;//订单记录是否已保存在服务器
    private String sign_time;//结账时间
    private String Mastermainsign_time;//副单结账时间
    /**
     * Starts at 0 until set, and it is parceled as an int.
     */
    private int desk_qty;//自定义餐桌数
    /**
     * Nested records of this same type. Each element is parceled with its own writeToParcel, so a
     * deep or long list makes a large parcel. A null list stays null after unparceling.
     */
    private List<bi_deskroom_status> deskInfos;
    /**
     * Parceled with writeValue/readValue rather than a typed call, so pos_master has to be a type
     * Parcel.writeValue accepts. Java serialization of this object also writes master.
     */
    private pos_master master;
    private String change_memo;//换桌备注信息
    /**
     * A double that starts at 0.0. It is parceled with writeDouble, so no precision is lost in
     * transit.
     */
    private double earnest_amt;//预订定金
    //是否是针对5种啊台预订中有计算到预订单所收的定金
    private boolean IsDeskReserve;

    public double getEarnest_amt() {
        return earnest_amt;
    }

    public void setEarnest_amt(double earnest_amt) {
        this.earnest_amt = earnest_amt;
    }

    /**
     * The no-argument constructor sets IsDeskReserve to false, the same as its Java default. Every
     * other field starts null, false or 0.
     */
    public bi_deskroom_status(){
        IsDeskReserve=false;
    }

    /**
     * Bean-style pair that exposes the IsDeskReserve field under the property name deskReserve.
     */
    public boolean isDeskReserve() {
        return IsDeskReserve;
    }

    public void setDeskReserve(boolean deskReserve) {
        IsDeskReserve = deskReserve;
    }

    @Override
    public String toString() {
        // Fields are listed in declaration order, not parcel order. Strings are single-quoted, so
        // an unset one shows as softid='null'. deskInfos and master are printed through their own
        // toString, so the text grows with the nested list.
        return "bi_deskroom_status{" +
                "softid='" + softid + '\'' +
                ", desk_date='" + desk_date + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", sect_no='" + sect_no + '\'' +
                ", sect_name='" + sect_name + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", dr_name='" + dr_name + '\'' +
                ", desk_status='" + desk_status + '\'' +
                ", woman_nums='" + woman_nums + '\'' +
                ", child_nums='" + child_nums + '\'' +
                ", man_nums='" + man_nums + '\'' +
                ", order_amt='" + order_amt + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", people_nums='" + people_nums + '\'' +
                ", open_time='" + open_time + '\'' +
                ", come_time='" + come_time + '\'' +
                ", dr_memo='" + dr_memo + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", maindr_no='" + maindr_no + '\'' +
                ", mainsheet_no='" + mainsheet_no + '\'' +
                ", dr_lock='" + dr_lock + '\'' +
                ", drtype_no='" + drtype_no + '\'' +
                ", oper_txt='" + oper_txt + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", search='" + search + '\'' +
                ", main_flag='" + main_flag + '\'' +
                ", detailList='" + detailList + '\'' +
                ", master1='" + master1 + '\'' +
                ", dr_nos='" + dr_nos + '\'' +
                ", bizType='" + bizType + '\'' +
                ", iPageIndex='" + iPageIndex + '\'' +
                ", iPageSize='" + iPageSize + '\'' +
                ", isNew=" + isNew +
                ", sign_time='" + sign_time + '\'' +//结账时间
                ", Mastermainsign_time='" + Mastermainsign_time + '\'' +//副单结账时间
                ", desk_qty=" + desk_qty +//自定义餐桌数
                ", deskInfos=" + deskInfos +
                ", master=" + master +
                ", change_memo='" + change_memo + '\'' +//换桌备注信息
                ", earnest_amt=" + earnest_amt +//预订定金
                ", IsDeskReserve=" + IsDeskReserve +
                '}';
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getMastermainsign_time() {
        return Mastermainsign_time;
    }

    public void setMastermainsign_time(String mastermainsign_time) {
        Mastermainsign_time = mastermainsign_time;
    }

    public int getDesk_qty() {
        return desk_qty;
    }

    public void setDesk_qty(int desk_qty) {
        this.desk_qty = desk_qty;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public List<bi_deskroom_status> getDeskInfos() {
        return deskInfos;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list are seen through
     * getDeskInfos and by writeToParcel.
     */
    public void setDeskInfos(List<bi_deskroom_status> deskInfos) {
        this.deskInfos = deskInfos;
    }

    /**
     * Bean-style boolean property named new, read with isNew() and written with setNew(boolean).
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getDetailList() {
        return detailList;
    }

    public void setDetailList(String detailList) {
        this.detailList = detailList;
    }

    public String getDr_name() {
        return dr_name;
    }

    public void setDr_name(String dr_name) {
        this.dr_name = dr_name;
    }

    public String getDr_nos() {
        return dr_nos;
    }

    public void setDr_nos(String dr_nos) {
        this.dr_nos = dr_nos;
    }

    public String getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public String getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getMain_flag() {
        return main_flag;
    }

    public void setMain_flag(String main_flag) {
        this.main_flag = main_flag;
    }

    public String getMaster1() {
        return master1;
    }

    public void setMaster1(String master1) {
        this.master1 = master1;
    }

    public String getOper_txt() {
        return oper_txt;
    }

    public void setOper_txt(String oper_txt) {
        this.oper_txt = oper_txt;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSect_name() {
        return sect_name;
    }

    public void setSect_name(String sect_name) {
        this.sect_name = sect_name;
    }

    /**
     * A second name for branch_jg. getBranch_jh/setBranch_jh and getBranch_jg/setBranch_jg read
     * and write the same field, so a value set through one pair is seen through the other.
     */
    public String getBranch_jh() {
        return branch_jg;
    }

    public void setBranch_jh(String branch_jh) {
        this.branch_jg = branch_jh;
    }

    public String getChild_nums() {
        return child_nums;
    }

    public void setChild_nums(String child_nums) {
        this.child_nums = child_nums;
    }

    public String getCome_time() {
        return come_time;
    }

    public void setCome_time(String come_time) {
        this.come_time = come_time;
    }

    public String getDesk_date() {
        return desk_date;
    }

    public void setDesk_date(String desk_date) {
        this.desk_date = desk_date;
    }

    public String getDesk_status() {
        return desk_status;
    }

    public void setDesk_status(String desk_status) {
        this.desk_status = desk_status;
    }

    public String getDr_lock() {
        return dr_lock;
    }

    public void setDr_lock(String dr_lock) {
        this.dr_lock = dr_lock;
    }

    public String getDrtype_no() {
        return drtype_no;
    }

    public void setDrtype_no(String drtype_no) {
        this.drtype_no = drtype_no;
    }

    public String getDr_memo() {
        return dr_memo;
    }

    public void setDr_memo(String dr_memo) {
        this.dr_memo = dr_memo;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getMaindr_no() {
        return maindr_no;
    }

    public void setMaindr_no(String maindr_no) {
        this.maindr_no = maindr_no;
    }

    public String getMainsheet_no() {
        return mainsheet_no;
    }

    public void setMainsheet_no(String mainsheet_no) {
        this.mainsheet_no = mainsheet_no;
    }

    public String getMan_nums() {
        return man_nums;
    }

    public void setMan_nums(String man_nums) {
        this.man_nums = man_nums;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(String order_amt) {
        this.order_amt = order_amt;
    }

    public String getPeople_nums() {
        return people_nums;
    }

    public void setPeople_nums(String people_nums) {
        this.people_nums = people_nums;
    }

    public String getSect_no() {
        return sect_no;
    }

    public void setSect_no(String sect_no) {
        this.sect_no = sect_no;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getWoman_nums() {
        return woman_nums;
    }

    public void setWoman_nums(String woman_nums) {
        this.woman_nums = woman_nums;
    }

    //返回主单
    public pos_master getMaster() {
        return master;
    }

    //设置主单
    public void setMaster(pos_master master) {
        // Stores the reference, not a copy, so the caller and this record share the same
        // pos_master object.
        this.master = master;
    }

    //获取换桌原因备注
    public String getChange_memo() {
        return change_memo;
    }

    /*
    *设置换桌原因备注
    *@param:change_memo
    * */
    public void setChange_memo(String change_memo) {
        this.change_memo = change_memo;
    }

    @Override
    public bi_deskroom_status clone() throws CloneNotSupportedException {
        bi_deskroom_status o = null;
        try {
            // The class implements Cloneable, so this call does not throw. If it did, the catch
            // prints the trace and null is returned instead of the exception being thrown.
            o = (bi_deskroom_status) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


    /**
     * Reads must follow writeToParcel field for field and type for type. Inserting, removing or
     * swapping a line on one side only misaligns every field after it. Fields that are not read
     * here keep their Java defaults, and IsDeskReserve starts as false before it is read back.
     */
    protected bi_deskroom_status(Parcel in) {
        IsDeskReserve = false;
        softid = in.readString();
        desk_date = in.readString();
        branch_jg = in.readString();
        sect_no = in.readString();
        sect_name = in.readString();
        dr_no = in.readString();
        dr_name = in.readString();
        desk_status = in.readString();
        woman_nums = in.readString();
        child_nums = in.readString();
        man_nums = in.readString();
        order_amt = in.readString();
        oper_id = in.readString();
        people_nums = in.readString();
        open_time = in.readString();
        come_time = in.readString();
        dr_memo = in.readString();
        sheet_no = in.readString();
        maindr_no = in.readString();
        mainsheet_no = in.readString();
        dr_lock = in.readString();
        drtype_no = in.readString();
        oper_txt = in.readString();
        jh_no = in.readString();
        search = in.readString();
        main_flag = in.readString();
        detailList = in.readString();
        master1 = in.readString();
        dr_nos = in.readString();
        bizType = in.readString();
        iPageIndex = in.readString();
        iPageSize = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 byte that writeToParcel
        // writes.
        isNew = in.readByte() != 0;
        desk_qty = in.readInt();
        // Rebuilds the nested list through this class's CREATOR, which calls this constructor
        // again for each element. A list that was written as null comes back as null.
        deskInfos = in.createTypedArrayList(CREATOR);
        // sign_time comes after deskInfos here, not in its declaration position, because that is
        // where writeToParcel puts it.
        sign_time = in.readString();
        Mastermainsign_time = in.readString();
        // readValue reads the type tag that writeValue wrote and uses pos_master's class loader to
        // rebuild the object. The result is then cast, so any other type in this slot would fail
        // with ClassCastException.
        master = (pos_master) in.readValue(pos_master.class.getClassLoader());
        change_memo = in.readString();
        earnest_amt = in.readDouble();
        // This read replaces the false set at the top of the constructor.
        IsDeskReserve = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(softid);
        dest.writeString(desk_date);
        dest.writeString(branch_jg);
        dest.writeString(sect_no);
        dest.writeString(sect_name);
        dest.writeString(dr_no);
        dest.writeString(dr_name);
        dest.writeString(desk_status);
        dest.writeString(woman_nums);
        dest.writeString(child_nums);
        dest.writeString(man_nums);
        dest.writeString(order_amt);
        dest.writeString(oper_id);
        dest.writeString(people_nums);
        dest.writeString(open_time);
        dest.writeString(come_time);
        dest.writeString(dr_memo);
        dest.writeString(sheet_no);
        dest.writeString(maindr_no);
        dest.writeString(mainsheet_no);
        dest.writeString(dr_lock);
        dest.writeString(drtype_no);
        dest.writeString(oper_txt);
        dest.writeString(jh_no);
        dest.writeString(search);
        dest.writeString(main_flag);
        dest.writeString(detailList);
        dest.writeString(master1);
        dest.writeString(dr_nos);
        dest.writeString(bizType);
        dest.writeString(iPageIndex);
        dest.writeString(iPageSize);
        // Booleans go out as a single byte because the read side tests the byte against 0.
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeInt(desk_qty);
        // Writes the element count and then each element through its own writeToParcel. A null
        // list is written as a marker the reader turns back into null.
        dest.writeTypedList(deskInfos);
        dest.writeString(sign_time);
        dest.writeString(Mastermainsign_time);
        // writeValue puts a type tag before the data so readValue can choose how to rebuild
        // master. A null master is written as a null tag.
        dest.writeValue(master);
        dest.writeString(change_memo);
        dest.writeDouble(earnest_amt);
        dest.writeByte((byte) (IsDeskReserve ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel content as holding no file descriptors.
        return 0;
    }


    /**
     * Android looks up this public static field by name to unparcel the class.
     * createTypedArrayList also uses it to rebuild deskInfos.
     */
    public static final Creator<bi_deskroom_status> CREATOR = new Creator<bi_deskroom_status>() {
        @Override
        public bi_deskroom_status createFromParcel(Parcel in) {
            return new bi_deskroom_status(in);
        }

        @Override
        public bi_deskroom_status[] newArray(int size) {
            // Gives a typed array of nulls of the requested size, which Android fills when it
            // unparcels arrays of this class.
            return new bi_deskroom_status[size];
        }
    };

    public static long getSerialVersionUID() {
        // Static read access to the serialization version constant declared above.
        return serialVersionUID;
    }
}
