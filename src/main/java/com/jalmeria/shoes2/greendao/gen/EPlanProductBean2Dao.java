/*
 * Persists EPlanProductBean2 objects in the EPLAN_PRODUCT_BEAN2 SQLite table through greenDAO's
 * AbstractDao, with the same 28 columns and types as the order-product table. createTable and
 * dropTable handle the schema, bindValues copies entity fields into insert or update parameters,
 * and readEntity copies cursor columns back into an entity. These steps agree only because each
 * uses the Properties ordinals as its column order, with parameter index equal to ordinal + 1 and
 * cursor column equal to offset + ordinal. The stockBeans list is converted to and from text by
 * one converter instance held by this DAO.
 */
package com.jalmeria.shoes2.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EPLAN_PRODUCT_BEAN2".
*/
public class EPlanProductBean2Dao extends AbstractDao<EPlanProductBean2, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, since greenDAO builds its
     * queries from this constant.
     */
    public static final String TABLENAME = "EPLAN_PRODUCT_BEAN2";

    /**
     * Properties of entity EPlanProductBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, field type, field name, primary-key flag and column name; the ordinal is the
         * shared index linking this list to createTable, bindValues (ordinal + 1) and readEntity
         * (offset + ordinal). Only key is marked as primary key and it maps to "_id".
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        public final static Property pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property spid = new Property(2, String.class, "spid", false, "SPID");
        public final static Property unit = new Property(3, int.class, "unit", false, "UNIT");
        public final static Property price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property img = new Property(6, String.class, "img", false, "IMG");
        public final static Property name = new Property(7, String.class, "name", false, "NAME");
        public final static Property spec = new Property(8, String.class, "spec", false, "SPEC");
        public final static Property number = new Property(9, String.class, "number", false, "NUMBER");
        public final static Property punit = new Property(10, int.class, "punit", false, "PUNIT");
        public final static Property normal = new Property(11, int.class, "normal", false, "NORMAL");
        public final static Property color = new Property(12, String.class, "color", false, "COLOR");
        public final static Property size = new Property(13, String.class, "size", false, "SIZE");
        public final static Property packing = new Property(14, String.class, "packing", false, "PACKING");
        public final static Property amount = new Property(15, int.class, "amount", false, "AMOUNT");
        public final static Property part = new Property(16, int.class, "part", false, "PART");
        public final static Property shuang = new Property(17, int.class, "shuang", false, "SHUANG");
        /**
         * Typed as String because the column holds the converter's text form of the list, so query
         * conditions on it work on that text.
         */
        public final static Property stockBeans = new Property(18, String.class, "stockBeans", false, "STOCK_BEANS");
        public final static Property stock = new Property(19, int.class, "stock", false, "STOCK");
        public final static Property stockAmount = new Property(20, int.class, "stockAmount", false, "STOCK_AMOUNT");
        public final static Property stockParts = new Property(21, int.class, "stockParts", false, "STOCK_PARTS");
        public final static Property notSendAmount = new Property(22, int.class, "notSendAmount", false, "NOT_SEND_AMOUNT");
        public final static Property notSendParts = new Property(23, int.class, "notSendParts", false, "NOT_SEND_PARTS");
        public final static Property notSendUnit = new Property(24, int.class, "notSendUnit", false, "NOT_SEND_UNIT");
        public final static Property minstock = new Property(25, int.class, "minstock", false, "MINSTOCK");
        /**
         * Held as INTEGER 1 or 0 in the table, so queries must compare with those numbers.
         */
        public final static Property isCheck = new Property(26, boolean.class, "isCheck", false, "IS_CHECK");
        public final static Property selectWarehouse = new Property(27, int.class, "selectWarehouse", false, "SELECT_WAREHOUSE");
    }

    /**
     * Single converter reused by every bind and read in this DAO, keeping the stored text and its
     * parsing in step.
     */
    private final EPlanProductBean2.StockBeanConverter stockBeanConverter = new EPlanProductBean2.StockBeanConverter();

    /**
     * Creates the DAO from configuration alone, without a session.
     */
    public EPlanProductBean2Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO tied to a DaoSession, the form used when a session builds its DAOs.
     */
    public EPlanProductBean2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so an existing table is left as is; false makes
        // a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column list is the source of the ordinals used elsewhere; nullable fields map to
        // TEXT or INTEGER, while all int and boolean fields become INTEGER NOT NULL, letting the
        // read methods skip null checks for them.
        db.execSQL("CREATE TABLE " + constraint + "\"EPLAN_PRODUCT_BEAN2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"PID\" TEXT," + // 1: pid
                "\"SPID\" TEXT," + // 2: spid
                "\"UNIT\" INTEGER NOT NULL ," + // 3: unit
                "\"PRICE\" TEXT," + // 4: price
                "\"REMARK\" TEXT," + // 5: remark
                "\"IMG\" TEXT," + // 6: img
                "\"NAME\" TEXT," + // 7: name
                "\"SPEC\" TEXT," + // 8: spec
                "\"NUMBER\" TEXT," + // 9: number
                "\"PUNIT\" INTEGER NOT NULL ," + // 10: punit
                "\"NORMAL\" INTEGER NOT NULL ," + // 11: normal
                "\"COLOR\" TEXT," + // 12: color
                "\"SIZE\" TEXT," + // 13: size
                "\"PACKING\" TEXT," + // 14: packing
                "\"AMOUNT\" INTEGER NOT NULL ," + // 15: amount
                "\"PART\" INTEGER NOT NULL ," + // 16: part
                "\"SHUANG\" INTEGER NOT NULL ," + // 17: shuang
                "\"STOCK_BEANS\" TEXT," + // 18: stockBeans
                "\"STOCK\" INTEGER NOT NULL ," + // 19: stock
                "\"STOCK_AMOUNT\" INTEGER NOT NULL ," + // 20: stockAmount
                "\"STOCK_PARTS\" INTEGER NOT NULL ," + // 21: stockParts
                "\"NOT_SEND_AMOUNT\" INTEGER NOT NULL ," + // 22: notSendAmount
                "\"NOT_SEND_PARTS\" INTEGER NOT NULL ," + // 23: notSendParts
                "\"NOT_SEND_UNIT\" INTEGER NOT NULL ," + // 24: notSendUnit
                "\"MINSTOCK\" INTEGER NOT NULL ," + // 25: minstock
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 26: isCheck
                "\"SELECT_WAREHOUSE\" INTEGER NOT NULL );"); // 27: selectWarehouse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "EPLAN_PRODUCT_BEAN2", which does
        // nothing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPLAN_PRODUCT_BEAN2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EPlanProductBean2 entity) {
        // Bindings are cleared because statements are reused between entities; without this, a
        // null String skipped below would keep the last entity's value rather than being stored as
        // NULL.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null key stores NULL, so SQLite assigns the next _id,
        // later copied back by updateKeyAfterInsert.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        // Null strings are not bound and end up NULL; every String field below follows this rule.
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(3, spid);
        }
        // int fields are bound directly as longs; their NOT NULL columns need no null handling.
        stmt.bindLong(4, entity.getUnit());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(7, img);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(9, spec);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(10, number);
        }
        stmt.bindLong(11, entity.getPunit());
        stmt.bindLong(12, entity.getNormal());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(13, color);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(14, size);
        }
 
        String packing = entity.getPacking();
        if (packing != null) {
            stmt.bindString(15, packing);
        }
        stmt.bindLong(16, entity.getAmount());
        stmt.bindLong(17, entity.getPart());
        stmt.bindLong(18, entity.getShuang());
 
        // Bound as the converter's string at parameter 19 only when the list is non-null; a null
        // list stays NULL and reads back as null without touching the converter.
        java.util.List<ProductBean.StockBean.DetailBean> stockBeans = entity.getStockBeans();
        if (stockBeans != null) {
            stmt.bindString(19, stockBeanConverter.convertToDatabaseValue(stockBeans));
        }
        stmt.bindLong(20, entity.getStock());
        stmt.bindLong(21, entity.getStockAmount());
        stmt.bindLong(22, entity.getStockParts());
        stmt.bindLong(23, entity.getNotSendAmount());
        stmt.bindLong(24, entity.getNotSendParts());
        stmt.bindLong(25, entity.getNotSendUnit());
        stmt.bindLong(26, entity.getMinstock());
        // true is stored as 1L and false as 0L, and readEntity maps any nonzero value back to
        // true.
        stmt.bindLong(27, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(28, entity.getSelectWarehouse());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EPlanProductBean2 entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement, used when
        // greenDAO's raw statement has that type; any change to indices or null rules must be made
        // in both.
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
        stmt.bindLong(4, entity.getUnit());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(7, img);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(9, spec);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(10, number);
        }
        stmt.bindLong(11, entity.getPunit());
        stmt.bindLong(12, entity.getNormal());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(13, color);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(14, size);
        }
 
        String packing = entity.getPacking();
        if (packing != null) {
            stmt.bindString(15, packing);
        }
        stmt.bindLong(16, entity.getAmount());
        stmt.bindLong(17, entity.getPart());
        stmt.bindLong(18, entity.getShuang());
 
        java.util.List<ProductBean.StockBean.DetailBean> stockBeans = entity.getStockBeans();
        if (stockBeans != null) {
            stmt.bindString(19, stockBeanConverter.convertToDatabaseValue(stockBeans));
        }
        stmt.bindLong(20, entity.getStock());
        stmt.bindLong(21, entity.getStockAmount());
        stmt.bindLong(22, entity.getStockParts());
        stmt.bindLong(23, entity.getNotSendAmount());
        stmt.bindLong(24, entity.getNotSendParts());
        stmt.bindLong(25, entity.getNotSendUnit());
        stmt.bindLong(26, entity.getMinstock());
        stmt.bindLong(27, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(28, entity.getSelectWarehouse());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from column offset + 0, or null when that column is NULL, without
        // reading the other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EPlanProductBean2 readEntity(Cursor cursor, int offset) {
        // Builds an entity from cursor columns offset through offset + 27 in ordinal order;
        // nullable columns are guarded by isNull since the typed getters do not return null for
        // NULL. With offset 0, name comes from column 7 and isCheck from column 26.
        EPlanProductBean2 entity = new EPlanProductBean2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // spid
            cursor.getInt(offset + 3), // unit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spec
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // number
            cursor.getInt(offset + 10), // punit
            cursor.getInt(offset + 11), // normal
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // color
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // size
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // packing
            cursor.getInt(offset + 15), // amount
            cursor.getInt(offset + 16), // part
            cursor.getInt(offset + 17), // shuang
            cursor.isNull(offset + 18) ? null : stockBeanConverter.convertToEntityProperty(cursor.getString(offset + 18)), // stockBeans
            cursor.getInt(offset + 19), // stock
            cursor.getInt(offset + 20), // stockAmount
            cursor.getInt(offset + 21), // stockParts
            cursor.getInt(offset + 22), // notSendAmount
            cursor.getInt(offset + 23), // notSendParts
            cursor.getInt(offset + 24), // notSendUnit
            cursor.getInt(offset + 25), // minstock
            cursor.getShort(offset + 26) != 0, // isCheck
            cursor.getInt(offset + 27) // selectWarehouse
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EPlanProductBean2 entity, int offset) {
        // Updates an existing entity using exactly the offsets and null rules of the
        // constructor-based readEntity; keep the two in sync.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnit(cursor.getInt(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpec(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPunit(cursor.getInt(offset + 10));
        entity.setNormal(cursor.getInt(offset + 11));
        entity.setColor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSize(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPacking(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAmount(cursor.getInt(offset + 15));
        entity.setPart(cursor.getInt(offset + 16));
        entity.setShuang(cursor.getInt(offset + 17));
        // NULL gives a null list; only a stored string is handed to the converter.
        entity.setStockBeans(cursor.isNull(offset + 18) ? null : stockBeanConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setStock(cursor.getInt(offset + 19));
        entity.setStockAmount(cursor.getInt(offset + 20));
        entity.setStockParts(cursor.getInt(offset + 21));
        entity.setNotSendAmount(cursor.getInt(offset + 22));
        entity.setNotSendParts(cursor.getInt(offset + 23));
        entity.setNotSendUnit(cursor.getInt(offset + 24));
        entity.setMinstock(cursor.getInt(offset + 25));
        // Nonzero stored values read as true, matching the 1 or 0 written by bindValues.
        entity.setIsCheck(cursor.getShort(offset + 26) != 0);
        entity.setSelectWarehouse(cursor.getInt(offset + 27));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EPlanProductBean2 entity, long rowId) {
        // After an insert, the generated row id becomes the entity's key; an insert that returns
        // rowId 12 sets key to 12, so later updates and deletes hit that row.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EPlanProductBean2 entity) {
        // Gives null for a null entity, otherwise the entity's key, which is null until the entity
        // has been inserted.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EPlanProductBean2 entity) {
        // A non-null key makes greenDAO's save perform an update; a null key makes it insert.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class treat entities of this type as updatable in place.
        return true;
    }
    
}
