/*
 * Persists LocalMPBean objects in the SQLite table LOCAL_MPBEAN through greenDAO's AbstractDao,
 * using a Long key stored in _id. The two static methods create and drop the table. The bindValues
 * pair fills statement parameters from an entity's thirteen fields. readKey and the two readEntity
 * methods read keys and entities back out of a cursor row. One column order, set by the ordinals
 * in Properties, ties these together, so adding or moving a column means updating Properties, the
 * CREATE TABLE string, both bindValues and both readEntity in step.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_MPBEAN".
*/
public class LocalMPBeanDao extends AbstractDao<LocalMPBean, Long> {

    /**
     * The same name appears quoted in createTable and dropTable, which do not use this field, so
     * all three must change together on a rename.
     */
    public static final String TABLENAME = "LOCAL_MPBEAN";

    /**
     * Properties of entity LocalMPBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each column's table position and cursor offset, and one less than its bind
         * index; key is the sole primary-key property and lives in _id.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property spid = new Property(2, String.class, "spid", false, "SPID");
        /**
         * As a primitive float, unit has no null state, so its column is REAL NOT NULL and it is
         * always bound.
         */
        public final static Property unit = new Property(3, float.class, "unit", false, "UNIT");
        public final static Property price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property name = new Property(6, String.class, "name", false, "NAME");
        public final static Property number = new Property(7, String.class, "number", false, "NUMBER");
        public final static Property spec1 = new Property(8, String.class, "spec1", false, "SPEC1");
        public final static Property spec2 = new Property(9, String.class, "spec2", false, "SPEC2");
        public final static Property packing = new Property(10, String.class, "packing", false, "PACKING");
        public final static Property inter = new Property(11, int.class, "inter", false, "INTER");
        public final static Property isCheck = new Property(12, boolean.class, "isCheck", false, "IS_CHECK");
    }

    public LocalMPBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalMPBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true produces CREATE TABLE IF NOT EXISTS "LOCAL_MPBEAN" (...), which leaves an existing
        // table alone; false makes execSQL fail if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable TEXT holds the string fields and NOT NULL columns hold the primitive unit,
        // inter and isCheck; AUTOINCREMENT lets SQLite fill _id when NULL is bound and keeps ids
        // of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_MPBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"PID\" TEXT," + // 1: pid
                "\"SPID\" TEXT," + // 2: spid
                "\"UNIT\" REAL NOT NULL ," + // 3: unit
                "\"PRICE\" TEXT," + // 4: price
                "\"REMARK\" TEXT," + // 5: remark
                "\"NAME\" TEXT," + // 6: name
                "\"NUMBER\" TEXT," + // 7: number
                "\"SPEC1\" TEXT," + // 8: spec1
                "\"SPEC2\" TEXT," + // 9: spec2
                "\"PACKING\" TEXT," + // 10: packing
                "\"INTER\" INTEGER NOT NULL ," + // 11: inter
                "\"IS_CHECK\" INTEGER NOT NULL );"); // 12: isCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is missing, execSQL fails; true makes that case
        // harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_MPBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMPBean entity) {
        // Null fields are skipped below and have to come out as NULL, so old bindings are cleared;
        // a reused statement would otherwise keep, for example, a previous name in this row.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // For a null key parameter 1 stays NULL and SQLite assigns the next _id; a non-null key is
        // stored unchanged.
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(3, spid);
        }
        // The float is widened to double when bound, so 0.3f is stored as 0.30000001192092896;
        // readEntity's getFloat turns it back into 0.3f.
        stmt.bindDouble(4, entity.getUnit());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(8, number);
        }
 
        String spec1 = entity.getSpec1();
        if (spec1 != null) {
            stmt.bindString(9, spec1);
        }
 
        String spec2 = entity.getSpec2();
        if (spec2 != null) {
            stmt.bindString(10, spec2);
        }
 
        String packing = entity.getPacking();
        if (packing != null) {
            stmt.bindString(11, packing);
        }
        stmt.bindLong(12, entity.getInter());
        // The INTEGER column receives 1 for true and 0 for false.
        stmt.bindLong(13, entity.getIsCheck() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMPBean entity) {
        // Does the same for the platform SQLiteStatement as the DatabaseStatement overload does;
        // keep both index lists equal, or where values land would depend on the statement type.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(3, spid);
        }
        stmt.bindDouble(4, entity.getUnit());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(8, number);
        }
 
        String spec1 = entity.getSpec1();
        if (spec1 != null) {
            stmt.bindString(9, spec1);
        }
 
        String spec2 = entity.getSpec2();
        if (spec2 != null) {
            stmt.bindString(10, spec2);
        }
 
        String packing = entity.getPacking();
        if (packing != null) {
            stmt.bindString(11, packing);
        }
        stmt.bindLong(12, entity.getInter());
        stmt.bindLong(13, entity.getIsCheck() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the start of this table's columns in the row, with the key at offset + 0; a
        // NULL there yields null instead of a getLong read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalMPBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 12 in Properties order; at offset 26, key is
        // column 26 and isCheck column 38. Text columns are guarded by isNull, whereas unit and
        // inter are read directly since their columns are NOT NULL.
        LocalMPBean entity = new LocalMPBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // spid
            cursor.getFloat(offset + 3), // unit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // number
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spec1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // spec2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // packing
            cursor.getInt(offset + 11), // inter
            cursor.getShort(offset + 12) != 0 // isCheck
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalMPBean entity, int offset) {
        // Replaces every field of the passed entity with the row's values, in the same order as
        // the constructing readEntity, so none of its former values remain.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnit(cursor.getFloat(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpec1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpec2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPacking(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInter(cursor.getInt(offset + 11));
        // Every nonzero value reads as true; only 0 gives false.
        entity.setIsCheck(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalMPBean entity, long rowId) {
        // _id, being an INTEGER PRIMARY KEY, holds SQLite's row id, so the insert's rowId is the
        // new key; rowId 3 sets key 3 and returns 3.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalMPBean entity) {
        // Returns null for a null entity instead of throwing; otherwise it returns the entity's
        // key, null if none was assigned.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMPBean entity) {
        // The entity is used without a null check, so it must not be null; false signals that no
        // key has been set, as for an entity never inserted.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this type as changeable by the DAO, which is what
        // updateKeyAfterInsert and the in-place readEntity do when they set fields.
        return true;
    }
    
}
