/*
 * Wraps a list of pos_master records from the UpData package behind one getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;

import java.util.List;

/**
 * 获取点菜数据
 */
public class getSaleData {
    /**
     * Null until setListmaster is called; the setter keeps the given list object itself.
     */
    private List<pos_master> Listmaster;

    public List<pos_master> getListmaster() {
        return Listmaster;
    }

    public void setListmaster(List<pos_master> listmaster) {
        Listmaster = listmaster;
    }

    @Override
    public String toString() {
        return "getSaleDate{" +
                "Listmaster=" + Listmaster +
                '}';
    }
}
