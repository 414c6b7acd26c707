/*
 * Opens the local down.db SQLite database at schema version 1020 through SQLiteOpenHelper.
 * onCreate only logs, so a fresh database gets no tables from this class. On upgrade the helper
 * walks the versions from old to new. When it reaches 1020, it deletes the cm_trans rows for seven
 * tables and drops those tables. getInstance creates a shared helper on first use and returns it
 * afterwards.
 */
package com.lorrelin.repast.zbwrepast.ipad.MySqlUpData;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

public class DbHelper_down extends SQLiteOpenHelper {

	private static DbHelper_down mDbHelper_down;
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and new versions
	 * the next time the database is opened.
	 */
	private static final int DATABASE_VERSION = 1020;

	public DbHelper_down(Context context) {
		super(context, "down.db", null, DATABASE_VERSION);
	}

	public static DbHelper_down getInstance(Context context) {
		if (mDbHelper_down == null) {
			synchronized (DbHelper_down.class) {
				mDbHelper_down = new DbHelper_down(context);
			}
		}
		return mDbHelper_down;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		MyLog.i("TAG_DOWN_onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The loop is inclusive at both ends, so an upgrade from 1019 to 1020 visits both, and the
		// drop step runs on the 1020 pass.
		for (int version = oldVersion;version<=newVersion;version++) {
			MyLog.i(version + "   TAG_DOWN");
			if (version == 1020) {
				upgradeToVersion1001(db);
			}
		}
	}

	private void upgradeToVersion1000(SQLiteDatabase db) {
		try {
			db.execSQL(
					" CREATE TABLE `bi_sup_bakss` (" +
							"`softid` int(11) NOT NULL, " +
							"PRIMARY KEY (`softid`)" +
							")"
			);
		} catch (Exception e) {
		}
	}

	private void upgradeToVersion1001(SQLiteDatabase db) {
		try {
			MyLog.i("进来数据库更新！！！");
			// For each table, the cm_trans rows are deleted before the table is dropped. All the
			// statements share one try, so an SQLException skips the rest and is only logged, and
			// onUpgrade still returns normally.
			db.execSQL("delete from cm_trans where table_id =" + "'bi_item_foodcssc'");
			db.execSQL("delete from cm_trans where table_id =" + "'sys_exeplan'");
			db.execSQL("delete from cm_trans where table_id =" + "'bi_itembar'");
			db.execSQL("delete from cm_trans where table_id =" + "'bi_brand'");
			db.execSQL("delete from cm_trans where table_id =" + "'bi_itemcook'");
			db.execSQL("delete from cm_trans where table_id =" + "'bi_itemprc'");
			db.execSQL("delete from cm_trans where table_id =" + "'bi_deskroom_status'");
			MyLog.i("进来数据库更新3！！！");
			// "drop table if exists" keeps this step from failing when a table was never created.
			db.execSQL("drop table if exists " + "bi_item_foodcssc");
			MyLog.i("进来数据库更新4！！！");
			db.execSQL("drop table if exists " + "sys_exeplan");
			MyLog.i("进来数据库更新5！！！");
			db.execSQL("drop table if exists " + "bi_itembar");
			MyLog.i("进来数据库更新6！！！");
			db.execSQL("drop table if exists " + "bi_brand");
			MyLog.i("进来数据库更新7！！！");
			db.execSQL("drop table if exists " + "bi_itemcook");
			MyLog.i("进来数据库更新8！！！");
			db.execSQL("drop table if exists " + "bi_itemprc");
			MyLog.i("进来数据库更新9！！！");
			db.execSQL("drop table if exists " + "bi_deskroom_status");
			MyLog.i("进来数据库更新10！！！");
		} catch (SQLException e) {
			MyLog.i("进来数据库更新错误：" + e.toString());
			e.printStackTrace();
		}
	}
}
