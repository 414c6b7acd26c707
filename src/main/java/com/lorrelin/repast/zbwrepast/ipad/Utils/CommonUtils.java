/*
 * Helpers that read shared sale state: picking the bi_sect whose start time covers the current
 * time, building a pos_master header from the current desk and global totals, and toggling the
 * soft keyboard.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;

import java.util.List;

public class CommonUtils {

    private static List<pos_detailtaste> posDetailtastes;

    /*****
     * 判断当前时机对应的市别
     *
     * @return
     */
    public static bi_sect getBi_Sect() {
        if (Parameter.biSectList != null && Parameter.biSectList.size() > 0) {
            // Only the first two colon-separated fields of the current time are used, as hours and
            // minutes; for example, 11:30 becomes 690.
            String[] times = MyTime.GetTimeoper3().split(":");
            double c = Double.parseDouble(times[0]) * 60 + Double.parseDouble(times[1]);
            double[] temp = new double[Parameter.biSectList.size()];
            for (int i = 0; i < Parameter.biSectList.size(); i++) {
                // Each entry's start time is converted the same way and stored at the same index
                // as its entry.
                String[] ma2 = Parameter.biSectList.get(i).getStart_time().split(":");
                double p = Double.parseDouble(ma2[0]) * 60 + Double.parseDouble(ma2[1]);
                temp[i] = p;
            }

            // Each start is compared only with the next one. With starts 06:00, 11:00 and 17:00
            // (360, 660, 1020), c=690 returns the second entry. c=300, before the first start,
            // returns the first. c=1320 returns the last. A single entry is returned whatever the
            // time.
            for (int i = 0; i < temp.length; i++) {
                if (temp.length == 1) {
                    return Parameter.biSectList.get(0);
                }
                if (i == 0) {
                    if (temp[i] > c) {
                        return Parameter.biSectList.get(i);
                    }
                    if ((temp[i] <= c && c < temp[i + 1])) {
                        return Parameter.biSectList.get(i);
                    }
                } else if (i == temp.length - 1) {
                    if (temp[i] <= c) {
                        return Parameter.biSectList.get(i);
                    }
                } else {
                    if (c >= temp[i] && c < temp[i + 1]) {
                        return Parameter.biSectList.get(i);
                    }
                }
            }
        }
        // Reached when the list is null or empty, or when no window matched.
        return null;
    }

    public static pos_master GetMaster() {
        pos_master nd = new pos_master();
        nd.setSheet_no(MyActivity.saleDesk.getSheet_no());
        nd.setDr_no(MyActivity.saleDesk.getDr_no());
        nd.setAppr_flag("0");
        nd.setBranch_jg(Parameter.BranchNo);//分店
        nd.setFree_amt("0");
        nd.setJh_no(Parameter.JH);
        nd.setJxc_date(MyTime.GetTimeoper6());
        nd.setJxc_time(MyTime.GetTimeoper3());//当前时间
        nd.setMl_amt("0");
        nd.setOper_date(MyTime.GetTime());
        // Side effect: the global Parameter.Oper is refreshed from stored preferences, or set to
        // an empty string if nothing is stored, before it is copied into the header.
        Parameter.Oper = (String) SPUtils.get(Contants.OPER_ID, "");
        nd.setOper_id(Parameter.Oper);
        nd.setOper_txt(MyTime.Getdatetime());
        // order_amt takes the raw double, while the org, pay and real amounts take the same total
        // formatted by df1.
        String temp = MyActivity.df1.format(Parameter.AllPrc);
        nd.setOrder_amt(Parameter.AllPrc);
        nd.setOrg_amt(temp);
        nd.setPay_amt(temp);
        nd.setPay_status("00");
        nd.setPos_frm("ANDROID");
        nd.setReal_amt(temp);
        nd.setRet_flag("0");
        nd.setSect_no("");
        nd.setService_amt("0");
        nd.setSheet_type("11");
        nd.setSoftid(Parameter.Softid);
        nd.setSign_time(MyActivity.saleDesk.getSign_time());
        return nd;
    }


    /**
     * 打开键盘
     */
    public static void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the current state, so it hides the keyboard if it is already
            // showing.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
