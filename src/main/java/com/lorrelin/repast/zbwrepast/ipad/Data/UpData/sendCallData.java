/*
 * Wraps a single dr_no string in a Serializable object so it can be passed through Java
 * serialization.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;

/**
 * 提交返回的点餐数据
 */

public class sendCallData implements Serializable {
    private String dr_no;

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    @Override
    public String toString() {
        return "sendCallData{" +
                "dr_no='" + dr_no + '\'' +
                '}';
    }
}
