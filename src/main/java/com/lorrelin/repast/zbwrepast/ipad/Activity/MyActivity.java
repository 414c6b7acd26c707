/*
 * Base activity that opens two SQLite databases, down.db and up.db under DBManager.DB_PATH, when
 * an instance is constructed, wraps each in a Sql helper, and closes both in onDestroy. Its static
 * formatters and static lists, flags and payment data belong to the class, so every activity in
 * the process reads and writes the same values.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PayTransData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_systemParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.OrderingDetails;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MyActivity extends FragmentActivity {
    /**
     * Always uses US symbols, so the decimal separator is '.' whatever the device locale; "#0.00"
     * keeps at least one integer digit and exactly two decimals, e.g. 0.5 gives "0.50" and 3.456
     * gives "3.46".
     */
    public static DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Same pattern with three decimals (df1), six decimals (df2) below, and one decimal (df0),
     * e.g. 2 gives "2.000", "2.000000" and "2.0".
     */
    public static DecimalFormat df1 = new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.US));
    public static DecimalFormat df2 = new DecimalFormat("#0.000000", DecimalFormatSymbols.getInstance(Locale.US));
    public static DecimalFormat df0 = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));//初始化数据格式
    /**
     * Each activity instance gets its own Gson, unlike the static formatters.
     */
    public Gson gson = new Gson();
    /**
     * The app's own data folder ("/data/data/com.lorrelin.repast.zbwrepast.ipad/" on a device).
     */
    public static final String PATH = MyApplication.getContext().getApplicationInfo().dataDir + "/";
    /*下载的库*/
    public SQLiteDatabase db_down;
    /**
     * Sql helper bound to db_down; it is only usable until onDestroy closes that handle.
     */
    public Sql sql_down;
    /*需要上传的库*/
    public SQLiteDatabase db_up;
    public Sql sql_up;
    public static boolean Cart = false;
    /*显示随机点单的标志*/
    public static boolean isChoose = false;
    /*当前桌台的集合*/
    public static List<OrderingDetails> Lists;
    /*服务器前传来的点单信息与折扣信息*/
    public static List<bi_item> ShoppItemS;
    /*翻台用的*/
    public static saleDesk saleDesk;
    public static String oldDeskNo;
    /*用于获取全局系统参数*/
    public static List<sys_systemParam> SystemParamS;
    /*用于支付返回的信息*/
    public static PayTransData mPayTransData;

    /**
     * Both databases are opened here, before onCreate runs, so DB_PATH must already name an
     * existing directory; openOrCreateDatabase creates a missing file but throws if it cannot open
     * one.
     */
    public MyActivity() {
        db_down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/down.db", null);//打开数据库
        sql_down = new Sql(db_down);
        db_up = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/up.db", null);//打开数据库
        sql_up = new Sql(db_up);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both handles are closed after super.onDestroy(), so sql_down and sql_up must not be used
        // after this point.
        db_down.close();
        db_up.close();
    }
}
