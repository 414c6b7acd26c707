/*
 * Holds a list of bi_cls values beside a single bi_cls, each stored and returned by reference with
 * no copying or checks. toString prints both through their own toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_cls;

import java.util.List;

public class List_bi_cls {
    /**
     * The setter keeps the caller's list itself, so later changes to that list also show up
     * through this holder.
     */
    private List<bi_cls>bi_clses;
    private bi_cls biCls;

    public List<bi_cls> getBi_clses() {
        return bi_clses;
    }

    public void setBi_clses(List<bi_cls> bi_clses) {
        this.bi_clses = bi_clses;
    }

    public bi_cls getBiCls() {
        return biCls;
    }

    public void setBiCls(bi_cls newBiCls) {
        this.biCls = newBiCls;
    }

    @Override
    public String toString() {
        return "List_bi_cls{" +
                "bi_clses=" + bi_clses +
                ", biCls=" + biCls +
                '}';
    }
}
