/*
 * Maps ScanInBean objects to rows of the SQLite table SCAN_IN_BEAN through greenDAO's AbstractDao,
 * with a Long primary key. createTable and dropTable build and remove the schema. The bindValues
 * overloads write entity fields into insert or update statements, and the readEntity methods turn
 * cursor rows back into entities. All of these share one fixed ten-column order: the Properties
 * ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus one) and the cursor offsets.
 * Adding, removing or reordering a column means changing every one of them together.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCAN_IN_BEAN".
*/
public class ScanInBeanDao extends AbstractDao<ScanInBean, Long> {

    /**
     * This name has to match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SCAN_IN_BEAN";

    /**
     * Properties of entity ScanInBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to cursor offset 0 and to bind index 1, and the flag true marks "_id" as
         * the primary key.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property unit = new Property(1, int.class, "unit", false, "UNIT");
        public final static Property color = new Property(2, String.class, "color", false, "COLOR");
        public final static Property size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property pname = new Property(4, String.class, "pname", false, "PNAME");
        public final static Property pid = new Property(5, int.class, "pid", false, "PID");
        public final static Property pnumber = new Property(6, String.class, "pnumber", false, "PNUMBER");
        public final static Property pspec = new Property(7, String.class, "pspec", false, "PSPEC");
        public final static Property spid = new Property(8, int.class, "spid", false, "SPID");
        /**
         * The Java field is recordId, but its property name is "id" and its column is "ID", a
         * separate column from the "_id" primary key; the entity reads and writes it through getId
         * and setId.
         */
        public final static Property recordId = new Property(9, int.class, "id", false, "ID");
    }


    public ScanInBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ScanInBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so running this on a schema that already
        // has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive int fields get NOT NULL INTEGER columns, String fields get nullable TEXT, and
        // "_id" is AUTOINCREMENT so SQLite generates keys.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_IN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"UNIT\" INTEGER NOT NULL ," + // 1: unit
                "\"COLOR\" TEXT," + // 2: color
                "\"SIZE\" TEXT," + // 3: size
                "\"PNAME\" TEXT," + // 4: pname
                "\"PID\" INTEGER NOT NULL ," + // 5: pid
                "\"PNUMBER\" TEXT," + // 6: pnumber
                "\"PSPEC\" TEXT," + // 7: pspec
                "\"SPID\" INTEGER NOT NULL ," + // 8: spid
                "\"ID\" INTEGER NOT NULL );"); // 9: recordId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_IN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanInBean entity) {
        // Null fields are skipped below, so clearing first makes their parameters NULL instead of
        // leaving the values bound for the previous entity.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // When the key is null, parameter 1 stays NULL, so on insert SQLite assigns the next
        // rowid.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        // The int fields are bound unconditionally, which fits their NOT NULL columns.
        stmt.bindLong(2, entity.getUnit());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(5, pname);
        }
        stmt.bindLong(6, entity.getPid());
 
        String pnumber = entity.getPnumber();
        if (pnumber != null) {
            stmt.bindString(7, pnumber);
        }
 
        String pspec = entity.getPspec();
        if (pspec != null) {
            stmt.bindString(8, pspec);
        }
        stmt.bindLong(9, entity.getSpid());
        // Bind index 10 is recordId's property ordinal 9 plus one.
        stmt.bindLong(10, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanInBean entity) {
        // This overload takes the Android SQLiteStatement and applies the same binding order, so
        // it must stay in step with the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getUnit());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(5, pname);
        }
        stmt.bindLong(6, entity.getPid());
 
        String pnumber = entity.getPnumber();
        if (pnumber != null) {
            stmt.bindString(7, pnumber);
        }
 
        String pspec = entity.getPspec();
        if (pspec != null) {
            stmt.bindString(8, pspec);
        }
        stmt.bindLong(9, entity.getSpid());
        stmt.bindLong(10, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the "_id" column is NULL, for example for a row with no key yet.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScanInBean readEntity(Cursor cursor, int offset) {
        // The offset lets these columns start partway along a wider row; with offset 3, "_id" is
        // read from column 3 and "ID" from column 12.
        ScanInBean entity = new ScanInBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // unit
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // color
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pname
            cursor.getInt(offset + 5), // pid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pnumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pspec
            cursor.getInt(offset + 8), // spid
            cursor.getInt(offset + 9) // recordId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScanInBean entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one, using the
        // same offsets as the constructor form.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnit(cursor.getInt(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPid(cursor.getInt(offset + 5));
        entity.setPnumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPspec(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpid(cursor.getInt(offset + 8));
        entity.setId(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScanInBean entity, long rowId) {
        // Stores the rowid produced by the insert, so later updates and deletes can find the row
        // by key.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScanInBean entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanInBean entity) {
        // Turns true once a key is set, for example after updateKeyAfterInsert has run.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this entity.
        return true;
    }
    
}
