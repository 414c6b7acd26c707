/*
 * Opens the local up.db SQLite database at schema version 1001 and adds columns to the pos_detail
 * and pos_master tables. On a new database, onCreate adds ret_memo to both tables and pos_detailcs
 * to pos_detail. An upgrade that reaches version 1001 adds only pos_detailcs. Every ALTER sits in
 * a try whose exception is discarded, so a failed change leaves no trace and does not stop the
 * open.
 */
package com.lorrelin.repast.zbwrepast.ipad.MySqlUpData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

public class DbHelper_up extends SQLiteOpenHelper {

	private static DbHelper_up mDbHelper_up;

	private static final int DATABASE_VERSION = 1001;

	public DbHelper_up(Context context) {
		super(context, "up.db", null, DATABASE_VERSION);
	}

	public static DbHelper_up getInstance(Context context) {
		if (mDbHelper_up == null) {
			synchronized (DbHelper_down.class) {
				mDbHelper_up = new DbHelper_up(context);
			}
		}
		return mDbHelper_up;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		MyLog.i("TAG_DOWN_onCreate");
		AddRetMemo(db);
		Up_PosDetail_Add_PosDetailcs(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Visits every version from old to new inclusive, but only the 1001 pass does work; for
		// example, going from 1000 to 1001 adds pos_detailcs once.
		for (int version = oldVersion;version<=newVersion;version++) {
			MyLog.i(version + "  TAG_DOWN");
			switch (version) {
				/**新版本添加新的字段**/
				case 1001:
					Up_PosDetail_Add_PosDetailcs(db);
					break;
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

	private void AddRetMemo(SQLiteDatabase db) {
		/**需要更新的字段**/
		try {
			db.execSQL("alter table pos_detail add ret_memo varchar (100) NULL");
			// Both ALTERs share one try, so if the pos_detail change throws, pos_master is not
			// altered either.
			db.execSQL("alter table pos_master add ret_memo varchar (100) NULL");
		} catch (Exception e) {}
	}

	private void Up_PosDetail_Add_PosDetailcs(SQLiteDatabase db) {
		/**需要更新的字段**/
		try {
			db.execSQL("alter table pos_detail add pos_detailcs varchar  NULL");
		} catch (Exception e) {}
	}
}
