/*
 * Wraps one int column count set by the constructor; neither the constructor nor the setter checks
 * the range, so zero or negative values are kept.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

public class ColumnEventBean {

    public ColumnEventBean(int mSaleColumnQty){
        this.columnNums= mSaleColumnQty;
    }

    //用于保存设置的列数
    private int columnNums;

    public int getColumnNums() {
        return columnNums;
    }

    public void setColumnNums(int columnNums) {
        this.columnNums = columnNums;
    }
}
