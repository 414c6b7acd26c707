/*
 * Downloads changed table data for the current terminal and imports it into the local SQLite
 * databases. On creation it builds a JSON list of table names with their last change marks from
 * cm_trans and posts it with action "Down". onSuccess passes the reply to handleDownCallBack,
 * which unwraps the nested JSON into the result field. DisposeData writes the returned zip bytes
 * to dbfile and checks their MD5, then a background thread unzips the archive, reads its "data"
 * index and imports each listed table file through updata_table11, advancing down_flag in cm_trans
 * for each table. The thread reports back through handler with message 3 (success) or 4 (failure),
 * and both outcomes finish the activity.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import com.lorrelin.repast.zbwrepast.ipad.Common.InputDemo01;
import com.lorrelin.repast.zbwrepast.ipad.Common.PandantTools;
import com.lorrelin.repast.zbwrepast.ipad.Common.Unzip;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.cm_trans;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.DownDataReult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CmTransMake;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.table_info;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCloseActivity;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uses sql_down, sql_up, db_down, gson and PATH without declaring them, so they come from
 * BaseActivity or above; the activity itself is passed to DisposeDataHandle as the target of
 * onSuccess and onFailure.
 */
public class DownloadActivity extends BaseActivity {
    private static final int REQUEST_DIALOG_PERMISSION = 102;

    /**
     * Shown by DataDownload for the request and hidden in onSuccess or onFailure; DisposeData
     * shows it again for the import, and handler or onDestroy hides it.
     */
    private MyProgressDialog mProgressDialog;


    /**
     * Per-entry flags for the import thread's passes: reset to true at the start of each index
     * entry and cleared when the entry's table name matches that pass's filter.
     */
    private Boolean issql;
    private boolean isfor;
    /**
     * Set by handleDownCallBack before DisposeData runs; DisposeData reads its bData zip bytes and
     * its sMd5 checksum.
     */
    private DownDataReult result;
    private String StrJson;
    private CmTransMake cmTransMake;
    /**
     * Text of the "data" index read after unzipping; each element describes one extracted table
     * file.
     */
    private String dataStr;
    /**
     * Location of the downloaded zip; DisposeData treats an existing file as leftover and clears
     * it first, and handler deletes it after a successful import.
     */
    private final String dbfile = PATH + "downdata.zip";

    @Override
    protected void initUI() {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The download starts as soon as the base setup returns, with no user action.
        super.onCreate(savedInstanceState);
        //数据下载
        DataDownload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored mode string maps op_mode_system to OperMode 0 and op_mode_user to 1; any
        // other string leaves Parameter.OperMode as it was.
        String op_mode = (String) SPUtils.get("op_mode_user",
                "op_mode_system");
        if ("op_mode_system".equals(op_mode)) {
            Parameter.OperMode = 0;
        } else if ("op_mode_user".equals(op_mode)) {
            Parameter.OperMode = 1;
        }
    }

    @Override
    protected void initData() {
        //初始化cm_trans表
        List<cm_trans> mlist = new ArrayList<cm_trans>();
        // Seeds cm_trans for this Softid only when it has no rows yet, by copying every template
        // row stored under softid -1 with the current Softid. A terminal without rows of its own
        // thus starts with the template set of tables and flags.
        String sql = String.format("select * from cm_trans where softid= '%s'", Parameter.Softid);
        mlist = sql_down.Get_Cm_trans(sql);
        if (mlist.size() == 0) {
            String sql2 = String.format("insert into cm_trans(softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up, can_down)" +
                    " select '%s' as softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up,can_down from cm_trans where softid=-1",
                    Parameter.Softid);
            sql_down.Updata_Table(sql2);
        }
    }

    public void Jump() {
        finish();
    }


    /**
     * 数据下载
     */
    private void DataDownload() {
        // The dialog stays up until onSuccess or onFailure hides it.
        mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "数据下载中");
        // Is_Table_Exist counts sqlite_master entries for the table name, so the delete only runs
        // when the table exists; bi_size and bi_itemcs are emptied here so the download can refill
        // them.
        String sql = String.format("select count(*) as c from Sqlite_master where type ='table' and name = '%s'", "bi_size");

        if (sql_down.Is_Table_Exist(sql)) {
            String sql4 = String.format("delete from bi_size");
            sql_down.Reset_Bi_Size(sql4);
        }

        String sql5 = String.format("select count(*) as c from Sqlite_master where type ='table' and name = '%s'", "bi_itemcs");

        if (sql_down.Is_Table_Exist(sql5)) {
            String sql4 = String.format("delete from bi_itemcs");
            sql_down.Reset_Bi_Size(sql4);
        }


        List<cm_trans> mlist = new ArrayList<cm_trans>();
        // One request entry is built per cm_trans row of this terminal, carrying the table name
        // and its down_flag as the local change mark.
        String sql2 = String.format("select * from cm_trans where softid= '%s'", Parameter.Softid);
        mlist = sql_down.Get_Cm_trans(sql2);

        List<CmTransMake> jsonlist = new ArrayList<CmTransMake>();

        for (int i = 0; i < mlist.size(); i++) {
            cmTransMake = new CmTransMake();
            // bi_item, bi_size and bi_itemcs are sent with "-1" instead of their stored down_flag,
            // so their local marks are not reported; bi_size and bi_itemcs were just emptied
            // above.
            if ("bi_item".equals(mlist.get(i).getTable_id()) || "bi_size".equals(mlist.get(i).getTable_id()) || "bi_itemcs".equals(mlist.get(i).getTable_id())) {
                cmTransMake.setiLocalChange("-1");
            } else {
                cmTransMake.setiLocalChange(mlist.get(i).getDown_flag());
            }
            cmTransMake.setsTablename(mlist.get(i).getTable_id());
            jsonlist.add(cmTransMake);
        }
        // Rows stored under softid "0" are also requested, each tagged with sWhere "0" to set them
        // apart from the per-terminal entries.
        String sql22 = String.format("select * from cm_trans where softid= '%s'", "0");
        List<cm_trans> mlist2 = new ArrayList<cm_trans>();
        mlist2 = sql_down.Get_Cm_trans(sql22);
        for (int i = 0; i < mlist2.size(); i++) {
            cmTransMake = new CmTransMake();
            cmTransMake.setiLocalChange(mlist2.get(i).getDown_flag());
            cmTransMake.setsTablename(mlist2.get(i).getTable_id());
            cmTransMake.setsWhere("0");
            jsonlist.add(cmTransMake);
        }


        // The list goes out as the "json" form field with action "Down"; onSuccess only acts on
        // the tag "Down".
        StrJson = gson.toJson(jsonlist);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "Down");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 下载解析数据(下载回调内容)
     */
    private void DisposeData() {
        MyLog.i("进来DisposeData");

        try {
            // A zip left from an earlier run sends control to the else branch, which deletes it
            // and data.txt and calls DisposeData again; that second call finds no file and writes
            // the fresh bytes.
            if (new File(dbfile).exists() == false) {
                FileOutputStream output = new FileOutputStream(dbfile);
                try {
                    output.write(result.getbData(), 0, result.getbData().length);
                } finally {
                    output.close();
                }


                // The bytes are read back from the file, so the MD5 covers what landed on disk and
                // not only the in-memory copy.
                FileInputStream fis = new FileInputStream(dbfile);
                byte[] buffer = new byte[result.getbData().length];
                try {
                    fis.read(buffer);
                } finally {
                    fis.close();
                }

                try {
                    MessageDigest messageDigest = null;
                    messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.reset();
                    messageDigest.update(buffer);

                    // toHexString yields lowercase hex and equals is case-sensitive, so sMd5 must
                    // be lowercase to match; a mismatch reports failure and closes the activity.
                    if (toHexString(messageDigest.digest(), "").equals(result.getsMd5())) {
                        if (mProgressDialog == null) {
                            mProgressDialog = new MyProgressDialog();
                        }
                        mProgressDialog.showProgressDialog(this,
                                "数据正在插入数据库，请耐心等待。。。");
                        // Unzipping, parsing and importing run off the main thread, and the result
                        // goes back only through handler messages 3 and 4.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Unzip.unZip(dbfile, MyActivity.PATH);
                                try {
                                    dataStr = InputDemo01.main(MyActivity.PATH, "data");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Without a readable index nothing can be imported, so message
                                    // 4 is sent and the thread stops before any table is touched.
                                    handler.sendEmptyMessage(4);
                                    return;
                                }
                                // Each map names one extracted file through sTablename, softid and
                                // iTabIndex and carries the new change mark iMaxChange; the
                                // per-key lists below collect these values and only element 0 is
                                // used.
                                List<Map<String, Object>> list = PandantTools.parseJSON2List(dataStr);
                                boolean importFailed = false;

                                // First pass: only the sys_updata entry is imported, so its
                                // statements run before any other table data is written.
                                // Exceptions in this pass are swallowed and do not set
                                // importFailed.
                                for (int j = 0; j < list.size(); j++) {
                                    issql = true;
                                    List<String> iSoftid = new ArrayList<String>();
                                    List<String> iMaxChange = new ArrayList<String>();
                                    List<String> sTablename = new ArrayList<String>();
                                    List<String> iTabIndex = new ArrayList<String>();

                                    for (Map.Entry<String, Object> entry : list.get(j).entrySet()) {
                                        String Key = entry.getKey();
                                        Object Values = entry.getValue();
                                        if ("sTablename".equals(Key)) {
                                            sTablename.add(Values.toString());
                                            if ("sys_updata".equals(Values.toString())) {
                                                issql = false;
                                            }
                                        }
                                        if ("iMaxChange".equals(Key)) {
                                            iMaxChange.add(Values.toString());
                                        }
                                        if ("softid".equals(Key)) {
                                            iSoftid.add(Values.toString());
                                        }
                                        if ("iTabIndex".equals(Key)) {
                                            iTabIndex.add(Values.toString());
                                        }
                                    }

                                    if (issql == false) {
                                        db_down.beginTransaction();
                                        String NameJson = null;
                                        try {
                                            // The cm_trans update and the import sit between
                                            // beginTransaction and endTransaction, and
                                            // setTransactionSuccessful is reached only when both
                                            // finish without throwing.
                                            String sql = String.format("update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'",
                                                    iMaxChange.get(0), iSoftid.get(0), sTablename.get(0));
                                            sql_down.Updata_Table(sql);

                                            NameJson = sTablename.get(0);
                                            // File name example: sTablename "bi_item", softid "0"
                                            // and iTabIndex "3" give "bi_item0-3"; with softid "5"
                                            // the name is "bi_item-3". The same name plus ".txt"
                                            // is the file deleted in the third pass.
                                            if ("0".equals(iSoftid.get(0))) {
                                                NameJson += "0";
                                            }
                                            NameJson += "-" + iTabIndex.get(0);
                                            String json = InputDemo01.main(MyActivity.PATH, NameJson);

                                            updata_table11(json,sTablename.get(0));


                                            db_down.setTransactionSuccessful();
                                        } catch (Exception e) {
                                        } finally {
                                            db_down.endTransaction(); // 事务处理结束
                                        }
                                        String path = MyActivity.PATH + NameJson + ".txt";
                                        File file = new File(path);
                                    }
                                }
                                // Second pass: only _bak tables. Each backup row deletes its
                                // matching row from the base table in updata_table11, and that
                                // happens before the third pass inserts new base rows, so the
                                // fresh rows are not hit by these deletes.
                                for (int j = 0; j < list.size(); j++) {
                                    isfor = true;
                                    List<String> iSoftid = new ArrayList<String>();
                                    List<String> iMaxChange = new ArrayList<String>();
                                    List<String> sTablename = new ArrayList<String>();
                                    List<String> iTabIndex = new ArrayList<String>();

                                    for (Map.Entry<String, Object> entry : list.get(j).entrySet()) {

                                        String Key = entry.getKey();
                                        Object Values = entry.getValue();
                                        if ("sTablename".equals(Key)) {
                                            sTablename.add(Values.toString());
                                            if (Values.toString().contains("_bak")) {
                                                isfor = false;
                                            }
                                        }
                                        if ("iMaxChange".equals(Key)) {
                                            iMaxChange.add(Values.toString());
                                        }
                                        if ("softid".equals(Key)) {
                                            iSoftid.add(Values.toString());
                                        }
                                        if ("iTabIndex".equals(Key)) {
                                            iTabIndex.add(Values.toString());
                                        }
                                    }
                                    if (isfor == false) {
                                        db_down.beginTransaction();
                                        String NameJson = null;
                                        try {
                                            String sql = String.format("update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'",
                                                    iMaxChange.get(0), iSoftid.get(0), sTablename.get(0));
                                            sql_down.Updata_Table(sql);

                                            NameJson = sTablename.get(0);
                                            if ("0".equals(iSoftid.get(0))) {
                                                NameJson += "0";
                                            }
                                            NameJson += "-" + iTabIndex.get(0);
                                            String json = InputDemo01.main(MyActivity.PATH, NameJson);

                                            updata_table11(json,sTablename.get(0));


                                            db_down.setTransactionSuccessful();
                                        } catch (Exception e) {
                                            // A failed backup import rolls back this table's
                                            // transaction and marks the whole download as failed.
                                            importFailed = true;
                                        } finally {
                                            db_down.endTransaction(); // 事务处理结束
                                        }
                                        String path = MyActivity.PATH + NameJson + ".txt";
                                        File file = new File(path);
                                    }
                                }
                                // Third pass: every entry not handled earlier is imported. Each
                                // entry's extracted file is deleted, whether it was imported here
                                // or in an earlier pass.
                                for (int j = 0; j < list.size(); j++) {
                                    isfor = true;
                                    List<String> iSoftid = new ArrayList<String>();
                                    List<String> iMaxChange = new ArrayList<String>();
                                    List<String> sTablename = new ArrayList<String>();
                                    List<String> iTabIndex = new ArrayList<String>();

                                    for (Map.Entry<String, Object> entry : list.get(j).entrySet()) {
                                        String Key = entry.getKey();
                                        Object Values = entry.getValue();
                                        if ("sTablename".equals(Key)) {
                                            sTablename.add(Values.toString());
                                            if (Values.toString().contains("_bak") || "sys_updata".equals(Values.toString())) {
                                                isfor = false;
                                            }
                                        }
                                        if ("iMaxChange".equals(Key)) {
                                            iMaxChange.add(Values.toString());
                                        }
                                        if ("softid".equals(Key)) {
                                            iSoftid.add(Values.toString());
                                        }
                                        if ("iTabIndex".equals(Key)) {
                                            iTabIndex.add(Values.toString());
                                        }
                                    }
                                    if (isfor == false) {
                                        // _bak and sys_updata entries were imported in the first
                                        // two passes, so only their files are removed here.
                                        String NameJson = sTablename.get(0);
                                        if ("0".equals(iSoftid.get(0))) {
                                            NameJson += "0";
                                        }
                                        NameJson += "-" + iTabIndex.get(0);
                                        String path = MyActivity.PATH + NameJson + ".txt";
                                        File file = new File(path);
                                        file.delete();
                                    } else {
                                        db_down.beginTransaction();
                                        String NameJson = null;
                                        try {
                                            String sql = String.format("update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'",
                                                    iMaxChange.get(0), iSoftid.get(0), sTablename.get(0));
                                            sql_down.Updata_Table(sql);

                                            NameJson = sTablename.get(0);
                                            if ("0".equals(iSoftid.get(0))) {
                                                NameJson += "0";
                                            }
                                            NameJson += "-" + iTabIndex.get(0);
                                            String json = InputDemo01.main(MyActivity.PATH, NameJson);

                                            updata_table11(json,sTablename.get(0));


                                            db_down.setTransactionSuccessful();
                                        } catch (Exception e) {
                                            importFailed = true;
                                        } finally {
                                            db_down.endTransaction(); // 事务处理结束
                                        }
                                        String path = MyActivity.PATH + NameJson + ".txt";
                                        File file = new File(path);
                                        file.delete();
                                    }

                                }


                                Message msg = new Message();
                                // importFailed is set only by the second and third passes; the
                                // handler maps it to 4, otherwise to 3.
                                msg.what = importFailed ? 4 : 3;
                                handler.sendMessage(msg);
                            }
                        }).start();
                    } else {
                        MyToast.showLongToast("下载失败");
                        finish();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                new File(dbfile).delete();
                try {
                    String path = PATH + "data.txt";
                    File file = new File(path);
                    file.delete();
                } catch (Exception e) {

                }
                DisposeData();
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            MyToast.showLongToast("下载失败");
            finish();
        } catch (Exception e) {
            MyToast.showLongToast("下载失败");
            finish();
        }
    }

    /**
     * Turns each byte into two lowercase hex digits: item & 0xFF gives 0..255, so byte -1 becomes
     * "ff", and byte 10 gives "a", which is padded to "0a".
     */
    private static String toHexString(byte[] b, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte item : b) {
            String hex = Integer.toHexString(item & 0xFF);    // &代表与运算符
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * 接收线程传过来的消息，显示下载成功
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity is already closing, the result is dropped without touching the
            // dialog or files.
            if (isFinishing()) {
                return;
            }
            mProgressDialog.hideProgressDialog();

            if (msg.what == 3) {
                MyToast.showToast(DownloadActivity.this, "下载成功！", 1000);
                // On success the zip and the data.txt index are removed, so the next DisposeData
                // starts without leftovers, and bi_sect is reloaded before the activity closes.
                new File(dbfile).delete();
                String path = MyActivity.PATH + "data" + ".txt";
                File file = new File(path);
                file.delete();
                initBi_Sect();
                Jump();
            } else if (msg.what == 4) {
                MyToast.showLongToast("下载失败");
                finish();
            }
        }
    };


    /**
     * Inserts every row of one extracted table file into the table named by sTablenames. For
     * sys_updata rows it first runs the SQL they carry, and for _bak tables it first deletes the
     * matching row from the base table.
     */
    public void updata_table11(String json,String sTablenames) {
        List<Map<String, Object>> listname = PandantTools.parseJSON2List(json);

        for (int i = 0; i < listname.size(); i++) {
            List<String> listIn = new ArrayList<String>();
            List<String> listValues = new ArrayList<String>();
            List<String> listIn2 = new ArrayList<String>();
            List<String> listValues2 = new ArrayList<String>();

            // The column list is read again for each row; a key is kept only when it names a
            // column of the local table, so fields the local schema lacks are dropped.
            String table = String.format("pragma table_info('%s')", sTablenames);
            boolean sysupdata = false;
            boolean isFor = false;// 判断是否是备份表
            if ("sys_updata".equals(sTablenames)) {
                sysupdata = true;
            }
            if (sTablenames.contains("_bak")) {
                isFor = true;
            }
            String up_db = "";
            String up_sql = "";
            List<table_info> list = sql_down.GetTableInfo(table);
            for (Map.Entry<String, Object> entry : listname.get(i).entrySet()) {
                String key = entry.getKey();
                Object values = entry.getValue();

                // sys_updata values go into double quotes as they are, while other tables use
                // single quotes with each ' doubled, e.g. O'Neil becomes 'O''Neil'.
                if (sysupdata) {
                    for (int j = 0; j < list.size(); j++) {
                        if (key.equals(list.get(j).getName())) {
                            listIn.add("\"" + key + "\"");
                            listValues.add("\"" + values.toString() + "\"");
                        }

                    }
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        if (key.equals(list.get(j).getName())) {
                            listIn.add("'" + key + "'");
                            listValues.add("'" + String.valueOf(values).replace("'", "''") + "'");
                        }
                    }
                }
                // 备份表：收集删除原表记录的条件
                if (isFor) {
                    // last_date and last_change are left out of the match, so only the row's other
                    // columns identify the base-table row to delete.
                    for (int k = 0; k < list.size(); k++) {
                        if (key.equals(list.get(k).getName()) && !key.equals("last_date") && !key.equals("last_change")) {
                            listIn2.add("" + key);
                            listValues2.add("'" + String.valueOf(values).replace("'", "''") + "'");
                        }
                    }
                }
                // For sys_updata the up_db and up_sql fields are kept to decide which database
                // receives the statements.
                if (sysupdata) {
                    if ("up_db".equals(key)) {
                        up_db = "" + values;
                    }
                    if ("up_sql".equals(key)) {
                        up_sql = "" + values;
                    }
                }
            }

            /**
             * 执行sys_updata
             * */
            if (sysupdata) {
                // up_sql is split on ';' and each piece runs on sql_down when up_db is "down" or
                // on sql_up when it is "up"; any other up_db runs nothing. An exception stops the
                // row's remaining statements but is swallowed, so the row is still inserted below.
                try {
                    if ("down".equals(up_db)) {
                        String[] sql = up_sql.split(";");
                        for (int s = 0; s < sql.length; s++) {
                            sql_down.Updata_Table(sql[s]);
                        }
                    }
                    if ("up".equals(up_db)) {
                        String[] sql = up_sql.split(";");
                        for (int w = 0; w < sql.length; w++) {
                            sql_up.Updata_Table(sql[w]);
                        }
                    }
                } catch (Exception e) {

                }
            }


            // Example: for bi_item_bak with kept columns item_no='01' and branch_no='A', this
            // builds "Delete from bi_item where item_no='01' and branch_no='A'". With no kept
            // column, get(-1) throws and the caller's catch handles the failure.
            if (isFor) {
                String wheres = "";
                for (int d = 0; d < listIn2.size() - 1; d++) {
                    wheres += listIn2.get(d) + "=" + listValues2.get(d) + " and ";
                }
                wheres += listIn2.get(listIn2.size() - 1) + "=" + listValues2.get(listIn2.size() - 1);

                //bak中删除的语句
                String sql44 = String.format("Delete from %s where %s", sTablenames.replace("_bak", ""), wheres);
                sql_down.Updata_Table(sql44);
            }

            // List.toString gives "['item_no', 'name']", and stripping the brackets leaves
            // "'item_no', 'name'". That produces e.g. "insert into bi_item('item_no', 'name')
            // values('01', 'Tea')".
            String sql2 = String.format("insert into %s(%s) values(%s)", sTablenames, listIn.toString()
                            .replace("[", "").replace("]", ""),
                    listValues.toString().replace("[", "").replace("]", ""));

            // A failed sys_updata insert is ignored; for other tables the exception reaches the
            // caller, which rolls back the table's transaction.
            if (sysupdata) {
                try {
                    sql_down.Updata_Table(sql2);
                } catch (Exception e) {

                }
            } else {
                sql_down.Updata_Table(sql2);
            }
        }
    }
    @Override
    public void onSuccess(String tag, String result) {
        if (isFinishing()) {
            return;
        }
        mProgressDialog.hideProgressDialog();

        switch (tag) {
            case "Down":
                handleDownCallBack(result);
                break;
        }
    }

    @Override
    public void onFailure(String tag, Exception e) {
        if (isFinishing()) {
            return;
        }
        mProgressDialog.hideProgressDialog();
        // Any request failure shows the exception text and closes the activity without changing
        // local data.
        MyToast.showLongToast("失败: " + e.toString());
        finish();
    }

    private void handleDownCallBack(String result) {
        try {
            // The reply is nested three deep: an outer object holding a JSON string, a Result with
            // bResult, ErrMsg and oResult, and oResult parsed as DownDataReult.
            IOSAndroidRequestResult MyResult = gson.fromJson(result, IOSAndroidRequestResult.class);
            String aa = MyResult.getIOSAndroidRequestResult();

            Result MyRresult2 = gson.fromJson(aa, Result.class);
            if (!MyRresult2.isbResult()) {
                MyToast.showShortToast("数据下载失败！错误详情：" + MyRresult2.getErrMsg());
                finish();
                return;
            }
            this.result = gson.fromJson(MyRresult2.getoResult(), DownDataReult.class);
        } catch (Exception e) {
            // A reply that cannot be parsed becomes a result with BoolReturn false, so the failure
            // branch below runs.
            this.result = new DownDataReult();
            this.result.setBoolReturn(false);
        }
        if (this.result.isBoolReturn()) {
            // A successful reply with no bData means nothing changed, so the activity closes
            // without writing files.
            if (this.result.getbData() != null) {
                DisposeData();
            } else {
                MyToast.showToast(this, "已是最新数据！", 1000);
                Jump();
            }
        } else {
            MyToast.showLongToast("下载失败");
            finish();
        }
    }

    private void initBi_Sect() {
        // Reloads this terminal's bi_sect rows, sorted by start_time, into Parameter.biSectList,
        // which is read outside this file.
        String sql = String.format("select * from  bi_sect  where softid = '%s' order by cast( start_time as datatime)",
                Parameter.Softid);
        Parameter.biSectList = sql_down.getBi_sect(sql);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyCloseActivity.removeActivity(this);
        // Cancels HTTP requests tagged with this activity and hides the dialog.
        HttpUtils.cancleByTag(this);
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

    }
}
