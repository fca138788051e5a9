/*
 * Gives one shared access point to the greenDAO table of LocalMPBean2 rows and maps store calls
 * onto DAO inserts, deletes, updates and queries. find() and exists() match a row on pid, spid and
 * price. deleteByFields() drops rows by pid and spid alone. The stored isCheck flag selects rows
 * for getChecked() and deleteChecked(). insert() does not look for an existing triple, but find()
 * and exists() throw when two rows share one, so callers must keep triples unique.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.LocalMPBean2Dao;

import java.util.ArrayList;
import java.util.List;

public class LocalMPBean2Store
{
    private LocalMPBean2Store()
    {
    }

    /**
     * Declared volatile so another thread cannot see the instance before its DAO fields are set.
     */
    private static volatile LocalMPBean2Store instance;
    /**
     * Read when the single instance is constructed, so the application and its DaoSession must
     * already be up.
     */
    LocalMPBean2Dao dao = A25175AppApplication.getInstance().getDaoSession().getLocalMPBean2Dao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    public static LocalMPBean2Store getInstance()
    {
        // Double check: the outer test avoids locking on every call. The inner test keeps two
        // racing threads from each creating an instance.
        if (instance == null)
        {
            synchronized (LocalMPBean2Store.class)
            {
                if (instance == null)
                {
                    instance = new LocalMPBean2Store();
                }
            }
        }
        return instance;
    }

    // 插入数据到数据库表
    public void insert(LocalMPBean2 bean)
    {
        dao.insert(bean);
    }

    // 根据 pid spid 删除数据
    public void deleteByFields(String pid, String spid)
    {
        // Detaching first makes the query return fresh objects read from the table, not cached
        // entities.
        dao.detachAll();
        // Matches on pid and spid only, ignoring price, so every price of one pid and spid is
        // removed.
        List<LocalMPBean2> list = dao.queryBuilder().where(LocalMPBean2Dao.Properties.pid.eq(pid)).where(LocalMPBean2Dao.Properties.spid.eq(spid)).build().list();
        for (LocalMPBean2 bean : list)
        {
            // Rows are deleted one statement at a time without a transaction, so an error leaves
            // the earlier rows already removed.
            dao.delete(bean);
        }
    }

    // 删除全部数据
    public void deleteAll()
    {
        // Empties the whole table, ticked and unticked rows alike.
        dao.deleteAll();
    }

    // 删除选中项
    public void deleteChecked()
    {
        dao.detachAll();
        // Filters on the stored isCheck column; ticks set only in memory count once update() has
        // saved them.
        List<LocalMPBean2> list = dao.queryBuilder().where(LocalMPBean2Dao.Properties.isCheck.eq(true)).build().list();
        for (LocalMPBean2 bean : list)
        {
            dao.delete(bean);
        }
    }

    // 根据id删除数据
    public void deleteById(long id)
    {
        dao.deleteByKey(id);
    }

    // 查询所有品名
    public List<LocalMPBean2> getAll()
    {
        List<LocalMPBean2> list = dao.queryBuilder().list();
        // A null from the query is turned into an empty list, so callers need no null check.
        if (list == null)
        {
            list = new ArrayList<>();
        }
        return list;
    }

    // 查询指定 pid spid price
    public LocalMPBean2 find(String pid, String spid, String price)
    {
        // The cache is cleared so a bean edited in memory but not saved is not handed back as if
        // stored.
        dao.detachAll();
        // unique() returns null on no match and throws when rows share pid, spid and price.
        LocalMPBean2 unique = dao.queryBuilder().where(LocalMPBean2Dao.Properties.pid.eq(pid)).where(LocalMPBean2Dao.Properties.spid.eq(spid)).where(LocalMPBean2Dao.Properties.price.eq(price)).build().unique();
        // Returned as null when no row has all three values.
        LocalMPBean2 bean = null;
        if (unique != null)
        {
            bean = unique;
        }
        return bean;
    }

    // 查询选中款
    public List<LocalMPBean2> getChecked()
    {
        // Only rows whose isCheck was saved through update() appear here.
        dao.detachAll();
        List<LocalMPBean2> list = dao.queryBuilder().where(LocalMPBean2Dao.Properties.isCheck.eq(true)).build().list();
        List<LocalMPBean2> result = null;
        if (list != null)
        {
            result = list;
        } else
        {
            result = new ArrayList<>();
        }
        return result;
    }

    public boolean exists(String pid, String spid, String price)
    {
        dao.detachAll();
        // Same query as find(), so two rows with one triple throw here too.
        LocalMPBean2 unique = dao.queryBuilder().where(LocalMPBean2Dao.Properties.pid.eq(pid)).where(LocalMPBean2Dao.Properties.spid.eq(spid)).where(LocalMPBean2Dao.Properties.price.eq(price)).build().unique();
        return unique != null;
    }

    public void update(LocalMPBean2 bean)
    {
        // Writes every field of the bean over the row with its primary key, which is how an
        // in-memory tick reaches the isCheck column.
        dao.update(bean);
    }

}
