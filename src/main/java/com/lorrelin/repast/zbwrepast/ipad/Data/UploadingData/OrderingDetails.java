/*
 * Groups a list of bi_item values with three text fields for a class number, child number and
 * name, all behind plain accessors with no checks. toString prints the list through each element's
 * own toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;

import java.util.List;

public class OrderingDetails {
    /**
     * The setter keeps the caller's list reference rather than a copy, and a null list is stored
     * as null and printed as null.
     */
    private List<bi_item> bi_items;
    private String cls_no;
    private String cls_child_no;
    private String cls_name;

    public String getCls_child_no() {
        return cls_child_no;
    }

    public void setCls_child_no(String cls_child_no) {
        this.cls_child_no = cls_child_no;
    }

    public List<bi_item> getBi_items() {
        return bi_items;
    }

    public void setBi_items(List<bi_item> bi_items) {
        this.bi_items = bi_items;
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

    @Override
    public String toString() {
        // bi_items prints first and the text fields follow in quotes; the different order of the
        // accessors in the class does not affect the output.
        return "OrderingDetails{" +
                "bi_items=" + bi_items +
                ", cls_no='" + cls_no + '\'' +
                ", cls_child_no='" + cls_child_no + '\'' +
                ", cls_name='" + cls_name + '\'' +
                '}';
    }
}
