package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.text.TextUtils;

import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 查询菜品可选的口味（taste_type 02）和做法（taste_type 01）。
 * An item offers the tastes of the type that bi_itemtaste links to it; with no link of that type it
 * offers every taste of the type for the current softid. The lists are never null.
 */
public class GetKWandZF {
    private Sql sql;

    public GetKWandZF(Sql sql) {
        this.sql = sql;
    }

    /**
     * 做法
     */
    public List<bi_taste> getZFDetails(String itemId) {
        return getDetails(itemId, sql.GetBi_Taste("select * from bi_taste where taste_type = '01'"));
    }

    /**
     * 口味
     */
    public List<bi_taste> getKWDetails(String itemId) {
        return getDetails(itemId, sql.GetBi_Taste("select * from bi_taste where taste_type = '02'"));
    }

    // Rows are filtered here by softid and item_id instead of in the SQL, so no value is put
    // into a query string.
    private List<bi_taste> getDetails(String itemId, List<bi_taste> tastes) {
        List<bi_taste> all = new ArrayList<>();
        if (tastes != null) {
            for (bi_taste taste : tastes) {
                if (TextUtils.equals(Parameter.Softid, taste.getSoftid())) {
                    all.add(taste);
                }
            }
        }
        Set<String> linkedNos = new HashSet<>();
        List<bi_itemtaste> links = sql.Get_Bi_Taste_Related("select * from bi_itemtaste");
        if (links != null) {
            for (bi_itemtaste link : links) {
                if (TextUtils.equals(Parameter.Softid, link.getSoftid()) && TextUtils.equals(itemId, link.getItem_id())) {
                    linkedNos.add(link.getTaste_no());
                }
            }
        }
        List<bi_taste> linked = new ArrayList<>();
        for (bi_taste taste : all) {
            if (linkedNos.contains(taste.getTaste_no())) {
                linked.add(taste);
            }
        }
        return linked.isEmpty() ? all : linked;
    }
}
