/*
 * Maps EPlanDetailBean objects to the EPLAN_DETAIL_BEAN SQLite table through greenDAO's
 * AbstractDao, with an autoincrement key, five nullable text columns and one NOT NULL integer. The
 * bindValues overloads and readEntity methods share one column order fixed by the Properties
 * ordinals, where ordinal n is cursor column offset + n and statement parameter n + 1, and the key
 * written back after insert links each entity to its row.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.Product.EPlanDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EPLAN_DETAIL_BEAN".
*/
public class EPlanDetailBeanDao extends AbstractDao<EPlanDetailBean, Long> {

    public static final String TABLENAME = "EPLAN_DETAIL_BEAN";

    /**
     * Properties of entity EPlanDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here must match the column order in createTable, the cursor offsets in
         * readEntity and the bind indices minus one in bindValues.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property color = new Property(1, String.class, "color", false, "COLOR");
        public final static Property size = new Property(2, String.class, "size", false, "SIZE");
        public final static Property pid = new Property(3, String.class, "pid", false, "PID");
        public final static Property spid = new Property(4, String.class, "spid", false, "SPID");
        public final static Property ssize = new Property(5, String.class, "ssize", false, "SSIZE");
        public final static Property totalUnit = new Property(6, int.class, "totalUnit", false, "TOTAL_UNIT");
    }

    public EPlanDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EPlanDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL gains IF NOT EXISTS, so creating the table twice does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EPLAN_DETAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"COLOR\" TEXT," + // 1: color
                "\"SIZE\" TEXT," + // 2: size
                "\"PID\" TEXT," + // 3: pid
                "\"SPID\" TEXT," + // 4: spid
                "\"SSIZE\" TEXT," + // 5: ssize
                "\"TOTAL_UNIT\" INTEGER NOT NULL );"); // 6: totalUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error; true makes it a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPLAN_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EPlanDetailBean entity) {
        // Clearing matters because compiled statements are reused: a null field skipped below
        // would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, so AUTOINCREMENT assigns the _id that
        // updateKeyAfterInsert copies back.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
 
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(5, spid);
        }
 
        String ssize = entity.getSsize();
        if (ssize != null) {
            stmt.bindString(6, ssize);
        }
        // totalUnit is a primitive int and its column is NOT NULL, so it is bound without a null
        // check.
        stmt.bindLong(7, entity.getTotalUnit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EPlanDetailBean entity) {
        // Same bindings as the DatabaseStatement overload for Android's SQLiteStatement; indices
        // and null handling must stay identical in both.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
 
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(5, spid);
        }
 
        String ssize = entity.getSsize();
        if (ssize != null) {
            stmt.bindString(6, ssize);
        }
        stmt.bindLong(7, entity.getTotalUnit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EPlanDetailBean readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds the property with ordinal n; nullable text is checked with
        // isNull before reading, and the NOT NULL totalUnit is read directly.
        EPlanDetailBean entity = new EPlanDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // size
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // spid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ssize
            cursor.getInt(offset + 6) // totalUnit
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EPlanDetailBean entity, int offset) {
        // Refills an existing entity with the same offsets and null rules as the constructor-based
        // readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSsize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalUnit(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EPlanDetailBean entity, long rowId) {
        // Writes the new row id into the entity, so an insert with a null key that gets rowId 7
        // leaves the entity's key at 7.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EPlanDetailBean entity) {
        // Null entity gives null; otherwise the entity's key, null until it has been inserted.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EPlanDetailBean entity) {
        // A non-null key makes greenDAO's save update the existing row instead of inserting a new
        // one.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows entities of this type to be updated in place by the base class.
        return true;
    }
    
}
