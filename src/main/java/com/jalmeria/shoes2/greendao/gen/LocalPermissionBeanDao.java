/*
 * Maps LocalPermissionBean objects to rows of a two-column SQLite table for greenDAO. The two
 * columns are a nullable Long key stored as the auto-increment _id, and a permission string.
 * createTable and dropTable build or remove the schema. AbstractDao writes an entity into insert
 * or update statements through the bindValues overloads, and rebuilds entities from cursor rows
 * with readKey and readEntity. All of these share one column layout: the key is cursor column 0
 * and bind index 1, and the permission is column 1 and bind index 2, so changing one place means
 * changing every place.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_PERMISSION_BEAN".
*/
public class LocalPermissionBeanDao extends AbstractDao<LocalPermissionBean, Long> {

    public static final String TABLENAME = "LOCAL_PERMISSION_BEAN";

    /**
     * Properties of entity LocalPermissionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable; only key is flagged as the
         * primary key, and it is stored under the column name _id rather than its property name.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property permission = new Property(1, String.class, "permission", false, "PERMISSION");
    }

    public LocalPermissionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPermissionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PERMISSION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"PERMISSION\" TEXT);"); // 1: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PERMISSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPermissionBean entity) {
        // Clearing first matters because statements are reused: a null field is simply not bound,
        // and without the clear it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // A null key leaves _id NULL, so SQLite assigns the next row id on insert.
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(2, permission);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPermissionBean entity) {
        // Same mapping as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(2, permission);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read a
        // cursor with other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPermissionBean readEntity(Cursor cursor, int offset) {
        LocalPermissionBean entity = new LocalPermissionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // permission
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPermissionBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPermission(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPermissionBean entity, long rowId) {
        // Example: inserting an entity with a null key gets row id 7 from SQLite, and this writes
        // 7 back into the entity.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPermissionBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPermissionBean entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
