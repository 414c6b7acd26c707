/*
 * Orders bi_item objects by item_sort, read as an int through MyDataConvert.StringToInt, smallest
 * first.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;

import java.util.Comparator;

public class SortByItemSort implements Comparator {


    public int compare(Object o1, Object o2) {
        // -1 is kept unless the first value is larger, which gives 1, or equal, which gives 0:
        // sort values 3 and 5 give -1, 5 and 3 give 1, 5 and 5 give 0.
        int result = -1;
        bi_item bean1 = (bi_item) o1;
        bi_item bean2 = (bi_item) o2;
        if (MyDataConvert.StringToInt(bean1.getItem_sort()) > MyDataConvert.StringToInt(bean2.getItem_sort())) {
            result = 1;
        } else if (MyDataConvert.StringToInt(bean1.getItem_sort()) >= MyDataConvert.StringToInt(bean2.getItem_sort())) {
            result = 0;
        }
        return result;
    }


}
