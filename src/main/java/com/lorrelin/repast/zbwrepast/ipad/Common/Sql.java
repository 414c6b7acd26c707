/*
 * Maps the rows of SQLite queries into the app's data objects, with one method per object type,
 * all sharing the SQLiteDatabase passed to the constructor. Each row reader sends the caller's SQL
 * text to rawQuery, walks the cursor row by row, looks up each wanted column by name, stores the
 * value through a setter as a String, and then closes the cursor. List readers return null when
 * the database is closed and an empty list when no rows match. Single-object readers return a new
 * object filled from the last row read. The two write methods pass a statement straight to
 * execSQL.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_branch;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_cls;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste_self;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.cm_trans;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.pos_menu_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.pos_menu_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_code;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.table_info;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state except the database handle, so one instance can serve any number of calls. Every
 * query runs synchronously on the calling thread.
 */
public class Sql {
    /**
     * Every method uses this handle. Sql never opens or closes it, so whoever passed it in
     * controls its lifetime. The readers test isOpen first and return null, false, 0 or an
     * unfilled object when it is closed.
     */
    private SQLiteDatabase db = null;

    /**
     * The handle must not be null, because every method dereferences it before doing anything
     * else.
     */
    public Sql(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Turns each row into a cm_trans holding eight text columns: softid, branch_no, table_id,
     * isbranch, and the four flags up_flag, down_flag, can_up and can_down. Columns are found by
     * name, so the query must select all eight under these names. Their order does not matter, and
     * any extra columns are ignored.
     */
    public List<cm_trans> Get_Cm_trans(String sql) {
        // Stays null when the database is closed, so a caller can tell "closed" (null) apart from
        // "no rows" (an empty list).
        List<cm_trans> list = null;
        // When the handle has been closed elsewhere, nothing is queried and the null default is
        // returned.
        if (db.isOpen()) {
            // Passing null as selectionArgs means the SQL text must already contain any literal
            // values it filters on.
            Cursor result = db.rawQuery(sql, null);
            if (result != null) {
                list = new ArrayList<cm_trans>();
                // moveToNext starts before the first row, so the loop visits each row once and
                // stops after the last. With zero rows the list stays empty.
                while (result.moveToNext()) {
                    cm_trans obj = new cm_trans();
                    // getString gives SQLite's text form of the stored value. An INTEGER flag
                    // holding 1 arrives as "1", and a NULL column arrives as null.
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setBranch_no(result.getString(result.getColumnIndex("branch_no")));
                    obj.setTable_id(result.getString(result.getColumnIndex("table_id")));
                    obj.setIsbranch(result.getString(result.getColumnIndex("isbranch")));
                    obj.setUp_flag(result.getString(result.getColumnIndex("up_flag")));
                    obj.setDown_flag(result.getString(result.getColumnIndex("down_flag")));
                    obj.setCan_up(result.getString(result.getColumnIndex("can_up")));
                    obj.setCan_down(result.getString(result.getColumnIndex("can_down")));
                    list.add(obj);
                }
            }
            // Closing releases the cursor's resources. The list already holds the extracted
            // Strings, so it stays usable afterwards.
            result.close();
        }
        return list;
    }

    /**
     * Answers yes or no from a query that returns one number. The result is true only when the
     * first column of the first row is greater than 0. A query returning 3 gives true. A result of
     * 0, a negative value, no rows at all, or a closed database gives false.
     */
    public boolean Is_Table_Exist(String sql) {
        boolean result = false;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                // Only the first row is examined, and any later rows are ignored.
                if (cursor.moveToNext()) {
                    // getInt(0) reads by position, so unlike the other readers the column name
                    // does not matter here. A NULL value reads as 0 and therefore gives false.
                    result = cursor.getInt(0) > 0;
                }
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Executes any single non-query statement if the database is open, and silently does nothing
     * otherwise. No row count or result comes back, and the SQL alone decides which table is
     * affected.
     */
    public void Reset_Bi_Size(String sql) {
        if (db.isOpen()) {
            db.execSQL(sql);
        }
    }

    public List<table_info> GetTableInfo(String sql) {
        List<table_info> list = null;
        if (db.isOpen())
        {
            Cursor result = db.rawQuery(sql,null);
            if (result != null)
            {
                list = new ArrayList<table_info>();
                while (result.moveToNext())
                {
                    table_info ti = new table_info();
                    // cid is the zero-based column position as text, so the first column gives
                    // "0".
                    ti.setCid(result.getString(result.getColumnIndex("cid")));
                    ti.setName(result.getString(result.getColumnIndex("name")));
                    ti.setType(result.getString(result.getColumnIndex("type")));
                    // notnull and pk arrive as integers and are stored as text. A NOT NULL column
                    // gives "1" and any other column gives "0". pk is "0" outside the primary key,
                    // and otherwise the column's 1-based position within the key.
                    ti.setNotnull(result.getString(result.getColumnIndex("notnull")));
                    // dflt_value is the default's SQL text. It is null when the column declares no
                    // default, so callers must handle a null string here.
                    ti.setDflt_value(result.getString(result.getColumnIndex("dflt_value")));
                    ti.setPk(result.getString(result.getColumnIndex("pk")));
                    list.add(ti);
                }
            }
            result.close();
        }
        return list;
    }


    /**
     * The query must select softid, cls_no, cls_name, parent_no, pos_disp and cls_sort. Each row
     * becomes a new bi_cls with all six set as strings, in whatever order the query's ORDER BY
     * yields.
     */
    public List<bi_cls> Get_Bi_CLS(String sql) {
        List<bi_cls> list = null;
        if (db.isOpen()) {
            Cursor result = db.rawQuery(sql, null);
            if (result != null) {
                list = new ArrayList<bi_cls>();
                while (result.moveToNext()) {
                    bi_cls obj = new bi_cls();
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setCls_no(result.getString(result.getColumnIndex("cls_no")));
                    obj.setCls_name(result.getString(result.getColumnIndex("cls_name")));
                    obj.setParent_no(result.getString(result.getColumnIndex("parent_no")));
                    obj.setPos_disp(result.getString(result.getColumnIndex("pos_disp")));
                    obj.setCls_sort(result.getString(result.getColumnIndex("cls_sort")));
                    list.add(obj);
                }
            }
            result.close();
        }
        return list;
    }

    /**
     * Sets only softid, cls_no, cls_name and cls_sort on each bi_cls, so parent_no and pos_disp
     * keep whatever value a new bi_cls starts with.
     */
    public List<bi_cls> GET_Pos_Menu_Cls(String sql) {
        List<bi_cls> list = null;
        if (db.isOpen()) {
            Cursor result = db.rawQuery(sql, null);
            if (result != null) {
                list = new ArrayList<bi_cls>();
                while (result.moveToNext()) {
                    bi_cls obj = new bi_cls();
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setCls_no(result.getString(result.getColumnIndex("cls_no")));
                    obj.setCls_name(result.getString(result.getColumnIndex("cls_name")));
                    obj.setCls_sort(result.getString(result.getColumnIndex("cls_sort")));
                    result.getString(result.getColumnIndex("menu_no"));
                    result.getString(result.getColumnIndex("cls_flag"));
                    result.getString(result.getColumnIndex("branch_no"));
                    list.add(obj);
                }
            }
            result.close();
        }
        return list;
    }

    /**
     * Copies the item's identifiers, units, every price column and its flag columns into one
     * bi_item per row. Each column is fetched by name, so the query must supply every one of these
     * names. A SELECT * over a table that has them all meets this.
     */
    public List<bi_item> getBi_item(String sql) {
        List<bi_item> list = null;
        if (db.isOpen()) {
            Cursor result = db.rawQuery(sql, null);
            if (result != null) {
                list = new ArrayList<bi_item>();
                while (result.moveToNext()) {
                    bi_item obj = new bi_item();

                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setItem_id(result.getString(result.getColumnIndex("item_id")));
                    obj.setCls_no(result.getString(result.getColumnIndex("cls_no")));
                    obj.setBrand_no(result.getString(result.getColumnIndex("brand_no")));
                    obj.setItem_flag(result.getString(result.getColumnIndex("item_flag")));
                    obj.setItem_subno(result.getString(result.getColumnIndex("item_subno")));
                    obj.setItem_barcode(result.getString(result.getColumnIndex("item_barcode")));
                    obj.setItem_name(result.getString(result.getColumnIndex("item_name")));
                    obj.setItem_alias(result.getString(result.getColumnIndex("item_alias")));
                    obj.setPy_code(result.getString(result.getColumnIndex("py_code")));
                    obj.setUnit_no(result.getString(result.getColumnIndex("unit_no")));
                    obj.setMaxunit_no(result.getString(result.getColumnIndex("maxunit_no")));
                    obj.setItem_size(result.getString(result.getColumnIndex("item_size")));
                    obj.setUnit_factor(result.getString(result.getColumnIndex("unit_factor")));
                    obj.setIn_prc(result.getString(result.getColumnIndex("in_prc")));
                    // Org_sale_prc and Sale_prc are both read from the sale_prc column, so each
                    // new bi_item starts with the two values equal.
                    obj.setOrg_sale_prc(result.getString(result.getColumnIndex("sale_prc")));
                    obj.setSale_prc(result.getString(result.getColumnIndex("sale_prc")));
                    obj.setVipdesk_prc(result.getString(result.getColumnIndex("vipdesk_prc")));
                    obj.setTogo_prc(result.getString(result.getColumnIndex("togo_prc")));
                    obj.setHouse_prc(result.getString(result.getColumnIndex("house_prc")));
                    obj.setBase_prc(result.getString(result.getColumnIndex("base_prc")));
                    obj.setDist_prc(result.getString(result.getColumnIndex("dist_prc")));
                    obj.setOut_prc1(result.getString(result.getColumnIndex("out_prc1")));
                    obj.setOut_prc2(result.getString(result.getColumnIndex("out_prc2")));
                    obj.setOut_prc3(result.getString(result.getColumnIndex("out_prc3")));
                    obj.setOut_prc4(result.getString(result.getColumnIndex("out_prc4")));
                    obj.setOut_prc5(result.getString(result.getColumnIndex("out_prc5")));
                    obj.setSup_no(result.getString(result.getColumnIndex("sup_no")));
                    obj.setItem_status(result.getString(result.getColumnIndex("item_status")));
                    obj.setIntegral_rate(result.getString(result.getColumnIndex("integral_rate")));
                    obj.setSale_flag(result.getString(result.getColumnIndex("sale_flag")));
                    obj.setStock_flag(result.getString(result.getColumnIndex("stock_flag")));
                    obj.setZk_flag(result.getString(result.getColumnIndex("zk_flag")));
                    obj.setItem_sort(result.getString(result.getColumnIndex("item_sort")));
                    obj.setProduct_area(result.getString(result.getColumnIndex("product_area")));
                    obj.setDo_time(result.getString(result.getColumnIndex("do_time")));
                    obj.setTemp_flag(result.getString(result.getColumnIndex("temp_flag")));
                    obj.setSnack_flag(result.getString(result.getColumnIndex("snack_flag")));
                    obj.setCurrentprc_flag(result.getString(result.getColumnIndex("currentprc_flag")));
                    obj.setMany_flag(result.getString(result.getColumnIndex("many_flag")));
                    obj.setFoodcssc_flag(result.getString(result.getColumnIndex("foodcssc_flag")));
                    obj.setBig_barcode(result.getString(result.getColumnIndex("big_barcode")));
                    obj.setBig_inprc(result.getString(result.getColumnIndex("big_inprc")));
                    obj.setBig_saleprc(result.getString(result.getColumnIndex("big_saleprc")));
                    obj.setBig_vipprc(result.getString(result.getColumnIndex("big_vipprc")));
                    obj.setBig_baseprc(result.getString(result.getColumnIndex("big_baseprc")));
                    obj.setBig_distprc(result.getString(result.getColumnIndex("big_distprc")));
                    obj.setPrint_flag(result.getString(result.getColumnIndex("print_flag")));
                    obj.setPrint_lable(result.getString(result.getColumnIndex("print_lable")));
                    obj.setWeigh_flag(result.getString(result.getColumnIndex("weigh_flag")));
                    obj.setCs_flag(result.getString(result.getColumnIndex("cs_flag")));
                    obj.setItemcs_flag(result.getString(result.getColumnIndex("itemcs_flag")));
                    obj.setItem_memo(result.getString(result.getColumnIndex("item_memo")));
                    obj.setLast_date(result.getString(result.getColumnIndex("last_date")));
                    obj.setLast_change(result.getString(result.getColumnIndex("last_change")));
                    obj.setDcb_flag(result.getString(result.getColumnIndex("dcb_flag")));
                    obj.setDcb_no(result.getString(result.getColumnIndex("dcb_no")));
                    obj.setViphouse_prc(result.getString(result.getColumnIndex("viphouse_prc")));
                    obj.setCsprn_flag(result.getString(result.getColumnIndex("csprn_flag")));
                    list.add(obj);

                }
            }
            result.close();
        }
        return list;
    }

    /**
     * One bi_itemcs per row, linking item_id to child_id with cs_qty, sort_id, tcchg_flag and
     * add_prc, plus softid and the last_date/last_change pair. Quantities and prices remain text,
     * so the caller must parse them before doing arithmetic.
     */
    public List<bi_itemcs> getBi_itemcs(String sql) {
        List<bi_itemcs> list = null;
        if (db.isOpen()) {
            Cursor result = db.rawQuery(sql, null);
            if (result != null) {
                list = new ArrayList<bi_itemcs>();
                while (result.moveToNext()) {
                    bi_itemcs obj = new bi_itemcs();
                    obj.setChild_id(result.getString(result.getColumnIndex("child_id")));
                    obj.setCs_qty(result.getString(result.getColumnIndex("cs_qty")));
                    obj.setItem_id(result.getString(result.getColumnIndex("item_id")));
                    obj.setLast_change(result.getString(result.getColumnIndex("last_change")));
                    obj.setLast_date(result.getString(result.getColumnIndex("last_date")));
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setSort_id(result.getString(result.getColumnIndex("sort_id")));
                    obj.setTcchg_flag(result.getString(result.getColumnIndex("tcchg_flag")));
                    obj.setAdd_prc(result.getString(result.getColumnIndex("add_prc")));
                    list.add(obj);
                }
            }
            result.close();
        }
        return list;
    }

    //bi_itemcs_detail
    public List<bi_itemcs_detail> getBi_itemcs_Details(String sql) {
        // Same shape as getBi_itemcs, but builds bi_itemcs_detail. add_amt and chg_id take the
        // place of tcchg_flag and add_prc, and the other seven columns are the same.
        List<bi_itemcs_detail> list = null;
        if (db.isOpen()) {
            Cursor result = db.rawQuery(sql, null);
            if (result != null) {
                list = new ArrayList<bi_itemcs_detail>();
                while (result.moveToNext()) {
                    bi_itemcs_detail obj = new bi_itemcs_detail();
                    obj.setChild_id(result.getString(result.getColumnIndex("child_id")));
                    obj.setCs_qty(result.getString(result.getColumnIndex("cs_qty")));
                    obj.setItem_id(result.getString(result.getColumnIndex("item_id")));
                    obj.setLast_change(result.getString(result.getColumnIndex("last_change")));
                    obj.setLast_date(result.getString(result.getColumnIndex("last_date")));
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setSort_id(result.getString(result.getColumnIndex("sort_id")));
                    obj.setAdd_amt(result.getString(result.getColumnIndex("add_amt")));
                    obj.setChg_id(result.getString(result.getColumnIndex("chg_id")));
                    list.add(obj);
                }
            }
            result.close();
        }
        return list;
    }

    //get_item_pic
    public String Getpic_path(String sql) {
        // Returns one pic_path string. Each loop pass overwrites result, so when several rows
        // match, the last row wins: rows holding "x" and then "y" yield "y". With no rows or a
        // closed database the answer is null, and a NULL pic_path also gives null.
        String result = null;
        if (db.isOpen()) {
            Cursor curcursor = db.rawQuery(sql, null);
            if (curcursor != null) {
                while (curcursor.moveToNext()) {
                    result = curcursor.getString(curcursor.getColumnIndex("pic_path"));
                }
            }
            curcursor.close();
        }
        return result;
    }

    public List<String> Getpic_path_list(String sql)
    {
        // Collects each row's pic_path in query order. Unlike Getpic_path nothing is overwritten,
        // and NULL values enter the list as null entries. Returns null only when the database is
        // closed.
        List<String> list = null;
        if (db.isOpen())
        {
            Cursor curcursor = db.rawQuery(sql,null);
            if (curcursor != null)
            {
                list = new ArrayList<String>();
                while (curcursor.moveToNext())
                {
                    list.add(curcursor.getString(curcursor.getColumnIndex("pic_path")));
                }
            }
            curcursor.close();
        }
        return list;
    }

    //get_bi_size
    public List<bi_size> GetBi_Size(String sql) {
        // Reads bi_size rows: the item_id, item_size and size_memo plus that size's price columns,
        // softid and last_date/last_change. Prices stay as text, so callers must parse them before
        // comparing or summing.
        List<bi_size> list = null;
        if (db.isOpen()) {
            Cursor curcursor = db.rawQuery(sql, null);
            if (curcursor != null) {
                list = new ArrayList<bi_size>();
                while (curcursor.moveToNext()) {
                    bi_size obj = new bi_size();
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                    obj.setItem_id(curcursor.getString(curcursor.getColumnIndex("item_id")));
                    obj.setItem_size(curcursor.getString(curcursor.getColumnIndex("item_size")));
                    obj.setSize_memo(curcursor.getString(curcursor.getColumnIndex("size_memo")));
                    obj.setIn_prc(curcursor.getString(curcursor.getColumnIndex("in_prc")));
                    obj.setSale_prc(curcursor.getString(curcursor.getColumnIndex("sale_prc")));
                    obj.setVipdesk_prc(curcursor.getString(curcursor.getColumnIndex("vipdesk_prc")));
                    obj.setTogo_prc(curcursor.getString(curcursor.getColumnIndex("togo_prc")));
                    obj.setHouse_prc(curcursor.getString(curcursor.getColumnIndex("house_prc")));
                    obj.setViphouse_prc(curcursor.getString(curcursor.getColumnIndex("viphouse_prc")));
                    obj.setDist_prc(curcursor.getString(curcursor.getColumnIndex("dist_prc")));
                    obj.setOut_prc1(curcursor.getString(curcursor.getColumnIndex("out_prc1")));
                    obj.setOut_prc2(curcursor.getString(curcursor.getColumnIndex("out_prc2")));
                    obj.setOut_prc3(curcursor.getString(curcursor.getColumnIndex("out_prc3")));
                    obj.setOut_prc4(curcursor.getString(curcursor.getColumnIndex("out_prc4")));
                    obj.setLast_date(curcursor.getString(curcursor.getColumnIndex("last_date")));
                    obj.setLast_change(curcursor.getString(curcursor.getColumnIndex("last_change")));
                    list.add(obj);
                }
            }
            curcursor.close();
        }
        return list;
    }

    //get_bi_taste
    public List<bi_taste> GetBi_Taste(String sql) {
        // Builds bi_taste objects from taste_no, taste_name, taste_type, qty_dou, add_type,
        // add_range, taste_sort, addchg_flag, py_code, softid and the last_date/last_change pair.
        // Every value stays text, including qty_dou and add_range.
        List<bi_taste> list = null;
        if (db.isOpen()) {
            Cursor curcursor = db.rawQuery(sql, null);
            if (curcursor != null) {
                list = new ArrayList<bi_taste>();
                while (curcursor.moveToNext()) {
                    bi_taste obj = new bi_taste();
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                    obj.setTaste_no(curcursor.getString(curcursor.getColumnIndex("taste_no")));
                    obj.setTaste_name(curcursor.getString(curcursor.getColumnIndex("taste_name")));
                    obj.setTaste_type(curcursor.getString(curcursor.getColumnIndex("taste_type")));
                    obj.setQty_dou(curcursor.getString(curcursor.getColumnIndex("qty_dou")));
                    obj.setAdd_type(curcursor.getString(curcursor.getColumnIndex("add_type")));
                    obj.setAdd_range(curcursor.getString(curcursor.getColumnIndex("add_range")));
                    obj.setTaste_sort(curcursor.getString(curcursor.getColumnIndex("taste_sort")));
                    obj.setAddchg_flag(curcursor.getString(curcursor.getColumnIndex("addchg_flag")));
                    obj.setLast_date(curcursor.getString(curcursor.getColumnIndex("last_date")));
                    obj.setLast_change(curcursor.getString(curcursor.getColumnIndex("last_change")));
                    obj.setPy_code(curcursor.getString(curcursor.getColumnIndex("py_code")));
                    list.add(obj);
                }
            }
            curcursor.close();
        }
        return list;
    }


    // Expects the query to select a column literally named "count(*)"
    public int Get_Count(String sql) {
        // Starts at 0, so a query returning no rows, or a closed database, gives 0 rather than an
        // error. A plain count over a table of 12 rows returns one row, giving 12. If the query
        // renames the column with an alias, the lookup by name no longer finds it.
        int count = 0;
        if (db.isOpen()) {
            Cursor curcursor = db.rawQuery(sql, null);
            if (curcursor != null) {
                while (curcursor.moveToNext()) {
                    // Each pass overwrites count. With a GROUP BY query whose groups count 4 and
                    // then 7, only the last value, 7, is returned.
                    count = curcursor.getInt(curcursor.getColumnIndex("count(*)"));
                }
            }
            curcursor.close();
        }
        return count;
    }

    //get_bi_sect
    public List<bi_sect> getBi_sect(String sql) {
        // Uses the same mapping pattern as the other list readers, but wraps the row loop. An
        // exception thrown while reading rows first closes the cursor and then propagates
        // unchanged to the caller.
        List<bi_sect> list = null;
        if (db.isOpen()) {
            Cursor curcursor = db.rawQuery(sql, null);
            if (curcursor != null) {
                try {
                    list = new ArrayList<bi_sect>();
                    while (curcursor.moveToNext()) {
                        bi_sect list1 = new bi_sect();
                        list1.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                        list1.setSect_no(curcursor.getString(curcursor.getColumnIndex("sect_no")));
                        list1.setSect_name(curcursor.getString(curcursor.getColumnIndex("sect_name")));
                        list1.setStart_time(curcursor.getString(curcursor.getColumnIndex("start_time")));
                        list1.setLast_date(curcursor.getString(curcursor.getColumnIndex("last_date")));
                        list1.setLast_change(curcursor.getString(curcursor.getColumnIndex("last_change")));
                        list.add(list1);

                    }
                } catch (Throwable e) {
                    // Closes the cursor on the failure path too. Rethrowing a caught Throwable
                    // compiles because e is never reassigned. The close after the try runs only on
                    // success, so the cursor is closed once either way.
                    curcursor.close();
                    throw e;
                }
            }
            curcursor.close();
        }
        return list;
    }

    //bi_deskroom_type
    public List<bi_deskroom_type> GetBi_Deskroom_Type(String sql) {
        // Maps each row to a bi_deskroom_type with drtype_no, drtype_name, branch_jg, prc_type,
        // minman_nums and maxman_nums, the mincons, cover and service type/amount pairs, dr_sort,
        // dr_flag, softid and last_date/last_change. All of these values are stored as text.
        List<bi_deskroom_type> list = null;
        if (db.isOpen()) {
            Cursor curcursor = db.rawQuery(sql, null);
            if (curcursor != null) {
                list = new ArrayList<bi_deskroom_type>();
                while (curcursor.moveToNext()) {
                    bi_deskroom_type obj = new bi_deskroom_type();
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                    obj.setDrtype_name(curcursor.getString(curcursor.getColumnIndex("drtype_name")));
                    obj.setDrtype_no(curcursor.getString(curcursor.getColumnIndex("drtype_no")));
                    obj.setBranch_jg(curcursor.getString(curcursor.getColumnIndex("branch_jg")));
                    obj.setPrc_type(curcursor.getString(curcursor.getColumnIndex("prc_type")));
                    obj.setMinman_nums(curcursor.getString(curcursor.getColumnIndex("minman_nums")));
                    obj.setMaxman_nums(curcursor.getString(curcursor.getColumnIndex("maxman_nums")));
                    obj.setMincons_type(curcursor.getString(curcursor.getColumnIndex("mincons_type")));
                    obj.setMincons_amt(curcursor.getString(curcursor.getColumnIndex("mincons_amt")));
                    obj.setCover_type(curcursor.getString(curcursor.getColumnIndex("cover_type")));
                    obj.setCover_amt(curcursor.getString(curcursor.getColumnIndex("cover_amt")));
                    obj.setService_type(curcursor.getString(curcursor.getColumnIndex("service_type")));
                    obj.setService_amt(curcursor.getString(curcursor.getColumnIndex("service_amt")));
                    obj.setDr_sort(curcursor.getString(curcursor.getColumnIndex("dr_sort")));
                    obj.setLast_date(curcursor.getString(curcursor.getColumnIndex("last_date")));
                    obj.setLast_change(curcursor.getString(curcursor.getColumnIndex("last_change")));
                    obj.setDr_flag(curcursor.getString(curcursor.getColumnIndex("dr_flag")));
                    list.add(obj);
                }

            }
            curcursor.close();
        }
        return list;
    }

    /**
     * sys_code rows carry only softid, code_no, code_value and code_type. Nothing is filtered
     * here, so any selection by code_type has to be written into the SQL.
     */
    public List<sys_code> getSys_code(String sql)
    {
        List<sys_code> list = null;
        if (db.isOpen())
        {
            Cursor cursor = db.rawQuery(sql,null);
            if (cursor != null)
            {
                list = new ArrayList<sys_code>();
                while (cursor.moveToNext())
                {
                    sys_code obj = new sys_code();
                    obj.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
                    obj.setCode_no(cursor.getString(cursor.getColumnIndex("code_no")));
                    obj.setCode_value(cursor.getString(cursor.getColumnIndex("code_value")));
                    obj.setCode_type(cursor.getString(cursor.getColumnIndex("code_type")));
                    list.add(obj);

                }

            }
            cursor.close();
        }

        return list;
    }


    /**
     * Full sys_oper mapping with seven columns, including oper_pw, branch_no, oper_sex and
     * oper_py. GetSys_Oper further down sets only softid, oper_id and oper_pw, so use this method
     * when the other fields are needed.
     */
    public List<sys_oper> getSys_oper(String sql)
    {
        List<sys_oper> list = null;
        if (db.isOpen())
        {
            Cursor cursor = db.rawQuery(sql,null);
            if (cursor != null)
            {
                list = new ArrayList<sys_oper>();
                while (cursor.moveToNext())
                {
                    sys_oper obj = new sys_oper();
                    obj.setSoftid(cursor.getString(cursor.getColumnIndex("softid")));
                    obj.setOper_id(cursor.getString(cursor.getColumnIndex("oper_id")));
                    obj.setOper_name(cursor.getString(cursor.getColumnIndex("oper_name")));
                    obj.setOper_pw(cursor.getString(cursor.getColumnIndex("oper_pw")));
                    obj.setBranch_no(cursor.getString(cursor.getColumnIndex("branch_no")));
                    obj.setOper_sex(cursor.getString(cursor.getColumnIndex("oper_sex")));
                    obj.setOper_py(cursor.getString(cursor.getColumnIndex("oper_py")));
                    list.add(obj);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Calls execSQL directly without the isOpen check used by Reset_Bi_Size. A closed handle
     * therefore surfaces as an exception from SQLiteDatabase instead of being skipped, and SQL
     * errors propagate to the caller the same way.
     */
    public void Updata_Table(String sql)
    {
        db.execSQL(sql);
    }

    /**
     * Returns a bi_branch that is never null, because it is created before the query runs. With no
     * rows or a closed database the caller gets an object whose fields were never set. With
     * several rows, each pass overwrites all five fields, leaving the last row's values.
     */
    public bi_branch Get_Bi_BRANCHS(String sql)
    {
        bi_branch obj = new bi_branch();
        if (db.isOpen())
        {
            Cursor curcursor = db.rawQuery(sql,null);
            if (curcursor != null)
            {
                while (curcursor.moveToNext())
                {
                    obj.setMenu_no(curcursor.getString(curcursor.getColumnIndex("menu_no")));
                    obj.setBranch_name(curcursor.getString(curcursor.getColumnIndex("branch_name")));
                    obj.setBranch_no(curcursor.getString(curcursor.getColumnIndex("branch_no")));
                    obj.setBranch_tel(curcursor.getString(curcursor.getColumnIndex("branch_tel")));
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                }
            }
            curcursor.close();
        }
        return  obj;
    }

    /**
     * One pos_menu_detail per row, holding softid, cls_no, cls_name, cls_sort and menu_no.
     * Compared with Get_Bi_CLS, it also keeps menu_no but reads neither parent_no nor pos_disp.
     */
    public List<pos_menu_detail> Get_Pos_Menu_Details(String sql)
    {
        List<pos_menu_detail> list = null;
        if (db.isOpen())
        {
            Cursor curcursor = db.rawQuery(sql,null);
            if (curcursor != null)
            {
                list = new ArrayList<pos_menu_detail>();
                while (curcursor.moveToNext())
                {
                    pos_menu_detail obj = new pos_menu_detail();
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                    obj.setCls_no(curcursor.getString(curcursor.getColumnIndex("cls_no")));
                    obj.setCls_name(curcursor.getString(curcursor.getColumnIndex("cls_name")));
                    obj.setCls_sort(curcursor.getString(curcursor.getColumnIndex("cls_sort")));
                    obj.setMenu_no(curcursor.getString(curcursor.getColumnIndex("menu_no")));
                    list.add(obj);

                }
            }
            curcursor.close();
        }
        return list;
    }

    /**
     * One pos_menu_item per row, linking a menu_no and cls_no to an item_id, plus softid. The
     * query only needs these four columns.
     */
    public List<pos_menu_item> Get_Pos_Menu_Item(String sql)
    {
        List<pos_menu_item> list = null;
        if (db.isOpen())
        {
            Cursor curcursor = db.rawQuery(sql,null);
            if (curcursor != null)
            {
                list = new ArrayList<pos_menu_item>();
                while (curcursor.moveToNext())
                {
                    pos_menu_item obj = new pos_menu_item();
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                    obj.setCls_no(curcursor.getString(curcursor.getColumnIndex("cls_no")));
                    obj.setMenu_no(curcursor.getString(curcursor.getColumnIndex("menu_no")));
                    obj.setItem_id(curcursor.getString(curcursor.getColumnIndex("item_id")));
                    list.add(obj);
                }
            }
            curcursor.close();
        }
        return  list;
    }

    /**
     * Returns bi_itemtaste objects that pair an item_id with a taste_no, plus softid and the
     * last_date/last_change pair. Duplicate pairs in the result produce duplicate list entries.
     */
    public List<bi_itemtaste> Get_Bi_Taste_Related(String sql)
    {
        List<bi_itemtaste> list = null;
        if (db.isOpen())
        {
            Cursor curcursor = db.rawQuery(sql,null);
            if (curcursor != null)
            {
                list = new ArrayList<bi_itemtaste>();
                while (curcursor.moveToNext())
                {
                    bi_itemtaste obj = new bi_itemtaste();
                    obj.setItem_id(curcursor.getString(curcursor.getColumnIndex("item_id")));
                    obj.setLast_change(curcursor.getString(curcursor.getColumnIndex("last_change")));
                    obj.setLast_date(curcursor.getString(curcursor.getColumnIndex("last_date")));
                    obj.setSoftid(curcursor.getString(curcursor.getColumnIndex("softid")));
                    obj.setTaste_no(curcursor.getString(curcursor.getColumnIndex("taste_no")));
                    list.add(obj);

                }

            }
            curcursor.close();
        }
        return  list;
    }

    /**
     * Lighter sys_oper list that sets only softid, oper_id and oper_pw, so its query can leave out
     * the other columns getSys_oper looks up. The remaining fields keep whatever a new sys_oper
     * starts with.
     */
    public List<sys_oper> GetSys_Oper(String sql)
    {
        List<sys_oper> list = null;
        if (db.isOpen())
        {
            Cursor result = db.rawQuery(sql, null);
            if (result != null)
            {
                list = new ArrayList<sys_oper>();
                while (result.moveToNext())
                {
                    sys_oper obj = new sys_oper();
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setOper_id(result.getString(result.getColumnIndex("oper_id")));
                    obj.setOper_pw(result.getString(result.getColumnIndex("oper_pw")));
                    list.add(obj);
                }
            }
            result.close();
        }
        return list;
    }


    /**
     * Returns a single bi_sect filled from the last row returned. An empty result or a closed
     * database still gives a bi_sect, just with no fields set, so callers must check a field
     * rather than test for null.
     */
    public bi_sect Get_Bi_Sect(String sql)
    {
        bi_sect obj = new bi_sect();
        if (db.isOpen())
        {
            Cursor result = db.rawQuery(sql,null);
            if (result != null)
            {
                while (result.moveToNext())
                {
                    obj.setLast_change(result.getString(result.getColumnIndex("last_change")));
                    obj.setLast_date(result.getString(result.getColumnIndex("last_date")));
                    obj.setStart_time(result.getString(result.getColumnIndex("start_time")));
                    obj.setSect_name(result.getString(result.getColumnIndex("sect_name")));
                    obj.setSect_no(result.getString(result.getColumnIndex("sect_no")));
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                }
            }
            result.close();
        }
        return obj;
    }

    /**
     * Returns a single sys_oper holding oper_name, oper_id and softid from the last row. Other
     * fields, such as oper_pw, are never filled here.
     */
    public sys_oper Get_Sys_Oper(String sql)
    {
        sys_oper obj = new sys_oper();
        if (db.isOpen())
        {
            Cursor result = db.rawQuery(sql,null);
            if (result != null)
            {
                while (result.moveToNext())
                {
                    obj.setOper_name(result.getString(result.getColumnIndex("oper_name")));
                    obj.setOper_id(result.getString(result.getColumnIndex("oper_id")));
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                }
            }
            result.close();
        }
        return  obj;
    }


    /**
     * Returns a single bi_taste_self set from the last row's softid, taste_name and add_range
     * only. With no matching row the caller still receives an object rather than null, so "not
     * found" shows only as unset fields.
     */
    public bi_taste_self Get_Self_Zuofa(String sql)
    {
        bi_taste_self obj = new bi_taste_self();
        if (db.isOpen())
        {
            Cursor result = db.rawQuery(sql,null);
            if (result != null)
            {
                while (result.moveToNext())
                {
                    obj.setSoftid(result.getString(result.getColumnIndex("softid")));
                    obj.setTaste_name(result.getString(result.getColumnIndex("taste_name")));
                    obj.setAdd_range(result.getString(result.getColumnIndex("add_range")));
                }
            }
            result.close();
        }
        return obj;
    }
}
