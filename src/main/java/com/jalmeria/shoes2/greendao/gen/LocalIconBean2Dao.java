/*
 * Stores LocalIconBean2 objects in the LOCAL_ICON_BEAN2 SQLite table for greenDAO's AbstractDao,
 * which calls these overrides to write and read rows. bindValues writes the nine fields onto
 * statement parameters 1 to 9, and the two readEntity methods read them back from cursor columns
 * offset+0 to offset+8. Properties, createTable and both directions must therefore keep one column
 * order. The two boolean fields are stored as INTEGER 0 or 1, and the key is filled in from the
 * row id after an insert.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_ICON_BEAN2".
 */
public class LocalIconBean2Dao extends AbstractDao<LocalIconBean2, Long> {

    public static final String TABLENAME = "LOCAL_ICON_BEAN2";

    /**
     * Properties of entity LocalIconBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as cursor column positions relative to offset. For example, order has
         * column index 8 and statement parameter 9.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property permission = new Property(2, String.class, "permission", false, "PERMISSION");
        public final static Property targetActivity = new Property(3, String.class, "targetActivity", false, "TARGET_ACTIVITY");
        public final static Property icon = new Property(4, int.class, "icon", false, "ICON");
        public final static Property hasPermission = new Property(5, boolean.class, "hasPermission", false, "HAS_PERMISSION");
        public final static Property isCommon = new Property(6, boolean.class, "isCommon", false, "IS_COMMON");
        public final static Property mode = new Property(7, int.class, "mode", false, "MODE");
        /**
         * The column name ORDER is an SQL keyword. The quoted identifiers in createTable let
         * SQLite accept it, and any hand-written SQL on this table must quote it too.
         */
        public final static Property order = new Property(8, int.class, "order", false, "ORDER");
    }


    public LocalIconBean2Dao(DaoConfig config) {
        super(config);
    }
    
    public LocalIconBean2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS. _id is an
        // AUTOINCREMENT primary key, String fields are nullable TEXT, and int or boolean fields
        // are INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ICON_BEAN2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"NAME\" TEXT," + // 1: name
                "\"PERMISSION\" TEXT," + // 2: permission
                "\"TARGET_ACTIVITY\" TEXT," + // 3: targetActivity
                "\"ICON\" INTEGER NOT NULL ," + // 4: icon
                "\"HAS_PERMISSION\" INTEGER NOT NULL ," + // 5: hasPermission
                "\"IS_COMMON\" INTEGER NOT NULL ," + // 6: isCommon
                "\"MODE\" INTEGER NOT NULL ," + // 7: mode
                "\"ORDER\" INTEGER NOT NULL );"); // 8: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table becomes a no-op instead of an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ICON_BEAN2\"";
        db.execSQL(sql);
    }

    /**
     * Binds the fields to parameters 1 to 9. A null key, name, permission or targetActivity is
     * left unbound and so stays NULL after clearBindings. For the key, this lets SQLite assign a
     * new id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalIconBean2 entity) {
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(3, permission);
        }
 
        String targetActivity = entity.getTargetActivity();
        if (targetActivity != null) {
            stmt.bindString(4, targetActivity);
        }
        stmt.bindLong(5, entity.getIcon());
        // true becomes 1 and false becomes 0, and readEntity turns any nonzero value back into
        // true.
        stmt.bindLong(6, entity.getHasPermission() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCommon() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
        stmt.bindLong(9, entity.getOrder());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and both must bind the
     * same value to the same parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalIconBean2 entity) {
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(3, permission);
        }
 
        String targetActivity = entity.getTargetActivity();
        if (targetActivity != null) {
            stmt.bindString(4, targetActivity);
        }
        stmt.bindLong(5, entity.getIcon());
        stmt.bindLong(6, entity.getHasPermission() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCommon() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
        stmt.bindLong(9, entity.getOrder());
    }

    /**
     * Returns null, not 0, when the _id column at offset is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments must follow column order. For example, with offset 0 the icon int
     * comes from column 4 and hasPermission from column 5.
     */
    @Override
    public LocalIconBean2 readEntity(Cursor cursor, int offset) {
        LocalIconBean2 entity = new LocalIconBean2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // permission
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // targetActivity
            cursor.getInt(offset + 4), // icon
            cursor.getShort(offset + 5) != 0, // hasPermission
            cursor.getShort(offset + 6) != 0, // isCommon
            cursor.getInt(offset + 7), // mode
            cursor.getInt(offset + 8) // order
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place through its setters, with the same column positions
     * and null handling as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, LocalIconBean2 entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPermission(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetActivity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.getInt(offset + 4));
        entity.setHasPermission(cursor.getShort(offset + 5) != 0);
        entity.setIsCommon(cursor.getShort(offset + 6) != 0);
        entity.setMode(cursor.getInt(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
     }
    
    /**
     * Stores the SQLite row id into key so the inserted object can be found and updated by that id
     * afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalIconBean2 entity, long rowId) {
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalIconBean2 entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so it expects a non-null argument, unlike getKey, which
     * returns null for a null entity.
     */
    @Override
    public boolean hasKey(LocalIconBean2 entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
