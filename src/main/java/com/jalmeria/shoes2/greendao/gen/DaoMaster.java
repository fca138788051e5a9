/*
 * Sets up the greenDAO database: it fixes the schema version, registers one DAO per entity table,
 * and creates or drops all those tables together. OpenHelper opens the SQLite file and builds
 * every table when the file is first created; DevOpenHelper handles any version change by dropping
 * everything and rebuilding, so local data is lost on upgrade. newDevSession chains these steps:
 * it opens a writable database through DevOpenHelper, wraps it in a DaoMaster, and returns a
 * session that gives access to the registered DAOs.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLite stores this as the database's user version; raising it sends an existing database at
     * a lower version through onUpgrade on its next open, which with DevOpenHelper wipes all
     * tables.
     */
    public static final int SCHEMA_VERSION = 35;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds a config to daoConfigMap, which newSession passes to every
     * DaoSession; an entity missing here has no DAO in those sessions.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ELocalProductBeanDao.class);
        registerDaoClass(ELocalProductBean2Dao.class);
        registerDaoClass(EOrderProductBeanDao.class);
        registerDaoClass(EPlanProductBeanDao.class);
        registerDaoClass(EPlanProductBean2Dao.class);
        registerDaoClass(EStockInProductBeanDao.class);
        registerDaoClass(EStockOutProductBeanDao.class);
        registerDaoClass(EStockTransferBeanDao.class);
        registerDaoClass(ScanInBeanDao.class);
        registerDaoClass(LocalIconBeanDao.class);
        registerDaoClass(LocalIconBean2Dao.class);
        registerDaoClass(LocalPermissionBeanDao.class);
        registerDaoClass(LocalMPBeanDao.class);
        registerDaoClass(LocalMPBean2Dao.class);
        registerDaoClass(LocalMPBean3Dao.class);
        registerDaoClass(LocalMPBean4Dao.class);
        registerDaoClass(LocalMPBean5Dao.class);
        registerDaoClass(EPlanDetailBeanDao.class);
    }

    /**
     * Covers the same 18 tables registered in the constructor, in the same order; a new entity has
     * to be added to the constructor, here and in dropAllTables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ELocalProductBeanDao.createTable(db, ifNotExists);
        ELocalProductBean2Dao.createTable(db, ifNotExists);
        EOrderProductBeanDao.createTable(db, ifNotExists);
        EPlanProductBeanDao.createTable(db, ifNotExists);
        EPlanProductBean2Dao.createTable(db, ifNotExists);
        EStockInProductBeanDao.createTable(db, ifNotExists);
        EStockOutProductBeanDao.createTable(db, ifNotExists);
        EStockTransferBeanDao.createTable(db, ifNotExists);
        ScanInBeanDao.createTable(db, ifNotExists);
        LocalIconBeanDao.createTable(db, ifNotExists);
        LocalIconBean2Dao.createTable(db, ifNotExists);
        LocalPermissionBeanDao.createTable(db, ifNotExists);
        LocalMPBeanDao.createTable(db, ifNotExists);
        LocalMPBean2Dao.createTable(db, ifNotExists);
        LocalMPBean3Dao.createTable(db, ifNotExists);
        LocalMPBean4Dao.createTable(db, ifNotExists);
        LocalMPBean5Dao.createTable(db, ifNotExists);
        EPlanDetailBeanDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, dropping a table that is not there does not fail, which onUpgrade relies
     * on when an older database lacks newer tables.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ELocalProductBeanDao.dropTable(db, ifExists);
        ELocalProductBean2Dao.dropTable(db, ifExists);
        EOrderProductBeanDao.dropTable(db, ifExists);
        EPlanProductBeanDao.dropTable(db, ifExists);
        EPlanProductBean2Dao.dropTable(db, ifExists);
        EStockInProductBeanDao.dropTable(db, ifExists);
        EStockOutProductBeanDao.dropTable(db, ifExists);
        EStockTransferBeanDao.dropTable(db, ifExists);
        ScanInBeanDao.dropTable(db, ifExists);
        LocalIconBeanDao.dropTable(db, ifExists);
        LocalIconBean2Dao.dropTable(db, ifExists);
        LocalPermissionBeanDao.dropTable(db, ifExists);
        LocalMPBeanDao.dropTable(db, ifExists);
        LocalMPBean2Dao.dropTable(db, ifExists);
        LocalMPBean3Dao.dropTable(db, ifExists);
        LocalMPBean4Dao.dropTable(db, ifExists);
        LocalMPBean5Dao.dropTable(db, ifExists);
        EPlanDetailBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Getting the writable database runs onCreate or onUpgrade first if needed, so the tables
        // exist before the DaoMaster is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity object per key for the life of this session, so repeated
        // loads return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first: onCreate calls createAllTables without IF NOT EXISTS, so
            // any table left in place would make it fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
