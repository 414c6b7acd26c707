/*
 * Maps pay_details objects to the PAY_DETAILS table for greenDAO's AbstractDao, which calls these
 * methods for its inserts, loads and refreshes. Thirteen columns follow the Properties ordinals 0
 * to 12: createTable declares them in that order, bindValues writes ordinal n at statement index
 * n+1, and readEntity reads it at cursor offset+n. For example, the last field, sMd5, is ordinal
 * 12, index 13 and offset+12. Every field but the key is stored as TEXT, and a unique index on
 * BRANCH_NO with SHEET_NO limits the table to one row per pair.
 */
package com.lorrelin.mylibrary.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrelin.mylibrary.bean.pay_details;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAY_DETAILS".
*/
public class pay_detailsDao extends AbstractDao<pay_details, Long> {

    public static final String TABLENAME = "PAY_DETAILS";

    /**
     * Properties of entity pay_details.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is the only key column; leaving it null on a new entity lets SQLite assign the row
         * id.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property Branch_no = new Property(1, String.class, "branch_no", false, "BRANCH_NO");
        public final static Property Bw_no = new Property(2, String.class, "bw_no", false, "BW_NO");
        public final static Property Cust_flow = new Property(3, String.class, "cust_flow", false, "CUST_FLOW");
        public final static Property Oper_date = new Property(4, String.class, "oper_date", false, "OPER_DATE");
        public final static Property Other_no = new Property(5, String.class, "other_no", false, "OTHER_NO");
        /**
         * Pay_amt is a String in a TEXT column, so SQL comparisons and ORDER BY on it work by
         * characters: "10" sorts before "9".
         */
        public final static Property Pay_amt = new Property(6, String.class, "pay_amt", false, "PAY_AMT");
        public final static Property Pay_date = new Property(7, String.class, "pay_date", false, "PAY_DATE");
        public final static Property Pay_type = new Property(8, String.class, "pay_type", false, "PAY_TYPE");
        public final static Property SAction = new Property(9, String.class, "sAction", false, "S_ACTION");
        public final static Property SToken = new Property(10, String.class, "sToken", false, "S_TOKEN");
        /**
         * Sheet_no and Branch_no are the two columns of the unique index built in createTable.
         */
        public final static Property Sheet_no = new Property(11, String.class, "sheet_no", false, "SHEET_NO");
        public final static Property SMd5 = new Property(12, String.class, "sMd5", false, "S_MD5");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form so the DAO belongs
     * to that session.
     */
    public pay_detailsDao(DaoConfig config) {
        super(config);
    }
    
    public pay_detailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Used for both statements, so with true a second call on an existing schema is a no-op,
        // and with false the CREATE TABLE fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index makes BRANCH_NO plus SHEET_NO unique: inserting a second row with branch_no
        // "1" and sheet_no "A" fails with a constraint error, while rows where either is null
        // never clash, since SQLite treats NULLs in a unique index as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"BRANCH_NO\" TEXT," + // 1: branch_no
                "\"BW_NO\" TEXT," + // 2: bw_no
                "\"CUST_FLOW\" TEXT," + // 3: cust_flow
                "\"OPER_DATE\" TEXT," + // 4: oper_date
                "\"OTHER_NO\" TEXT," + // 5: other_no
                "\"PAY_AMT\" TEXT," + // 6: pay_amt
                "\"PAY_DATE\" TEXT," + // 7: pay_date
                "\"PAY_TYPE\" TEXT," + // 8: pay_type
                "\"S_ACTION\" TEXT," + // 9: sAction
                "\"S_TOKEN\" TEXT," + // 10: sToken
                "\"SHEET_NO\" TEXT," + // 11: sheet_no
                "\"S_MD5\" TEXT);"); // 12: sMd5
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PAY_DETAILS_BRANCH_NO_DESC_SHEET_NO_DESC" +
                " ON \"PAY_DETAILS\"" +
                " (\"BRANCH_NO\" DESC," + // Indexed Properties
                "\"SHEET_NO\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only the named table; SQLite removes its index with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, pay_details entity) {
        // Clearing resets every slot to NULL, so each null field skipped below is written as NULL
        // rather than as a value left bound from the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // Leaving slot 1 NULL on insert lets the INTEGER PRIMARY KEY take SQLite's next row id.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String branch_no = entity.getBranch_no();
        if (branch_no != null) {
            stmt.bindString(2, branch_no);
        }
 
        String bw_no = entity.getBw_no();
        if (bw_no != null) {
            stmt.bindString(3, bw_no);
        }
 
        String cust_flow = entity.getCust_flow();
        if (cust_flow != null) {
            stmt.bindString(4, cust_flow);
        }
 
        String oper_date = entity.getOper_date();
        if (oper_date != null) {
            stmt.bindString(5, oper_date);
        }
 
        String other_no = entity.getOther_no();
        if (other_no != null) {
            stmt.bindString(6, other_no);
        }
 
        // The amount is bound as a string exactly as held; no numeric conversion happens here.
        String pay_amt = entity.getPay_amt();
        if (pay_amt != null) {
            stmt.bindString(7, pay_amt);
        }
 
        String pay_date = entity.getPay_date();
        if (pay_date != null) {
            stmt.bindString(8, pay_date);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(9, pay_type);
        }
 
        String sAction = entity.getSAction();
        if (sAction != null) {
            stmt.bindString(10, sAction);
        }
 
        String sToken = entity.getSToken();
        if (sToken != null) {
            stmt.bindString(11, sToken);
        }
 
        String sheet_no = entity.getSheet_no();
        if (sheet_no != null) {
            stmt.bindString(12, sheet_no);
        }
 
        String sMd5 = entity.getSMd5();
        if (sMd5 != null) {
            stmt.bindString(13, sMd5);
        }
    }

    /**
     * Mirror of the overload above for a raw Android SQLiteStatement; a column that is added or
     * moved must change both in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, pay_details entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String branch_no = entity.getBranch_no();
        if (branch_no != null) {
            stmt.bindString(2, branch_no);
        }
 
        String bw_no = entity.getBw_no();
        if (bw_no != null) {
            stmt.bindString(3, bw_no);
        }
 
        String cust_flow = entity.getCust_flow();
        if (cust_flow != null) {
            stmt.bindString(4, cust_flow);
        }
 
        String oper_date = entity.getOper_date();
        if (oper_date != null) {
            stmt.bindString(5, oper_date);
        }
 
        String other_no = entity.getOther_no();
        if (other_no != null) {
            stmt.bindString(6, other_no);
        }
 
        String pay_amt = entity.getPay_amt();
        if (pay_amt != null) {
            stmt.bindString(7, pay_amt);
        }
 
        String pay_date = entity.getPay_date();
        if (pay_date != null) {
            stmt.bindString(8, pay_date);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(9, pay_type);
        }
 
        String sAction = entity.getSAction();
        if (sAction != null) {
            stmt.bindString(10, sAction);
        }
 
        String sToken = entity.getSToken();
        if (sToken != null) {
            stmt.bindString(11, sToken);
        }
 
        String sheet_no = entity.getSheet_no();
        if (sheet_no != null) {
            stmt.bindString(12, sheet_no);
        }
 
        String sMd5 = entity.getSMd5();
        if (sMd5 != null) {
            stmt.bindString(13, sMd5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns starting at offset, which
        // is non-zero when other columns come before them in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public pay_details readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading, so NULL becomes null in the object.
        // The argument order must match the pay_details constructor's parameter order, because all
        // twelve String parameters share one type and a swap would still compile.
        pay_details entity = new pay_details(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // branch_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bw_no
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cust_flow
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // oper_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // other_no
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pay_amt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pay_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pay_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sAction
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sToken
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sheet_no
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // sMd5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, pay_details entity, int offset) {
        // Fills an existing object in place, overwriting every field including ID, as used when
        // refreshing an entity already in memory.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranch_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBw_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCust_flow(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOper_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOther_no(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPay_amt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPay_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPay_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSAction(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSheet_no(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSMd5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(pay_details entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key, so the
        // object matches its row after insert.
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(pay_details entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(pay_details entity) {
        // True once an ID is set, either by the caller or by updateKeyAfterInsert.
        return entity.getID() != null;
    }

    /**
     * Marks pay_details as mutable, which the setter calls in updateKeyAfterInsert and the
     * in-place readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
