/*
 * Maps SaveOrder objects to rows of the SAVE_ORDER table and back for greenDAO's AbstractDao,
 * which runs its inserts, queries and refreshes through these callbacks. Column positions are
 * fixed by the Properties ordinals: createTable lays the columns out in that order, bindValues
 * writes field n at statement index n+1, and readKey and readEntity read it at cursor offset+n.
 * The _id column is an INTEGER PRIMARY KEY, so a SaveOrder with no ID gets SQLite's row id on
 * insert, and updateKeyAfterInsert copies that id back into the object.
 */
package com.lorrelin.mylibrary.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrelin.mylibrary.bean.SaveOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SAVE_ORDER".
*/
public class SaveOrderDao extends AbstractDao<SaveOrder, Long> {

    public static final String TABLENAME = "SAVE_ORDER";

    /**
     * Properties of entity SaveOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make ID the key column; the other ordinals must match
         * the column order in createTable and the offsets in readEntity.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property SBwNo = new Property(1, String.class, "sBwNo", false, "S_BW_NO");
        public final static Property SBranchNo = new Property(2, String.class, "sBranchNo", false, "S_BRANCH_NO");
        public final static Property Leshua_order_id = new Property(3, String.class, "leshua_order_id", false, "LESHUA_ORDER_ID");
        public final static Property Third_order_id = new Property(4, String.class, "third_order_id", false, "THIRD_ORDER_ID");
        public final static Property Pay_type = new Property(5, String.class, "pay_type", false, "PAY_TYPE");
    }


    public SaveOrderDao(DaoConfig config) {
        super(config);
    }
    
    public SaveOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so calling with true on an existing
        // schema does nothing, while false makes the first statement fail if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The second statement makes S_BW_NO, S_BRANCH_NO and THIRD_ORDER_ID unique together:
        // inserting another row with the same three values fails, but SQLite treats NULLs as
        // distinct, so rows with any of the three null never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"S_BW_NO\" TEXT," + // 1: sBwNo
                "\"S_BRANCH_NO\" TEXT," + // 2: sBranchNo
                "\"LESHUA_ORDER_ID\" TEXT," + // 3: leshua_order_id
                "\"THIRD_ORDER_ID\" TEXT," + // 4: third_order_id
                "\"PAY_TYPE\" TEXT);"); // 5: pay_type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SAVE_ORDER_S_BW_NO_DESC_S_BRANCH_NO_DESC_THIRD_ORDER_ID_DESC" +
                " ON \"SAVE_ORDER\"" +
                " (\"S_BW_NO\" DESC," + // Indexed Properties
                "\"S_BRANCH_NO\" DESC," + // Indexed Properties
                "\"THIRD_ORDER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite drops its unique index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveOrder entity) {
        // The statement is reused for many entities, so clearing first resets every slot to NULL;
        // a field skipped below because it is null therefore goes in as NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // With ID null, slot 1 stays NULL and SQLite picks the row id on insert.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String sBwNo = entity.getSBwNo();
        if (sBwNo != null) {
            stmt.bindString(2, sBwNo);
        }
 
        String sBranchNo = entity.getSBranchNo();
        if (sBranchNo != null) {
            stmt.bindString(3, sBranchNo);
        }
 
        String leshua_order_id = entity.getLeshua_order_id();
        if (leshua_order_id != null) {
            stmt.bindString(4, leshua_order_id);
        }
 
        String third_order_id = entity.getThird_order_id();
        if (third_order_id != null) {
            stmt.bindString(5, third_order_id);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(6, pay_type);
        }
    }

    /**
     * Same binding for the raw Android statement; keep both overloads in step, with field n at
     * index n+1, e.g. pay_type (ordinal 5) at index 6.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveOrder entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String sBwNo = entity.getSBwNo();
        if (sBwNo != null) {
            stmt.bindString(2, sBwNo);
        }
 
        String sBranchNo = entity.getSBranchNo();
        if (sBranchNo != null) {
            stmt.bindString(3, sBranchNo);
        }
 
        String leshua_order_id = entity.getLeshua_order_id();
        if (leshua_order_id != null) {
            stmt.bindString(4, leshua_order_id);
        }
 
        String third_order_id = entity.getThird_order_id();
        if (third_order_id != null) {
            stmt.bindString(5, third_order_id);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(6, pay_type);
        }
    }

    /**
     * The key sits in the first column of this entity's block; offset shifts it when the entity's
     * columns do not start at cursor column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaveOrder readEntity(Cursor cursor, int offset) {
        // isNull is checked first so an empty column comes back as null rather than whatever
        // getLong or getString yields for NULL.
        SaveOrder entity = new SaveOrder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sBwNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sBranchNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leshua_order_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // third_order_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pay_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaveOrder entity, int offset) {
        // Overwrites every field of an existing object in place, for refreshing an entity already
        // held in memory.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSBwNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSBranchNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeshua_order_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThird_order_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPay_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaveOrder entity, long rowId) {
        // Writes the SQLite row id into the entity so that hasKey and getKey see it after insert.
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaveOrder entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SaveOrder entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
