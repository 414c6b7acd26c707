/*
 * Clears the current order. Each item in MyActivity.ShoppItemS is reset in place and the list is
 * then dropped. Every item in every category of MyActivity.Lists gets a zero count and empty
 * DuoChiBean and TaoCanBean lists. Finally the global total price and count are set to zero.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;

public class DeleteUtil {

    /***
     * 清空已点单
     */
    public static void deleteAll() {

        // Items are reset in place before the list reference is dropped, so anything else holding
        // the same objects sees the zeroed values.
        if (MyActivity.ShoppItemS != null && MyActivity.ShoppItemS.size() > 0) {
            for (int i = 0; i < MyActivity.ShoppItemS.size(); i++) {
                // 新添项重置
                MyActivity.ShoppItemS.get(i).setNumber(0.0);
                MyActivity.ShoppItemS.get(i).setPageTotalMoney(0.0);
                MyActivity.ShoppItemS.get(i).setWeight_number(0.0);
                MyActivity.ShoppItemS.get(i).getSizeList()
                        .removeAll(MyActivity.ShoppItemS.get(i).getSizeList());
                MyActivity.ShoppItemS.get(i).setChangeSalePrc(false);
                MyActivity.ShoppItemS.get(i).setChangeWeight(false);
            }
            // Set to null rather than emptied, so later code must treat null as no items.
            MyActivity.ShoppItemS = null;
        }
        // 重置点菜项数量
        if (MyActivity.Lists != null && MyActivity.Lists.size() > 0) {
            for (int i = 0; i < MyActivity.Lists.size(); i++) {
                for (int z = 0; z < MyActivity.Lists.get(i).getBi_items()
                        .size(); z++) {
                    ((bi_item) MyActivity.Lists.get(i).getBi_items().get(z)).setNumber(0.0);
                    ((bi_item) MyActivity.Lists.get(i).getBi_items().get(z)).getDuoChiBeanList().clear();
                    ((bi_item) MyActivity.Lists.get(i).getBi_items().get(z)).getTaoCanBeanList().clear();
                }
            }
        }
        Parameter.AllPrc = 0.0;
        Parameter.AllNumber = 0.0;
    }
}
