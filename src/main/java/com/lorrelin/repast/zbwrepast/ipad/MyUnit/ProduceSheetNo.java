/*
 * Requests a sheet number. It builds a pos_sheetno from the static Parameter values and today's
 * yyyyMMdd date, serialises it to JSON with Gson, and sends it through GetSheetNoNR under "getmax"
 * with the caller's listener.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_sheetno;
import com.lorrelin.repast.zbwrepast.ipad.Interface.GetSheetNoListener;
import com.lorrelin.repast.zbwrepast.ipad.NetworkRequest.GetSheetNoNR;

/**
 * 请求获取流水号
 */

public class ProduceSheetNo {

    public static void GetSheetNo(GetSheetNoListener getSheetNoListener) {
        pos_sheetno p = new pos_sheetno();
        p.setSoftid(Parameter.Softid);
        p.setBranch_no(Parameter.BranchNo);
        p.setJh_no(Parameter.JH);
        p.setOper_date(MyTime.Getdatetime());

        try {
            Gson gson = new Gson();
            String json = gson.toJson(p);
            GetSheetNoNR getSheetNoNR = new GetSheetNoNR("getmax", getSheetNoListener);
            getSheetNoNR.Updata(json);
        } catch (Exception e) {
            MyLog.e("json : " + e.toString());
            e.printStackTrace();
        }

    }

}
