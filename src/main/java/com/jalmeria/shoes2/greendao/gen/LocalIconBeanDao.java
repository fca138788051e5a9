/*
 * Maps LocalIconBean objects to rows of the LOCAL_ICON_BEAN SQLite table and back, for greenDAO's
 * AbstractDao, which runs the statements and queries. createTable and dropTable manage the schema.
 * bindValues copies an entity's fields into statement parameters 1 to 9, and the readEntity
 * methods copy cursor columns back into an entity. The Properties ordinals, the column order in
 * createTable, the bind indices and the cursor offsets all follow one sequence, from key to order,
 * so adding or moving a column means changing all four together.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.LocalIconBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_ICON_BEAN".
*/
public class LocalIconBeanDao extends AbstractDao<LocalIconBean, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out literally in their SQL,
     * since they do not use this constant.
     */
    public static final String TABLENAME = "LOCAL_ICON_BEAN";

    /**
     * Properties of entity LocalIconBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: bindValues binds a column at position plus
         * one, and readEntity reads it at offset plus position. Only key is flagged as the primary
         * key, and it maps to the "_id" column.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property permission = new Property(2, String.class, "permission", false, "PERMISSION");
        public final static Property targetActivity = new Property(3, String.class, "targetActivity", false, "TARGET_ACTIVITY");
        public final static Property icon = new Property(4, int.class, "icon", false, "ICON");
        public final static Property hasPermission = new Property(5, boolean.class, "hasPermission", false, "HAS_PERMISSION");
        public final static Property isCommon = new Property(6, boolean.class, "isCommon", false, "IS_COMMON");
        public final static Property mode = new Property(7, int.class, "mode", false, "MODE");
        public final static Property order = new Property(8, int.class, "order", false, "ORDER");
    }

    public LocalIconBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalIconBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted so that an SQL keyword such as ORDER can be used as a
        // column name; unquoted, the statement would not parse. The primitive fields are NOT NULL,
        // while the String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ICON_BEAN\" (" + //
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ICON_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalIconBean entity) {
        // Clears values left over from the previous entity bound to this statement. Null fields
        // below are skipped rather than bound, so without this a null name could keep the earlier
        // entity's name instead of becoming NULL.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // A null key leaves parameter 1 as NULL, so SQLite assigns a new row id through
        // AUTOINCREMENT.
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
        // Booleans are stored as 1 or 0 in INTEGER columns.
        stmt.bindLong(6, entity.getHasPermission() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCommon() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
        stmt.bindLong(9, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalIconBean entity) {
        // Must bind exactly as the DatabaseStatement overload does, so rows written through either
        // statement type read back the same.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalIconBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+8. With offset 3, name comes from cursor column 4.
        // Only the key and the String columns are checked for NULL, because the schema makes the
        // others NOT NULL.
        LocalIconBean entity = new LocalIconBean( //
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
     
    @Override
    public void readEntity(Cursor cursor, LocalIconBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPermission(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetActivity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.getInt(offset + 4));
        // Any nonzero stored value reads as true, so only 0 gives false.
        entity.setHasPermission(cursor.getShort(offset + 5) != 0);
        entity.setIsCommon(cursor.getShort(offset + 6) != 0);
        entity.setMode(cursor.getInt(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalIconBean entity, long rowId) {
        // Stores the row id of the insert in the entity so that later updates and deletes find the
        // row. For example, a keyless entity inserted as row 1 then returns 1 from getKey.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalIconBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalIconBean entity) {
        // Unlike getKey, this needs a non-null entity, because it calls getKey on the entity
        // directly.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
